/*
 * Gathers shared constants for the wholesale app: SKU attribute names, keys stored as their own
 * names, sort and time-filter strings, add/edit flags, permission numbers, order-type codes and
 * status codes. It has no state, and the two static methods are pure switches that convert
 * order-type numbers between the server's scheme and the app's local scheme. The two directions
 * are not exact inverses. Several local codes collapse onto one server code, so a maintainer
 * changing either switch must check both together, and check the ORDER_TYPE_* constants that name
 * the local codes.
 */
package com.honeywell.wholesale.entity_bean;

public class BeanConstance {

    /**
     * These three hold the same text as SKU_KEY_NAME_COLOR, SKU_KEY_NAME_SIZE and
     * SKU_KEY_NAME_SPECIAL below. They are separate constants, so editing one set does not change
     * the other.
     */
    public static final String colorName = "颜色";
    public static final String sizeName = "尺码";
    public static final String speciName = "规格";


    /**
     * 防止多次请求
     ***/
    public static final long CLICK_DELAY_TIME_MIL = 500;

	/**
	 * The value is the constant's own name. It works as a lookup key rather than carrying an ID
	 * itself.
	 */
	public static final String CURRENT_SHOP_ID = "CURRENT_SHOP_ID";//当前门店ID
	/**
	 * Twenty-seven tokens, "a" to "z" and then "#", joined by single spaces; splitting on one
	 * space gives the index letters in that order.
	 */
	public static final String GLOBAL_NAME_SEARCH_LIST = "a b c d e f g h i j k l m n o p q r s t u v w x y z #";//分类的全局变量

    public static final double DEFAULT_NO_STOCK_PRICE = -3.14d;//默认空的价格

    // 这个门店最后一次客户请求数据的时间
    public static final String CUSTOMER_LAST_REQUEST_TIME = "CUSTOMER_LAST_REQUEST_TIME";
    /**
     * Same pattern as CUSTOMER_LAST_REQUEST_TIME: the string is the key name, not a time value.
     */
    public static final String SUPPLIER_LAST_REQUEST_TIME = "SUPPLIER_LAST_REQUEST_TIME";

    // SKU的主属性名
    public static final String SKU_KEY_NAME_SIZE = "尺码";// SKU主属性之尺码
    public static final String SKU_KEY_NAME_COLOR = "颜色";// SKU主属性之颜色
    public static final String SKU_KEY_NAME_SPECIAL = "规格";// SKU主属性之规格
    /**
     * 销售订单持款人或送货方式
     **/
    public static final String SUB_TYPE_FROM_CHOOSE = "SUB_TYPE_FROM_CHOOSE";

    /**
     * The four printer-section keys are lowercase snake_case strings. They differ from the Java
     * names, so compare against these values, not the constant names.
     */
    public static final String PRINTER_TYPE_HEADER = "header";//页眉
    public static final String PRINTER_TYPE_FOOTER = "footer";//页脚
    public static final String PRINTER_TYPE_QR_CODE = "qr_code";//二维码
    public static final String PRINTER_TYPE_COMPANY_LOGO = "company_logo";//公司logo

    /**
     * This key and the two below again use their own names as values.
     */
    public static final String GLOBAL_DEFAULT_WARE_HOUSE_ID = "GLOBAL_DEFAULT_WARE_HOUSE_ID";//全局默认仓库ID

    public static final String GLOBAL_DEFAULT_WARE_HOUSE_NAME = "GLOBAL_DEFAULT_WARE_HOUSE_NAME";//全局默认仓库名字

    public static final String GLOBAL_IS_USE_ASSIST_UNIT = "GLOBAL_IS_USE_ASSIST_UNIT";//全局辅助单位是否使用标志

    /**
     * 页面刷新状态
     **/
    public final static int STATUS_REFRESH = 2;//刷新
    /**
     * The refresh flags start at 2, not 0 or 1, so a default int of 0 matches neither status.
     */
    public final static int STATUS_NO_REFRESH = 3;//不刷新

