/*
 * Lists goods attributes as rows that each show one attribute's name. Every view type uses the
 * same layout, and the row bean also carries the attribute id, which callers can read through its
 * getter.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class GoodsAttributeListAdapter extends WholesaleBaseRecyclerViewAdapter<GoodsAttributeListAdapter.ItemBean,GoodsAttributeListAdapter.GoodsAttributeViewHolder> {

    @Override
    public GoodsAttributeViewHolder createVH(ViewGroup parent, int viewType) {
        return new GoodsAttributeViewHolder(mInflater.inflate(R.layout.recycler_goods_attribute, parent, false));
    }

    /**
     * Only the name is bound; the id is not shown.
     */
    @Override
    public void bindVH(GoodsAttributeViewHolder holder, final int position) {
        ItemBean bean = mDataList.get(position);
        holder.content.setText(bean.getAttributeName());
    }

    public GoodsAttributeListAdapter(Context context, List<ItemBean> list) {
        super(context,list);
    }

    /**
     * Row bean pairing an attribute id with its display name; createVH ignores the type passed to
     * super.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean{

        long attributeId;
        String attributeName;

        public ItemBean(int type, long attributeId, String attributeName) {
            super(type);
            this.attributeId = attributeId;
            this.attributeName = attributeName;
        }

        public long getAttributeId() {
            return attributeId;
        }

        public void setAttributeId(long attributeId) {
            this.attributeId = attributeId;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "attributeId=" + attributeId +
                    ", attributeName='" + attributeName + '\'' +
                    '}';
        }
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to its adapter.
     */
    class GoodsAttributeViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        public GoodsAttributeViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
