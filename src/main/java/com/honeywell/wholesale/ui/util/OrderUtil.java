/*
 * Decides, from an integer order type, which quantity, stock and price fields of goods, SKU,
 * warehouse and batch beans are read or written, and formats those values into display strings.
 * Small predicates such as isBilling, needShowMultiUnit and the needCalculate family choose each
 * branch, and the getters, setters and generate formatters all route through them, so changing one
 * predicate changes every method that tests it. All members are static and the class keeps no
 * state; values come from the beans passed in, and the money tag comes from CommonCache. Most
 * getters give 0, false or an empty string for a null bean, but the stock-message builders and
 * several formatters read nested units without a null check.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;

import java.util.HashMap;
import java.util.List;

/**
 * 出入库相关util.
 */
public class OrderUtil {

    /**
     * Order type codes, passed as the int type argument to the methods below. Each method compares
     * against these exact values, so a code outside the sets a method tests falls to its default
     * branch, which is 0, false, an empty string or no write.
     */
    public static final int TYPE_SALE = 0;
    public static final int TYPE_CHECKIN = 1;
    /**
     * 销售退货时的类型 {@link #TYPE_SALE}
     */
    public static final int TYPE_SALE_DIRECT_GOODS_RETURN = 3;
    /**
     * TYPE_LOSS and TYPE_ALLOCATION are priced at cost and counted in master units. Allocation
     * also switches stock reads to checkout-warehouse totals in the goods and SKU getters.
     */
    public static final int TYPE_LOSS = 4;
    public static final int TYPE_ALLOCATION = 6;
    /**
     * No predicate in this class tests the payment, receipt, cost or income codes, so passing them
     * gives the default result of every method that switches on type.
     */
    public static final int TYPE_PAY = 7;
    public static final int TYPE_RECEIVE = 8;
    public static final int TYPE_COST = 9;
    public static final int TYPE_INCOME = 10;


    /**
     * Pre-order codes. TYPE_SALE_PRE is grouped with TYPE_SALE by isBilling and the sale
     * predicates, and TYPE_CHECKIN_PRE is grouped with TYPE_CHECKIN by isCheckIn and the
     * stock-price predicates. However, isBilling2, isCheckIn2, needAddNewBatch and
     * showBatchSelector leave them out.
     */
    public static final int TYPE_SALE_PRE = 11;
    public static final int TYPE_CHECKIN_PRE = 12;

    /**
     * 采购退货{@link #TYPE_CHECKIN}
     */
    public static final int TYPE_CHECK_IN_GOODS_RETURN = 13;
    /**
     * 盘点
     */
    public static final int TYPE_STOCK_TAKING = 14;

    /**
     * 零售销售退货状态.
     */
    public static final int TYPE_SALE_GOODS_RETURN = 5;

    /**
     * 销售单已支付.
     */
    public static final int PAY_STATUS_SETTLED = 5;
    /**
     * 销售单已记账.需要显示待付款金额,但是允许用可以零售退货.
     * {@link #needShowSalePrice(int)}
     */
    public static final int PAY_STATUS_ON_CREDIT = 4;
    /**
     * Payment status codes overlap the type codes numerically: PAY_STATUS_SETTLED is 5, the same
     * as TYPE_SALE_GOODS_RETURN. A status passed where a type is expected would therefore be read
     * as that type.
     */
    public static final int PAY_STATUS_NO_PAY = 0;
    /**
     * 应收应付款页面合并显示,然后根据收款状态来确定过滤数据源
     */
    public static final int DEBT_PAGE_ONE = 1;
    public static final int DEBT_PAGE_TWO = 2;

    /**
     * 0待收待付 1已收/付款
     */
    public static final int DEBT_OFF_LINE = 0;
    public static final int DEBT_ON_CREDIT = 1;
    public static final int DEBT_PARTER_CREDIT = 2;

    /**
     * 0应收款  1应付款
     */
    public static final int ORDER_PAY_FLAG_RECEIVABLE = 0;
    public static final int ORDER_PAY_FLAG_PAYABLE = 1;

    /**
     * 客供货交易单
     */
    public static final int DEBT_CUSTOMER_TYPE = 11;

    /**
     * 供应商供货交易类
     */
    public static final int DEBT_SUPPLIER_TYPE = 12;
    public static final int SUB_TYPE_CUSTOMER = 0;
    public static final int SUB_TYPE_SUPPLER = 1;

    /**
     * Order lifecycle codes, turned into localized labels by getOrderStatus.
     */
    public static final int ORDER_STATUS_DRAFT = 0;
    public static final int ORDER_STATUS_UNCOMPLETED = 1;
    public static final int ORDER_STATUS_COMPLETED = 2;
    public static final int ORDER_STATUS_REVOKE = 3;


    /**
     * Each of the four ORDER_STATUS values maps to a string resource. Any other code, for example
     * 7, gives an empty string rather than throwing.
     */
    public static String getOrderStatus(Context context, int orderStatus) {
        if (orderStatus == ORDER_STATUS_DRAFT) {
            return context.getString(R.string.ws_draft);
        }
        if (orderStatus == ORDER_STATUS_UNCOMPLETED) {
            return context.getString(R.string.ws_order_unpay);
        }
        if (orderStatus == ORDER_STATUS_COMPLETED) {
            return context.getString(R.string.ws_order_paid);
        }
        if (orderStatus == ORDER_STATUS_REVOKE) {
            return context.getString(R.string.ws_revoked);
        }
        return "";
    }

    /**
     * Goods-return progress codes. ALL is 1 and PART is 2, so code must compare against the
     * constants and not assume that a larger value means more was returned.
     */
    public final static int GOODS_RETURN_STATUS_NONE = 0;
    public final static int GOODS_RETURN_STATUS_PART = 2;
    public final static int GOODS_RETURN_STATUS_ALL = 1;

    /**
     * For sale, sale pre-order and direct sale return, the quantity is read in the actual sale
     * unit; every other type reads the master-unit actual quantity. A null bean gives 0.
     */
    public static double getGoodsTotalActualSaleMasterQuantity(GoodsSelectorItemBean bean
            , int type) {
        if (bean != null) {
            if (isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN) {
                return bean.getTotalAcutalSaleUnitQuantity();
            } else {
                return bean.getTotalMasterUnitActualQuantity();
            }
        }
        return 0;
    }

    /**
     * Allocation is tested before the sale check, so it reads checkout-warehouse stock even though
     * it is not a billing type. Sale-side types and direct return read stock converted to the
     * actual sale unit; all others read the master-unit stock total.
     */
    public static double getGoodsTotalActualSaleUnitStockQuantity(GoodsSelectorItemBean item
            , int type) {
        if (item != null) {
            if (type == TYPE_ALLOCATION) {
                return item.getTotalCheckoutWarehouseStockQuantity();
            }
            if (isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN) {
                return item.getTotalActualSaleUnitStockQuantity();
            } else {
                return item.getTotalStockQuantity();
            }
        }
        return 0;
    }

    /**
     * Concatenates the master-unit stock figure with the master unit name, with no space between
     * them. For sale-side types and direct return, when the item has a fixed conversion, it
     * appends " (", the stock in the actual sale unit, that unit's name and ")". The quantity
     * helper returns 0 for a null item, but item is then dereferenced for its unit name, so a null
     * item throws here.
     */
    public static String getGoodsTotalStockQuantityMessage(GoodsSelectorItemBean item, int type) {
        String stockInfo = DecimalFormatUtil.formatFloatNumber(
                getGoodsTotalMasterUnitStockQuantity(item, type)) + item.getMasterUnitName();
        if ((isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN)) {
            if (item.hasActualSaleUnitFixedConversion()) {
                stockInfo += " (" + DecimalFormatUtil.formatFloatNumber(item
                        .getTotalActualSaleUnitStockQuantity())
                        + item.getActualSaleUnitName() + ")";
            }
        }
        return stockInfo;
    }

    /**
     * Same layout as the goods message, built from the SKU. The master figure comes from
     * getSkuTotalMasterUnitStockQuantity, so allocation shows checkout-warehouse stock.
     */
    public static String getSkuTotalStockQuantityMessage(SkuBean sku, int type) {
        String stockInfo = DecimalFormatUtil.formatFloatNumber(getSkuTotalMasterUnitStockQuantity(sku, type)) + sku.getMasterUnitName();
        if ((isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN)) {
            if (sku.hasActualSaleUnitFixedConversion()) {
                stockInfo += " (" + DecimalFormatUtil.formatFloatNumber(sku
                        .getTotalActualSaleUnitStockQuantity())
                        + sku.getActualSaleUnitName() + ")";
            }
        }
        return stockInfo;
    }

