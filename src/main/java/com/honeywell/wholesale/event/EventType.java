/*
 * Collects int codes for app events, such as refreshing lists by order state, printer pairing and
 * fast billing, as the note above each constant says.
 */
package com.honeywell.wholesale.event;

/**
 * Codes run from 100 to 114 with no gap or repeat; a new code needs a value not yet used here,
 * since receivers can only tell these events apart by the number.
 */
public class EventType {

    //价目表中显示草稿状态
    public static final int EVENT_TYPE_REFRESH_DRAFT = 100;

    //价目表中显示未完成状态
    public static final int EVENT_TYPE_REFRESH_UNCOMPLETED = 101;

    //价目表中显示已完成状态
    public static final int EVENT_TYPE_REFRESH_COMPLETED = 102;

    //价目表中显示已取消状态
    public static final int EVENT_TYPE_REFRESH_CANCEL = 103;

    //价目表中显示全部
    public static final int EVENT_TYPE_REFRESH_ALL = 104;

    //刷新库存
    public static final int EVENT_TYPE_REFRESH_INVENTORY = 105;

    //刷新商品列表
    public static final int EVENT_TYPE_REFRESH_GOODS_LIST = 106;

    //商品列表item刷新
    public static final int EVENT_TYPE_UPDATE_GOODS_LIST = 107;

    // 商品编辑主界面，更新价格区间
    public static final int EVENT_TYPE_UPDATE_PRIVE = 108;

    // 更新分类值列表
    public static final int EVENT_TYPE_UPDATE_CATEGORY = 109;

    // 普通打印已连接、连接断开
    public static final int EVENT_TYPE_PRINTER_BOND_STATE_CHANGED = 110;

    // 显示配对弹窗
    public static final int EVENT_TYPE_PRINTER_PAIRING_REQUEST = 111;

    //隐藏草稿按钮
    public static final int EVENT_TYPE_HIDE_DRAFT_BTN = 112;

    //刷新成本和营业收入相关列表
    public static final int EVENT_TYPE_REFRESH_COST_INCOME_LIST = 113;

    // 快速开单使用新的UAT接口
    public static final int EVENT_TYPE_FAST_BILLING_NEW_UAT = 114;


}
