/*
 * Shows the print templates of one order type as a list and passes the user's pick on to the rest
 * of the app. On every resume, onResume asks PrintTemplateSelectPresenter for the templates of the
 * type read from the launching intent, and the list is filled through initRecyclerView and
 * refresh. Tapping a row hands its bean to the presenter. Tapping the row's view icon opens
 * PrintTemplateDetailActivity and selects nothing. onGetSelectedPtDetail receives the chosen
 * template's detail, sends it as a local broadcast and closes the screen.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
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
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateSelectContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.presenter.printtemplate.PrintTemplateSelectPresenter;
import com.honeywell.wholesale.ui.adapter.printtemplate.PrintTemplateSelectAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.printtemplate.PrintTemplateListDecoration;

import java.util.List;

public class PrintTemplateSelectActivity extends WholesaleTitleBarActivity implements PrintTemplateSelectContract.IPrintTemplateSelectView{
    private PrintTemplateSelectAdapter mAdapter;
    @BindView(R.id.rv_activity_print_template_select_list)
    RecyclerView rvActivityPrintTemplateSelectList;
    /**
     * Set to this in onCreate; the click listener uses it as the Context when it builds the detail
     * Intent.
     */
    private Context mContext;

    /**
     * Order type codes read under ORDER_TYPE_KEY; the presenter receives them as they are.
     */
    public static final int ORDER_TYPE_SALES = 0;
    public static final int ORDER_TYPE_CHECKOUT = 1;
    public static final String ORDER_TYPE_KEY = "orderType";
    /**
     * Order type sent to the presenter on every resume; it stays ORDER_TYPE_SALES (0) unless the
     * intent carries ORDER_TYPE_KEY.
     */
    private int mSubType = ORDER_TYPE_SALES;

    private PrintTemplateSelectPresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_print_template_select;
    }

    @Override
    protected void initTitle(TextView tv) {
        super.initTitle(tv);
        tv.setText(R.string.ws_title_select_print_tpt);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mSubType = getIntent().getIntExtra(ORDER_TYPE_KEY, ORDER_TYPE_SALES);
    }

    /**
     * Redraws the list from the adapter's current data; initRecyclerView must have created
     * mAdapter first, otherwise this throws NullPointerException.
     */
    @Override
    public void refresh() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the list only on the first call. Later calls find mAdapter set and ignore ptList, so
     * the screen keeps the first list object and shows changes only through refresh().
     */
    @Override
    public void initRecyclerView(List<PrintTemplateBean> ptList) {
        if(mAdapter == null){
            rvActivityPrintTemplateSelectList.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new PrintTemplateSelectAdapter(ptList,this);
            rvActivityPrintTemplateSelectList.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.iv_item_select_template_view:
                            // 打開詳情界面
                            Intent detailIntent = new Intent(mContext, PrintTemplateDetailActivity.class);
                            Bundle detailBundle = new Bundle();
                            // Sends editType 1 and the clicked bean to the detail screen; the bean
                            // is cast to Parcelable so that it fits in the Bundle.
                            detailBundle.putInt("editType", 1);
                            PrintTemplateBean tplClicked = mAdapter.getData().get(position);
                            detailBundle.putParcelable("printTptKey", (Parcelable) tplClicked);
                            detailIntent.putExtras(detailBundle);
                            startActivity(detailIntent);
                            break;
                        default:
                            break;
                    }
                }
            });
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on the row itself, not on the view icon, selects that template through
                    // the presenter.
                    mPresenter.onSelectPrintTpt(mAdapter.getData().get(position));
                }
            });
            rvActivityPrintTemplateSelectList.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
            // Section titles are drawn by PrintTemplateListDecoration over ptList. The 35dp title
            // height and 12sp text size are turned into pixels with the current display metrics;
            // for example, 35dp on a screen with density 2.0 gives 70px.
            rvActivityPrintTemplateSelectList.addItemDecoration(new PrintTemplateListDecoration(this,ptList)
                    .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,35, getResources().getDisplayMetrics()))
                    .setColorTitleBg(getResources().getColor(R.color.ws_bg_divider))
                    .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                    .setColorTitleFont(getResources().getColor(android.R.color.black)));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the presenter is created, so rvActivityPrintTemplateSelectList is
        // set before any presenter callback can run.
        ButterKnife.bind(this);
        mContext = this;
        initViewAfterBind();
    }

    void initViewAfterBind(){
        mPresenter = new PrintTemplateSelectPresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the detail screen; only the first
        // load builds the adapter.
        mPresenter.getPrintTemplateList(mSubType);
    }

    @Override
    public void onGetSelectedPtDetail(PrintTemplateDetailBean selectedPt) {
        // The result goes out as a local broadcast with the SELECT_PRINTER_ACTION action and the
        // selectedPT extra instead of setResult, so the receiver must be registered with
        // LocalBroadcastManager; the screen then finishes.
        Intent previewIntent = new Intent("com.honeywell.wholesale.SELECT_PRINTER_ACTION");
        previewIntent.putExtra("selectedPT",selectedPt);
        LocalBroadcastManager.getInstance(this).sendBroadcast(previewIntent);
        finish();
    }

}
