/*
 * Holds the shared codes used across the UI: integer function ids; category and grouping codes;
 * string codes for ordering, shelf state, date unit and costing method; and analytics event ids.
 * Several choices are stored as two parallel arrays, one of codes and one of string resource ids.
 * The label at index i of a NAME array belongs to the code at index i of its ID array, so a list
 * can show the labels and hand back the matching code. Nothing here is computed: each value is a
 * literal or a reference to another constant or resource.
 */
package com.honeywell.wholesale.ui.util;

import com.honeywell.wholesale.R;

public class BusinessConstants {
    /**
     * Codes 0 to 6 are the management areas. Every FUNCTION_TYPE value in this class is distinct,
     * so they can be told apart in a switch.
     */
    public static final int FUNCTION_TYPE_GOODS_MANAGEMENT = 0;
    public static final int FUNCTION_TYPE_INVENTORY_MANAGEMENT = 1;
    public static final int FUNCTION_TYPE_CUSTOMER_MANAGEMENT = 2;
    public static final int FUNCTION_TYPE_SUPPLIER_MANAGEMENT = 3;
    public static final int FUNCTION_TYPE_SHOP_MANAGEMENT = 4;
    public static final int FUNCTION_TYPE_USER_MANAGEMENT = 5;
    public static final int FUNCTION_TYPE_WAREHOUSE_MANAGEMENT = 6;

    /**
     * The 20s and low 30s are single actions. The numbers 32 and 37 to 40 are not assigned here.
     */
    public static final int FUNCTION_TYPE_SALE = 21;        //销售开单
    public static final int FUNCTION_TYPE_CHECK_IN = 22;    //采购入库
    public static final int FUNCTION_TYPE_SALE_DIRECT_GOODS_RETURN = 23;    //销售直接退货
    public static final int FUNCTION_TYPE_REFUND = 24;    //退款
    public static final int FUNCTION_TYPE_LOSS = 25;        //商品报损
    public static final int FUNCTION_TYPE_SALE_GOODS_RETURN = 26;    //销售退货
    public static final int FUNCTION_TYPE_ALLOCATION = 27;    //调拨
    public static final int FUNCTION_TYPE_RECEIVABLE = 28;    //欠款收款
    public static final int FUNCTION_TYPE_PAYABLE = 29;    //欠款付款
    public static final int FUNCTION_TYPE_STOCK_TAKING = 30;    //库存盘点
    public static final int FUNCTION_TYPE_SALE_NEW = 31;    //开单查询
    public static final int FUNCTION_TYPE_SALE_PRE = 33;    //预约开单
    public static final int FUNCTION_TYPE_CHECK_IN_PRE = 34;    //预约入库
    public static final int FUNCTION_TYPE_CHECK_IN_DIRECT_GOODS_RETURN = 35;    //采购直接退货
    public static final int FUNCTION_TYPE_CHECK_IN_GOODS_RETURN = 36;    //采购退货
    /**
     * The 40s and 50s are the management entries for those actions, but they do not follow a fixed
     * offset. Sale 21 pairs with 41, sale return 26 pairs with 43, and pre-order sale 33 pairs
     * with 53.
     */
    public static final int FUNCTION_TYPE_SALE_MANAGEMENT = 41;    //销售管理
    public static final int FUNCTION_TYPE_CHECK_IN_MANAGEMENT = 42;    //采购管理
    public static final int FUNCTION_TYPE_SALE_GOODS_RETURN_MANAGEMENT = 43;    //销售退货管理
    public static final int FUNCTION_TYPE_REFUND_MANAGEMENT = 44;    //退款管理
    public static final int FUNCTION_TYPE_LOSS_MANAGEMENT = 45;        //商品报损管理
    public static final int FUNCTION_TYPE_ALLOCATION_MANAGEMENT = 46;    //调拨管理
    public static final int FUNCTION_TYPE_RECEIVABLE_MANAGEMENT = 47;    //欠款收款管理
    public static final int FUNCTION_TYPE_PAYABLE_MANAGEMENT = 48;    //欠款付款管理
    public static final int FUNCTION_TYPE_BOSS_MANAGEMENT = 49;    //顾问
    public static final int FUNCTION_TYPE_RANK_MANAGEMENT = 50;    //排名
    public static final int FUNCTION_TYPE_SALE_PRE_MANAGEMENT = 53;    //预约开单管理
    public static final int FUNCTION_TYPE_CHECK_IN_PRE_MANAGEMENT = 54;    //预约入库管理
    public static final int FUNCTION_TYPE_STOCK_TAKING_MANAGEMENT = 55;    //库存盘点管理
    public static final int FUNCTION_TYPE_CHECK_IN_GOODS_RETURN_MANAGEMENT = 56;    //采购退货管理
    public static final int FUNCTION_TYPE_COST_MANAGEMENT = 57;    //核算管理
    public static final int FUNCTION_TYPE_INCOME_MANAGEMENT = 58;    //收支管理

