/*
 * Keeps the app's settings and the logged-in user's profile in one private SharedPreferences file,
 * "Wholesale_release". Every method reaches that file through getSharedPreferences and its cached
 * static handle. saveUserLoginInfo writes the profile as flat keys, with each picture list stored
 * as a count plus indexed entries. getUserBasicInfo rebuilds a BasicUserInfoBean from those same
 * keys, so the two must change together. Narrower getters read single profile keys, while generic
 * commit and get helpers and per-user keys built from the stored eid hold other values in the same
 * file.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.soft.ResourceConfig;
import com.honeywell.wholesale.entity_bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于保存数据
 */
public class PreferenceUtil {


    /**
     * Process-wide cache of the preferences handle. It is filled on the first call with a non-null
     * context and reused after that, so a context passed later is ignored.
     */
    static SharedPreferences sharedPreferences;

    /**
     * Double-checked locking on SharedPreferences.class makes concurrent first calls create the
     * handle once; once it is set, no lock is taken.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            synchronized (SharedPreferences.class) {
                if ((sharedPreferences == null) && (context != null)) {
                    sharedPreferences = context.getSharedPreferences("Wholesale_release", Context.MODE_PRIVATE);

                }
            }
        }
        return sharedPreferences == null ? context.getSharedPreferences("Wholesale_release", Context.MODE_PRIVATE) : sharedPreferences;
    }

    /**
     * 从特殊文件中根据Key删除value,应用于程序配置文件
     *
     * @param context
     * @param key
     */
    public static void removeKey(Context context, String key) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(key);
        // apply makes the removal visible to readers at once but writes it to disk in the
        // background.
        editor.apply();
    }

    /**
     * 删除Xml文件中的内容,用户保存的用户数据
     */
    public static void removeAll(Context context) {
        // Clears every key in the file, not only login data: the eid-based function keys, the
        // xgtoken value and the request-time keys go too.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 存放用户登录信息
     */
    public static void saveUserLoginInfo(Context context, BasicUserInfoBean userBasicInfoBean) {
        // Batches all fields in one editor and saves them with one commit. Both picture lists must
        // be non-null, since their sizes are written first.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // The two counts at the end of this chain tell getUserBasicInfo how many indexed picture
        // entries to read back.
        editor.putString("phone", userBasicInfoBean.getPhone())//用户的手机号
                .putString("companyCode", userBasicInfoBean.getCompanyCode())
                .putString("companyCreatedTime", userBasicInfoBean.getCompanyCreatedTime())
                .putLong("accountCreatedTime", userBasicInfoBean.getAccountCreateTime())
                .putString("eid", userBasicInfoBean.getEid())
                .putLong("company_id", userBasicInfoBean.getCompanyId())
                .putString("password", userBasicInfoBean.getPassword())
                .putString("token", userBasicInfoBean.getToken())
                .putLong("role", userBasicInfoBean.getRole())
                .putString("role_name", userBasicInfoBean.getRoleName())
                .putString("name", userBasicInfoBean.getName())
                .putInt("picSRCNum", userBasicInfoBean.getPicSrc().size())
                .putInt("picHDSRCNum", userBasicInfoBean.getPicHdSrc().size());
        //存入图片
        for (int i = 0; i < userBasicInfoBean.getPicSrc().size(); i++) {
            // Stored as picSrc_0, picSrc_1 and so on. Entries left from a longer earlier list are
            // not removed, but they lie beyond the new count, so they are never read.
            editor.putString("picSrc_" + i, userBasicInfoBean.getPicSrc().get(i));
        }
        //存入HD图片
        for (int i = 0; i < userBasicInfoBean.getPicHdSrc().size(); i++) {
            // Same indexed scheme, with the pic_HdSrc_ prefix and its own count.
            editor.putString("pic_HdSrc_" + i, userBasicInfoBean.getPicHdSrc().get(i));
        }
        editor.putString("companyName", userBasicInfoBean.getCompanyName());
        editor.putLong("employeeId", userBasicInfoBean.getEmployeeId());
        editor.putLong("shopId", userBasicInfoBean.getShopId());
        editor.putString("shopName", userBasicInfoBean.getShopName());

        editor.putBoolean("loginStatus", userBasicInfoBean.isLoginStatus());
        editor.putString("loginPhone", userBasicInfoBean.getLoginPhone());
        editor.putLong("pk_role_id",userBasicInfoBean.getPkRole());
        editor.putBoolean("enable_online_pay",userBasicInfoBean.isEnableOnlinePay());
        // With a config, its level and limits are saved. Without one, level -1 marks that no
        // config exists, and any limit keys from an earlier save stay in place; getUserBasicInfo
        // ignores them while level is -1.
        if (userBasicInfoBean.getResourceConfig() != null) {
            editor.putLong("level",userBasicInfoBean.getResourceConfig().level);
            editor.putLong("employee_num_limit",userBasicInfoBean.getResourceConfig().config.employeeNumLimit);
            editor.putBoolean("disable_print_template",userBasicInfoBean.getResourceConfig().config.disablePrintTemplet);
            editor.putLong("warehouse_num_limit",userBasicInfoBean.getResourceConfig().config.warehouseNumLimit);
            editor.putLong("shop_num_limit",userBasicInfoBean.getResourceConfig().config.shopNumLimit);
            editor.putBoolean("disable_last_price",userBasicInfoBean.getResourceConfig().config.disableLastPrice);
        } else {
            editor.putLong("level",-1L);
        }
        // commit writes synchronously, so the profile is on disk before the method returns.
        editor.commit();
    }

    /**
     * 获取用户登录的基本信息
     */
    public static BasicUserInfoBean getUserBasicInfo(Context context) {
        // Rebuilds the bean that saveUserLoginInfo wrote, with the defaults given here for missing
        // keys, so a new bean is returned even when nothing was saved.
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        int picSRCNum = sharedPreferences.getInt("picSRCNum", 0);
        int picHDSRCNum = sharedPreferences.getInt("picHDSRCNum", 0);
        List<String> picSRCList = new ArrayList<>();
        List<String> picHDSRCList = new ArrayList<>();
        // Reads exactly the stored count of entries; an entry missing under its index becomes an
        // empty string.
        for (int i = 0; i < picSRCNum; i++) {
            picSRCList.add(sharedPreferences.getString("picSrc_" + i, ""));
        }
        for (int i = 0; i < picHDSRCNum; i++) {
            picHDSRCList.add(sharedPreferences.getString("pic_HdSrc_" + i, ""));
        }
        ResourceConfig resourceConfig = new ResourceConfig();
        resourceConfig.level = sharedPreferences.getLong("level", -1L);
        // Level -1 (nothing saved, or saved without a config) gives a Config from its own
        // constructor. Otherwise each limit is read with its default, e.g. employee_num_limit 1
        // and both disable flags true.
        if (resourceConfig.level == -1L) {
            resourceConfig.config = new ResourceConfig.Config();
        } else {
            ResourceConfig.Config config = new ResourceConfig.Config();
            config.employeeNumLimit = sharedPreferences.getLong("employee_num_limit",1L);
            config.disablePrintTemplet = sharedPreferences.getBoolean("disable_print_template",true);
            config.warehouseNumLimit = sharedPreferences.getLong("warehouse_num_limit",0L);
            config.shopNumLimit = sharedPreferences.getLong("shop_num_limit",0L);
            config.disableLastPrice = sharedPreferences.getBoolean("disable_last_price",true);
            resourceConfig.config = config;
        }
        // The arguments are positional and must follow the order of the BasicUserInfoBean
        // constructor. Note that role defaults to 1 and company_id to -1.
        return new BasicUserInfoBean(sharedPreferences.getString("shopName", ""),
                sharedPreferences.getString("phone", ""),
                sharedPreferences.getString("companyCode", ""),
                sharedPreferences.getString("eid", ""), sharedPreferences.getString("password", ""),
                sharedPreferences.getString("token", ""), sharedPreferences.getLong("role", 1),
                sharedPreferences.getString("name", ""), picSRCList, picHDSRCList,
                sharedPreferences.getString("companyName", ""),
                sharedPreferences.getLong("employeeId", 0),
                sharedPreferences.getLong("shopId", 0),
                sharedPreferences.getBoolean("loginStatus", false),
                sharedPreferences.getString("companyCreatedTime", ""),
                sharedPreferences.getString("loginPhone", ""),
                resourceConfig,
                sharedPreferences.getLong("accountCreatedTime",0L),
                sharedPreferences.getLong("pk_role_id",0L),
                sharedPreferences.getString("role_name", ""),
                sharedPreferences.getBoolean("enable_online_pay",false),
                sharedPreferences.getLong("company_id",-1L));

    }
    /**
     * 获取帐号权限
     *
     * @param context
     * @return
     */
    public static long getAccountLevel(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
       // -1 matches the marker saveUserLoginInfo writes when the profile had no resource config.
       return sharedPreferences.getLong("level", -1L);
    }
    /**
     * 获取公司注册时间
     *
     * @param context
     * @return
     */
    public static long getCompanyCreatedTime(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // The source is chosen in order: the stored companyCreatedTime string, parsed as a long;
        // else a non-zero accountCreatedTime; else the fixed fallback text. A non-numeric stored
        // string makes Long.parseLong throw NumberFormatException.
        String time = sharedPreferences.getString("companyCreatedTime", "");
        String companyTime;
        if (time.equalsIgnoreCase("")) {
            long accountCreatedTime = sharedPreferences.getLong("accountCreatedTime",0L);
            if (accountCreatedTime == 0L) {
                companyTime = "2015-01-01 00:00:00";
            } else {
                companyTime = TimeUtil.getDateToString03(accountCreatedTime);
                // The formatted value must carry its date part before the first space, since
                // date[0] plus " 00:00:00" is parsed as yyyy-MM-dd HH:mm:ss. The result is
                // midnight of that day rather than the exact instant.
                String[] date = companyTime.split(" ");
                companyTime = date[0] + " 00:00:00";
            }
        } else {
            companyTime = TimeUtil.getDateToString03(Long.parseLong(time));
            String[] date = companyTime.split(" ");
            companyTime = date[0] + " 00:00:00";
        }
        return TimeUtil.getStringToDate(companyTime, "yyyy-MM-dd HH:mm:ss");
    }
    /**
     * 获取公司注册时间
     *
     * @param context
     * @return
     */
    public static String getCompanyCreatedTimeStr(Context context) {
        // Uses the same source order as getCompanyCreatedTime, but returns the formatted text with
        // its time of day kept, or the fixed fallback text as is.
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        String time = sharedPreferences.getString("companyCreatedTime", "");
        String companyTime;
        if (time.equalsIgnoreCase("")) {
            long accountCreatedTime = sharedPreferences.getLong("accountCreatedTime",0L);
            if (accountCreatedTime == 0L) {
                companyTime = "2015-01-01 00:00:00";
            } else {
                companyTime = TimeUtil.getDateToString03(accountCreatedTime);
            }
        } else {
            companyTime = TimeUtil.getDateToString03(Long.parseLong(time));
        }
        return companyTime;
    }
    /**
     * 获取登录店铺的id
     **/
    public static long getLoginShopId(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getLong("shopId", 0);
    }

    /**
     * 获取登录公司的id
     * @param context
     * @return
     */
    public static long getLoginCompanyId(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Defaults to -1 when nothing was saved, unlike shopId, whose getter defaults to 0.
        return sharedPreferences.getLong("company_id", -1);
    }


    public static boolean getLoginStatus(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getBoolean("loginStatus", false);
    }

    /**
     * 清除用户数据
     */
    public static void clearUserLoginInfo(Context context) {
        // Only the token, password and login flag are reset. Phone, company, shop and the other
        // profile keys stay, so getUserBasicInfo still returns them after this call.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("token", "");
        editor.putString("password", "");
        editor.putBoolean("loginStatus", false);
        editor.commit();
    }

    /**
     * 清除联系人信息
     */
    public static void clearUserContact(Context context) {
        // Deletes the contacts listed under 1L, then those under 2L, setting the matching
        // CUSTOMER_ or SUPPLIER_ request-time key to "0" after each. Each cast requires the
        // returned List to be an ArrayList.
        ArrayList<ContactBean> dbCustomer = (ArrayList<ContactBean>) ContactsOper.getInstance(context).getContactsList(1L);
        ContactsOper.getInstance(context).deleteContactsByContactBean(dbCustomer);
        PreferenceUtil.commitString(context, "CUSTOMER_LAST_REQUEST_TIME", "0");
        ArrayList<ContactBean> dbSupplier = (ArrayList<ContactBean>) ContactsOper.getInstance(context).getContactsList(2L);
        ContactsOper.getInstance(context).deleteContactsByContactBean(dbSupplier);
        PreferenceUtil.commitString(context, "SUPPLIER_LAST_REQUEST_TIME", "0");
    }

    public static void clearCarInfo(Context context) {
        // Blanks the three keys rather than removing them, so getString returns "" for them
        // instead of the caller's default.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("carModel", "");//模型
        editor.putString("carBuyYear", "");//买的年份
        editor.putString("carMilage", "");//里程
        editor.commit();

    }

    public static void saveXGToken(Context context, String token) {
        // Saved with commit, so it is on disk when the method returns; getXGToken returns "" until
        // a value has been saved.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("xgtoken", token);
        editor.commit();
    }

    public static String getXGToken(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getString("xgtoken", "");
    }


    /**
     * 提交String,字符串类型的数据
     */
    public static void commitString(Context context, String key, String value) {
        // commitString saves synchronously with commit. commitInt, commitLong and commitBoolean
        // use apply instead, which updates memory at once and writes to disk in the background.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void commitInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void commitLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static void commitBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The primitive read is autoboxed into the Boolean return type.
     */
    public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * 获取常用功能
     *
     * @param context
     * @return
     */
    public static List<Integer> getCommonFunctionList(Context context) {
        BasicUserInfoBean basicUserInfoBean = PreferenceUtil.getUserBasicInfo(context);
        // The key is the eid from getUserBasicInfo followed by "commonList", so each account keeps
        // its own list.
        String key = (basicUserInfoBean != null ? basicUserInfoBean.getEid(): "loginName") + "commonList";
        // The list is stored as space-separated integers; with nothing saved, the default text
        // parses to [0, 1, 22, 2].
        String str = PreferenceUtil.getString(context, key, "0 1 22 2");

        String[] strs = str.split(" ");
        List<Integer> list = new ArrayList<>();
        if(strs != null && strs.length > 0){
            for(int i=0; i<strs.length; i++){
                // Tokens that are not integers are skipped, e.g. "3 x 5" gives [3, 5].
                try {
                   list.add(Integer.parseInt(strs[i]));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // If nothing parsed, e.g. for an empty stored string, the list falls back to 0 through 4.
        if(list.size() == 0){
            for(Integer i=0; i<5; i++) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * 存储常用功能
     *
     * @param context
     * @param list
     */
    public static void setCommonFunctionList(Context context, List<Integer> list) {
        BasicUserInfoBean basicUserInfoBean = PreferenceUtil.getUserBasicInfo(context);
        // Same per-eid key as getCommonFunctionList, so the two read and write one value.
        String key = (basicUserInfoBean != null ? basicUserInfoBean.getEid(): "loginName") + "commonList";
        String value = "0 1 2 3 4";
        // Each element gets a leading space, and substring(1) drops the first one: [4, 7] builds "
        // 4 7" and saves "4 7". A null or empty list saves "0 1 2 3 4" instead.
        if(list != null && list.size() > 0){
            StringBuffer buffer = new StringBuffer();
            for(int i=0; i<list.size(); i++) {
                buffer.append(" ");
                buffer.append(list.get(i));
            }
            value = buffer.toString().substring(1);
        }
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取快速入口功能
     * @param context
     * @return
     */
    public static int getQuickEntryFunction(Context context){
        BasicUserInfoBean basicUserInfoBean = PreferenceUtil.getUserBasicInfo(context);
        // The key is the eid plus "quickEntry", and the value is an integer saved as text.
        String key = (basicUserInfoBean != null ? basicUserInfoBean.getEid(): "loginName02") + "quickEntry";
        String str = PreferenceUtil.getString(context, key, "-1");
        // The "-1" default means nothing was saved and maps to 21, so a saved -1 also reads back
        // as 21. Any other non-numeric text makes parseInt throw.
        if(str.equalsIgnoreCase("-1")){
            return 21;
        }
        return Integer.parseInt(str);
    }

    /**
     * 存储快速入口功能
     * @param context
     * @param function
     */
    public static void setQuickEntryFunction(Context context, int function){
        BasicUserInfoBean basicUserInfoBean = PreferenceUtil.getUserBasicInfo(context);
        String key = (basicUserInfoBean != null ? basicUserInfoBean.getEid(): "loginName02") + "quickEntry";
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, ""+function);
        editor.commit();
    }


}
