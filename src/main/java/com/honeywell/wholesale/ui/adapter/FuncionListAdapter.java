/*
 * Shows the function home grid: header rows with up to five icons, group titles, and icon-and-text
 * function cells, with no selection state. Each row's layout follows the view type its ItemBean
 * carries, and onAttachedToRecyclerView sets grid spans by the same rule the choice list uses. The
 * only interaction is the header's edit button, which calls back into the IFunctionListView passed
 * to the constructor.
 */
package com.honeywell.wholesale.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.FunctionListContract;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class FuncionListAdapter extends WholesaleBaseRecyclerViewAdapter<FuncionListAdapter.ItemBean, RecyclerView.ViewHolder> {

    /**
     * Types 3 and 4 share the header layout; type 2 and every unknown type inflate the plain cell
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup viewGroup, int i) {

        if (i == TYPE_COMMON_FUNCTIONS) {
            return new FunctionSettingViewHolder(mInflater.inflate(R.layout.recycler_function_setting, viewGroup, false));
        } else if (i == TYPE_QUICK_ENTRY) {
            return new FunctionSettingViewHolder(mInflater.inflate(R.layout.recycler_function_setting, viewGroup, false));
        } else if (i == TYPE_FUNCTION_GROUP_TITLE) {
            return new FunctionGroupTitleViewHolder(mInflater.inflate(R.layout.recycler_function_group_title, viewGroup, false));
        } else if (i == 2) {
            return new FunctionItemViewHolder(mInflater.inflate(R.layout.recycler_function_item, viewGroup, false));
        } else {
            return new FunctionItemViewHolder(mInflater.inflate(R.layout.recycler_function_item, viewGroup, false));
        }
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        ItemBean bean = mDataList.get(position);

        if (viewType == TYPE_COMMON_FUNCTIONS || viewType == TYPE_QUICK_ENTRY) {

            FunctionSettingViewHolder holder = (FunctionSettingViewHolder) viewHolder;
            final boolean isQuickEntry = viewType == TYPE_QUICK_ENTRY;

            holder.mTitle.setText(isQuickEntry ? R.string.ws_quick_entry : R.string.ws_common_function);

            // Calls back into the view with 1 for the quick-entry header and 5 for the
            // common-functions header; the flag is fixed when the row is bound.
            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFunctionListView.toFunctionChoiceListActivity(isQuickEntry ? 1 : 5);
                }
            });

            // There are five icon slots. Slots beyond the length of resIdList become INVISIBLE so
            // the spacing is kept, and header beans need a non-null array for this loop.
            int iconCount = holder.mIconList.size();
            int resIdCount = bean.resIdList.length;
            for (int i = 0; i < iconCount; i++) {

                if (i < resIdCount) {
                    holder.mIconList.get(i).setVisibility(View.VISIBLE);
                    holder.mIconList.get(i).setImageResource(bean.resIdList[i]);
                } else {
                    holder.mIconList.get(i).setVisibility(View.INVISIBLE);
                }
            }


        } else if (viewType == TYPE_FUNCTION_GROUP_TITLE) {

            FunctionGroupTitleViewHolder holder = (FunctionGroupTitleViewHolder) viewHolder;
            holder.mGroupTitle.setText(mDataList.get(position).text);

        } else if (viewType == 2) {

            // Cells only show their text and icon; no tap handling is attached in this adapter.
            FunctionItemViewHolder holder = (FunctionItemViewHolder) viewHolder;
            holder.mText.setText(mDataList.get(position).text);
            holder.mIcon.setImageResource(mDataList.get(position).resId);
        }

    }

    /**
     * The view supplies the context used for inflation and is kept for the edit-button callback.
     */
    public FuncionListAdapter(FunctionListContract.IFunctionListView functionListView, List<ItemBean> beanList) {
        super(functionListView.getCurContext(), beanList);
        mFunctionListView = functionListView;
    }

    /**
     * Needs a GridLayoutManager already set on the RecyclerView. Type 2 cells take one span and
     * every other row takes four.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {

                int type = getItemViewType(i);
                if (type == 2) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
    }

    static class FunctionSettingViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mEdit;
        List<ImageView> mIconList = new ArrayList<>();

        public FunctionSettingViewHolder(View itemView) {
            super(itemView);

            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mEdit = (TextView) itemView.findViewById(R.id.tv_edit);

            mIconList.clear();
            mIconList.add((ImageView) itemView.findViewById(R.id.siv1));
            mIconList.add((ImageView) itemView.findViewById(R.id.siv2));
            mIconList.add((ImageView) itemView.findViewById(R.id.siv3));
            mIconList.add((ImageView) itemView.findViewById(R.id.siv4));
            mIconList.add((ImageView) itemView.findViewById(R.id.siv5));
        }
    }

    static class FunctionGroupTitleViewHolder extends RecyclerView.ViewHolder {
        TextView mGroupTitle;

        public FunctionGroupTitleViewHolder(View itemView) {
            super(itemView);
            mGroupTitle = (TextView) itemView.findViewById(R.id.tv_group_title);
        }
    }

    static class FunctionItemViewHolder extends RecyclerView.ViewHolder {

        ImageView mIcon;
        TextView mText;

        public FunctionItemViewHolder(View itemView) {
            super(itemView);

            mIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    /**
     * Set once in the constructor and read only by the header edit clicks.
     */
    FunctionListContract.IFunctionListView mFunctionListView;

    /**
     * Row model: headers use resIdList, group titles use text, and cells use text and resId;
     * classs and object are stored as given.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public String text;
        public int resId;
        public int[] resIdList;
        public Class classs;
        public Object object;

        public ItemBean(int type) {
            this("", -1, null, null, type);
        }

        public ItemBean(String text, int type) {
            this(text, -1, null, null, type);
        }

        public ItemBean(String text, Class classs, int[] resIdList, int type) {
            this(text, -1, classs, resIdList, type);
        }

        public ItemBean(String text, int resId, Class classs, int type) {
            this(text, resId, classs, null, type);
        }

        /**
         * Same as the four-value cell constructor, and also stores object.
         */
        public ItemBean(String text, int resId, Class classs, int type, Object object) {
            this(text, resId, classs, null, type);
            this.object = object;
        }

        public ItemBean(String text, int resId, Class classs, int[] resIdList, int type) {
            super(type);
            this.text = text;
            this.resId = resId;
            this.classs = classs;
            this.resIdList = resIdList;
        }
    }

    public static final int TYPE_COMMON_FUNCTIONS = 3;
    public static final int TYPE_QUICK_ENTRY = 4;

    public static final int TYPE_FUNCTION_GROUP_TITLE = 5;
}
