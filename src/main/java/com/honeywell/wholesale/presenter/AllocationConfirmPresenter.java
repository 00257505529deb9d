/*
 * Same request flow as the newer confirm presenter, but built on AllocationOrderInfo and
 * AllocationConfirmModel. It fetches the payment-opened status and creates an allocation order,
 * and forwards each success result to the view. The view and model fields are public, so outside
 * code can read them or replace them.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.AllocationConfirmContract;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.AllocationOrderInfo;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.model.AllocationConfirmModel;

public class AllocationConfirmPresenter implements AllocationConfirmContract.IAllocationConfirmPresenter {

    public AllocationConfirmContract.IAllocationConfirmView view;

    public AllocationConfirmContract.IAllocationConfirmModel model;

    public AllocationConfirmPresenter(AllocationConfirmContract.IAllocationConfirmView view) {
        this.view = view;
        model = new AllocationConfirmModel();
    }


    @Override
    public void getPayOpenedStatus() {
        // An empty request body is sent because the model signature requires one.
        EmptyResult result = new EmptyResult();
        model.getPayOpenedStatus(result, new BasePresenter.SimpleCallBack<CompanyOpenedResult>(view) {
            @Override
            public void success(CompanyOpenedResult result) {

                view.updatePayOpenedStatus(result);

            }
        });
    }

    @Override
    public void createAllocationOrder(AllocationOrderInfo orderInfo) {

        // Only the success path is handled here, and it hands the created order's id item to the
        // view.
        model.createAllocationOrder(orderInfo, new BasePresenter.SimpleCallBack<AllocationOrderIdItem>(view) {
            @Override
            public void success(AllocationOrderIdItem orderIdItem) {
                view.createOrderSuccess(orderIdItem);
            }
        });

    }
}
