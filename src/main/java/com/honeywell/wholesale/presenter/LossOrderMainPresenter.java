/*
 * Loads and saves a loss order draft for one edit screen. The SaleIdInfo returned by a save is the
 * same kind of key the load call takes.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.LossOrderMainContract;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.model.LossOrderMainModel;

public class LossOrderMainPresenter implements LossOrderMainContract.ILossOrderMainPresenter{
    public LossOrderMainContract.ILossOrderMainModel mainModel;
    public LossOrderMainContract.ILossOrderMainView view;
    public LossOrderMainPresenter(LossOrderMainContract.ILossOrderMainView mainView){
        view = mainView;
        mainModel = new LossOrderMainModel();
    }
    @Override
    public void updateLessOrderMainInfo(SaleIdInfo info) {
        mainModel.getOrderDraft(info, new BasePresenter.SimpleCallBack<LossOrderInfo>(view) {
            @Override
            public void success(LossOrderInfo result) {
                view.updateLessOrderMainInfo(result);
            }
        });
    }

    @Override
    public void saveOrderAsDraft(LossOrderInfo orderVO) {
        // Stamped before sending, so every saved draft carries order type 3, the same type
        // getLossList queries with.
        orderVO.orderType = 3L;
        mainModel.saveOrderAsDraft(orderVO, new BasePresenter.SimpleCallBack<SaleIdInfo>(view) {
            @Override
            public void success(SaleIdInfo result) {
                view.saveDraftSuccess(result);
            }
        });
    }
}
