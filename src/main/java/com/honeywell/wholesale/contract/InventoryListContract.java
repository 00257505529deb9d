/*
 * Defines a paged inventory list. The view supplies the InventoryListInfo query, the model fetches
 * an InventoryListResult for a given type string, and the view receives adapter rows instead of
 * raw entities.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.InventoryListInfo;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.adapter.InventoryListAdapter;

import java.util.List;

public class InventoryListContract {
    public interface IInventoryListModel{
        void getInventoryList(String type, InventoryListInfo infoModel, HttpResultCallBack<InventoryListResult> httpCallBack);
    }

    public interface IInventoryListPresenter{
        void getInventoryList();
        void loadMoreInventory();

        void scanInventory();
    }

    public interface IInventoryListView extends BaseViewInterface{
        /**
         * hasMore is the only paging signal in this contract; since loadMoreInventory takes no
         * arguments, the paging position has to be kept outside these calls.
         */
        void updateInventoryList(String goodsType, List<InventoryListAdapter.ItemBean> list, boolean hasMore);
        InventoryListInfo getInventoryListInfo();
    }
}
