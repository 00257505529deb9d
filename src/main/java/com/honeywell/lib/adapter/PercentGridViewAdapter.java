/*
 * Adapts a list of ItemBean to a GridView. getView builds or reuses a cell, keeps its icon and
 * title views in a ViewHolder tag, and binds the item at that position. When the parent is a
 * GridView, each getView call also applies mColumns to the grid and sets the cell's height to the
 * grid's inner height divided by mRows. The list the constructor receives is kept as is and
 * returned by getDataList, so any change made to it is seen by the next getCount and getView.
 */
package com.honeywell.lib.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView adapter whose cells share the grid's height: with setRows(n) each cell is 1/n of the
 * grid's height (less vertical spacing), so the grid must be laid out before the data is bound.
 * A cell shows the item's icon and title; with isAllIcon only the icon. Subclasses may give their
 * own cell layout through getItemLayout(), holding an ImageView R.id.iv_icon and a TextView
 * R.id.tv_name.
 */
public class PercentGridViewAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<ItemBean> mDataList;
    protected boolean mIsAllIcon;
    /**
     * Kept at 1 or more by setRows, so the division by mRows in getView never divides by zero.
     */
    protected int mRows = 1;
    protected int mColumns = 1;

    public PercentGridViewAdapter(Context context, ArrayList<ItemBean> dataList, boolean isAllIcon) {
        mContext = context;
        // A null list becomes an empty one, so getCount gives 0 instead of failing.
        mDataList = dataList != null ? dataList : new ArrayList<ItemBean>();
        mIsAllIcon = isAllIcon;
    }

    public List<ItemBean> getDataList() {
        return mDataList;
    }

    public void setRows(int rows) {
        // For example, setRows(0) or setRows(-3) both give 1 row.
        mRows = Math.max(1, rows);
    }

    /**
     * Also sets the grid's column count when the grid is bound to this adapter.
     */
    public void setColumns(int columns) {
        mColumns = Math.max(1, columns);
    }

    /**
     * Cell layout resource; 0 builds the plain icon-over-title cell in code.
     */
    public int getItemLayout() {
        // Returning 0 makes getView build the cell with createCell.
        return 0;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            int layout = getItemLayout();
            if (layout != 0) {
                convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
                // findViewById gives null when the layout lacks an id; the binding code below
                // checks each holder view for null.
                holder = new ViewHolder((ImageView) convertView.findViewById(R.id.iv_icon),
                        (TextView) convertView.findViewById(R.id.tv_name));
            } else {
                convertView = createCell();
                LinearLayout cell = (LinearLayout) convertView;
                // Relies on createCell adding the icon first and the title second.
                holder = new ViewHolder((ImageView) cell.getChildAt(0), (TextView) cell.getChildAt(1));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (parent instanceof GridView) {
            GridView grid = (GridView) parent;
            // The check keeps setNumColumns from being called again for every cell once the count
            // matches.
            if (grid.getNumColumns() != mColumns) {
                grid.setNumColumns(mColumns);
            }
            // For example, height 1000, padding 20 top and 20 bottom, spacing 10 and 3 rows: 1000
            // - 40 - 20 = 940, so each cell gets 940 / 3 = 313 pixels, and integer division drops
            // the leftover pixel.
            int height = grid.getHeight() - grid.getPaddingTop() - grid.getPaddingBottom()
                    - grid.getVerticalSpacing() * (mRows - 1);
            // Before the grid is laid out its height is 0, so this is negative and the cell keeps
            // its own wrap-content height.
            if (height > 0) {
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                if (params == null) {
                    params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / mRows);
                } else {
                    params.height = height / mRows;
                }
                convertView.setLayoutParams(params);
            }
        }

        ItemBean item = mDataList.get(position);
        if (holder.icon != null) {
            // A Drawable in mIcon wins over mIconResId; an mIcon of any other type is ignored.
            if (item.mIcon instanceof Drawable) {
                holder.icon.setImageDrawable((Drawable) item.mIcon);
            } else if (item.mIconResId != 0) {
                holder.icon.setImageResource(item.mIconResId);
            } else {
                // Clears the image so a recycled cell does not keep the previous item's icon.
                holder.icon.setImageDrawable(null);
            }
        }
        if (holder.title != null) {
            holder.title.setText(item.mTitle);
            // GONE also frees the title's space, so an icon-only cell centers just the icon.
            holder.title.setVisibility(mIsAllIcon ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    private View createCell() {
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // 40dp in pixels, e.g. 80 at density 2; the title's top margin is then 80 / 5 = 16 pixels.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                mContext.getResources().getDisplayMetrics());
        ImageView icon = new ImageView(mContext);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(mContext);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = size / 5;
        cell.addView(title, params);
        // AbsListView params, because the cell goes into a GridView; getView later replaces the
        // height.
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    private static class ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(ImageView icon, TextView title) {
            this.icon = icon;
            this.title = title;
        }
    }

    /**
     * One grid cell: an icon resource (or a Drawable in mIcon, which wins), a title, a tip text
     * and the caller's object.
     */
    public static class ItemBean {
        public int mIconResId;
        public Object mIcon;
        public String mTitle;
        public String mTip;
        public Object mObject;

        public ItemBean(int iconResId, Object icon, String title, String tip, Object object) {
            mIconResId = iconResId;
            mIcon = icon;
            mTitle = title;
            mTip = tip;
            mObject = object;
        }

        public ItemBean(String title, int iconResId) {
            // No Drawable, an empty tip and no attached object.
            this(iconResId, null, title, "", null);
        }
    }
}