    /**
     * Settings, logout and more sit outside the function ranges at 98 to 100, with logout numbered
     * below settings.
     */
    public static final int FUNCTION_TYPE_SETTINGS = 99;
    public static final int FUNCTION_TYPE_LOGOUT = 98;
    public static final int FUNCTION_TYPE_MORE = 100;

    /**
     * Category type, model and scene are separate code sets that reuse the values 1 to 3. A value
     * only has meaning together with the set it belongs to.
     */
    public static final int CATEGORY_TYPE_MANAGEMENT = 1;
    public static final int CATEGORY_TYPE_GOODS = 2;

    //商品属性分类场景：1-商品属性管理；2-商品属性排序；
    public static final int CATEGORY_MODEL_MANAGEMENT = 1;
    public static final int CATEGORY_MODEL_SORT = 2;
    //商品属性分类分类场景：1-商品属性；2-客户分类；3-供应商分类；
    public static final int CATEGORY_SCENE_GOODS = 1;
    public static final int CATEGORY_SCENE_CUSTOMER = 2;
    public static final int CATEGORY_SCENE_SUPPLIER = 3;

    /****************
     * 时间类型
     ****************/
    public static final String DATE_UNIT_DAY = "1";
    /**
     * Date units are strings rather than ints. DATE_UNIT_ID lists them in this order so that
     * DATE_UNIT_NAME can label them.
     */
    public static final String DATE_UNIT_MONTH = "2";

    /****************
     * 打印类型
     ****************/
    public static int PRINT_TYPE_EPSON = 1; //Epson
    /**
     * Printer codes run from 1 to 5 with no gaps, one for each model named in the trailing
     * comments.
     */
    public static int PRINT_TYPE_HANYINA300 = 2; //A300
    public static int PRINT_TYPE_XINYE = 3; //新页
    public static int PRINT_TYPE_HONEYWELL = 4; //Honeywell
    public static int PRINT_TYPE_HANYIN = 5;  //汉印

    /**************
     * 核算机制
     **************/
    public static final String COST_ALGORITHM_MOVING_WEIGHTED_AVERAGE = "1";
    /**
     * Costing methods are the strings 1 and 2. COST_ALGORITHM_ID repeats them in this order.
     */
    public static final String COST_ALGORITHM_MANUAL_DESIGNATION = "2";

    /****************
     * 欠款排序
     ****************/
    public static final String DEBT_ORDERING_RULE_ORDER_TIME_ASC = "debt_order_time_asc";
    /**
     * Debt lists sort only by order time or amount, each in both directions. The debt_ prefix
     * keeps these codes apart from the general ordering codes below.
     */
    public static final String DEBT_ORDERING_RULE_ORDER_TIME_DESC = "debt_order_time_desc";
    public static final String DEBT_ORDERING_RULE_ORDER_PRICE_ASC = "debt_order_price_asc";
    public static final String DEBT_ORDERING_RULE_ORDER_PRICE_DESC = "debt_order_price_desc";


