/*
 * Lists print templates for one order subtype taken from the intent: 0 is sales and any other
 * value is checkout. The presenter reloads the list on every onResume and answers through
 * initRecyclerView or refresh. The right title text opens PrintTemplateDetailActivity to create a
 * template (editType 2 with the subtype). Tapping an item child opens it to edit that template
 * (editType 1 with the bean).
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateListContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;
import com.honeywell.wholesale.presenter.printtemplate.PrintTemplateListPresenter;
import com.honeywell.wholesale.ui.adapter.printtemplate.PrintTemplateListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.printtemplate.PrintTemplateListDecoration;

import java.util.List;

/**
 * 打印模板列表页
 */

public class PrintTemplateListActivity extends WholesaleTitleBarActivity implements PrintTemplateListContract.IPrintTemplateListView{
    @BindView(R.id.rv_activity_print_template_list)
    protected RecyclerView rvActivityPrintTemplateList;

    private PrintTemplateListAdapter mTemplateAdapter;
    private PrintTemplateListPresenter mPresenter;

    public static final String ORDER_TYPE_KEY = "orderType";
    /**
     * Stays 0, the sales list, when the intent has no ORDER_TYPE_KEY extra.
     */
    private int mSubType = 0;

    /**
     * Set in onCreate; the click listeners use it to build intents.
     */
    private Context mContext;

    @Override
    protected int getLayout() {
        return R.layout.activity_print_template_list;
    }

    @Override
    protected void initTitle(TextView mTvTitle) {
        super.initTitle(mTvTitle);
        // Reads mSubType, so the title matches the subtype only if initIntentValue has run first.
        if(mSubType == 0){
            mTvTitle.setText(R.string.ws_title_print_template_sales_list);
        }else{
            mTvTitle.setText(R.string.ws_title_print_template_checkout_list);
        }
    }

    @Override
    protected void initRightText(TextView mTvRight) {
        super.initRightText(mTvRight);
        mTvRight.setText(R.string.ws_title_new_print_template);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PrintTemplateDetailActivity.class);
                Bundle bundle = new Bundle();
                // editType 2 means a new template. The subtype is passed so it is created for the
                // list it came from.
                bundle.putInt("editType", 2);
                bundle.putInt("orderSubType",mSubType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mSubType = getIntent().getIntExtra(ORDER_TYPE_KEY,0);
    }

    @Override
    protected void initView() {
        super.initView();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        // The presenter is created here, before onResume first uses it.
        initViewAfterBind();
    }

    void initViewAfterBind() {
        mPresenter = new PrintTemplateListPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the detail page show up on return.
        mPresenter.getPrintTemplateList(mSubType);
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Must be called only after initRecyclerView has created the adapter, since
        // mTemplateAdapter is null before that.
        mTemplateAdapter.notifyDataSetChanged();
    }

    @Override
    public void initRecyclerView(List<PrintTemplateBean> mList) {
        // The adapter and decorations are built once. Later calls do nothing, so new data must
        // reach the same list instance and be shown through refresh.
        if(mTemplateAdapter==null){
            rvActivityPrintTemplateList.setLayoutManager(new LinearLayoutManager(this));
            //adapter
            mTemplateAdapter = new PrintTemplateListAdapter(mList,this);
            rvActivityPrintTemplateList.setAdapter(mTemplateAdapter);
            mTemplateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, PrintTemplateDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("editType", 1);
                    // position indexes the adapter's data. The bean must be Parcelable, or this
                    // cast throws ClassCastException.
                    bundle.putParcelable("printTptKey",(Parcelable) mTemplateAdapter.getData().get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            //分割线
            rvActivityPrintTemplateList.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
            //设置分隔符
            int mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,35,getResources().getDisplayMetrics());
            int mColorTitleBg = getResources().getColor(R.color.ws_bg_divider);
            int mColorTitleFont = getResources().getColor(android.R.color.black);
            // Converts 12sp to pixels, so the header text follows the user's font scale.
            int mTitleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,12,getResources().getDisplayMetrics());

            // The decoration receives the same list as the adapter, so headers and rows read the
            // same data.
            PrintTemplateListDecoration mPrintTemplateListDecoration = new PrintTemplateListDecoration(this,mList);
            mPrintTemplateListDecoration.setmTitleHeight(mTitleHeight)
                    .setColorTitleBg(mColorTitleBg)
                    .setTitleFontSize(mTitleFontSize)
                    .setColorTitleFont(mColorTitleFont);
            rvActivityPrintTemplateList.addItemDecoration(mPrintTemplateListDecoration);
        }
    }
}
