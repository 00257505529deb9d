/*
 * Turns order data into the rows of an order-detail RecyclerView, from one of three sources: an
 * OrderDetailBean via setData, a pay/receive result via setData2, or a cost/income result via
 * setData3. Each setter stores its source in a field, clears mDataList and refills it through the
 * matching trans2ItemBean method, then calls notifyDataSetChanged, so the last setter called
 * decides which rows show. createVH picks a layout for each row's item type, and bindVH writes the
 * label and content and, for clickable types, adds listeners that start other activities. Those
 * listeners read the stored fields and mOrderType when clicked, not when bound, so a later setter
 * changes what gets sent.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.ContactCostAndIncomeResult;
import com.honeywell.wholesale.entity.ContactPayreceiveOrderDetailResult;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.entity_bean.BeanConstance;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.activity.OrderDetailAccountFlowActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.OrderExtraCostActivity;
import com.honeywell.wholesale.ui.activity.OrderGoodsDetailActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each ItemBean's item type picks both the layout in createVH and the branch in bindVH, so a new
 * row type needs a case in both methods.
 */
public class OrderDetailListAdapter extends WholesaleBaseRecyclerViewAdapter<OrderDetailListAdapter.ItemBean, RecyclerView.ViewHolder> {

    /**
     * Row view types. The literals 0, 1 and 2 also appear as item types: 2 is a plain label and
     * content row, while 0 and 1 carry no text and bindVH has no branch for them.
     */
    public static final int TYPE_ITEM_COMMON_CLICKABLE = 4;//公共的可点击项
    /**
     * Debt-time row. It uses the clickable layout, but bindVH only writes its text and adds no
     * listener.
     */
    public static final int TYPE_ITEM_ORDER_DEBT_CLICKABLE = 6;//公共的可点击项
    public static final int TYPE_ITEM_HEADER = 3;
    /**
     * Return-history and related-sale-order rows. Their ItemBean also holds the RelativeOrderInfo,
     * but bindVH only writes label and content.
     */
    public static final int TYPE_ITEM_ORDER_INFO_CLICKABLE = 5;
    /**
     * The related-order row in the pay/receive list. It shares its layout with the order-info type
     * and gets no listener in bindVH.
     */
    public static final int TYPE_ITEM_ORDER_PAY_RECEIVE_CLICKABLE = 7;

    /**
     * Payment account flow row; clicking it opens OrderDetailAccountFlowActivity with "type111"
     * set to 2.
     */
    public static final int TYPE_ITEM_ORDER_PAYMENT_ACCOUNT_CLICKABLE = 8;
    /**
     * Finance account flow row; it opens the same activity with "type111" set to 1, and the data
     * comes from whichever source matches mOrderType.
     */
    public static final int TYPE_ITEM_ORDER_FINANCE_ACCOUNT_CLICKABLE = 9;
    /**
     * Extra-cost row; it opens OrderExtraCostActivity with the order's premium items.
     */
    public static final int TYPE_ITEM_ORDER_EXTRA_COST_CLICKABLE = 10;
    /**
     * Order-number row with a button that asks the host OrderDetailActivity for one more bill.
     */
    public static final int TYPE_ITEM_COMMON_BUTTON = 11;

    /**
     * Set once in the constructor. It is put into intents, chooses the finance-flow data source,
     * and chooses between the supplier and customer labels in trans2ItemBean and trans2ItemBean02.
     */
    int mOrderType;
    /**
     * Source for setData, also read by the goods, payment-flow, finance-flow and extra-cost
     * listeners when clicked. setData2 and setData3 leave it as it is.
     */
    OrderDetailBean mOrderDetailBean;
    /**
     * Source for setData2. Only the finance-flow listener reads it, and only when mOrderType is 7
     * or 8.
     */
    ContactPayreceiveOrderDetailResult contactPayreceiveOrderDetailResult;
    /**
     * Source for setData3. Listeners read its financeFlowList and operateType when mOrderType is 9
     * or 10.
     */
    ContactCostAndIncomeResult contactCostAndIncomeResult;

