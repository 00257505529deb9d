/*
 * A bottom-anchored dialog that lists attribute names with an editable value for each one in a
 * RecyclerView. The caller's list, title and confirm listener come in through the constructor.
 * onCreate sizes the window to full width at the bottom with a slide animation, and initView then
 * binds the list through AttributeListAdapter. Each row writes its typed text into its ItemBean as
 * the user types, and the confirm button passes the dialog's list to the listener and then
 * dismisses. The one-argument constructor sets no list, title or listener.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.util.List;

public class BottomEditAttributeDialog extends Dialog {
    RecyclerView mList;
    TextView mTitle;
    Button mSure;


    String mDataTitle;
    /**
     * The caller's list, held by reference; this is the list that getResult receives.
     */
    List<ItemBean> mDataList;
    OnConfirmListener mOnConfirmListener;
    LinearLayoutManager mLinearLayoutManager;

    AttributeListAdapter mAttributeListAdapter;

    public BottomEditAttributeDialog(Context context) {
        super(context, R.style.bottomDialogStyle);
    }

    public BottomEditAttributeDialog(Context context, String dataTitle, List<ItemBean> dataList, OnConfirmListener onConfirmListener) {
        super(context, R.style.bottomDialogStyle);
        mDataTitle = dataTitle;
        mDataList = dataList;
        mOnConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setContentView(R.layout.dialog_bottom_edit_attribute);
        // Full width, height fitted to the content, pinned to the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        // initView must come after setContentView, since it looks up its views in that layout.
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        mSure = (Button) findViewById(R.id.btn_sure);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mList = (RecyclerView) findViewById(R.id.rv_list);

        mLinearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        mList.setLayoutManager(mLinearLayoutManager);
        mAttributeListAdapter = new AttributeListAdapter(getContext(), mDataList);
        mList.setAdapter(mAttributeListAdapter);

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the list first and then the dialog closes; with a null
                // listener the dialog just closes. No other way of closing in this class calls
                // getResult.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.getResult(mDataList);
                }
                dismiss();
            }
        });

        mTitle.setText(mDataTitle);
    }


    public interface OnConfirmListener {
        void getResult(List<ItemBean> list);
    }

    /**
     * Binds one InputItem per bean, with the label taken from the key name and the editable value
     * taken from the value name.
     */
    public class AttributeListAdapter extends WholesaleBaseRecyclerViewAdapter<ItemBean, AttributeListAdapter.AttributeViewHolder> {


        public AttributeListAdapter(Context context, List<BottomEditAttributeDialog.ItemBean> dataList) {
            super(context, dataList);
        }

        @Override
        public AttributeViewHolder createVH(ViewGroup parent, int viewType) {
            return new AttributeViewHolder(
                    mInflater.inflate(R.layout.recycler_dialog_bottom_edit_attribute,
                            parent,
                            false));
        }

        @Override
        public void bindVH(final AttributeViewHolder holder, int position) {
            final BottomEditAttributeDialog.ItemBean itemBean = mDataList.get(position);

            holder.attribute.setLabel(itemBean.getAttrKeyName());
            // The previous listener is removed before setValue so that, if setting the text fires
            // the change callback, a recycled holder cannot write into the bean it was bound to
            // before.
            holder.attribute.setOnEditTextChangedListener(null);
            holder.attribute.setValue(itemBean.getAttrValueName());
            // Each change is stored in the bean, so the next bind reads the edited value back and
            // edits survive rows being scrolled away.
            holder.attribute.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                @Override public void afterTextChanged(String value) {
                    itemBean.setAttrValueName(value);
                }
            });

        }

        /**
         * Replacing the list here redraws all rows but does not touch the dialog's own mDataList,
         * which is what confirm reports.
         */
        @Override
        public void setDataList(List<BottomEditAttributeDialog.ItemBean> dataList) {
            this.mDataList = dataList;
            notifyDataSetChanged();
        }

        class AttributeViewHolder extends RecyclerView.ViewHolder {
            InputItem attribute;

            public AttributeViewHolder(View itemView) {
                super(itemView);
                attribute = (InputItem) itemView.findViewById(R.id.il_attribute);

            }
        }
    }

    /**
     * Row model: the key id and name are set at construction, and the value name starts as null
     * until it is edited or set.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        long attrkeyId;
        String attrKeyName;
        String attrValueName;

        public ItemBean(long attrkeyId, String attrKeyName) {
            super(2);
            this.attrkeyId = attrkeyId;
            this.attrKeyName = attrKeyName;
        }

        public long getAttrkeyId() {
            return attrkeyId;
        }

        public void setAttrkeyId(long attrkeyId) {
            this.attrkeyId = attrkeyId;
        }

        public String getAttrKeyName() {
            return attrKeyName;
        }

        public void setAttrKeyName(String attrKeyName) {
            this.attrKeyName = attrKeyName;
        }

        public String getAttrValueName() {
            return attrValueName;
        }

        public void setAttrValueName(String attrValueName) {
            this.attrValueName = attrValueName;
        }
    }
}