    /**
     * 仓库相同操作标记
     **/
    public final static int WAREHOUSE_TYPE_ADD = 1;//添加仓库
    /**
     * Add is 1 and edit is 2 for warehouses, categories and shops alike. The number alone does not
     * tell which entity is being edited.
     */
    public final static int WAREHOUSE_TYPE_EDIT = 2;//编辑仓库

    /**
     * 商品类型相同操作标记
     **/
    public final static int CATEGORY_TYPE_ADD = 1;//添加类型
    /**
     * Same 1/2 pair as the warehouse flags.
     */
    public final static int CATEGORY_TYPE_EDIT = 2;//编辑类型

    public final static int SHOP_TYPE_ADD = 1;//添加门店
    /**
     * Same values as WAREHOUSE_TYPE_EDIT and CATEGORY_TYPE_EDIT.
     */
    public final static int SHOP_TYPE_EDIT = 2;//编辑门店

    /**
     * Each sort key is a field token plus "_asc" or "_desc"; this pattern holds for every
     * SORT_TYPE_*_ASC/_DESC pair up to quantity.
     */
    public final static String SORT_TYPE_NAME_ASC = "name_asc";//按照名称排序 正
    public final static String SORT_TYPE_NAME_DESC = "name_desc";//按照名称排序 逆
    public final static String SORT_TYPE_STANDARD_PRICE_ASC = "standard_price_asc";//按照标准价排序 正
    public final static String SORT_TYPE_STANDARD_PRICE_DESC = "standard_price_desc";//按照标准价排序 逆
    public final static String SORT_TYPE_STOCK_PRICE_ASC = "stock_price_asc";//按照库存价排序 正
    public final static String SORT_TYPE_STOCK_PRICE_DESC = "stock_price_desc";//按照库存价排序 逆

    public final static String SORT_TYPE_QUANTITY_ASC = "quantity_asc";//按照库存数量排序 正
    public final static String SORT_TYPE_QUANTITY_DESC = "quantity_desc";//按照库存数量排序 逆

    /**
     * Bare direction tokens, used when the field is chosen separately from the direction.
     */
    public final static String SORT_TYPE_ASC = "asc";//按照正序

    public final static String SORT_TYPE_DESC = "desc";//按照逆序

    //等待时间选择筛选时间的种类
    public final static String TIME_CHOOSE_FIRST_TIME = "first_pay_time";//首次发货或收货时间
    /**
     * The same strings as SORT_TYPE_ORDER_LIST_FIRST_PAY_TIME and SORT_TYPE_ORDER_LIST_SALE_TIME
     * at the end of the class.
     */
    public final static String TIME_CHOOSE_SALE_TIME = "sale_time";//开单时间
    /**
     * Equal to SORT_TYPE_ASC, so either constant yields "asc".
     */
    public final static String TIME_SORT_TYPE_ASC = "asc";//按照正序


    /**
     * 员工管理
     */
    public static final int SETTING_AUTHORITY_PRI_SETTING = 0;//配置相关权限
    /**
     * Authority categories run 0 to 6 with no gaps, one per kind of permission group.
     */
    public static final int SETTING_AUTHORITY_APP_FUNCTION = 1;//应用内功能权限类型
    public static final int SETTING_AUTHORITY_DATA_LIMIT = 2;//数据权限
    public static final int SETTING_AUTHORITY_SERVER_SETTING = 3;//服务端基础管理的权限
    public static final int SETTING_AUTHORITY_SERVER_REPORT = 4;//服务端数据报表的权限
    public static final int SETTING_AUTHORITY_SERVER_ORDER = 5;//服务端单据管理的权限
    public static final int SETTING_AUTHORITY_WEB_FUNCTION = 6;//web端权限  所有网页相关功能


