/*
 * Defines the confirmation of a refund. The presenter and model both take a RefundOrderInfo, the
 * model answers with a SaleIdInfo, and the view's createOrderSuccess accepts that same type.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class RefundConfirmContract {
    public interface IRefundConfirmModel{
        void createRefundOrder(RefundOrderInfo model, HttpResultCallBack<SaleIdInfo> httpCallBack);
    }

    public interface IRefundConfirmPresenter{
        void createRefundOrder(RefundOrderInfo model);
    }

    public interface IRefundConfirmView extends BaseViewInterface{
        void createOrderSuccess(SaleIdInfo saleIdInfo);
    }
}
