/*
 * Declares model, presenter and view interfaces with no members of their own; the view extends
 * BaseViewInterface.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;

public class PurchaseResultContract {
    public interface IPurchaseResultModel{

    }

    public interface IPurchaseResultPresenter{

    }

    public interface IPurchaseResultView extends BaseViewInterface{

    }
}
