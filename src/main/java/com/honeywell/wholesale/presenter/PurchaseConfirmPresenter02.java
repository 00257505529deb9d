/*
 * Confirms a purchase through PurchaseConfirmModel02, choosing a pre-order or a direct order by
 * the crmOpen flag, and reports the created order's id item to the view either way. It also builds
 * a zero-amount extra-cost line for each finance account cached for the company, and it fetches
 * whether online pay is enabled.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.PurchaseConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.FinanceAccountSearchResult;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.model.PurchaseConfirmModel02;

import java.util.ArrayList;
import java.util.List;

public class PurchaseConfirmPresenter02 implements PurchaseConfirmContract.IPurchaseConfirmPresenter {

    public PurchaseConfirmContract.IPurchaseConfirmView view;
    public PurchaseConfirmContract.IPurchaseConfirmModel model;

    public PurchaseConfirmPresenter02(PurchaseConfirmContract.IPurchaseConfirmView view) {
        this.view = view;
        model = new PurchaseConfirmModel02();
    }

    @Override
    public void createPurchaseOrder(PurchaseOrderInfo orderInfo, boolean crmOpen) {

        // With crmOpen true the order is sent as a pre-order. Both paths end in the same
        // createOrderSuccess call, so the view cannot tell from the callback which request was
        // made.
        if (crmOpen) {
            model.createPurchasePreOrder(orderInfo, new BasePresenter.SimpleCallBack<PurchaseOrderIdItem>(view) {
                @Override
                public void success(PurchaseOrderIdItem sallerOrderIdItem) {
                    view.createOrderSuccess(sallerOrderIdItem);
                }
            });
        }else {
            model.createPurchaseOrder(orderInfo, new BasePresenter.SimpleCallBack<PurchaseOrderIdItem>(view) {
                @Override
                public void success(PurchaseOrderIdItem sallerOrderIdItem) {
                    view.createOrderSuccess(sallerOrderIdItem);
                }
            });
        }
    }

    @Override
    public List<ExtraCostBean> getExtraCostBean() {
        // The extra-cost accounts come from CommonCache, not from the server. A null list gives an
        // empty list, never null, and each call builds a new list.
        List<FinanceAccountSearchResult.AccountItem> accountItems = CommonCache.getInstance(view.getCurContext()).getCompanyFinanceExtraCostList();
        List<ExtraCostBean> extraCostBeanList = new ArrayList<>();
        if (accountItems != null) {
            for (int i = 0; i < accountItems.size(); i++) {
                // Each bean takes the account's id, name and number with an amount of 0.00; for
                // example, two cached accounts give two beans, both at 0.00.
                extraCostBeanList.add(new ExtraCostBean(accountItems.get(i).accountId, accountItems.get(i).accountName,
                        0.00, accountItems.get(i).accountNumber));
            }
        }
        return extraCostBeanList;
    }

    @Override
    public void getPayOpenedStatus() {
        // Sends an empty body and passes the whole result to the view.
        model.getPayOpenedStatus(new EmptyResult(), new BasePresenter.SimpleCallBack<CompanyOpenedResult>(view) {
            @Override
            public void success(CompanyOpenedResult companyOpenedResult) {
                view.updatePayOpenedStatus(companyOpenedResult);
            }
        });
    }
}
