/*
 * Central application constants: build switches, server base addresses for the QA, temporary, dev,
 * staging and production back ends, and string keys shared by network responses, intent extras,
 * saved values and page routing. Because the key strings act as identifiers, sender and receiver
 * must use the same text, and several distinct names share one value, so they are interchangeable
 * as keys. Numeric limits for lists, quantities and payment types sit near the end. Most values
 * are compile-time constants, but FILE_PATH and SDK_INT are evaluated once when the class loads.
 * The PATTERN_ fields are non-final negated character classes whose matches are to be deleted, so
 * "box-2" under PATTERN_UNIT becomes "box2".
 */
package com.honeywell.wholesale.ui.util;

import android.os.Build;
import android.os.Environment;

/**
 * 常量
 */

public class Constants {

  /**
   * Also names the folder under external storage that FILE_PATH points to.
   */
  public static final String APP_NAME = "Wholesale_release";

  /**
   * Being static final booleans, these switches let the compiler fix any branch guarded by them at
   * build time.
   */
  public static final boolean IS_DEV = false;
  // 正式版/测试版
  public static final boolean IS_PRODUCTION = true;
  public static final boolean IS_BATCH_VERSION = true;
  //定制化功能: 批次销售
  public static boolean IsStartUAT() {
    // Hard-wired to true, but exposed as a method, so checks that call it are not constant-folded
    // the way the boolean fields are.
    return true;
  }

  // SOFT QA
  //固件
  public static final String BOSS_IP_BASE_QA = "https://qa.cloud.example/00100009/v1.1.1/";
  public static final String IP_BASE_QA = "https://qa.cloud.example/00100009/v2.0.0/";
  /**
   * Derived from IP_BASE_QA by appending the push path, so changing the QA base also moves this
   * endpoint.
   */
  public static final String IP_BASE_QA_FOR_PC_PRINT = IP_BASE_QA + "push/push";

  // SOFT QA 升级
  public static final String IP_UPGRADE_QA = "https://qa.cloud.example/00100009/v1.1.1/admin/upgrade/00100009/device1/";

  // Test
  // 测试阶段暂用
  public static final String BOSS_IP_BASE_TEMP = "http://203.0.113.10/00100009/v1.1.1/";
  public static final String IP_BASE_TEMP = "http://203.0.113.10/00100009/v2.0.0/";

  // SOFT DEV
  public static final String IP_BASE_SOFT_DEV = "https://dev.cloud.example/00100009/v1.1.1/ch/";

  // SOFT DEV 升级
  public static final String IP_UPGRADE_STAGING = "https://dev.cloud.example/00100009/v1.1.1/admin/upgrade/00100009/device1/";;
  /**
   * Same upgrade path as IP_UPGRADE_STAGING, but under the second API version segment.
   */
  public static final String IP_UPGRADE_STAGING_2 = "https://dev.cloud.example/00100009/v2.0.0/admin/upgrade/00100009/device1/";;

  public static final String BOSS_IP_BASE_STAGING = "https://dev.cloud.example/00100009/v1.1.1/";
  /**
   * The staging business base is the staging firmware base with an extra path segment appended.
   */
  public static final String IP_BASE_STAGING = "https://dev.cloud.example/00100009/v1.1.1/czg/";

  /**
   * Written out in full rather than derived, though it equals BOSS_IP_BASE_STAGING followed by the
   * push path.
   */
  public static final String IP_BASE_STAGING_FOR_PC_PRINT = "https://dev.cloud.example/00100009/v1.1.1/push/push";

  // PRODUCTION
  public static final String BOSS_IP_BASE_PRODUCTION = "https://cloud.example/00100009/v1.1.1/";
  //固件
  public static final String BOSS_IP_BASE = "https://cloud.example/00100009/v1.1.1/";
  //业务
  public static final String IP_BASE_PRODUCTION = "https://cloud.example/00100009/v2.0.0/";
  /**
   * Built from BOSS_IP_BASE, the firmware base, not from IP_BASE_PRODUCTION, so the print endpoint
   * follows the firmware API version.
   */
  public static final String IP_BASE_PRODUCTION_FOR_PC_PRINT = BOSS_IP_BASE + "push/push";
  /**
   * Same value as IP_BASE_PRODUCTION. IP_BASE and IP_BASE_FOR_PC_PRINT repeat the production
   * entries under generic names.
   */
  public static final String IP_BASE = "https://cloud.example/00100009/v2.0.0/";
  public static final String IP_BASE_FOR_PC_PRINT = BOSS_IP_BASE + "push/push";

  // PRODUCTION 升级
  public static final String IP_UPGRADE_PRODUCTION = BOSS_IP_BASE + "admin/upgrade/00100009/device1/";
  /**
   * Identical to IP_UPGRADE_PRODUCTION; both are derived from BOSS_IP_BASE.
   */
  public static final String IP_UPGRADE_BASE = BOSS_IP_BASE + "admin/upgrade/00100009/device1/";

