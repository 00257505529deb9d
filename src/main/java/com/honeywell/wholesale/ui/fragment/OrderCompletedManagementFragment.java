/*
 * Shows the completed-orders list for one order type, and for order types 0, 1, 3 and 5 also shows
 * a pay-status dropdown whose chosen key is kept in mPayType. Loading goes through the inherited
 * presenters and list-info objects, chosen by mOrderType. getDataRefresh sets the page number back
 * to 0 and calls updateDataWithType with "refresh". getDataLoadMore calls it with "load_more".
 * updateDataWithType then picks the all, settled or on-credit request from mPayType. A child
 * screen that returns result code 2 refreshes this list and posts event 103, and bus events 102
 * and 104 also trigger a refresh.
 */
package com.honeywell.wholesale.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SalesOrderListContract;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.OnSelectListener;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopKeyValueBean;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售单/采购单/报损单列表fragment(已完成订单--已结清、挂账、全部)
 */
public class OrderCompletedManagementFragment extends OrderManagementFragment implements SalesOrderListContract.ISalesOrderListView {

    /**
     * Keys of the three dropdown entries. updateDataWithType compares mPayType against them with
     * equals, so for the filtered order types a key outside these three sends no request at all.
     */
    public static final String PAY_TYPE_ALL = "0";
    public static final String PAY_TYPE_SETTLED = "1";
    public static final String PAY_TYPE_ON_CREDIT = "2";
    /**
     * Null until initCustomView builds it for an order type with the pay filter, and null again
     * after onDestroy; the lifecycle methods below check for null for this reason.
     */
    private DropDownMenu mPayTypeMenu;
    private List<PopKeyValueBean> mPayTypeList;
    /**
     * Starts at the "all" key. In this class only the dropdown listener changes it, so order types
     * without the dropdown keep requesting the unfiltered list.
     */
    String mPayType = PAY_TYPE_ALL;

    @Override
    protected void initCustomView(View rootView) {
        super.initCustomView(rootView);
        //销售、采购、退货单需要付款状态的筛选项
        if (showPayStatusFilter()) {
            mPayTypeMenu = (DropDownMenu) rootView.findViewById(R.id.expandtab_view);
            mPayTypeMenu.setVisibility(View.VISIBLE);
            mPayTypeList = new ArrayList<>();
            // Each entry pairs one of the key constants with its label string; the order of the
            // adds is the order of the menu entries.
            mPayTypeList.add(new PopKeyValueBean(PAY_TYPE_ALL, getString(R.string.ws_all), null));
            mPayTypeList.add(new PopKeyValueBean(PAY_TYPE_SETTLED, getString(R.string.ws_settled), null));
            mPayTypeList.add(new PopKeyValueBean(PAY_TYPE_ON_CREDIT, getString(R.string.ws_on_credit), null));
            mPayTypeMenu.addItem(mPayTypeList, new OnSelectListener() {
                @Override
                public void getValue(PopSelectedKeyValueBean value) {
                    // Takes the key of the deepest selected level; with this one-level list it is
                    // one of the three constants. For example, picking the settled entry sets
                    // mPayType to "1".
                    mPayType = value.getLastLevelKeyValueBean().getKey();
                    // Reloads from page 0 so the filtered result replaces the list instead of
                    // being appended. For a sales order (type 0), "1" leads to
                    // getFinshPayList("refresh", ...).
                    getDataRefresh();
                }
            });

        }
    }

    @Override
    public void getDataFirst() {

        // The first load asks for the no-cancel list whatever mPayType holds; the filter only
        // takes effect through updateDataWithType. Order types with no case here load nothing.
        switch (mOrderType) {
            //销售单
            case 0:
                mSalesOrderListPresenter.getNoCancelPayList("refresh", "", mSaleOrderListInfo);
                break;
            //采购单
            case 1:
                mPurchaseOrderListPresenter.getNoCancelPayList("refresh", "", mPurchaseOrderListInfo);
                break;
            //退货单
            case 3:
            case 5:
                mGoodsReturnOrderListPresenter.getNoCancelPayList("refresh", "", mGoodsReturnOrderListInfo);
                break;
            //报损单
            case 4:
                mLossOrderListPresenter.getNoCancelPayList("refresh", "", mLossOrderListInfo);
                break;
            //调拨单
            case 6:
                mAllocationOrderListPresenter.getNoCancelPayList("refresh", "", mAllocationOrderListInfo);
                break;
            //S单
            case 11:
                mSalesOrderPreListPresenter.getNoCancelPayList("refresh", "", mSaleOrderListInfo);
                break;
            //采购入库单
            case 12:
                mPurchaseOrderPreListPresenter.getNoCancelPayList("refresh", "", mPurchaseOrderListInfo);
                break;
            //采购退货单
            case 13:
                mCheckInGoodsReturnOrderListPresenter.getNoCancelPayList("refresh", "", mCheckInGoodsReturnOrderListInfo);
                break;
            //盘点单
            case 14:
                mStockTakingOrderListPresenter.getNoCancelPayList("refresh", "", mStockTakingOrderListInfo);
                break;
        }
    }

