/*
 * Defines the editing of a purchase order. Saving a draft answers with a PurchaseOrderIdItem, and
 * getOrderDraft takes that same id type to load a PurchaseOrderInfo, the type the view's
 * updatePurchaseMainInfo accepts.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class PurchaseMainContract {
    public interface IPurchaseMainModel{
        void saveOrderAsDraft(PurchaseOrderInfo model, HttpResultCallBack<PurchaseOrderIdItem> httpCallBack);
        void getOrderDraft(PurchaseOrderIdItem purchaseOrderId, HttpResultCallBack<PurchaseOrderInfo> httpCallBack);
    }

    public interface IPurchaseMainPresenter{
        /**
         * Takes the draft's id, not the order; the loaded order reaches the view through the
         * method of the same name there.
         */
        void updatePurchaseMainInfo(PurchaseOrderIdItem purchaseOrderId);
        void saveOrderAsDraft(PurchaseOrderInfo model);
    }

    public interface IPurchaseMainView extends BaseViewInterface{
        void updatePurchaseMainInfo(PurchaseOrderInfo purchaseOrderInfo);

        void saveDraftSuccess(PurchaseOrderIdItem purchaseOrderIdItem);
    }
}
