/*
 * Keeps one process-wide handle on the database named by dbName through a Helper and hands out
 * readable or writable SQLiteDatabase objects, on which ContactsOper builds its greenDAO sessions.
 * The instance and its Context come from the first getInstance call; later Context arguments are
 * ignored.
 */
package com.honeywell.wholesale.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBManager {
    private static DBManager instance;
    private static final String dbName = "WholeSaleDB";
    private Helper openHelper;
    private Context context;
    private DBManager(Context context) {
        this.context = context;
        openHelper = new Helper(context, dbName, null);
    }

    public static DBManager getInstance(Context context) {
        if(instance == null) {
            synchronized (DBManager.class) {
                if(instance == null) {
                    instance = new DBManager(context);
                }
            }
        }
        return instance;
    }

    public SQLiteDatabase getReadableDatabase() {
        // Recreates the helper if the field is empty, so callers still get a handle on the same
        // named database.
        if(openHelper == null) {
            openHelper = new Helper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        if(openHelper == null) {
            openHelper = new Helper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    public Helper getOpenHelper() {
        return openHelper;
    }
}
