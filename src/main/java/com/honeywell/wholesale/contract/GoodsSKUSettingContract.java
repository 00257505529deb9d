package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;

public class GoodsSKUSettingContract {
    public interface IGoodsSKUSettingView extends BaseViewInterface {
        // update goods list
        void updateGoodsList();

        // show info
        @Override
        void showInfo(String message);
    }

    public interface IGoodsSKUSettingPresenter {
        // get goods list
        void getGoods();
    }

    public interface IGoodsSKUSettingModel {
        // get goods list
        void getGoods(int pageNo, int pageSize);
    }
}
