/*
 * Declares presenter and view interfaces for a shared pick-list of finance accounts and batches.
 * There is no model interface, and the view's update methods take no data.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;

/**
 * 选择 资金账号/批次 等列表的选择控件的contract
 */
public class CommonChoiceListContract {

    public interface ICommonChoiceListPresenter {
        /**
         * Only the finance list takes a choiceMode; getBatchList takes no arguments.
         */
        void getFinanceList(int choiceMode);

        void getBatchList();
    }

    public interface ICommonChoiceListView extends BaseViewInterface {
        void updateFinanceList();

        void updateBacthList();
    }

}
