/*
 * Submits a finished refund order to the API service via subscribe; the created sale's id comes
 * back on the given callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.RefundConfirmContract;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class RefundConfirmModel extends BaseModel implements RefundConfirmContract.IRefundConfirmModel {
    @Override
    public void createRefundOrder(RefundOrderInfo refundOrderRequestModel, HttpResultCallBack<SaleIdInfo> listener) {
        subscribe(getAPIService().createRefundOrder(refundOrderRequestModel), listener);
    }
}
