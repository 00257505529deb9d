/*
 * Lets the user pick a print style in up to three steps (printer, paper size and sub style), each
 * shown as a three-column grid, and returns the final choice to the caller.
 * PrintTemplateStylePresenter receives the launching intent and taps forwarded from the grids. It
 * is answered through the init…RV callbacks, the refresh methods and the two visibility setters,
 * which show or hide the paper size and sub style sections. The title bar's confirm button calls
 * the presenter. onFinalSelectPrintStyle puts the chosen style into an activity result and closes
 * the screen.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateStyleContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateStyleBean;
import com.honeywell.wholesale.presenter.printtemplate.PrintTemplateStylePresenter;
import com.honeywell.wholesale.ui.adapter.printtemplate.PrintTemplateStyleAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.printtemplate.AutoHeightGridLayoutManager;
import com.honeywell.wholesale.ui.widgets.printtemplate.PTGridDecoration;

import java.util.List;

public class PrintTemplateSpecActivity extends WholesaleTitleBarActivity implements PrintTemplateStyleContract.IPrintTemplageStyleView{


    @BindView(R.id.rv_activity_pt_spec_printer)
    RecyclerView rvActivityPtSpecPrinter;
    @BindView(R.id.rv_activity_pt_spec_paper_size)
    RecyclerView rvActivityPtSpecPaperSize;
    @BindView(R.id.rv_activity_pt_spec_style)
    RecyclerView rvActivityPtSpecStyle;
    @BindView(R.id.ll_activity_pt_spec_paper_size)
    LinearLayout llActivityPtSpecPaperSize;
    @BindView(R.id.ll_activity_pt_spec_sub_style)
    LinearLayout llActivityPtSpecSubStyle;
    @BindView(R.id.vv_activity_pt_spec_divider_paper_size)
    View vvActivityPtSpecDividerPaperSize;
    @BindView(R.id.vv_activity_pt_spec_divider_sub_style)
    View vvActivityPtSpecDividerSubStyle;

    /**
     * One adapter per grid; each is created once by its init method and must exist before the
     * matching refresh method runs.
     */
    private PrintTemplateStyleAdapter mPrinterAdapter;
    private PrintTemplateStyleAdapter mPaperSizeAdapter;
    private PrintTemplateStyleAdapter mSubStyleAdapter;

    /**
     * Result extra key under which the chosen PrintTemplateStyleBean is returned.
     */
    public static final String RET_SELECTED_STYLE = "retSelectedStyle";
    /**
     * Intent key for the starting id; this class never reads it and passes the whole intent to the
     * presenter's getInitData.
     */
    public static final String INIT_PPS_ID_KEY = "initPPSId";
    /**
     * Column count shared by all three grids.
     */
    private static final int DEFAULT_SPAN_COUNT = 3;

    private PrintTemplateStylePresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_layout_pt_spec;
    }


    @Override
    protected void initTitle(TextView tv) {
        super.initTitle(tv);
        tv.setText(R.string.ws_title_pt_spec);
    }

    @Override
    protected void initRightText(TextView tvRight) {
        super.initRightText(tvRight);
        tvRight.setText(R.string.ws_sure);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user confirms the current print style
                mPresenter.onClickConfrim();
            }
        });
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // mPresenter must already exist here, which is why onCreate creates it before calling
        // super.onCreate.
        mPresenter.getInitData(getIntent());
    }

    /**
     * Like the other two init methods, builds its grid only on the first call; a later call with a
     * new list is ignored.
     */
    @Override
    public void initPrinterRecyclerView(List<PrintTemplateStyleBean> printerList) {
        if(mPrinterAdapter == null){
            mPrinterAdapter = new PrintTemplateStyleAdapter(printerList,this, 1);
            rvActivityPtSpecPrinter.setLayoutManager(new AutoHeightGridLayoutManager(this,DEFAULT_SPAN_COUNT,GridLayoutManager.VERTICAL,false));
            rvActivityPtSpecPrinter.setAdapter(mPrinterAdapter);
            mPrinterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //選擇樣式
                       mPresenter.onPrinterSelected(mPrinterAdapter.getItem(position));
                }
            });
            // The decoration is added inside the null check, so repeated init calls don't stack
            // extra dividers.
            rvActivityPtSpecPrinter.addItemDecoration(new PTGridDecoration());
        }
    }

    @Override
    public void initPrintPaperSizeRV(List<PrintTemplateStyleBean> paperSizeList) {
        if(mPaperSizeAdapter == null){
            mPaperSizeAdapter = new PrintTemplateStyleAdapter(paperSizeList,this, 2);
            rvActivityPtSpecPaperSize.setLayoutManager(new AutoHeightGridLayoutManager(this,DEFAULT_SPAN_COUNT,GridLayoutManager.VERTICAL,false));
            rvActivityPtSpecPaperSize.setAdapter(mPaperSizeAdapter);
            mPaperSizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //選擇
                    mPresenter.onPPSizeSelected(mPaperSizeAdapter.getItem(position));
                }
            });
            rvActivityPtSpecPaperSize.addItemDecoration(new PTGridDecoration());
        }
    }

    @Override
    public void initPrintStyleRV(List<PrintTemplateStyleBean> subStyleList) {
        if(mSubStyleAdapter == null){
            mSubStyleAdapter = new PrintTemplateStyleAdapter(subStyleList,this, 2);
            rvActivityPtSpecStyle.setLayoutManager(new AutoHeightGridLayoutManager(this,DEFAULT_SPAN_COUNT,GridLayoutManager.VERTICAL,false));
            rvActivityPtSpecStyle.setAdapter(mSubStyleAdapter);
            mSubStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //選擇
                    mPresenter.onSubStyleSelected(mSubStyleAdapter.getItem(position));
                }
            });
            rvActivityPtSpecStyle.addItemDecoration(new PTGridDecoration());
        }
    }

    /**
     * Precondition: initPrintPaperSizeRV has run; otherwise mPaperSizeAdapter is null and this
     * throws.
     */
    @Override
    public void refreshPaperSize() {
        mPaperSizeAdapter.notifyDataSetChanged();
    }

    /**
     * Precondition: initPrintStyleRV has run before this.
     */
    @Override
    public void refreshStyle() {
        mSubStyleAdapter.notifyDataSetChanged();
    }

    /**
     * Precondition: initPrinterRecyclerView has run before this.
     */
    @Override
    public void refreshPrinter() {
        mPrinterAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because initIntentValue and initView both use mPresenter;
        // if the base class calls them from onCreate, creating it afterwards would leave it null
        // there.
        mPresenter = new PrintTemplateStylePresenter(this,this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts loading the printer, paper size and style data after the base view setup.
        mPresenter.getPinterPaperStyle();
    }

    @Override
    public void setPaperSizeVisible(boolean isVisible) {
        // The section and its divider are shown or hidden together, so no divider is left standing
        // alone; GONE also frees the space.
        llActivityPtSpecPaperSize.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        vvActivityPtSpecDividerPaperSize.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSubStyleVisible(boolean isVisible) {
        llActivityPtSpecSubStyle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        vvActivityPtSpecDividerSubStyle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinalSelectPrintStyle(PrintTemplateStyleBean finalStyleSlected) {
        Intent intent = new Intent();
        intent.putExtra(RET_SELECTED_STYLE,finalStyleSlected);
        // Returns RESULT_OK with the chosen style under RET_SELECTED_STYLE; the caller reads it in
        // onActivityResult.
        setResult(RESULT_OK,intent);
        finish();
    }

}