    /******************************************权限的编号******************************************/
    public static final long PRIV_FUNCTION_PERMISSION_OWN = 0;//无权限限制，所有功能都可以使用

    // 商品管理
    public static final long PRIV_FUNCTION_PRODUCT_MANAGEMENT = 100;

    //新增商品和编辑商品
    public static final long PRIV_FUNCTION_PRODUCT_DELETE = 101;

    //商品上下架
    public static final long PRIV_FUNCTION_PRODUCT_SHELVES = 102;
    // 库存管理
    public static final long PRIV_FUNCTION_INVENTORY_MANAGEMENT = 103;
    // 调整库存(报溢)
    public static final long PRIV_FUNCTION_CHECK_IN = 104;
    // 调整库存(报损)
    public static final long PRIV_FUNCTION_LOSS = 106;
    // 调整库存(退货)
    public static final long PRIV_FUNCTION_CHECK_IN_GOODS_RETURN = 108;
    // 库存调拨
    public static final long PRIV_FUNCTION_ALLOCATE = 109;

    // 销售
    public static final long PRIV_FUNCTION_SALE = 105;
    // 销售退货
    public static final long PRIV_FUNCTION_SALE_GOODS_RETURN = 107;
    // 应收款按钮
    public static final long PRIV_FUNCTION_RECEIVABLE = 110;
    // 应付款按钮
    public static final long PRIV_FUNCTION_PAYABLE = 111;
    // 销售收款
    public static final long PRIV_FUNCTION_SALE_PAY = 112;
    // 入库付款
    public static final long PRIV_FUNCTION_CHECK_IN_PAY = 113;
    // 销售退货收款
    public static final long PRIV_FUNCTION_SALE_GOODS_RETURN_PAY = 114;
    // 销售欠款
    public static final long PRIV_FUNCTION_SALE_DEBT = 115;
    // 进货欠款
    public static final long PRIV_FUNCTION_PURCHASE_DEBT = 116;
    // 退货欠款
    public static final long PRIV_FUNCTION_REFUND_DEBT = 117;
    // 销售单管理
    public static final long PRIV_FUNCTION_SALES_ORDER_MANAGEMENT = 118;
    // 作废销售单
    public static final long PRIV_FUNCTION_SALES_ORDER_CANCEL = 119;
    // 进货单管理
    public static final long PRIV_FUNCTION_PURCHASE_ORDER_MANAGEMENT = 120;
    // 作废进货单
    public static final long PRIV_FUNCTION_PURCHASE_ORDER_CANCEL = 121;
    // 销售退货单管理
    public static final long PRIV_FUNCTION_SALE_GOODS_RETURN_ORDER_MANAGEMENT = 122;
    // 作废销售退货单
    public static final long PRIV_FUNCTION_SALE_GOODS_RETURN_ORDER_CANCEL = 123;
    // 调拨单管理
    public static final long PRIV_FUNCTION_ALLOCATE_ORDER_MANAGEMENT = 124;
    // 作废调拨单
    public static final long PRIV_FUNCTION_ALLOCATE_ORDER_CANCEL = 125;
    // 客户管理
    public static final long PRIV_FUNCTION_CUSTOMER_MANAGEMENT = 126;
    // 添加客户
    public static final long PRIV_FUNCTION_CUSTOMER_ADD = 127;
    // 删除客户
    public static final long PRIV_FUNCTION_CUSTOMER_DELETE = 128;
    // 供应商管理
    public static final long PRIV_FUNCTION_SUPPLIER_MANAGEMENT = 129;
    // 添加供应商
    public static final long PRIV_FUNCTION_SUPPLIER_ADD = 130;
    // 删除供应商
    public static final long PRIV_FUNCTION_SUPPLIER_DELETE = 131;
    // 门店管理
    public static final long PRIV_FUNCTION_SHOP_MANAGEMENT = 132;
    // 仓库管理
    public static final long PRIV_FUNCTION_WAREHOUSE_MANAGEMENT = 133;
    // 账号信息
    public static final long PRIV_FUNCTION_ACCOUNT_INFO = 134;
    // 切换门店
    public static final long PRIV_FUNCTION_SWITCH_SHOP = 135;
    // 员工管理
    public static final long PRIV_FUNCTION_EMPLOYEE_MANAGEMENT = 136;

