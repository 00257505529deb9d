/*
 * Declares empty view, presenter and model interfaces; the view inherits only BaseViewInterface's
 * methods.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;

public class AllocationResultContract {
    public interface IAllocationResultView extends BaseViewInterface {
    }

    public interface IAllocationResultPresenter {
    }

    public interface IAllocationResultModel {
    }
}