    @Override
    protected void getDataRefresh() {
        // Types 0 and 11 share mSaleOrderListInfo, and types 1 and 12 share
        // mPurchaseOrderListInfo, so each pair resets the same page counter. The reset has to come
        // before updateDataWithType so the request starts from page 0.
        switch (mOrderType) {
            //销售单
            case 0:
            case 11:
                mSaleOrderListInfo.setPageNumber(0);
                break;
            //采购单
            case 1:
            case 12:
                mPurchaseOrderListInfo.pageNumber = 0L;
                break;
            //退货单和拒收单
            case 3:
            case 5:
                mGoodsReturnOrderListInfo.setPageNumber(0);
                break;
            //报损单
            case 4:
                mLossOrderListInfo.setPageNumber(0);
                break;
            //调拨单
            case 6:
                mAllocationOrderListInfo.pageNumber = 0L;
                break;
            //采购退货单
            case 13:
                mCheckInGoodsReturnOrderListInfo.setPageNumber(0);
                break;
            //盘点单
            case 14:
                mStockTakingOrderListInfo.setPageNumber(0);
                break;
            default:
                break;
        }
        updateDataWithType("refresh");
    }

    @Override
    protected void getDataLoadMore() {
        // Leaves the page number as the previous loads left it and passes "load_more", using the
        // same pay-status choice as refresh.
        updateDataWithType("load_more");
    }