    // 条码设置
    public static final long PRIV_FUNCTION_PRODUCT_NUM_GENERATE = 137;
    // 销售设置
    public static final long PRIV_FUNCTION_SALES_SETTINGS = 138;
    // 单据设置
    public static final long PRIV_FUNCTION_ORDER_RECEIPT_SETTING = 139;
    // 商品分类管理
    public static final long PRIV_FUNCTION_PRODUCT_CATEGORY_MANAGEMENT = 140;
    // 打印设置
    public static final long PRIV_FUNCTION_PRINT_SETTING = 141;
    //数据报表
    public static final long PRIV_FUNCTION_DATA_REPORT = 142;

    /**
     * These continue the function-permission sequence. Function permissions use 100 and up, data
     * permissions use 200 to 208, and 0 means no restriction.
     */
    public static final long PRIV_FUNCTION_RECEIPT_ORDER_MANAGEMENT = 143;
    public static final long PRIV_FUNCTION_PAY_ORDER_MANAGEMENT = 144;
    public static final long PRIV_FUNCTION_CUSTOMER_CATEGORY_MANAGEMENT = 145;
    public static final long PRIV_FUNCTION_SUPPLIER_CATEGORY_MANAGEMENT = 146;

    // 开新单
    public static final long PRIV_FUNCTION_SALE_PRE = 147;
    // 收取预付款
    public static final long PRIV_FUNCTION_SALE_PRE_PAY = 148;
    // 预备单作废
    public static final long PRIV_FUNCTION_SALE_PRE_CANCEL = 148;
    // 预备单管理
    public static final long PRIV_FUNCTION_SALE_PRE_MANAGEMENT = 148;
    // 系统设置
    public static final long PRIV_FUNCTION_SYSTEM_SETTING = 151;
    // 盘点
    public static final long PRIV_FUNCTION_STOCK_TAKING = 152;
    // 作废盘点
    public static final long PRIV_FUNCTION_STOCK_TAKING_CANCEL = 153;
    // 报损
    public static final long PRIV_FUNCTION_LOSS_MANAGEMENT = 155;
    // 盘点管理
    public static final long PRIV_FUNCTION_STOCK_TAKING_MANAGEMENT = 153;
    //调整单作废
    public static final long PRIV_FUNCTION_CHECK_IN_GOODS_RETURN_CANCEL = 154;
    //调整单管理
    public static final long PRIV_FUNCTION_CHECK_IN_GOODS_RETURN_MANAGEMENT = 154;
    //调整单拿货 借用单拿货
    public static final long PRIV_FUNCTION_CHECK_IN_GOODS_RETURN_PAY = 154;

    //收货管理
    public static final long PRIV_FUNCTION_CHECK_IN_PRE = 149;
    // 收货作废
    public static final long PRIV_FUNCTION_CHECK_IN_PRE_CANCEL = 150;
    // 收货管理
    public static final long PRIV_FUNCTION_CHECK_IN_PRE_MANAGEMENT = 150;
    //收货付钱
    public static final long PRIV_FUNCTION_CHECK_IN_PRE_PAY = 150;


    //限制查看本品和进货数据权限
    //查看本品利润等信息
    public static final long PRIV_DATA_COST_AND_PROFIT = 200;
    //查看进货价
    public static final long PRIV_DATA_PURCHASE_PRICE = 201;

