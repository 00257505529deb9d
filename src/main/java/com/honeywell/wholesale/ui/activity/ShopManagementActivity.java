/*
 * Shows the shops in a vertical RecyclerView and routes taps to a detail screen or an add screen.
 * initView wires the presenter, list and adapter, then asks for the first list, and updateShopList
 * swaps in new rows. Every return from a started screen asks the presenter for the list again,
 * whatever its request or result code, so edits and additions appear without extra bookkeeping.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.ShopContract;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.presenter.ShopPresenter;
import com.honeywell.wholesale.ui.adapter.ShopListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopManagementActivity extends WholesaleTitleBarActivity implements ShopContract.IShopView {

    private RecyclerView mRecycleView;
    private LinearLayoutManager mLayoutManager;

    protected ShopListAdapter mShopListAdapter;
    /**
     * Rows that the click handler indexes by position. updateShopList repoints this field to the
     * adapter's own list, so a tapped position matches the row on screen.
     */
    protected List<ShopListAdapter.ItemBean> mDataList;
    private ShopPresenter shopPresenter;

    @Override
    protected void initView() {

        super.initView();

        // Created first because the list request at the end of this method and onActivityResult
        // both depend on it.
        shopPresenter = new ShopPresenter(this);

        mRecycleView = (RecyclerView) findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);

        mDataList = new ArrayList<>();

        mShopListAdapter = new ShopListAdapter(getCurContext(), mDataList);

        //RecyclerView点击响应事件
        mShopListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int id) {

                Intent intent = new Intent(ShopManagementActivity.this, ShopDetailActivity.class);
                // The tapped row's ShopItem goes to the detail screen as JSON under the "shop"
                // key. The request code is 0, but onActivityResult treats it the same as request
                // 1.
                intent.putExtra("shop", JsonUtil.toJson(mDataList.get(position).getShopItem()));
                startActivityForResult(intent, 0);
            }

            @Override
            public void onItemLongClick(View view, int position, int id) {

            }
        });

        mRecycleView.setAdapter(mShopListAdapter);

        shopPresenter.getShopList();
    }

    @Override
    protected void initRightText(TextView rightText) {

        super.initRightText(rightText);

        rightText.setText(R.string.ws_title_shop_add);

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ShopManagementActivity.this, ShopAddActivity.class);
                // Request code 1. The result that comes back is never inspected; it only serves as
                // a cue to reload the list.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void initTitle(TextView title) {

        super.initTitle(title);

        title.setText(R.string.ws_title_shop_management);
    }

    @Override
    public void updateShopList(List<ShopListAdapter.ItemBean> DataList) {

        mShopListAdapter.setDataList(DataList);
        // Reading the list back from the adapter, instead of keeping the argument, makes mDataList
        // the same list the adapter draws, whatever setDataList does with its input.
        mDataList = mShopListAdapter.getDataList();
    }

    @Override
    public void updateShopDetail(ShopItem shopItem) {
        ;
    }

    @Override
    public ShopItem getShopItem() {
        return null;
    }

    @Override
    public void updateShopSuccess(boolean success) {
        // Any reported update closes this screen, whether success is true or false.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shopPresenter.getShopList();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected String getUMengEventId() {
        return "app_shop_mgr";
    }
}
