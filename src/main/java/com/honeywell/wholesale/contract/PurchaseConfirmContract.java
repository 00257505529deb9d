/*
 * Defines the confirmation of a purchase. The model can create either a purchase order or a
 * pre-order from the same PurchaseOrderInfo, both answering with the PurchaseOrderIdItem type that
 * the view's createOrderSuccess accepts. It also checks whether payment is opened.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.List;

public class PurchaseConfirmContract {
    public interface IPurchaseConfirmModel{
        void getPayOpenedStatus(EmptyResult infoModel, HttpResultCallBack<CompanyOpenedResult> httpCallBack);
        void createPurchaseOrder(PurchaseOrderInfo model, HttpResultCallBack<PurchaseOrderIdItem> httpCallBack);
        void createPurchasePreOrder(PurchaseOrderInfo model, HttpResultCallBack<PurchaseOrderIdItem> httpCallBack);
    }

    public interface IPurchaseConfirmPresenter{
        void getPayOpenedStatus();
        /**
         * The model has separate order and pre-order calls, and isPaid is the only extra input
         * this method has to choose between them.
         */
        void createPurchaseOrder(PurchaseOrderInfo model, boolean isPaid);
        /**
         * The one presenter method in this contract that returns a value directly instead of
         * reporting through the view.
         */
        List<ExtraCostBean> getExtraCostBean();
    }

    public interface IPurchaseConfirmView extends BaseViewInterface{
        void updatePayOpenedStatus(CompanyOpenedResult result);
        void createOrderSuccess(PurchaseOrderIdItem purchaseOrderIdItem);
    }
}