    //允许查看所有员工的单据
    //允许查看所有销售单据
    public static final long PRIV_DATA_LIST_ALL_SALES_ORDER = 202;
    //允许查看所有进货单据
    public static final long PRIV_DATA_LIST_ALL_PURCHASE_ORDER = 203;
    //允许查看所有报损单据
    public static final long PRIV_DATA_LIST_ALL_LOSS_ORDER = 204;
    //允许查看所有退货单据
    public static final long PRIV_DATA_LIST_ALL_REFUND_ORDER = 205;
    //允许查看所有应付款
    public static final long PRIV_DATA_LIST_ALL_PAYABLE_ORDER = 206;
    //允许查看所有应收款
    public static final long PRIV_DATA_LIST_ALL_RECEIVABLE_ORDER = 207;
    //允许查看所有调拨单据
    public static final long PRIV_DATA_LIST_ALL_ALLOCATE_ORDER = 208;




    /**
     * -1 lies outside 0, the 100-range and the 200-range used by the other permission numbers
     * here.
     */
    public static final long PRIV_FUNCTION_LOSS_CANCEL = -1;


    /**
     * 服务端单据类型转变APP本地单据类型，未列出的类型原样返回
     *
     * @param orderType
     * @return
     */
    public static int transferOrderTye(int orderType) {
        // Converts a server order type to a local one by reassigning the parameter. Traces: server
        // 1 becomes 3, 3 becomes 4, 4 becomes 1, 7 becomes 8, and 17 becomes 14. 0, 5, 6 and 9 to
        // 13 map to themselves. There is no default branch, so 2, 8, 14, 15, 18 or a negative
        // value fall through unchanged.
        switch (orderType) {
            case 0:
                orderType = 0;
                // Each break stops fall-through; without it, case 0 would run into case 1 and
                // return 3.
                break;
            case 1:
                orderType = 3;
                break;
            case 3:
                orderType = 4;
                break;
            case 4:
                // Server 4 and local 1 swap with server 1 and local 3, so refund and loss codes
                // must not be matched by raw number across the boundary.
                orderType = 1;
                break;
            case 5:
                orderType = 5;
                break;
            case 6:
                orderType = 6;
                break;
            case 7:
                // Server 7 always comes back as local 8, ORDER_TYPE_RECEIVABLE_ORDER.
                orderType = 8;
                break;
            case 9:
                orderType = 9;
                break;
            case 10:
                orderType = 10;
                break;
            case 11:
                orderType = 11;
                break;
            case 12:
                orderType = 12;
                break;
            case 13:
                orderType = 13;
                break;
            case 17:
                // Server 17 comes back as local 14, ORDER_TYPE_SALE_CHANGE_GOODS.
                orderType = 14;
                break;
        }

        // Returns the mapped code, or the input itself when no case matched.
        return orderType;
    }

    /**
     * APP本地单据类型转变服务端单据类型
     * <p/>
     * 注意：这里的退货单和销售退货单是有区别的
     *
     * @param type
     * @return
     */
    public static int transferOrderTypeToServer(int type) {
        // The initial 0 is always overwritten, because the default branch covers every value not
        // listed.
        int orderType = 0;
        switch (type) {
            case 0:
                orderType = 0;//销售单
                break;
            case 1:
                // Local 1 goes to server 4, the reverse of transferOrderTye's 4 to 1.
                orderType = 4;//销售退货单其实是退货单
                break;
            case 3:
                // Local 3 and 4 swap with server 1 and 3, mirroring cases 1 and 3 in
                // transferOrderTye.
                orderType = 1;//报损单
                break;
            case 4:
                orderType = 3;//进货单
                break;
            case 5:
                orderType = 5;//销售退货单
                break;
            case 6:
                orderType = 6;//调拨单
                break;
            case 7:
                // Both local 7 and local 8 go to server 7. Since transferOrderTye turns server 7
                // into local 8, a local 7 comes back as 8 after a round trip.
                orderType = 7;//退货所生成的应收款
                break;
            case 8:
                orderType = 7;//应付款
                break;
            case 9:
                orderType = 9;//收款单
                break;
            case 10:
                orderType = 10;//付款单
                break;
            case 11:
                orderType = 11;//开单预备单
                break;
            case 12:
                orderType = 12;//入库预备单
                break;
            case 13:
                orderType = 13;//采购退货单
                break;
            case 14:
                // Local 14 and local 17 both go to server 17, which transferOrderTye returns as
                // local 14. Local 17 therefore comes back as 14 after a round trip.
                orderType = 17;//调整单
                break;
            case 17:
                orderType = 17;  // 调整单
                break;
            default:
                // Unlisted local codes, such as 2, 15 and 18, are sent to the server unchanged.
                orderType = type;
        }

        return orderType;

    }

