/*
 * Read-only warehouse detail screen. It reads the warehouse JSON from the "warehouse" extra and,
 * on each onResume, asks WarehousePresenter for the detail, which updateWarehouseDetail shows in
 * four fields and keeps in wareHouse. The edit button opens WarehouseAddActivity in type 2 mode
 * with that warehouse. When it returns, an edit result replaces warehouseString so the next
 * onResume reloads the edited data, and a delete result closes this screen too.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.WarehouseContract;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.WarehouseIdBean;
import com.honeywell.wholesale.presenter.WarehousePresenter;
import com.honeywell.wholesale.ui.adapter.WarehouseListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import java.util.List;

/** 仓库详情 **/
public class WarehouseDetailActivity extends WholesaleTitleBarActivity implements WarehouseContract.IWarehouseView {

    InputItem mInputItemWarehouseName, mInputItemWarehouseOwner, mInputItemAddress, mInputItemRemark;
    MultiPickResultView mPhotoPicker;

    long mWarehouseId;
    String mWarehouseName, mWarehouseOwner, mWarehouseAddress, mWarehouseRemarks;
    String warehouseString;
    WareHouse wareHouse;

    WarehousePresenter warehousePresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_warehouse_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mInputItemWarehouseName = ((InputItem) findView(R.id.il_warehouse_name));
        mInputItemWarehouseOwner = ((InputItem) findView(R.id.il_owner));
        mInputItemAddress = ((InputItem) findView(R.id.il_adderss));
        mInputItemRemark = ((InputItem) findView(R.id.il_remark));
        mPhotoPicker = (MultiPickResultView) findView(R.id.mprv_photo);

        warehousePresenter = new WarehousePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again after returning from the edit screen, so it picks up the
        // warehouseString that onActivityResult replaced.
        warehousePresenter.getWarehouseInfoDetail(warehouseString);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        warehouseString = getIntent().getStringExtra("warehouse");
        // Fixed at 2; it is passed to the edit screen as its type and also serves as the request
        // code and the expected result code.
        mType = 2;
    }

    @Override
    protected void initRightText(TextView tvRight) {
        super.initRightText(tvRight);
        tvRight.setText(R.string.ws_edit);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WarehouseDetailActivity.this, WarehouseAddActivity.class);
                // Sends the last loaded warehouse, so the edit form starts from the values shown
                // here.
                intent.putExtra("warehouse", JsonUtil.toJson(wareHouse));
                intent.putExtra("type111",mType);
                startActivityForResult(intent,mType);
            }
        });
    }

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
    }

    @Override
    public void updateWarehouseDetail(WareHouse result) {
        wareHouse = result;
        mInputItemWarehouseName.setValue(result.getWareHouseName());
        mInputItemWarehouseOwner.setValue(result.getOwnerName());
        mInputItemAddress.setValue(result.getWareHouseLocation());
        mInputItemRemark.setValue(result.getWareHouseRemarks());
    }

    @Override
    public void deleteWareHouseSuccess() {
    }

    @Override
    public void updateWarehouseSuccess(boolean flag) {
    }

    @Override
    public WareHouse getWarehouseBean() {
        return null;
    }

    @Override
    public void UpdateWarehouseDetailSuccess(WarehouseIdBean bean) {

    }

    @Override
    public void updateWarehouseList(List<WarehouseListAdapter.ItemBean> dbUserModelList) {

    }

    @Override
    public void updateDefaultWarehouse(long id, String name) {

    }

    @Override
    public WarehouseIdBean getWarehouseInfoBean() {
        return null;
    }

    @Override
    public WarehouseIdBean getWarehouseIdbean() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 comes from a successful edit and carries the new JSON under "content11";
        // RESULT_OK comes from a delete and closes this screen; any other code, such as a
        // cancelled edit, changes nothing.
        if(resultCode ==mType){
            warehouseString = data.getStringExtra("content11");
        }else if(resultCode==RESULT_OK){
            finish();
        }



    }
}
