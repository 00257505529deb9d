package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.entity.AllocationOrderListResult;
import com.honeywell.wholesale.entity.ContactPayreceiveOrderDetailResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowResult;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListResult;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.BeanConstance;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.adapter.AllocationOrderListAdapter;
import com.honeywell.wholesale.ui.adapter.DebtListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderDetailDebtFlowAdapter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderPayReceiveListAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * 单据交易接口
 */
public class DocumentsDealingModel02 {

    /**
     * 获取联系人下的延期交易单列表项
     */
    public static ArrayList<DebtListAdapter.ItemBean> getDebtListItembeans02
    (int type, DebtContactListResult debtContactListResult) {

        // debtContactListResult must not be null. A null or empty item list gives an empty list,
        // never null.
        ArrayList<DebtContactListResult.TotalOrderListItem> orderListItems = debtContactListResult
                .totalOrderListItems;
        ArrayList<DebtListAdapter.ItemBean> itemBeen = new ArrayList<>();
        if (orderListItems != null && orderListItems.size() != 0) {
            for (DebtContactListResult.TotalOrderListItem orderListItem : orderListItems) {
                String text01 = orderListItem.firstPayDt;
                int debtStatus = orderListItem.debtStatus;
                if (orderListItem != null) {
                    String contactName = "";
                    long orderId = 0;
                    int orderType = 0;
                    // Only types 7 and 8 fill in the contact name, order id and order type. Any
                    // other type leaves them as "", 0 and 0, while the order number, date and
                    // amounts are still shown.
                    switch (type) {
                        case 7:
                            contactName = orderListItem.supplierName;
                            orderId = orderListItem.orderId;
                            orderType = BeanConstance.transferOrderTye(orderListItem.orderType);
                            break;
                        case 8:
                            contactName = orderListItem.customerName;
                            orderId = orderListItem.orderId;
                            orderType = BeanConstance.transferOrderTye(orderListItem.orderType);
                            break;
                        default:
                            break;
                    }
                    // The values 4, 0 and 1 are the same for every row. Only the amounts, the
                    // first pay date and debtStatus vary per item.
                    DebtListAdapter.ItemBean itemBean = new DebtListAdapter.ItemBean
                            (orderId,
                                    orderListItem.orderNumber,
                                    contactName,
                                    text01,
                                    String.valueOf(orderListItem.totalPrice),
                                    "",
                                    4,
                                    0,
                                    String.valueOf(orderListItem.debt),
                                    1,
                                    debtStatus);
                    itemBean.orderType = orderType;
                    itemBeen.add(itemBean);
                }
            }
            return itemBeen;
        }
        return itemBeen;
    }

    /**
     * 获取采购单据列表项的条目集合
     */
    public static ArrayList<OrderListAdapter.ItemBean> getPurchaseOrderListItembeans
    (PurchaseOrderListResult purchaseOrderListResult) {

        // purchaseOrderListResult must not be null. A null or empty item list gives an empty list,
        // never null.
        ArrayList<PurchaseOrderListResult.StockListItem> orderListItems =
                purchaseOrderListResult.stockListItems;
        ArrayList<OrderListAdapter.ItemBean> itemBeen = new ArrayList<>();
        if (orderListItems != null && orderListItems.size() != 0) {
            for (PurchaseOrderListResult.StockListItem orderListItem : orderListItems) {

                String text01 = orderListItem.gmtModified;
                ArrayList<PurchaseOrderListResult.BuyListItem> buyItems = orderListItem
                        .buyListItems;
                StringBuffer text02 = new StringBuffer();
                // Sale names are read only when the item has buy items; otherwise the summary text
                // stays empty.
                if (buyItems != null && buyItems.size() > 0) {
                    text02.append(orderListItem.getSaleNames());
                }
                String text05;
                int type;
                long status01 = orderListItem.purchaseStatus;
                long status02 = orderListItem.finishStatus;
                long status03 = orderListItem.cancelStatus;

                // The status combinations are checked in this order. The first three all require a
                // cancel status of 0, so the 100 branch never overlaps them. For example, purchase
                // 1, finish 1, cancel 0 gives type 5 with the first pay date, and purchase 2,
                // finish 0, cancel 0 gives type 4. Any combination not listed falls through to
                // type 0 with the sale time.
                if (status01 == 0 && status02 == 0 && status03 == 0) {
                    type = 0;
                    text05 = orderListItem.saleTime;
                } else if (status01 == 1 && status02 == 1 && status03 == 0) {
                    type = 5;
                    text05 = orderListItem.firstPayDt;
                } else if (status03 == 0 && status02 == 0 && status01 == 2) {
                    type = 4;
                    text05 = orderListItem.firstPayDt;
                } else if (status03 == 100) {
                    type = 0;
                    text05 = orderListItem.firstPayDt;
                } else {
                    type = 0;
                    text05 = orderListItem.saleTime;
                }
                if (orderListItem != null) {
                    itemBeen.add(new OrderListAdapter.ItemBean(orderListItem.purchaseSummaryId,
                            orderListItem.orderNumber,
                            orderListItem.supplierName,
                            text05,
                            "¥" + orderListItem.totalPrice,
                            text02.toString(),
                            type,
                            0));
                }
            }
            return itemBeen;
        }
        return itemBeen;
    }

