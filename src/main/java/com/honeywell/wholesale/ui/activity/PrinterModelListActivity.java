/*
 * Shows a fixed, hard-coded list of printer models, grouped under headings, in a vertical
 * RecyclerView. The overrides supply the layout, the title and the list. initView has to find the
 * RecyclerView in that layout before it can attach the layout manager and adapter. No click
 * handling is set up, so the list is for display only.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.adapter.PrinterModelListAdapter2;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

import java.util.ArrayList;
import java.util.List;

public class PrinterModelListActivity extends WholesaleTitleBarActivity {
    RecyclerView mRecyclerView;
    PrinterModelListAdapter2 mPrinterModelListAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void initTitle(TextView title) {
        title.setText(R.string.ws_het_printer_model);
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleview);
        // The layout manager uses its default vertical orientation, which stacks the headings and
        // entries top to bottom.
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());

        // view type 3 is a group title, 2 is a printer model entry
        List<PrinterModelListAdapter2.ItemBean> dataList = new ArrayList<>();
        // A heading row carries its group text and an empty model string. Each entry row below it
        // repeats the same group text, so matching text is the only link between a heading and its
        // entries.
        dataList.add(new PrinterModelListAdapter2.ItemBean(3, "热敏小票打印机", ""));
        dataList.add(new PrinterModelListAdapter2.ItemBean(2, "热敏小票打印机", "Honeywell E1"));
        dataList.add(new PrinterModelListAdapter2.ItemBean(2, "热敏小票打印机", "汉印 EORP-002"));
        dataList.add(new PrinterModelListAdapter2.ItemBean(2, "热敏小票打印机", "芯烨 Superfast DB3"));

        dataList.add(new PrinterModelListAdapter2.ItemBean(3, "蓝牙针式", ""));
        dataList.add(new PrinterModelListAdapter2.ItemBean(2, "蓝牙针式", "Epson classic DB1"));


        // Rows keep insertion order: heading, its entries, then the next heading.
        mPrinterModelListAdapter = new PrinterModelListAdapter2(this, dataList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mPrinterModelListAdapter);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_printer_model_list;
    }
}