    /****************************************** 单据相关 **********************************************/

    /**
     * 单据类型 普通订单
     */
    public final static int ORDER_TYPE_NORMAL_ORDER = 0;
    /**
     * 单据类型 退单
     */
    public final static int ORDER_TYPE_REFUND_ORDER = 1;
    /**
     * 单据类型 损益单
     */
    public final static int ORDER_TYPE_LOSS_ORDER = 3;
    /**
     * 单据类型 进货单
     */
    public final static int ORDER_TYPE_PURCHASE_ORDER = 4;
    /**
     * 单据类型 销售退货单
     */
    public final static int ORDER_TYPE_SALE_TO_REFUND_ORDER = 5;
    /**
     * 单据类型 调拨单
     */
    public final static int ORDER_TYPE_ALLOCATE_WAREHOUSE_ORDER = 6;
    /**
     * 单据类型 应付款
     */
    public final static int ORDER_TYPE_PAYABLE_ORDER = 7;
    /**
     * 单据类型 应收款
     */
    public final static int ORDER_TYPE_RECEIVABLE_ORDER = 8;
    /**
     * 单据类型 收款单
     */
    public final static int ORDER_TYPE_COST_ORDER = 9;

    /**
     * 单据类型 付款单
     */
    public final static int ORDER_TYPE_INCOME_ORDER = 10;
    /**
     * 单据类型 开新单（预备单）
     */
    public final static int ORDER_TYPE_BILLING_PRE = 11;
    /**
     * 单据类型 进货单（预备单）
     */
    public final static int ORDER_TYPE_PURCHASE_PRE = 12;

    /**
     * 单据类型 采购退货单
     */
    public final static int ORDER_TYPE_PURCHASE_REFUND_ORDER = 13;
    /**
     * 单据类型 销售拿货
     */
    public final static int ORDER_TYPE_SALE_CHANGE_GOODS = 14;

    /**
     * 单据类型 进货拿货
     */
    public final static int ORDER_TYPE_PURCHASE_CHANGE_GOODS = 15;

    /**
     * 单据类型 调整单（盘点调整单）
     */
    public final static int ORDER_TYPE_STOCK_TAKING_ADJUST = 17;

    /**
     * 单据类型  拿货单
     */
    public final static int ORDER_TYPE_CHECK_OUT = 18;

    /** 现金流 **/

    /*** 无订单信息*/
    /**
     * 日期类型（用于账户余额统计）--日
     */
    public static final int PERIOD_TYPE_DAY = 1;
    /**
     * 日期类型（用于账户余额统计）--月
     */
    public static final int PERIOD_TYPE_MONTH = 2;

    /*** 开单类型 */
    /**
     * 进货，即入库，增加库存
     */
    public static final int FINANCE_TYPE_COST = 305;
    /**
     * 销售，即出库，减少库存
     */
    public static final int FINANCE_TYPE_INCOME = 208;

    /*** 经营类型 */
    /**
     * 卖货生成应收款的类型
     */
    public final static int COST_INCOME_OPERATE_TYPE_CUSTOMER = 0;
    /**
     * 进货生成应收款的类型
     */
    public final static int COST_INCOME_OPERATE_TYPE_SUPPLIER = 1;
    /**
     * 内部往来
     */
    public final static int COST_INCOME_OPERATE_TYPE_INNER = 2;

