package com.honeywell.wholesale.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * The open helper of the app's database ("WholeSaleDB"): creates all tables on first open; a
 * schema change drops the tables and creates them again (the rows are local copies).
 */
public class Helper extends DaoMaster.OpenHelper {

    public Helper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
