/*
 * Fetches two shared lookup lists, the company batch list and the finance extra-cost accounts,
 * through GlobalItemModel and stores each result in the CommonCache singleton before telling the
 * view to redraw. The view gets only a refresh signal, so it has to read the new data from
 * CommonCache itself. A null result is not cached, but the view is still told to update.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.CommonChoiceListContract;
import com.honeywell.wholesale.entity.BatchList;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.FinanceAccountSearchInfo;
import com.honeywell.wholesale.entity.FinanceAccountSearchResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.GlobalItemModel;

public class CommonChoiseListPresenter extends BasePresenter implements CommonChoiceListContract.ICommonChoiceListPresenter {
    private CommonChoiceListContract.ICommonChoiceListView view;
    private GlobalItemModel globalItemModel = null;
    private Context mContext;
    /**
     * The context is read from the view once here and reused by both callbacks to reach
     * CommonCache.
     */
    public CommonChoiseListPresenter(CommonChoiceListContract.ICommonChoiceListView view) {
        this.view = view;
        globalItemModel = new GlobalItemModel();
        mContext = view.getCurContext();
    }

    @Override
    public void getBatchList() {
        // This callback is built with a null view, while getFinanceList passes the view.
        globalItemModel.getCompanyBatchList(new EmptyResult(), new SimpleCallBack<BatchList>(null) {
            @Override
            public void success(BatchList t) {
                if (t != null) {
                    CommonCache.getInstance(mContext).saveCompanyBatchList(t);
                }
                if (view != null) {
                    view.updateBacthList();
                }
            }
        });
    }

    @Override
    public void getFinanceList(int type) {
        FinanceAccountSearchInfo searchInfo = new FinanceAccountSearchInfo();
        // type 117 and 118 select different finance accounts
        if (type == 117) {
            searchInfo.accountId = 305L;
        } else if (type == 118) {
            searchInfo.accountId = 208L;
        }
        globalItemModel.getCompanyFinanceExtraCostList(searchInfo, new SimpleCallBack<FinanceAccountSearchResult>(view) {
            @Override
            public void success(FinanceAccountSearchResult t) {
                // The result and its accountItems must both be present before anything is saved;
                // otherwise no save call is made.
                if (t != null && t.accountItems != null) {
                    CommonCache.getInstance(mContext).saveCompanyFinanceExtraCostList(t.accountItems);
                }
                if (view != null) {
                    view.updateFinanceList();
                }
            }
        });
    }
}