    /**
     * Unlike the goods variant, TYPE_SALE_DIRECT_GOODS_RETURN is not grouped with the sale types
     * here. It reads the master-unit stock total.
     */
    public static double getSkuTotalActualSaleUnitStockQuantity(SkuBean sku, int type) {
        if (sku != null) {
            if (type == TYPE_ALLOCATION) {
                return sku.getTotalCheckoutWarehouseStockQuantity();
            }
            if (isBilling(type)) {
                return sku.getTotalActualSaleUnitStockQuantity();
            } else {
                return sku.getTotalStockQuantity();
            }
        }
        return 0;
    }

    /**
     * Allocation reads the warehouse's checkout batch stock total. Sale and sale pre-order read
     * stock in the actual sale unit. Everything else, including direct sale return, reads the
     * master-unit stock total.
     */
    public static double getWarehouseTotalActualSaleUnitStockQuantity(WarehouseBean warehouseBean
            , int type) {
        if (warehouseBean != null) {
            if (type == TYPE_ALLOCATION) {
                return warehouseBean.getTotalCheckoutBatchStockQuantity();
            }
            if (isBilling(type)) {
                return warehouseBean.getTotalActualSaleUnitStockQuantity();
            } else {
                return warehouseBean.getTotalStockQuantity();
            }
        }
        return 0;
    }

    /**
     * Chooses which stored total price to return. Sale, sale pre-order, loss and direct return use
     * the sale-master total; both check-in codes use the check-in total; retail sale return uses
     * the goods-return total. Allocation, stock taking, purchase return and the payment codes give
     * 0.
     */
    public static double getGoodsTotalSaleMasterPrice(GoodsSelectorItemBean goods
            , int type) {
        if (goods != null) {
            if (isBilling(type) || type == TYPE_LOSS || type == TYPE_SALE_DIRECT_GOODS_RETURN) {
                return goods.getTotalSaleMasterPrice();
            } else if (type == TYPE_CHECKIN || type == TYPE_CHECKIN_PRE) {
                return goods.getTotalCheckInPrice();
            } else if (type == TYPE_SALE_GOODS_RETURN) {
                return goods.getTotalSaleMasterGoodsReturnPrice();
            }
        }
        return 0;
    }

    /**
     * Applies only to sale and sale pre-order; every other type, and a null bean, gives 0.
     */
    public static double getGoodsTotalSaleMasterDiscardOddmentPrice(GoodsSelectorItemBean goodsSelectorItemBean, int type) {
        if (goodsSelectorItemBean != null && isBilling(type)) {
            return goodsSelectorItemBean.getTotalSaleMasterDiscardOddmentPrice();
        }
        return 0;
    }

    /**
     * Allocation returns the master-unit actual quantity before the sale check. Sale-side types
     * and direct return read the actual sale unit quantity. The default branch also reads the
     * master-unit actual quantity, so allocation gets the same value it would get by falling
     * through.
     */
    public static double getSkuTotalActualSaleUnitQuantity(SkuBean sku, int type) {
        if (sku != null) {
            if (type == TYPE_ALLOCATION) {
                return sku.getTotalMasterUnitActualQuantity();
            }
            if (isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN) {
                return sku.getTotalActualSaleUnitActualQuantity();
            } else {
                return sku.getTotalMasterUnitActualQuantity();
            }
        }
        return 0;
    }

    /**
     * Warehouse counterpart of getSkuTotalActualSaleUnitQuantity, with the same three branches.
     * The allocation branch and the default branch read the same master-unit field.
     */
    public static double getWarehouseTotalActualSaleUnitQuantity(WarehouseBean warehouseBean
            , int type) {
        if (warehouseBean != null) {
            if (type == TYPE_ALLOCATION) {
                return warehouseBean.getTotalMasterUnitActualQuantity();
            }
            if (isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN) {
                return warehouseBean.getTotalActualSaleUnitActualQuantity();
            } else {
                return warehouseBean.getTotalMasterUnitActualQuantity();
            }
        }
        return 0;
    }

    /**
     * 零售结算的时候隐藏了现存量.这里不显示密度基本单位的库存
     */
    public static boolean isShowStock(int type) {
        // True for sale, sale pre-order, loss and allocation only. Check-ins, every return type
        // and stock taking give false.
        return isBilling(type) || type == TYPE_LOSS || (type == TYPE_ALLOCATION);
    }

    /**
     * Writes the entered number into the field the matching getter reads: the sale-unit setter for
     * sale-side types and direct return, and the master-unit setter otherwise. The allocation
     * branch and the default branch call the same setter.
     */
    public static void setSingleWarehoueActualSaleUnitQuantity(SkuBean skuBean, int type
            , double number) {
        if (skuBean != null) {
            if (type == TYPE_ALLOCATION) {
                skuBean.setSingleWarehoueMasterUnitActualQuantity(number);
            } else if (isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN) {
                skuBean.setSingleWarehoueActualSaleMasterUnitActualQuantity(number);
            } else {
                skuBean.setSingleWarehoueMasterUnitActualQuantity(number);
            }
        }
    }

    /**
     * Same routing as the SKU setter, applied to a warehouse bean.
     */
    public static void setSingleBatchActualSaleUnitQuantity(WarehouseBean item, int type
            , double number) {
        if (item != null) {
            if (type == TYPE_ALLOCATION) {
                item.setSingleWarehoueMasterUnitActualQuantity(number);
            } else if (isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN) {
                item.setSingleWarehoueActualSaleMasterUnitActualQuantity(number);
            } else {
                item.setSingleWarehoueMasterUnitActualQuantity(number);
            }
        }
    }

