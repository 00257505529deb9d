/*
 * Saves sales orders as drafts, and lists and deletes draft sales orders, through
 * SaleImproveSaleDraftModel, reporting each outcome to the view. Every request uses a
 * SimpleCallBack bound to the view. The two delete calls also override onFailed: they keep the
 * base handling and then tell the view the delete failed. Order type 0 is used when saving,
 * listing and deleting all drafts.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.SaleImproveSaleDraftContract;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.model.BillingDraftDeleteAllInfo;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.model.SaleImproveSaleDraftModel;

public class SaleImproveSaleDraftPresenter extends BasePresenter implements SaleImproveSaleDraftContract.ISaleImproveSaleDraftPresenter {

    SaleImproveSaleDraftContract.ISaleImproveSaleDraftView view;
    SaleImproveSaleDraftContract.ISaleImproveSaleDraftModel model;

    public SaleImproveSaleDraftPresenter(SaleImproveSaleDraftContract.ISaleImproveSaleDraftView view){
        this.view = view;
        model = new SaleImproveSaleDraftModel();
    }

    /**
     * 保存草稿
     * */
    @Override
    public void saveOrderAsDraft(OrderBean orderBean){
        // Converts the order into a BillingDetailBean through DocumentsDealingModel02 with the
        // flag false, then overrides its order type before sending.
        final BillingDetailBean detailInfo = DocumentsDealingModel02.getBillingDetailInfo(view.getCurContext(), orderBean,false);
        //代表草单类型
        detailInfo.setOrderType(0);
        model.saveOrderAsDraft(detailInfo, new SimpleCallBack<BillingDetailIdBean>(view) {
            @Override
            public void success(BillingDetailIdBean result) {
                view.afterSaveAsDraft(result);
            }
        });
    }

    /**
    *草稿单列表
    * **/
    @Override
    public void getDraftList(final String type, String searchString, SalesOrderListInfo bean) {
        // Order status, payment and pay status are set to -1 on every call, and sale_time is the
        // sort column.
        bean.setOrderStatus(-1);
        bean.setPayment(-1);
        bean.setPayStatus(-1);
        bean.setSearchString(searchString);
        bean.orderBy = "sale_time";
        bean.orderType = 0;

        // Only the exact string "refresh" resets the page number to 0. type is returned to the
        // view unchanged with the result.
        if("refresh".equals(type)){//下拉刷新需重置分页参数
            bean.setPageNumber(0);
        }
        model.getDraftList(bean, new SimpleCallBack<SalesOrderListResult>(view){
            @Override
            public void success(SalesOrderListResult result) {
                view.updateSalesList(type, result);
            }
        });
    }

    @Override
    public void deleteDraft(final int position, DeleteSaleDraftInfo bean){
        // position is not sent to the server. It is only handed back to the view: with true on
        // success, or with false after the base failure handling.
        model.deleteDraft(bean, new SimpleCallBack<EmptyResult>(view){
            @Override
            public void success(EmptyResult result) {
                view.deleteDraftSuccess(true, position);
            }

            @Override
            public void onFailed(String msg, int code) {
                super.onFailed(msg, code);
                view.deleteDraftSuccess(false, position);
            }
        });
    }

    @Override
    public void deleteAllDraft() {
        BillingDraftDeleteAllInfo info = new BillingDraftDeleteAllInfo();
        // Same order type 0 that saving and listing drafts use.
        info.orderType = 0;
        model.deleteAllDraft(info, new SimpleCallBack<EmptyResult>(view){
            @Override
            public void success(EmptyResult result) {
                view.deleteAllDraftSuccess(true);
            }

            @Override
            public void onFailed(String msg, int code) {
                super.onFailed(msg, code);
                view.deleteAllDraftSuccess(false);
            }
        });
    }

}
