/*
 * Adapts a list of typed items to a RecyclerView. Each item's type field becomes its view type.
 * The three divider types are inflated here from fixed layouts, and every other type is created
 * and bound by subclasses through createVH and bindVH. Non-divider rows get click and long-click
 * handlers that report the current adapter position and view type to one registered listener.
 */
package com.honeywell.wholesale.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.util.OnClickEvent;

import java.util.List;

public abstract class WholesaleBaseRecyclerViewAdapter<T extends WholesaleBaseRecyclerViewAdapter.ItemBean, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  protected LayoutInflater mInflater;
  protected List<T> mDataList;
  protected Context mContext;
  protected OnItemClickLitener mOnItemClickLitener;

  /**
   * Divider view types; rows with these types get no binding and no click handlers.
   */
  public static final int TYPE_DIVIDER = 0;
  public static final int TYPE_DIVIDER_FAT = 1;
  public static final int TYPE_ITEM_COMMON = 2;
  public static final int TYPE_DIVIDER_MARGIN = 101;

  public WholesaleBaseRecyclerViewAdapter(Context context, List<T> dataList) {
    mInflater = LayoutInflater.from(context);
    mDataList = dataList;
    mContext = context;
  }

  public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
    mOnItemClickLitener = onItemClickLitener;
  }

  /**
   * override this method to support other ViewHolder
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_DIVIDER) {
      return new FunctionDividerViewHolder(mInflater.inflate(R.layout.recycler_divider, parent, false));
    } else if (viewType == TYPE_DIVIDER_MARGIN) {
      return new FunctionDividerViewHolder(mInflater.inflate(R.layout.recycler_divider_margin, parent, false));
    } else if (viewType == TYPE_DIVIDER_FAT) {
      return new FunctionDividerViewHolder(mInflater.inflate(R.layout.recycler_divider_fat, parent, false));
    }
    // Any other type, including -1, is left to the subclass.
    return createVH(parent, viewType);
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // Divider rows are skipped entirely: no listeners and no bindVH call.
    if (getItemViewType(position) != TYPE_DIVIDER && getItemViewType(position) != TYPE_DIVIDER_MARGIN && getItemViewType(position) != TYPE_DIVIDER_FAT) {
      holder.itemView.setOnClickListener(new OnClickEvent(500L) {
        @Override public void singleClick(View v) {
          // Position is read at click time, so rows moved since binding report their current
          // index; NO_POSITION, as for a row being removed, is ignored.
          int pos = holder.getAdapterPosition();
          if (mOnItemClickLitener != null && pos != RecyclerView.NO_POSITION) {
            mOnItemClickLitener.onItemClick(holder.itemView, pos, getItemViewType(pos));
          }
        }
      });
      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
          int pos = holder.getAdapterPosition();
          if (mOnItemClickLitener != null && pos != RecyclerView.NO_POSITION) {
            mOnItemClickLitener.onItemLongClick(holder.itemView, pos, getItemViewType(pos));
          }
          // Returning false leaves the long press unconsumed.
          return false;
        }
      });
      // Unchecked cast: createVH must return a VH for every non-divider type.
      bindVH((VH) holder, position);
    }

  }

  /**
   * override this method to bind data to ViewHolder
   */
  public abstract void bindVH(VH holder, int position);

  /**
   * override this method to create ViewHolder
   */
  public abstract RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType);

  @Override public int getItemCount() {
    return mDataList == null ? 0 : mDataList.size();
  }

  @Override public int getItemViewType(int position) {
    // Returns -1 for a null or empty list or an index past the end.
    if (null == mDataList || 0 == mDataList.size() || position >= mDataList.size()) {
      return -1;
    }
    T t = mDataList.get(position);
    return t.type;

  }

  public List<T> getDataList() {
    return mDataList;
  }

  public void setDataList(List<T> dataList) {
    // Copies into the existing list without notifying, so callers must refresh the view. Passing
    // this adapter's own list empties it before the copy.
    mDataList.clear();
    mDataList.addAll(dataList);
  }

  public void addData(int addPos, T t) {
    // addPos must lie between 0 and size; only the inserted row is announced to the RecyclerView.
    mDataList.add(addPos, t);
    notifyItemInserted(addPos);
  }



  protected static class FunctionDividerViewHolder extends RecyclerView.ViewHolder{

    public FunctionDividerViewHolder(View itemView) {
      super(itemView);
    }

  }

  public static class ItemBean {
    /**
     * Returned as the row's view type by getItemViewType.
     */
    public int type;

    public ItemBean(int type) {
      this.type = type;
    }
  }

  public interface OnItemClickLitener {
    void onItemClick(View view, int position, int viewType);

    void onItemLongClick(View view, int position, int viewType);
  }

}
