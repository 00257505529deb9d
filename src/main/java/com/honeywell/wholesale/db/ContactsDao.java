/*
 * Maps Contacts objects to the CONTACTS SQLite table through greenDAO's AbstractDao, with the Long
 * id as the key. Each field has a fixed position that four places share: the Properties ordinals,
 * the column order in createTable, the statement bind positions (ordinal plus one) and the cursor
 * offsets read in readEntity. greenDAO calls bindValues to write an entity, readEntity to build or
 * refresh one from a query row, and updateKeyAfterInsert to copy the new row id back into the
 * entity. The group-id list is the only field that passes through a converter; every other field
 * is stored as it is.
 */
package com.honeywell.wholesale.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.honeywell.wholesale.db.util.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, so a null id can mark an entity that has not yet been inserted.
 */
public class ContactsDao extends AbstractDao<Contacts, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "CONTACTS";

    /**
     * Properties of entity Contacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the flag true mark this as the primary key column _id. The ordinals of the
         * twenty properties run from 0 to 19 and must equal the column positions read in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContactId = new Property(1, Long.class, "contactId", false, "CONTACT_ID");
        public final static Property ContactName = new Property(2, String.class, "contactName", false, "CONTACT_NAME");
        public final static Property ContactSearchStr = new Property(3, String.class, "contactSearchStr", false, "CONTACT_SEARCH_STR");
        public final static Property ContactNamePy = new Property(4, String.class, "contactNamePy", false, "CONTACT_NAME_PY");
        public final static Property ContactNamePinyin = new Property(5, String.class, "contactNamePinyin", false, "CONTACT_NAME_PINYIN");
        public final static Property ContactPhone = new Property(6, String.class, "contactPhone", false, "CONTACT_PHONE");
        public final static Property ContactAddress = new Property(7, String.class, "contactAddress", false, "CONTACT_ADDRESS");
        public final static Property ContactNote = new Property(8, String.class, "contactNote", false, "CONTACT_NOTE");
        public final static Property ContactIconUrl = new Property(9, String.class, "contactIconUrl", false, "CONTACT_ICON_URL");
        /**
         * Uses long.class rather than Long.class, to match the primitive field and the NOT NULL
         * column.
         */
        public final static Property ContactType = new Property(10, long.class, "contactType", false, "CONTACT_TYPE");
        public final static Property ContactIndex = new Property(11, String.class, "contactIndex", false, "CONTACT_INDEX");
        public final static Property ContactShopId = new Property(12, Long.class, "contactShopId", false, "CONTACT_SHOP_ID");
        public final static Property ContactSupplierName = new Property(13, String.class, "contactSupplierName", false, "CONTACT_SUPPLIER_NAME");
        public final static Property ContactSupplierImprest = new Property(14, String.class, "contactSupplierImprest", false, "CONTACT_SUPPLIER_IMPREST");
        public final static Property ContactSupplierBankInfo = new Property(15, String.class, "contactSupplierBankInfo", false, "CONTACT_SUPPLIER_BANK_INFO");
        public final static Property ContactCustomerInvoiceTitle = new Property(16, String.class, "contactCustomerInvoiceTitle", false, "CONTACT_CUSTOMER_INVOICE_TITLE");
        public final static Property ContactCustomerName = new Property(17, String.class, "contactCustomerName", false, "CONTACT_CUSTOMER_NAME");
        /**
         * Declared as String because the column holds the converter's text form, not the
         * List<Integer> held by the entity. Queries on this property therefore compare against
         * that text.
         */
        public final static Property ContactGroupId = new Property(18, String.class, "contactGroupId", false, "CONTACT_GROUP_ID");
        public final static Property ContactCategoryList = new Property(19, String.class, "contactCategoryList", false, "CONTACT_CATEGORY_LIST");
    }

    /**
     * One instance serves every write in bindValues and every read in readEntity, so list-to-text
     * and text-to-list conversions go through the same converter.
     */
    private final StringConverter contactGroupIdConverter = new StringConverter();

    /**
     * Passes the table configuration to AbstractDao, with no DaoSession attached.
     */
    public ContactsDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session-aware form; the session is handed to AbstractDao unchanged.
     */
    public ContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS. It can then run
        // against a database that already has the table without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with id left
        // unbound lets SQLite assign the key. CONTACT_TYPE is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONTACT_ID\" INTEGER," + // 1: contactId
                "\"CONTACT_NAME\" TEXT," + // 2: contactName
                "\"CONTACT_SEARCH_STR\" TEXT," + // 3: contactSearchStr
                "\"CONTACT_NAME_PY\" TEXT," + // 4: contactNamePy
                "\"CONTACT_NAME_PINYIN\" TEXT," + // 5: contactNamePinyin
                "\"CONTACT_PHONE\" TEXT," + // 6: contactPhone
                "\"CONTACT_ADDRESS\" TEXT," + // 7: contactAddress
                "\"CONTACT_NOTE\" TEXT," + // 8: contactNote
                "\"CONTACT_ICON_URL\" TEXT," + // 9: contactIconUrl
                "\"CONTACT_TYPE\" INTEGER NOT NULL ," + // 10: contactType
                "\"CONTACT_INDEX\" TEXT," + // 11: contactIndex
                "\"CONTACT_SHOP_ID\" INTEGER," + // 12: contactShopId
                "\"CONTACT_SUPPLIER_NAME\" TEXT," + // 13: contactSupplierName
                "\"CONTACT_SUPPLIER_IMPREST\" TEXT," + // 14: contactSupplierImprest
                "\"CONTACT_SUPPLIER_BANK_INFO\" TEXT," + // 15: contactSupplierBankInfo
                "\"CONTACT_CUSTOMER_INVOICE_TITLE\" TEXT," + // 16: contactCustomerInvoiceTitle
                "\"CONTACT_CUSTOMER_NAME\" TEXT," + // 17: contactCustomerName
                "\"CONTACT_GROUP_ID\" TEXT," + // 18: contactGroupId
                "\"CONTACT_CATEGORY_LIST\" TEXT);"); // 19: contactCategoryList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; with true it does
        // nothing. In both cases every stored contact row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Contacts entity) {
        // Clears values left from a previous entity, because the same prepared statement can be
        // reused. Without this step a null field would keep the last entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // Each nullable field is bound only when it is not null. An unbound parameter is NULL in
        // SQL, so a null id lets SQLite choose the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(2, contactId);
        }

        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(3, contactName);
        }

        String contactSearchStr = entity.getContactSearchStr();
        if (contactSearchStr != null) {
            stmt.bindString(4, contactSearchStr);
        }

        String contactNamePy = entity.getContactNamePy();
        if (contactNamePy != null) {
            stmt.bindString(5, contactNamePy);
        }

        String contactNamePinyin = entity.getContactNamePinyin();
        if (contactNamePinyin != null) {
            stmt.bindString(6, contactNamePinyin);
        }

        String contactPhone = entity.getContactPhone();
        if (contactPhone != null) {
            stmt.bindString(7, contactPhone);
        }

        String contactAddress = entity.getContactAddress();
        if (contactAddress != null) {
            stmt.bindString(8, contactAddress);
        }

        String contactNote = entity.getContactNote();
        if (contactNote != null) {
            stmt.bindString(9, contactNote);
        }

        String contactIconUrl = entity.getContactIconUrl();
        if (contactIconUrl != null) {
            stmt.bindString(10, contactIconUrl);
        }
        // Bound unconditionally, because contactType is a primitive and its column is NOT NULL.
        stmt.bindLong(11, entity.getContactType());

        String contactIndex = entity.getContactIndex();
        if (contactIndex != null) {
            stmt.bindString(12, contactIndex);
        }

        Long contactShopId = entity.getContactShopId();
        if (contactShopId != null) {
            stmt.bindLong(13, contactShopId);
        }

        String contactSupplierName = entity.getContactSupplierName();
        if (contactSupplierName != null) {
            stmt.bindString(14, contactSupplierName);
        }

        String contactSupplierImprest = entity.getContactSupplierImprest();
        if (contactSupplierImprest != null) {
            stmt.bindString(15, contactSupplierImprest);
        }

        String contactSupplierBankInfo = entity.getContactSupplierBankInfo();
        if (contactSupplierBankInfo != null) {
            stmt.bindString(16, contactSupplierBankInfo);
        }

        String contactCustomerInvoiceTitle = entity.getContactCustomerInvoiceTitle();
        if (contactCustomerInvoiceTitle != null) {
            stmt.bindString(17, contactCustomerInvoiceTitle);
        }

        String contactCustomerName = entity.getContactCustomerName();
        if (contactCustomerName != null) {
            stmt.bindString(18, contactCustomerName);
        }

        // The list goes through the converter before it is bound. A null list stays unbound and is
        // stored as NULL, while an empty list is not null and so is converted like any other list.
        List<Integer> contactGroupId = entity.getContactGroupId();
        if (contactGroupId != null) {
            stmt.bindString(19, contactGroupIdConverter.convertToDatabaseValue(contactGroupId));
        }

        String contactCategoryList = entity.getContactCategoryList();
        if (contactCategoryList != null) {
            stmt.bindString(20, contactCategoryList);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Contacts entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on a raw Android
        // SQLiteStatement. Because greenDAO may use either, both overloads must change together
        // when a column is added or moved.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(2, contactId);
        }

        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(3, contactName);
        }

        String contactSearchStr = entity.getContactSearchStr();
        if (contactSearchStr != null) {
            stmt.bindString(4, contactSearchStr);
        }

        String contactNamePy = entity.getContactNamePy();
        if (contactNamePy != null) {
            stmt.bindString(5, contactNamePy);
        }

        String contactNamePinyin = entity.getContactNamePinyin();
        if (contactNamePinyin != null) {
            stmt.bindString(6, contactNamePinyin);
        }

        String contactPhone = entity.getContactPhone();
        if (contactPhone != null) {
            stmt.bindString(7, contactPhone);
        }

        String contactAddress = entity.getContactAddress();
        if (contactAddress != null) {
            stmt.bindString(8, contactAddress);
        }

        String contactNote = entity.getContactNote();
        if (contactNote != null) {
            stmt.bindString(9, contactNote);
        }

        String contactIconUrl = entity.getContactIconUrl();
        if (contactIconUrl != null) {
            stmt.bindString(10, contactIconUrl);
        }
        // Bind positions are 1-based, so each one equals the Properties ordinal plus one. For
        // example, contactType has ordinal 10 and binds at 11.
        stmt.bindLong(11, entity.getContactType());

        String contactIndex = entity.getContactIndex();
        if (contactIndex != null) {
            stmt.bindString(12, contactIndex);
        }

        Long contactShopId = entity.getContactShopId();
        if (contactShopId != null) {
            stmt.bindLong(13, contactShopId);
        }

        String contactSupplierName = entity.getContactSupplierName();
        if (contactSupplierName != null) {
            stmt.bindString(14, contactSupplierName);
        }

        String contactSupplierImprest = entity.getContactSupplierImprest();
        if (contactSupplierImprest != null) {
            stmt.bindString(15, contactSupplierImprest);
        }

        String contactSupplierBankInfo = entity.getContactSupplierBankInfo();
        if (contactSupplierBankInfo != null) {
            stmt.bindString(16, contactSupplierBankInfo);
        }

        String contactCustomerInvoiceTitle = entity.getContactCustomerInvoiceTitle();
        if (contactCustomerInvoiceTitle != null) {
            stmt.bindString(17, contactCustomerInvoiceTitle);
        }

        String contactCustomerName = entity.getContactCustomerName();
        if (contactCustomerName != null) {
            stmt.bindString(18, contactCustomerName);
        }

        // Converts through the shared converter just as the other overload does, so both overloads
        // write the same text for the same list.
        List<Integer> contactGroupId = entity.getContactGroupId();
        if (contactGroupId != null) {
            stmt.bindString(19, contactGroupIdConverter.convertToDatabaseValue(contactGroupId));
        }

        String contactCategoryList = entity.getContactCategoryList();
        if (contactCategoryList != null) {
            stmt.bindString(20, contactCategoryList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block of columns. offset is where that
        // block starts in the row, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Contacts readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing columns offset+0 to offset+19, in order, to the
        // 20-argument constructor. The argument order must match both the column order and the
        // constructor's parameter order. Each nullable column is checked with isNull first, so a
        // NULL comes back as null. contactType is read directly because its column is NOT NULL.
        Contacts entity = new Contacts( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // contactId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contactName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactSearchStr
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactNamePy
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contactNamePinyin
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contactPhone
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contactAddress
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contactNote
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contactIconUrl
                cursor.getLong(offset + 10), // contactType
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // contactIndex
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // contactShopId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // contactSupplierName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contactSupplierImprest
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // contactSupplierBankInfo
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // contactCustomerInvoiceTitle
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // contactCustomerName
                cursor.isNull(offset + 18) ? null : contactGroupIdConverter.convertToEntityProperty(cursor.getString(offset + 18)), // contactGroupId
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // contactCategoryList
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Contacts entity, int offset) {
        // Overwrites every field of an existing instance from the row, including id. A caller
        // refreshing an object therefore gets the stored values, with no field left over from
        // before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContactId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContactName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactSearchStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContactNamePy(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactNamePinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContactPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContactNote(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContactIconUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContactType(cursor.getLong(offset + 10));
        entity.setContactIndex(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContactShopId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setContactSupplierName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContactSupplierImprest(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setContactSupplierBankInfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setContactCustomerInvoiceTitle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setContactCustomerName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // A NULL group column gives a null list. Otherwise the stored text is turned back into a
        // list by the same converter that wrote it.
        entity.setContactGroupId(cursor.isNull(offset + 18) ? null : contactGroupIdConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setContactCategoryList(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Contacts entity, long rowId) {
        // rowId is the value SQLite assigned on insert. Because _id is an alias for the rowid,
        // this is the row's key, and writing it back lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Contacts entity) {
        // Accepts a null entity and returns null; a non-null entity with no id also gives null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Contacts entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null. A null id
        // means the entity has not been stored yet.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity type, keyed by
        // _id.
        return true;
    }

}
