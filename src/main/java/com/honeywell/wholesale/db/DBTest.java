/*
 * Builds sample contact records for checking the database by hand and logs contact names.
 * getContacts fills a Contacts entity and getContactBean fills a ContactBean with the same fixed
 * fields, group ids 2 and 4 and the customer type from ProfileConstant. Only the bean version
 * takes its ContactId from the caller.
 */
package com.honeywell.wholesale.db;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.util.ProfileConstant;

import java.util.ArrayList;

public class DBTest {
    public static Contacts getContacts(String name) {
        Contacts con = new Contacts();
        ArrayList<Integer> gIds = new ArrayList<>();
        gIds.add(2);
        gIds.add(4);
        con.setContactAddress("123456");
        con.setContactGroupId(gIds);
        con.setContactIconUrl("http://www.baidu.com");
        con.setContactName(name);
        con.setContactNote("备忘录");
        con.setContactType(ProfileConstant.CONTACT_TYPE_CUSTOMER.intValue());
        con.setContactPhone("1550000000000");
        // Because the ContactId is fixed, repeated calls produce contacts that share one
        // ContactId, and ContactsOper's lookups by ContactId use unique(), which throws once more
        // than one such row is stored.
        con.setContactId(1001L);
        return con;
    }

    public static ContactBean getContactBean(long id, String name) {
        ContactBean con = new ContactBean();
        ArrayList<Integer> gIds = new ArrayList<>();
        gIds.add(2);
        gIds.add(4);
        con.setContactAddress("123456");
        con.setContactGroup(gIds);
        con.setContactIconUrl("http://www.baidu.com");
        con.setContactName(name);
        con.setContactNote("备忘录");
        con.setContactType(ProfileConstant.CONTACT_TYPE_CUSTOMER.intValue());
        con.setContactPhone("1550000000000");
        con.setContactId(id);
        return con;
    }

    /**
     * Logs each name at error level; a null or empty list logs nothing.
     */
    private static void printContactName(ArrayList<Contacts> list) {
        if(list == null || list.size() == 0) {
            return ;
        }
        for(Contacts con : list) {
            LogUtil.e("Contact name : " + con.getContactName());
        }
    }

    private static void printContactBeanName(ArrayList<ContactBean> list) {
        if(list == null || list.size() == 0) {
            return ;
        }
        for(ContactBean con : list) {
            LogUtil.e("ContactBean name : " + con.getContactName());
        }
    }
}
