/*
 * Shows goods details as rows of title and content plus photo rows. View type 3 selects the photo
 * layout, whose MultiPickResultView is set up once per holder with the view's activity and then
 * receives the bean's photo list on each bind. Every other type is drawn as a title and content
 * pair. The IGoodsDetailView passed to the constructor supplies both the context for inflation and
 * the activity for the photo widget.
 */
package com.honeywell.wholesale.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsDetailContract;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailListAdapter extends WholesaleBaseRecyclerViewAdapter<GoodsDetailListAdapter.ItemBean, RecyclerView.ViewHolder> {

    /**
     * For photo rows, getCurContext must return an Activity, or the cast fails.
     */
    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup viewGroup, int i) {

        if (i == TYPE_ITEM_PHOTO) {
            return new PhotoViewHolder(mInflater.inflate(R.layout.recycler_goods_detail_photo, viewGroup, false), (Activity) mGoodsDetailView.getCurContext());
        } else {
            return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_goods_detail_common, viewGroup, false));
        }

    }

    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        ItemBean bean = mDataList.get(position);

        // The bean's list is passed through unchanged on every bind; the shorter constructors
        // leave it null.
        if (viewType == TYPE_ITEM_PHOTO) {

            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            holder.mPhoto.showPics(bean.photoList);

        } else {

            // Any type other than 3, including unknown ones, is bound as title and content.
            CommonItemViewHolder holder = (CommonItemViewHolder) viewHolder;
            holder.mTitle.setText(bean.title);
            holder.mContent.setText(bean.content);
        }
    }

    public GoodsDetailListAdapter(GoodsDetailContract.IGoodsDetailView goodsDetailView, List<ItemBean> beanList) {
        super(goodsDetailView.getCurContext(), beanList);
        mGoodsDetailView = goodsDetailView;
    }

    static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mContent;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * The widget is set up once per holder with an empty list; bindVH supplies the real photos
     * each time the holder is reused.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        MultiPickResultView mPhoto;

        public PhotoViewHolder(View itemView, Activity activity) {
            super(itemView);

            mPhoto = (MultiPickResultView) itemView.findViewById(R.id.mprv_photo);
            mPhoto.init(activity, 2, new ArrayList<String>());
        }
    }

    GoodsDetailContract.IGoodsDetailView mGoodsDetailView;

    /**
     * Row model: common rows use title and content, and photo rows use photoList; the defaults are
     * empty strings and null.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public String title;
        public String content;
        public List<String> photoList;

        public ItemBean(int type) {
            this("", "", null,type);
        }

        public ItemBean(String title, String content, int type) {
            this(title, content, null, type);
        }

        public ItemBean(String title, String content, List<String> photoList, int type) {
            super(type);
            this.title = title;
            this.content = content;
            this.photoList = photoList;
        }
    }

    public static final int TYPE_ITEM_PHOTO = 3;

}
