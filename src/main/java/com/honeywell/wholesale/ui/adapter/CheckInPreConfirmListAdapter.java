/*
 * Turns an OrderBean into the row list of a confirmation screen with an editable advance payment,
 * and binds its own total, contact and SKU rows. trans2ItemBean rebuilds mDataList in the same
 * section order as the goods-return confirm list, but puts the advance payment in the totals row
 * and adds the arrival date to the contact row. It also makes one SKU row pair per SKU rather than
 * per warehouse. The total row's text watcher writes edits back into both the row and mOrderBean.
 * getOrderType returns 12 for each OrderUtil call here, and the contact label reads as supplier.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class CheckInPreConfirmListAdapter extends OrderConfirmListAdapter2 {

    StringBuilder sb = new StringBuilder();
    String extraCostLabel;
    String batchLabel;
    /**
     * Label for the arrival date row, read from resources once in the constructor and set as the
     * date row's left text on each bind.
     */
    String arrivalDate;

    public CheckInPreConfirmListAdapter(Context context, OrderBean orderBean) {
        super(context, orderBean);
        extraCostLabel = context.getString(R.string.ws_additional_tip);
        batchLabel = context.getString(R.string.ws_batch_tip);
        arrivalDate = context.getString(R.string.ws_arrival_date);
    }

    @Override
    void trans2ItemBean() {
        // Cleared first so a second call rebuilds the rows instead of appending them.
        mDataList.clear();

        // order amounts
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_amounts)));
        // Uses the discard-oddment price when isDiscardOddment is true, otherwise the plain total.
        double totalPrice;
        if (mOrderBean.isDiscardOddment()) {
            totalPrice = mOrderBean.getDiscardOddmentPrice();
        } else {
            totalPrice = mOrderBean.getTotalPrice();
        }
        // The advance payment is passed as the third argument, the slot where the goods-return
        // confirm list passes getActualPrice.
        mDataList.add(new ItemBean(7,
                totalPrice,
                mOrderBean.getAdvancePayment(),
                0));

        // goods list
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));
        List<GoodsSelectorItemBean> list = mOrderBean.getGoodsSelectorItemBeanList();
        // The summary covers the whole list with order type 12, and only its first two entries go
        // into the summary row.
        double[] totalAmounts = OrderUtil.getDetailActualQuantity(list, getOrderType());
        mDataList.add(new ItemBean(9, totalAmounts[0], totalAmounts[1]));

        if (list != null && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = list.get(i);
                mDataList.add(new ItemBean(0));
                // The title joins the goods name with the first SKU's name. Without SKUs the title
                // is the goods name alone.
                List<SkuBean> skuBeans = goodsSelectorItemBean.getSkuBeanList();
                // For example, goods named Tea whose first SKU is Green get the title "Tea Green".
                mDataList.add(new ItemBean(4,
                        goodsSelectorItemBean.getName() + (skuBeans != null && skuBeans.size() > 0
                                ? " " + skuBeans.get(0).getName() : "")));
                if (skuBeans != null && skuBeans.size() > 0) {
                    for (int k = 0, skuSize = skuBeans.size(); k < skuSize; k++) {
                        SkuBean skuBean = skuBeans.get(k);
                        if (skuBean == null) continue;
                        List<WarehouseBean> warehouseBeans = skuBean.getWarehouseBeanList();
                        if (warehouseBeans != null && warehouseBeans.size() > 0) {
                            // For example, a SKU stocked in two warehouses shows
                            // multiWarehouseTag, and one in a single warehouse shows that
                            // warehouse's name. Either way the SKU gets just one type 101 row and
                            // one type 5 row.
                            String warehouseName = warehouseBeans.size() > 1
                                    ? multiWarehouseTag
                                    : warehouseBeans.get(0).getName();
                            mDataList.add(new ItemBean(101));
                            // Without a default batch, the batch name is empty, which makes
                            // bindSkuVH hide the batch view.
                            String batchName = skuBean.getDefaultBatchBean() == null
                                    ? ""
                                    : skuBean.getDefaultBatchBean().getName();
                            // The quantity comes from the SKU's default batch, not from any single
                            // warehouse.
                            mDataList.add(new ItemBean(5,
                                    skuBean.getName(),
                                    warehouseName,
                                    OrderUtil.generateConformListPriceQuantity(skuBean.getDefaultBatchBean(),
                                            getOrderType()),
                                    "",
                                    batchName));

                        }
                    }
                }
            }
        }

        // customer
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_customer_info)));
        // Besides contact, shop and biller, this row carries the arrival delivery date and a
        // trailing 0; concatenating with "" turns a null shop name into the text "null".
        mDataList.add(new ItemBean(6,
                mOrderBean.getContactName(),
                "" + mOrderBean.getUserInfo().getShopName(),
                mOrderBean.getUserInfo().getName(),
                mOrderBean.getArrivalDeliveryDate(),
                0));

        // comment
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        // The comment section ends with a type 0 row and a type 8 row that starts from empty text.
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8, ""));
    }


    @Override
    protected RecyclerView.ViewHolder createTotalAmountVH(ViewGroup parent, int viewType) {
        return new TotalAmountsViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_total_amounts_pre, parent, false));
    }

    @Override
    protected void bindTotalAmountVH(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous watcher below can write to this row.
        final ItemBean itemBean = mDataList.get(position);
        TotalAmountsViewHolder viewHolder = (TotalAmountsViewHolder) holder;
        // Both amounts go through DecimalFormatUtil.formatFloatNumber before they are displayed.
        viewHolder.mTotalPrice.setRightString(DecimalFormatUtil.formatFloatNumber(itemBean.totalPrice));
        viewHolder.mAdvancePayment.setText(DecimalFormatUtil.formatFloatNumber(itemBean.actualPrice));
        // After each edit, the watcher parses the text and stores it in the row and in mOrderBean,
        // so the order's advance payment follows what the user typed; the other two callbacks are
        // empty.
        viewHolder.mAdvancePayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updating itemBean as well keeps the row's value in step with the order, so a
                // later bind of this row shows the typed amount.
                itemBean.actualPrice = DecimalFormatUtil.doubleParse2(s.toString());
                mOrderBean.setAdvancePayment(itemBean.actualPrice);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createContactVH(ViewGroup parent, int viewType) {
        return new ContactInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_contact_info_pre, parent, false));
    }

    @Override
    protected void bindContactVH(RecyclerView.ViewHolder holder, int position) {
        // setContactLabel replaces the contact's left label with the supplier string, and the date
        // row pairs the arrivalDate label with the row's date.
        ItemBean itemBean = mDataList.get(position);
        ContactInfoViewHolder viewHolder = (ContactInfoViewHolder) holder;
        viewHolder.mCustomer.setRightString(itemBean.contactName);
        setContactLabel(viewHolder.mCustomer);
        viewHolder.mShop.setRightString(itemBean.shopName);
        viewHolder.mBiller.setRightString(itemBean.billerName);
        viewHolder.mDate.setLeftString(arrivalDate);
        viewHolder.mDate.setRightString(itemBean.arrivalDeliveryDate);
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        // SKU rows use the recycler_order_confirm_sku_info_checkin2 layout.
        return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_checkin2, parent, false));
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        SKUInfoViewHolder skuInfoViewHolder = (SKUInfoViewHolder) holder;
        skuInfoViewHolder.mWarehouseName.setText(itemBean.warehouseName);
        skuInfoViewHolder.mQuantity.setText(itemBean.quantity);
        // Visibility is set in both branches for recycled holders; an empty batch name, as set for
        // SKUs without a default batch, hides the batch view.
        if (TextUtils.isEmpty(itemBean.batchName)) {
            skuInfoViewHolder.mBatch.setVisibility(View.GONE);
        } else {
            skuInfoViewHolder.mBatch.setVisibility(View.VISIBLE);
            skuInfoViewHolder.mBatch.setText(itemBean.batchName);
        }
    }

    @Override
    protected void setContactLabel(SuperTextView contact) {
        // Called from bindContactVH so the contact row is labelled with the supplier string.
        contact.setLeftString(mContext.getString(R.string.ws_supplier));
    }

    @Override
    int getOrderType() {
        // 12 is passed to the OrderUtil calls in trans2ItemBean.
        return 12;
    }

    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {

        public TextView mWarehouseName;
        public TextView mQuantity;
        public TextView mBatch;

        public SKUInfoViewHolder(View itemView) {
            super(itemView);
            mWarehouseName = (TextView) itemView.findViewById(R.id.tv_warehouse);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_count);
            mBatch = (TextView) itemView.findViewById(R.id.tv_batch);
        }
    }

    /**
     * Holds the four SuperTextViews of the pre contact layout, including the date row.
     */
    protected static class ContactInfoViewHolder extends RecyclerView.ViewHolder {

        public SuperTextView mCustomer;
        public SuperTextView mShop;
        public SuperTextView mBiller;
        public SuperTextView mDate;

        public ContactInfoViewHolder(View itemView) {
            super(itemView);
            mCustomer = (SuperTextView) itemView.findViewById(R.id.stv_customer);
            mShop = (SuperTextView) itemView.findViewById(R.id.stv_shop);
            mBiller = (SuperTextView) itemView.findViewById(R.id.stv_biller);
            mDate = (SuperTextView) itemView.findViewById(R.id.stv_date);
        }
    }

    /**
     * Holds the total price label and the editable field (id et_actual_price) that shows and takes
     * the advance payment.
     */
    protected static class TotalAmountsViewHolder extends RecyclerView.ViewHolder {

        public SuperTextView mTotalPrice;
        public EditText mAdvancePayment;

        public TotalAmountsViewHolder(View itemView) {
            super(itemView);
            mTotalPrice = (SuperTextView) itemView.findViewById(R.id.stv_total_price);
            mAdvancePayment = (EditText) itemView.findViewById(R.id.et_actual_price);
        }
    }
}
