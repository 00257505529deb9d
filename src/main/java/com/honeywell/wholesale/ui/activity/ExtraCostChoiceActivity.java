/*
 * Shows a vertical list of the company's extra-cost types and lets the user enter an amount for
 * each one on a single SKU, then returns that SKU with its new cost list. The SKU arrives as JSON
 * under "content11". On each resume the rows are rebuilt from the company cost list held in
 * CommonCache, with amounts already stored on the SKU filled in, and are handed to the adapter.
 * Saving reads the adapter's rows back, keeps only amounts that parse and exceed 0.001, writes
 * them onto the SKU and returns it as JSON under the same key with RESULT_OK.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.ExtraCostResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.adapter.ExtraCostAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ExtraCostChoiceActivity extends WholesaleTitleBarActivity
{
    public static final int SALE_ORDER_HOT = 11;  //热敏
    public static final int SALE_ORDER_DUPLICATE_STANDARD = 12;
    public static final int SALE_ORDER_DUPLICATE = 13;
    public static final int SALE_ORDER_A4 = 14;   //A4


    /**
     * Rows currently shown. updateDatalist replaces this reference with a new list, so later data
     * reaches the adapter only through setDataList in refreshItemStatus.
     */
    private List<ExtraCostAdapter.ItemBean> mDataList = new ArrayList<>();

    private ExtraCostAdapter mExtraCostAdapter;
    private RecyclerView mChoiceRecyclerView;
    private LinearLayoutManager mLayoutManager;


    private int mPrinterType;
    private int mType;
    private int mMode;
    /**
     * These launch values are read from the intent once, in initIntentValue; of them, only
     * mSelectedKeys is consulted afterwards, when rows are marked.
     */
    private long mSelectedIds[];
    private String mSelectedKeys[];
    private long mDisabledIds[];
    private String mTitle;

    private int mSubType = 0;
    /**
     * SKU being edited. Its existing extra costs seed the row amounts, and on save its cost list
     * is overwritten and the SKU is sent back.
     */
    private SkuBean mSkubean;

    @Override
    protected int getLayout()
    {
        return R.layout.activity_extra_cost;
    }

    @Override
    protected void initLeftIcon(ImageView mLeftIcon)
    {
        super.initLeftIcon(mLeftIcon);
        mLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExtraCostChoiceActivity.this.finish();
            }
        });
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Missing int extras default to 0, except mode, which defaults to 1.
        mPrinterType    = getIntent().getIntExtra("printer_setting_type", 0);
        mType = getIntent().getIntExtra("type111", 0);
        mMode   = getIntent().getIntExtra("mode111", 1);
        mSelectedIds = getIntent().getLongArrayExtra("selected111");
        mSelectedKeys = getIntent().getStringArrayExtra("selected111");
        mDisabledIds = getIntent().getLongArrayExtra("Disabled111");
        mTitle = getIntent().getStringExtra("title11");
        mSubType = getIntent().getIntExtra("subType", 0);
        // The SKU is decoded from JSON, so the caller must pass it as a JSON string under
        // "content11".
        mSkubean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), SkuBean.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume keeps rows in step with the cache and the SKU. It needs the
        // adapter from initView, because refreshItemStatus calls into it.
        initDataList();
    }

    @Override
    protected void initView()
    {
        super.initView();

        mChoiceRecyclerView = (RecyclerView) findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChoiceRecyclerView.setLayoutManager(mLayoutManager);

        // The mode from the intent is overridden here, so the adapter is built with mode 3
        // whatever the caller passed.
        mMode = 3;

        mExtraCostAdapter = new ExtraCostAdapter(this, mDataList, mMode);

        mChoiceRecyclerView.setAdapter(mExtraCostAdapter);
        // Row clicks do nothing here; the amounts are read from the adapter's rows only when the
        // user saves.
        mExtraCostAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int id, int position) {
            }

            @Override
            public void onItemLongClick(View view, int id, int position) {

            }
        });
    }

    private void initDataList() {
        updateDatalist();
    }

    /**
     * Builds one row per company cost type and uses the SKU's stored amount as that row's value.
     */
    private void updateDatalist() {

        ArrayList<ExtraCostBean> selectExtraCostList = new ArrayList<>();
        if (mSkubean != null) {
            selectExtraCostList.addAll(mSkubean.getExtraCostBeanList());
        }

        ArrayList<ExtraCostResult> extraCostResults;
        // The cache list is iterated directly below, so it must not be null.
        extraCostResults = CommonCache.getInstance(getCurContext()).getCompanyExtraCostList();
        List<ExtraCostAdapter.ItemBean> extraCostItemList = new ArrayList<>();

        // For each cost type, the first SKU entry with the same id supplies the amount. For
        // example, type 7 with a SKU entry of id 7 and cost 12.5 yields the value "12.5"; no
        // match, or a cost of 0.001 or less, yields "".
        for (int i = 0; i < extraCostResults.size(); i++)  // 遍历所有flowType
        {
            double price = 0.0;
            for (int m = 0; m < selectExtraCostList.size(); m++) {
                if (extraCostResults.get(i).flowTypeId == selectExtraCostList.get(m).getId()) {
                    price = selectExtraCostList.get(m).getCost();
                    break;
                }
            }

            // The amount is turned into text by string concatenation, so 5 is shown as "5.0".
            ExtraCostAdapter.ItemBean itemBean = new ExtraCostAdapter.ItemBean(1008, extraCostResults.get(i).flowTypeId, extraCostResults.get(i).remark, price > 0.001 ? "" + price : "");
            extraCostItemList.add(itemBean);
        }
        mDataList = extraCostItemList;
        refreshItemStatus();
    }



    private void updatePrinert() {
        List<ExtraCostAdapter.ItemBean> mList = new ArrayList<ExtraCostAdapter.ItemBean>();
        mList.add(new ExtraCostAdapter.ItemBean(1008, 1L, "add"));
        mList.add(new ExtraCostAdapter.ItemBean(1008, 2L, "add1"));
        mList.add(new ExtraCostAdapter.ItemBean(1008, 3L, "add2"));
        mList.add(new ExtraCostAdapter.ItemBean(1008, 4L, "add3"));
        mList.add(new ExtraCostAdapter.ItemBean(1008, 5L, "add4"));
        mList.add(new ExtraCostAdapter.ItemBean(1008, 6L, "add5"));
        mDataList = mList;
        refreshItemStatus();
    }

    /**
     * Flags rows whose key equals any entry of mSelectedKeys as both selected and disabled, then
     * pushes the whole list to the adapter. When no keys were passed, the flagging is skipped.
     */
    private void refreshItemStatus()
    {
        if(mDataList != null)
        {
            int numItem = mDataList.size();
            for(int i = 0; i < numItem; i++)
            {
                ExtraCostAdapter.ItemBean item = mDataList.get(i);

                if(mSelectedKeys != null)
                {
                    int length = mSelectedKeys.length;
                    for(int id = 0; id < length; id ++)
                    {
                        if(mSelectedKeys[id].equals(item.getKey()))
                        {
                            item.setSelected(true);
                        }
                    }
                }

                if(mSelectedKeys != null)
                {
                    int length = mSelectedKeys.length;
                    for(int id = 0; id < length; id ++)
                    {
                        if(mSelectedKeys[id].equals(item.getKey()))
                        {
                            item.setDisabled(true);
                        }
                    }
                }
            }
            // The adapter takes the new list reference, and notifyDataSetChanged redraws every
            // row, because the list may differ entirely from the last one.
            mExtraCostAdapter.setDataList(mDataList);
            mExtraCostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Finishing without setResult leaves the result at RESULT_CANCELED, so no updated SKU is
     * returned.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

    /**
     * Returns the given rows, not a SKU, as JSON under "content11", marked with "result" set to
     * "success".
     */
    public void finishActivity(List<ExtraCostAdapter.ItemBean> mDataList)
    {
        Intent intent = new Intent();
        intent.putExtra("result", "success");
        intent.putExtra("content11", JsonUtil.toJson(mDataList));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initTitle(TextView mTitleView) {
        super.initTitle(mTitleView);
        mTitleView.setText(R.string.ws_extra_cost);
    }

    @Override
    protected void initRightText(TextView mRightText) {
        super.initRightText(mRightText);
        mRightText.setText(R.string.ws_save);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the adapter hands back an ArrayList.
                ArrayList<ExtraCostAdapter.ItemBean> items = (ArrayList<ExtraCostAdapter.ItemBean>) mExtraCostAdapter.getDataList();
                List<ExtraCostBean> extraCostBeanList = new ArrayList<ExtraCostBean>();
                for (int i = 0; i < items.size(); i++)
                {
                    // Rows left empty are skipped. Text that is not a number makes parseDouble
                    // throw, and that row is skipped inside the catch.
                    if (!items.get(i).getValue().equalsIgnoreCase(""))
                    {
                        try{
                            double price = Double.parseDouble(items.get(i).getValue());
                            // Values of 0.001 or less, negatives included, are dropped. For
                            // example, "0" and "0.0005" produce no entry.
                            if(price < 0.001) // 去掉为0的数据
                            {
                                continue;
                            }

                            ExtraCostBean extraCostBean = new ExtraCostBean(items.get(i).getId(), items.get(i).getKey(), price, "");
                            extraCostBeanList.add(extraCostBean);
                        }
                        catch(Exception exception)
                        {
                            exception.printStackTrace();
                        }
                    }
                }

                // The list is replaced, not merged, so a cost the user cleared is removed from the
                // SKU.
                mSkubean.setExtraCostBeanList(extraCostBeanList);

                Intent intent = new Intent();
                intent.putExtra("content11", JsonUtil.toJson(mSkubean));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