    /** 单据打印类型 */
    /*** 零售小票（热敏纸80mm）*/
    public static final int INVOICE_TYPE_THERMAL_RECEIPTS = 0;
    /*** 标准拷贝联单（80mm）*/
    public static final int INVOICE_TYPE_COPY_STANDARD_TRIPLICATE_FORM = 1;
    /*** 收据拷贝联单（80mm）*/
    public static final int INVOICE_TYPE_COPY_RECEIPTS_TRIPLICATE_FORM = 2;
    /*** A4纸三联单（210mm×297mm）*/
    public static final int INVOICE_TYPE_A4_TRIPLICATE_FORM = 3;

    /** 联系人状态 */
    /*** 正常 */
    public static final int CONTACT_TYPE_NORMAL = 0;
    /*** 客户 */
    public static final int CONTACT_TYPE_CUSTOMER = 1;
    /*** 供应商 */
    public static final int CONTACT_TYPE_SUPPLIER = 2;

    /** 成本计算方式 */
    /*** 加权平均法 */
    public static final int COST_KEEP_TYPE_WEIGHTED_AVERAGES = 1;
    /*** 手工指定法 */
    public static final int COST_KEEP_TYPE_MANUAL_DESIGNATION = 2;

    /*** 优化销售入口*/
    /*** 优化销售入口-草单未保存*/
    public static final int SALE_IMPROVE_BILLING_DRAFT_NOT_SAVED = 1;
    /*** 优化销售入口-草单已保存*/
    public static final int SALE_IMPROVE_BILLING_DRAFT_SAVED = 2;


    /** 预下单状态 */
    /*** 未付款 */
    public static final int PRE_ORDER_STATUS_NO_PAY = 0;
    /*** 已付款，无操作 */
    public static final int PRE_ORDER_STATUS_PAID_NO_ACTION = 1;
    /*** 已付款，已执行 */
    public static final int PRE_ORDER_STATUS_PAID_ACTING = 2;
    /*** 已付款，已完成 */
    public static final int PRE_ORDER_STATUS_PAID_FINISHED = 3;
    /*** 已付款，已强制完成 */
    public static final int PRE_ORDER_STATUS_PAID_FORCE_FINISHED = 4;
    /*** 取消 */
    public static final int PRE_ORDER_STATUS_PAID_CANCELED = 5;

    /**
     * ---------------连缀排序专用标识--------------------
     **/
    public static final String SORT_TYPE_ORDER_LIST_SALE_TIME = "sale_time";//开单时间正序
    /**
     * These ordering keys are plain field-style strings. sale_time and first_pay_time repeat the
     * TIME_CHOOSE_* values, so either constant produces the same request text.
     */
    public static final String SORT_TYPE_ORDER_LIST_FINISH_TIME = "finish_time";//完成时间正序
    public static final String SORT_TYPE_ORDER_LIST_FIRST_PAY_TIME = "first_pay_time";//首次经营时间正序
    public static final String SORT_TYPE_ORDER_LIST_TOTAL_PRICE = "total_price";//单据总额正序
    /**
     * The pinyin keys order by the name's pinyin initials rather than by the raw characters.
     */
    public static final String SORT_TYPE_ORDER_LIST_SUPPLIER_PY = "supplier_name_pinyin";//供应商名字的拼音首字母
    public static final String SORT_TYPE_ORDER_LIST_CUSTOMER_PY = "customer_name_pinyin";//客户名字的拼音首字母
    public static final String SORT_TYPE_ORDER_LIST_CANCEL_DT = "cancel_dt";//单据作废时间
    /**
     * "price" here is a separate key from total_price above; they order by different amounts.
     */
    public static final String SORT_TYPE_ORDER_LIST_PRICE = "price";//应收应付金额

}
