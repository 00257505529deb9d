/*
 * Backs a printer-settings screen in a RecyclerView with three kinds of rows, chosen by view type.
 * Navigation rows (MODE_CHECK_ITEM) open a detail activity, check box rows (MODE_CHECK_BOX) toggle
 * an item's selected flag, and attribute rows (MODE_CHECK_BOX_ATTRIBUTE) toggle its value flag.
 * The adapter holds a copy of the printer settings and a picture list, and writes both as JSON
 * into every Intent it launches. Later clicks only carry new data after setPrinterSettingModelInfo
 * has been called with it. Check box clicks change the bean in place, redraw all rows and report
 * to the base class's click listener with the current mode.
 */
package com.honeywell.wholesale.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.ui.activity.PrinterSettingGoodsAttributeActivity;
import com.honeywell.wholesale.ui.activity.PrinterSettingPageDetailActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class PrinterSettingChoiceListAdapter extends WholesaleBaseRecyclerViewAdapter<PrinterSettingChoiceListAdapter
    .ItemBean, RecyclerView.ViewHolder> {
  /**
   * Selection modes kept in mMode; the two single-choice ones switch the check icon to a tick
   * drawable and turn on tracking of mSelectedPosition.
   */
  public static final int MODE_SINGLE_CHOICE = 1;
  public static final int MODE_SINGLE_CHOICE_ONLY = 2;
  public static final int MODE_MULTIPLE_CHOICE = 3;
  /**
   * These three values are compared with getItemViewType, not with mMode.
   */
  public static final int MODE_CHECK_BOX = 1001;
  public static final int MODE_CHECK_ITEM = 1002;
  public static final int MODE_CHECK_BOX_ATTRIBUTE = 1003;

  private int mType;
  private int mMode;
  private int mPrinterType;
  private PrinterSettingModelInfo printerSettingModelInfo;
  private PrinterSettingModelInfo.AddPicList addPics;
  /**
   * Index of the first selected item in a single-choice mode; stays -1 until one is found.
   */
  private int mSelectedPosition = -1;
  /**
   * Field initializers run after the superclass constructor returns, so these localized titles
   * rely on mContext being set by then; bindVH matches a row's key against them to pick the screen
   * to open.
   */
  String pageHeader = mContext.getString(R.string.ws_title_printer_setting_page_header);
  String pageFooter = mContext.getString(R.string.ws_title_printer_setting_page_footer);
  String companyLogo = mContext.getString(R.string.ws_title_printer_setting_company_logo);
  String qrCode = mContext.getString(R.string.ws_title_printer_setting_qr_code);
  String goodsAttribute = mContext.getString(R.string.ws_title_printer_setting_goods_attribute);

  public PrinterSettingChoiceListAdapter(Context context,
                                         List<PrinterSettingChoiceListAdapter.ItemBean> dataList) {
    super(context, dataList);
  }

  /**
   * Without this constructor mMode stays 0, which matches no mode constant, so createVH uses the
   * circle drawable.
   */
  public PrinterSettingChoiceListAdapter(Context context,
                                         List<PrinterSettingChoiceListAdapter.ItemBean> dataList,
                                         int mode) {
    this(context, dataList);
    mMode = mode;

  }

  public PrinterSettingChoiceListAdapter(Context context,
                                         List<PrinterSettingChoiceListAdapter.ItemBean> dataList,
                                         int mode,
                                         int type,
                                         int printerType,
                                         PrinterSettingModelInfo printerSettingModelInfo,
                                         PrinterSettingModelInfo.AddPicList addPicList) {
    this(context, dataList);
    mMode = mode;
    mPrinterType = printerType;
    mType = type;
    // printerSettingModelInfo must not be null here because copy() is called on it; addPicList is
    // stored as given, while setPrinterSettingModelInfo stores a copy.
    this.printerSettingModelInfo = printerSettingModelInfo.copy();
    addPics = addPicList;
  }

  public void setPrinterSettingModelInfo(PrinterSettingModelInfo printerSettingModelInfo,
                                         PrinterSettingModelInfo.AddPicList addPics) {
    // A null argument leaves the stored value unchanged, so each part can be updated on its own.
    if (printerSettingModelInfo != null) {
      this.printerSettingModelInfo = printerSettingModelInfo.copy();
    }
    if (addPics != null) {
      this.addPics = addPics.copy();
    }
  }

  @Override
  public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
    // Every view type other than MODE_CHECK_ITEM shares the check box layout.
    if (viewType == MODE_CHECK_ITEM) {
      View itemView = mInflater.inflate(R.layout.recycler_choice_printer_item, parent, false);
      return (new ChoiceTitleViewHolder(itemView));
    } else {
      View itemView = mInflater.inflate(R.layout.recycler_choice, parent, false);
      ChoiceViewHolder holder = new ChoiceViewHolder(itemView);
      // Tick drawable for modes 1 and 2, circle for any other mode, including the default 0.
      holder.mIconSelected.setBackgroundResource(mMode == MODE_SINGLE_CHOICE ||
          mMode == MODE_SINGLE_CHOICE_ONLY ? R.drawable.ws_bg_cb_tick : R.drawable.ws_bg_cb_circle);
      return holder;
    }
  }

  @Override
  public void bindVH(RecyclerView.ViewHolder holder, final int position) {
    final ItemBean itemBean = mDataList.get(position);
    final int viewType = getItemViewType(position);
    // The key is captured when the row is bound; it is both the row label and the value matched
    // against the localized titles on click.
    final String key = itemBean.getKey();
    if (viewType == MODE_CHECK_ITEM) {
      final ChoiceTitleViewHolder choiceTitleViewHolder = (ChoiceTitleViewHolder) holder;
      Log.e("bindVH", "bindVH1");
      choiceTitleViewHolder.mText.setText(itemBean.key);
      Log.e("bindVH", "bindVH2");
      choiceTitleViewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Each title maps to a detail page type: header 15, footer 16, logo 17, QR code 18,
          // goods attribute 19. A key that matches none of them makes the click do nothing.
          // mContext must be an Activity for startActivityForResult, and every launch uses request
          // code 0.
          if (key.equals(pageHeader)) {
            Intent intent = new Intent(mContext,
                PrinterSettingPageDetailActivity.class);
            intent.putExtra("printer_setting_type", mPrinterType);
            intent.putExtra("printer_setting_page_type", 15);
            // Settings and pictures travel as JSON strings, so the launched screen receives
            // snapshots of the adapter's copies as they are at click time.
            intent.putExtra("content11", new Gson().toJson(printerSettingModelInfo));
            intent.putExtra("subcontent11", new Gson().toJson(addPics));
            ((Activity) mContext).startActivityForResult(intent, 0);
          } else if (itemBean.getKey().equals(pageFooter)) {
            Intent intent = new Intent(mContext,
                PrinterSettingPageDetailActivity.class);
            intent.putExtra("printer_setting_type", mPrinterType);
            intent.putExtra("printer_setting_page_type", 16);
            intent.putExtra("content11", new Gson().toJson(printerSettingModelInfo));
            intent.putExtra("subcontent11", new Gson().toJson(addPics));
            ((Activity) mContext).startActivityForResult(intent, 0);
          } else if (itemBean.getKey().equals(companyLogo)) {
            Intent intent = new Intent(mContext,
                PrinterSettingPageDetailActivity.class);
            intent.putExtra("printer_setting_type", mPrinterType);
            intent.putExtra("printer_setting_page_type", 17);
            intent.putExtra("content11", new Gson().toJson(printerSettingModelInfo));
            intent.putExtra("subcontent11", new Gson().toJson(addPics));
            ((Activity) mContext).startActivityForResult(intent, 0);
          } else if (itemBean.getKey().equals(qrCode)) {
            Intent intent = new Intent(mContext,
                PrinterSettingPageDetailActivity.class);
            intent.putExtra("printer_setting_type", mPrinterType);
            intent.putExtra("printer_setting_page_type", 18);
            intent.putExtra("content11", new Gson().toJson(printerSettingModelInfo));
            intent.putExtra("subcontent11", new Gson().toJson(addPics));
            ((Activity) mContext).startActivityForResult(intent, 0);
          } else if (itemBean.getKey().equals(goodsAttribute)) {
            Intent intent = new Intent(mContext,
                PrinterSettingGoodsAttributeActivity.class);
            intent.putExtra("printer_setting_type", mPrinterType);
            // Only the goods attribute screen also receives mType.
            intent.putExtra("type111", mType);
            intent.putExtra("printer_setting_page_type", 19);
            intent.putExtra("content11", new Gson().toJson(printerSettingModelInfo));
            intent.putExtra("subcontent11", new Gson().toJson(addPics));
            ((Activity) mContext).startActivityForResult(intent, 0);
          }
        }
      });

    } else if (viewType == MODE_CHECK_BOX) {
      final ChoiceViewHolder choiceHolder = (ChoiceViewHolder) holder;
      choiceHolder.mText.setText(itemBean.key);
      choiceHolder.mIconSelected.setChecked(itemBean.selected);
      choiceHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time because rows can move after binding; NO_POSITION
          // means the row was removed or not yet laid out, and the click is dropped.
          final int clickedPosition = choiceHolder.getAdapterPosition();
          if (clickedPosition == RecyclerView.NO_POSITION) return;
          // The new state is the inverse of what the check box shows, and it is written to both
          // the bean and the box so they agree.
          itemBean.selected = !choiceHolder.mIconSelected.isChecked();
          choiceHolder.mIconSelected.setChecked(itemBean.selected);
          // Redraws every row, then reports the click; mOnItemClickLitener is called without a
          // null check, so it must be set before rows are clicked.
          notifyDataSetChanged();
          mOnItemClickLitener.onItemClick(choiceHolder.itemView, clickedPosition, mMode);
        }
      });

    } else if (viewType == MODE_CHECK_BOX_ATTRIBUTE) {
      final ChoiceViewHolder choiceHolder = (ChoiceViewHolder) holder;
      choiceHolder.mText.setText(itemBean.key);
      choiceHolder.mIconSelected.setChecked(itemBean.value);
      choiceHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final int clickedPosition = choiceHolder.getAdapterPosition();
          if (clickedPosition == RecyclerView.NO_POSITION) return;
          // Same toggle as the check box rows but on value, which getSelectedItems does not read.
          itemBean.value = !choiceHolder.mIconSelected.isChecked();
          choiceHolder.mIconSelected.setChecked(itemBean.value);
          notifyDataSetChanged();
          mOnItemClickLitener.onItemClick(choiceHolder.itemView, clickedPosition, mMode);
        }
      });
    }
  }

  /**
   * Records the first selected index, only in single-choice modes; with no selected item the
   * previous value is kept. Example: selected flags false, true, true give 1.
   */
  private void checkSelectedPosition() {
    if (mMode == MODE_SINGLE_CHOICE || mMode == MODE_SINGLE_CHOICE_ONLY) {
      if (null != mDataList) {
        int count = mDataList.size();
        for (int i = 0; i < count; i++) {
          if (mDataList.get(i).isSelected()) {
            mSelectedPosition = i;
            break;
          }
        }
      }
    }
  }

  @Override
  public void setDataList(List<ItemBean> dataList) {
    super.setDataList(dataList);
    // Runs after the base class stores the new list, so the scan sees the new items.
    checkSelectedPosition();
  }

  /**
   * 获得选择了的项
   */
  public List<ItemBean> getSelectedItems() {
    // Keeps list order and returns an empty list when nothing is selected; only the selected flag
    // counts, not value.
    List<ItemBean> results = new ArrayList<>();
    int count = mDataList.size();
    for (int i = 0; i < count; i++) {
      ItemBean bean = mDataList.get(i);
      if (bean.selected) {
        results.add(bean);
      }
    }
    return results;
  }

  /**
   * 通过ItemBean获得position
   */
  public int getSelectedPositionFromItemBean(ItemBean chooseItemBean) {
    // Matches on key alone and returns the first hit, so duplicate keys resolve to the lowest
    // index. A null input or no match also returns 0, the same result as a match in the first row.
    if (mDataList != null && chooseItemBean != null) {
      int length = mDataList.size();
      for (int i = 0; i < length; i++) {
        ItemBean itemBean = mDataList.get(i);
        if (itemBean.key.equals(chooseItemBean.key)) {
          return i;
        }
      }
    }
    return 0;
  }

  @Override
  public void addData(int dataItemPosition, ItemBean property) {
    // dataItemPosition may range from 0 to the list size; the single-item insert notification lets
    // RecyclerView animate just the new row.
    mDataList.add(dataItemPosition, property);
    notifyItemInserted(dataItemPosition);
  }

  /**
   * key is the label shown in every kind of row; selected backs check box rows and value backs
   * attribute rows; name and disabled are not read by this adapter.
   */
  public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
    public String name;
    public String key;
    public boolean value;
    boolean selected;
    boolean disabled;

    /**
     * 通过json返回ItemBean
     */
    public static ChoiceListAdapter.ItemBean objectFromData(String json) {
      // Parses json into a ChoiceListAdapter.ItemBean through JsonUtil.
      return JsonUtil.fromJson(json, ChoiceListAdapter.ItemBean.class);
    }

    public ItemBean(int mType) {
      super(mType);
    }


    public ItemBean(int mType, String key) {
      super(mType);
      this.key = key;
    }

    public ItemBean(int mType, String key, boolean value) {
      super(mType);
      this.key = key;
      this.value = value;
    }

    public ItemBean(int mType, String key, boolean value, boolean selected) {
      super(mType);
      this.key = key;
      this.value = value;
      this.selected = selected;
    }

    public String getKey() {
      return key;
    }

    public void setKey(String key) {
      this.key = key;
    }

    public boolean isValue() {
      return value;
    }

    public void setValue(boolean value) {
      this.value = value;
    }

    public boolean isSelected() {
      return selected;
    }

    public void setSelected(boolean selected) {
      this.selected = selected;
    }

    public boolean isDisabled() {
      return disabled;
    }

    public void setDisabled(boolean disabled) {
      this.disabled = disabled;
    }

    @Override
    public String toString() {
      // Leaves out name and disabled.
      return "ItemBean{" +
          "key =" + key +
          ", selected=" + selected +
          ", value=" + value +
          '}';
    }
  }

  /**
   * Holder for check box and attribute rows; iv_selected in the layout must be a CheckBox.
   */
  class ChoiceViewHolder extends RecyclerView.ViewHolder {

    TextView mText;
    CheckBox mIconSelected;

    public ChoiceViewHolder(View itemView) {
      super(itemView);
      mText = (TextView) itemView.findViewById(R.id.tv_content);
      mIconSelected = (CheckBox) itemView.findViewById(R.id.iv_selected);
    }

  }

  /**
   * Holder for navigation rows; clicks attach to the setting_order_type_choice layout, and the
   * title text shows the item key.
   */
  class ChoiceTitleViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout mRelativeLayout;
    TextView mText;
    ImageView mImageView;
    TextView mContentText;

    public ChoiceTitleViewHolder(View itemView) {
      super(itemView);
      mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.setting_order_type_choice);
      mText = (TextView) itemView.findViewById(R.id.title_order_type_choice);
      mContentText = (TextView) itemView.findViewById(R.id.content_order_type_choice);
      mImageView = (ImageView) itemView.findViewById(R.id.iv_order_type_choice);
    }

  }

}