    /****************
     * 排列规则
     ****************/
    public static final String ORDERING_RULE_TIME_ASC = "asc";
    /**
     * The two time rules do not follow the field_direction pattern used by every other ordering
     * code here.
     */
    public static final String ORDERING_RULE_TIME_DESC = "";
    public static final String ORDERING_RULE_STANDARD_PRICE_ASC = "standard_price_asc";
    public static final String ORDERING_RULE_STANDARD_PRICE_DESC = "standard_price_desc";
    public static final String ORDERING_RULE_STOCK_PRICE_ASC = "stock_price_asc";
    public static final String ORDERING_RULE_STOCK_PRICE_DESC = "stock_price_desc";
    public static final String ORDERING_RULE_NAME_ASC = "name_asc";
    public static final String ORDERING_RULE_NAME_DESC = "name_desc";
    public static final String ORDERING_RULE_QUANTITY_ASC = "quantity_asc";
    public static final String ORDERING_RULE_QUANTITY_DESC = "quantity_desc";
    public static final String ORDERING_RULE_ORDER_TIME_ASC = "order_time_asc";
    public static final String ORDERING_RULE_ORDER_TIME_DESC = "order_time_desc";
    public static final String ORDERING_RULE_ORDER_PRICE_ASC = "order_price_asc";
    public static final String ORDERING_RULE_ORDER_PRICE_DESC = "order_price_desc";
    public static final String ORDERING_RULE_CUSTOMER_NAME_ASC = "customer_name_asc";
    public static final String ORDERING_RULE_CUSTOMER_NAME_DESC = "customer_name_desc";
    public static final String ORDERING_RULE_SUPPLIER_NAME_ASC = "supplier_name_asc";
    public static final String ORDERING_RULE_SUPPLIER_NAME_DESC = "supplier_name_desc";

    /**
     * General goods ordering choices, with descending before ascending for each field. Each entry
     * is the code for the label at the same index of ORDERING_RULE_NAME, so both arrays must keep
     * the same length and order. Order time, order price and customer or supplier name rules are
     * not offered in this list.
     */
    public static final String[] ORDERING_RULE_ID = {
            ORDERING_RULE_TIME_DESC,
            ORDERING_RULE_TIME_ASC,
            ORDERING_RULE_STANDARD_PRICE_DESC,
            ORDERING_RULE_STANDARD_PRICE_ASC,
            ORDERING_RULE_NAME_DESC,
            ORDERING_RULE_NAME_ASC,
            ORDERING_RULE_QUANTITY_DESC,
            ORDERING_RULE_QUANTITY_ASC,
    };

    /**
     * Labels for ORDERING_RULE_ID by position. The two price labels at indexes 2 and 3 stand for
     * the standard_price codes.
     */
    public static final int[] ORDERING_RULE_NAME = {
            R.string.ws_ordering_rule_time_desc,
            R.string.ws_ordering_rule_time_asc,
            R.string.ws_ordering_rule_price_desc,
            R.string.ws_ordering_rule_price_asc,
            R.string.ws_ordering_rule_name_desc,
            R.string.ws_ordering_rule_name_asc,
            R.string.ws_ordering_rule_quantity_desc,
            R.string.ws_ordering_rule_quantity_asc,
    };

    /**
     * Sale return choices are newest order first, then amount high to low and low to high, then
     * customer name descending. Ascending time and ascending name are not offered. Each entry
     * pairs by index with SALE_GOODS_RETURN_ORDERING_RULE_NAME.
     */
    public static final String[] SALE_GOODS_RETURN_ORDERING_RULE_ID = {
            ORDERING_RULE_ORDER_TIME_DESC,
            ORDERING_RULE_ORDER_PRICE_DESC,
            ORDERING_RULE_ORDER_PRICE_ASC,
            ORDERING_RULE_CUSTOMER_NAME_DESC,
    };

    /**
     * Four labels, one for each entry of SALE_GOODS_RETURN_ORDERING_RULE_ID at the same index.
     */
    public static final int[] SALE_GOODS_RETURN_ORDERING_RULE_NAME = {
            R.string.ws_ordering_rule_order_time_desc,
            R.string.ws_ordering_rule_order_price_desc,
            R.string.ws_ordering_rule_order_price_asc,
            R.string.ws_ordering_rule_customer_name_desc,
    };

