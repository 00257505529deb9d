/*
 * Stores, looks up and removes contact rows through the greenDAO ContactsDao, converting between
 * the Contacts entity and ContactBean. One shared instance holds the DBManager. Every operation
 * first calls getDao, which opens a readable or writable database and builds a fresh DaoMaster and
 * DaoSession, so no entity cache is shared between calls. Lookups and writes match rows by
 * ContactId and then act on the primary key found for that row. updateContactsByContactBean02 and
 * the two list deletes batch their writes in one transaction; the other paths write row by row.
 * The listing methods group results by ContactIndex and sort by name within each group.
 */
package com.honeywell.wholesale.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.entity_bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ContactsOper {
    private static final String TAG = ContactsOper.class.getSimpleName();
    private static ContactsOper instance;
    private DBManager dbManager;
    private Context context;

    private ContactsOper(Context context) {
        this.context = context;
        dbManager = DBManager.getInstance(context);
    }

    /**
     * Only the first call creates the instance, so the Context passed then is the one kept; later
     * Context arguments are ignored.
     */
    public static ContactsOper getInstance(Context context) {
        if (instance == null) {
            synchronized (ContactsOper.class) {
                if (instance == null) {
                    instance = new ContactsOper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opens the writable database when write is true, else the readable one, and wraps it in a new
     * DaoMaster and session on each call, so entities loaded through one returned DAO are not the
     * same instances as those loaded through another.
     */
    private ContactsDao getDao(boolean write) {
        // Refetches the manager if the field is empty, using the Context stored at construction.
        if(dbManager == null) {
            dbManager = DBManager.getInstance(context);
        }
        SQLiteDatabase db;
        if(write) {
            db = dbManager.getWritableDatabase();
        } else {
            db = dbManager.getReadableDatabase();
        }
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        ContactsDao contactsDao = daoSession.getContactsDao();
        return contactsDao;
    }

    public void insertContacts(Contacts con) {
        getDao(true).insert(con);
    }

    /**
     * Converts the bean with transferToContact and inserts it with no lookup by ContactId first,
     * unlike updateContactByBean.
     */
    public void insertContacts(ContactBean bean) {
        getDao(true).insert(bean.transferToContact());
    }

    /**
     * insertInTx writes the whole list in one transaction.
     */
    public void insertContactsList(List<Contacts> conList) {
        getDao(true).insertInTx(conList);
    }

    /**
     * update finds the row by the entity's primary key id, not by ContactId.
     */
    public void updateContacts(Contacts con) {
        getDao(true).update(con);
    }

    private List<Contacts> queryContactsList() {
        return getDao(false).queryBuilder().list();
    }

    public void deleteContacts(Contacts con) {
        getDao(true).delete(con);
    }

    /**
     * Upserts each bean: if a stored row has the same ContactId, the converted bean takes that
     * row's primary key and replaces it, otherwise it is inserted as a new row. Each write goes
     * through its own getDao call with no shared transaction, so rows written before a failure
     * stay stored.
     */
    public void updateContactsByContactBean(List<ContactBean> beans) {
        ContactsDao contactsDao = getDao(false);
        for(ContactBean bean : beans) {
            // unique() returns null when nothing matches and throws if more than one row has this
            // ContactId.
            Contacts contact = contactsDao.queryBuilder().where(ContactsDao.Properties.ContactId.eq(bean.getContactId())).unique();
            if(contact != null) {
                Contacts newCon = bean.transferToContact();
                // Copying the stored primary key is what lets update target the existing row.
                newCon.setId(contact.getId());
                updateContacts(newCon);
            } else {
                insertContacts(bean.transferToContact());
            }
        }
    }

    /**
     * Same upsert as updateContactsByContactBean, but all writes go through one writable DAO
     * inside runInTx, so the batch commits together or, if the Runnable throws, rolls back
     * together.
     */
    public void updateContactsByContactBean02(final List<ContactBean> contactBeans) {
        final ContactsDao contactsDao = getDao(false);
        final ContactsDao contactsDaoW = getDao(true);
        contactsDaoW.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for(ContactBean bean : contactBeans) {
                    Contacts contact = contactsDao.queryBuilder().where(ContactsDao.Properties.ContactId.eq(bean.getContactId())).unique();
                    if(contact != null) {
                        Contacts newCon = bean.transferToContact();
                        newCon.setId(contact.getId());
                        contactsDaoW.update(newCon);
                    } else {
                        Contacts contacts = bean.transferToContact();
                        contactsDaoW.insert(contacts);
                    }
                }
            }
        });
    }

    /**
     * Single-bean upsert: converts first, then reuses the stored primary key when a row with the
     * same ContactId exists; on a miss it logs an error and inserts the bean anyway.
     */
    public void updateContactByBean(ContactBean bean) {
        ContactsDao contactsDao = getDao(false);

        Contacts contact = contactsDao.queryBuilder().where(ContactsDao.Properties.ContactId.eq(bean.getContactId())).unique();
        Contacts newCon = bean.transferToContact();
        if (contact != null) {
            newCon.setId(contact.getId());
            updateContacts(newCon);
        } else {
            LogUtil.e(TAG, "ssd ******** updateContactByBean failded did find Contacts");
            insertContacts(newCon);
        }
    }

    /**
     * Resolves each given entity's ContactId to the stored primary key and skips entities with no
     * match, then deletes all found keys in one transaction; the given entities' own ids are not
     * used. For example, three inputs of which one is not stored delete two rows.
     */
    public void deleteContactsByContactId(List<Contacts> contactses) {
        ContactsDao contactsDao = getDao(false);
        List<Long> ids = new ArrayList<>();
        for(Contacts contact: contactses) {
            Contacts contact2 = contactsDao.queryBuilder().where(ContactsDao.Properties.ContactId.eq(contact.getContactId())).unique();
            if(contact2 != null) {
                ids.add(contact2.getId());
            }
        }
        // Skips the delete call entirely when nothing matched.
        if(ids.size() > 0) {
            contactsDao.deleteByKeyInTx(ids);
        }
    }

    /**
     * Same as deleteContactsByContactId, keyed by each bean's ContactId.
     */
    public void deleteContactsByContactBean(List<ContactBean> contactBeans) {
        ContactsDao contactsDao = getDao(false);
        List<Long> ids = new ArrayList<>();
        for (ContactBean bean : contactBeans) {
            Contacts contact = contactsDao.queryBuilder().where(ContactsDao.Properties.ContactId.eq(bean.getContactId())).unique();
            if (contact != null) {
                ids.add(contact.getId());
            }
        }
        if(ids.size() > 0) {
            contactsDao.deleteByKeyInTx(ids);
        }
    }

    /**
     * Deletes the row whose ContactId matches the bean; a miss only logs an error.
     */
    public void deleteContactsByBean (ContactBean bean) {
        ContactsDao contactsDao = getDao(false);
        Contacts contacts = contactsDao.queryBuilder().where(ContactsDao.Properties.ContactId.eq(bean.getContactId())).unique();
        if(contacts != null) {
            deleteContacts(contacts);
        } else {
            LogUtil.e(TAG, "ssd ******** updateContactByBean failded did find Contacts");
        }
    }

    /**
     * Null or empty lists return at once; otherwise each entity is deleted by its own primary key
     * in a separate call, with no transaction.
     */
    public void deleteContactsList(List<Contacts> conList) {
        if (conList == null || conList.size() == 0) {
            return;
        }
        for (Contacts con : conList) {
            deleteContacts(con);
        }
    }

    /**
     * Exact match on ContactName, not a prefix or partial search.
     */
    public List<Contacts> getContactsWithNames(String name) {
        QueryBuilder<Contacts> qb = getDao(false).queryBuilder();
        qb.where(ContactsDao.Properties.ContactName.eq(name)).orderAsc(ContactsDao.Properties.ContactName);
        return qb.list();
    }

    /**
     * The two where calls apply together as AND: ContactIndex must equal searchStr exactly and
     * ContactType must equal type.
     */
    public List<Contacts> getContactsWithSearchStr(long type, String searchStr) {
        QueryBuilder<Contacts> qb = getDao(false).queryBuilder();
        qb.where(ContactsDao.Properties.ContactIndex.eq(searchStr)).where(ContactsDao.Properties.ContactType.eq(type)).orderAsc(ContactsDao.Properties.ContactName);
        return qb.list();
    }

    public List<Contacts> getContactsWithSearchStr(String searchStr) {
        QueryBuilder<Contacts> qb = getDao(false).queryBuilder();
        qb.where(ContactsDao.Properties.ContactIndex.eq(searchStr)).orderAsc(ContactsDao.Properties.ContactName);
        return qb.list();
    }

    /**
     * Builds an index-grouped list by running getContactsWithSearchStr once for each of the 27
     * keys, a to z and then '#'. Each name-sorted result is appended in key order, so all contacts
     * indexed 'a' come before those indexed 'b'. Only rows whose ContactIndex is exactly one of
     * those keys appear; an index of 'A' matches none of them.
     */
    public List<ContactBean> getContactsList(long type) {
        String strArr = "a b c d e f g h i j k l m n o p q r s t u v w x y z #";
        String[] strs = strArr.split(" ");
        List<Contacts> list = new ArrayList<>();
        List<ContactBean> beans = new ArrayList<ContactBean>();
        int index = 0;
        while (index < strs.length) {
            List<Contacts> contacts = getContactsWithSearchStr(type, strs[index]);
            list.addAll(contacts);
            index++;
        }

        for(Contacts c : list) {
            beans.add(c.transferToContactBean());
        }
        return beans;
    }

    /**
     * Same grouping as getContactsList(long), across all contact types.
     */
    public List<ContactBean> getContactsList() {
        String strArr = "a b c d e f g h i j k l m n o p q r s t u v w x y z #";
        String[] strs = strArr.split(" ");
        List<Contacts> list = new ArrayList<>();
        List<ContactBean> beans = new ArrayList<ContactBean>();
        int index = 0;
        while (index < strs.length) {
            List<Contacts> contacts = getContactsWithSearchStr(strs[index]);
            list.addAll(contacts);
            index++;
        }

        for(Contacts c : list) {
            beans.add(c.transferToContactBean());
        }
        return beans;
    }

    /**
     * All contacts of one type, sorted by name; there is no grouping by index, so a contact with
     * any ContactIndex is included.
     */
    public List<ContactBean> getContactByType(long type) {
        QueryBuilder<Contacts> qb = getDao(false).queryBuilder();
        qb.where(ContactsDao.Properties.ContactType.eq(type)).orderAsc(ContactsDao.Properties.ContactName);
        List<Contacts> list = qb.list();
        List<ContactBean> beans = new ArrayList<>();
        for(Contacts c: list) {
            beans.add(c.transferToContactBean());
        }
        return beans;
    }

    /**
     * Looks up by ContactId, not by the primary key. A miss returns a new empty ContactBean rather
     * than null, so callers have to detect a missing contact from the bean's fields.
     */
    public ContactBean getContactBeanById(long id) {
        QueryBuilder<Contacts> qb = getDao(false).queryBuilder();
        qb.where(ContactsDao.Properties.ContactId.eq(id));
        Contacts contacts = qb.unique();
        if (contacts == null) {
            return new ContactBean();
        }
        return contacts.transferToContactBean();
    }
}
