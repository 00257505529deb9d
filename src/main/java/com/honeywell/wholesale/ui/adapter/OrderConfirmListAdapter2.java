/*
 * Builds the rows of an order confirmation screen from one OrderBean and renders each row by its
 * view type. Row types are group and goods titles, contact details, totals, a remark field, a
 * goods-count line and plain label/value rows. Subclasses turn the order into ItemBean rows in
 * trans2ItemBean, report the order type, and create and bind the SKU rows; every other row type is
 * handled here. The constructor stores the order and builds the rows at once. Editable rows write
 * back into that same OrderBean: the actual-price field updates its ItemBean and the order's
 * actual price, and the remark field updates the order's remark.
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
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;
import com.honeywell.wholesale.ui.widgets.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The constants are the itemType values stored in each ItemBean. Type 2 has no named constant and
 * is used for plain label/value rows.
 */
public abstract class OrderConfirmListAdapter2 extends WholesaleBaseRecyclerViewAdapter<OrderConfirmListAdapter2.ItemBean, RecyclerView.ViewHolder> {
    /** sku信息 */
    public static final int TYPE_ITEM_SKU_INFO = 5;
    /** 联系人信息：客户、店铺、开单 */
    public static final int TYPE_ITEM_CONTACT_INFO = 6;
    /** 总计金额、实收金额、调整金额 */
    public static final int TYPE_ITEM_TOTAL_AMOUNTS = 7;
    /** 订单 留言、mOrderBean.getRemark() */
    public static final int TYPE_ITEM_COMMENT = 8;
    /** 下单总数 */
    public static final int TYPE_ITEM_GOODS_TOTAL_QUANTITY = 9;
    /** 分组标题 */
    public static final int TYPE_ITEM_TITLE_GROUP = 3;
    /** 商品标题 */
    public static final int TYPE_ITEM_TITLE_GOODS = 4;
    /**
     * Localized marker that bindTotalAmountVH appends in brackets to the extra-cost total when the
     * costs are split.
     */
    String split;
    /**
     * Loaded in the constructor before the rows are built, so subclasses can already use it inside
     * trans2ItemBean.
     */
    String multiWarehouseTag; // 开单多仓库 标签
    /**
     * The order being confirmed. The edit listeners and the discount and extra-cost dialogs all
     * receive this same object.
     */
    OrderBean mOrderBean;

    /**
     * Both strings are read before setData, so they are set by the time trans2ItemBean runs. The
     * base class starts with an empty list, which the subclass fills.
     */
    public OrderConfirmListAdapter2(Context context, OrderBean orderBean) {
        super(context, new ArrayList<ItemBean>());
        multiWarehouseTag = context.getString(R.string.ws_multi_warehouse);
        split = context.getString(R.string.ws_split);
        setData(orderBean);
    }

    private void setData(OrderBean orderBean) {
        mOrderBean = orderBean;
        trans2ItemBean();
    }

    /**
     * Runs once, from this class's constructor through setData. In Java that happens before the
     * subclass's field initializers and constructor body run. It must fill mDataList from
     * mOrderBean, using the type constants above.
     */
    abstract void trans2ItemBean();