    /**
     * The base adapter starts with an empty list. mOrderType must be set before setData, because
     * trans2ItemBean already reads it through OrderUtil.isCheckIn. A null bean leaves the list
     * empty.
     */
    public OrderDetailListAdapter(Context context, OrderDetailBean orderDetailBean, int orderType) {
        super(context, new ArrayList<ItemBean>());
        mOrderType = orderType;
        setData(orderDetailBean);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Type 2 is the plain, non-clickable label and content row.
        if (viewType == 2) {
            return new CommonViewHolder(mInflater.inflate(R.layout.recycler_order_detail_common, parent, false));
        }
        else if (viewType == TYPE_ITEM_HEADER) {
            return new HeaderViewHolder(mInflater.inflate(R.layout.recycler_order_detail_header, parent, false));
        }
        else if (viewType == TYPE_ITEM_COMMON_CLICKABLE || viewType == TYPE_ITEM_ORDER_DEBT_CLICKABLE || viewType == TYPE_ITEM_ORDER_PAYMENT_ACCOUNT_CLICKABLE || viewType == TYPE_ITEM_ORDER_FINANCE_ACCOUNT_CLICKABLE || viewType == TYPE_ITEM_ORDER_EXTRA_COST_CLICKABLE) {
            return new CommonViewHolder(mInflater.inflate(R.layout.recycler_order_detail_common_clickable, parent, false));
        }
        else if (viewType == TYPE_ITEM_ORDER_INFO_CLICKABLE) {
            return new CommonViewHolder(mInflater.inflate(R.layout.recycler_order_detail_relative_order_info_clickable2, parent, false));
        }
        else if (viewType == TYPE_ITEM_ORDER_PAY_RECEIVE_CLICKABLE) {
            return new CommonViewHolder(mInflater.inflate(R.layout.recycler_order_detail_relative_order_info_clickable2, parent, false));
        }
        else if (viewType == TYPE_ITEM_COMMON_BUTTON) {
            return new CommonButtonViewHolder(mInflater.inflate(R.layout.recycler_order_detail_common_button, parent, false));
        }
        // Fallback for every type not matched above. CommonViewHolder casts the inflated root to
        // SuperTextView.
        return new CommonViewHolder(mInflater.inflate(R.layout.recycler_order_detail_header, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, final int position) {
        // Type and item both come from the same position, so the branch chosen always matches the
        // row being shown.
        int itemType = getItemViewType(position);
        ItemBean itemBean = mDataList.get(position);
        if (itemType == TYPE_ITEM_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.mTextStatus.setText(itemBean.getLabel());
            headerViewHolder.mTextPrice.setText(itemBean.getContent());
        }
        else if (itemType == 2 || itemType == TYPE_ITEM_COMMON_CLICKABLE || itemType == TYPE_ITEM_ORDER_PAYMENT_ACCOUNT_CLICKABLE || itemType == TYPE_ITEM_ORDER_FINANCE_ACCOUNT_CLICKABLE || itemType == TYPE_ITEM_ORDER_EXTRA_COST_CLICKABLE) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            commonViewHolder.mSuperTextView.setLeftString(itemBean.getLabel());
            commonViewHolder.mSuperTextView.setRightString(itemBean.getContent());
            if (itemType == TYPE_ITEM_COMMON_CLICKABLE) {
                // Sends the whole OrderDetailBean as JSON together with the order type. The bean
                // is serialised on click, so it reflects the latest setData.
                commonViewHolder.mSuperTextView.setRightViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderGoodsDetailActivity.class);
                        intent.putExtra("type111", mOrderType);
                        intent.putExtra("content11", JsonUtil.toJson(mOrderDetailBean));
                        mContext.startActivity(intent);
                    }
                });
            }

            if (itemType == TYPE_ITEM_ORDER_FINANCE_ACCOUNT_CLICKABLE) {
                // Picks the finance-flow list from the source that matches mOrderType: 7 or 8 use
                // the pay/receive result, 9 or 10 use the cost/income result and add
                // "contact_type", and anything else uses the order bean. A null source sends an
                // empty string for "content11".
                commonViewHolder.mSuperTextView.setRightViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderDetailAccountFlowActivity.class);
                        intent.putExtra("type111", 1);
                        intent.putExtra("order_type", mOrderType);
                        if (mOrderType == 7 || mOrderType == 8) {
                            if (contactPayreceiveOrderDetailResult != null) {
                                intent.putExtra("content11", JsonUtil.toJson(contactPayreceiveOrderDetailResult.financeFlowList));
                            }
                            else {
                                intent.putExtra("content11", "");
                            }
                        }
                        else if (mOrderType == 9 || mOrderType == 10) {
                            // For 9 or 10 a missing result still sends "contact_type" as -1, so
                            // the receiver always gets that extra on this path.
                            if (contactCostAndIncomeResult != null) {
                                intent.putExtra("content11", JsonUtil.toJson(contactCostAndIncomeResult.financeFlowList));
                                intent.putExtra("contact_type", contactCostAndIncomeResult.operateType);
                            }
                            else {
                                intent.putExtra("content11", "");
                                intent.putExtra("contact_type", -1);
                            }
                        }
                        else {
                            if (mOrderDetailBean != null) {
                                intent.putExtra("content11", JsonUtil.toJson(mOrderDetailBean.getFinanceAccountFlowList()));
                            }
                            else {
                                intent.putExtra("content11", "");
                            }
                        }
                        mContext.startActivity(intent);
                    }
                });
            }

            if (itemType == TYPE_ITEM_ORDER_PAYMENT_ACCOUNT_CLICKABLE) {
                // Always reads the account-flow list from mOrderDetailBean, whatever the order
                // type. "contact_type" is added only when the bean is non-null: it is operateType
                // for types 9 and 10, and -1 otherwise.
                commonViewHolder.mSuperTextView.setRightViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderDetailAccountFlowActivity.class);
                        intent.putExtra("type111", 2);
                        intent.putExtra("order_type", mOrderType);
                        if (mOrderDetailBean != null) {
                            intent.putExtra("content11", JsonUtil.toJson(mOrderDetailBean.getAccountFlowList()));
                            // Reads contactCostAndIncomeResult without a null check, so for types
                            // 9 and 10 it expects setData3 to have supplied a result before the
                            // click.
                            if (mOrderType == 9 || mOrderType == 10) {
                                intent.putExtra("contact_type", contactCostAndIncomeResult.operateType);

                            }
                            else {
                                intent.putExtra("contact_type", -1);
                            }
                        }
                        else {
                            intent.putExtra("content11", "");
                        }
                        mContext.startActivity(intent);
                    }
                });
            }

            if (itemType == TYPE_ITEM_ORDER_EXTRA_COST_CLICKABLE) {
                // Passes the split flag and the premium items as JSON. When the bean is null, only
                // "order_type" and an empty "content11" are sent.
                commonViewHolder.mSuperTextView.setRightViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderExtraCostActivity.class);
                        intent.putExtra("order_type", mOrderType);
                        if (mOrderDetailBean != null) {
                            intent.putExtra("extra_cost_split", mOrderDetailBean.isExtraCostSplit());
                            intent.putExtra("content11", JsonUtil.toJson(mOrderDetailBean.getPremiunItems()));
                            // Same rule as the payment-flow listener: for 9 and 10 the cost/income
                            // result must already be set.
                            if (mOrderType == 9 || mOrderType == 10) {
                                intent.putExtra("contact_type", contactCostAndIncomeResult.operateType);
                            }
                            else {
                                intent.putExtra("contact_type", -1);
                            }
                        }
                        else {
                            intent.putExtra("content11", "");
                        }
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        else if (itemType == TYPE_ITEM_ORDER_PAY_RECEIVE_CLICKABLE) {
            // Pay/receive, order-info and debt rows are bound the same way as plain rows, with no
            // click handling here.
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            commonViewHolder.mSuperTextView.setLeftString(itemBean.getLabel());
            commonViewHolder.mSuperTextView.setRightString(itemBean.getContent());
        }
        else if (itemType == TYPE_ITEM_ORDER_INFO_CLICKABLE) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            commonViewHolder.mSuperTextView.setLeftString(itemBean.getLabel());
            commonViewHolder.mSuperTextView.setRightString(itemBean.getContent());
        }
        else if (itemType == TYPE_ITEM_ORDER_DEBT_CLICKABLE) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            commonViewHolder.mSuperTextView.setLeftString(itemBean.getLabel());
            commonViewHolder.mSuperTextView.setRightString(itemBean.getContent());
        }
        else if (itemType == TYPE_ITEM_COMMON_BUTTON) {
            // The button row keeps its label and content in a nested SuperTextView found by id,
            // not at the root.
            CommonButtonViewHolder commonButtonViewHolder = (CommonButtonViewHolder) holder;
            commonButtonViewHolder.mSuperTextView.setLeftString(itemBean.getLabel());
            commonButtonViewHolder.mSuperTextView.setRightString(itemBean.getContent());
            commonButtonViewHolder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CommonUtil.isFastClick filters out repeated taps. The cast needs the
                    // adapter's context to be an OrderDetailActivity, or the click throws.
                    if (! CommonUtil.isFastClick()) {
                        ((OrderDetailActivity) mContext).oneMoreBill();
                    }
                }
            });
        }
    }

    /**
     * Swaps in the order bean and rebuilds. If the bean is null, trans2ItemBean does nothing, so
     * the old rows stay on screen while the listeners see null.
     */
    public void setData(OrderDetailBean orderDetailBean) {
        mOrderDetailBean = orderDetailBean;
        trans2ItemBean();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from the pay/receive result only. The order bean stays stored and is still
     * read by the listeners.
     */
    public void setData2(ContactPayreceiveOrderDetailResult orderDetailResult) {
        contactPayreceiveOrderDetailResult = orderDetailResult;
        trans2ItemBean02();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from the cost/income result. Its operateType also feeds the "contact_type"
     * extra in three listeners.
     */
    public void setData3(ContactCostAndIncomeResult result) {
        contactCostAndIncomeResult = result;
        trans2ItemBean03();
        notifyDataSetChanged();
    }

    /**
     * Rows for a cost/income result: a header with status and amount, the order number, the
     * contact kind, an optional finance-flow link, then one row per PayItem. A null result leaves
     * mDataList as it is.
     */
    private void trans2ItemBean03() {
        if (contactCostAndIncomeResult != null) {
            // Creates the list if it is missing, otherwise clears it, so each rebuild starts from
            // nothing.
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            else {
                mDataList.clear();
            }

            //some common variables
            String orderStatus = "";//订单状态
            String total;//订单总价

            // Default header content is the formatted total, for example 250 becomes the money tag
            // followed by the formatted 250. The credit branches below replace it.
            total = generateMoney(contactCostAndIncomeResult.total);
            // Type 0 status comes from three codes. 0/0/0 means unpaid, 1/1/1 means paid, payment
            // 2 with zeros means on credit, status 100 means revoked, and any other mix also shows
            // paid.
            if (contactCostAndIncomeResult.operateType == 0) {//销售收支
                int payStatus = contactCostAndIncomeResult.payStatus;//付款状态。
                int status = contactCostAndIncomeResult.orderStatus;//订单状态
                int payment = contactCostAndIncomeResult.payment;//0：未结；1：已结；2：挂账

                if (payment == 0 && payStatus == 0 && status == 0) {
                    orderStatus = getString(R.string.ws_order_unpay);
                }
                else if (payStatus == 1 && status == 1 && payment == 1) {
                    orderStatus = getString(R.string.ws_order_paid);
                }
                else if (payStatus == 0 && status == 0 && payment == 2) {
                    orderStatus = getString(R.string.ws_on_credit);
                }
                else if (status == 100) {
                    orderStatus = getString(R.string.ws_revoked);
                }
                else {
                    orderStatus = getString(R.string.ws_order_paid);
                }
                // Payment 2 takes over from the result above: on credit, or revoked when status is
                // 100. The header then shows the total and the debt, joined by a comma and two
                // spaces.
                if (payment == 2) {//挂账
                    orderStatus = getString(R.string.ws_on_credit);
                    if (status == 100) {
                        orderStatus = mContext.getString(R.string.ws_revoked);
                    }
                    String content1 = getString(R.string.ws_order_head_total_price);
                    content1 = content1 + generateMoney(contactCostAndIncomeResult.total);
                    double debtDouble = contactCostAndIncomeResult.debt;
                    // A debt of zero or less is negated so the header shows a non-negative amount.
                    // For example -40 is shown as 40, while a positive debt is shown as it is.
                    if (debtDouble <= 0) {
                        debtDouble = 0 - debtDouble;
                    }
                    String content2 = getString(R.string.ws_order_head_debt_price);
                    content2 = content2 + generateMoney(debtDouble);
                    total = content1 + ",  " + content2;
                }
            }
            else if (contactCostAndIncomeResult.operateType == 1) {//采购收支
                // For type 1, a cancelStatus of 100 decides the status by itself. Otherwise
                // purchaseStatus 0 means unpaid, 1 means paid and 2 means on credit, and any other
                // value also means paid.
                if (contactCostAndIncomeResult.cancelStatus == 100) {
                    orderStatus = getString(R.string.ws_revoked);
                }
                else {
                    if (contactCostAndIncomeResult.purchaseStatus == 0) {
                        orderStatus = getString(R.string.ws_order_unpay);
                    }
                    else if (contactCostAndIncomeResult.purchaseStatus == 1) {
                        orderStatus = getString(R.string.ws_order_paid);
                    }
                    else if (contactCostAndIncomeResult.purchaseStatus == 2) {
                        // Only purchaseStatus 2 swaps the header content for total plus debt,
                        // using the same sign rule as the sales branch.
                        orderStatus = getString(R.string.ws_on_credit);

                        String content1 = getString(R.string.ws_order_head_total_price);
                        content1 = content1 + generateMoney(contactCostAndIncomeResult.total);
                        double debtDouble = contactCostAndIncomeResult.debt;
                        if (debtDouble <= 0) {
                            debtDouble = 0 - debtDouble;
                        }
                        String content2 = getString(R.string.ws_order_head_debt_price);
                        content2 = content2 + generateMoney(debtDouble);
                        total = content1 + ",  " + content2;
                    }
                    else {
                        orderStatus = getString(R.string.ws_order_paid);
                    }
                }
            }

            // An operateType other than 0 or 1 leaves the status empty, and the header shows only
            // the plain total.
            mDataList.add(new ItemBean(TYPE_ITEM_HEADER, orderStatus, total));
            // Rows of type 0 and 1 carry no text and get no binding in bindVH. The builders place
            // them between and after groups of rows.
            mDataList.add(new ItemBean(0));
            mDataList.add(new ItemBean(2, getString(R.string.ws_order_number), contactCostAndIncomeResult.orderNumber));
            mDataList.add(new ItemBean(0));
            mDataList.add(new ItemBean(1));

            // The contact-kind row says customer only for operateType 0. Every other value says
            // supplier.
            if (contactCostAndIncomeResult.operateType == 0) {
                mDataList.add(new ItemBean(2, getString(R.string.ws_order_cost_income_operate_type), getString(R.string.ws_customer)));
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(1));
            }
            else {
                mDataList.add(new ItemBean(2, getString(R.string.ws_order_cost_income_operate_type), getString(R.string.ws_supplier)));
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(1));
            }

            // The finance-flow link appears only when the list is non-empty. Its listener reads
            // this result only when mOrderType is 9 or 10.
            if (contactCostAndIncomeResult.financeFlowList != null && contactCostAndIncomeResult.financeFlowList.size() > 0) {
                mDataList.add(new ItemBean(TYPE_ITEM_ORDER_FINANCE_ACCOUNT_CLICKABLE, getString(R.string.ws_title_finance_account_flow), getString(R.string.ws_view)));
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(1));
            }

            //设置账户流水列表
            if (contactCostAndIncomeResult.detailList != null && contactCostAndIncomeResult.detailList.size() > 0) {
                // One text row per detail entry, with the account name on the left and its amount
                // on the right, each followed by a type-0 row.
                for (int i = 0; i < contactCostAndIncomeResult.detailList.size(); ++ i) {
                    PayItem payItem = contactCostAndIncomeResult.detailList.get(i);
                    mDataList.add(new ItemBean(2, payItem.getAccountName(), payItem.getAmount()));//显示金额
                    mDataList.add(new ItemBean(0));
                }
            }
        }
    }

    /**
     * Rows for a pay/receive result. The header status always comes from OrderUtil.getOrderStatus
     * with the fixed code 2, and the amount comes from totalPrice. A null result leaves mDataList
     * as it is.
     */
    private void trans2ItemBean02() {
        if (contactPayreceiveOrderDetailResult != null) {
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            else {
                mDataList.clear();
            }
            //some common variables
            String total;//订单总价
            String orderStatus = OrderUtil.getOrderStatus(mContext, 2);
            total = generateMoney(contactPayreceiveOrderDetailResult.totalPrice);
            mDataList.add(new ItemBean(TYPE_ITEM_HEADER, orderStatus, total));
            mDataList.add(new ItemBean(0));
            mDataList.add(new ItemBean(2, getString(R.string.ws_order_number), contactPayreceiveOrderDetailResult.orderNumber));
            mDataList.add(new ItemBean(0));
            mDataList.add(new ItemBean(1));

            // The finance-flow link is added only for a non-empty list. Unlike the cost/income
            // builder, no type-1 row follows it.
            if (contactPayreceiveOrderDetailResult.financeFlowList != null && contactPayreceiveOrderDetailResult.financeFlowList.size() > 0) {
                mDataList.add(new ItemBean(TYPE_ITEM_ORDER_FINANCE_ACCOUNT_CLICKABLE, getString(R.string.ws_title_finance_account_flow), getString(R.string.ws_view)));
                mDataList.add(new ItemBean(0));
            }

            // Order type 7 shows the supplier label and supplierName. Every other type, 8
            // included, shows the customer label and customerName.
            String nameLabel = mOrderType == 7 ?
                    getString(R.string.ws_supplier) :
                    getString(R.string.ws_customer);
            String name = mOrderType == 7 ?
                    contactPayreceiveOrderDetailResult.supplierName :
                    contactPayreceiveOrderDetailResult.customerName;
            mDataList.add(new ItemBean(2, nameLabel, name));
            mDataList.add(new ItemBean(0));
            mDataList.add(new ItemBean(2, getString(R.string.ws_operator), contactPayreceiveOrderDetailResult.employeeName));
            mDataList.add(new ItemBean(0));
            mDataList.add(new ItemBean(2, getString(R.string.ws_billing_time), contactPayreceiveOrderDetailResult.gmtCreated));
            mDataList.add(new ItemBean(0));
            mDataList.add(new ItemBean(2, getString(R.string.ws_biller), contactPayreceiveOrderDetailResult.finishEmployeeName));
            mDataList.add(new ItemBean(0));
            mDataList.add(new ItemBean(2, getString(R.string.ws_finish_pay_time), contactPayreceiveOrderDetailResult.finishDt));
            mDataList.add(new ItemBean(0));

            String relativeLabel = getString(R.string.ws_relative_order);
            // The related-order row is added with empty content.
            mDataList.add(new ItemBean(TYPE_ITEM_ORDER_PAY_RECEIVE_CLICKABLE, relativeLabel, ""));
            mDataList.add(new ItemBean(0));
            mDataList.add(new ItemBean(2, getString(R.string.ws_remark), contactPayreceiveOrderDetailResult.remark));
            mDataList.add(new ItemBean(0));
        }
    }

    /**
     * Rows for an OrderDetailBean, in this order: header, goods-detail link, order number, then
     * optional flags, flow links and extra cost, contact and warehouses, biller and time, cashier,
     * revoke details, debt time, remark, return history, related sale order and pre-order status.
     * Each group is decided by the bean's own order type and statuses.
     */
    private void trans2ItemBean() {
        if (mOrderDetailBean != null) {
            // Holds the same value as orderType below, and is only passed on to
            // OrderUtil.getDetailQuantity.
            int detailType = mOrderDetailBean.getOrderType();

            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            else {
                mDataList.clear();
            }

            //some common variables
            int orderType = mOrderDetailBean.getOrderType();//订单类型
            int orderStatus = mOrderDetailBean.getOrderStatus();
            int payStatus = mOrderDetailBean.getPayStatus();
            // Status text comes from the order status, and the amount defaults to the actual
            // price. The order-type rules below may replace either one.
            String status = OrderUtil.getOrderStatus(mContext, mOrderDetailBean.getOrderStatus());//订单状态
            String total = "";//订单总价
            total = generateMoney(mOrderDetailBean.getActualPrice());

            // Pay status 4 shows on credit, or revoked when the order status is 3. The amount then
            // reads as total plus debt, for example the money tag with 100, a comma and two
            // spaces, then the debt.
            if (payStatus == 4) {//挂账
                status = getString(R.string.ws_on_credit);
                if (orderStatus == 3) {
                    status = mContext.getString(R.string.ws_revoked);
                }
                String content1 = getString(R.string.ws_order_head_total_price);
                content1 = content1 + generateMoney(mOrderDetailBean.getActualPrice());
                String content2 = getString(R.string.ws_order_head_debt_price);
                content2 = content2 + generateMoney(mOrderDetailBean.getDebt());
                total = content1 + ",  " + content2;
            }
            else {
                total = generateMoney(mOrderDetailBean.getActualPrice());
            }

            // Runs after the credit branch, so for type 6 the summed quantity replaces any credit
            // text.
            if (orderType == 6) {//调拨单
                total = OrderUtil.getDetailQuantity(mContext, mOrderDetailBean.getGoodsSelectorItemBeanList(), detailType);//所有商品的货品数量之和
            }

            // For type 11 the header slots trade roles: the status slot gets the total and the
            // prepaid amount, and the price slot gets the arrival time. The "already" label is
            // used when payStatus is non-zero or the order is revoked, otherwise the "need" label.
            if (orderType == 11) {//销售订单
                String content1 = getString(R.string.ws_order_head_total_price);
                content1 = content1 + generateMoney(mOrderDetailBean.getActualPrice());
                String content2 = "";
                if (payStatus != 0 || orderStatus == 3) {//已还款
                    content2 = getString(R.string.ws_already_sale_money) + generateMoney(mOrderDetailBean.getPrePaid());
                }
                else {//未还款
                    content2 = getString(R.string.ws_need_sale_money) + generateMoney(mOrderDetailBean.getPrePaid());
                }
                status = content1 + ",  " + content2;
                total = getString(R.string.ws_goods_coming_time) + ": " + mOrderDetailBean.getArrivalTime();
            }

            // Same layout as type 11 but with purchase labels, and the same rule for choosing
            // between "already" and "need".
            if (orderType == 12) {//采购订单
                String content1 = getString(R.string.ws_order_head_total_price);
                content1 = content1 + generateMoney(mOrderDetailBean.getActualPrice());
                String content2 = "";
                if (payStatus != 0 || orderStatus == 3) {//已还款
                    content2 = getString(R.string.ws_already_purchase_money) + generateMoney(mOrderDetailBean.getPrePaid());
                }
                else {//未还款
                    content2 = getString(R.string.ws_need_purchase_money) + generateMoney(mOrderDetailBean.getPrePaid());
                }
                status = content1 + ",  " + content2;
                total = getString(R.string.ws_goods_coming_time) + ": " + mOrderDetailBean.getArrivalTime();
            }

            // For types 4 and 14 the amount becomes the count of goods entries with a suffix
            // string, for example 3 entries give "3" plus the suffix. The goods list must be
            // non-null here.
            if (orderType == 4 || orderType == 14) {
                total = mOrderDetailBean.getGoodsSelectorItemBeanList().size() + getString(R.string.ws_order_title_end);
            }

            mDataList.add(new ItemBean(TYPE_ITEM_HEADER, status, total));
            mDataList.add(new ItemBean(0));

            // The goods-detail link is always added. Its listener sends the whole bean.
            mDataList.add(new ItemBean(TYPE_ITEM_COMMON_CLICKABLE, getString(R.string.ws_goods_detail_info), getString(R.string.ws_view)));
            mDataList.add(new ItemBean(0));
            // Only type 0 puts the order number in the button row that offers one more bill.
            if (orderType == 0) {
                mDataList.add(new ItemBean(TYPE_ITEM_COMMON_BUTTON, getString(R.string.ws_order_number), mOrderDetailBean.getOrderNumber()));
            }
            else {
                mDataList.add(new ItemBean(2, getString(R.string.ws_order_number), mOrderDetailBean.getOrderNumber()));
            }
            mDataList.add(new ItemBean(0));
            // Types 5 and 3 add a yes or no row from isNotInWarehouse.
            if (orderType == 5 || orderType == 3) {
                String notInWarehouse;
                if (mOrderDetailBean.isNotInWarehouse()) {
                    notInWarehouse = getString(R.string.ws_yes);
                }
                else {
                    notInWarehouse = getString(R.string.ws_no);
                }
                mDataList.add(new ItemBean(2, getString(R.string.ws_not_to_warehouse), notInWarehouse));
                mDataList.add(new ItemBean(0));
            }


            //设置账户流水列表
            if (orderType != 6 && mOrderDetailBean.getAccountFlowList() != null && mOrderDetailBean.getAccountFlowList().size() > 0) {
                // The payment-flow link is skipped for type 6 and for a null or empty list.
                mDataList.add(new ItemBean(TYPE_ITEM_ORDER_PAYMENT_ACCOUNT_CLICKABLE, getString(R.string.ws_title_payment_account_flow), getString(R.string.ws_view)));
                mDataList.add(new ItemBean(0));
            }

            //设置财务流水列表
            if (mOrderDetailBean.getFinanceAccountFlowList() != null && mOrderDetailBean.getFinanceAccountFlowList().size() > 0) {
                // The finance-flow link is added for any order type whose finance list is
                // non-empty.
                mDataList.add(new ItemBean(TYPE_ITEM_ORDER_FINANCE_ACCOUNT_CLICKABLE, getString(R.string.ws_title_finance_account_flow), getString(R.string.ws_view)));
                mDataList.add(new ItemBean(0));
            }


            //设置附加费
            if (orderType == 1) {
                // The extra-cost link is only for type 1 with premium items. Its content is the
                // formatted total premium, without the money tag.
                if (mOrderDetailBean.getPremiunItems() != null && mOrderDetailBean.getPremiunItems().size() > 0) {
                    mDataList.add(new ItemBean(TYPE_ITEM_ORDER_EXTRA_COST_CLICKABLE, getString(R.string.ws_title_extra_cost_flow), DecimalFormatUtil.formatFloatNumber(mOrderDetailBean.getTotalPremium())));
                    mDataList.add(new ItemBean(0));
                }
            }
            // This type-1 row closes the top group whatever the order type.
            mDataList.add(new ItemBean(1));

            // These order types get a contact row. The supplier or customer label depends on
            // OrderUtil.isCheckIn applied to mOrderType, not to the bean's order type.
            if (orderType == 0
                    || orderType == 11
                    || orderType == 3
                    || orderType == 5
                    || orderType == 1
                    || orderType == 12
                    || orderType == 13
                    || orderType == 4
                    || orderType == 6
                    || orderType == 14) {
                String cusTomer = getString(R.string.ws_supplier);
                if (OrderUtil.isCheckIn(mOrderType)) {
                    cusTomer = getString(R.string.ws_supplier);
                }
                else {
                    cusTomer = getString(R.string.ws_customer);
                }
                mDataList.add(new ItemBean(2, cusTomer, mOrderDetailBean.getContactName()));
                mDataList.add(new ItemBean(0));
            }
            // Types 4 and 14 show only the first checkout warehouse's name, and skip the row when
            // the list is null or empty.
            if (orderType == 4 || orderType == 14) {
                if (mOrderDetailBean.getCheckoutWarehose() != null && mOrderDetailBean.getCheckoutWarehose().size() > 0) {
                    String warehouse = mOrderDetailBean.getCheckoutWarehose().get(0).getName();
                    mDataList.add(new ItemBean(2, getString(R.string.ws_warehouse), warehouse));
                    mDataList.add(new ItemBean(0));
                }
            }
            // Type 6 shows both warehouses, taking the first entry of each list. An empty string
            // is used when a list is null or empty or its first entry is null, so both rows always
            // appear.
            if (orderType == 6) {
                String checkoutWarehouse = "";
                if (mOrderDetailBean.getCheckoutWarehose() != null && mOrderDetailBean.getCheckoutWarehose().size() > 0) {
                    WarehouseBean warehouseBean = mOrderDetailBean.getCheckoutWarehose().get(0);
                    if (warehouseBean != null) {
                        checkoutWarehouse = warehouseBean.getName();
                    }
                    else {
                        checkoutWarehouse = "";
                    }
                }
                else {
                    checkoutWarehouse = "";
                }

                String checkinWarehouse = "";
                if (mOrderDetailBean.getCheckinWarehose() != null && mOrderDetailBean.getCheckinWarehose().size() > 0) {
                    WarehouseBean warehouseBean = mOrderDetailBean.getCheckinWarehose().get(0);
                    if (warehouseBean != null) {
                        checkinWarehouse = warehouseBean.getName();
                    }
                    else {
                        checkinWarehouse = "";
                    }
                }
                else {
                    checkinWarehouse = "";
                }
                mDataList.add(new ItemBean(2, getString(R.string.ws_checkout_warehouse), checkoutWarehouse));
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(2, getString(R.string.ws_checkin_warehouse), checkinWarehouse));
                mDataList.add(new ItemBean(0));
            }

            // The label for the time row is the allocation-time string for type 6, and the
            // billing-time string otherwise.
            String label = getString(R.string.ws_billing_time);
            if (orderType == 6) {
                label = getString(R.string.ws_allocation_time);
            }
            mDataList.add(new ItemBean(2, getString(R.string.ws_biller), mOrderDetailBean.getBillerName()));
            mDataList.add(new ItemBean(0));
            mDataList.add(new ItemBean(2, label, mOrderDetailBean.getBillingTime()));
            mDataList.add(new ItemBean(0));

            // Cashier and pay-time rows appear only when the order status is 2 and the type is
            // neither 4 nor 6.
            if (orderType != 4 &&
                    orderType != 6 &&
                    mOrderDetailBean.getOrderStatus() == 2) {
                mDataList.add(new ItemBean(2, getString(R.string.ws_cashier), mOrderDetailBean.getCashierName()));
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(2, getString(R.string.ws_pay_time), mOrderDetailBean.getPayTime()));
                mDataList.add(new ItemBean(0));
            }

            // Order status 3 adds the revoking employee, the time and the comment, whatever the
            // order type.
            if (mOrderDetailBean.getOrderStatus() == 3) {
                mDataList.add(new ItemBean(2, getString(R.string.ws_revoke_employee), mOrderDetailBean.getCanceEmployeeName()));
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(2, getString(R.string.ws_revoke_time), mOrderDetailBean.getCancelTime()));
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(2, getString(R.string.ws_revoke_comment), mOrderDetailBean.getCancelComment()));
                mDataList.add(new ItemBean(0));
            }

            // Types 0 and 1 with a non-empty pay time get a debt-time row, and a non-empty finish
            // time replaces the pay time. For example, pay time A with an empty finish time shows
            // A. getFinishTime must not return null here, since equalsIgnoreCase is called on it.
            if ((orderType == 0 || orderType == 1) && mOrderDetailBean.getPayTime() != null && !mOrderDetailBean.getPayTime().equalsIgnoreCase("")) {
                String time = mOrderDetailBean.getPayTime();
                if (!mOrderDetailBean.getFinishTime().equalsIgnoreCase("")) {
                    time = mOrderDetailBean.getFinishTime();
                }
                mDataList.add(new ItemBean(TYPE_ITEM_ORDER_DEBT_CLICKABLE, getString(R.string.ws_pay_item_debt_time), time));
                mDataList.add(new ItemBean(0));
            }
            // The remark row is always added, even when the remark is empty.
            mDataList.add(new ItemBean(2, getString(R.string.ws_remark), mOrderDetailBean.getRemark()));
            mDataList.add(new ItemBean(0));

            // For order types that OrderUtil.isBilling accepts, each entry in the return history
            // becomes an order-info row that keeps its RelativeOrderInfo in ItemBean.info.
            if (OrderUtil.isBilling(mOrderDetailBean.getOrderType())
                    && (mOrderDetailBean.getGoodsReturnHistoryList() != null && mOrderDetailBean.getGoodsReturnHistoryList().size() > 0)) {//显示退货单历史记录.
                mDataList.add(new ItemBean(1));
                List<OrderDetailBean.RelativeOrderInfo> returnHistoryList = mOrderDetailBean.getGoodsReturnHistoryList();
                int returnNum = returnHistoryList.size();
                for (int i = 0; i < returnNum; ++ i) {
                    OrderDetailBean.RelativeOrderInfo relativeOrderInfo = returnHistoryList.get(i);
                    mDataList.add(new ItemBean(TYPE_ITEM_ORDER_INFO_CLICKABLE, getString(R.string.ws_relative_goods_return_order), relativeOrderInfo.orderNumber, relativeOrderInfo));
                    mDataList.add(new ItemBean(0));
                }
            }

            // Types 5 and 3 add a related-sale-order row only when its order number is not empty,
            // as checked by TextUtils.isEmpty.
            if ((mOrderDetailBean.getOrderType() == 5 || mOrderDetailBean.getOrderType() == 3)) {
                if (mOrderDetailBean.getRelativeSaleOrderNumber() != null && !TextUtils.isEmpty(mOrderDetailBean.getRelativeSaleOrderNumber().orderNumber)) {
                    mDataList.add(new ItemBean(1));
                    mDataList.add(new ItemBean(TYPE_ITEM_ORDER_INFO_CLICKABLE, getString(R.string.ws_relative_sale_order), mOrderDetailBean.getRelativeSaleOrderNumber().orderNumber, mOrderDetailBean.getRelativeSaleOrderNumber()));
                    mDataList.add(new ItemBean(0));
                }
            }

            // Types 11 and 12 end with a pre-order status row. A value that matches none of the
            // BeanConstance codes keeps the status_0 text.
            if (mOrderDetailBean.getOrderType() == 11 || mOrderDetailBean.getOrderType() == 12) {
                mDataList.add(new ItemBean(1));
                String preOrderStatus = getString(R.string.ws_pre_order_status_0);
                if (mOrderDetailBean.getPreOrderStatus() == BeanConstance.PRE_ORDER_STATUS_NO_PAY) {
                    preOrderStatus = getString(R.string.ws_pre_order_status_0);
                }
                else if (mOrderDetailBean.getPreOrderStatus() == BeanConstance.PRE_ORDER_STATUS_PAID_NO_ACTION) {
                    preOrderStatus = getString(R.string.ws_pre_order_status_1);
                }
                else if (mOrderDetailBean.getPreOrderStatus() == BeanConstance.PRE_ORDER_STATUS_PAID_ACTING) {
                    preOrderStatus = getString(R.string.ws_pre_order_status_2);
                }
                else if (mOrderDetailBean.getPreOrderStatus() == BeanConstance.PRE_ORDER_STATUS_PAID_FINISHED) {
                    preOrderStatus = getString(R.string.ws_pre_order_status_3);
                }
                else if (mOrderDetailBean.getPreOrderStatus() == BeanConstance.PRE_ORDER_STATUS_PAID_FORCE_FINISHED) {
                    preOrderStatus = getString(R.string.ws_pre_order_status_4);
                }
                else if (mOrderDetailBean.getPreOrderStatus() == BeanConstance.PRE_ORDER_STATUS_PAID_CANCELED) {
                    preOrderStatus = getString(R.string.ws_pre_order_status_5);
                }
                mDataList.add(new ItemBean(2, getString(R.string.ws_pre_order_status), preOrderStatus));
                mDataList.add(new ItemBean(0));
            }
        }

    }

    /**
     * Puts the money tag from CommonCache in front of the formatted number. For example 12.5
     * becomes the tag followed by DecimalFormatUtil.formatFloatNumber(12.5).
     */
    private String generateMoney(double amount) {
        return CommonCache.getMoneyTag() + DecimalFormatUtil.formatFloatNumber(amount);
    }

    /**
     * Resolves string resources against the adapter's context. Every label in the builders goes
     * through it.
     */
    private String getString(int id) {
        return mContext.getString(id);
    }

    /**
     * Holds a row whose inflated root is the SuperTextView itself, so any layout given to this
     * holder must have a SuperTextView as its root.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {

        public SuperTextView mSuperTextView;

        public CommonViewHolder(View contentView) {
            super(contentView);
            this.mSuperTextView = (SuperTextView) contentView;
        }

    }

    /**
     * Finds the text view and the button by id inside the inflated button-row layout.
     */
    static class CommonButtonViewHolder extends RecyclerView.ViewHolder {

        public SuperTextView mSuperTextView;
        public Button mButton;

        public CommonButtonViewHolder(View contentView) {
            super(contentView);
            this.mSuperTextView = (SuperTextView) contentView.findViewById(R.id.stv_content);
            this.mButton = (Button) contentView.findViewById(R.id.btn_one_more_bill);
        }

    }

    /**
     * Header row with two text views: status or total text in one, and the amount, quantity or
     * arrival time in the other.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextStatus;
        public TextView mTextPrice;


        public HeaderViewHolder(View contentView) {
            super(contentView);
            this.mTextStatus = (TextView) contentView.findViewById(R.id.tv_status);
            this.mTextPrice = (TextView) contentView.findViewById(R.id.tv_price);
        }

    }

    /**
     * Model for one row. The item type goes to the base class, the label and content are
     * already-resolved text, and info is filled only for related-order rows.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public int icon;
        public String label;
        public String content;
        /**
         * Set only through the four-argument constructor used for return-history and
         * related-sale-order rows.
         */
        public OrderDetailBean.RelativeOrderInfo info;
        List<GoodsSelectorItemBean> goodsSelectorItemBeanList;

        public ItemBean(int itemType) {
            super(itemType);
        }

        /**
         * Despite the parameter name, labelResId receives resolved text, and it is stored as is.
         */
        public ItemBean(int itemType, String labelResId, String content) {
            super(itemType);
            this.label = labelResId;
            this.content = content;
        }

        public ItemBean(int itemType, String labelResId, String content, OrderDetailBean.RelativeOrderInfo info) {
            super(itemType);
            this.label = labelResId;
            this.content = content;
            this.info = info;

        }

        /**
         * Stores a goods list in place of RelativeOrderInfo.
         */
        public ItemBean(int itemType, String labelResId, String content, List<GoodsSelectorItemBean> info) {
            super(itemType);
            this.label = labelResId;
            this.content = content;
            this.goodsSelectorItemBeanList = info;

        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        /**
         * bindVH reads getLabel and getContent for every bound row, and passes the values, null
         * included, straight to the view setters.
         */
        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<GoodsSelectorItemBean> getGoodsSelectorItemBeanList() {
            return goodsSelectorItemBeanList;
        }

        public void setGoodsSelectorItemBeanList(List<GoodsSelectorItemBean> goodsSelectorItemBeanList) {
            this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
        }
    }

}
