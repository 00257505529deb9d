/*
 * Answers yes/no access questions for UI code by looking up privilege flags held in a shared
 * cache. Almost every check calls getEnable with a privilege group type and a privilege id, and
 * getEnable scans the cached group list and returns the selected flag of the matching item,
 * falling back to false. A few checks decide from the stored basic user info and its role instead.
 * Two dispatchers, isOrderManagementPermissionOwned and isFunctionPermissionOwned, map integer
 * codes from callers onto these checks, with opposite defaults for codes they do not list. Nothing
 * is cached in this class, so each answer follows whatever the shared cache holds at call time.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;

import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.PrivGetResult;
import com.honeywell.wholesale.entity.PrivItem;
import com.honeywell.wholesale.entity_bean.CommonCache;

import java.util.ArrayList;

/**
 * Every member is static, so callers invoke the checks through the class name.
 */
public class PermissionControlUtil {
    public static boolean PERMISSION = true;

    /** 商品模块 */
    public static boolean isGoodsManagementPermissionOwned(Context context) {
        // Group type 1 holds most of the operation privileges used here; each group-1 check passes
        // 1 plus its own id, 100 in this case, and is true only if the cached group-1 list has an
        // item with that id whose selected flag is set.
        return getEnable(context, 1, 100);
    }

    /** 删除商品 */
    public static boolean isGoodsDeletePermissionOwned(Context context) {
        return getEnable(context, 1, 101);
    }

    /** 商品上下架 */
    public static boolean isGoodsShelveOffPermissionOwned(Context context) {
        return getEnable(context, 1, 102);
    }

