/*
 * Shows the saved printers so the user can pick the default one, either a listed device or the
 * separate cloud printer row. onCreate binds the views, then initViewAfterBind builds the adapter
 * and loads printers from PrinterDeviceOper. While loading it drops the entry whose name matches
 * the cloud print string, so the cloud printer is offered only through its own row. Either choice
 * is saved through setDefaultPrinterWithCloud, and then the screen closes without returning a
 * result.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.db.PrinterDeviceOper;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.ui.adapter.SelectPrinterAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectPrinterListActivity extends WholesaleTitleBarActivity {

    public static final int SELECT_PRINTER_CLOUD = 1;
    public static final int SELECT_PRINTER_BT = 2;

    public static final String SELECT_PRINTER_TYPE_KET = "selectedPrinterType";
    public static final String SELECT_PRINTER_BEAN_KEY = "selectedPrinterKey";

    @BindView(R.id.rv_activity_select_printer_list)
    RecyclerView rvActivitySelectPrinterList;
    @BindView(R.id.ll_activity_select_printer_cloud)
    LinearLayout llActivitySelectPrinterCloud;
    SelectPrinterAdapter mAdapter;

    Context mContext;

    @Override
    protected void initTitle(TextView tvTitle) {
        super.initTitle(tvTitle);
        tvTitle.setText(R.string.ws_title_select_printer);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_layout_select_printer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because the anonymous item listener and initViewAfterBind need the
        // activity as a Context, so it must be set before initViewAfterBind runs.
        mContext = SelectPrinterListActivity.this;

        // Binding has to come before initViewAfterBind, which reads rvActivitySelectPrinterList
        // and the adapter built on it.
        ButterKnife.bind(this);

        initViewAfterBind();
    }

    @OnClick(R.id.ll_activity_select_printer_cloud)
    public void onViewClicked() {
        // Takes the cloud printer stored by PrinterDeviceOper and makes it the default, then
        // closes the screen.
        PrinterDeviceOper.getInstance(SelectPrinterListActivity.this).setDefaultPrinterWithCloud(PrinterDeviceOper.getInstance(SelectPrinterListActivity.this).getCloudPrinter());
        finish();
    }

    List<PrinterDeviceBean> mPrinterList = new ArrayList<>();

    void initRecyclerView() {
        // The null check makes repeat calls do nothing, so the layout manager, divider and click
        // listener are attached only once.
        if (null == mAdapter) {
            rvActivitySelectPrinterList.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new SelectPrinterAdapter(mPrinterList, this);
            rvActivitySelectPrinterList.setAdapter(mAdapter);

            rvActivitySelectPrinterList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the bean from the adapter's data at the tapped position and marks it
                    // as default before handing it to PrinterDeviceOper.
                    PrinterDeviceBean selectPrinter = mAdapter.getData().get(position);
                    selectPrinter.setIsdefaultPrinter(true);
                    PrinterDeviceOper.getInstance(mContext).setDefaultPrinterWithCloud(selectPrinter);
                    finish();
                }
            });
        }
    }

    void initViewAfterBind() {
        initRecyclerView();
        // initRecyclerView has already run, so mAdapter exists when notifyDataSetChanged is called
        // at the end to redraw with the loaded printers.
        mPrinterList.addAll(PrinterDeviceOper.getInstance(mContext).getPrinterDeviceBeanList());
        for(PrinterDeviceBean printer: mPrinterList) {
            // Only the first printer whose name equals the cloud print string is removed. The loop
            // breaks right after remove so the for-each iterator is not advanced over the changed
            // list, which would throw ConcurrentModificationException.
            if(printer.getName().equals(mContext.getString(R.string.ws_pt_cloud_print))){
                mPrinterList.remove(printer);
                break;
            }
        }

        mAdapter.notifyDataSetChanged();
    }
}
