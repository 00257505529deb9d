/*
 * Form for adding (type 1) or editing (type 2) a warehouse, chosen by the "type111" intent extra.
 * In edit mode the "warehouse" JSON is parsed into mWareHouse, a delete button is shown, and
 * WarehousePresenter is asked for the full detail, which updateWarehouseDetail writes into the
 * name, owner, address and remark fields. The save button checks the name and then calls the
 * presenter's add or edit; getWarehouseBean assembles the form into a WareHouse. On success the
 * screen closes with the warehouse JSON under "content11" and result code mType; after a delete it
 * closes with RESULT_OK.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.WarehouseContract;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.WarehouseIdBean;
import com.honeywell.wholesale.presenter.WarehousePresenter;
import com.honeywell.wholesale.ui.adapter.WarehouseListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import java.util.List;

/** 仓库添加 **/
public class WarehouseAddActivity extends WholesaleTitleBarActivity implements WarehouseContract.IWarehouseView {

    InputItem mInputItemWarehouseName, mInputItemWarehouseAddress, mInputItemWarehouseRemark;
    SelectItem mSelectItemWarehouseOwner;
    MultiPickResultView mPhotoPicker;
    /**
     * Request code handed to the owner selector's init.
     */
    public final static int REQUEST_CODE_SELECT_OWNER = 1004;
    protected long mWarehouseId = -1;
    Button bottomDelete;
    String warehouseString;
    WareHouse mWareHouse;
    WareHouse.WareHouseOwner wareHouseOwner;
    private WarehousePresenter warehousePresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_warehouse_add;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        warehouseString = getIntent().getStringExtra("warehouse");
        // A missing extra defaults to 1, so the screen opens in add mode; only type 2 parses the
        // warehouse JSON, and otherwise mWareHouse stays null.
        mType = getIntent().getIntExtra("type111",1);
        if(mType==2){
            mWareHouse = JsonUtil.fromJson(warehouseString, WareHouse.class);

        }

    }

    @Override
    protected void initView() {
        super.initView();
        mInputItemWarehouseName = ((InputItem) findView(R.id.il_warehouse_name));
        mInputItemWarehouseName.setFilter(Constants.PATTERN_COMPANY_NAME_CONTACT_NAME);
        mSelectItemWarehouseOwner = ((SelectItem) findView(R.id.il_warehouse_owner));
        mInputItemWarehouseAddress = ((InputItem) findView(R.id.il_adderss));
        mInputItemWarehouseRemark = ((InputItem) findView(R.id.il_remark));
        mPhotoPicker = (MultiPickResultView) findView(R.id.mprv_photo);
        bottomDelete = (Button) findView(R.id.btn_bottom_delete);
        mSelectItemWarehouseOwner.init(REQUEST_CODE_SELECT_OWNER, 1, 108, null, null);
        mSelectItemWarehouseOwner.getValueView().setGravity(Gravity.START|Gravity.CENTER);
        warehousePresenter = new WarehousePresenter(this);
        if (mType == 1) {
            //添加仓库
            bottomDelete.setVisibility(View.GONE);
        } else if (mType == 2) {
            //编辑仓库
            // 获取仓库详情
            warehousePresenter.getWarehouseInfoDetail(warehouseString);

            bottomDelete.setVisibility(View.VISIBLE);
            bottomDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete does nothing while no warehouse object exists; mWareHouse comes from
                    // the JSON extra and is replaced when the detail arrives.
                    if(mWareHouse==null){
                        return;
                    }
                    showConfirmDialog(R.string.ws_delete_warehouse_tip, new ConfirmDialog.OnCloseListener() {
                        @Override
                        public void onClosed() {
                            // Deletion runs only after the user confirms; cancelling does nothing.
                            warehousePresenter.deleteWarehouseInfo(getCurContext());
                        }

                        @Override
                        public void onCanceled() {
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
        // Type 1 gives "add" plus the warehouse title; any other type gives "edit" plus the
        // warehouse title.
        title.setText((mType == 1) ? getString(R.string.ws_add) + getString(R.string.ws_warehouse_title) : getString(R.string.ws_edit) + getString(R.string.ws_warehouse_title));

    }

    @Override
    protected void initRightText(TextView tvRight) {
        super.initRightText(tvRight);
        tvRight.setText(R.string.ws_save);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast and sends nothing; a type other than 1 or 2 also
                // sends nothing.
                if (isEmpty(mInputItemWarehouseName.getValue())) {
                    ToastUtil.showShort(getCurContext(), getCurContext().getResources().getString(R.string.ws_status_kong));
                } else if (mType == 1) {
                    //添加仓库
                    warehousePresenter.addWarehouseInfo();
                } else if (mType == 2) {
                    //编辑仓库
                    warehousePresenter.editWarehouseInfo();
                }
            }
        });
    }

    @Override
    public void updateWarehouseDetail(WareHouse result) {

        mWareHouse = result;
        mInputItemWarehouseName.setValue(result.getWareHouseName());

        // A warehouse with no owner gets id 0 in the selector, while the label still shows
        // getOwnerName.
        long[] selectedOwner = new long[]{result.getOwner() == null ? 0 : result.getOwner().employeeId};
        String[] selectedOwnerName = new String[]{result.getOwnerName()};
        mSelectItemWarehouseOwner.setSelectedValueIds(selectedOwner);
        mSelectItemWarehouseOwner.setSelectedValueName(selectedOwnerName);
        mSelectItemWarehouseOwner.setValue(selectedOwnerName[0]);

        mInputItemWarehouseAddress.setValue(result.getWareHouseLocation());
        mInputItemWarehouseRemark.setValue(result.getWareHouseRemarks());
    }

    @Override
    public void deleteWareHouseSuccess() {
        //删除成功
        ToastUtil.showShort(getCurContext(), getCurContext().getResources().getString(R.string.ws_delete_warehouse_success));
        Intent intent = new Intent();
        // WarehouseDetailActivity finishes when it receives RESULT_OK, so the deleted warehouse's
        // detail screen closes as well.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public WareHouse getWarehouseBean() {

        // In edit mode mWareHouse itself is reused and updated in place, so fields this form does
        // not set are kept; in add mode a new WareHouse is built.
        WareHouse wareHouse = null;
        if(mWareHouse==null){
            wareHouse = new WareHouse();
        }else{
            wareHouse = mWareHouse;
        }
        // The owner starts as id 0 with an empty name and takes the first selected id and name
        // only when the selector has a selection; e.g. ids {12} give owner id 12.
        wareHouseOwner = new WareHouse.WareHouseOwner(0,"");
        long[] ids = mSelectItemWarehouseOwner.getSelectedValueIds();
        String[] idsName = mSelectItemWarehouseOwner.getSelectedValueName();
        if(ids!=null&&ids.length>0){
            wareHouseOwner.setEmployeeId(ids[0]);
            wareHouseOwner.setEmployeeName(idsName[0]);
        }

        wareHouse.setWareHouseName(mInputItemWarehouseName.getValue());
        wareHouse.setOwner(wareHouseOwner);
        wareHouse.setWareHouseLocation(mInputItemWarehouseAddress.getValue());
        wareHouse.setWareHouseRemarks(mInputItemWarehouseRemark.getValue());
        return wareHouse;
    }

    @Override
    public void UpdateWarehouseDetailSuccess(WarehouseIdBean bean) {

    }

    @Override
    public void updateWarehouseSuccess(boolean flag) {
        String toastInfo;
        // true selects the add-success text and false the edit-success text.
        if(flag){
            toastInfo = getCurContext().getResources().getString(R.string.ws_warehouse_add_success);
        }else{
            toastInfo = getCurContext().getResources().getString(R.string.ws_warehouse_edit_success);
        }
        //成功操作
        ToastUtil.showShort(getCurContext(), toastInfo);
        Intent intent = new Intent();
        // The warehouse is rebuilt from the form and returned as JSON; the result code is mType,
        // which WarehouseDetailActivity compares with its own type 2.
        intent.putExtra("content11",JsonUtil.toJson(getWarehouseBean()));
        setResult(mType, intent);
        finish();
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
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the owner selector, whatever its request code.
        mSelectItemWarehouseOwner.onActivityResult(requestCode, resultCode, data);
    }

}
