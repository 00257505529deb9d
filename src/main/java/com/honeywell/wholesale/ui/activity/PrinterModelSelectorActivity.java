/*
 * Lists the printer models held in CommonCache and opens PrinterBluPrepareActivity with the tapped
 * model encoded as JSON. Each adapter row wraps the cached bean at the same index. Because of
 * this, the click position can index straight back into modelList. If the cache has no list, the
 * screen shows an empty list and no row can be clicked.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.PrinterModelBean;
import com.honeywell.wholesale.ui.adapter.PrinterModelListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class PrinterModelSelectorActivity extends WholesaleTitleBarActivity {
    RecyclerView mRecyclerView;
    PrinterModelListAdapter mPrinterModelListAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void initTitle(TextView title) {
        title.setText(R.string.ws_select_printer_model);
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleview);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());

        List<PrinterModelListAdapter.ItemBean> dataList = new ArrayList<>();
        // This is final so the anonymous click listener can read it. The listener relies on
        // modelList keeping the same order and size as dataList, which the loop below builds
        // one-for-one.
        final List<PrinterModelBean> modelList = CommonCache.getInstance(getApplicationContext()).getPrinterModelBeanList();
        // A null cache list leaves dataList empty instead of failing on size().
        if (modelList != null) {
            int size = modelList.size();
            for (int i = 0; i < size; i++) {
                dataList.add(new PrinterModelListAdapter.ItemBean(modelList.get(i)));
            }
        }


        mPrinterModelListAdapter = new PrinterModelListAdapter(this, dataList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mPrinterModelListAdapter);

        mPrinterModelListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int component) {
                Intent intent = new Intent(PrinterModelSelectorActivity.this, PrinterBluPrepareActivity.class);
                // The chosen model goes out as JSON text under the key content11. The settings
                // screen in this document reads its own payload from the same key name.
                intent.putExtra("content11", JsonUtil.toJson(modelList.get(position)));
                startActivityForFinishPrevious(intent);
            }

            // Long clicks are ignored.
            @Override
            public void onItemLongClick(View view, int position, int component) {

            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_printer_model_selecor;
    }
}
