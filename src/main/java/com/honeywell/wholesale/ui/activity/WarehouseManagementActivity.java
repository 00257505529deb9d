/*
 * Lists warehouses and edits the default warehouse, with a presenter that fetches data and calls
 * back into the view methods here. The list is requested on every resume and again after an update
 * succeeds. The default warehouse is requested once, from initView. The picker it fills sends
 * changes back to the presenter. Tapping a row opens the detail screen with that row's warehouse
 * serialized to JSON. The title bar's right text opens the add screen.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.WarehouseContract;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.WarehouseIdBean;
import com.honeywell.wholesale.presenter.WarehousePresenter;
import com.honeywell.wholesale.ui.adapter.WarehouseListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.TextImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库管理项目
 */

public class WarehouseManagementActivity extends WholesaleTitleBarActivity implements WarehouseContract.IWarehouseView {
    /**
     * Stacks warehouse rows vertically. Row taps are resolved against mDataList by position.
     */
    private RecyclerView mRecycleViewWarehouseList;
    private LinearLayoutManager mLayoutManager;
    protected WarehouseListAdapter mWarehouseListAdapter;

    /**
     * Picker for the default warehouse. It is configured only once the presenter reports the
     * current default through updateDefaultWarehouse.
     */
    SelectItem mSelectItemDefaultWarehouse;
    private WarehousePresenter mWarehousePresenter;

    /**
     * Request code given to the default-warehouse picker, so it can recognise its own result when
     * onActivityResult forwards results to it.
     */
    public final static int REQUEST_CODE_SELECT_DEFAULT_WAREHOUSE = 1005;

    /**
     * Starts as the list handed to the adapter's constructor. It is reassigned in
     * updateWarehouseList so that row positions keep indexing the data the adapter is showing.
     */
    protected List<WarehouseListAdapter.ItemBean> mDataList;
    TextImageItem mGroup;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground, so changes made on the
        // add or detail screens appear. This relies on the presenter already being created in
        // initView.
        mWarehousePresenter.getWarehouseList(getCurContext());
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before the listeners below and onResume call into it.
        mWarehousePresenter = new WarehousePresenter(this);

        mGroup = (TextImageItem) findView(R.id.l_group_management);


        mRecycleViewWarehouseList = (RecyclerView) findView(R.id.recycleview);
        mSelectItemDefaultWarehouse = (SelectItem)findView(R.id.il_select_default_warehouse);
        mSelectItemDefaultWarehouse.setOnValueChangedListener(new SelectItem.OnValueChangedListener() {
            @Override
            public void valueChanged(SelectItem.ItemBean[] itemBean) {
                // Any change made in the picker is passed straight to the presenter, which
                // persists it.
                mWarehousePresenter.setDefaultWarehouse(itemBean);
            }
        });
        mLayoutManager = new LinearLayoutManager(this.getApplicationContext());

        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewWarehouseList.setLayoutManager(mLayoutManager);
        mDataList = new ArrayList<WarehouseListAdapter.ItemBean>();
        mWarehouseListAdapter = new WarehouseListAdapter(getCurContext(), mDataList);
        mRecycleViewWarehouseList.setAdapter(mWarehouseListAdapter);
        mWarehouseListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // Only click type 2 opens the detail screen; other types are ignored.
                if (type == 2) {
                    Intent intent = new Intent(WarehouseManagementActivity.this, WarehouseDetailActivity.class);
                    // The detail screen receives the warehouse as a JSON string under the
                    // "warehouse" key and its title under "title11".
                    String warehouse = JsonUtil.toJson(mDataList.get(position).getWarehouseBean());
                    intent.putExtra("title11", getString(R.string.ws_warehouse_detail));
                    intent.putExtra("warehouse", warehouse);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int type) {
            }
        });

        // Asks for the current default warehouse so that the picker can be initialised.
        mWarehousePresenter.getDefaultWarehouse(getCurContext());

    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // mType is used both as the request code and as the "type111" extra when the add screen is
        // launched.
        mType = 1;
    }

    @Override
    protected void initTitle(TextView titleView) {
        super.initTitle(titleView);
        titleView.setText(R.string.ws_title_warehouse_management);
    }

    @Override
    public void updateWarehouseSuccess(boolean succeed) {
        // After a successful update, the list is fetched again rather than patched locally.
        mWarehousePresenter.getWarehouseList(getCurContext());
    }

    @Override
    public void deleteWareHouseSuccess() {

    }

    @Override
    protected void initRightText(TextView textView) {
        super.initRightText(textView);

        textView.setText(R.string.ws_add_warehouse);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WarehouseManagementActivity.this, WarehouseAddActivity.class);
                intent.putExtra("type111", mType);
                // Started for a result using mType (1), but onActivityResult only forwards results
                // to the picker.
                startActivityForResult(intent, mType);
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_warehouse_list;
    }

    @Override
    protected String getUMengEventId() {
        return "app_warehuse_mgr";
    }

    @Override
    public void updateDefaultWarehouse(long wmsWarehouseId, String wmsWarehouseName) {
        long[] valueIdArray = {wmsWarehouseId};
        // Re-initialises the picker each time, seeding it with the single current id as its
        // selected value.
        mSelectItemDefaultWarehouse.init(REQUEST_CODE_SELECT_DEFAULT_WAREHOUSE, 2, 109, valueIdArray, null);
        mSelectItemDefaultWarehouse.setValue(wmsWarehouseName);

    }

    @Override
    public void updateWarehouseList(List<WarehouseListAdapter.ItemBean> list) {
        mWarehouseListAdapter.setDataList(list);
        // Takes the adapter's list back, so that mDataList and the displayed rows stay the same
        // object after the replacement.
        mDataList = mWarehouseListAdapter.getDataList();
    }

    @Override
    public void updateWarehouseDetail(WareHouse warehouse) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result. The picker is expected to act only on
        // REQUEST_CODE_SELECT_DEFAULT_WAREHOUSE.
        mSelectItemDefaultWarehouse.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public WareHouse getWarehouseBean() {
        return null;
    }

    @Override
    public WarehouseIdBean getWarehouseIdbean() {
        return null;
    }

    @Override
    public void UpdateWarehouseDetailSuccess(WarehouseIdBean idBean) {

    }

    @Override
    public WarehouseIdBean getWarehouseInfoBean() {
        return null;
    }

}
