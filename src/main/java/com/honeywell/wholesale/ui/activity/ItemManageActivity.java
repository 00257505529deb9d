/*
 * Lists items for management in a RecyclerView and opens ChoiseAddActivity to add or edit them,
 * but only the category subtype (subType 1) is handled. initTitle, initRightIcon and initDataList
 * all branch on the subType read in initIntentValue, so any other subType leaves the title, the
 * add action and the list untouched. initView builds an empty list, the adapter and the presenter.
 * Each onResume asks the presenter for the category list, and the presenter answers through
 * updateItemManage, which swaps the adapter's data.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.ItemManageContract;
import com.honeywell.wholesale.presenter.ItemManagePresenter;
import com.honeywell.wholesale.ui.adapter.ItemListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemManageActivity extends WholesaleTitleBarActivity implements ItemManageContract.IItemManageView{

    private ItemManagePresenter presenter;
    private RecyclerView mRecycleViewList;
    private LinearLayoutManager mLayoutManager;
    protected ItemListAdapter mItemListAdapter;
    protected List<ItemListAdapter.ItemBean> mDataList;
    /**
     * Read from the "subType" extra, 0 when absent; only ITEM_TYPE_CATEGORY triggers any behaviour
     * in this class.
     */
    private int subType;
    public static final int ITEM_TYPE_CATEGORY = 1;

    @Override
    protected void initRightIcon(ImageView ivRightIcon) {
        super.initRightIcon(ivRightIcon);
        ivRightIcon.setImageResource(R.mipmap.ws_indicator_add);
        // The listener is attached for every subType but does nothing unless subType is
        // ITEM_TYPE_CATEGORY.
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subType == ITEM_TYPE_CATEGORY){
                    Intent intent = new Intent(ItemManageActivity.this,ChoiseAddActivity.class);
                    // Add mode sends the same "type111" value 104 as the edit path but no
                    // "subType" or "editable" extras. It uses startActivity, so no result comes
                    // back and the list refreshes through onResume instead.
                    intent.putExtra("type111",104);
                    intent.putExtra("title11",getString(R.string.ws_title_category_add));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // mType is inherited from the base activity; 0 when the "type111" extra is absent.
        mType = getIntent().getIntExtra("type111", 0);
        subType = getIntent().getIntExtra("subType", 0);
    }

    @Override
    protected void initTitle(TextView tvTitle) {
        super.initTitle(tvTitle);
        if (subType == ITEM_TYPE_CATEGORY){
            tvTitle.setText(R.string.ws_setting_category_manage);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mRecycleViewList = (RecyclerView) findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewList.setLayoutManager(mLayoutManager);
        // Starts empty, so the adapter shows nothing until updateItemManage delivers the first
        // list.
        mDataList = new ArrayList<ItemListAdapter.ItemBean>();
        mItemListAdapter = new ItemListAdapter(getCurContext(), mDataList);
        mRecycleViewList.setAdapter(mItemListAdapter);
        mItemListAdapter.setOnItemClickLitener (new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int itemTag) {
                // tag 2: the edit icon of an item was clicked
                if (itemTag == 2){
                    Intent intent = new Intent(ItemManageActivity.this,ChoiseAddActivity.class);
                    intent.putExtra("type111",104);
                    intent.putExtra("title11",getString(R.string.ws_title_category_edit));
                    intent.putExtra("subType",2);
                    // Sends the tapped row's object as JSON under "editable". position indexes
                    // mDataList, which updateItemManage keeps equal to the list given to the
                    // adapter, so the two stay aligned.
                    intent.putExtra("editable", JsonUtil.toJson(mDataList.get(position).getObject()));
                    // Request code 104, but onActivityResult only defers to the superclass, so the
                    // refreshed list after editing comes from onResume.
                    startActivityForResult(intent,104);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int itemTag) {

            }
        });
        // initDataList dereferences presenter, so it must be set before the first onResume.
        presenter = new ItemManagePresenter(getCurContext(),this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_item_manage;
    }


    @Override
    public boolean isRightText() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from ChoiseAddActivity after an add or
        // edit, so changes show without handling a result.
        initDataList();
    }

    private void initDataList() {
        if(subType == ITEM_TYPE_CATEGORY){
            presenter.getCategoryList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateItemManage(List<ItemListAdapter.ItemBean> goodsList) {
        // Replaces the field rather than filling the old list, so later clicks read positions from
        // the newly delivered list.
        mDataList = goodsList;
        mItemListAdapter.setDataList(mDataList);
        mItemListAdapter.notifyDataSetChanged();
    }
}
