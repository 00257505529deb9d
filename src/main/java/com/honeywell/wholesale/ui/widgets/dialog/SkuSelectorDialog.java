/*
 * A bottom sheet that lists the SKUs of one goods item. Callers open it through show(bean,
 * listener), and the bean has to be set before the first show, because onCreate builds the adapter
 * from it. On every show the list is rebuilt from that bean's SKU list and scrolled back to the
 * top. Closing the dialog in any way that goes through dismiss, the sure button included, reports
 * null to the listener.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SimpleGoodsBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.adapter.SkuSelectorAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SkuSelectorDialog extends Dialog {

    /**
     * Holds the listener from the last show(bean, listener) call, and is told on every dismiss.
     */
    OnClickListener mOnClickListener;
    Button mSure;
    ImageView mPicture;
    TextView mName;
    RecyclerView mList;
    LinearLayoutManager mLinearLayoutManager;
    ArrayList<SkuSelectorAdapter.ItemBean> mDataList;
    SkuSelectorAdapter mSkuSelectorAdapter;
    /**
     * 哪个activity进来的
     */
    int mType;
    GoodsSelectorItemBean mGoodsSelectorItemBean;

    /**
     * type is passed to SkuSelectorAdapter unchanged, and the bottom dialog style supplies the
     * look.
     */
    public SkuSelectorDialog(Context context, int type) {
        super(context, R.style.bottomDialogStyle);
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setContentView(R.layout.dialog_sku_selector);
        // Full width and wrapped height, pinned to the bottom with the bottom slide animation.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);

        initView();
    }

    private void initView() {
        mSure = (Button) findViewById(R.id.btn_sure);
        mPicture = (ImageView) findViewById(R.id.iv_picture);
        mName = (TextView) findViewById(R.id.tv_goods_name);
        mList = (RecyclerView) findViewById(R.id.rv_list);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        mList.setLayoutManager(mLinearLayoutManager);
        mDataList = new ArrayList<>();
        // Reads mGoodsSelectorItemBean, so a plain show() with no bean set first fails here. A
        // bean given on a later show reaches the adapter through setSimpleGoodsBean in the show
        // listener.
        mSkuSelectorAdapter = new SkuSelectorAdapter(getContext(), mType, mDataList, new SimpleGoodsBean(mGoodsSelectorItemBean.getId(), mGoodsSelectorItemBean.getName(), mGoodsSelectorItemBean.getPicturePath()));
        //设置RecyclerView 点击事件
        mSkuSelectorAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position, int orderItemIndex) {

            }

            @Override
            public void onItemLongClick(View view, int position, int orderItemIndex) {

            }
        });
        mList.setAdapter(mSkuSelectorAdapter);
        // Runs on every show, so one dialog instance can be reused for different goods.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // This is the same list object the adapter was given, so clearing it, refilling it
                // and then calling notifyDataSetChanged updates the list without a new adapter.
                mDataList.clear();

                mSkuSelectorAdapter.setSimpleGoodsBean(new SimpleGoodsBean(mGoodsSelectorItemBean.getId(), mGoodsSelectorItemBean.getName(), mGoodsSelectorItemBean.getPicturePath()));
                mName.setText(mGoodsSelectorItemBean.getName());
                if (mGoodsSelectorItemBean != null) {
                    List<SkuBean> skuBeanList = mGoodsSelectorItemBean.getSkuBeanList();
                    if (skuBeanList != null && skuBeanList.size() > 0) {
                        int count = skuBeanList.size();
                        for (int j = 0; j < count; j++) {
                            SkuBean skuBean = skuBeanList.get(j);
                            mDataList.add(new SkuSelectorAdapter.ItemBean(skuBean));
                        }
                    }
                }
                mSkuSelectorAdapter.notifyDataSetChanged();
                mLinearLayoutManager.scrollToPosition(0);
            }
        });
    }

    /**
     * Stores the goods and the listener before show(). On first use, show() runs onCreate and
     * initView with them, then fires the show listener.
     */
    public void show(GoodsSelectorItemBean goodsSelectorItemBean, OnClickListener onClickListener) {
        mGoodsSelectorItemBean = goodsSelectorItemBean;
        mOnClickListener = onClickListener;
        show();
    }

    @Override
    public void dismiss() {
        // Runs for the sure button and for every other dismissal; the listener always gets null,
        // so no selection comes back through it.
        super.dismiss();
        if (mOnClickListener != null) {
            mOnClickListener.getItemBean(null);
        }
    }

    /*
     * 定义一个接口，供外部调用，获得点击事件
     */
    public interface OnClickListener {
        /**
         * Receives null on every dismiss made by this class.
         */
        void getItemBean(GoodsSelectorItemBean complete);
    }
}
