/*
 * Builds and shows the flat row list for a pre-sale order confirmation screen. trans2ItemBean
 * turns mOrderBean into numbered-type ItemBean rows: section titles, the amounts row, a quantity
 * summary, goods titles, one SKU row per batch, contact info and a comment row. The create and
 * bind overrides supply this screen's layouts for the SKU, amounts and contact rows. The amounts
 * row's EditText writes the typed advance payment back into both the row and mOrderBean, so the
 * order holds the edited value. getOrderType returns 11, and that value is passed to every
 * OrderUtil call here.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class SalePreConfirmListAdapter extends OrderConfirmListAdapter2 {
    /**
     * Label text read once from resources in the constructor, then set as the left string of the
     * date row in bindContactVH.
     */
    String deliveryDate;

    public SalePreConfirmListAdapter(Context context, OrderBean orderBean) {
        super(context, orderBean);

        deliveryDate = context.getString(R.string.ws_delivery_date);
    }

    @Override
    void trans2ItemBean() {
        // Clearing first lets trans2ItemBean be rerun on the same adapter without appending a
        // second copy of every row.
        mDataList.clear();
        //订单金额
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_amounts)));
        // With discard-oddment on, the amounts row shows the discarded-oddment price in place of
        // the full total.
        double totalPrice = mOrderBean.isDiscardOddment() ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice();
        // Type 7 is the amounts row; bindTotalAmountVH reads its totalPrice and actualPrice back
        // for display and editing.
        mDataList.add(new ItemBean(7, totalPrice, mOrderBean.getAdvancePayment(), 0));

        //商品明细
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));
        List<GoodsSelectorItemBean> goodsSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
        // OrderUtil returns a two-element array for this order type; elements 0 and 1 go into the
        // type 9 summary row in that order.
        double[] detailActualQuantity = OrderUtil.getDetailActualQuantity(goodsSelectorItemBeanList, getOrderType());
        mDataList.add(new ItemBean(9, detailActualQuantity[0], detailActualQuantity[1]));
        // A null or empty goods list adds no goods rows, but the section title and summary row
        // above are still added.
        if (goodsSelectorItemBeanList != null && goodsSelectorItemBeanList.size() > 0) {
            int size;
            size = goodsSelectorItemBeanList.size();
            for (int i = 0; i < size; i++) {
                GoodsSelectorItemBean bean = goodsSelectorItemBeanList.get(i);
                mDataList.add(new ItemBean(0));
                // Without SKUs the title is the goods name alone.
                List<SkuBean> skuBeanList = bean.getSkuBeanList();
                // Only the first SKU's name joins the title, even when there are several, with two
                // spaces between: goods "Tea" with first SKU "Green" gives "Tea  Green".
                mDataList.add(new ItemBean(4, bean.getName() + (skuBeanList != null && skuBeanList.size() > 0
                        ? "  " + skuBeanList.get(0).getName() : "")));//商品名称
                if (skuBeanList != null && skuBeanList.size() > 0) {
                    int skuBeanListSize = skuBeanList.size();
                    for (int j = 0; j < skuBeanListSize; j++) {
                        SkuBean skuBean = skuBeanList.get(j);
                        // Null SKUs and null warehouses are skipped, so they add no rows.
                        if (skuBean != null) {
                            List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                            if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
                                int warehouseBeanListSize = warehouseBeanList.size();
                                for (int k = 0; k < warehouseBeanListSize; k++) {
                                    WarehouseBean warehouseBean = warehouseBeanList.get(k);
                                    if (warehouseBean != null) {
                                        // Each batch adds a type 101 row and then a type 5 row, so
                                        // one SKU in two warehouses with three batches each adds
                                        // twelve rows.
                                        int batchSize = warehouseBean.getBatchList().size();
                                        for (int l = 0; l < batchSize; l++) {
                                            BatchBean batchBean = warehouseBean.getBatchList().get(l);
                                            mDataList.add(new ItemBean(101));
                                            // The quantity text comes from OrderUtil with order
                                            // type 11; bindSkuVH later reads this row's batchName,
                                            // quantity and isGift.
                                            mDataList.add(new ItemBean(5, skuBean.getName(), warehouseBean.getName(), OrderUtil.generateConformListPriceQuantity(batchBean, getOrderType()), "", batchBean.getName(), batchBean.isGift()));//SKU信息
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //客户信息
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_customer_info)));
        // Concatenating with "" turns a null shop name into the text "null" rather than passing
        // null on.
        mDataList.add(new ItemBean(6, mOrderBean.getContactName(), "" + mOrderBean.getUserInfo().getShopName(), mOrderBean.getUserInfo().getName(), mOrderBean.getArrivalDeliveryDate(), 0));

        //备注信息
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        // The comment section ends with a type 0 row followed by a type 8 row that starts with
        // empty text.
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8, ""));
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {

        // Uses the sale-specific SKU layout; bindSkuVH fills it.
        return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_sale, parent, false));
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        SKUInfoViewHolder skuInfoViewHolder = (SKUInfoViewHolder) holder;
        skuInfoViewHolder.mbatchName.setText(itemBean.batchName);
        skuInfoViewHolder.mQuantity.setText(itemBean.quantity);
        // INVISIBLE, not GONE, keeps the gift marker's space, so rows with and without gifts lay
        // out alike.
        skuInfoViewHolder.mTextGift.setVisibility(itemBean.isGift ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    protected RecyclerView.ViewHolder createTotalAmountVH(ViewGroup parent, int viewType) {
        return new TotalAmountsViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_total_amounts_pre, parent, false));
    }

    @Override
    protected void bindTotalAmountVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        TotalAmountsViewHolder totalholder = (TotalAmountsViewHolder) holder;
        totalholder.mTotalPrice.setRightString(DecimalFormatUtil.formatFloatNumber(itemBean.totalPrice));
        // The text is set before this bind's watcher is added, so this initial fill is not written
        // back through the new watcher.
        totalholder.mAdvancePayment.setText(DecimalFormatUtil.formatFloatNumber(itemBean.actualPrice));
        totalholder.mAdvancePayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                itemBean.actualPrice = DecimalFormatUtil.doubleParse2(s.toString());
                mOrderBean.setAdvancePayment(itemBean.actualPrice);
            }
        });
    }

    /**
     * Holder for the amounts row; its left label is replaced with the pre-payment text once, when
     * the holder is created.
     */
    protected static class TotalAmountsViewHolder extends RecyclerView.ViewHolder {
        public SuperTextView mTotalPrice;
        public EditText mAdvancePayment;
        public TextView mAdvancePaymentLabel;


        public TotalAmountsViewHolder(View view) {
            super(view);
            mTotalPrice = (SuperTextView) view.findViewById(R.id.stv_total_price);
            mAdvancePayment = (EditText) view.findViewById(R.id.et_actual_price);

            mAdvancePaymentLabel = (TextView) view.findViewById(R.id.tv_left);
            // The label is fixed here because bindTotalAmountVH never sets it.
            mAdvancePaymentLabel.setText(R.string.ws_pre_payment);
        }
    }

    /**
     * Holder for the per-batch SKU rows built in trans2ItemBean.
     */
    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mbatchName;
        public TextView mQuantity;
        TextView mTextGift;

        public SKUInfoViewHolder(View itemView) {
            super(itemView);
            mbatchName = (TextView) itemView.findViewById(R.id.tv_batch_name);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_count);
            mTextGift = (TextView) itemView.findViewById(R.id.tv_gift);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createContactVH(ViewGroup parent, int viewType) {
        return new ContactInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_contact_info_pre, parent, false));
    }

    @Override
    protected void bindContactVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        ContactInfoViewHolder contactInfo = (ContactInfoViewHolder) holder;
        contactInfo.mCustomer.setRightString(itemBean.contactName);
        setContactLabel(contactInfo.mCustomer);
        contactInfo.mShop.setRightString(itemBean.shopName);
        contactInfo.mBiller.setRightString(itemBean.billerName);
        // Replaces the date row's left label with the delivery-date text loaded in the
        // constructor.
        contactInfo.mDate.setLeftString(deliveryDate);
        contactInfo.mDate.setRightString(itemBean.arrivalDeliveryDate);
    }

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
     * The order type passed to OrderUtil when building quantity and price text in trans2ItemBean.
     */
    @Override
    int getOrderType() {
        return 11;
    }
}
