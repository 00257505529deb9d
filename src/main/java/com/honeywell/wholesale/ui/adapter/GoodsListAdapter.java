/*
 * Renders a list of goods rows, each showing an ItemBean's name, its price prefixed with the
 * cached money tag, its stock text, and a picture that Glide loads asynchronously. The rows come
 * from the constructor's list. setDataList swaps in a whole new list, and updateDataList appends
 * beans to the current list. A single StringBuilder field is reused by every bind, so bindVH must
 * empty it before building each row's price.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

/**
 * Represents each goods information
 */
public class GoodsListAdapter extends WholesaleBaseRecyclerViewAdapter<GoodsListAdapter.ItemBean,
        GoodsListAdapter.GoodsViewHolder> {

    String goods_number_none;
    /**
     * Shared by every bindVH call to build the price text, so it carries the previous row's
     * contents until cleared.
     */
    StringBuilder sb = new StringBuilder();

    public GoodsListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
        goods_number_none = context.getString(R.string.ws_none);
    }

    @Override
    public GoodsViewHolder createVH(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(mInflater.inflate(R.layout.recycler_goods, parent, false));
    }

    @Override
    public void bindVH(GoodsViewHolder holder, int position) {
        // Without this reset, prices would pile up across rows: with a tag of "$", binding "10"
        // and then "12" would show "$1010" and then "$1010$12".
        sb.delete(0, sb.length());
        ItemBean bean = mDataList.get(position);
        holder.goodsName.setText(bean.goodsName);
        holder.goodsPrice.setText(sb.append(CommonCache.getMoneyTag()).append(bean.goodsPrice).toString());
        // A null or empty goodsNumber shows the "none" string instead of a blank stock field.
        holder.goodsNumber.setText(TextUtils.isEmpty(bean.goodsNumber)? goods_number_none : bean.goodsNumber);

        //load goods picture
        Glide.with(holder.goodsNumber.getContext())
                .load(bean.goodsSrcUrl)
                .placeholder(R.mipmap.ws_icon_default_goods)
                .error(R.mipmap.ws_icon_default_goods)
                .priority(Priority.LOW)
                .into(holder.picture);
    }

    @Override
    public void setDataList(List<GoodsListAdapter.ItemBean> mDataList) {
        // The caller's list is kept by reference, so a later updateDataList appends into that same
        // list object.
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public void updateDataList(List<GoodsListAdapter.ItemBean> dataList) {
        // Read before addAll so the inserted range starts at the old count: with 20 rows and 10
        // new beans, positions 20 through 29 are notified.
        int startPosition = getItemCount();
        mDataList.addAll(dataList);
        //for adapter notify
        notifyItemRangeInserted(startPosition, dataList.size());
    }

    /**
     * View holder class for recyclerView
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNumber;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            goodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            // goodsNumber is shown in the stock view, so it holds stock text rather than an
            // identifier.
            goodsNumber = (TextView) itemView.findViewById(R.id.tv_goods_stock);
        }
    }

    /**
     * Its fields are package-private and bindVH reads them directly.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        long goodsId;
        String goodsName;
        String goodsPrice;
        String goodsNumber;
        String goodsSrcUrl;

        public ItemBean(long goodsId, String goodsName, String goodsPrice,
                        String goodsNumber, String goodsSrcUrl) {
            super(2);
            this.goodsId = goodsId;
            this.goodsName = goodsName;
            this.goodsPrice = goodsPrice;
            this.goodsNumber = goodsNumber;
            this.goodsSrcUrl = goodsSrcUrl;
        }

        public String getGoodsName() {
          return this.goodsName;
        }

        public long getGoodsId() {
          return this.goodsId;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "goodsId=" + goodsId +
                    ", name='" + goodsName + '\'' +
                    ", price='" + goodsPrice + '\'' +
                    ", goodsNumber='" + goodsNumber + '\'' +
                    ", goodsSrcUrl='" + goodsSrcUrl + '\'' + '}';
        }
    }
}
