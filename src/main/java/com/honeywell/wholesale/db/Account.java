package com.honeywell.wholesale.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A local account row; only its key is kept (nothing in the app reads or writes more).
 */
@Entity
public class Account {

    @Id
    private Long id;

    @Generated
    public Account(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
