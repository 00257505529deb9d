/*
 * Shows a bottom-anchored dialog with a goods name and the warehouses of one SKU. Callers open it
 * through show(goods, sku, listener), which stores the beans and listener before the dialog
 * appears. The show listener registered in initView then rebuilds the list that the adapter
 * shares, and keeps only checkout warehouses when the type is 6. Every dismiss, including the one
 * from the confirm button, reports null to the listener.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.entity_bean.SimpleGoodsBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.adapter.WarehouseSelectorAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WarehouseSelectorDialog extends Dialog {
    SkuBean mItemBean;
    SimpleGoodsBean mSimpleGoodsBean;

    OnClickListener mOnClickListener;

    Button mSure;
    ImageView mPicture;
    TextView mName;
    LinearLayoutManager mLinearLayoutManager;
    RecyclerView mList;
    WarehouseSelectorAdapter mWarehouseSelectorAdapter;
    /**
     * The adapter is built with this same list object, so clearing and refilling it and then
     * calling notifyDataSetChanged updates the rows without creating a new adapter.
     */
    ArrayList<WarehouseSelectorAdapter.ItemBean> mDataList;
    /**
     * Passed to the adapter and compared with 6 when the list is filled; it is fixed at
     * construction.
     */
    int mType;

    public WarehouseSelectorDialog(Context context, int type) {
        super(context, R.style.bottomDialogStyle);

        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The content is set before initView runs, because initView looks up its views with
        // findViewById.
        window.setContentView(R.layout.dialog_sku_selector);

        // Full screen width, height fitted to the content, and pinned to the bottom edge with a
        // slide animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);

        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Called after the window closes, and always with null; the listener is not cleared, so
        // every later dismiss reports again.
        if (mOnClickListener != null) {
            mOnClickListener.getItemBean(null);
        }
    }

    private void initView() {
        mSure = (Button) findViewById(R.id.btn_sure);
        mPicture = (ImageView) findViewById(R.id.iv_picture);
        mName = (TextView) findViewById(R.id.tv_goods_name);
        mList = (RecyclerView) findViewById(R.id.rv_list);

        // The confirm button closes the dialog.
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        mList.setLayoutManager(mLinearLayoutManager);

        mDataList = new ArrayList<>();
        mWarehouseSelectorAdapter = new WarehouseSelectorAdapter(getContext(), mType, mDataList);
        mWarehouseSelectorAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int core) {

            }

            @Override
            public void onItemLongClick(View view, int position, int core) {

            }
        });
        mList.setAdapter(mWarehouseSelectorAdapter);

        // This runs on every show, so the rows always reflect the beans passed to the most recent
        // show(...) call.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Clearing first keeps rows from a previous show from piling up on top of the new
                // ones.
                mDataList.clear();

                // mSimpleGoodsBean is read without a null check, so show(...) must be given a
                // non-null goods bean.
                mName.setText(mSimpleGoodsBean.getGoodsName());

                // A null SKU or an empty warehouse list leaves the list empty, but the adapter is
                // still notified.
                if (mItemBean != null) {

                    List<WarehouseBean> branches = mItemBean.getWarehouseBeanList();

                    if (branches != null && branches.size() > 0) {

                        int size = branches.size();

                        for (int i = 0; i < size; i++) {
                            WarehouseBean bean = branches.get(i);

                            // Type 6 lists only the checkout warehouses
                            if (mType == 6) {
                                if (bean.isCheckoutWarehouse()) {
                                    mDataList.add(new WarehouseSelectorAdapter.ItemBean(bean));
                                }
                            }
                            else {
                                mDataList.add(new WarehouseSelectorAdapter.ItemBean(bean));
                            }
                        }
                    }
                }

                mWarehouseSelectorAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The fields are assigned before show() so that the show listener reads the new values; the
     * first show also triggers onCreate and so initView.
     */
    public void show(SimpleGoodsBean simpleGoodsBean, SkuBean itemBean, OnClickListener onClickListener) {
        mItemBean = itemBean;
        mSimpleGoodsBean = simpleGoodsBean;

        mOnClickListener = onClickListener;

        show();
    }

    /**
     * In the code shown, getItemBean is only ever called with null, from dismiss().
     */
    public interface OnClickListener {
        void getItemBean(GoodsItemBean itemBean);
    }

}
