/*
 * Holds one greenDAO session over a Database, with a DAO for each of four entities: Contacts,
 * ContactGroup, Account and PrinterDevice. For each DAO class the constructor takes the shared
 * DaoConfig from the map and clones it, so this session gets its own identity scope of the given
 * type. It then builds the DAO on that config and registers the DAO under its entity class.
 * clear() empties those scopes. ContactsOper creates a new session for each operation, so each one
 * starts with empty scopes.
 */
package com.honeywell.wholesale.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactsDaoConfig;
    private final DaoConfig contactGroupDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig printerDeviceDaoConfig;

    private final ContactsDao contactsDao;
    private final ContactGroupDao contactGroupDao;
    private final AccountDao accountDao;
    private final PrinterDeviceDao printerDeviceDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the identity scope set up on the next line
        // belongs to this session alone.
        contactsDaoConfig = daoConfigMap.get(ContactsDao.class).clone();
        contactsDaoConfig.initIdentityScope(type);

        contactGroupDaoConfig = daoConfigMap.get(ContactGroupDao.class).clone();
        contactGroupDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        printerDeviceDaoConfig = daoConfigMap.get(PrinterDeviceDao.class).clone();
        printerDeviceDaoConfig.initIdentityScope(type);

        contactsDao = new ContactsDao(contactsDaoConfig, this);
        contactGroupDao = new ContactGroupDao(contactGroupDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        printerDeviceDao = new PrinterDeviceDao(printerDeviceDaoConfig, this);

        // Registering maps each entity class to its DAO, so the session's generic entity methods
        // can find the right DAO from an object's class.
        registerDao(Contacts.class, contactsDao);
        registerDao(ContactGroup.class, contactGroupDao);
        registerDao(Account.class, accountDao);
        registerDao(PrinterDevice.class, printerDeviceDao);
    }
    
    /**
     * Drops cached entities from all four scopes, so later loads read fresh rows from the
     * database.
     */
    public void clear() {
        contactsDaoConfig.clearIdentityScope();
        contactGroupDaoConfig.clearIdentityScope();
        accountDaoConfig.clearIdentityScope();
        printerDeviceDaoConfig.clearIdentityScope();
    }

    public ContactsDao getContactsDao() {
        return contactsDao;
    }

    public ContactGroupDao getContactGroupDao() {
        return contactGroupDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public PrinterDeviceDao getPrinterDeviceDao() {
        return printerDeviceDao;
    }

}