    /**
     * Builds the money tag, the sale master unit's actual sale price, " X ", the total sale master
     * quantity, a space and the unit name. When the master unit is not the actual sale unit, the
     * master-unit total and master unit name follow in brackets. Only sku is null-checked, so a
     * null sale master unit throws. The main quantity goes through doubleTrans and the bracketed
     * one through formatFloatNumber, so the two figures may be formatted differently.
     */
    public static String generateSkuPriceQuantity(SkuBean sku) {
        if (sku == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        priceQuantity.append(CommonCache.getMoneyTag());
        priceQuantity.append(DecimalFormatUtil.formatFloatNumber(sku.getSaleMasterUnit()
                .getActualSalePrice()));
        priceQuantity.append(" X ");
        priceQuantity.append(DecimalFormatUtil.doubleTrans(sku.getTotalSaleMasterQuantity()));
        priceQuantity.append(" ");
        priceQuantity.append(sku.getSaleMasterUnit().getName());
        if (!sku.isMasterUnitIsActualSaleUnit()) {
            priceQuantity.append(" (");
            priceQuantity.append(DecimalFormatUtil.formatFloatNumber(sku.getTotalMasterQuantity()));
            priceQuantity.append(sku.getMasterUnit().getName());
            priceQuantity.append(")");
        }
        return priceQuantity.toString();
    }

    /**
     * Return-price counterpart of generateSkuPriceQuantity. It uses the sale master unit's current
     * return price times the billing return quantity. The bracket shows the sale assistant unit's
     * return quantity and name, not the master unit's.
     */
    public static String generateSkuPriceQuantityBillingGoodsReturn(SkuBean billSku) {
        if (billSku == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        priceQuantity.append(CommonCache.getMoneyTag());
        priceQuantity.append(DecimalFormatUtil.formatFloatNumber(billSku.getSaleMasterUnit().getCurrentGoodsReturnPrice()));
        priceQuantity.append(" X ");
        priceQuantity.append(DecimalFormatUtil.doubleTrans(billSku.getTotalSaleMasterBillingGoodsReturnQuantity()));
        priceQuantity.append(" ");
        priceQuantity.append(billSku.getSaleMasterUnit().getName());
        if (!billSku.isMasterUnitIsActualSaleUnit()) {
            priceQuantity.append(" (");
            priceQuantity.append(DecimalFormatUtil.formatFloatNumber(billSku.getTotalSaleAssistantBillingGoodsReturnQuantity()));
            priceQuantity.append(billSku.getSaleAssistantUnit().getName());
            priceQuantity.append(")");
        }
        return priceQuantity.toString();
    }

    /**
     * The price, quantity and unit name all come from the master unit.
     */
    public static String generateSkuCheckInPriceQuantity(SkuBean sku) {
        // Unlike the sale formatters, no bracketed second unit is ever appended. The price is the
        // master unit's actual stock price, not a sale price.
        if (sku == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        priceQuantity.append(CommonCache.getMoneyTag());
        priceQuantity.append(DecimalFormatUtil.formatFloatNumber(sku.getMasterUnit()
                .getActualStockPrice()));
        priceQuantity.append(" X ");
        priceQuantity.append(DecimalFormatUtil.doubleTrans(sku.getTotalMasterQuantity()));
        priceQuantity.append(" ");
        priceQuantity.append(sku.getMasterUnit().getName());
        return priceQuantity.toString();
    }

    /**
     * Uses the warehouse master unit's actual sale price and actual quantity, with no second unit.
     * The master unit is not null-checked.
     */
    public static String generateWarehouseSalePriceQuantity(WarehouseBean warehouse) {
        if (warehouse == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        UnitBean unitBean = warehouse.getMasterUnit();
        priceQuantity.append(CommonCache.getMoneyTag());
        priceQuantity.append(DecimalFormatUtil.formatFloatNumber(unitBean.getActualSalePrice()));
        priceQuantity.append(" X ");
        priceQuantity.append(DecimalFormatUtil.doubleTrans(unitBean.getActualQuantity()));
        priceQuantity.append(" ");
        priceQuantity.append(unitBean.getName());
        return priceQuantity.toString();
    }

    /**
     * Same shape as generateWarehouseSalePriceQuantity, with the master unit's cost price in place
     * of its sale price.
     */
    public static String generateWarehouseCostPriceQuantity(WarehouseBean warehouse) {
        if (warehouse == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        UnitBean unitBean = warehouse.getMasterUnit();
        priceQuantity.append(CommonCache.getMoneyTag());
        priceQuantity.append(DecimalFormatUtil.formatFloatNumber(unitBean.getCostPrice()));
        priceQuantity.append(" X ");
        priceQuantity.append(DecimalFormatUtil.doubleTrans(unitBean.getActualQuantity()));
        priceQuantity.append(" ");
        priceQuantity.append(unitBean.getName());
        return priceQuantity.toString();
    }

    /**
     * Quantity and unit name only; no money tag and no price.
     */
    public static String generateWarehouseQuantity(WarehouseBean warehouse) {
        if (warehouse == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        UnitBean unitBean = warehouse.getMasterUnit();
        priceQuantity.append(DecimalFormatUtil.doubleTrans(unitBean.getActualQuantity()));
        priceQuantity.append(" ");
        priceQuantity.append(unitBean.getName());
        return priceQuantity.toString();
    }

    /**
     * Unlike the other warehouse formatters, both units are null-checked. A missing sale master
     * unit leaves the main part empty, and a missing assistant unit drops the bracket. So the
     * result can start with " (" or be an empty string.
     */
    public static String generateWarehousePriceQuantity(WarehouseBean warehouse) {
        if (warehouse == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        UnitBean unitBean = warehouse.getSaleMasterUnit();
        if (unitBean != null) {
            priceQuantity.append(CommonCache.getMoneyTag());
            priceQuantity.append(DecimalFormatUtil.formatFloatNumber(unitBean.getActualSalePrice()));
            priceQuantity.append(" X ");
            priceQuantity.append(DecimalFormatUtil.doubleTrans(unitBean.getActualQuantity()));
            priceQuantity.append(" ");
            priceQuantity.append(unitBean.getName());
        }
        if (!warehouse.isMasterUnitIsActualSaleUnit()) {
            unitBean = warehouse.getSaleAssistantUnit();
            if (unitBean != null) {
                priceQuantity.append(" (");
                priceQuantity.append(DecimalFormatUtil.formatFloatNumber(unitBean.getActualQuantity()));
                priceQuantity.append(unitBean.getName());
                priceQuantity.append(")");
            }
        }
        return priceQuantity.toString();
    }

    /**
     * Takes the return price and return quantity from the sale master unit, and puts the assistant
     * unit's return quantity in brackets when the master unit is not the actual sale unit. Neither
     * unit is null-checked.
     */
    public static String generateWarehousePriceQuantityBillingGoodsReturn(WarehouseBean item) {
        if (item == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        UnitBean unitBean = item.getSaleMasterUnit();
        priceQuantity.append(CommonCache.getMoneyTag());
        priceQuantity.append(DecimalFormatUtil.formatFloatNumber(unitBean.getCurrentGoodsReturnPrice()));
        priceQuantity.append(" X ");
        priceQuantity.append(DecimalFormatUtil.doubleTrans(unitBean.getCurrentGoodsReturnQuantity()));
        priceQuantity.append(" ");
        priceQuantity.append(unitBean.getName());
        if (!item.isMasterUnitIsActualSaleUnit()) {
            unitBean = item.getSaleAssistantUnit();
            priceQuantity.append(" (");
            priceQuantity.append(DecimalFormatUtil.formatFloatNumber(unitBean.getCurrentGoodsReturnQuantity()));
            priceQuantity.append(unitBean.getName());
            priceQuantity.append(")");
        }
        return priceQuantity.toString();
    }

    /**
     * Sale master unit price times its actual quantity, without the bracketed assistant unit that
     * generateWarehousePriceQuantity adds.
     */
    public static String generateSaleMasterUnitWarehousePriceQuantity(WarehouseBean warehouse) {
        if (warehouse == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        UnitBean masterUnit = warehouse.getSaleMasterUnit();
        priceQuantity.append(CommonCache.getMoneyTag());
        priceQuantity.append(DecimalFormatUtil.formatFloatNumber(masterUnit.getActualSalePrice()));
        priceQuantity.append(" X ");
        priceQuantity.append(DecimalFormatUtil.doubleTrans(masterUnit.getActualQuantity()));
        priceQuantity.append(" ");
        priceQuantity.append(masterUnit.getName());
        return priceQuantity.toString();
    }

    /**
     * Returns {line count, total quantity}. ret[0] is the list size with null entries included,
     * and ret[1] sums only the non-null items. An empty or null list gives {0, 0}. Example: a
     * check-in with goods of 3 and 4.5 master units gives {2, 7.5}.
     */
    public static double[] getDetailQuantity(List<GoodsSelectorItemBean> allocationGoods, int type) {
        double[] ret = {0, 0};
        if (allocationGoods != null && allocationGoods.size() > 0) {
            int size = allocationGoods.size();
            ret[0] = size;
            for (int i = 0; i < size; i++) {
                GoodsSelectorItemBean goodsItem = allocationGoods.get(i);
                if (goodsItem != null) {
                    // The helper already makes the same type test, so both arms give the same
                    // value the helper would return for this item.
                    if (isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN) {
                        ret[1] += getGoodsTotalActualSaleMasterQuantity(goodsItem, type);
                    } else {
                        ret[1] += goodsItem.getTotalMasterUnitActualQuantity();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Same pair as getDetailQuantity, but summing master-unit current return quantities. Items
     * whose return quantity is exactly 0 are taken off the count, while null entries still count.
     * Example: three items returning 2, 0 and 1 give {2, 3}.
     */
    public static double[] getDetailQuantityBillingGoodsReturn(List<GoodsSelectorItemBean> allocationGoods) {
        double[] ret = {0, 0};
        if (allocationGoods != null && allocationGoods.size() > 0) {
            int size = allocationGoods.size();
            ret[0] = size;
            for (int i = 0; i < size; i++) {
                GoodsSelectorItemBean goodsItem = allocationGoods.get(i);
                if (goodsItem != null) {
                    ret[1] += goodsItem.getTotalMasterUnitCurrentGoodsReturnQuantity();
                    // 没有退货数量的商品不计入商品数
                    if (goodsItem.getTotalMasterUnitCurrentGoodsReturnQuantity() == 0) {
                        ret[0]--;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Builds the text as goods count, tip1, total quantity and tip2, with each number padded by a
     * space on both sides, and colours the two numbers with the price colour. The padded strings
     * are the map keys given to setPartText, so when both numbers format to the same text the map
     * holds a single key. Resources are resolved from the application context.
     */
    public static void setPartColorTextViewValue(PartColorTextView partColorTextView
            , double goodsSize, double num) {
        if (partColorTextView != null) {
            Context context = partColorTextView.getContext().getApplicationContext();
            String ws_divider = context.getString(R.string.ws_goods_total_count_tip1);
            String quantityStr = context.getString(R.string.ws_goods_total_count_tip2);
            String strGoodNum = " " + DecimalFormatUtil.formatFloatNumber(goodsSize) + " ";
            String strTotalNum = " " + DecimalFormatUtil.formatFloatNumber(num) + " ";
            String quantityTip = strGoodNum + ws_divider + strTotalNum + quantityStr;
            int defaultColor = ContextCompat.getColor(context, R.color.ws_text_default);
            int colorToGo = ContextCompat.getColor(context, R.color.ws_text_price_color);
            HashMap<String, Integer> doColors = new HashMap<>();
            doColors.put(strGoodNum, colorToGo);
            doColors.put(strTotalNum, colorToGo);
            partColorTextView.setPartText(quantityTip, doColors, defaultColor);
        }
    }

    /**
     * For allocation, asks whether the goods span several checkout warehouses; every other type
     * asks about warehouses in general. A null bean gives false.
     */
    public static boolean isGoodsMultiWarehouse(GoodsSelectorItemBean goods
            , int type) {
        if (goods != null) {
            if (type == TYPE_ALLOCATION) {
                return goods.isMultiCheckoutWarehouse();
            } else {
                return goods.isMultiWarehouse();
            }
        }
        return false;
    }

    /**
     * SKU counterpart of isGoodsMultiWarehouse, with the same branches.
     */
    public static boolean isSkuMultiWarehouse(SkuBean sku, int type) {
        if (sku != null) {
            if (type == TYPE_ALLOCATION) {
                return sku.isMultiCheckoutWarehouse();
            } else {
                return sku.isMultiWarehouse();
            }
        }
        return false;
    }

    /**
     * Formats the pair from getDetailQuantity as count, allocation-quantity text, total, then the
     * piece-count text. A null context gives an empty string. The length check always passes,
     * because that overload returns a two-element array for every input.
     */
    public static String getDetailQuantity(Context context, List<GoodsSelectorItemBean> allocationGoods, int type) {
        String detail = "";
        if (context != null) {
            double[] ret = getDetailQuantity(allocationGoods, type);
            if (ret != null && ret.length == 2) {
                detail = DecimalFormatUtil.formatFloatNumber(ret[0])
                        + context.getString(R.string.ws_allocation_quantity_text)
                        + DecimalFormatUtil.formatFloatNumber(ret[1])
                        + context.getString(R.string.ws_allocation_list_jian);
            }
        }
        return detail;
    }

    /**
     * Joins the goods name, default SKU name, default batch name and goods number with single
     * spaces. The default SKU and default batch are not null-checked.
     */
    public static String getGoodsSkuBatchName(GoodsSelectorItemBean bean) {
        if (bean != null) {
            return bean.getName() + " " + bean.getDefaultSkuBean().getName() + " " +
                    bean.getDefaultBatchBean().getBatchName()
                    + " " + bean.getGoodsNumber();
        }
        return "";
    }

    /**
     * 是否出库单据.该类型单据的库存由我方掌控.
     * <p>
     * 入库的单据 采购,采购定金,零售退货.结果都是增加单位库存.
     *
     * @param type
     * @return
     */

    public static boolean isBilling(int type) {
        // Only sale and sale pre-order count as billing. The many sale-side branches elsewhere add
        // TYPE_SALE_DIRECT_GOODS_RETURN explicitly because this predicate does not include it.
        return (type == TYPE_SALE || TYPE_SALE_PRE == type);
    }

    /**
     * Strict form: TYPE_SALE only, without the pre-order.
     */
    public static boolean isBilling2(int type) {
        return type == TYPE_SALE;
    }

    /**
     * Both check-in codes; isCheckIn2 is the strict form without the pre-order.
     */
    public static boolean isCheckIn(int type) {
        return (TYPE_CHECKIN == type || TYPE_CHECKIN_PRE == type);
    }

    public static boolean isCheckIn2(int type) {
        return TYPE_CHECKIN == type;
    }

    /**
     * Loss and allocation only. needHidePrice also includes stock taking, so the two predicates
     * are not interchangeable.
     */
    public static boolean isHidePrice(int type) {
        return (type == TYPE_LOSS || type == TYPE_ALLOCATION);
    }

    /**
     * Not the exact complement of isShowStock. Stock taking, purchase return and the payment codes
     * are false in both.
     */
    public static boolean isHideStock(int type) {
        return (type == TYPE_CHECKIN || type == TYPE_CHECKIN_PRE || type == TYPE_SALE_DIRECT_GOODS_RETURN || type == TYPE_SALE_GOODS_RETURN);
    }

    /**
     * Direct and retail sale returns; purchase return is not included.
     */
    public static boolean isSaleGoodsReturn(int type) {
        return (TYPE_SALE_DIRECT_GOODS_RETURN == type || TYPE_SALE_GOODS_RETURN == type);
    }

    /**
     * 是否需要自动生成新的批次.
     * <p>
     * 销售退货
     * 零售退货
     * 采购单
     *
     * @param type
     * @return
     */
    public static boolean needAddNewBatch(int type) {
        // The check-in pre-order is left out, so this answers true only for a confirmed check-in
        // or either sale return.
        return (TYPE_SALE_DIRECT_GOODS_RETURN == type || TYPE_SALE_GOODS_RETURN == type || TYPE_CHECKIN == type);
    }

    /**
     * 是否计算实际售卖单位的计退货数量.
     *
     * @param type
     * @return
     */
    public static boolean needCalculateActualUnitGoodsReturnQuantity(int type) {
        // Same set as isSaleGoodsReturn. The quantity getters and setters use it to send sale
        // returns to the actual-unit return fields.
        return (TYPE_SALE_DIRECT_GOODS_RETURN == type || TYPE_SALE_GOODS_RETURN == type);
    }

    /**
     * 是否计算实际售卖单位的实际数量.
     *
     * @param type
     * @return
     */
    public static boolean needCalculateActualUnitQuantity(int type) {
        // Matches isBilling and needCalculateSalePrice. The quantity dispatch methods test it
        // third, after both master-unit predicates.
        return (type == TYPE_SALE || TYPE_SALE_PRE == type);
    }

    public static boolean needCalculateCostPrice(int type) {
        // Loss, allocation and stock taking are priced at cost. This set does not overlap the
        // stock, sale or return price sets, so at most one price branch applies to a type.
        return (TYPE_LOSS == type || TYPE_ALLOCATION == type || TYPE_STOCK_TAKING == type);
    }

    public static boolean needCalculateGoodsReturnPrice(int type) {
        // All three return codes, purchase return included. The master-quantity getters and
        // setters also use this set to choose between return quantity and actual quantity.
        return (TYPE_SALE_DIRECT_GOODS_RETURN == type || TYPE_SALE_GOODS_RETURN == type || TYPE_CHECK_IN_GOODS_RETURN == type);
    }

    /**
     * 是否计算密度单位的计退货数量.
     *
     * @param type
     * @return
     */
    public static boolean needCalculateMasterUnitGoodsReturnQuantity(int type) {
        // Only purchase return counts its return quantity in the master unit; sale returns use the
        // actual-unit return quantity instead.
        return (TYPE_CHECK_IN_GOODS_RETURN == type);
    }

    /**
     * 是否计算密度单位的实际数量.
     *
     * @param type
     * @return
     */
    public static boolean needCalculateMasterUnitQuantity(int type) {
        // Both check-ins, loss, allocation and stock taking count actual quantity in the master
        // unit. The quantity dispatch methods test this set first.
        return (TYPE_CHECKIN == type || TYPE_CHECKIN_PRE == type || TYPE_LOSS == type || TYPE_ALLOCATION == type || TYPE_STOCK_TAKING == type);
    }

    public static boolean needCalculateSalePrice(int type) {
        // Sale and sale pre-order; returns are priced through needCalculateGoodsReturnPrice
        // instead.
        return (type == TYPE_SALE || TYPE_SALE_PRE == type);
    }

    public static boolean needCalculateStockPrice(int type) {
        // Both check-in codes; purchase return is priced through needCalculateGoodsReturnPrice,
        // not here.
        return (TYPE_CHECKIN == type || TYPE_CHECKIN_PRE == type);
    }

    /**
     * 是否隐藏价格,只显示数量.
     *
     * @param type
     * @return
     */
    public static boolean needHidePrice(int type) {
        // Same set as needCalculateCostPrice. generateMasterUnitPriceQuantity uses it to print
        // only the quantity and unit.
        return (TYPE_LOSS == type || TYPE_ALLOCATION == type || TYPE_STOCK_TAKING == type);
    }

    /**
     * 是否显示多单位信息.
     *
     * @param type
     * @return
     */
    public static boolean needShowMultiUnit(int type) {
        // Sale, sale pre-order and both sale returns. For these types the multi-unit getters read
        // actual-sale-unit values, and generateConformListPriceQuantity uses the two-unit format.
        return (type == TYPE_SALE || TYPE_SALE_PRE == type

                || TYPE_SALE_GOODS_RETURN == type || type == TYPE_SALE_DIRECT_GOODS_RETURN);
    }

    public static boolean needShowSalePrice(int type) {
        // The same four types as needShowMultiUnit.
        return (type == TYPE_SALE || type == TYPE_SALE_DIRECT_GOODS_RETURN || type == TYPE_SALE_GOODS_RETURN
                || TYPE_SALE_PRE == type);
    }

    public static boolean needShowStockPrice(int type) {
        // Both check-ins and purchase return.
        return (TYPE_CHECKIN == type || TYPE_CHECKIN_PRE == type || type == TYPE_CHECK_IN_GOODS_RETURN);
    }

    public static boolean needShowStockQuantity(int type) {
        // Differs from isShowStock by also including stock taking and purchase return.
        return (type == TYPE_SALE || TYPE_LOSS == type || TYPE_ALLOCATION == type || type == TYPE_SALE_PRE
                || TYPE_STOCK_TAKING == type || type == TYPE_CHECK_IN_GOODS_RETURN);
    }

    public static boolean showBatchEditor(int type) {
        // Exactly the types for which isHideStock is true. No type is true both here and in
        // showBatchSelector.
        return (TYPE_CHECKIN == type || TYPE_CHECKIN_PRE == type

                || type == TYPE_SALE_DIRECT_GOODS_RETURN || type == TYPE_SALE_GOODS_RETURN);
    }

    public static boolean showBatchSelector(int type) {
        // Purchase return, sale, allocation, loss and stock taking. Sale pre-order is not in this
        // set; showQuantitySelector is true only for it.
        return (type == TYPE_CHECK_IN_GOODS_RETURN || type == TYPE_SALE ||

                type == TYPE_ALLOCATION || TYPE_LOSS == type || TYPE_STOCK_TAKING == type);
    }

    public static boolean showQuantitySelector(int type) {
        return (TYPE_SALE_PRE == type);
    }

    /**
     * 该标识用来标记是否需要显示零售收款页面选取单位的弹窗.
     * {@link #needShowMultiUnit(int type)}
     *
     * @param goods
     * @param type
     * @return
     */
    public static boolean isShowSaleUnit(GoodsSelectorItemBean goods, int type) {
        // For sale-side types and direct return, true when the goods' actual sale unit is not its
        // master unit. Other types and null goods give false. getActualSaleUnit is not
        // null-checked.
        if (isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN) {
            if (goods != null) {
                if (goods.getActualSaleUnit().isMasterUnit()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 该标识用来标记是否需要显示零售收款页面选取单位的弹窗.
     * {@link #needShowMultiUnit(int type)}
     *
     * @param sku
     * @param type
     * @return
     */
    public static boolean isShowSaleUnit(SkuBean sku, int type) {
        // The same rule applied to an SKU.
        if (isBilling(type) || type == TYPE_SALE_DIRECT_GOODS_RETURN) {
            if (sku != null) {
                if (sku.getActualSaleUnit().isMasterUnit()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否设置可售数量的最大值
     *
     * @param type
     * @return
     */
    public static boolean needSetMaxQuantity(int type, Context context) {
        // Sale, loss, allocation and purchase return are always capped. Sale pre-order is capped
        // only when CommonCache reports virtual inventory. Because of short-circuit evaluation,
        // context is used only for that lookup and only when the type is the sale pre-order.
        return type == TYPE_SALE || TYPE_LOSS == type || TYPE_ALLOCATION == type || ((type == TYPE_SALE_PRE && CommonCache.getInstance(context).isVirtualInventory())) ||
                type == TYPE_CHECK_IN_GOODS_RETURN;
    }

    /**
     * 零售结算时需要计算实际销售单位的价格.
     * {@link #getGoodsTotalSaleMasterPrice(GoodsSelectorItemBean, int)}
     * 但是计退时需要计算密度单位的计退货价格.
     * {@link #getGoodsTotalSaleMasterPrice(GoodsSelectorItemBean, int)}
     *
     * @param type
     * @return
     */
    public static double getGoodsTotalActualUnitPrice(GoodsSelectorItemBean goods,
                                                      int type) {
        // The four predicate sets are disjoint: cost {loss, allocation, stock taking}, check-in
        // {both}, sale {both} and return {all three}. So exactly one branch applies to each known
        // type. For example, TYPE_CHECK_IN_GOODS_RETURN reaches only the last branch and returns
        // the sale-master return total. The payment codes give 0.
        if (goods != null) {
            if (needCalculateCostPrice(type)) {
                return goods.getTotalCostPrice();
            } else if (needCalculateStockPrice(type)) {
                return goods.getTotalCheckInPrice();
            } else if (needCalculateSalePrice(type)) {
                return goods.getTotalSaleMasterPrice();
            } else if (needCalculateGoodsReturnPrice(type)) {
                return goods.getTotalSaleMasterGoodsReturnPrice();
            }
        }
        return 0;
    }

    /**
     * Same routing as getGoodsTotalActualUnitPrice, but sale and return types read master-unit
     * totals instead of sale-master totals. The cost and check-in totals are the same in both
     * methods.
     */
    public static double getGoodsTotalMasterUnitPrice(GoodsSelectorItemBean goods,
                                                      int type) {
        if (goods != null) {
            if (needCalculateCostPrice(type)) {
                return goods.getTotalCostPrice();
            } else if (needCalculateStockPrice(type)) {
                return goods.getTotalCheckInPrice();
            } else if (needCalculateSalePrice(type)) {
                return goods.getTotalMasterPrice();
            } else if (needCalculateGoodsReturnPrice(type)) {
                return goods.getTotalMasterGoodsReturnPrice();
            }
        }
        return 0;
    }

    /**
     * Unlike getGoodsTotalSaleMasterDiscardOddmentPrice, this also applies to both sale-return
     * types.
     */
    public static double getGoodsTotalDiscardOddmentPrice(GoodsSelectorItemBean goodsSelectorItemBean, int type) {
        if (goodsSelectorItemBean != null && (isBilling(type) ||
                isSaleGoodsReturn(type))) {
            return goodsSelectorItemBean.getTotalSaleMasterDiscardOddmentPrice();
        }
        return 0;

    }

    /**
     * 零售结算的时候只用到了{@link #needCalculateActualUnitQuantity(int)}
     * 的实际数量,移库的时候只用到了{@link #needCalculateMasterUnitQuantity(int)}的实际数量.
     *
     * @param allocationGoods
     * @param type
     * @return
     */
    public static double[] getDetailActualQuantity(List<GoodsSelectorItemBean> allocationGoods
            , int type) {
        // ret[0] counts every entry, nulls included, and ret[1] sums getGoodsTotalActualQuantity,
        // which gives 0 for a null entry. Example: a sale of two goods at 2 and 3 actual sale
        // units gives {2, 5}.
        double[] ret = {0, 0};
        if (allocationGoods != null && allocationGoods.size() > 0) {
            int size = allocationGoods.size();
            ret[0] = (double) size;
            for (int i = 0; i < size; i++) {
                GoodsSelectorItemBean goodsItem = allocationGoods.get(i);
                ret[1] += getGoodsTotalActualQuantity(goodsItem, type);
            }
        }
        return ret;
    }

    /**
     * 计算商品数量和密度单位的总数量.
     *
     * @param allocationGoods
     * @param type
     * @return
     */
    public static double[] getDetailMasterQuantity(List<GoodsSelectorItemBean> allocationGoods
            , int type) {
        // For a return type the sum uses master-unit return quantities; for any other type it uses
        // master-unit actual quantities. Example: a purchase return of 4 and 6 master units gives
        // {2, 10}.
        double[] ret = {0, 0};
        if (allocationGoods != null && allocationGoods.size() > 0) {
            int size = allocationGoods.size();
            ret[0] = (double) size;
            for (int i = 0; i < size; i++) {
                GoodsSelectorItemBean goodsItem = allocationGoods.get(i);
                ret[1] += getGoodsTotalMasterQuantity(goodsItem, type);
            }
        }
        return ret;
    }

    /**
     * The bracket depends on the caller's flag and on needShowMultiUnit. Unlike the two-argument
     * overload, TYPE_SALE_GOODS_RETURN can also show the bracket, and passing false suppresses it
     * for every type. item is not null-checked.
     */
    public static String getGoodsTotalStockQuantityMessage(GoodsSelectorItemBean item, int type, boolean isShowMultiUnit) {
        String stockInfo = DecimalFormatUtil.formatFloatNumber(getGoodsTotalMasterUnitStockQuantity(item, type)) + item.getMasterUnitName();
        if (isShowMultiUnit && needShowMultiUnit(type)) {
            if (item.hasActualSaleUnitFixedConversion()) {
                stockInfo += " (" + DecimalFormatUtil.formatFloatNumber(item
                        .getTotalActualSaleUnitStockQuantity())
                        + item.getActualSaleUnitName() + ")";
            }
        }
        return stockInfo;
    }

    /**
     * SKU counterpart of the flagged goods message, with the same rules.
     */
    public static String getSkuTotalStockQuantityMessage(SkuBean sku, int type, boolean isShowMultiUnit) {
        String stockInfo = DecimalFormatUtil.formatFloatNumber(getSkuTotalMasterUnitStockQuantity(sku, type)) + sku.getMasterUnitName();
        if (isShowMultiUnit && needShowMultiUnit(type)) {
            if (sku.hasActualSaleUnitFixedConversion()) {
                stockInfo += " (" + DecimalFormatUtil.formatFloatNumber(sku
                        .getTotalActualSaleUnitStockQuantity())
                        + sku.getActualSaleUnitName() + ")";
            }
        }
        return stockInfo;
    }

    /**
     * The master figure is the warehouse's full stock total for every type, allocation included.
     * The bracket reads getActualSaleUnit().getName(), so that unit is dereferenced only when the
     * bracket is built.
     */
    public static String getWarehouseTotalStockQuantityMessage(WarehouseBean sku, int type, boolean isShowMultiUnit) {
        String stockInfo = DecimalFormatUtil.formatFloatNumber(sku.getTotalStockQuantity()) + sku.getMasterUnitName();
        if (isShowMultiUnit && needShowMultiUnit(type)) {
            if (sku.hasActualSaleUnitFixedConversion()) {
                stockInfo += " (" + DecimalFormatUtil.formatFloatNumber(sku
                        .getTotalActualSaleUnitStockQuantity())
                        + sku.getActualSaleUnit().getName() + ")";
            }
        }
        return stockInfo;
    }

    /**
     * Allocation reads checkout-warehouse stock. needShowMultiUnit types read stock in the actual
     * sale unit, and all other types read the master-unit stock total.
     */
    public static double getGoodsTotalActualUnitStockQuantity(GoodsSelectorItemBean item
            , int type) {
        if (item != null) {
            if (type == TYPE_ALLOCATION) {
                return item.getTotalCheckoutWarehouseStockQuantity();
            }
            if (needShowMultiUnit(type)) {
                return item.getTotalActualSaleUnitStockQuantity();
            } else {
                return item.getTotalStockQuantity();
            }
        }
        return 0;
    }

    /**
     * Multi-unit settings are not considered. Allocation gets the checkout-warehouse total, and
     * every other type gets the master-unit stock total.
     */
    public static double getGoodsTotalMasterUnitStockQuantity(GoodsSelectorItemBean item
            , int type) {
        if (item != null) {
            if (type == TYPE_ALLOCATION) {
                return item.getTotalCheckoutWarehouseStockQuantity();
            }
            //总是显示整个库存的现存量.
            return item.getTotalStockQuantity();
        }
        return 0;
    }

    /**
     * SKU counterpart of getGoodsTotalActualUnitStockQuantity, with the same three branches.
     */
    public static double getSkuTotalActualUnitStockQuantity(SkuBean item
            , int type) {
        if (item != null) {
            if (type == TYPE_ALLOCATION) {
                return item.getTotalCheckoutWarehouseStockQuantity();
            }
            if (needShowMultiUnit(type)) {
                return item.getTotalActualSaleUnitStockQuantity();
            } else {
                return item.getTotalStockQuantity();
            }
        }
        return 0;
    }

    /**
     * The two-argument and the flagged getSkuTotalStockQuantityMessage both take their master
     * figure from here.
     */
    public static double getSkuTotalMasterUnitStockQuantity(SkuBean item
            , int type) {
        if (item != null) {
            if (type == TYPE_ALLOCATION) {
                return item.getTotalCheckoutWarehouseStockQuantity();
            }
            //总是显示整个库存的现存量.
            return item.getTotalStockQuantity();
        }
        return 0;
    }

    /**
     * There is no allocation branch, so allocation falls to the master-unit stock total.
     */
    public static double getWarehouseTotalActualUnitStockQuantity(WarehouseBean item
            , int type) {
        if (item != null) {
            if (needShowMultiUnit(type)) {
                return item.getTotalActualSaleUnitStockQuantity();
            } else {
                return item.getTotalStockQuantity();
            }
        }
        return 0;
    }

    /**
     * type is not read: a non-null warehouse always returns its master-unit stock total.
     */
    public static double getWarehouseTotalMasterUnitStockQuantity(WarehouseBean item
            , int type) {
        if (item != null) {
            return item.getTotalStockQuantity();
        }
        return 0;
    }

    /**
     * 零售的实际售卖单位可能就是密度单位,这里要区分开.
     *
     * @param goods
     * @param type
     * @return
     */
    public static double getGoodsTotalActualQuantity(GoodsSelectorItemBean goods, int type) {
        // Dispatches over four disjoint sets. Check-ins, loss, allocation and stock taking read
        // the master actual quantity; purchase return reads the master return quantity; sale and
        // sale pre-order read the actual sale unit quantity; sale returns read the actual-unit
        // return quantity. The payment codes give 0.
        if (goods != null) {
            if (needCalculateMasterUnitQuantity(type)) {
                return goods.getTotalMasterUnitActualQuantity();
            } else if (needCalculateMasterUnitGoodsReturnQuantity(type)) {
                return goods.getTotalMasterUnitCurrentGoodsReturnQuantity();
            } else if (needCalculateActualUnitQuantity(type)) {
                return goods.getTotalAcutalSaleUnitQuantity();
            } else if (needCalculateActualUnitGoodsReturnQuantity(type)) {
                return goods.getTotalActualUnitCurrentGoodsReturnQuantity();
            }
        }
        return 0;
    }

    /**
     * 单据保存的时候总是要保存整个密度单位的数量.这里计算的就是密度单位的数量.
     *
     * @param goods
     * @param type
     * @return
     */
    public static double getGoodsTotalMasterQuantity(GoodsSelectorItemBean goods, int type) {
        // Every return type, purchase or sale, reads the master-unit current return quantity.
        // Every other type, including the payment codes, reads the master-unit actual quantity, so
        // an unrecognised type still gets a value here.
        if (goods != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                return goods.getTotalMasterUnitCurrentGoodsReturnQuantity();
            } else {
                return goods.getTotalMasterUnitActualQuantity();
            }
        }
        return 0;
    }

    /**
     * SKU counterpart of getGoodsTotalActualQuantity, with the same four-way dispatch and field
     * choice per type.
     */
    public static double getSkuTotalActualUnitQuantity(SkuBean goods, int type) {
        if (goods != null) {
            if (needCalculateMasterUnitQuantity(type)) {
                return goods.getTotalMasterUnitActualQuantity();
            } else if (needCalculateMasterUnitGoodsReturnQuantity(type)) {
                return goods.getTotalMasterUnitCurrentGoodsReturnQuantity();
            } else if (needCalculateActualUnitQuantity(type)) {
                return goods.getTotalActualSaleUnitActualQuantity();
            } else if (needCalculateActualUnitGoodsReturnQuantity(type)) {
                return goods.getTotalActualUnitCurrentGoodsReturnQuantity();
            }
        }
        return 0;
    }

    /**
     * SKU counterpart of getGoodsTotalMasterQuantity: the return quantity for any return type,
     * otherwise the actual quantity.
     */
    public static double getSkuTotalMasterUnitQuantity(SkuBean goods, int type) {
        if (goods != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                return goods.getTotalMasterUnitCurrentGoodsReturnQuantity();
            } else {
                return goods.getTotalMasterUnitActualQuantity();
            }
        }
        return 0;
    }

    /**
     * Warehouse counterpart of getGoodsTotalActualQuantity, with the same four-way dispatch.
     */
    public static double getWarehouseTotalActualQuantity(WarehouseBean goods, int type) {
        if (goods != null) {
            if (needCalculateMasterUnitQuantity(type)) {
                return goods.getTotalMasterUnitActualQuantity();
            } else if (needCalculateMasterUnitGoodsReturnQuantity(type)) {
                return goods.getTotalMasterUnitCurrentGoodsReturnQuantity();
            } else if (needCalculateActualUnitQuantity(type)) {
                return goods.getTotalActualSaleUnitActualQuantity();
            } else if (needCalculateActualUnitGoodsReturnQuantity(type)) {
                return goods.getTotalActualUnitCurrentGoodsReturnQuantity();
            }
        }
        return 0;
    }

    /**
     * Uses the four-way dispatch. Both actual branches read the master-unit actual quantity, and
     * both return branches read the master-unit return quantity, so only types outside all four
     * sets, such as the payment codes, give 0.
     */
    public static double getWarehouseTotalMasterQuantity(WarehouseBean goods, int type) {
        if (goods != null) {
            //零售结算的时候实际单位可能就是密度单位.
            if (needCalculateMasterUnitQuantity(type)) {
                return goods.getTotalMasterUnitActualQuantity();
            } else if (needCalculateMasterUnitGoodsReturnQuantity(type)) {
                return goods.getTotalMasterUnitCurrentGoodsReturnQuantity();
            } else if (needCalculateActualUnitQuantity(type)) {
                return goods.getTotalMasterUnitActualQuantity();
            } else if (needCalculateActualUnitGoodsReturnQuantity(type)) {
                return goods.getTotalMasterUnitCurrentGoodsReturnQuantity();
            }
        }
        return 0;
    }

    /**
     * The master-unit quantity shown in batch lists and in the bracket of
     * generateActualUnitPriceQuantity. It branches the same way as
     * getWarehouseTotalMasterQuantity.
     */
    public static double getBatchTotalMasterQuantity(BatchBean batch, int type) {
        if (batch != null) {
            if (needCalculateMasterUnitQuantity(type)) {
                // A stock-taking quantity can be negative (see isStockTakingAdd), so the displayed
                // figure is its absolute value: -3 becomes 3. Other master-quantity types return
                // the value as stored.
                if (type == TYPE_STOCK_TAKING) {
                    return Math.abs(batch.getMasterUnitActualQuantity());
                }
                return batch.getMasterUnitActualQuantity();
            } else if (needCalculateMasterUnitGoodsReturnQuantity(type)) {
                return batch.getMasterUnitCurrentGoodsReturnQuantity();
            } else if (needCalculateActualUnitQuantity(type)) {
                return batch.getMasterUnitActualQuantity();
            } else if (needCalculateActualUnitGoodsReturnQuantity(type)) {
                return batch.getMasterUnitCurrentGoodsReturnQuantity();
            }
        }
        return 0;
    }

    /**
     * True for zero or positive quantities, so a zero adjustment counts as an addition. Because it
     * is written as a negated less-than, it also answers true for NaN. batchBean is not
     * null-checked.
     */
    public static boolean isStockTakingAdd(BatchBean batchBean) {
        return !(batchBean.getMasterUnitActualQuantity() < 0);
    }

    /**
     * Same four-way dispatch as getBatchTotalMasterQuantity, except that stock taking is returned
     * signed, not as an absolute value.
     */
    public static double getBatchTotalActualQuantity(BatchBean batch, int type) {
        if (batch != null) {
            if (needCalculateMasterUnitQuantity(type)) {
                return batch.getMasterUnitActualQuantity();
            } else if (needCalculateMasterUnitGoodsReturnQuantity(type)) {
                return batch.getMasterUnitCurrentGoodsReturnQuantity();
            } else if (needCalculateActualUnitQuantity(type)) {
                return batch.getActualSaleUnitActualQuantity();
            } else if (needCalculateActualUnitGoodsReturnQuantity(type)) {
                return batch.getActualUnitCurrentGoodsReturnQuantity();
            }
        }
        return 0;
    }

    /**
     * For multi-unit types the price comes from the actual sale unit: the current return price for
     * the two sale returns, and the actual sale price for sale and sale pre-order. Other types
     * delegate to getBatchMasterUnitPrice.
     */
    public static double getBatchActualUnitPrice(BatchBean batch, int type) {
        if (batch != null) {
            if (needShowMultiUnit(type)) {
                if (TYPE_SALE_DIRECT_GOODS_RETURN != type && TYPE_SALE_GOODS_RETURN != type) {
                    return batch.getActualSaleUnit().getActualSalePrice();
                } else {
                    return batch.getActualSaleUnit().getCurrentGoodsReturnPrice();
                }
            } else {
                return getBatchMasterUnitPrice(batch, type);
            }
        }
        return 0;
    }

    /**
     * Tests the return, sale, stock and cost price sets in turn. For example, a loss reads the
     * master unit's cost price and a purchase return its current return price. The payment codes
     * give 0.
     */
    public static double getBatchMasterUnitPrice(BatchBean batch, int type) {
        if (batch != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                return batch.getMasterUnit().getCurrentGoodsReturnPrice();
            } else if (needCalculateSalePrice(type)) {
                return batch.getMasterUnit().getActualSalePrice();
            } else if (needCalculateStockPrice(type)) {
                return batch.getMasterUnit().getActualStockPrice();
            } else if (needCalculateCostPrice(type)) {
                return batch.getMasterUnit().getCostPrice();
            }
        }
        return 0;
    }

    /**
     * Reads the stored list prices (getSalePrice, getStockPrice) rather than the actual or current
     * prices. Purchase return reads the stock price, while sale returns and sales read the sale
     * price.
     */
    public static double getBatchMasterUnitReferencePrice(BatchBean batch, int type) {
        if (batch != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                if (type == TYPE_CHECK_IN_GOODS_RETURN) {
                    return batch.getMasterUnit().getStockPrice();
                } else {
                    return batch.getMasterUnit().getSalePrice();
                }
            } else if (needCalculateSalePrice(type)) {
                return batch.getMasterUnit().getSalePrice();
            } else if (needCalculateStockPrice(type)) {
                return batch.getMasterUnit().getStockPrice();
            } else if (needCalculateCostPrice(type)) {
                return batch.getMasterUnit().getCostPrice();
            }
        }
        return 0;
    }

    /**
     * Sale-side list prices come from the actual sale unit, while purchase return, check-in and
     * cost prices stay on the master unit.
     */
    public static double getBatchActualUnitReferencePrice(BatchBean batch, int type) {
        if (batch != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                if (type == TYPE_CHECK_IN_GOODS_RETURN) {
                    return batch.getMasterUnit().getStockPrice();
                } else {
                    return batch.getActualSaleUnit().getSalePrice();
                }
            } else if (needCalculateSalePrice(type)) {
                return batch.getActualSaleUnit().getSalePrice();
            } else if (needCalculateStockPrice(type)) {
                return batch.getMasterUnit().getStockPrice();
            } else if (needCalculateCostPrice(type)) {
                return batch.getMasterUnit().getCostPrice();
            }
        }
        return 0;
    }

    /**
     * Follows the same dispatch as getGoodsTotalActualQuantity but writes only into the default
     * warehouse. The default warehouse bean is not null-checked, and the payment codes write
     * nothing.
     */
    public static void setGoodsActualUnitQuantity(GoodsSelectorItemBean goods
            , int type, double number) {
        if (goods != null) {
            if (needCalculateMasterUnitQuantity(type)) {
                goods.getDefaultWarehouseBean().getMasterUnit().setActualQuantity(number);
            } else if (needCalculateMasterUnitGoodsReturnQuantity(type)) {
                goods.getDefaultWarehouseBean().getMasterUnit().setCurrentGoodsReturnQuantity(number);
            } else if (needCalculateActualUnitQuantity(type)) {
                goods.getDefaultWarehouseBean().setActualSaleMasterUnitActualQuantity(number);
            } else if (needCalculateActualUnitGoodsReturnQuantity(type)) {
                goods.getDefaultWarehouseBean().setActualUnitCurrentGoodsReturnQuantity(number);
            }
        }
    }

    /**
     * Writes the goods' own master unit, not the default warehouse: the return quantity for any
     * return type, and the actual quantity for every other type.
     */
    public static void setGoodsMasterUnitQuantity(GoodsSelectorItemBean goods, int type, double number) {
        if (goods != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                goods.getMasterUnit().setCurrentGoodsReturnQuantity(number);
            } else {
                goods.getMasterUnit().setActualQuantity(number);
            }
        }
    }

    /**
     * SKU counterpart of setGoodsActualUnitQuantity, also writing through the default warehouse.
     */
    public static void setSkuActualUnitQuantity(SkuBean goods
            , int type, double number) {
        if (goods != null) {
            if (needCalculateMasterUnitQuantity(type)) {
                goods.getDefaultWarehouseBean().getMasterUnit().setActualQuantity(number);
            } else if (needCalculateMasterUnitGoodsReturnQuantity(type)) {
                goods.getDefaultWarehouseBean().getMasterUnit().setCurrentGoodsReturnQuantity(number);
            } else if (needCalculateActualUnitQuantity(type)) {
                goods.getDefaultWarehouseBean().setActualSaleMasterUnitActualQuantity(number);
            } else if (needCalculateActualUnitGoodsReturnQuantity(type)) {
                goods.getDefaultWarehouseBean().setActualUnitCurrentGoodsReturnQuantity(number);
            }
        }
    }

    /**
     * SKU counterpart of setGoodsMasterUnitQuantity.
     */
    public static void setSkuMasterUnitQuantity(SkuBean goods, int type, double number) {
        if (goods != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                goods.getMasterUnit().setCurrentGoodsReturnQuantity(number);
            } else {
                goods.getMasterUnit().setActualQuantity(number);
            }
        }
    }

    /**
     * Writes the warehouse's own fields using the same four-way dispatch as
     * getWarehouseTotalActualQuantity.
     */
    public static void setWarehouseActualUnitQuantity(WarehouseBean goods
            , int type, double number) {
        if (goods != null) {
            if (needCalculateMasterUnitQuantity(type)) {
                goods.getMasterUnit().setActualQuantity(number);
            } else if (needCalculateMasterUnitGoodsReturnQuantity(type)) {
                goods.getMasterUnit().setCurrentGoodsReturnQuantity(number);
            } else if (needCalculateActualUnitQuantity(type)) {
                goods.setActualSaleMasterUnitActualQuantity(number);
            } else if (needCalculateActualUnitGoodsReturnQuantity(type)) {
                goods.setActualUnitCurrentGoodsReturnQuantity(number);
            }
        }
    }

    /**
     * Return quantity for any return type, otherwise the actual quantity, on the warehouse master
     * unit.
     */
    public static void setWarehoueMasterUnitQuantity(WarehouseBean goods, int type, double number) {
        if (goods != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                goods.getMasterUnit().setCurrentGoodsReturnQuantity(number);
            } else {
                goods.getMasterUnit().setActualQuantity(number);
            }
        }
    }

    /**
     * For sale returns it uses the batch's sale-master return setter. That is the counterpart of
     * the actual-unit return quantity that getBatchTotalActualQuantity reads.
     */
    public static void setBatchActualUnitQuantity(BatchBean batch, int type, double number) {
        if (batch != null) {
            if (needCalculateMasterUnitQuantity(type)) {
                batch.getMasterUnit().setActualQuantity(number);
            } else if (needCalculateMasterUnitGoodsReturnQuantity(type)) {
                batch.getMasterUnit().setCurrentGoodsReturnQuantity(number);
            } else if (needCalculateActualUnitQuantity(type)) {
                batch.setActualSaleMasterUnitActualQuantity(number);
            } else if (needCalculateActualUnitGoodsReturnQuantity(type)) {
                batch.setActualSaleMasterUnitCurrentGoodsReturnQuantity(number);
            }
        }
    }

    /**
     * Return quantity for any return type, otherwise the actual quantity, on the batch master
     * unit.
     */
    public static void setBatchMasterUnitQuantity(BatchBean batch, int type, double number) {
        if (batch != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                batch.getMasterUnit().setCurrentGoodsReturnQuantity(number);
            } else {
                batch.getMasterUnit().setActualQuantity(number);
            }
        }
    }

    /**
     * Purchase return writes the master unit's return price, and sale returns write the actual
     * sale unit's. Sales write the actual sale unit's sale price, and check-ins the master unit's
     * stock price. Cost types and the payment codes write nothing.
     */
    public static void setBatchActualUnitPrice(BatchBean batch, int type, double price) {
        if (batch != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                if (TYPE_CHECK_IN_GOODS_RETURN == type) {
                    batch.getMasterUnit().setCurrentGoodsReturnPrice(price);
                } else {
                    batch.getActualSaleUnit().setCurrentGoodsReturnPrice(price);
                }
            } else if (needCalculateSalePrice(type)) {
                batch.getActualSaleUnit().setActualSalePrice(price);
            } else if (needCalculateStockPrice(type)) {
                batch.getMasterUnit().setActualStockPrice(price);
            }
        }
    }

    /**
     * Every return type writes the master unit's return price. Cost types and the payment codes
     * write nothing.
     */
    public static void setBatchMasterUnitPrice(BatchBean batch, int type, double price) {
        if (batch != null) {
            if (needCalculateGoodsReturnPrice(type)) {
                batch.getMasterUnit().setCurrentGoodsReturnPrice(price);
            } else if (needCalculateSalePrice(type)) {
                batch.getMasterUnit().setActualSalePrice(price);
            } else if (needCalculateStockPrice(type)) {
                batch.getMasterUnit().setActualStockPrice(price);
            }
        }
    }

    /**
     * Multi-unit types get the actual-unit format with an optional second unit. All others get the
     * master-unit format. A null batch gives an empty string.
     */
    public static String generateConformListPriceQuantity(BatchBean batch, int type) {
        if (batch != null) {
            if (needShowMultiUnit(type)) {
                return generateActualUnitPriceQuantity(batch, type);
            } else {
                return generateMasterUnitPriceQuantity(batch, type);
            }
        }
        return "";
    }

    /**
     * Cost-priced types (loss, allocation, stock taking) show only the quantity and the master
     * unit name. Any other type with a negative master price also drops the money part. Example: a
     * check-in of 5 units at price 2 prints the money tag, 2, " X ", 5, a space and the unit name.
     */
    public static String generateMasterUnitPriceQuantity(BatchBean batch, int type) {
        if (batch == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        UnitBean unitBean = batch.getMasterUnit();
        if (needHidePrice(type)) {
            priceQuantity.append(DecimalFormatUtil.doubleTrans(getBatchTotalMasterQuantity(batch, type)));
            priceQuantity.append(" ");
            priceQuantity.append(unitBean.getName());
        } else {
            // A negative price, for example -1, prints the quantity alone. A price of 0, such as
            // the one the payment codes produce, still prints the money tag.
            if (getBatchMasterUnitPrice(batch, type) < 0) {
                priceQuantity.append(DecimalFormatUtil.doubleTrans(getBatchTotalMasterQuantity(batch, type)));
                priceQuantity.append(" ");
                priceQuantity.append(unitBean.getName());
            } else {
                priceQuantity.append(CommonCache.getMoneyTag());
                priceQuantity.append(DecimalFormatUtil.formatFloatNumber(getBatchMasterUnitPrice(batch, type)));
                priceQuantity.append(" X ");
                priceQuantity.append(DecimalFormatUtil.doubleTrans(getBatchTotalMasterQuantity(batch, type)));
                priceQuantity.append(" ");
                priceQuantity.append(unitBean.getName());
            }
        }
        return priceQuantity.toString();
    }

    /**
     * The main part pairs the actual-unit price and quantity with the sale master unit's name.
     * When the master unit is not the actual sale unit, the master quantity follows in brackets
     * with the sale assistant unit's name.
     */
    public static String generateActualUnitPriceQuantity(BatchBean batch, int type) {
        if (batch == null) {
            return "";
        }
        StringBuilder priceQuantity = new StringBuilder();
        UnitBean unitBean = batch.getSaleMasterUnit();
        // Only the exact value -1 drops the price, unlike the less-than-zero test in
        // generateMasterUnitPriceQuantity, so a price of -2 still prints with the money tag.
        if (getBatchActualUnitPrice(batch, type) == -1) {
            priceQuantity.append(DecimalFormatUtil.doubleTrans(getBatchTotalActualQuantity(batch, type)));
            priceQuantity.append(" ");
            priceQuantity.append(unitBean.getName());
        } else {
            priceQuantity.append(CommonCache.getMoneyTag());
            priceQuantity.append(DecimalFormatUtil.formatFloatNumber(getBatchActualUnitPrice(batch, type)));
            priceQuantity.append(" X ");
            priceQuantity.append(DecimalFormatUtil.doubleTrans(getBatchTotalActualQuantity(batch, type)));
            priceQuantity.append(" ");
            priceQuantity.append(unitBean.getName());
        }

        if (!batch.isMasterUnitIsActualSaleUnit()) {
            UnitBean assistantUnit = batch.getSaleAssistantUnit();
            // Only an exact master quantity of -1 prints the assistant unit name alone in
            // brackets. Any other value, including 0, is printed in front of the name.
            if (getBatchTotalMasterQuantity(batch, type) == -1) {
                priceQuantity.append(" (");
                priceQuantity.append(assistantUnit.getName());
                priceQuantity.append(")");
            } else {
                priceQuantity.append(" (");
                priceQuantity.append(DecimalFormatUtil.formatFloatNumber(getBatchTotalMasterQuantity(batch, type)));
                priceQuantity.append(assistantUnit.getName());
                priceQuantity.append(")");
            }
        }
        return priceQuantity.toString();
    }

}
