/*
 * Drives a payment screen: it reads payment data from the view, sends it through a PayListModel,
 * and reports each server result back to the view through dedicated view methods. The payment
 * methods pick which view getter supplies the data and rewrite its order type before sending, so
 * the page's type and the type sent to the server can differ. The other methods fetch the online
 * pay methods, whether online pay is enabled, debt totals, and prepaid or imprest balances for one
 * contact, and they create cost or income orders. Apart from an unsupported type in pay, the view
 * hears of results only inside the request callbacks.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.PayListContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.CostIncomeOrderGenerateInfo;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.CustomerDetailResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.DebtCustomerListInfo;
import com.honeywell.wholesale.entity.DebtSupplierListInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.OnlinePayInfo;
import com.honeywell.wholesale.entity.PayListInfo;
import com.honeywell.wholesale.entity.PayTypeItem;
import com.honeywell.wholesale.entity.entity_profile.ContactSupplierIdItem;
import com.honeywell.wholesale.entity.entity_profile.ContactSupplierItem;
import com.honeywell.wholesale.model.PayListModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * Implements the pay-list contract without extending BasePresenter, but uses its SimpleCallBack
 * for every request, each one built with the view.
 */
public class PayListPresenter02 implements PayListContract.IPayListPresenter{

    /**
     * Created in the constructor and used by every request; it has package access, not private.
     */
    PayListContract.IPayListModel payListModel;
    /**
     * Supplies the payment data and the Android context, and receives every result.
     */
    PayListContract.IPayListView payListView;

    /**
     * Each presenter builds its own PayListModel; the view is not checked here, but every method
     * calls into it.
     */
    public PayListPresenter02(PayListContract.IPayListView payListView) {
        this.payListView = payListView;
        payListModel = new PayListModel();
    }

    // Maps the page's order type to the order type sent with the payment
    @Override
    public void pay(long orderType) {
        // Trace of the mapping: page type 1 reads getPurchasePayInfo and is sent as 4; 3 and 5 are
        // both sent as 1; 7 and 8 are both sent as 7; 11, 12 and 13 keep their numbers, and 12 and
        // 13 read the purchase info; any other type gets payFailed without a request.
        if (orderType == 0L) {
            PayListInfo info = payListView.getPayListInfo();
            // setOrderType changes the object the view returned, so if the view hands back the
            // same instance each time, it carries the sent type afterwards.
            info.setOrderType(0L);
            // Every branch uses this callback shape: success ends in paySuccess; on failure the
            // base handling runs first, then code 4436 maps to payFailed and 4119 to the
            // debt-limit message, and any other code gets only the base handling.
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        } else if (orderType == 1L) {
            // Page type 1 takes its data from the purchase-side getter instead of getPayListInfo
            // and is sent as order type 4.
            PayListInfo info = payListView.getPurchasePayInfo();
            info.setOrderType(4L);
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        } else if (orderType == 3L || orderType == 5L) {
            // Two page types collapse into one sent type, so the server cannot tell 3 from 5 by
            // the order type.
            PayListInfo info = payListView.getPayListInfo();
            info.setOrderType(1L);
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        }else if (orderType == 7L || orderType == 8L) {
            // Types 7 and 8 likewise both go out as 7.
            PayListInfo info = payListView.getPayListInfo();
            info.setOrderType(7L);
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        }else if (orderType == 11L) {
            // Type 11 is sent with its own number and the general pay info.
            PayListInfo info = payListView.getPayListInfo();
            info.setOrderType(11L);
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        }else if (orderType == 12L) {
            // Types 12 and 13 keep their numbers but, like type 1, read the purchase pay info.
            PayListInfo info = payListView.getPurchasePayInfo();
            info.setOrderType(12L);
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        }else if (orderType == 13L) {
            PayListInfo info = payListView.getPurchasePayInfo();
            info.setOrderType(13L);
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        }else {
            // Unlisted types fail at once on the view side: no request is made and there is no
            // error code, so the debt-limit path cannot be reached here.
            payListView.payFailed();
        }
    }