    /** 库存管理 */
    public static boolean isInventoryManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 103);
    }

    /** 入库 */
    public static boolean isCheckInPermissionOwned(Context context) {
        return getEnable(context, 1, 104);
    }

    /** 销售 */
    public static boolean isSalePermissionOwned(Context context) {
        return getEnable(context, 1, 105);
    }

    /** 销售退货 */
    public static boolean isSaleGoodsReturnPermissionOwned(Context context) {
        // Id 107 belongs to sale returns, while 108 is used further down by
        // isCheckInGoodsReturnPermissionOwned, so the two return checks can differ for the same
        // user.
        return getEnable(context, 1, 107);
    }

    /** 调拨操作 */
    public static boolean isAllocationPermissionOwned(Context context) {
        return getEnable(context, 1, 109);
    }

    /** 对应付款权限 */
    public static boolean isPayablePermissionOwned(Context context) {
        return getEnable(context, 1, 111);
    }

    /** 对应收款权限 */
    public static boolean isReceivablePermissionOwned(Context context) {
        return getEnable(context, 1, 110);
    }

    //销售和订货收款
    public static boolean isSalePayPermissionOwned(Context context) {
        // This check and isBillingPayPermissionOwned both ask for id 112, so they always give the
        // same answer; changing the id in one leaves the other unchanged.
        return getEnable(context, 1, 112);
    }

    //开单收款（旧版开单即销售）
    public static boolean isBillingPayPermissionOwned(Context context) {
        return getEnable(context, 1, 112);
    }

    //收货 和到货收款
    public static boolean isCheckInPayPermissionOwned(Context context) {
        // Ids 113 to 117 split payment and credit for check-in and returns, so granting payment
        // does not imply granting credit.
        return getEnable(context, 1, 113);
    }

    //及时退货 和 退货到货收款
    public static boolean isGoodsReturnPayPermissionOwned(Context context) {
        return getEnable(context, 1, 114);
    }

    //销售和订货挂账
    public static boolean isSalePayOnCreditPermissionOwned(Context context) {
        return getEnable(context, 1, 115);
    }

    //收货和到货挂账
    public static boolean isCheckInPayOnCreditPermissionOwned(Context context) {
        return getEnable(context, 1, 116);
    }

    //及时退货 和 退货到货挂账
    public static boolean isGoodsReturnPayOnCreditPermissionOwned(Context context) {
        return getEnable(context, 1, 117);
    }

    //销售和订货单管理
    public static boolean isSaleManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 118);
    }

    // 销售和订货单作废
    public static boolean isSaleRevokePermissionOwned(Context context) {
        return getEnable(context, 1, 119);
    }

    //收货和到货单管理
    public static boolean isCheckInManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 120);
    }

    //收货和到货单作废
    public static boolean isCheckInRevokePermissionOwned(Context context) {
        return getEnable(context, 1, 121);
    }

    //及时退货和退货到货单管理
    public static boolean isGoodsReturnManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 122);
    }

    //及时退货和退货到货单作废
    public static boolean isGoodsReturnRevokePermissionOwned(Context context) {
        return getEnable(context, 1, 123);
    }

    //调拨单管理
    public static boolean isAllocationManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 124);
    }

    //调拨单和单据作废
    public static boolean isAllocationRevokePermissionOwned(Context context) {
        return getEnable(context, 1, 125);
    }

    //客户管理
    public static boolean isCustomerManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 126);
    }

    //客户添加
    public static boolean isCustomerAddPermissionOwned(Context context) {
        return getEnable(context, 1, 127);
    }

    //客户删除
    public static boolean isCustomerDeletePermissionOwned(Context context) {
        return getEnable(context, 1, 128);
    }

    //供应商管理
    public static boolean isSupplierManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 129);
    }

    //供应商添加
    public static boolean isSupplierAddPermissionOwned(Context context) {
        return getEnable(context, 1, 130);
    }

    //供应商删除
    public static boolean isSupplierDeletePermissionOwned(Context context) {
        return getEnable(context, 1, 131);
    }

    //多店铺
    public static boolean isShopManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 132);
    }

    //多仓库
    public static boolean isWarehouseManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 133);
    }

    //编辑账户
    public static boolean isAccountEditPermissionOwned(Context context) {
        return getEnable(context, 1, 134);
    }

    //切换店铺，仅限角色 0
    public static boolean isShopSwitchPermissionOwned(Context context) {
        // Decides by stored role rather than by the privilege cache: true only for role 0, and
        // false when no basic info is stored.
        BasicUserInfoBean info = PreferenceUtil.getUserBasicInfo(context);
        return info != null && info.getRole() == 0;

    }

    //员工管理
    public static boolean isEmployeeManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 136);
    }

    //单号管理
    public static boolean isAutoNoPermissionOwned(Context context) {
        return getEnable(context, 1, 137);
    }

    //单据设置
    public static boolean isBillingSettingPermissionOwned(Context context) {
        return getEnable(context, 1, 138);
    }

    //订单接收
    public static boolean isOrderReceivePermissionOwned(Context context) {
        return getEnable(context, 1, 139);
    }

    //商品类别
    public static boolean isGoodsCategoryPermissionOwned(Context context) {
        return getEnable(context, 1, 140);
    }

    //客户类别
    public static boolean isCustomerCategoryPermissionOwned(Context context) {
        // Category ids are not in declaration order: goods category is 140, while customer and
        // supplier categories are 145 and 146.
        return getEnable(context, 1, 145);
    }

    //供应商类别
    public static boolean isSupplierCategoryPermissionOwned(Context context) {
        return getEnable(context, 1, 146);
    }

    //打印机设置
    public static boolean isPrinterSettingPermissionOwned(Context context) {
        return getEnable(context, 1, 141);
    }

    //数据报表
    public static boolean isDataFormPermissionOwned(Context context) {
        return getEnable(context, 1, 142);
    }

    //应收账款
    public static boolean isReceivableManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 143);
    }

    //应付账款
    public static boolean isPayableManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 144);
    }

    //权限设置
    public static boolean isPermissionSettingPermissionOwned(Context context) {
        // The only check that asks group type 0; it is true only when a type-0 group holds an item
        // with id 0 that is selected.
        return getEnable(context, 0, 0);
    }

    //系统设置
    public static boolean isSystemSettingPermissionOwned(Context context) {
        // Id 151 sits between the pre-check-in ids (149, 150) and the stock-taking ids (152, 153).
        return getEnable(context, 1, 151);
    }

    //查看成本
    public static boolean isViewCostPermissionOwned(Context context) {
        // Group type 2 carries the viewing privileges; this check and isViewProfitPermissionOwned
        // share id 200, so cost and profit visibility are granted or refused together.
        return getEnable(context, 2, 200);
    }

    //查看利润
    public static boolean isViewProfitPermissionOwned(Context context) {
        return getEnable(context, 2, 200);
    }

    //查看库存售价
    public static boolean isViewStockPricePermissionOwned(Context context) {
        return getEnable(context, 2, 201);
    }

    //查看所有单据销售和订货
    public static boolean isViewAllSaleOrderFormPermissionOwned(Context context) {
        // Ids 202 to 208 each cover viewing every order of one kind, one id per order kind.
        return getEnable(context, 2, 202);
    }

    //查看所有单据收货和到货
    public static boolean isViewAllCheckInOrderFormPermissionOwned(Context context) {
        return getEnable(context, 2, 203);
    }

    //查看所有单据报损单
    public static boolean isViewAllLossOrderFormPermissionOwned(Context context) {
        return getEnable(context, 2, 204);
    }

    //查看所有单据及时退货和退货到货
    public static boolean isViewAllGoodsReturnOrderFormPermissionOwned(Context context) {
        return getEnable(context, 2, 205);
    }

    //查看所有单据应付款
    public static boolean isViewAllPayableOrderFormPermissionOwned(Context context) {
        return getEnable(context, 2, 206);
    }

    //查看所有单据应收款
    public static boolean isViewAllReceivableOrderFormPermissionOwned(Context context) {
        return getEnable(context, 2, 207);
    }

    //查看所有单据调拨单
    public static boolean isViewAllAllocationOrderFormPermissionOwned(Context context) {
        return getEnable(context, 2, 208);
    }

    //老板管理
    public static boolean isBossManagementPermissionOwned(Context context) {
        BasicUserInfoBean info = PreferenceUtil.getUserBasicInfo(context);
        if (info != null) {
            // The role name is compared without regard to case against a fixed name, and it is
            // read only when the role is not 0, because || stops at the first true operand.
            boolean bossRole= info.getRole() == 0
                    || info.getRoleName().equalsIgnoreCase("超级管理员");
            return bossRole;
        } else {
            return false;
        }
    }

    //级别管理
    public static boolean isRankManagementPermissionOwned(Context context) {

        // Shares its rule with isBossManagementPermissionOwned, so both checks always agree.
        return isBossManagementPermissionOwned(context);
    }

    /** 预订货 */
    public static boolean isSalePrePermissionOwned(Context context) {
        return getEnable(context, 1, 147);
    }

    /** 预订货管理 */
    public static boolean isSalePreManagementPermissionOwned(Context context) {
        // Management, revoke and pay for pre-orders all ask for id 148, so granting one grants all
        // three.
        return getEnable(context, 1, 148);
    }

    /** 预订货作废 */
    public static boolean isSalePreRevokePermissionOwned(Context context) {
        return getEnable(context, 1, 148);
    }

    /** 预订货收款 */
    public static boolean isSalePrePayPermissionOwned(Context context) {
        return getEnable(context, 1, 148);
    }

    /** 预到货 */
    public static boolean isCheckInPrePermissionOwned(Context context) {
        // Pre-check-in uses 149 for the operation itself and 150 for its management, revoke and
        // pay checks below.
        return getEnable(context, 1, 149);
    }

    /** 预到货管理 */
    public static boolean isCheckInPreManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 150);
    }

    /** 预到货作废 */
    public static boolean isCheckInPreRevokePermissionOwned(Context context) {
        return getEnable(context, 1, 150);
    }

    /** 预到货付款 */
    public static boolean isCheckInPrePayPermissionOwned(Context context) {
        return getEnable(context, 1, 150);
    }

    /** 库存盘点 */
    public static boolean isStockTakingPermissionOwned(Context context) {
        return getEnable(context, 1, 152);
    }

    /** 库存盘点管理 */
    public static boolean isStockTakingManagementPermissionOwned(Context context) {
        // Stock-taking management and revoke share id 153, while the operation itself uses 152.
        return getEnable(context, 1, 153);
    }

    /** 库存盘点作废 */
    public static boolean isStockTakingRevokePermissionOwned(Context context) {
        return getEnable(context, 1, 153);
    }

    /** 退货到货 */
    public static boolean isCheckInGoodsReturnPermissionOwned(Context context) {
        return getEnable(context, 1, 108);
    }

    /** 退货核单管理 */
    public static boolean isCheckInGoodsReturnManagementPermissionOwned(Context context) {
        // Management, revoke and pay for return check-in all map to id 154.
        return getEnable(context, 1, 154);
    }

    /** 退货核单作废 */
    public static boolean isCheckInGoodsReturnRevokePermissionOwned(Context context) {
        return getEnable(context, 1, 154);
    }

    /** 退货核单付款 */
    public static boolean isCheckInGoodsReturnPayPermissionOwned(Context context) {
        return getEnable(context, 1, 154);
    }

    /** 报损 */
    public static boolean isLossPermissionOwned(Context context) {
        // Loss reporting uses 106 for the operation and 155 for its management.
        return getEnable(context, 1, 106);
    }

    /** 报损管理 */
    public static boolean isLossManagementPermissionOwned(Context context) {
        return getEnable(context, 1, 155);
    }

    /** 报损作废 */
    public static boolean isLossRevokePermissionOwned(Context context) {
        // Asks for id -1 in group 1, so it is true only if the cache holds a selected group-1 item
        // with that exact id.
        return getEnable(context, 1,  -1);
    }

    /**
     * Core lookup behind most checks; it walks the cached groups in list order and returns the
     * selected flag of the first item whose id matches inside a group of the requested type. For
     * example, with groups [type 1: {100 selected, 101 not}], a request for (1, 101) returns
     * false, (1, 100) returns true, and (2, 200) finds no type-2 group and returns false.
     */
    public static boolean getEnable(Context context, long privType, long privId) {
        // The list is read from the shared cache on every call, so privilege changes stored there
        // take effect on the next check without any reset here.
        ArrayList<PrivGetResult> mPrivList = CommonCache.getInstance(context)
                .getmPriveGetList();
        // A missing or empty privilege list means no privileges are loaded, and every check that
        // goes through getEnable then answers false.
        if (mPrivList == null || mPrivList.size() == 0) {
            return false;
        }
        for (int i = 0; i < mPrivList.size(); i++) {
            // More than one group may carry the same type; when an id is not found in one, the
            // loop moves on to later groups of that type.
            if (mPrivList.get(i).privType == privType) {
                ArrayList<PrivItem> items = mPrivList.get(i).privItems;
                // A matching group with no items stops the search at once with false, even if a
                // later group of the same type holds the id.
                if (items == null || items.size() == 0) {
                    return false;
                } else {
                    for (PrivItem item : items) {
                        if (item.privId == privId) {
                            // The first match wins, so if an id appears twice only the earlier
                            // item's flag counts.
                            return item.selected;
                        }
                    }
                }
            }
        }
        // Reached when no group of the requested type contains the id, so unknown ids are refused.
        return false;
    }

    // orderType values are the verify list types
    public static boolean isOrderManagementPermissionOwned(Context context, int orderType) {
        // Starts false, so any orderType without a case below, such as 2, 9 or 10, is refused.
        boolean isOwned = false;
        switch (orderType) {
            case 0:
                isOwned = isSaleManagementPermissionOwned(context);
                break;
            case 1:
                isOwned = isCheckInManagementPermissionOwned(context);
                break;
            // Both 3 and 5 fall through to the same goods-return management check.
            case 3:
            case 5:
                isOwned = isGoodsReturnManagementPermissionOwned(context);
                break;
            case 6:
                isOwned = isAllocationManagementPermissionOwned(context);
                break;
            // Case 8 maps to receivable management and case 7 to payable management; the cases are
            // not in numeric order, so check the case labels rather than their position.
            case 8:
                isOwned = isReceivableManagementPermissionOwned(context);
                break;
            case 7:
                isOwned = isPayableManagementPermissionOwned(context);
                break;
            case 11:
                isOwned = isSalePreManagementPermissionOwned(context);
                break;
            case 12:
                isOwned = isCheckInPreManagementPermissionOwned(context);
                break;
            case 13:
                isOwned = isCheckInGoodsReturnManagementPermissionOwned(context);
                break;
            case 14:
                isOwned = isStockTakingManagementPermissionOwned(context);
                break;
            // Loss management (id 155) is mapped here, but loss revoke is not reachable through
            // this dispatcher.
            case 4:
                isOwned = isLossManagementPermissionOwned(context);
                break;
        }
        // Each case assigns once and breaks, so the result is exactly one check's answer or the
        // initial false.
        return isOwned;
    }

    // type values are navigation / management entry types; unknown types are allowed
    public static boolean isFunctionPermissionOwned(Context context, int type) {
        // Codes 21 to 29 and 33 to 36 reach operation checks, 41 to 56 reach management checks,
        // and 0 to 6 reach module checks; for example, type 21 gives isSalePermissionOwned, which
        // looks up group 1 id 105.
        if (21 == type) {
            return isSalePermissionOwned(context);
        } else if (22 == type) {
            return isCheckInPermissionOwned(context);
        } else if (26 == type) {
            return isSaleGoodsReturnPermissionOwned(context);
        } else if (27 == type) {
            return isAllocationPermissionOwned(context);
        } else if (28 == type) {
            return isReceivablePermissionOwned(context);
        } else if (29 == type) {
            return isPayablePermissionOwned(context);
        } else if (41 == type) {
            return isSaleManagementPermissionOwned(context);
        } else if (42 == type) {
            return isCheckInManagementPermissionOwned(context);
        } else if (43 == type) {
            return isGoodsReturnManagementPermissionOwned(context);
        } else if (46 == type) {
            return isAllocationManagementPermissionOwned(context);
        } else if (47 == type) {
            return isReceivableManagementPermissionOwned(context);
        } else if (48 == type) {
            return isPayableManagementPermissionOwned(context);
        } else if (0 == type) {
            return isGoodsManagementPermissionOwned(context);
        } else if (1 == type) {
            return isInventoryManagementPermissionOwned(context);
        } else if (2 == type) {
            return isCustomerManagementPermissionOwned(context);
        } else if (3 == type) {
            return isSupplierManagementPermissionOwned(context);
        } else if (4 == type) {
            return isShopManagementPermissionOwned(context);
        } else if (6 == type) {
            return isWarehouseManagementPermissionOwned(context);
        } else if (49 == type) {
            // Types 49 and 50 go through role-based checks rather than the privilege cache.
            return isBossManagementPermissionOwned(context);
        } else if (50 == type) {
            return isRankManagementPermissionOwned(context);
        } else if (34 == type) {
            return isCheckInPrePermissionOwned(context);
        } else if (54 == type) {
            return isCheckInPreManagementPermissionOwned(context);
        } else if (36 == type) {
            return isCheckInGoodsReturnPermissionOwned(context);
        } else if (56 == type) {
            return isCheckInGoodsReturnManagementPermissionOwned(context);
        } else if (33 == type) {
            return isSalePrePermissionOwned(context);
        } else if (53 == type) {
            return isSalePreManagementPermissionOwned(context);
        } else if (25 == type) {
            return isLossPermissionOwned(context);
        } else if (45 == type) {
            return isLossManagementPermissionOwned(context);
        } else if (30 == type) {
            return isStockTakingPermissionOwned(context);
        } else if (55 == type) {
            return isStockTakingManagementPermissionOwned(context);
        }
        // Unlike the order dispatcher, an unlisted type such as 5 or 99 is allowed, so a new entry
        // type is visible to everyone until a branch is added for it.
        return true;
    }
}
