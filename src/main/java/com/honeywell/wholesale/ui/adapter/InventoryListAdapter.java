/*
 * Shows a paged list of goods in a RecyclerView, with a picture, name, inventory and prices on
 * each row. setDataList replaces the list and redraws everything, while updateDataList appends a
 * further page and reports only the inserted range. Sale and stock prices are shown after the
 * currency tag from CommonCache. The stock price and its label appear only when the constructor's
 * flag is set, and that is fixed when each holder is created.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class InventoryListAdapter
    extends WholesaleBaseRecyclerViewAdapter<InventoryListAdapter.ItemBean, InventoryListAdapter.InventoryViewHolder> {

    String goods_number_none;
    /**
     * One builder is reused by every bind to join the currency tag and a price; it is emptied
     * before each use, so binds must not overlap.
     */
    StringBuilder sb = new StringBuilder();
    boolean        mShowStockPrice;

    public InventoryListAdapter(Context context, List<ItemBean>data, boolean showStockPrice) {
        super(context, data);
        goods_number_none = context.getString(R.string.ws_none);
        mShowStockPrice = showStockPrice;
    }

    @Override
    public InventoryViewHolder createVH(ViewGroup parent, int viewType) {
        return new InventoryViewHolder(mInflater.inflate(R.layout.recycler_inventory, parent, false));
    }

    @Override
    public void bindVH(InventoryViewHolder viewHolder, int position) {
        ItemBean itemBean = mDataList.get(position);
        viewHolder.goodsName.setText(itemBean.goodsName);
        viewHolder.goodsInventroy.setText(itemBean.goodsInventory);

        // Clearing first keeps the previous price from staying in the text; the tag followed by a
        // goodsSalePrice of "12.50" gives the tag then 12.50.
        sb.delete(0, sb.length());
        viewHolder.goodsSalePrice.setText(sb.append(CommonCache.getMoneyTag()).append(itemBean.goodsSalePrice).toString());

        sb.delete(0, sb.length());
        viewHolder.goodsStockPrice.setText(sb.append(CommonCache.getMoneyTag()).append(itemBean.goodsStockPrice).toString());

        // The picture loads at low priority, with the default goods icon shown while loading and
        // when loading fails.
        Glide.with(viewHolder.itemView.getContext())
             .load(itemBean.goodsSrcUrl)
             .placeholder(R.mipmap.ws_icon_default_goods)
             .error(R.mipmap.ws_icon_default_goods)
             .priority(Priority.LOW)
             .into(viewHolder.picture);
    }

    @Override
    public void setDataList(List<ItemBean> data) {
        // Keeps the caller's list itself, so later updateDataList calls add to that same list.
        mDataList = data;
        notifyDataSetChanged();
    }

    public void updateDataList(List<ItemBean> morData) {
        // The count before appending is the first new index: 20 rows plus 10 more gives
        // notifyItemRangeInserted(20, 10). The list held must support addAll.
        int position = getItemCount();
        mDataList.addAll(morData);
        notifyItemRangeInserted(position, morData.size());
    }

    /**
     * Every bean has view type 2; goodsId and goodsWholesalePrice are stored but not shown on the
     * row.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        String goodsName;
        long       goodsId;
        String goodsSrcUrl;
        String goodsInventory;
        String goodsSalePrice;
        String goodsWholesalePrice;
        String goodsStockPrice;

        public ItemBean(long goodsId, String goodsName, String goodsSrcUrl, String goodsInventory, String goodsSalePrice, String goodsWholesalePrice, String goodsStockPrice) {
            super(2);
            this.goodsName = goodsName;
            this.goodsId = goodsId;
            this.goodsSrcUrl = goodsSrcUrl;
            this.goodsInventory = goodsInventory;
            this.goodsSalePrice = goodsSalePrice;
            this.goodsWholesalePrice = goodsWholesalePrice;
            this.goodsStockPrice = goodsStockPrice;
        }
        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String name) {
            this.goodsName = name;
        }

        public long getGoodsId() {
            return goodsId;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                "name='" + goodsName + '\'' +
                ", goodsSrcUrl='" + goodsSrcUrl + '\'' +
                ", goodsInventory='" + goodsInventory + '\'' +
                ", goodsSalePrice='" + goodsSalePrice + '\'' +
                ", goodsWholesalePrice='" + goodsWholesalePrice + '\'' +
                ", goodsStockPrice='" + goodsStockPrice + '\'' +
                '}';
        }
    }

    /**
     * An inner class so it can read mShowStockPrice; the stock price label and value are shown or
     * hidden together.
     */
    class InventoryViewHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        TextView goodsName;
        TextView goodsInventroy;
        TextView goodsStockPriceLabel;
        TextView goodsStockPrice;
        TextView goodsSalePrice;

        public InventoryViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            goodsInventroy = (TextView) itemView.findViewById(R.id.tv_goods_inventory);
            goodsSalePrice = (TextView) itemView.findViewById(R.id.tv_goods_sale_price);
            goodsStockPriceLabel = (TextView) itemView.findViewById(R.id.tv_label_goods_stock_price);
            goodsStockPrice = (TextView) itemView.findViewById(R.id.tv_goods_stock_price);
            goodsStockPriceLabel.setVisibility(mShowStockPrice ? View.VISIBLE: View.GONE);
            goodsStockPrice.setVisibility(mShowStockPrice ? View.VISIBLE: View.GONE);
        }
    }
}
