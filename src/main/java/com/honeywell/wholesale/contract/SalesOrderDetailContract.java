/*
 * Declares the roles for a sales order detail screen that loads an order or a draft, deletes a
 * draft and cancels an order. Presenter methods take no arguments, so the view supplies request
 * data through getSaleOrderDetailInfo and getSaleIdInfo. Model results come back through
 * HttpResultCallBack.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SaleOrderCancelInfo;
import com.honeywell.wholesale.entity.SaleOrderCancelResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 销售出库单界面契约
 */

public class SalesOrderDetailContract {

    public interface ISalesOrderDetailView extends BaseViewInterface {
        SaleOrderDetailInfo getSaleOrderDetailInfo();
        void updateView(SaleOrderDetailResult saleOrderDetailResult);
        void deleteDetailSuccess();
        /**
         * Returns a SaleOrderCancelInfo, the request type the model's cancelSaleOrder takes.
         */
        SaleOrderCancelInfo getSaleIdInfo();
    }

    public interface ISaleOrderDetailPresenter {
        void getSaleOrderDetail();//获取销售订单
        void getDraftOrderDetail();//获取销售订单草稿
        /**
         * The model's deleteDraft takes a DeleteSaleDraftInfo and returns EmptyResult; the view
         * learns of it only through deleteDetailSuccess.
         */
        void deleteDraft();//删除销售订单草稿
        /**
         * Paired with the model's cancelSaleOrder, which returns a SaleOrderCancelResult.
         */
        void deleteSaleOrder();//删除销售订单
    }

    public interface ISaleOrderDetailModel {
        void getSaleOrderDetail(SaleOrderDetailInfo info, HttpResultCallBack<SaleOrderDetailResult>callBack);
        void getSaleDraftDetail(SaleOrderDetailInfo info, HttpResultCallBack<SaleOrderDetailResult>callBack);
        void deleteDraft(DeleteSaleDraftInfo saleIdInfo, HttpResultCallBack<EmptyResult> callBack);
        void cancelSaleOrder(SaleOrderCancelInfo info, HttpResultCallBack<SaleOrderCancelResult>callBack);
    }
}