    /**
     * Same layout as the sale return rules, except that supplier name descending takes the last
     * slot instead of customer name.
     */
    public static final String[] CHECK_IN_GOODS_RETURN_ORDERING_RULE_ID = {
            ORDERING_RULE_ORDER_TIME_DESC,
            ORDERING_RULE_ORDER_PRICE_DESC,
            ORDERING_RULE_ORDER_PRICE_ASC,
            ORDERING_RULE_SUPPLIER_NAME_DESC,
    };

    /**
     * Matches CHECK_IN_GOODS_RETURN_ORDERING_RULE_ID by index. Only the last label differs from
     * the sale return labels.
     */
    public static final int[] CHECK_IN_GOODS_RETURN_ORDERING_RULE_NAME = {
            R.string.ws_ordering_rule_order_time_desc,
            R.string.ws_ordering_rule_order_price_desc,
            R.string.ws_ordering_rule_order_price_asc,
            R.string.ws_ordering_rule_supplier_name_desc,
    };

    /**
     * Debt rules put ascending before descending, the reverse of the general and return lists.
     */
    public static final String[] DEBT_ORDERING_RULE_ID = {
            DEBT_ORDERING_RULE_ORDER_TIME_ASC,
            DEBT_ORDERING_RULE_ORDER_TIME_DESC,
            DEBT_ORDERING_RULE_ORDER_PRICE_ASC,
            DEBT_ORDERING_RULE_ORDER_PRICE_DESC,
    };

    /**
     * Uses its own ws_debt_rule labels, paired by index with DEBT_ORDERING_RULE_ID.
     */
    public static final int[] DEBT_ORDERING_RULE_NAME = {
            R.string.ws_debt_rule_order_time_asc,
            R.string.ws_debt_rule_order_time_desc,
            R.string.ws_debt_rule_order_price_asc,
            R.string.ws_debt_rule_order_price_desc,
    };

    /**
     * Shelf-state filter codes are the strings 0, 1 and 2. SHELVE_RULE_ID keeps that order, so
     * each code's index equals its numeric value: index 1 holds SHELVE_ON.
     */
    public static final String SHELVE_ALL = "0";

    public static final String SHELVE_ON = "1";

    public static final String SHELVE_OFF = "2";

    public static final String[] SHELVE_RULE_ID = {
            SHELVE_ALL,
            SHELVE_ON,
            SHELVE_OFF,
    };

    /**
     * Labels for SHELVE_RULE_ID by index: all, on, off.
     */
    public static final int[] SHELVE_RULE_NAME = {
            R.string.ws_shelve_all,
            R.string.ws_shelve_on,
            R.string.ws_shelve_off,
    };

    /**
     * Index 0 holds day (code 1) and index 1 holds month (code 2), so each index is one less than
     * its code.
     */
    public static final String[] DATE_UNIT_ID = {
            DATE_UNIT_DAY,
            DATE_UNIT_MONTH,
    };

    public static final int[] DATE_UNIT_NAME = {
            R.string.ws_date_unit_day,
            R.string.ws_date_unit_month,
    };

    /**
     * As with date units, each index is one less than its code: index 0 is moving weighted average
     * (code 1).
     */
    public static final String[] COST_ALGORITHM_ID = {
            COST_ALGORITHM_MOVING_WEIGHTED_AVERAGE,
            COST_ALGORITHM_MANUAL_DESIGNATION,
    };

    /**
     * Labels for COST_ALGORITHM_ID by index.
     */
    public static final int[] COST_ALGORITHM_NAME = {
            R.string.ws_moving_weighted_average,
            R.string.ws_manual_designation,
    };

    /**
     * 商品列表分组类型
     */
    public static final int GROUP_TYPE_1 = 1;
    public static final int GROUP_TYPE_2 = 2;
    public static final int GROUP_TYPE_3 = 3;
    public static final int GROUP_TYPE_4 = 4;
    public static final int GROUP_TYPE_5 = 5;
    public static final int GROUP_TYPE_6 = 6;