    /**
     * Creates the holder for TYPE_ITEM_SKU_INFO rows. The layout and holder class are chosen by
     * the subclass.
     */
    abstract RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType);

    /**
     * Binds a TYPE_ITEM_SKU_INFO row at the given position of mDataList.
     */
    abstract void bindSkuVH(RecyclerView.ViewHolder holder, int position);

    /** 订单类型 */
    abstract int getOrderType();

    /**
     * Plain label/value row for item type 2. The inflated root view is itself the SuperTextView;
     * see CommonViewHolder.
     */
    protected RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_order_detail_common, parent, false);
        RecyclerView.ViewHolder viewHolder = new CommonViewHolder(view);
        return viewHolder;
    }

    protected void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        commonViewHolder.mSuperTextView.setLeftString(itemBean.label);
        commonViewHolder.mSuperTextView.setRightString(itemBean.content);
    }

    protected RecyclerView.ViewHolder createContactVH(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_order_confirm_contact_info, parent, false);
        RecyclerView.ViewHolder viewHolder = new ContactInfoViewHolder(view);
        return viewHolder;
    }

    /**
     * Fills customer, shop and biller. setContactLabel runs after the customer value is set, so a
     * subclass can replace that row's label.
     */
    protected void bindContactVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        ContactInfoViewHolder contactInfoViewHolder = (ContactInfoViewHolder) holder;
        contactInfoViewHolder.mCustomer.setRightString(itemBean.contactName);
        setContactLabel(contactInfoViewHolder.mCustomer);
        contactInfoViewHolder.mShop.setRightString(itemBean.shopName);
        contactInfoViewHolder.mBiller.setRightString(itemBean.billerName);
    }

    /** 子类复写 修改label */
    protected void setContactLabel(SuperTextView superTextView) {

    }

    protected RecyclerView.ViewHolder createTotalAmountVH(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_order_confirm_total_amounts, parent, false);
        RecyclerView.ViewHolder viewHolder = new TotalAmountsViewHolder(view);
        return viewHolder;
    }

    /**
     * Fills the total, the editable actual price and the adjustment from the ItemBean. It then
     * attaches the actual-price watcher, the discount and extra-cost tap handlers, and builds the
     * extra-cost summary.
     */
    protected void bindTotalAmountVH(RecyclerView.ViewHolder holder, int position) {
        final ItemBean itemBean = mDataList.get(position);
        final TotalAmountsViewHolder totalAmountsViewHolder = (TotalAmountsViewHolder) holder;
        totalAmountsViewHolder.mTotalPrice.setRightString(DecimalFormatUtil.formatFloatNumber(itemBean.totalPrice));
        // This text is set before the watcher below is attached, so the initial value does not
        // pass through that watcher.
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
                // Example: total 200 and typed 180 give a delta of -20 and a discount of
                // 180*100/200 = 90%. When the total is at or below 0.009, the discount shows 0%
                // instead of dividing.
                itemBean.actualPrice = DecimalFormatUtil.doubleParse2(s.toString());
                itemBean.deltaPrice = DecimalFormatUtil.doubleFormat2(itemBean.actualPrice - itemBean.totalPrice);
                totalAmountsViewHolder.mAdjustment.setRightString(DecimalFormatUtil.formatFloatNumber(itemBean.deltaPrice));
                // The discount row is written only here, when the actual-price text changes, and
                // not at bind time.
                totalAmountsViewHolder.mDiscount.setRightString(DecimalFormatUtil.formatFloatNumber(itemBean.totalPrice > 0.009 ?
                        (itemBean.actualPrice * 100) / itemBean.totalPrice : 0) + "%");
                // Copies the typed amount into the shared order, so the order carries what the
                // field shows.
                mOrderBean.setActualPrice(itemBean.actualPrice);
            }
        });
        totalAmountsViewHolder.mDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick returns true the tap is treated as a repeat and ignored.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // The dialog receives the actual-price field together with this row's ItemBean and
                // the order.
                showDiscountDialog(totalAmountsViewHolder, itemBean, mOrderBean);
            }
        });

        totalAmountsViewHolder.mExtraCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                showExtraCostDialog(totalAmountsViewHolder, itemBean, mOrderBean);
            }
        });

        // Sums getCost over the list. With a null or empty list the row is hidden and the sum
        // stays 0. Example: costs 10 and 5.5 give 15.5.
        double extraCost = 0;
        if (itemBean.extraCostBeanList != null && itemBean.extraCostBeanList.size() > 0) {
            totalAmountsViewHolder.mExtraCost.setVisibility(View.VISIBLE);
            for (int i = 0, size = itemBean.extraCostBeanList.size(); i < size; i++) {
                extraCost += itemBean.extraCostBeanList.get(i).getCost();
            }
        } else {
            totalAmountsViewHolder.mExtraCost.setVisibility(View.GONE);
        }
        StringBuilder builder = new StringBuilder(DecimalFormatUtil.doubleTrans(extraCost));
        // The bracketed split marker is added only when the sum is positive and extraCostSplit is
        // set, e.g. 15.5 followed by "(" split ")".
        if (extraCost > 0 && itemBean.extraCostSplit) {
            builder.append("(");
            builder.append(split);
            builder.append(")");
        }
        totalAmountsViewHolder.mExtraCost.setRightString(builder.toString());
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_TITLE_GROUP) {
            View view = mInflater.inflate(R.layout.recycler_order_confirm_title_group, parent, false);
            RecyclerView.ViewHolder viewHolder = new TitleViewHolder(view);
            return viewHolder;
        }
        if (viewType == TYPE_ITEM_TITLE_GOODS) {
            View view = mInflater.inflate(R.layout.recycler_order_confirm_title_goods, parent, false);
            RecyclerView.ViewHolder viewHolder = new TitleViewHolder(view);
            return viewHolder;
        }
        if (viewType == TYPE_ITEM_SKU_INFO) {
            return createSkuVH(parent, viewType);
        }
        if (viewType == TYPE_ITEM_CONTACT_INFO) {
            return createContactVH(parent, viewType);
        }
        if (viewType == TYPE_ITEM_TOTAL_AMOUNTS) {
            return createTotalAmountVH(parent, viewType);
        }
        if (viewType == TYPE_ITEM_COMMENT) {
            View view = mInflater.inflate(R.layout.recycler_order_confirm_comment, parent, false);
            RecyclerView.ViewHolder viewHolder = new CommentViewHolder(view);
            return viewHolder;

        }
        if (viewType == TYPE_ITEM_GOODS_TOTAL_QUANTITY) {
            View view = mInflater.inflate(R.layout.recycler_order_confirm_goods_total_quantity, parent, false);
            RecyclerView.ViewHolder viewHolder = new GoodsTotalQuantityViewHolder(view);
            return viewHolder;
        }
        if (viewType == 2) {
            return createCommonVH(parent, viewType);
        }
        View view = mInflater.inflate(R.layout.recycler_order_confirm_title_group, parent, false);
        RecyclerView.ViewHolder viewHolder = new TitleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        // Branches on the same type values as createVH, so each cast below matches the holder
        // created there.
        int itemViewType = getItemViewType(position);
        ItemBean itemBean = mDataList.get(position);
        if (itemViewType == TYPE_ITEM_TITLE_GROUP || itemViewType == TYPE_ITEM_TITLE_GOODS) {
            TitleViewHolder titleVH = (TitleViewHolder) holder;
            titleVH.mTextTitle.setText(itemBean.label);
        } else if (itemViewType == TYPE_ITEM_SKU_INFO) {
            bindSkuVH(holder, position);
        } else if (itemViewType == TYPE_ITEM_CONTACT_INFO) {
            bindContactVH(holder, position);
        } else if (itemViewType == TYPE_ITEM_TOTAL_AMOUNTS) {
            bindTotalAmountVH(holder, position);
        } else if (itemViewType == TYPE_ITEM_COMMENT) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            // The current remark is set before the watcher is attached. After that, every edit is
            // written straight back into mOrderBean.
            commentViewHolder.mEditText.setText(mOrderBean.getRemark());
            commentViewHolder.mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    mOrderBean.setRemark(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        } else if (itemViewType == TYPE_ITEM_GOODS_TOTAL_QUANTITY) {
            GoodsTotalQuantityViewHolder goodsTotalQuantityViewHolder = (GoodsTotalQuantityViewHolder) holder;
            // Passes the goods count and the SKU count to OrderUtil.setPartColorTextViewValue for
            // this view.
            OrderUtil.setPartColorTextViewValue(goodsTotalQuantityViewHolder.mPartColorTextView, itemBean.goodsQuantity,
                    itemBean.skuQuantity);
        } else if (itemViewType == 2) {
            bindCommonVH(holder, position);
        }
    }

    private void showDiscountDialog(final TotalAmountsViewHolder holder, final ItemBean itemBean, final OrderBean orderBean) {
        // Besides the prompt and button texts, the dialog is given the actual-price EditText, the
        // row and the order.
        DialogUtil.showDiscountDialog(mContext, "请输入折扣，只可输入数字和小数", "确定",
                "取消", holder.mActualPrice, itemBean, orderBean);
    }

    private void showExtraCostDialog(final TotalAmountsViewHolder holder, final ItemBean itemBean, final OrderBean orderBean) {
        // The dialog is given the extra-cost row view, the row and the order.
        DialogUtil.showExtraCostDialog(mContext, holder.mExtraCost, itemBean, orderBean);
    }

    /**
     * Row model. Which fields are read depends on itemType, and each constructor below sets one
     * group of fields and leaves the rest at their defaults.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        /** 标签 */
        public String label;
        /** 内容 */
        public String content;
        /** 客户 */
        public String contactName;
        /** 店铺 */
        public String shopName;
        /** 开单 */
        public String billerName;

        /** 商品数 */
        public double goodsQuantity;
        /** sku数 */
        public double skuQuantity;

        /** 商品名称 */
        public String skuName;
        /** 仓库 */
        public String warehouseName;
        /** 商品数量 */
        public String quantity;
        /** 商品批次 */
        String batchName;
        /** 发货时间(到货时间) */
        String arrivalDeliveryDate;
        /** 总金额 */
        public double totalPrice;
        /** 实收金额 */
        public double actualPrice;
        /** 调整金额 */
        public double deltaPrice;
        /** 订单 留言 */
        public String comment;
        /** 额外费用是否分摊的 */
        public boolean extraCostSplit;
        /** 额外费用 */
        public List<ExtraCostBean> extraCostBeanList;
        /** 是否礼品 */
        public boolean isGift;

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

        /** 联系人信息 */
        public ItemBean(int itemType, String contactName, String shopName, String billerName) {
            super(itemType);
            this.contactName = contactName;
            this.shopName = shopName;
            this.billerName = billerName;
        }

        /** 联系人信息及发货时间 */
        public ItemBean(int itemType, String contactName, String shopName, String billerName, String arrivalDeliveryDate, int type) {
            // Chains to the contact constructor, then adds the delivery date.
            this(itemType, contactName, shopName, billerName);
            this.arrivalDeliveryDate = arrivalDeliveryDate;
        }

        /**
         * Values for the totals row. bindTotalAmountVH later changes actualPrice and deltaPrice in
         * place as the user edits.
         */
        public ItemBean(int itemType, double totalPrice, double actualPrice, double deltaPrice) {
            super(itemType);
            this.totalPrice = totalPrice;
            this.actualPrice = actualPrice;
            this.deltaPrice = deltaPrice;
        }

        public ItemBean(int itemType, double goodsQuantity, double skuQuantity) {
            super(itemType);
            this.goodsQuantity = goodsQuantity;
            this.skuQuantity = skuQuantity;
        }

        /**
         * Totals together with the extra-cost list and the split flag that bindTotalAmountVH
         * reads.
         */
        public ItemBean(int itemType, double totalPrice, double actualPrice, double deltaPrice, boolean extraCostSplit, List<ExtraCostBean> extraCostBeanList) {
            this(itemType, totalPrice, actualPrice, deltaPrice);
            this.extraCostSplit = extraCostSplit;
            this.extraCostBeanList = extraCostBeanList;
        }

        /** 总金额、实收金额 */
        public ItemBean(int itemType, double totalPrice, double actualPrice, int type) {
            // Sets only the total and actual amounts, so deltaPrice stays 0.
            this(itemType);
            this.totalPrice = totalPrice;
            this.actualPrice = actualPrice;
        }

        /** 商品信息及批次 */
        public ItemBean(int itemType, String skuName, String warehouseName, String quantity, String extra, String batchName) {
            // Chains to the name/warehouse/quantity constructor, then sets batchName itself.
            this(itemType, skuName, warehouseName, quantity, extra);
            this.batchName = batchName;
        }

        /** 商品信息及批次、是否礼品 */
        public ItemBean(int itemType, String skuName, String warehouseName, String quantity, String extra, String batchName, boolean isGift) {
            this(itemType, skuName, warehouseName, quantity, extra, batchName);
            this.isGift = isGift;
        }

        /** 订单信息 */
        public ItemBean(int itemType, String contactName, String shopName, String billerName, String label, String content, double totalPrice, double actualPrice, double deltaPrice, String comment) {
            super(itemType);
            this.contactName = contactName;
            this.shopName = shopName;
            this.billerName = billerName;
            this.label = label;
            this.content = content;
            this.totalPrice = totalPrice;
            this.actualPrice = actualPrice;
            this.deltaPrice = deltaPrice;
            this.comment = comment;
        }

        /** 商品名称、仓库、数量；最后一个参数不使用 */
        public ItemBean(int itemType, String skuName, String warehouseName, String quantity, String batchName) {
            super(itemType);
            this.skuName = skuName;
            this.warehouseName = warehouseName;
            this.quantity = quantity;
        }

        public boolean isExtraCostSplit() {
            return extraCostSplit;
        }

        public void setExtraCostSplit(boolean extraCostSplit) {
            this.extraCostSplit = extraCostSplit;
        }

        public List<ExtraCostBean> getExtraCostBeanList() {
            return extraCostBeanList;
        }

        public void setExtraCostBeanList(List<ExtraCostBean> extraCostBeanList) {
            this.extraCostBeanList = extraCostBeanList;
        }

    }

    /**
     * Shared by both title layouts, so each layout must contain a tv_title view.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        /** 标题 */
        public TextView mTextTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {

        public EditText mEditText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            mEditText = (EditText) itemView.findViewById(R.id.et_comment);
        }

    }

    static class GoodsTotalQuantityViewHolder extends RecyclerView.ViewHolder {

        public PartColorTextView mPartColorTextView;

        public GoodsTotalQuantityViewHolder(View itemView) {
            super(itemView);
            mPartColorTextView = (PartColorTextView) itemView.findViewById(R.id.tv_total_quantity);
        }
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder {

        public SuperTextView mSuperTextView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            // The layout's root view must itself be a SuperTextView, or this cast fails.
            mSuperTextView = (SuperTextView) itemView;
        }

    }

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

    /**
     * Protected so subclasses can reach the totals views. All five ids must exist in the totals
     * layout.
     */
    protected static class TotalAmountsViewHolder extends RecyclerView.ViewHolder {

        public SuperTextView mTotalPrice;

        public EditText mActualPrice;

        public SuperTextView mAdjustment;

        public SuperTextView mDiscount;

        public SuperTextView mExtraCost;

        public TotalAmountsViewHolder(View itemView) {
            super(itemView);
            mTotalPrice = (SuperTextView) itemView.findViewById(R.id.stv_total_price);
            mActualPrice = (EditText) itemView.findViewById(R.id.et_actual_price);
            mAdjustment = (SuperTextView) itemView.findViewById(R.id.stv_adjustment);
            mDiscount = (SuperTextView) itemView.findViewById(R.id.stv_discount);
            mExtraCost = (SuperTextView) itemView.findViewById(R.id.stv_extra_cost);
        }
    }

}
