/*
 * Abstract RecyclerView adapter for an order confirm screen. A subclass's trans2ItemBean flattens
 * mOrderBean into a list of typed ItemBean rows, and createVH and bindVH dispatch each row by view
 * type to a holder and a binder. Title, comment and goods-total rows are handled here; SKU rows go
 * to the abstract createSkuVH and bindSkuVH, while contact, total-amount and common rows have
 * overridable defaults. The row list is first built from inside this constructor, before subclass
 * field initialisers run. Edits in the comment and actual-price fields write straight back into
 * mOrderBean, the same object the caller passed in.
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
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;
import com.honeywell.wholesale.ui.widgets.dialog.DialogUtil;

import java.util.ArrayList;

public abstract class OrderConfirmListAdapter extends WholesaleBaseRecyclerViewAdapter<OrderConfirmListAdapter.ItemBean, RecyclerView.ViewHolder> {


    /**
     * View-type codes that createVH and bindVH compare against. They must stay distinct from each
     * other and from 2, which both methods treat as a common label/content row.
     */
    public static final int  TYPE_ITEM_TITLE_GROUP=3;
    public static final int  TYPE_ITEM_TITLE_GOODS=4;
    public static final int  TYPE_ITEM_SKU_INFO=5;
    public static final int  TYPE_ITEM_CONTACT_INFO=6;
    public static final int  TYPE_ITEM_TOTAL_AMOUNTS=7;
    public static final int  TYPE_ITEM_COMMENT=8;
    public static final int  TYPE_ITEM_GOODS_TOTAL_QUANTITY=9;
    String multiWarehouseTag;
    /**
     * The order being confirmed: row building reads it, and the comment and actual-price watchers
     * write into it.
     */
    OrderBean mOrderBean;

    public OrderConfirmListAdapter(Context context,OrderBean orderBean){
        super(context,new ArrayList<ItemBean>());
        multiWarehouseTag=context.getString(R.string.ws_multi_warehouse);
        // Runs trans2ItemBean during construction, so a subclass override sees its own fields at
        // their default values unless it rebuilds afterwards, as LossConfirmListAdapter does.
        setData(orderBean);
    }
    private void setData(OrderBean orderBean) {
        mOrderBean=orderBean;
        trans2ItemBean();
    }
    /**
     * Implementations should start by clearing mDataList, since a subclass may call this again
     * after construction.
     */
    abstract void trans2ItemBean();


    /*******************************
     * complex view holder define
     ******************************/

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView  mTextTitle;
        public TitleViewHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
    /**
     * Protected so subclasses can cast the holder returned by createContactVH and change its
     * views.
     */
    protected static class ContactInfoViewHolder extends RecyclerView.ViewHolder {

        public SuperTextView mCustomer;
        public SuperTextView mShop;
        public SuperTextView mBiller;

        public ContactInfoViewHolder(View itemView) {
            super(itemView);
            mCustomer = (SuperTextView) itemView.findViewById(R.id.stv_customer);
            mShop = (SuperTextView) itemView.findViewById(R.id.stv_shop);
            mBiller = (SuperTextView) itemView.findViewById(R.id.stv_biller);
        }
    }

    static class GoodsTotalQuantityViewHolder extends RecyclerView.ViewHolder {

        public PartColorTextView mPartColorTextView;

        public GoodsTotalQuantityViewHolder(View itemView) {
            super(itemView);
            mPartColorTextView = (PartColorTextView) itemView.findViewById(R.id.tv_total_quantity);
        }
    }

    /**
     * Holds the total, editable actual price, adjustment and discount views read by
     * bindTotalAmountVH. A subclass returning another holder type from createTotalAmountVH must
     * also override bindTotalAmountVH.
     */
    protected static class TotalAmountsViewHolder extends RecyclerView.ViewHolder {

        public SuperTextView mTotalPrice;
        public EditText mActualPrice;
        public SuperTextView mAdjustment;
        public SuperTextView mDiscount;

        public TotalAmountsViewHolder(View itemView) {
            super(itemView);
            mTotalPrice = (SuperTextView) itemView.findViewById(R.id.stv_total_price);
            mActualPrice =  (EditText) itemView.findViewById(R.id.et_actual_price);
            mAdjustment =  (SuperTextView) itemView.findViewById(R.id.stv_adjustment);
            mDiscount = (SuperTextView) itemView.findViewById(R.id.stv_discount);
        }
    }
    static class CommentViewHolder extends RecyclerView.ViewHolder {

        public EditText          mEditText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            mEditText       = (EditText) itemView.findViewById(R.id.et_comment);
        }
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder {

        public SuperTextView          mSuperTextView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            // The inflated root itself must be a SuperTextView, otherwise this cast throws
            // ClassCastException.
            mSuperTextView       = (SuperTextView) itemView;
        }
    }

    /*******************************
     * complex data define
     ******************************/
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        /**
         * TYPE_ITEM_TITLE_GROUP
         * TYPE_ITEM_TITLE_GOODS
         * common item
         */
        public String label;

        /**
         * common item
         */
        public String content;

        /**
         * TYPE_ITEM_GOODS_TOTAL_QUANTITY
         */
        public double goodsQuantity;
        /**
         * Paired with goodsQuantity and passed to OrderUtil.setPartColorTextViewValue for the
         * goods-total row.
         */
        public double skuQuantity;

        /**
         * TYPE_ITEM_SKU_INFO
         */
        public String skuName;
        public String warehouseName;


        /**
         * TYPE_ITEM_SKU_INFO
         */
        public String quantity;

        /**
         * TYPE_ITEM_CONTACT_INFO
         */
        public String contactName;
        public String shopName;
        public String billerName;
        
        /**
         * TYPE_ITEM_TOTAL_AMOUNTS
         */
        public double totalPrice;
        /**
         * actualPrice is overwritten as the user edits the price field and deltaPrice is
         * recomputed from it; totalPrice stays fixed.
         */
        public double actualPrice;
        public double deltaPrice;

        /**
         * Set only by the ten-argument constructor; the comment row itself reads and writes
         * mOrderBean's remark instead.
         */
        public String comment;

        /**
         * One bean class serves every row kind. Each constructor fills only the fields its row
         * type reads, leaving the others null or zero.
         */
        public ItemBean(int itemType) {
            super(itemType);
        }

        public ItemBean(int itemType, String label) {
            super(itemType);
            this.label = label;
        }

        public ItemBean(int itemType, String label, String content) {
            super(itemType);
            this.label = label;
            this.content = content;
        }

        /**
         * TYPE_ITEM_CONTACT_INFO
         */
        public ItemBean(int itemType, String contactName, String shopName, String billerName) {
            super(itemType);
            this.contactName = contactName;
            this.shopName = shopName;
            this.billerName = billerName;
        }

        /**
         * TYPE_ITEM_TOTAL_AMOUNTS
         */
        public ItemBean(int itemType, double totalPrice, double actualPrice,double deltaPrice) {
            super(itemType);
            this.totalPrice=totalPrice;
            this.actualPrice=actualPrice;
            this.deltaPrice=deltaPrice;
        }
        /**
         * TYPE_ITEM_GOODS_TOTAL_QUANTITY
         */
        public ItemBean(int itemType, double goodsQuantity, double skuQuantity) {
            // Two doubles select this constructor and three select the total-amounts one, so the
            // argument count decides which fields get filled.
            super(itemType);
            this.goodsQuantity=goodsQuantity;
            this.skuQuantity=skuQuantity;
        }

        /**
         * TYPE_ITEM_CONTACT_INFO
         * TYPE_ITEM_TOTAL_AMOUNTS
         */
        public ItemBean(int itemType,String contactName, String shopName, String billerName,
                        String label, String content, double totalPrice, double actualPrice,double deltaPrice,
                        String comment) {
            // Fills fields of several row kinds at once, so one bean can be bound as either a
            // contact or a total-amounts row.
            super(itemType);
            this.contactName = contactName;
            this.shopName = shopName;
            this.billerName = billerName;
            this.label = label;
            this.content = content;
            this.totalPrice=totalPrice;
            this.actualPrice=actualPrice;
            this.deltaPrice=deltaPrice;
            this.comment=comment;
        }




        /**
         * TYPE_ITEM_SKU_INFO
         */
        public ItemBean(int itemType, String skuName, String warehouseName, String quantity, String comment) {
            // Quantity arrives as preformatted text, so bindSkuVH implementations can show it as
            // is.
            super(itemType);
            this.skuName = skuName;
            this.warehouseName = warehouseName;
            this.quantity = quantity;
        }
    }

    /*****************************************
     * common methods define
     ****************************************/

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType. Each branch inflates with attachToRoot false,
        // leaving RecyclerView to attach the row.
        if (viewType == TYPE_ITEM_TITLE_GROUP) {
            return new TitleViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_title_group, parent, false));
        } else if (viewType == TYPE_ITEM_TITLE_GOODS) {
            return new TitleViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_title_goods, parent, false));
        } else if (viewType == TYPE_ITEM_SKU_INFO) {
            return createSkuVH(parent,viewType);
        } else if (viewType == TYPE_ITEM_CONTACT_INFO) {
            return createContactVH(parent,viewType);
        }else if (viewType == TYPE_ITEM_TOTAL_AMOUNTS) {
            return createTotalAmountVH(parent, viewType);
        } else if (viewType == TYPE_ITEM_COMMENT) {
            return new CommentViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_comment, parent, false));
        } else if (viewType == TYPE_ITEM_GOODS_TOTAL_QUANTITY) {
            return new GoodsTotalQuantityViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_goods_total_quantity, parent, false));
        }else if (viewType == 2) {
            // common item
            return createCommonVH(parent,viewType);
        }
        // Any view type not matched above, for example 0 or 101, falls back to the group-title
        // layout.
        return new TitleViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_title_group, parent, false));
    }

    protected RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        return new CommonViewHolder(mInflater.inflate(R.layout.recycler_order_detail_common, parent, false));
    }
    /**
     * The label goes to the left side and the content to the right side of the row's
     * SuperTextView.
     */
    protected void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        CommonViewHolder commonViewHolder=(CommonViewHolder)holder;
        commonViewHolder.mSuperTextView.setLeftString(itemBean.label);
        commonViewHolder.mSuperTextView.setRightString(itemBean.content);
    }

    abstract RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType);
    abstract void bindSkuVH(RecyclerView.ViewHolder holder, int position);

    protected RecyclerView.ViewHolder createContactVH(ViewGroup parent, int viewType) {
        return new ContactInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_contact_info, parent, false));
    }
    /**
     * Fills the customer value before calling setContactLabel, so an override can relabel the
     * customer field once its value is in place.
     */
    protected void bindContactVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        ContactInfoViewHolder contactInfoViewHolder = (ContactInfoViewHolder) holder;
        contactInfoViewHolder.mCustomer.setRightString(itemBean.contactName);
        setContactLabel(contactInfoViewHolder.mCustomer);
        contactInfoViewHolder.mShop.setRightString(itemBean.shopName);
        contactInfoViewHolder.mBiller.setRightString(itemBean.billerName);
    }
    /**
     * Hook with no effect by default; subclasses can override it to change the customer field's
     * label.
     */
    protected void setContactLabel(SuperTextView contactText){
        return;
    }

    protected  RecyclerView.ViewHolder createTotalAmountVH(ViewGroup parent, int viewType){
        return new TotalAmountsViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_total_amounts, parent, false));
    }

    protected void bindTotalAmountVH(RecyclerView.ViewHolder holder, int position) {
        final ItemBean itemBean = mDataList.get(position);
        final TotalAmountsViewHolder totalAmountsViewHolder = (TotalAmountsViewHolder) holder;
        totalAmountsViewHolder.mTotalPrice.setRightString(DecimalFormatUtil.formatFloatNumber(itemBean.totalPrice));
        // The text is set before the watcher is added, so filling the field on bind does not fire
        // afterTextChanged.
        totalAmountsViewHolder.mActualPrice.setText(DecimalFormatUtil.formatFloatNumber(itemBean.actualPrice));
        totalAmountsViewHolder.mAdjustment.setRightString(DecimalFormatUtil.formatFloatNumber(itemBean.deltaPrice));
        totalAmountsViewHolder.mActualPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: with totalPrice 200 and 180 typed, actualPrice becomes 180 and
                // deltaPrice -20. The discount is 180*100/200 = 90, shown formatted and followed
                // by "%".
                itemBean.actualPrice= DecimalFormatUtil.doubleParse2(s.toString());
                itemBean.deltaPrice=DecimalFormatUtil.doubleFormat2(itemBean.actualPrice-itemBean.totalPrice);
                totalAmountsViewHolder.mAdjustment.setRightString(DecimalFormatUtil.formatFloatNumber(itemBean.deltaPrice));
                // The 0.009 threshold treats a zero or near-zero total as absent and shows 0
                // instead of dividing by it.
                totalAmountsViewHolder.mDiscount.setRightString(DecimalFormatUtil.formatFloatNumber(itemBean.totalPrice>0.009?(itemBean.actualPrice*100/itemBean.totalPrice):0.00)+"%");
                // Writes the edited price back to the shared order, so the caller sees it without
                // reading the row bean.
                mOrderBean.setActualPrice(itemBean.actualPrice);
            }
        });

        totalAmountsViewHolder.mDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the discount row opens an edit dialog, handed the actual-price field,
                // the row bean and the order.
                showDownloadDialog(totalAmountsViewHolder, itemBean,mOrderBean);
            }
        });
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        // Rows whose type matches no branch below are left unbound, showing only what their layout
        // holds.
        int itemType = getItemViewType(position);
        ItemBean itemBean = mDataList.get(position);

        // Group and goods titles share TitleViewHolder and differ only in the layout createVH
        // inflated.
        if (itemType == TYPE_ITEM_TITLE_GROUP||itemType == TYPE_ITEM_TITLE_GOODS) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.mTextTitle.setText(itemBean.label);
        } else if (itemType == TYPE_ITEM_SKU_INFO) {
            bindSkuVH(holder,position);
        } else if (itemType == TYPE_ITEM_CONTACT_INFO) {
            bindContactVH(holder,position);
        } else if (itemType == TYPE_ITEM_TOTAL_AMOUNTS) {
            bindTotalAmountVH(holder, position);
        } else if (itemType == TYPE_ITEM_COMMENT) {
            final CommentViewHolder commentViewHolder=(CommentViewHolder)holder;
            // Seeded from the order's remark; every later edit is written straight back with
            // setRemark.
            commentViewHolder.mEditText.setText(mOrderBean.getRemark());
            commentViewHolder.mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mOrderBean.setRemark(s.toString());
                }
            });
        } else if(itemType==TYPE_ITEM_GOODS_TOTAL_QUANTITY){
            GoodsTotalQuantityViewHolder goodsTotalQuantityViewHolder = (GoodsTotalQuantityViewHolder) holder;
            // Goods and SKU totals, computed when the rows were built, are passed together to
            // OrderUtil for display.
            OrderUtil.setPartColorTextViewValue(goodsTotalQuantityViewHolder.mPartColorTextView, itemBean.goodsQuantity, itemBean.skuQuantity);
        }
        else if(itemType == 2) {
            // common item
            bindCommonVH(holder,position);
        }
    }

    /**
     * The prompt asks for a discount made only of digits and a decimal point; the two buttons
     * confirm and cancel.
     */
    private void showDownloadDialog(final TotalAmountsViewHolder viewHolder, final OrderConfirmListAdapter.ItemBean bean,final OrderBean orderBean) {
        DialogUtil.showEditDialog(mContext, "请输入折扣，只可输入数字和小数", "确定", "取消",viewHolder.mActualPrice,bean,orderBean);
    }



}
