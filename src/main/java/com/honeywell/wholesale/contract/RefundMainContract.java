/*
 * Declares the view, presenter and model roles for a refund screen that loads a draft by sale id
 * and saves a refund order as a draft. Model calls answer through HttpResultCallBack.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 *  退货主页面契约
 */
public class RefundMainContract {

      public interface IRefundMainView extends BaseViewInterface {
          void updateRefundMainInfo(RefundOrderInfo refundOrderInfo);
          void saveDraftSuccess(SaleIdInfo saleIdInfo);
      }

      public interface IRefundMainPresenter {
          void updateRefundMainInfo(SaleIdInfo saleIdInfo);
          /**
           * Takes the whole RefundOrderInfo; the model's save answers with a SaleIdInfo, the type
           * saveDraftSuccess receives.
           */
          void saveOrderAsDraft(RefundOrderInfo refundOrderInfo);
      }

      public interface IRefundMainModel {
          void getOrderDraft(SaleIdInfo saleIdInfo,HttpResultCallBack<RefundOrderInfo> refundOrderInfoCallBack);
          void saveOrderAsDraft(RefundOrderInfo refundOrderInfo, HttpResultCallBack<SaleIdInfo> callBack);
      }
}