    /**
     * 获取调货单据列表项的条目集合
     */
    public static ArrayList<AllocationOrderListAdapter.ItemBean>
    getAllocationOrderListItembeans(Context context,
                                    AllocationOrderListResult allocationOrderListResult) {

        // allocationOrderListResult must not be null. A null or empty order list gives an empty
        // list.
        ArrayList<AllocationOrderListResult.AllocationOrderListItem> orderListItems =
                allocationOrderListResult.saleOrderList;
        ArrayList<AllocationOrderListAdapter.ItemBean> itemBeen = new ArrayList<>();
        if (orderListItems != null && orderListItems.size() != 0) {
            for (AllocationOrderListResult.AllocationOrderListItem orderListItem : orderListItems) {

                String modifiedDate = orderListItem.lastModifiTime;
                ArrayList<AllocationOrderListResult.SaleOrderNameItem> saleOrderItems =
                        orderListItem.salesOrderItems;
                StringBuffer text02 = new StringBuffer();
                if (saleOrderItems != null && saleOrderItems.size() > 0) {
                    text02.append(orderListItem.getSaleNames());
                }

                // The number of kinds is the size of the sale item list, or 0 when it is null. The
                // count is the warehouse quantity. For example, 3 sale items and a quantity of 12
                // give the formatted 3, the type label, the formatted 12 and the jian label,
                // joined in that order.
                int typeCount = saleOrderItems == null ? 0 : saleOrderItems.size();
                double totalCount = orderListItem.warehouseQuantity;
                String text04 = "";
                String text05 = "";
                // Without a context, both texts stay empty, so the row is still added but shows no
                // count and no route.
                if (context != null) {
                    String type = context.getString(R.string.ws_allocation_list_type);
                    String jian = context.getString(R.string.ws_allocation_list_jian);
                    String dao = context.getString(R.string.ws_allocation_list_dao);
                    text04 = DecimalFormatUtil.formatFloatNumber
                             (typeCount) + type +
                             DecimalFormatUtil.formatFloatNumber(totalCount) + jian;
                    // The route text is the outgoing warehouse name, the dao label and the
                    // incoming warehouse name, separated by single spaces.
                    text05 = orderListItem.outWarehouseName + " " + dao + " " +
                            orderListItem.inWarehouseName;
                }

                if (orderListItem != null) {
                    itemBeen.add(new AllocationOrderListAdapter.
                            ItemBean(orderListItem.saleId,
                            orderListItem.orderNumber,
                            text05,
                            modifiedDate,
                            text04,
                            text02.toString()));
                }
            }
            return itemBeen;
        }
        return itemBeen;
    }

