/*
 * Collects the schema: createAllTables and dropAllTables run each DAO's table SQL in the same
 * fixed order. The constructor registers the same four DAO classes with the base class, which
 * builds their configs into daoConfigMap. newSession passes the database and those configs to a
 * DaoSession. OpenHelper ties Android's open callbacks to SCHEMA_VERSION and creates every table
 * on a fresh database.
 */
package com.honeywell.wholesale.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows the four DAO classes, creates and drops their tables
 * and opens sessions on one database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * A database created with a lower version makes the open helper call onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ContactsDao.createTable(db, ifNotExists);
        ContactGroupDao.createTable(db, ifNotExists);
        AccountDao.createTable(db, ifNotExists);
        PrinterDeviceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ContactsDao.dropTable(db, ifExists);
        ContactGroupDao.dropTable(db, ifExists);
        AccountDao.dropTable(db, ifExists);
        PrinterDeviceDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ContactsDao.class);
        registerDaoClass(ContactGroupDao.class);
        registerDaoClass(AccountDao.class);
        registerDaoClass(PrinterDeviceDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key gives back the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Plain CREATE TABLE with no IF NOT EXISTS, since on a fresh database none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }
}