    /*************
     * 友盟统计
     ************/
    public static final String UMENG_COUNT_EVENT_ID_DATA_LIST = "app_dashboard";
    /**
     * Umeng counting event ids, one for each screen or action. The strings are the ids themselves,
     * so renaming a constant keeps the id but editing a string produces a different id.
     */
    public static final String UMENG_COUNT_EVENT_ID_BILLING = "app_sales";
    public static final String UMENG_COUNT_EVENT_ID_BILLING_MANAGEMENT = "app_sales_mgr";
    public static final String UMENG_COUNT_EVENT_ID_APP_SALE_MORE_NEXT = "app_sales_onece_again";
    public static final String UMENG_COUNT_EVENT_ID_BILLING_PRE = "app_sales_advanceorder";
    public static final String UMENG_COUNT_EVENT_ID_BILLING_PRE_MANAGEMENT = "app_sales_advanceorder_mgr";
    public static final String UMENG_COUNT_EVENT_ID_FAST_BILLING = "app_fast_sales";
    /**
     * The once-again ids are split by order state: finished, unfinished and cancelled each have
     * their own id.
     */
    public static final String UMENG_COUNT_EVENT_ID_APP_SALE_MORE_FINISHED = "app_finished_once_again";
    public static final String UMENG_COUNT_EVENT_ID_APP_SALE_MORE_UNFINISHED = "app_unfinished_once_again";
    public static final String UMENG_COUNT_EVENT_ID_APP_SALE_MORE_CANCELED = "app_cancelled_onece_again";
    public static final String UMENG_COUNT_EVENT_ID_CHECK_IN = "app_purchase";
    public static final String UMENG_COUNT_EVENT_ID_CHECK_IN_MANAGEMENT = "app_purchase_mgr";
    public static final String UMENG_COUNT_EVENT_ID_CHECK_IN_PRE = "app_purchase_advanceorder";
    public static final String UMENG_COUNT_EVENT_ID_CHECK_IN_PRE_MANAGEMENT = "app_purchase_advanceorder_mgr";
    public static final String UMENG_COUNT_EVENT_ID_INCOME_GENERATE = "app_income";
    public static final String UMENG_COUNT_EVENT_ID_INCOME_MANAGE = "app_income_mgr";
    public static final String UMENG_COUNT_EVENT_ID_COST_GENERATE = "app_cost";
    public static final String UMENG_COUNT_EVENT_ID_COST_MANAGE = "app_cost_mgr";
    /**
     * These two hold the same strings as INCOME_MANAGE and COST_MANAGE above, so either constant
     * of a pair records the same event id.
     */
    public static final String UMENG_COUNT_EVENT_ID_INCOME_MANAGEMENT = "app_income_mgr";
    public static final String UMENG_COUNT_EVENT_ID_COST_MANAGEMENT = "app_cost_mgr";
    public static final String UMENG_COUNT_EVENT_ID_PAYABLE = "app_payable";
    public static final String UMENG_COUNT_EVENT_ID_PAYABLE_MANAGEMENT = "app_payable_mgr";
    public static final String UMENG_COUNT_EVENT_ID_RECEIVABLE = "app_receivable";
    public static final String UMENG_COUNT_EVENT_ID_RECEIVABLE_MANAGEMENT = "app_receivable_mgr";
    public static final String UMENG_COUNT_EVENT_ID_CUSTOMER_MANAGEMENT = "app_client_mgr";
    public static final String UMENG_COUNT_EVENT_ID_CLIENT_SALE = "app_client_mgr_sales";
    public static final String UMENG_COUNT_EVENT_ID_CLIENT_SALE_RE = "app_client_mgr_sales_return";
    public static final String UMENG_COUNT_EVENT_ID_SUPPLIER_MANAGEMENT = "app_supplier_mgr";
    public static final String UMENG_COUNT_EVENT_ID_SUPPLIER_PUR = "app_supplier_mgr_purchase";
    public static final String UMENG_COUNT_EVENT_ID_RANK_LIST = "app_ranking";
    public static final String UMENG_COUNT_EVENT_ID_INVENTORY_MANAGEMENT = "app_stocking_mgr";
    public static final String UMENG_COUNT_EVENT_ID_INVEN_MANAGE_SALE = "app_stocking_mgr_sales";
    public static final String UMENG_COUNT_EVENT_ID_INVEN_MANAGE_SALE_RE = "app_stocking_mgr_sales_return";
    public static final String UMENG_COUNT_EVENT_ID_INVEN_MANAGE_PUR = "app_stocking_mgr_purchase";
    public static final String UMENG_COUNT_EVENT_ID_INVEN_MANAGE_LOSS = "app_stocking_mgr_damaged";
    public static final String UMENG_COUNT_EVENT_ID_GOODS_RETURN = "app_sales_return";
    public static final String UMENG_COUNT_EVENT_ID_GOODS_RETURN_MANAGEMENT = "app_sales_return_mgr";
    public static final String UMENG_COUNT_EVENT_ID_CHECK_IN_GOODS_RETURN = "app_purchase_return";
    public static final String UMENG_COUNT_EVENT_ID_CHECK_IN_GOODS_RETURN_MANAGEMENT = "app_purchase_return_mgr";
    public static final String UMENG_COUNT_EVENT_ID_ALLOCATION = "app_transfer";
    public static final String UMENG_COUNT_EVENT_ID_ALLOCATION_MANAGEMENT = "app_transfer_mgr";
    public static final String UMENG_COUNT_EVENT_ID_LOSS = "app_damaged";
    public static final String UMENG_COUNT_EVENT_ID_LOSS_MANAGEMENT = "app_damaged_mgr";
    /**
     * Refund and Goods_Add_Atrribute start with a capital letter and lack the app_ prefix used by
     * the ids around them.
     */
    public static final String UMENG_COUNT_EVENT_ID_REFUND = "Refund";
    public static final String UMENG_COUNT_EVENT_ID_STOCK_TAKING = "app_inventory";
    public static final String UMENG_COUNT_EVENT_ID_STOCK_TAKING_MANAGEMENT = "app_inventory_mgr";
    public static final String UMENG_COUNT_EVENT_ID_GOODS_MANAGEMENT = "app_goods_mgr";
    public static final String UMENG_COUNT_EVENT_ID_GOODS_ADD_ATTRIBUTE = "Goods_Add_Atrribute";
    public static final String UMENG_COUNT_EVENT_ID_GOODS_ATTRIBUTE_MANAGEMENT = "app_goods_attribute";
    public static final String UMENG_COUNT_EVENT_ID_SETTING = "app_setting";
    public static final String UMENG_COUNT_EVENT_ID_APP_FAST_SALES_DRAFT = "app_fast_sales_draft";
    public static final String UMENG_COUNT_EVENT_ID_SETTING_GOODS_CLASSIFY = "app_goods_classify";
    public static final String UMENG_COUNT_EVENT_ID_SETTING_CLIENT_CLASSIFY = "app_client_classify";
    public static final String UMENG_COUNT_EVENT_ID_SETTING_SUPPLIER_CLASSIFY = "app_supplier_classify";
    public static final String UMENG_COUNT_EVENT_ID_WAREHOUSE_MANAGEMENT = "app_warehuse_mgr";
    public static final String UMENG_COUNT_EVENT_ID_SETTING_PRINTER_MANAGEMENT = "app_printer_mgr";
    public static final String UMENG_COUNT_EVENT_ID_SETTING_APP_PRINTER_MODEL = "app_print_template";
    public static final String UMENG_COUNT_EVENT_ID_SETTING_SYSTEM_ARA = "app_system_arameter";
    public static final String UMENG_COUNT_EVENT_ID_SHOP_MANAGEMENT = "app_shop_mgr";

    /**
     * Process event ids form a separate camel-case set from the count ids above, one each for
     * check-in, billing and fast billing.
     */
    public static final String UMENG_PROCESS_EVENT_ID_CHECKIN = "CheckInProcess";
    public static final String UMENG_PROCESS_EVENT_ID_BILLING = "BillingProcess";
    public static final String UMENG_PROCESS_EVENT_ID_FAST_BILLING = "FastBillingProcess";
}
