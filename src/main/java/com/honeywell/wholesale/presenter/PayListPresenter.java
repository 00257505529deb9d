/*
 * Runs the payment screen's server calls: it submits payments, loads the online payment methods
 * and whether online payment is enabled, and fetches a customer's or supplier's debt totals. The
 * payment entry points read a PayListInfo from the view, stamp an order type chosen by the
 * caller's type or flag, and send it through payListModel.payGeneral. Each such call reports back
 * through paySuccess, or through payFailed when the failure code is 4436. Other failures get only
 * the SimpleCallBack base handling, which is given the view. The view is both the source of
 * request data and the receiver of the results.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.PayListContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.CostIncomeOrderGenerateInfo;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.DebtCustomerListInfo;
import com.honeywell.wholesale.entity.DebtSupplierListInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.OnlinePayInfo;
import com.honeywell.wholesale.entity.PayListInfo;
import com.honeywell.wholesale.entity.PayTypeItem;
import com.honeywell.wholesale.model.PayListModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;

public class PayListPresenter implements PayListContract.IPayListPresenter {
    PayListContract.IPayListView payListView;
    /**
     * Created in the constructor, so each presenter owns its own model instance.
     */
    PayListContract.IPayListModel payListModel;
    public PayListPresenter(PayListContract.IPayListView payListView){
        this.payListView = payListView;
        payListModel = new PayListModel();
    }
    /**
     * Maps the caller's type to an order type before sending: 0 uses getPayListInfo with order
     * type 0, 1 uses getPurchasePayInfo with 4, 3 or 5 use getPayListInfo with 1, and 7 or 8 use
     * it with 7. For example, type 5 sends order type 1.
     */
    @Override
    public void pay(long type) {
        if(type == 0){ //Sale payment
            PayListInfo payListInfo = payListView.getPayListInfo();
            // The order type is written onto the object the view returned, so that object still
            // carries it after the call.
            payListInfo.setOrderType(0);
            payListModel.payGeneral(payListInfo, new BasePresenter.SimpleCallBack<EmptyResult>(payListView){
                @Override
                public void success(EmptyResult result) {
                    payListView.paySuccess();
                }
                @Override
                public void onFailed(String message, int code) {
                    // super runs first so the base failure handling still happens. payFailed is
                    // added only for code 4436, and any other code gets no extra call here.
                    super.onFailed(message, code);
                    if(code == 4436){
                        payListView.payFailed();
                    }

                }
            });
        }else if(type == 1){ //Purchase payment
            // Only this branch reads the purchase info from the view; the other branches use
            // getPayListInfo.
            PayListInfo payListInfo = payListView.getPurchasePayInfo();
            payListInfo.setOrderType(4);
            payListModel.payGeneral(payListInfo, new BasePresenter.SimpleCallBack<EmptyResult>(payListView){
                @Override
                public void success(EmptyResult result) {
                    payListView.paySuccess();
                }
                @Override
                public void onFailed(String message, int code) {
                    super.onFailed(message, code);
                    if(code == 4436){
                        payListView.payFailed();
                    }

                }
            });

        }else if(type == 3 || type == 5){ //Debt payment
            // Types 3 and 5 both send order type 1, so nothing in the sent order type tells them
            // apart.
            PayListInfo payListInfo = payListView.getPayListInfo();
            payListInfo.setOrderType(1);
            payListModel.payGeneral(payListInfo, new BasePresenter.SimpleCallBack<EmptyResult>(payListView){
                @Override
                public void success(EmptyResult result) {
                    payListView.paySuccess();
                }
                @Override
                public void onFailed(String message, int code) {
                    super.onFailed(message, code);
                    if(code == 4436){
                        payListView.payFailed();
                    }

                }
            });

        }else if(type == 7 || type == 8){ //Cost payment and repayment
            PayListInfo payListInfo = payListView.getPayListInfo();
            payListInfo.setOrderType(7);
            payListModel.payGeneral(payListInfo, new BasePresenter.SimpleCallBack<EmptyResult>(payListView){
                @Override
                public void success(EmptyResult result) {
                    payListView.paySuccess();
                }
                @Override
                public void onFailed(String message, int code) {
                    super.onFailed(message, code);
                    if(code == 4436){
                        payListView.payFailed();
                    }

                }
            });

        }else{
            // Any other type, such as 2 or 4, sends no request and reports failure straight away.
            payListView.payFailed();
        }

    }

    /**
     * Same flow as pay but keyed on flag: 0 and 1 mirror pay's sale and purchase branches with
     * order types 0 and 4, while 10 and 9 send getPayListInfo with an order type equal to the
     * flag. Unlike pay, a flag outside these four makes no request and calls nothing on the view.
     */
    @Override
    public void payCredit(long flag) {
        if(flag == 0){ //提交挂账
            PayListInfo payListInfo = payListView.getPayListInfo();
            payListInfo.setOrderType(0);
            payListModel.payGeneral(payListInfo, new BasePresenter.SimpleCallBack<EmptyResult>(payListView){
                @Override
                public void success(EmptyResult result) {
                    payListView.paySuccess();
                }
                @Override
                public void onFailed(String message, int code) {
                    super.onFailed(message, code);
                    if(code == 4436){
                        payListView.payFailed();
                    }

                }
            });
        }else if(flag == 1){ //提交挂账
            PayListInfo payListInfo = payListView.getPurchasePayInfo();
            payListInfo.setOrderType(4);
            payListModel.payGeneral(payListInfo, new BasePresenter.SimpleCallBack<EmptyResult>(payListView){
                @Override
                public void success(EmptyResult result) {
                    payListView.paySuccess();
                }
                @Override
                public void onFailed(String message, int code) {
                    super.onFailed(message, code);
                    if(code == 4436){
                        payListView.payFailed();
                    }

                }
            });
        }else if(flag == 10){ //客户预收
            PayListInfo payListInfo = payListView.getPayListInfo();
            payListInfo.setOrderType(10);
            payListModel.payGeneral(payListInfo, new BasePresenter.SimpleCallBack<EmptyResult>(payListView){
                @Override
                public void success(EmptyResult result) {
                    payListView.paySuccess();
                }
                @Override
                public void onFailed(String message, int code) {
                    super.onFailed(message, code);
                    if(code == 4436){
                        payListView.payFailed();
                    }

                }
            });
        }else if(flag == 9){ //供应商预付
            PayListInfo payListInfo = payListView.getPayListInfo();
            payListInfo.setOrderType(9);
            payListModel.payGeneral(payListInfo, new BasePresenter.SimpleCallBack<EmptyResult>(payListView){
                @Override
                public void success(EmptyResult result) {
                    payListView.paySuccess();
                }
                @Override
                public void onFailed(String message, int code) {
                    super.onFailed(message, code);
                    if(code == 4436){
                        payListView.payFailed();
                    }

                }
            });
        }

    }

    /**
     * 获取线上支付方式
     */
    @Override
    public void getOnlinePayInfo() {
        // A new EmptyResult serves as the request body, and the PayTypeItem list comes back to the
        // view as it is.
        payListModel.getOnlinePayInfo(new EmptyResult(), new BasePresenter.SimpleCallBack<ArrayList<PayTypeItem>>(payListView){
            @Override
            public void success(ArrayList<PayTypeItem> response) {
                payListView.getPayOnlineInfo(response);
            }
        });
    }

    /**
     * Unlike pay and payCredit, no order type is stamped here, so whatever the caller set on
     * payListInfo is what gets sent.
     */
    @Override
    public void payOnline(PayListInfo payListInfo) {
        payListModel.payGeneral(payListInfo, new BasePresenter.SimpleCallBack<EmptyResult>(payListView){
            @Override
            public void success(EmptyResult result) {
                payListView.paySuccess();
            }
            @Override
            public void onFailed(String message, int code) {
                super.onFailed(message, code);
                if(code == 4436){
                    payListView.payFailed();
                }

            }
        });
    }

    @Override
    public void getPayOpenedStatus() {
        // Uses a new EmptyResult as the request, like getOnlinePayInfo, and hands the
        // CompanyOpenedResult to the view.
        payListModel.getPayOpenedStatus(new EmptyResult(), new BasePresenter.SimpleCallBack<CompanyOpenedResult>(payListView){
            @Override
            public void success(CompanyOpenedResult response) {
                payListView.updatePayOpenedStatus(response);
            }
        });
    }

    /**
     * Builds a fixed query for the first page of 20 debt entries of one customer, with an empty
     * time range and search, sorted newest first by first_pay_time. The shop ID is read from
     * preferences through the view's context. Only the totals of the result are used, not its
     * entries.
     */
    @Override
    public void getDebtCustomerPrice(long customerId) {
        DebtCustomerListInfo debtCustomerListInfo = new DebtCustomerListInfo();
        debtCustomerListInfo.shopId = PreferenceUtil.getLoginShopId(payListView.getCurContext());
        debtCustomerListInfo.customerId = customerId;
        debtCustomerListInfo.startTime = "";
        debtCustomerListInfo.endTime = "";
        debtCustomerListInfo.pageLength = 20;
        debtCustomerListInfo.pageNumber = 0;
        debtCustomerListInfo.searchString = "";
        debtCustomerListInfo.orderBy="first_pay_time";
        debtCustomerListInfo.sort="desc";
        payListModel.getDebtCustomerPrice(debtCustomerListInfo, new BasePresenter.SimpleCallBack<DebtContactListResult>(payListView){
            @Override
            public void success(DebtContactListResult result) {
                // overInit is added to the total and to the positive figure but not to the
                // negative one. With totalDebtPrice 500, totalDebtPositive 300, totalDebtNegative
                // 80 and overInit 50, the view gets 550, 350 and 80.
                payListView.updateCustomerDebtPositive((result.totalDebtPrice+result.overInit), (result.totalDebtPositive+result.overInit), result.totalDebtNegative);
            }
        });
    }

    /**
     * Same query and totals as getDebtCustomerPrice, but filtered by supplierId and reported
     * through updateSupplierDebtPositive.
     */
    @Override
    public void getDetbSupplierPrice(long supplierId) {
        DebtSupplierListInfo debtSupplierListInfo = new DebtSupplierListInfo();
        debtSupplierListInfo.shopId = PreferenceUtil.getLoginShopId(payListView.getCurContext());
        debtSupplierListInfo.startTime = "";
        debtSupplierListInfo.endTime = "";
        debtSupplierListInfo.pageLength = 20;
        debtSupplierListInfo.pageNumber = 0;
        debtSupplierListInfo.searchString = "";
        debtSupplierListInfo.supplierId = supplierId;
        debtSupplierListInfo.orderBy="first_pay_time";
        debtSupplierListInfo.sort="desc";
        payListModel.getDebtSupplierPrice(debtSupplierListInfo, new BasePresenter.SimpleCallBack<DebtContactListResult>(payListView){
            @Override
            public void success(DebtContactListResult result) {
                payListView.updateSupplierDebtPositive((result.totalDebtPrice+result.overInit), (result.totalDebtPositive+result.overInit), result.totalDebtNegative);
            }
        });
    }

    @Override
    public void getCustomerAdvancePrice(long customerId) {

    }

    @Override
    public void getSupplierImprestPrice(long supplierId) {

    }

    @Override
    public void generateCostIncomeOrder(CostIncomeOrderGenerateInfo costIncomeOrderInfo) {

    }

    @Override
    public void sendOnlinePayInfo(OnlinePayInfo onlinePayInfo) {

    }

}
