/*
 * Forwards the two requests of the newer allocation-confirm screen to AllocationConfirmNewModel.
 * One request fetches the company's payment-opened status and the other creates an allocation
 * order from an AllocationOrderNewInfo. Each success result goes straight to the matching view
 * method, and failures are left to SimpleCallBack's default handling.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.AllocationConfirmNewContract;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.AllocationOrderNewInfo;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.model.AllocationConfirmNewModel;

public class AllocationConfirmNewPresenter implements AllocationConfirmNewContract.IAllocationConfirmNewPresenter {

    AllocationConfirmNewContract.IAllocationConfirmNewView view;

    AllocationConfirmNewContract.IAllocationConfirmNewModel model;

    public AllocationConfirmNewPresenter(AllocationConfirmNewContract.IAllocationConfirmNewView view) {
        this.view = view;
        model = new AllocationConfirmNewModel();
    }


    @Override
    public void getPayOpenedStatus() {
        // The model method takes a request object, so an empty body is passed, and its name is
        // then shadowed by the callback parameter.
        EmptyResult result = new EmptyResult();
        model.getPayOpenedStatus(result, new BasePresenter.SimpleCallBack<CompanyOpenedResult>(view) {
            @Override
            public void success(CompanyOpenedResult result) {

                view.updatePayOpenedStatus(result);

            }
        });
    }

    @Override
    public void createAllocationOrder(AllocationOrderNewInfo orderInfo) {

        // The order info is passed through unchanged. On success the view gets the new order's id
        // item to continue with.
        model.createAllocationOrder(orderInfo, new BasePresenter.SimpleCallBack<AllocationOrderIdItem>(view) {
            @Override
            public void success(AllocationOrderIdItem orderIdItem) {
                view.createOrderSuccess(orderIdItem);
            }
        });

    }
}