    /**
     * Credit payment accepts fewer page types: 0 and 1 map as in pay, and 10 and 9 are sent
     * unchanged with the general pay info. Unlike pay it has no fallback branch, so any other type
     * returns with no request and no view callback.
     */
    @Override
    public void payCredit(long orderType) {
        if (orderType == 0L) {
            PayListInfo info = payListView.getPayListInfo();
            info.setOrderType(0L);
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        } else if (orderType == 1L) {
            // Same as in pay: the purchase info is sent as type 4.
            PayListInfo info = payListView.getPurchasePayInfo();
            info.setOrderType(4L);
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        } else if (orderType == 10L) {
            // Types 10 and 9 are sent only by credit payment; pay has no branch for them.
            PayListInfo info = payListView.getPayListInfo();
            info.setOrderType(10L);
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        }else if (orderType == 9L) {
            PayListInfo info = payListView.getPayListInfo();
            info.setOrderType(9L);
            payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
                @Override
                public void success(EmptyResult emptyResult) {
                    payListView.paySuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    super.onFailed(msg, code);

                    if (code == 4436) {
                        payListView.payFailed();
                    }else if (code == 4119) {// 超出客户欠款限额
                        payListView.payFailedAsDebtLimited(msg);
                    }
                }
            });
        }
    }

    @Override
    public void getOnlinePayInfo() {
        // Sends an empty request body and passes the list of pay types to the view exactly as
        // received, with no filtering or null check here.
        payListModel.getOnlinePayInfo(new EmptyResult(), new BasePresenter.SimpleCallBack<ArrayList<PayTypeItem>>(payListView) {
            @Override
            public void success(ArrayList<PayTypeItem> payTypeItems) {
                payListView.getPayOnlineInfo(payTypeItems);
            }
        });
    }

    @Override
    public void payOnline(PayListInfo info) {
        // The caller's info is sent as given; unlike pay, nothing here sets its order type, so it
        // must already hold the type the server expects. Failure codes map as in pay.
        payListModel.payGeneral(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
            @Override
            public void success(EmptyResult emptyResult) {
                payListView.paySuccess();
            }

            @Override
            public void onFailed(String msg, int code) {
                super.onFailed(msg, code);

                if (code == 4436) {
                    payListView.payFailed();
                }else if (code == 4119) {// 超出客户欠款限额
                    payListView.payFailedAsDebtLimited(msg);
                }
            }
        });
    }

    @Override
    public void getPayOpenedStatus() {
        // Sends an empty body and passes the whole result object to the view.
        payListModel.getPayOpenedStatus(new EmptyResult(), new BasePresenter.SimpleCallBack<CompanyOpenedResult>(payListView) {
            @Override
            public void success(CompanyOpenedResult companyOpenedResult) {
                payListView.updatePayOpenedStatus(companyOpenedResult);
            }
        });
    }

    @Override
    public void sendOnlinePayInfo(OnlinePayInfo info) {
        // The view always gets a boolean: true on success, and false for any failure code after
        // the base handling has run.
        payListModel.sendOnlinePayInfo(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
            @Override
            public void success(EmptyResult emptyResult) {
                payListView.updateOnlinePayInfoSuccess(true);
            }

            @Override
            public void onFailed(String msg, int code) {
                super.onFailed(msg, code);

                payListView.updateOnlinePayInfoSuccess(false);
            }
        });
    }

    @Override
    public void getDebtCustomerPrice(long contactId) {
        // Asks for the first page (pageNumber 0, 20 rows) of this customer's debt records from the
        // company's creation time to now, sorted by first_pay_time descending, with no search
        // text; only the totals of the result are used.
        DebtCustomerListInfo debtCustomerListInfo = new DebtCustomerListInfo();
        debtCustomerListInfo.shopId = PreferenceUtil.getLoginShopId(payListView.getCurContext());
        debtCustomerListInfo.customerId = contactId;
        debtCustomerListInfo.startTime = PreferenceUtil.getCompanyCreatedTimeStr(payListView.getCurContext());
        debtCustomerListInfo.endTime = TimeUtil.getTimeStr();
        debtCustomerListInfo.pageLength = 20;
        debtCustomerListInfo.pageNumber = 0;
        debtCustomerListInfo.searchString = "";
        debtCustomerListInfo.orderBy = "first_pay_time";
        debtCustomerListInfo.sort = "desc";
        payListModel.getDebtCustomerPrice(debtCustomerListInfo, new BasePresenter.SimpleCallBack<DebtContactListResult>(payListView) {
            @Override
            public void success(DebtContactListResult debtContactListResult) {
                // The net and positive totals both include overInit, and the negative total is
                // passed unchanged. Example: totalDebtPrice 100, totalDebtPositive 150,
                // totalDebtNegative -50 and overInit 20 give 120, 170 and -50.
                payListView.updateCustomerDebtPositive(debtContactListResult.totalDebtPrice + debtContactListResult.overInit,
                        debtContactListResult.totalDebtPositive + debtContactListResult.overInit,
                        debtContactListResult.totalDebtNegative);
            }
        });
    }

    @Override
    public void getDetbSupplierPrice(long contactId) {
        // The same query as the customer one, keyed by supplierId instead of customerId.
        DebtSupplierListInfo debtSupplierListInfo = new DebtSupplierListInfo();
        debtSupplierListInfo.shopId = PreferenceUtil.getLoginShopId(payListView.getCurContext());
        debtSupplierListInfo.startTime = PreferenceUtil.getCompanyCreatedTimeStr(payListView.getCurContext());
        debtSupplierListInfo.endTime = TimeUtil.getTimeStr();
        debtSupplierListInfo.pageLength = 20;
        debtSupplierListInfo.pageNumber = 0;
        debtSupplierListInfo.searchString = "";
        debtSupplierListInfo.supplierId = contactId;
        debtSupplierListInfo.orderBy = "first_pay_time";
        debtSupplierListInfo.sort = "desc";
        payListModel.getDebtSupplierPrice(debtSupplierListInfo, new BasePresenter.SimpleCallBack<DebtContactListResult>(payListView) {
            @Override
            public void success(DebtContactListResult debtContactListResult) {
                // Works like the customer case, but the negative total becomes its magnitude: -50
                // becomes 50, 50 stays 50, and 0 takes the else branch as 0 - 0 = 0.
                payListView.updateSupplierDebtPositive(debtContactListResult.totalDebtPrice + debtContactListResult.overInit,
                        debtContactListResult.totalDebtPositive + debtContactListResult.overInit,
                        debtContactListResult.totalDebtNegative > 0 ? debtContactListResult.totalDebtNegative : 0 - debtContactListResult.totalDebtNegative);
            }
        });
    }

    @Override
    public void getCustomerAdvancePrice(long customerId) {
        // Only the shop and customer ids are set, and only the prepaid field of the detail result
        // reaches the view.
        CustomerDetailInfo info = new CustomerDetailInfo();
        info.setShopId(PreferenceUtil.getLoginShopId(payListView.getCurContext()));
        info.setCustomerId(customerId);
        payListModel.getCustomerAdvancePrice(info, new BasePresenter.SimpleCallBack<CustomerDetailResult>(payListView) {
            @Override
            public void success(CustomerDetailResult customerDetailResult) {
                payListView.updateCustomerAdvancePrice(customerDetailResult.prepaid);
            }
        });
    }

    @Override
    public void getSupplierImprestPrice(long supplierId) {
        // The id goes both to the constructor and to setSupplierId; the shop id comes from the
        // logged-in shop.
        ContactSupplierIdItem contactSupplierIdItem = new ContactSupplierIdItem(supplierId);
        contactSupplierIdItem.setSupplierId(supplierId);
        contactSupplierIdItem.setShopId(PreferenceUtil.getLoginShopId(payListView.getCurContext()));
        payListModel.getSupplierImprestPrice(contactSupplierIdItem, new BasePresenter.SimpleCallBack<ContactSupplierItem>(payListView) {
            @Override
            public void success(ContactSupplierItem contactSupplierItem) {
                // Only the imprest amount of the returned supplier item is used.
                payListView.updateSupplierImprestPrice(contactSupplierItem.getImprest());
            }
        });
    }

    @Override
    public void generateCostIncomeOrder(CostIncomeOrderGenerateInfo info) {
        // Uses the same failure mapping as payments, so a failed cost or income order shows
        // through payFailed or the debt-limit message.
        payListModel.generateCostIncomeOrder(info, new BasePresenter.SimpleCallBack<EmptyResult>(payListView) {
            @Override
            public void success(EmptyResult emptyResult) {
                // Success always reports -1 to the view; no value from the response is passed on.
                payListView.generateCostAndIncoeSuccess(-1);
            }

            @Override
            public void onFailed(String msg, int code) {
                super.onFailed(msg, code);

                if (code == 4436) {
                    payListView.payFailed();
                }else if (code == 4119) {// 超出客户欠款限额
                    payListView.payFailedAsDebtLimited(msg);
                }
            }
        });
    }
}
