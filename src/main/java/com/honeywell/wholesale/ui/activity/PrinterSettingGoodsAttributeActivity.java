/*
 * Edits the goods attribute values of a printer setting that arrives as JSON, then hands the
 * edited setting back as JSON. initIntentValue parses the content11 and subcontent11 extras into
 * printerSettingModelInfo and addPicList. initView builds the adapter from those objects, so that
 * parsing must already have happened. initDataList then fills the adapter with one row per
 * attribute. A row click writes that row's value onto the matching attributes. The Save text
 * returns both objects as RESULT_OK and finishes. The presenter callbacks are empty, so no data
 * moves through a presenter.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PrinterSettingContract;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.presenter.PrinterSettingPresenter;
import com.honeywell.wholesale.ui.adapter.PrinterSettingChoiceListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class PrinterSettingGoodsAttributeActivity extends WholesaleTitleBarActivity implements
        PrinterSettingContract.IPrinterSettingView {

    public RecyclerView mRecycleViewOrderList;
    private List<PrinterSettingChoiceListAdapter.ItemBean> mDataList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private PrinterSettingChoiceListAdapter mChoiceListAdapter;
    private int mPrinterType;
    private PrinterSettingPresenter presenter;
    public static final int GOODS_ATTRIBUTE = 19;
    private int mType;
    private PrinterSettingModelInfo printerSettingModelInfo;
    private int mPrinterPageType;
    private int mMode;
    private PrinterSettingModelInfo.AddPicList addPicList;

    @Override
    protected int getLayout() {
        return R.layout.activity_printer_setting_goods_attribute;
    }

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
        title.setText(R.string.ws_title_printer_setting_goods_attribute_title);
    }

    @Override
    protected void initRightText(TextView rightTv) {
        super.initRightText(rightTv);

        rightTv.setText(R.string.ws_save);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The result uses the same keys it was given, content11 and subcontent11. The
                // caller can therefore parse the result the same way it built the request.
                data.putExtra("content11", JsonUtil.toJson(printerSettingModelInfo));
                data.putExtra("subcontent11", JsonUtil.toJson(addPicList));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mPrinterType = getIntent().getIntExtra("printer_setting_type", 0);
        mPrinterPageType = getIntent().getIntExtra("printer_setting_page_type", 0);
        String contentStr = getIntent().getStringExtra("content11");
        printerSettingModelInfo = JsonUtil.fromJson(contentStr, PrinterSettingModelInfo.class);
        String addPicListStr = getIntent().getStringExtra("subcontent11");
        addPicList = JsonUtil.fromJson(addPicListStr, PrinterSettingModelInfo.AddPicList.class);

        // type111 defaults to 0 and is only forwarded to the adapter.
        mType = getIntent().getIntExtra("type111", 0);
    }

    @Override
    protected void initView() {
        super.initView();

        mRecycleViewOrderList = (RecyclerView) findViewById(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);

        mMode = 3;
        // The adapter is built with the still-empty mDataList. Later, initDataList swaps in the
        // real rows through refreshItemStatus.
        mChoiceListAdapter = new PrinterSettingChoiceListAdapter(this, mDataList, mMode, mType, mPrinterType, printerSettingModelInfo, addPicList);
        mRecycleViewOrderList.setAdapter(mChoiceListAdapter);

        mChoiceListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int component) {
                // This reads the adapter's own list, which holds the rows built from attrItems in
                // the same order. The position therefore points at the row that was clicked.
                PrinterSettingChoiceListAdapter.ItemBean itemBean = mChoiceListAdapter.getDataList().get(position);
                String key = itemBean.getKey();

                // copy the clicked item's value onto the attribute with the same key
                for (int i = 0; i < printerSettingModelInfo.attrItems.size(); i++) {
                    // The match ignores case and does not stop at the first hit. For example,
                    // clicking a row with key Color and value Red sets Red on attributes keyed
                    // color and COLOR alike.
                    if (key.equalsIgnoreCase(printerSettingModelInfo.attrItems.get(i).attrKeyName)) {
                        printerSettingModelInfo.attrItems.get(i).attrValueName = itemBean.value;
                    }
                }

                // This hands back the same object whose attrItems were just edited, so the adapter
                // can reflect the new value.
                mChoiceListAdapter.setPrinterSettingModelInfo(printerSettingModelInfo, null);
            }

            @Override
            public void onItemLongClick(View view, int position, int component) {

            }
        });

        // This runs after the adapter exists, because refreshItemStatus pushes rows into it.
        initDataList();
    }

    /**
     * Builds one row of view type 1003 per attribute, carrying its key and current value. A null
     * setting, or null or empty attrItems, gives an empty list and so an empty screen.
     */
    private void initDataList() {
        List<PrinterSettingChoiceListAdapter.ItemBean> dataList = new ArrayList<>();

        if (printerSettingModelInfo != null && printerSettingModelInfo.attrItems != null && printerSettingModelInfo.attrItems.size() > 0) {
            for (int i = 0; i < printerSettingModelInfo.attrItems.size(); i++) {
                dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1003,
                        printerSettingModelInfo.attrItems.get(i).attrKeyName, printerSettingModelInfo.attrItems.get(i).attrValueName));
            }
        }

        // The field is replaced, not appended to, so calling this again does not duplicate rows.
        mDataList = dataList;
        refreshItemStatus();
    }

    @Override
    public void savePrinterSettingSuccess() {

    }

    @Override
    public void updatePrinterSettingList(PrinterSettingModelInfo printerSettingModelInfo) {

    }

    private void refreshItemStatus() {
        if (null != mDataList) {
            // Replaces the adapter's data, then redraws every row, since the whole list may have
            // changed.
            mChoiceListAdapter.setDataList(mDataList);
            mChoiceListAdapter.notifyDataSetChanged();
        }
    }
}
