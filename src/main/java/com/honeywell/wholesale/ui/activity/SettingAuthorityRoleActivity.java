/*
 * Lists the roles and lets the user open, add, rename or delete one. initView asks the presenter
 * for the roles, and updateSettingAuthorityRoleQuery turns each RoleItem into an adapter ItemBean
 * that replaces the shown list. Tapping a row opens SettingAuthorityActivity for that role. A long
 * press opens a bottom menu for delete or rename, and the add icon opens a name dialog. Every add,
 * rename or delete callback queries the list again whether or not it succeeded. Leaving through
 * the back icon or the back key returns the adapter's selected items as JSON.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SettingAuthorityContract;
import com.honeywell.wholesale.entity.PrivGetResult;
import com.honeywell.wholesale.entity.RoleItem;
import com.honeywell.wholesale.presenter.SettingAuthorityPresenter;
import com.honeywell.wholesale.ui.adapter.SettingAuthorityAdapter;
import com.honeywell.wholesale.ui.adapter.SettingAuthorityAdapter.ItemBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.dialog.BottomMenuDialog;
import com.honeywell.wholesale.ui.widgets.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingAuthorityRoleActivity extends WholesaleTitleBarActivity implements SettingAuthorityContract.ISettingAuthorityView {

    private RecyclerView mChoiceRecyclerView;
    private SettingAuthorityAdapter mChoiceListAdapter;
    /**
     * The query callback replaces this list instead of changing it in place, and refreshItemStatus
     * hands the new list to the adapter. The click handlers index into this field by row position,
     * so the field and the adapter must always hold the same list.
     */
    private List<ItemBean> mDataList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private int mPrinterType;
    private int mMode;
    private SettingAuthorityPresenter presenter;
    BottomMenuDialog mBottomMenuDialog;
    /**
     * Row of the last long press. The bottom menu is built once and reused, so its handler reads
     * the row from this field instead of capturing it.
     */
    int mPosition=0;
    @Override
    protected void initLeftIcon(ImageView leftIcon) {
        super.initLeftIcon(leftIcon);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity(mChoiceListAdapter.getSelectedItems());
            }
        });
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Both integer extras default to 0 when the intent does not carry them.
        mPrinterType = getIntent().getIntExtra("printer_setting_type", 0);
        mType = getIntent().getIntExtra("type111", 0);
        mTitle = getIntent().getStringExtra("title11");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        super.initView();

        mChoiceRecyclerView = (RecyclerView) findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChoiceRecyclerView.setLayoutManager(mLayoutManager);
        // The mode 3 and mPrinterType are passed unchanged to the adapter constructor.
        mMode = 3;

        mChoiceListAdapter = new SettingAuthorityAdapter(this, mDataList, mMode, mPrinterType);
        mChoiceRecyclerView.setAdapter(mChoiceListAdapter);
        mChoiceListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // Only role_id and role_name are sent, the extras the privilege screen uses for
                // its load request and its title.
                ItemBean item=mDataList.get(position);
                Intent intent=new Intent(SettingAuthorityRoleActivity.this,SettingAuthorityActivity.class);
                intent.putExtra("role_id",item.id);
                intent.putExtra("role_name",item.getKey());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position, int id) {
                    showBottomMenuDialog(position);
            }
        });

        // The list stays empty until the presenter reports back through
        // updateSettingAuthorityRoleQuery.
        initDataList();
    }

    private void initDataList() {
        presenter=new SettingAuthorityPresenter(this);
        presenter.getSettingAuthorityRoleQuery();
    }

    private void refreshItemStatus() {
        mChoiceListAdapter.setDataList(mDataList);
        mChoiceListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishActivity(mChoiceListAdapter.getSelectedItems());
    }

    public void finishActivity(List<ItemBean> mSelectedItems) {
        Intent intent = new Intent();
        intent.putExtra("result", "success");
        // The result always has RESULT_OK and the fixed "success" marker, even when nothing is
        // selected; in that case the content is the JSON of an empty list.
        intent.putExtra("content11", JsonUtil.toJson(mSelectedItems));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateSettingAuthorityList(ArrayList<PrivGetResult> result) {

    }

    @Override
    protected void initTitle(TextView mTitle){
        super.initTitle(mTitle);
        mTitle.setText(R.string.ws_setting_authority_manage);
    }

    @Override
    protected void initRightIcon(ImageView rightIcon) {
        super.initRightIcon(rightIcon);
        rightIcon.setImageResource(R.mipmap.ws_indicator_add);
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
    }

    @Override
    protected boolean isRightText() {
        return false;
    }

    @Override
    public void saveSettingAuthoritySuccess() {
        ToastUtil.showShort(getCurContext(),getString(R.string.ws_status_save_success));
        finish();
    }

    @Override
    public void updateSettingAuthorityRoleQuery(ArrayList<RoleItem> result) {
        // A null or empty result leaves the current list and its display unchanged.
        if (result!=null&&result.size()>0){
            List<ItemBean> itemBeanList=new ArrayList<>();
            for (int i=0;i<result.size();i++){
                // Each row gets the role id as its id, the role name as its key and the role's
                // delete flag as its value; the constant 1002 and the final false are the same for
                // every row.
                itemBeanList.add(new ItemBean(1002,result.get(i).roleId, result.get(i).roleName,result.get(i).delete,false));
            }
             mDataList=itemBeanList;
             refreshItemStatus();
        }
    }

    @Override
    public void addRoleFeedback(boolean isSuccess) {
        // The toast appears only on success, but the list is queried again either way so it
        // reflects the outcome of the attempt.
        if (isSuccess){
            ToastUtil.showShort(getCurContext(),R.string.ws_priv_role_add_success);
        }
        presenter.getSettingAuthorityRoleQuery();
    }

    @Override
    public void updateRoleNameFeedback(boolean isSuccess) {
        if (isSuccess){
            ToastUtil.showShort(getCurContext(),R.string.ws_priv_role_update_success);
        }
        presenter.getSettingAuthorityRoleQuery();
    }

    @Override
    public void deleteRoleFeddback(boolean isSuccess) {
        if (isSuccess){
            ToastUtil.showShort(getCurContext(),R.string.ws_priv_role_delete_success);
        }
        presenter.getSettingAuthorityRoleQuery();
    }

    private void showAddDialog(){
        final EditText editText=new EditText(this);
        // Limits input to 50 characters while typing, so a name can never be longer than that.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("请输入角色名").setView(editText);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only a zero-length name is rejected; a name made only of spaces passes this
                // check.
                if (isNameNull(editText.getText().toString())){
                    ToastUtil.showShort(getCurContext(),R.string.ws_setting_authority_name_null);
                }else {
                    dialog.dismiss();
                    // The entered text is passed as both arguments to addRole.
                    presenter.addRole(editText.getText().toString(),editText.getText().toString());
                }
            }
        }).show();
    }
   private void showRenameDialog(int position){
       // The item is captured when the dialog opens, so a rename targets that role even if the
       // list reloads before the user confirms.
       final ItemBean item=mDataList.get(position);
       final EditText editText=new EditText(this);
       editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
       editText.setText(mDataList.get(position).getKey());
       editText.selectAll();
       AlertDialog.Builder builder=new AlertDialog.Builder(this);
       builder.setTitle("重新给角色命名").setView(editText);
       builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               // The new text is used for both the name and the description, and the delete flag
               // is carried over from the row's value.
               RoleItem roleItem = new RoleItem();
               roleItem.roleId=item.id;
               roleItem.roleName=editText.getText().toString();
               roleItem.roleDesc =editText.getText().toString();
               roleItem.delete=item.isValue();
               if (isNameNull(editText.getText().toString())){
                   ToastUtil.showShort(getCurContext(),R.string.ws_setting_authority_name_null);
               }else {
                   dialog.dismiss();
                   presenter.updateRoleName(roleItem);
               }
           }
       }).show();
   }
    /**
     * Records the row first so that the shared menu, whether newly built or reused, acts on the
     * row that was just pressed.
     */
    public void showBottomMenuDialog(int position) {
        mPosition=position;
        if (mBottomMenuDialog == null)
            initBottomMenuDialog();
        mBottomMenuDialog.show();
    }

    /**
     * Runs only on the first long press, so the menu entries reflect the permission as it was then
     * and do not change while this activity lives.
     */
    private void initBottomMenuDialog() {
        final List<BottomMenuDialog.ItemBean> dataList = new ArrayList<>();
        // Both entries need the permission-setting right, the one that opens this screen. Without
        // it the menu is empty.
        if(PermissionControlUtil.isPermissionSettingPermissionOwned(getApplicationContext())){
            dataList.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_setting_delete_role), null));
        }
        if(PermissionControlUtil.isPermissionSettingPermissionOwned(getApplicationContext())){
            dataList.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_setting_rename_role), null));
        }
        mBottomMenuDialog= new BottomMenuDialog(this, dataList, new BottomMenuDialog.OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                dismissBottomMenuDialog();
                // Matches the tapped entry by its text, ignoring case, rather than by index,
                // because either entry may be missing from the menu.
                if(getString(R.string.ws_setting_delete_role).equalsIgnoreCase(dataList.get(position).mText)){
                    RoleItem roleItem = new RoleItem();
                    ItemBean item = mDataList.get(mPosition);
                    roleItem.roleId=item.id;
                    roleItem.roleName=item.getKey();
                    roleItem.roleDesc =item.getKey();
                    // The RoleItem handed to deleteRole always has its delete flag set to true.
                    roleItem.delete=true;
                    showDeleteDialog(roleItem);
                }else if(getString(R.string.ws_setting_rename_role).equalsIgnoreCase(dataList.get(position).mText)){
                    showRenameDialog(mPosition);
                }
            }
        });
        // Tapping outside the menu or pressing back closes it without acting.
        mBottomMenuDialog.setCanceledOnTouchOutside(true);
        mBottomMenuDialog.setCancelable(true);
    }

    public void dismissBottomMenuDialog() {
        if (mBottomMenuDialog != null && mBottomMenuDialog.isShowing()) {
            mBottomMenuDialog.dismiss();
        }
    }
    /**
     * Offers the same two actions as a plain list dialog: index 0 confirms a delete and index 1
     * renames, using the position captured through the final parameter.
     */
    private void showMenuListDialog(final int position){
        final ItemBean item=mDataList.get(position);
        final String[] items = {"删除角色","重新给角色命名"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                switch (which){
                    case 0:
                        RoleItem roleItem = new RoleItem();
                        roleItem.roleId=item.id;
                        roleItem.roleName=item.getKey();
                        roleItem.roleDesc =item.getKey();
                        roleItem.delete=true;
                        showDeleteDialog(roleItem);
                        break;
                    case 1:
                        showRenameDialog(position);
                }

            }
        });
        builder.show();
    }
    /**
     * Only the confirm button calls deleteRole; the list is refreshed afterwards in
     * deleteRoleFeddback.
     */
    private void showDeleteDialog(final RoleItem item){
    DialogUtil.showNoticeDialog(this,"删除提示","是否删除角色？","确定","取消", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            presenter.deleteRole(item);
        }
    }, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    });
    }
    /**
     * Returns true only for an empty string; both callers pass EditText content converted with
     * toString.
     */
    private boolean isNameNull(String text){
        if (text.length()==0){
            return true;
        }
        return false;
    }
    private boolean isNameMax(String text){
        if (text.length()>50){
            return true;
        }
        return false;
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_printer_setting_choice;
    }
}
