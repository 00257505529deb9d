/*
 * Maps ContactGroup objects to and from the one-column CONTACT_GROUP table. The static createTable
 * and dropTable run the table's DDL. The bindValues overloads, one per statement API, write the id
 * into parameter 1. readKey and both readEntity forms read the column at the given cursor offset.
 * updateKeyAfterInsert copies the new rowid into the entity. All of these are hooks that
 * AbstractDao calls during inserts, updates and queries.
 */
package com.honeywell.wholesale.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ContactGroup to the CONTACT_GROUP table, with the Long id as primary key.
 */
public class ContactGroupDao extends AbstractDao<ContactGroup, Long> {

    public static final String TABLENAME = "CONTACT_GROUP";

    /**
     * Properties of entity ContactGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 in the cursor and statement, Java name id, primary key, column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ContactGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false the statement fails if CONTACT_GROUP already exists. Because _id
        // is an INTEGER PRIMARY KEY, SQLite fills it on insert when it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactGroup entity) {
        // Clearing is needed because the statement is reused; a null id must leave parameter 1
        // unbound, i.e. NULL, not the last row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactGroup entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Adds offset because this entity's columns may not start at cursor column 0; NULL maps to
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactGroup readEntity(Cursor cursor, int offset) {
        // Builds a new object, whereas the overload below fills an existing one in place.
        ContactGroup entity = new ContactGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactGroup entity, long rowId) {
        // Writes SQLite's rowid back into the entity, so a group inserted with a null id has its
        // key afterward.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactGroup entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactGroup entity) {
        // A null entity throws here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