  //内部定义网络请求操作状态
  public static final String NET_OPERATION_STATUS = "Status";
  /**
   * Field names looked up in server responses. Lookups are case-sensitive, so Status and Data
   * start upper case while time is lower case.
   */
  public static final String NET_OPERATION_DATA = "Data";
  public static final String NET_OPERATION_TIME = "time";
  public static final String NET_OPERATION_ID = "Id";
  public static final String NET_OPERATION_DETAIL = "Detail";
  public static final String NET_OPERATION_SUCCESS = "success";
  public static final String NET_OPERATION_FAILED = "failed";
  /**
   * Matches the text of an empty JSON array, so data equal to it can be recognized as carrying no
   * records.
   */
  public static final String NET_OPERATION_NO_DATA = "[]";
  /**
   * Same value as NET_OPERATION_SUCCESS.
   */
  public static final String SUCCESS = "success";
  public static final String RESULT = "result";
  //var branch ：表明网络请求，对应的哪个请求的分支
  public static final String OPERATION_TYPE = "type";
  //网络请求的reload数据，不清数据
  public static final String OPERATION_LOAD_MORE = "load_more";
  //网络请求的refresh数据，清空数据
  public static final String OPERATION_REFRESH = "refresh";
  //网络请求的add delete update数据
  public static final String OPERATION_ADD = "add";
  /**
   * Stored under OPERATION_TYPE, these values tell the receiver which branch a network result
   * belongs to: refresh, paging or an edit.
   */
  public static final String OPERATION_DELETE = "delete";
  public static final String OPERATION_EDIT = "edit";

  //Debt显示页面
  //debt页面
  public static final String DEBT_PAGE_TYPE = "debt_page_type";
  //chose 显示页面
  public static final String CHOICE_LIST = "choice_list";

  //保持为共享变量
  public static final String REGISTER = "register";
  public static final String REGISTER_USER_NAME = "register_user_name";
  public static final String REGISTER_COMPANY_NAME = "register_company_name";

  //保存在本地的变量名
  public static final String ACCOUNT = "account";
  public static final String TOKEN = "token";
  /**
   * Key for a locally saved value. Changing its text would leave values saved under the old text
   * unreadable.
   */
  public static final String EXTRA_COST_SPILT = "extra_cost_split";

  //传递的变量名称
  public static final String ACCOUNT_DAY = "account_day";
  public static final String ACCOUNT_MONTH = "account_month";
  public static final String GOODS_ID = "goods_id";
  public static final String ORDER_ID = "order_id";
  //手机 ： 短信验证
  public static final String REG_PHONE = "register_phone";
  public static final String REG_VERIFY_CODE = "register_verify_code";
  public static final String FORGET_PASSWORD_PHONE = "forget_password_phone";
  public static final String FORGET_VERIFY_CODE = "forget_verify_code";

  public static final String DEBT_ORDER_TYPE = "debt_order_type";
  public static final String DEBT_INITIAL = "debt_initial";
  public static final String DEBT_POSITIVE = "debt_positive";
  public static final String DEBT_NEGATIVE = "debt_negative";
  public static final String DEBT_CUSTOMER_ORDER_TOTAL_PRICE = "debt_customer_order_total_price";

  //debt起始日期和结束日期的picker名
  public static final String DEBT_START_TIME = "debt_start_time";
  public static final String DEBT_END_TIME = "debt_end_time";

  //debt联系人和客户的状态查看
  public static final String DEBT_CONTACT_TYPE = "debt_contact_type";
  public static final String CUSTOMER = "customer";
  public static final String CONTACT = "contact";
  public final static String CUSTOMER_NAME = "customer_name";
  public final static String CONTACT_NAME = "contact_name";
  public final static String CONTACT_ID = "contact_id";
  public final static String CONTACT_TYPE = "contact_type";

  //我的个人信息 /////////////////////////////////////////////////////////////////////
  public static final String ROLE_ID = "role_id";
  public static final String ROLE_NAME = "role_name";
  public static final String ROLE_TYPE = "rolt_type";
  /**
   * Same text as NET_OPERATION_TIME, so the two are interchangeable as keys.
   */
  public static final String TIME = "time";
  /**
   * The numeric suffixes are part of the key text, and readers and writers must match it exactly.
   */
  public static final String CONTENT = "content11";
  public static final String CONTENT2 = "content22";
  public static final String DATAPICKER1 = "data_picker1";
  public static final String DATAPICKER2 = "data_picker2";
  public static final String SUB_TYPE = "subType";

  //商品添加,编辑 ////////////////////////////////////////////////////////////////////
  public static final String NEED_INPUT_VIN = "input vin";

  public static final String MAX_COUNT = "max_count";
  public static final String CATEGORY_TYPE = "categoryType";
  public static final String FROM_ORDER_DETAIL = "from_order_detail";
  /**
   * Count limits: at most 5 common function items and 1 quick entry.
   */
  public static final int FUNCTION_COMMON_ITEM_MAX_COUNT = 5;
  public static final int FUNCTION_QUICK_ENTRY_COUNT = 1;
  public static final int CATEGORY_MAX_PAGE_LENGTH = 4;
  public static final String CATEGORY_CURRENT_LEVEL = "categoryCurrentLevel";
  public static final String CATEGORY_ID_LINK = "categoryIdLink";
  public static final String CATEGORY = "category";
  public static final String CATEGORY_DATA_LIST = "categoryDataList";
  public static final String CATEGORY_SCENE_TYPE = "categorySceneType";

