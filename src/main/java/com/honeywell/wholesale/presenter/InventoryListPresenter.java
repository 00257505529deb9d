/*
 * Loads the inventory list for a list screen and turns each product into an adapter row. There are
 * three entry points: a plain refresh, a refresh after a scan, and a load-more. All three send the
 * identical request, because the view supplies the session token cookie and the list query each
 * time, so paging and filters live in the view's query object. They differ only in the type string
 * and the scan flag passed to updateUI. updateUI builds InventoryListAdapter.ItemBean rows and
 * gives them to the view in one call.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.InventoryListContract;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.model.InventoryListModel;
import com.honeywell.wholesale.ui.adapter.InventoryListAdapter;

import java.util.ArrayList;
import java.util.List;

public class InventoryListPresenter extends BasePresenter implements InventoryListContract.IInventoryListPresenter {
    private InventoryListContract.IInventoryListModel mInventoryListModel;
    private InventoryListContract.IInventoryListView mInventoryListView;

    public InventoryListPresenter(InventoryListContract.IInventoryListView view) {
        mInventoryListView = view;
        mInventoryListModel = new InventoryListModel();
    }


    @Override
    public void getInventoryList() {
        // The token cookie is read from the view's basic user info on every call, not stored in
        // this presenter.
        mInventoryListModel.getInventoryList(mInventoryListView.getBasicUserInfo().getTokenCookie(),
                mInventoryListView.getInventoryListInfo(), new BasePresenter.SimpleCallBack<InventoryListResult>(mInventoryListView) {
                    @Override
                    public void success(InventoryListResult data) {
                        updateUI("refresh", data, false);
                    }
                });

    }

    @Override
    public void scanInventory() {
        mInventoryListModel.getInventoryList(mInventoryListView.getBasicUserInfo().getTokenCookie(),
                mInventoryListView.getInventoryListInfo(), new BasePresenter.SimpleCallBack<InventoryListResult>(mInventoryListView) {
                    @Override
                    public void success(InventoryListResult data) {
                        // Sends the same request as getInventoryList. The true flag tells the view
                        // that this refresh followed a scan.
                        updateUI("refresh", data, true);
                    }
                });
    }

    @Override
    public void loadMoreInventory() {
        mInventoryListModel.getInventoryList(mInventoryListView.getBasicUserInfo().getTokenCookie(),
                mInventoryListView.getInventoryListInfo(), new BasePresenter.SimpleCallBack<InventoryListResult>(mInventoryListView) {
                    @Override
                    public void success(InventoryListResult data) {
                        // The "load_more" type lets the view tell these rows apart from a refresh.
                        updateUI("load_more", data, false);
                    }
                });
    }

    /**
     * Always builds a new list, so an empty product list still reaches the view as an empty list.
     * Rows keep the product list's order.
     */
    private void updateUI(String type, InventoryListResult data, boolean isScan) {
        List<InventoryListAdapter.ItemBean> tempItems = new ArrayList<>();
        int size = data.getProductList().size();
        for (int i = 0; i < size; i++) {
            InventoryListResult.ProductListBean productListBean = data.getProductList().get(i);
            LogUtil.e("ssd test ******* product id : " + productListBean.getProductId());
            // Quantity and unit name are joined into one display string with no separator between
            // them.
            tempItems.add(new InventoryListAdapter.ItemBean(productListBean.getProductId(), productListBean.getName(),
                    productListBean.getPicSrc(), productListBean.getQuantity() + productListBean.getUnitName(),
                    productListBean.getStandardPriceRange(), productListBean.getPurchasePriceRange(),
                    productListBean.getStockPriceRange()));
        }
        mInventoryListView.updateInventoryList(type, tempItems, isScan);
    }
}