    /**
     * Maps mOrderType and mPayType to exactly one presenter call and passes refreshType straight
     * through; every call gets the same empty second argument. The pairs that share a list-info
     * object (0/11 and 1/12) still use different presenters.
     */
    private void updateDataWithType(String refreshType) {

        switch (mOrderType) {
            //销售单
            case 0:
                LogUtil.e("ssd test cur page number : " + mSaleOrderListInfo.pageNumber);
                if (PAY_TYPE_ALL.equals(mPayType)) {
                    mSalesOrderListPresenter.getNoCancelPayList(refreshType, "", mSaleOrderListInfo);
                } else if (PAY_TYPE_SETTLED.equals(mPayType)) {
                    mSalesOrderListPresenter.getFinshPayList(refreshType, "", mSaleOrderListInfo);
                } else if (PAY_TYPE_ON_CREDIT.equals(mPayType)) {
                    mSalesOrderListPresenter.getDebtPayList(refreshType, "", mSaleOrderListInfo);
                }
                break;
            //采购单
            case 1:
                if (PAY_TYPE_ALL.equals(mPayType)) {
                    mPurchaseOrderListPresenter.getNoCancelPayList(refreshType, "", mPurchaseOrderListInfo);
                } else if (PAY_TYPE_SETTLED.equals(mPayType)) {
                    mPurchaseOrderListPresenter.getFinshPayList(refreshType, "", mPurchaseOrderListInfo);
                } else if (PAY_TYPE_ON_CREDIT.equals(mPayType)) {
                    mPurchaseOrderListPresenter.getDebtPayList(refreshType, "", mPurchaseOrderListInfo);
                }
                break;
            //退货单和拒收单
            case 3:
            case 5:
                if (PAY_TYPE_ALL.equals(mPayType)) {
                    mGoodsReturnOrderListPresenter.getNoCancelPayList(refreshType, "", mGoodsReturnOrderListInfo);
                } else if (PAY_TYPE_SETTLED.equals(mPayType)) {
                    mGoodsReturnOrderListPresenter.getFinshPayList(refreshType, "", mGoodsReturnOrderListInfo);
                } else if (PAY_TYPE_ON_CREDIT.equals(mPayType)) {
                    mGoodsReturnOrderListPresenter.getDebtPayList(refreshType, "", mGoodsReturnOrderListInfo);
                }
                break;
            //报损单
            case 4:
                if (PAY_TYPE_ALL.equals(mPayType)) {
                    mLossOrderListPresenter.getNoCancelPayList(refreshType, "", mLossOrderListInfo);
                } else if (PAY_TYPE_SETTLED.equals(mPayType)) {
                    mLossOrderListPresenter.getFinshPayList(refreshType, "", mLossOrderListInfo);
                } else if (PAY_TYPE_ON_CREDIT.equals(mPayType)) {
                    mLossOrderListPresenter.getDebtPayList(refreshType, "", mLossOrderListInfo);
                }
                break;
            //调拨单
            case 6:
                // Transfer orders ignore mPayType and ask for the no-cancel list on both refresh
                // and load more.
                mAllocationOrderListPresenter.getNoCancelPayList(refreshType, "", mAllocationOrderListInfo);
                break;
            //S单
            case 11:
                if (PAY_TYPE_ALL.equals(mPayType)) {
                    mSalesOrderPreListPresenter.getNoCancelPayList(refreshType, "", mSaleOrderListInfo);
                } else if (PAY_TYPE_SETTLED.equals(mPayType)) {
                    mSalesOrderPreListPresenter.getFinshPayList(refreshType, "", mSaleOrderListInfo);
                } else if (PAY_TYPE_ON_CREDIT.equals(mPayType)) {
                    mSalesOrderPreListPresenter.getDebtPayList(refreshType, "", mSaleOrderListInfo);
                }
                break;
            //采购入库单
            case 12:
                if (PAY_TYPE_ALL.equals(mPayType)) {
                    mPurchaseOrderPreListPresenter.getNoCancelPayList(refreshType, "", mPurchaseOrderListInfo);
                } else if (PAY_TYPE_SETTLED.equals(mPayType)) {
                    mPurchaseOrderPreListPresenter.getFinshPayList(refreshType, "", mPurchaseOrderListInfo);
                } else if (PAY_TYPE_ON_CREDIT.equals(mPayType)) {
                    mPurchaseOrderPreListPresenter.getDebtPayList(refreshType, "", mPurchaseOrderListInfo);
                }
                break;
            //采购退货单
            case 13:
                if (PAY_TYPE_ALL.equals(mPayType)) {
                    mCheckInGoodsReturnOrderListPresenter.getNoCancelPayList(refreshType, "", mCheckInGoodsReturnOrderListInfo);
                } else if (PAY_TYPE_SETTLED.equals(mPayType)) {
                    mCheckInGoodsReturnOrderListPresenter.getFinshPayList(refreshType, "", mCheckInGoodsReturnOrderListInfo);
                } else if (PAY_TYPE_ON_CREDIT.equals(mPayType)) {
                    mCheckInGoodsReturnOrderListPresenter.getDebtPayList(refreshType, "", mCheckInGoodsReturnOrderListInfo);
                }
                break;
            //盘点单
            case 14:
                if (PAY_TYPE_ALL.equals(mPayType)) {
                    mStockTakingOrderListPresenter.getNoCancelPayList(refreshType, "", mStockTakingOrderListInfo);
                } else if (PAY_TYPE_SETTLED.equals(mPayType)) {
                    mStockTakingOrderListPresenter.getFinshPayList(refreshType, "", mStockTakingOrderListInfo);
                } else if (PAY_TYPE_ON_CREDIT.equals(mPayType)) {
                    mStockTakingOrderListPresenter.getDebtPayList(refreshType, "", mStockTakingOrderListInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Status value handed to the base fragment. This tab uses 2; the draft, unpaid and revoked
     * tabs return 0, 1 and 3.
     */
    @Override
    int getOrderStatus() {
        return 2;
    }

    /**
     * 是否展示付款状态筛选项
     */
    boolean showPayStatusFilter() {
        // Only these four order types get the dropdown. For every other type initCustomView skips
        // the menu and mPayTypeMenu stays null.
        return mOrderType == 0 || mOrderType == 5
                || mOrderType == 3 || mOrderType == 1;
    }

    @Override
    public void deleteDraftSuccess(int position) {
        //已完成订单列表暂不支持删除
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 from a child screen reloads this list and posts event 103, which the
        // revoked-orders fragment listens for.
        if (resultCode == 2) {
            LogUtil.e("刷新界面..");
            getDataRefresh();
            EventBus.getDefault().post(new MainEvent(103));
        }
    }

    /**
     * 收到事件总线消息回调处理事件
     */
    @Override
    public void onEventMainThread(MainEvent mainEvent) {
        // Event 102 is what the unpaid-orders fragment posts after its child screen returns 2, so
        // changes made there also refresh this list. The revoked-orders fragment handles 104 as
        // well.
        if (mainEvent.getMessage() == 102
                || mainEvent.getMessage() == 104) {
            getDataRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Closes an open dropdown popup when this tab is hidden. The null check covers order types
        // without the menu and calls that come before initCustomView.
        if (!isVisibleToUser && mPayTypeMenu != null) {
            mPayTypeMenu.closePopView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPayTypeMenu != null) {
            mPayTypeMenu.closePopView();
        }
        // The popup is closed first and then the reference is cleared, so later setUserVisibleHint
        // calls skip the menu.
        mPayTypeMenu = null;
    }
}
