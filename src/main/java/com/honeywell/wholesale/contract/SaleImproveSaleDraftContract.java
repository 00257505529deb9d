/*
 * Declares the roles for a sale draft list screen: loading drafts, deleting one or all, and saving
 * an order as a draft. Presenter calls take screen-level values such as a list position or an
 * OrderBean, while the model works on request objects like DeleteSaleDraftInfo and
 * BillingDetailBean and reports back through HttpResultCallBack. Deletions return EmptyResult, so
 * the view only learns success flags.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.model.BillingDraftDeleteAllInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 销售草稿单契约
 */

public class SaleImproveSaleDraftContract {

    public interface ISaleImproveSaleDraftView  extends BaseViewInterface {
        void updateSalesList(String totalCount, SalesOrderListResult obj);
        /**
         * pos is the list position handed to deleteDraft, returned so the view can tell which row
         * the result belongs to.
         */
        void deleteDraftSuccess(boolean successWithIng,int pos );
        void deleteAllDraftSuccess(boolean success);
        void afterSaveAsDraft(BillingDetailIdBean obj);
    }

    public interface ISaleImproveSaleDraftPresenter {
        /**
         * Dates are strings passed beside the SalesOrderListInfo; the model call takes only the
         * info object.
         */
        void getDraftList(String startDate, String endDate,SalesOrderListInfo info);
        void deleteDraft(int pos, DeleteSaleDraftInfo deleteSaleDraftInfo);
        /**
         * Takes no arguments, unlike the model's deleteAllDraft, which needs a
         * BillingDraftDeleteAllInfo request.
         */
        void deleteAllDraft();
        /**
         * The presenter takes an OrderBean while the model saves a BillingDetailBean; the returned
         * BillingDetailIdBean matches what afterSaveAsDraft receives.
         */
        void saveOrderAsDraft(OrderBean orderBean);
    }

    public interface ISaleImproveSaleDraftModel {
        void getDraftList(SalesOrderListInfo salesOrderListInfo, HttpResultCallBack<SalesOrderListResult> callBack);
        void deleteDraft(DeleteSaleDraftInfo deleteSaleDraftInfo, HttpResultCallBack<EmptyResult> callBack);
        void deleteAllDraft(BillingDraftDeleteAllInfo billingDraftDeleteAllInfo, HttpResultCallBack<EmptyResult> callBack);
        void saveOrderAsDraft(BillingDetailBean detailBean, HttpResultCallBack<BillingDetailIdBean> callBack);
    }
}