  //////////////////////////填货//////////////////////////
  public static final String NAME = "name";
  public static final String PIN = "printer_pin";

  //goods
  public static final String ID = "id111";
  /**
   * Like ID, these keys carry numeric suffixes in their text, which any code reading them must
   * repeat exactly.
   */
  public static final String TITLE = "title11";
  public static final String SUB_CONTENT = "subcontent11";
  public static final String DISABLED = "Disabled111";
  public static final String EDITABLE = "editable";
  public static final String SELECTED = "selected111";

  public static final String MODE = "mode111";
  public static final String TYPE = "type111";
  public static final String STATUS = "status111";

  // builtin printer mac
  public static final String OBD_MAC = "obd_mac";
  public static final String SHOP = "shop";

  /**
   * Resolved once at class load from the external storage root. It ends with a slash, so a file
   * name can be appended directly.
   */
  public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                      + "/" + APP_NAME + "/";
  /**
   * FINISH and FINISH_ALL have the same text, so a value stored under one is read by the other.
   */
  public static final String FINISH = "finish_all";
  public static final String FINISH_ALL = "finish_all";

  public static final String SHOW_GOODS_DETAIL_IFNO = "show_goods_detail_info";

  public static final String LEVEL = "level";
  public static final String UNKNOW = "unknow";
  public static final String IS_DELIVERY_OEDER = "is_delivery_order";
  public static final String SALE_ID = "sale_id";
  public static final String VIN = "car_vin";

  //下级页面
  public static final String WAREHOUSE = "warehouse";
  public static final String WAREHOUSE_IFNO = "warehouse_info";
  public static final String POSITION = "position";
  public static final String WAREHOUSE_ID = "warehouse_id";
  public static final String IN_WAREHOUSE_ID = "in_warehouse_id";
  public static final String OUT_WAREHOUSE_ID = "out_warehouse_id";
  public static final String INVENTORY_PRODUCT_NAME = "inventory_product_name";

  //进销存条形码名称查询使用
  public static final String SKU_NAME = "sku_name";
  public static final String WAREGOUSE_NAME = "warehouse_name";
  public static final String SHOW_INVENTORY_DETAIL_IFNO = "show_inventory_detail_info";
  public static final String SHOW_WAREHOUSE_DETAIL_IFNO = "show_warehouse_detail_info";

  //支付部分
  public static final String ORDER_PAY_ON_CREDIT = "pay_on_credit";
  public static final String ORDER_STATUS = "order_status";
  public static final String ORDER_TYPE = "order_type";

  //整个界面都用到的进入的区分
  public static final String PRINTER_SETTING_PAGE_TYPE = "printer_setting_page_type";

  /////////////////////////////////////printer//////////////////////////////////
  public static final String PRINTER_SETTING_TYPE = "printer_setting_type";
  public static final String PRINTER_SETTING_ORDER_TYPE = "printer_setting_order_type";

  //////////SP_NAME
  public static final String SUPPLIER_NAME = "supplier_name";

  public static final boolean IS_NEW_PRINT_TEMPLATE = true;

   /* S 字母和汉字以及 数字以及允许输入 ()（）_-./ 其他删除*/
  public static String PATTERN_COMPANY_NAME_CONTACT_NAME = "[^a-zA-Z0-9\\u4E00-\\u9FA5()（）_\\-./]";

  /* S 字母和汉字以及数字 其他删除*/
  public static String PATTERN_UNIT = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
  /* N */
  public static String PATTERN_NUMBER = "[^0-9]";

  // Notification push type
  public static final String PUSH_TYPE_UPDATE_CACHE = "0";//推送接收下载更新

  public static final int PAYMENT_TYPE_IMPREST = 6;
  public static final int PAYMENT_TYPE_THIRD_PARTY = 7;
  public static final int PAYMENT_TYPE_ADVANCE = 8;
  public static final int THIRD_PARTY_PAY_BANK = 1;
  /**
   * Read from the running device when the class loads, so this is the runtime API level rather
   * than a compile-time constant.
   */
  public static final int SDK_INT = Build.VERSION.SDK_INT;

  // 限制数量长度 ,实际是6位,因为包含小数点
  public static final int QUANTITY_INTEGER_LENGTH = 6;
  /**
   * Decimal places allowed in a quantity, paired with QUANTITY_INTEGER_LENGTH for the integer
   * part.
   */
  public static final int QUANTITY_DECIMAL_LENGTH = 2;

  //商品条形码最大长度
  public static final int GOODS_NUMBER_BARCODE_MAX_LENGTH = 30;

  /**
   * Separator for joining several values into one string; a value that itself contains a comma
   * would be split apart when read back.
   */
  public static final String JOINING_FLAG = ",";

}
