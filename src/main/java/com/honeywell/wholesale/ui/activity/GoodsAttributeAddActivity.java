/*
 * Screen for creating a goods attribute name or renaming or deleting an existing one. The intent
 * extras "name", "id111" and "editable" set the mode. When editable is true, save goes to
 * presenter.updateAttrKey with the id; otherwise it goes to addAttrKey with only the name. The
 * delete confirmation reaches deleteAttrKey only when editable is true. The presenter then calls
 * success, which shows a toast and finishes the screen. Both the back arrow and system back ask
 * for confirmation before leaving.
 */
package com.honeywell.wholesale.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AttrKeyUpdateContract;
import com.honeywell.wholesale.entity.AttrKeyIdInfo;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.entity.AttrKeyNameInfo;
import com.honeywell.wholesale.presenter.AttrKeyUpdatePresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

public class GoodsAttributeAddActivity extends WholesaleTitleBarActivity implements AttrKeyUpdateContract.IAttrKeyUpdateView {

    /**
     * -1 means no attribute id came with the intent; initView uses it to hide the delete button.
     */
    long mAttributeId = -1;
    String mAttributeName = "";
    InputItem mInputItemAttributeName;
    Button mBtnDelete;
    // true when an existing attribute is edited, false when a new one is added
    boolean editable = false;

    /**
     * Created at the end of initView; the click handlers only read it when they fire.
     */
    AttrKeyUpdatePresenter presenter;

    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        textView.setText(R.string.ws_title_set_goods_attribute);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mAttributeName = getIntent().getStringExtra("name");
        // The key must be "id111", as GoodsAttributeManagementActivity puts it. When the extra is
        // missing, the default -1 marks add mode.
        mAttributeId = getIntent().getLongExtra("id111", -1);
        // Defaults to false, so opening the screen with no extras (the list's add button) saves
        // through addAttrKey.
        editable = getIntent().getBooleanExtra("editable",false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_attribute_add;
    }

    @Override
    protected void initLeftIcon(ImageView imageView) {
        imageView.setImageResource(R.mipmap.ws_indicator_arrow_left);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving drops unsaved input, so finish runs only from the dialog's close
                // callback; cancel keeps the screen.
                showConfirmDialog(R.string.ws_go_back_tip, new ConfirmDialog.OnCloseListener() {
                    @Override
                    public void onClosed() {
                        finish();
                    }

                    @Override
                    public void onCanceled() {

                    }
                });
            }
        });
    }

    @Override
    protected void initRightText(TextView tvRight) {
        super.initRightText(tvRight);
        tvRight.setText(R.string.ws_save);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap for which CommonUtil.isFastClick returns true does nothing.
                if (!CommonUtil.isFastClick()) {
                    // Rejects null, empty and whitespace-only names, e.g. "   " trims to "" and
                    // shows the toast. A valid name is sent untrimmed, so " Color " keeps its
                    // spaces.
                    if (TextUtils.isEmpty(mInputItemAttributeName.getValue())||TextUtils.isEmpty(mInputItemAttributeName.getValue().trim())) {
                        showToastShort(R.string.ws_input_goods_attribute_name);
                    } else {

                        // Edit mode sends the existing id together with the new name; add mode
                        // builds an AttrKeyNameInfo holding only the name.
                        if (editable) {
                            AttrKeyInfo attrKeyInfo = new AttrKeyInfo();
                            attrKeyInfo.attrId = mAttributeId;
                            attrKeyInfo.attrKeyName = mInputItemAttributeName.getValue();
                            presenter.updateAttrKey(attrKeyInfo);
                        }else{
                            AttrKeyNameInfo attrKeyNameInfo = new AttrKeyNameInfo();
                            attrKeyNameInfo.attrKeyName = mInputItemAttributeName.getValue();
                            presenter.addAttrKey(attrKeyNameInfo);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mInputItemAttributeName = (InputItem) findView(R.id.il_goods_attribute_name);
        mBtnDelete = (Button) findView(R.id.btn_bottom_delete);
        mInputItemAttributeName.setValue(mAttributeName);
        // Visible only when an id was passed in; in add mode the default -1 hides it.
        mBtnDelete.setVisibility(mAttributeId == -1 ? View.GONE : View.VISIBLE);
        mBtnDelete.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                showConfirmDialog(R.string.ws_goods_attribute_delete_tip, new ConfirmDialog.OnCloseListener() {
                    @Override
                    public void onClosed() {
                        //删除
                        if (editable) {
                            // Delete needs the attribute id, so it is sent only in edit mode;
                            // otherwise confirming the dialog does nothing.
                            AttrKeyIdInfo attrKeyIdInfo = new AttrKeyIdInfo();
                            attrKeyIdInfo.attrId = mAttributeId;
                            presenter.deleteAttrKey(attrKeyIdInfo);
                        }
                    }

                    @Override
                    public void onCanceled() {

                    }
                });
            }
        });

        presenter = new AttrKeyUpdatePresenter(this);

    }



    @Override
    protected String getUMengEventId() {
        return "Goods_Add_Atrribute";
    }

    @Override
    public void onBackPressed() {
        showConfirmDialog(R.string.ws_go_back_tip, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClosed() {
                // Calls the superclass handler directly, because calling this.onBackPressed would
                // open the dialog again.
                GoodsAttributeAddActivity.super.onBackPressed();
            }

            @Override
            public void onCanceled() {

            }
        });
    }

    @Override
    public void success(boolean bAdd) {
        ToastUtil.showShort(getCurContext(), R.string.ws_order_detail_operation_success);
        finish();
    }
}