    /**
     * 根据库存列表信息更新选择商品列表中商品库存信息
     *
     * @param defaultWarehouseId      默认仓库id
     * @param selectedWarehouseId     店铺中选择仓库id
     * @param inventoryListResult     库存信息
     * @param goodsSelectorItemBeanss 商品列表（商品选择器选中商品）
     */
    public static void updateAllocationInventoryList
    (long defaultWarehouseId, long selectedWarehouseId,
     AllocationInventoryListResult inventoryListResult,
     List<GoodsSelectorItemBean> goodsSelectorItemBeanss) {

        // The selected goods are updated in place and nothing is returned. Products, SKUs,
        // warehouses and batches whose ids are not in the response keep their current values. A
        // null or empty goods list or product list changes nothing. inventoryListResult must not
        // be null.
        ArrayList<AllocationInventoryListResult.ProductListItem> productListItems =
                inventoryListResult.productListItems;
        //遍历获取到的商品列表来更新默认仓库中的信息
        if (goodsSelectorItemBeanss != null && goodsSelectorItemBeanss.size() > 0) {

            for (int j = 0; j < goodsSelectorItemBeanss.size(); j++) {
                GoodsSelectorItemBean itemBean = goodsSelectorItemBeanss.get(j);
                long productId = itemBean.getId();
                List<SkuBean> skuBeans = itemBean.getSkuBeanList();
                //从商品库存信息中获取查找同样的商品，然后更新其在默认仓库的库存信息
                if (productListItems != null && productListItems.size() > 0) {

                    for (int i = 0; i < productListItems.size(); i++) {

                        AllocationInventoryListResult.ProductListItem productListItem =
                                productListItems.get(i);
                        // Every product item with this id is applied in turn, so if the response
                        // lists a product twice, the later entry's quantities are the ones kept.
                        if (productListItem.productId == productId) {
                            //在获取的商品库存信息中找到指定的商品信息进行信息更新
                            if (skuBeans != null && skuBeans.size() > 0) {

                                for (int k = 0; k < skuBeans.size(); k++) {

                                    SkuBean skuBean = skuBeans.get(k);
                                    List<WarehouseBean> warehouseBeans =
                                            skuBean.getWarehouseBeanList();
                                    ArrayList<AllocationInventoryListResult.InventoryListItem>
                                            inventoryListItems = productListItem.inventoryListItems;
                                    if (inventoryListItems != null && inventoryListItems.size() > 0) {
                                        //遍历库存列表，设置仓库中的库存信息
                                        for (int h = 0; h < inventoryListItems.size(); h++) {

                                            AllocationInventoryListResult.InventoryListItem inventoryListItem =
                                                    inventoryListItems.get(h);
                                            ArrayList<AllocationInventoryListResult.WarehouseListItem>
                                                    warehouseListItems =
                                                    inventoryListItem.warehouseListItems;
                                            // A SKU is matched to an inventory item by an
                                            // inventoryId equal to the SKU id. A SKU with no
                                            // matching item keeps all of its warehouse data
                                            // unchanged.
                                            if (inventoryListItem.inventoryId == skuBean.getId() &&
                                                    warehouseBeans != null &&
                                                    warehouseBeans.size() > 0) {

                                                // Only the first WarehouseBean of a SKU receives the
                                                // selected warehouse's data, and the default
                                                // warehouse is kept at index 1. The code below
                                                // depends on this order: it reads index 0 for the
                                                // batch id and index 1 for the default warehouse.
                                                WarehouseBean targetWarehouseBeans =
                                                        warehouseBeans.get(0);
                                                if (warehouseListItems != null && warehouseListItems.size() > 0) {

                                                    for (int p = 0; p < warehouseListItems.size(); p++) {

                                                        AllocationInventoryListResult.WarehouseListItem warehouseListItem =
                                                                warehouseListItems.get(p);
                                                        // When the selected and default warehouse ids are
                                                        // equal, only this branch runs, because the
                                                        // default-warehouse update sits in the else-if
                                                        // below. In that case no second warehouse bean is
                                                        // appended and index 1 is never touched.
                                                        if (selectedWarehouseId == warehouseListItem.warehouseId) {

                                                            // The selected bean takes the warehouse-level
                                                            // inventory id from the response, not the SKU's
                                                            // inventory id.
                                                            targetWarehouseBeans.setInventoryId(warehouseListItem.warehouseInventoryId);
                                                            UnitBean masterUnitBean =
                                                                    targetWarehouseBeans.getMasterUnit();
                                                            // The master unit always receives the warehouse
                                                            // total, whichever way the batches are updated
                                                            // below.
                                                            masterUnitBean.setStockQuantity
                                                                    (warehouseListItem.quantity);

                                                            List<BatchBean> batchBeans =
                                                                    targetWarehouseBeans.getBatchList();
                                                            // There are three ways to spread the warehouse stock
                                                            // over batches. With manual designation, and in the
                                                            // non-FIFO case, quantities are copied by matching
                                                            // batch id, and batches without a match keep their
                                                            // previous stock. With FIFO, the whole warehouse
                                                            // quantity goes on the first batch.
                                                            if (skuBean.isManualDesignation()) {

                                                                ArrayList<AllocationInventoryListResult.BatchListItem>
                                                                        batchListItems =
                                                                        warehouseListItem.batchListItems;
                                                                if (batchBeans != null &&
                                                                        batchBeans.size() > 0) {
                                                                    for (int q = 0; q < batchBeans.size(); q++) {
                                                                        for (int y = 0;
                                                                             y < batchListItems.size(); y++) {
                                                                            if (batchBeans.get(q).getId() ==
                                                                                    batchListItems.get(y).batchId) {

                                                                                UnitBean unitBeanTemp =
                                                                                        batchBeans.
                                                                                                get(q).
                                                                                                getMasterUnit();
                                                                                unitBeanTemp.setStockQuantity
                                                                                        (batchListItems.
                                                                                                get(y).
                                                                                                quantity);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // The FIFO setting is read from the shared cache at
                                                                // call time, so the same response can update batches
                                                                // differently if that setting changes between calls.
                                                                if (CommonCache.getInstance(null).
                                                                        isGoodsFIFO()) {
                                                                    BatchBean batchTemp =
                                                                            batchBeans.get(0);
                                                                    UnitBean masterUnitBeanTemp =
                                                                            batchTemp.getMasterUnit();
                                                                    masterUnitBeanTemp.setStockQuantity
                                                                            (warehouseListItem.quantity);
                                                                } else {
                                                                    ArrayList<AllocationInventoryListResult.BatchListItem>
                                                                            batchListItems =
                                                                            warehouseListItem.
                                                                                    batchListItems;
                                                                    if (batchBeans != null &&
                                                                            batchBeans.size() > 0) {

                                                                        for (int a = 0;
                                                                             a < batchBeans.size(); a++) {

                                                                            for (int b = 0;
                                                                                 b < batchListItems.
                                                                                         size(); b++) {

                                                                                if (batchBeans.get(a).getId() ==
                                                                                        batchListItems.get(b).batchId) {

                                                                                    UnitBean unitBeanTemp =
                                                                                            batchBeans.
                                                                                                    get(a).
                                                                                                    getMasterUnit();
                                                                                    unitBeanTemp.setStockQuantity
                                                                                            (batchListItems.
                                                                                                    get(b).
                                                                                                    quantity);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else if (defaultWarehouseId == warehouseListItem.warehouseId) {
                                                            //更新默认仓库信息／通过仓库id判断仓库归属，查找仓库
                                                            WarehouseBean warehouseBean02;
                                                            //更新默认仓库信息
                                                            if (warehouseBeans.size() == 1) {
                                                                //只有一个仓库时，新建默认仓库放在第二个位置，
                                                                // 第一个预留给更新的选中仓库
                                                                WareHouse warehouse =
                                                                        CommonCache.getInstance(null).
                                                                                getWarehouseById(defaultWarehouseId);
                                                                warehouseBean02 = new WarehouseBean();
                                                                warehouseBean02.setId(defaultWarehouseId);
                                                                warehouseBean02.setInventoryId(-1);
                                                                warehouseBean02.setName
                                                                        (warehouse == null ? "" :
                                                                                warehouse.getWareHouseName());
                                                                ArrayList<UnitBean> unitBeans02 =
                                                                        new ArrayList<>();
                                                                UnitBean unitBeanCell02 = new UnitBean
                                                                        (0,
                                                                                targetWarehouseBeans.getMasterUnitName(),
                                                                                0.00,
                                                                                0.00,
                                                                                0.00,
                                                                                true,
                                                                                false);
                                                                unitBeanCell02.setCostPrice(0.00);
                                                                unitBeans02.add(unitBeanCell02);
                                                                warehouseBean02.setUnitList
                                                                        (unitBeans02);
                                                                // This single batch with id -1 is added so that
                                                                // getBatchList().get(0) further down finds an
                                                                // element for the default warehouse.
                                                                BatchBean batchBean02 = new
                                                                        BatchBean();
                                                                batchBean02.setId(-1);
                                                                batchBean02.setWarehouseBatchId(-1);
                                                                batchBean02.setName("");
                                                                batchBean02.setProductionDate("");
                                                                batchBean02.setExpirationDate("");
                                                                batchBean02.setUnitList(unitBeans02);
                                                                List<BatchBean> batchBeans02 = new ArrayList<>();
                                                                batchBeans02.add(batchBean02);
                                                                warehouseBean02.setBatchList
                                                                        (batchBeans02);
                                                                warehouseBeans.add
                                                                        (warehouseBean02);
                                                            } else {
                                                                // With two or more beans, index 1 is taken as the
                                                                // default warehouse bean without comparing its id.
                                                                // The list must therefore keep the selected
                                                                // warehouse first and the default warehouse second.
                                                                warehouseBean02 =
                                                                        warehouseBeans.get(1);
                                                            }
                                                            warehouseBean02.setInventoryId(warehouseListItem.warehouseInventoryId);
                                                            List<BatchBean> batchBeans00 =
                                                                    warehouseBean02.getBatchList();
                                                            if (batchBeans00 == null ||
                                                                    batchBeans00.size() == 0) {
                                                                ArrayList<UnitBean> unitBeans02 =
                                                                        new ArrayList<>();
                                                                UnitBean unitBeanCell02 = new UnitBean
                                                                        (0,
                                                                                targetWarehouseBeans.
                                                                                        getMasterUnitName(),
                                                                                0.00,
                                                                                0.00,
                                                                                0.00,
                                                                                true,
                                                                                false);
                                                                unitBeanCell02.setCostPrice(0.00);
                                                                unitBeans02.add(unitBeanCell02);
                                                                warehouseBean02.setUnitList(unitBeans02);

                                                                BatchBean batchBean02 = new
                                                                        BatchBean();
                                                                batchBean02.setId(-1);
                                                                batchBean02.setWarehouseBatchId(-1);
                                                                batchBean02.setName("");
                                                                batchBean02.setProductionDate("");
                                                                batchBean02.setExpirationDate("");
                                                                batchBean02.setUnitList(unitBeans02);
                                                                List<BatchBean> batchBeans02 =
                                                                        new ArrayList<>();
                                                                batchBeans02.add(batchBean02);
                                                                warehouseBean02.setBatchList
                                                                        (batchBeans02);
                                                            }
                                                            ArrayList<AllocationInventoryListResult.BatchListItem>
                                                                    batchListItems = warehouseListItem.
                                                                    batchListItems;
                                                            // A default warehouse item with no batch list, or an
                                                            // empty one, falls back to the warehouse total on
                                                            // the master unit, the same as the non-positive
                                                            // batch id case.
                                                            if (batchListItems != null &&
                                                                    batchListItems.size() > 0) {
                                                                //非店铺中选择仓库，就是默认仓库，
                                                                // 第一个位置是更新了的选择仓库，
                                                                // 按其批次更新默认仓库的批次库存
                                                                List<BatchBean> batchBeanTemps =
                                                                        warehouseBeans.get(0).getBatchList();
                                                                if (batchBeanTemps.size() > 0) {

                                                                    long batchId =
                                                                            batchBeanTemps.get(0).getId();
                                                                    // A positive id means a real batch. The -1 batch, or
                                                                    // an id of 0, takes the else branch, which puts the
                                                                    // whole warehouse quantity on the default bean's
                                                                    // master unit.
                                                                    if (batchId > 0) {

                                                                        boolean isFindBatch = false;
                                                                        // The loop stops at the first batch item with the
                                                                        // same id. Its quantity goes to the default bean's
                                                                        // first batch, whatever that batch's own id is.
                                                                        for (int a = 0; a < batchListItems.size(); a++) {
                                                                            if (batchListItems.get(a).batchId == batchId) {
                                                                                isFindBatch = true;
                                                                                BatchBean batchBean3 =
                                                                                        warehouseBean02.getBatchList().get(0);
                                                                                UnitBean unitBean3 =
                                                                                        batchBean3.getMasterUnit();
                                                                                unitBean3.setStockQuantity(batchListItems.
                                                                                        get(a).
                                                                                        quantity);
                                                                                break;
                                                                            }
                                                                        }
                                                                        // When the default warehouse has no entry for that
                                                                        // batch, its stock is set to 0.00. Without this, a
                                                                        // quantity left from an earlier call would still be
                                                                        // shown.
                                                                        if (!isFindBatch) {
                                                                            BatchBean batchBean3 =
                                                                                    warehouseBean02.getBatchList().get(0);
                                                                            UnitBean unitBean3 =
                                                                                    batchBean3.getMasterUnit();
                                                                            unitBean3.setStockQuantity(0.00);
                                                                        }

                                                                    } else {
                                                                        //无批次信息表示是批次开关关闭的商品，
                                                                        // 使用默认批次的库存数量信息
                                                                        UnitBean masterUnitBeanTemp =
                                                                                warehouseBean02.getMasterUnit();
                                                                        masterUnitBeanTemp.setStockQuantity
                                                                                (warehouseListItem.quantity);
                                                                    }
                                                                } else {
                                                                    //无批次信息表示是批次开关关闭的商品，
                                                                    // 使用默认批次的库存数量信息
                                                                    UnitBean masterUnitBeanTemp =
                                                                            warehouseBean02.
                                                                                   getMasterUnit();
                                                                    masterUnitBeanTemp.setStockQuantity
                                                                            (warehouseListItem.
                                                                                    quantity);
                                                                }
                                                            } else {
                                                                //无批次信息表示是批次开关关闭的商品，
                                                                // 使用默认批次的库存数量信息
                                                                UnitBean masterUnitBeanTemp =
                                                                        warehouseBean02.getMasterUnit();
                                                                masterUnitBeanTemp.setStockQuantity
                                                                        (warehouseListItem.quantity);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取往来单位单据流水信息
     */
    public static ArrayList<OrderDetailDebtFlowAdapter.ItemBean>
    getOrderDetailDebtFlow(Context context, OrderDetailDebtFlowResult flowResult) {

        ArrayList<OrderDetailDebtFlowAdapter.ItemBean> itemBeen01 = new ArrayList<>();
        // The context must not be null. A null or empty result gives an empty list, and every row
        // gets item id 0.
        if (flowResult.result != null && flowResult.result.size() > 0) {
            for (int i = 0; i < flowResult.result.size(); i++) {

                OrderDetailDebtFlowResult.OrderDetailDebtFlowItem flowItem = flowResult.result.get(i);
                String date = TimeUtil.getDateToString03(flowItem.time);
                String text01 = "";
                String text02 = "";
                String text03 = "";
                String text04 = "";
                String price = context.getString(R.string.ws_pay_item_cn);
                double flowPriceTotal = 0.00;
                for (int j = 0; j < flowItem.accountFlow.size(); j++) {
                    OrderDetailDebtFlowResult.OrderDetailDebtFlowSubItem flowSubItem = flowItem.accountFlow.get(j);
                    String name = flowSubItem.accountName;
                    double temp;
                    // Income is taken as an absolute value, so the total adds magnitudes: entries
                    // of 50 and -30 give 80, not 20.
                    if (flowSubItem.income > 0) {
                        temp = flowSubItem.income;
                    } else {
                        temp = 0.00 - flowSubItem.income;
                    }
                    flowPriceTotal += temp;

                    // Amounts of 0.001 or less are left out of the per-account texts but still
                    // count in the total. Account names are compared case-insensitively with the
                    // localized labels. If two entries have the same name, the later one replaces
                    // the earlier text.
                    if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_cash)) &&
                            temp > 0.001) {
                        text01 = name + ": " + price + temp;
                    }
                    if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_zhifubao)) &&
                            temp > 0.001) {
                        text02 = name + ": " + price + temp;
                    }
                    if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_weixin)) &&
                            temp > 0.001) {
                        text03 = name + ": " + price + temp;
                    }
                    if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_bank)) &&
                            temp > 0.001) {
                        text04 = name + ": " + price + temp;
                    }
                }

                // The total text is the currency label followed by Java's default double text. For
                // example, a total of 80 shows as the label and "80.0", and 12.5 shows as the
                // label and "12.5".
                String text00 = price + flowPriceTotal;
                itemBeen01.add(new OrderDetailDebtFlowAdapter.ItemBean(0,
                        date, text00, text01, text02, text03, text04));
            }
        }
        return itemBeen01;
    }

    /**
     * 获取往来单位已关联单据列表信息
     */
    public static ArrayList<OrderDetailDebtFlowAdapter.ItemBean>
    getContactPayReceiveOrderFlow(Context context,
                                  ContactPayreceiveOrderDetailResult orderResult) {

        // The context must not be null. A null or empty settle list gives an empty list.
        ArrayList<OrderDetailDebtFlowAdapter.ItemBean> itemBeen01 = new ArrayList<>();
        if (orderResult.settleListItem != null && orderResult.settleListItem.size() > 0) {
            for (ContactPayreceiveOrderDetailResult.SettleListItem settleListItem : orderResult.settleListItem) {
                String price = context.getString(R.string.ws_pay_item_cn);
                String text00 = price + settleListItem.price;
                // This reuses the debt-flow row: the order number goes in the slot that
                // getOrderDetailDebtFlow fills with the date, and the four per-account texts stay
                // empty.
                itemBeen01.add(new OrderDetailDebtFlowAdapter.ItemBean(0, settleListItem.orderNumber,
                        text00, "", "", "", ""));
            }
        }
        return itemBeen01;
    }

    /**
     * 获取往来单位收款、付款单据列表信息
     */
    public static ArrayList<OrderPayReceiveListAdapter.ItemBean> getOrderPayReceiveList
    (int type, OrderPayReceiveManageListResult payReceiveManageListResult) {

        ArrayList<OrderPayReceiveListAdapter.ItemBean> itemBeen = new ArrayList<>();
        // Each level may be null or empty; in every such case an empty list is returned.
        if (payReceiveManageListResult != null && payReceiveManageListResult.orderListItems != null
                && payReceiveManageListResult.orderListItems.size() > 0) {

            for (OrderPayReceiveManageListResult.OrderListItem orderListItem : payReceiveManageListResult.orderListItems) {

                // 类型1为付款单，显示供应商；其它显示客户
                String text03 = type == 1 ? orderListItem.supplierName : orderListItem.customerName;
                OrderPayReceiveListAdapter.ItemBean itemBean = new
                        OrderPayReceiveListAdapter.ItemBean
                        (orderListItem.settleId,
                                orderListItem.orderNumber,
                                text03,
                                orderListItem.gmtModified,
                                "¥" + orderListItem.totalPrice);
                itemBeen.add(itemBean);
            }
        }
        return itemBeen;
    }

    /**
     * 获取本店联系人（零售单的联系人）
     */
    public static ContactBean getOriginalContact(Context context) {
        // A new bean is built on each call, with id 0 and index "#". The company name and contact
        // name both use the same localized label.
        ContactBean contactBean = new ContactBean();
        contactBean.setContactIndex("#");
        contactBean.setContactId(0);
        contactBean.setCompanyName(context.getString(R.string.ws_individual));
        contactBean.setContactName(context.getString(R.string.ws_individual));
        return contactBean;
    }


    /**
     * New UnitBean objects are built field by field, so later changes to the copies do not alter
     * the source units. The copies keep the source order. unitBeans must not be null.
     */
    private static ArrayList<UnitBean> copyUnitList(ArrayList<UnitBean> unitBeans) {

        ArrayList<UnitBean> unitBeanArrayList = new ArrayList<>();
        for (int i = 0; i < unitBeans.size(); i++) {
            UnitBean unitBeanTemp01 = unitBeans.get(i);
            UnitBean unitBean01 = new UnitBean();
            unitBean01.setId(unitBeanTemp01.getId());
            unitBean01.setName(unitBeanTemp01.getName());
            unitBean01.setSalePrice(unitBeanTemp01.getSalePrice());
            unitBean01.setStockPrice(unitBeanTemp01.getStockPrice());
            unitBean01.setCostPrice(unitBeanTemp01.getCostPrice());
            unitBean01.setStockQuantity(unitBeanTemp01.getStockQuantity());
            unitBean01.setActualQuantity(unitBeanTemp01.getActualQuantity());
            unitBean01.setActualSalePrice(unitBeanTemp01.getActualSalePrice());
            unitBean01.setActualStockPrice(unitBeanTemp01.getActualStockPrice());
            unitBean01.setActualQuantity(unitBeanTemp01.getActualQuantity());
            unitBean01.setMasterUnit(unitBeanTemp01.isMasterUnit());
            unitBean01.setHasFixedConversion(unitBeanTemp01.isHasFixedConversion());
            unitBean01.setConversion(unitBeanTemp01.getConversion());
            unitBean01.setConversionMasterQuantity(unitBeanTemp01.getConversionMasterQuantity());
            unitBean01.setConversionAssistantQuantity(unitBeanTemp01.getConversionAssistantQuantity());
            unitBean01.setDefaultSaleUnit(unitBeanTemp01.isDefaultSaleUnit());
            unitBean01.setActualSaleUnit(unitBeanTemp01.isActualSaleUnit());
            unitBean01.setCurrentGoodsReturnQuantity(unitBeanTemp01.getCurrentGoodsReturnQuantity());
            unitBean01.setCurrentGoodsReturnPrice(unitBeanTemp01.getCurrentGoodsReturnPrice());
            unitBeanArrayList.add(unitBean01);
        }
        return unitBeanArrayList;
    }
}
