/*
 * Maps PrinterDevice objects to rows of the PRINTER_DEVICE table for greenDAO: it creates and
 * drops the table, binds entity fields into statements, rebuilds entities from cursor rows and
 * reports the primary key. Column order is fixed in four places that must change together: the
 * Properties ordinals, the createTable SQL, the bind indexes and the cursor offsets. A null id
 * lets SQLite assign one on insert, and updateKeyAfterInsert then writes it back into the entity.
 */
package com.honeywell.wholesale.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PrinterDeviceDao extends AbstractDao<PrinterDevice, Long> {

    public static final String TABLENAME = "PRINTER_DEVICE";

    /**
     * Each Property gives the ordinal, Java type, field name, whether it is the primary key, and
     * the column name; query builders use these in where and order clauses.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, int.class, "deviceId", false, "DEVICE_ID");
        public final static Property ModelId = new Property(2, int.class, "modelId", false, "MODEL_ID");
        public final static Property ModelName = new Property(3, String.class, "modelName", false, "MODEL_NAME");
        public final static Property BluId = new Property(4, String.class, "bluId", false, "BLU_ID");
        public final static Property BluMacAddress = new Property(5, String.class, "bluMacAddress", false, "BLU_MAC_ADDRESS");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property IsdefaultPrinter = new Property(7, boolean.class, "isdefaultPrinter", false, "ISDEFAULT_PRINTER");
        public final static Property Pin = new Property(8, String.class, "pin", false, "PIN");
    }

    public PrinterDeviceDao(DaoConfig config) {
        super(config);
    }

    public PrinterDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRINTER_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: deviceId
                "\"MODEL_ID\" INTEGER NOT NULL ," + // 2: modelId
                "\"MODEL_NAME\" TEXT," + // 3: modelName
                "\"BLU_ID\" TEXT," + // 4: bluId
                "\"BLU_MAC_ADDRESS\" TEXT," + // 5: bluMacAddress
                "\"NAME\" TEXT," + // 6: name
                "\"ISDEFAULT_PRINTER\" INTEGER NOT NULL ," + // 7: isdefaultPrinter
                "\"PIN\" TEXT);"); // 8: pin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINTER_DEVICE\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are 1-based, one above each Property ordinal: id is at 1 and pin at 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PrinterDevice entity) {
        // Clearing first makes any column left unbound below NULL, rather than a value left over
        // from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite gives the INTEGER PRIMARY KEY column a new row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int fields are bound unconditionally, which matches their NOT NULL columns.
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getModelId());
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(4, modelName);
        }
 
        String bluId = entity.getBluId();
        if (bluId != null) {
            stmt.bindString(5, bluId);
        }
 
        String bluMacAddress = entity.getBluMacAddress();
        if (bluMacAddress != null) {
            stmt.bindString(6, bluMacAddress);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        // The boolean is stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(8, entity.getIsdefaultPrinter() ? 1L: 0L);
 
        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(9, pin);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay identical or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PrinterDevice entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceId());
        stmt.bindLong(3, entity.getModelId());
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(4, modelName);
        }
 
        String bluId = entity.getBluId();
        if (bluId != null) {
            stmt.bindString(5, bluId);
        }
 
        String bluMacAddress = entity.getBluMacAddress();
        if (bluMacAddress != null) {
            stmt.bindString(6, bluMacAddress);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        stmt.bindLong(8, entity.getIsdefaultPrinter() ? 1L: 0L);
 
        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(9, pin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; it is null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PrinterDevice readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code can read
        // rows whose entity columns do not start at 0; with offset 3, for example, deviceId comes
        // from column 4. Text columns are checked with isNull, while int columns are read
        // directly.
        PrinterDevice entity = new PrinterDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // deviceId
            cursor.getInt(offset + 2), // modelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // modelName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bluId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bluMacAddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.getShort(offset + 7) != 0, // isdefaultPrinter
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // pin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrinterDevice entity, int offset) {
        // Fills an existing instance in place, with the same column mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.getInt(offset + 1));
        entity.setModelId(cursor.getInt(offset + 2));
        entity.setModelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBluId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBluMacAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsdefaultPrinter(cursor.getShort(offset + 7) != 0);
        entity.setPin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PrinterDevice entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete of
        // the same object targets the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PrinterDevice entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PrinterDevice entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
