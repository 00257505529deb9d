/*
 * Lists goods attribute names and opens GoodsAttributeAddActivity to add or edit them. initView
 * builds the RecyclerView over mDataList, which the adapter holds, and asks AttrKeyListPresenter
 * for the list. updateAttrKeyList refills mDataList in place. Pull-to-refresh and every return
 * from the editor with request code 1 fetch the list again. The add button is refused once eight
 * attributes are listed, and load-more is switched off with an empty callback.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AttrKeyListContract;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.presenter.AttrKeyListPresenter;
import com.honeywell.wholesale.ui.adapter.GoodsAttributeListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttributeManagementActivity extends WholesaleTitleBarActivity implements OnRefreshListener, OnLoadMoreListener, AttrKeyListContract.IAttrKeyListView {

    private GoodsAttributeListAdapter mGoodsAttributeListAdapter;
    private EmptyRecyclerView mGoodsAttributeListRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private AttrKeyListPresenter keyListPresenter;
    /**
     * Shared with the adapter built in initView, so it is changed in place with clear and add.
     * Reassigning it would leave the adapter showing the old list.
     */
    List<GoodsAttributeListAdapter.ItemBean> mDataList;

    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        textView.setText(R.string.ws_title_goods_attribute);
    }

    @Override
    protected void initRightText(TextView tvRight) {
        super.initRightText(tvRight);
        tvRight.setText(R.string.ws_add);
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Caps attributes at eight: with 8 or more rows from the last load, a toast
                // appears instead of the editor.
                if (mDataList.size() >= 8) {
                    ToastUtil.showShort(getCurContext(), R.string.ws_setting_manage_attr_max_length);
                } else {
                    Intent intent = new Intent(GoodsAttributeManagementActivity.this, GoodsAttributeAddActivity.class);
                    // No extras are passed, so the editor starts with id -1 and editable false,
                    // which is add mode.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    protected void initView() {
        mSwipeToLoadLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Only pull-to-refresh is used; onLoadMore below is empty.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        mGoodsAttributeListRecyclerView = (EmptyRecyclerView) findView(R.id.swipe_list);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDataList = new ArrayList<>();
        mGoodsAttributeListAdapter = new GoodsAttributeListAdapter(this, mDataList);
        mGoodsAttributeListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int p, int type) {
                // Only type 2 rows open the editor, and updateAttrKeyList builds every row with
                // type 2.
                if (type == 2) {
                    Intent intent = new Intent(GoodsAttributeManagementActivity.this,
                            GoodsAttributeAddActivity.class);
                    // The extras must use the keys the editor reads: "id111", "name" and
                    // "editable". With editable set to true, the editor updates and deletes.
                    intent.putExtra("id111", mDataList.get(p).getAttributeId());
                    intent.putExtra("name", mDataList.get(p).getAttributeName());
                    intent.putExtra("editable", true);
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onItemLongClick(View v, int p, int type) {

            }
        });
        mGoodsAttributeListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mGoodsAttributeListRecyclerView.setAdapter(mGoodsAttributeListAdapter);

        //empty view
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        // Set as the view the list uses when it has no rows.
        mGoodsAttributeListRecyclerView.setEmptyView(emptyView);


        keyListPresenter = new AttrKeyListPresenter(this);
        // First load; the result arrives through updateAttrKeyList.
        keyListPresenter.getAttrKeyList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh or load-more indicator when the screen leaves the foreground.
        retsetSwipeToLoadLayout();
    }
    @Override
    protected void retsetSwipeToLoadLayout() {
        // Each indicator is cleared only if it is active, so calling this while idle changes
        // nothing.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_attribute_list;
    }

    @Override
    protected String getUMengEventId() {
        return "app_goods_attribute";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever resultCode is, so backing out of the editor without saving also fetches
        // the list again.
        if (requestCode == 1)
            keyListPresenter.getAttrKeyList();
    }

    @Override
    public void onRefresh() {
        keyListPresenter.getAttrKeyList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void updateAttrKeyList(ArrayList<AttrKeyInfo> list) {
        // Cleared first so a reload replaces rows instead of appending them. The refresh indicator
        // is stopped even when the result is empty.
        mDataList.clear();
        retsetSwipeToLoadLayout();
        // For a null or empty result, the adapter is notified so the cleared list shows, and no
        // rows are added.
        if (list == null || list.size() == 0){
            mGoodsAttributeListAdapter.notifyDataSetChanged();
            return;
        }
        for (int i=0;i<list.size();i++){
            // Each AttrKeyInfo becomes a type 2 row carrying attrId and attrKeyName, e.g. attrId 5
            // named "Color" becomes ItemBean(2, 5, "Color").
            mDataList.add(new GoodsAttributeListAdapter.ItemBean(2,list.get(i).attrId,list.get(i).attrKeyName));
        }
        mGoodsAttributeListAdapter.notifyDataSetChanged();
    }

}
