/*
 * Adds a new shop or edits an existing one, picked by the "type111" extra: 1 adds, and 2 edits the
 * shop given as the "shop" extra. In edit mode the presenter loads details into updateShopDetail,
 * which keeps a copy in shopItem and fills the inputs and photos. A delete button asks for
 * confirmation before deleting. Save checks the name and calls the presenter, getShopItem turns
 * the inputs into a ShopItem, and updateShopSuccess sets the result for the caller and closes.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.ShopContract;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.presenter.ShopPresenter;
import com.honeywell.wholesale.ui.adapter.ShopListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import java.util.ArrayList;
import java.util.List;

public class ShopAddActivity extends WholesaleTitleBarActivity implements ShopContract.IShopView {
    InputItem mInputItemShopName;
    InputItem mInputItemShopPhone;
    InputItem mInputItemShopAddress;
    MultiPickResultView mPhotoPicker;
    Button bottomDelete;
    String shopString;
    private ShopPresenter shopPresenter;
    ShopItem shopItem;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        shopString = getIntent().getStringExtra("shop");
        // Defaults to add mode (1) when the extra is missing; ShopDetailActivity passes 2.
        mType = getIntent().getIntExtra("type111", 1);

    }

    @Override
    protected void initView() {
        super.initView();
        mInputItemShopName = findView(R.id.il_shop_name);
        mInputItemShopPhone = findView(R.id.il_shop_phone);
        mInputItemShopAddress = findView(R.id.il_adderss);
        mPhotoPicker = findView(R.id.mprv_photo);
        bottomDelete = findView(R.id.btn_bottom_delete);

        // Sets the picker up with no starting photos; in edit mode showPics fills it once the
        // details arrive.
        mPhotoPicker.init(this, 1, null);
        long[] ids = {0};
        shopPresenter = new ShopPresenter(this);
        if (mType == 1) {
            bottomDelete.setVisibility(View.GONE);
        } else if (mType == 2) {
            shopPresenter.getShopInfoDetail(shopString);
            long shopId = PreferenceUtil.getUserBasicInfo(getCurContext()).getShopId();
            if (shopItem.getShopId() == shopId) {
                // The delete button is hidden for the shop whose id matches the user's stored shop
                // id and shown for any other shop.
                bottomDelete.setVisibility(View.GONE);
            } else {
                bottomDelete.setVisibility(View.VISIBLE);
            }

            bottomDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion runs only after the user confirms the dialog; cancelling does
                    // nothing.
                    if (shopItem != null) {
                        showConfirmDialog(R.string.ws_delete_shop_tip, new ConfirmDialog.OnCloseListener() {
                            @Override
                            public void onClosed() {
                                shopPresenter.deleteShopInfo();
                            }

                            @Override
                            public void onCanceled() {

                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        rightText.setText(R.string.ws_save);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name stops the save with a toast; phone and address may be empty.
                if (isEmpty(mInputItemShopName.getValue())) {
                    showToastShort(R.string.ws_shop_name_no_empty);
                    return;
                }
                if (mType == 1) {
                    ArrayList<String> curPhotos = mPhotoPicker.getPhotos();
                    shopPresenter.addShopInfoWithPic(getCurContext(), curPhotos);
                } else if (mType == 2) {
                    ArrayList<String> curPhotos = mPhotoPicker.getPhotos();
                    // Edit mode passes the photos loaded with the shop alongside the picker's
                    // current ones.
                    ArrayList<String> oldPhotos = (ArrayList<String>) shopItem.getPicHdSrc();
                    LogUtil.e("ssd test *** origin size : " + oldPhotos.size() + "; latest size :" + curPhotos);
                    shopPresenter.editShopInfoWithPic(getCurContext(), oldPhotos, curPhotos);
                }
            }
        });


    }

    @Override
    protected void initTitle(TextView titleText) {
        super.initTitle(titleText);
        // The title is Add or Edit followed by the shop word; any mode other than 1 reads as Edit.
        titleText.setText(getString((mType == 1) ? R.string.ws_add : R.string.ws_edit) + getString(R.string.ws_shop));


    }


    @Override
    protected int getLayout() {
        return R.layout.activity_shop_add;
    }

    @Override
    public void updateShopSuccess(boolean success) {
        if (!success) {
            // The caller sees RESULT_OK or RESULT_CANCELED, but the success toast and finish
            // happen either way. ShopDetailActivity closes itself on a cancelled result.
            setResult(Activity.RESULT_CANCELED);
        } else {
            setResult(Activity.RESULT_OK);
        }
        ToastUtil.showShort(getCurContext(), R.string.ws_shop_success);
        finish();
    }

    @Override
    public void updateShopList(List<ShopListAdapter.ItemBean> bean) {

    }

    @Override
    public void updateShopDetail(ShopItem bean) {
        // Stores bean.copy() rather than bean, so the setters in getShopItem act on that copy.
        shopItem = bean.copy();
        mInputItemShopName.setValue(bean.getShopName());
        mInputItemShopPhone.setValue(bean.getContactPhone().toString());
        mInputItemShopAddress.setValue(bean.getShopAddress().toString());
        mPhotoPicker.showPics(shopItem.getPicHdSrc());
    }

    @Override
    public ShopItem getShopItem() {
        // Add mode returns a new item built from the three inputs. Edit mode writes the inputs
        // into the loaded shopItem and returns it. Both stamp the company code from the stored
        // user info.
        if (mType == 1) {
            String name = mInputItemShopName.getValue();
            String phone = mInputItemShopPhone.getValue();
            String address = mInputItemShopAddress.getValue();
            ShopItem newItem = new ShopItem(name, phone, address);
            newItem.setCompanyAccount(PreferenceUtil.getUserBasicInfo(getCurContext()).getCompanyCode());
            return newItem;
        } else {
            shopItem.setShopName(mInputItemShopName.getValue());
            shopItem.setContactPhone(mInputItemShopPhone.getValue());
            shopItem.setShopAddress(mInputItemShopAddress.getValue());
            shopItem.setCompanyAccount(PreferenceUtil.getUserBasicInfo(getCurContext()).getCompanyCode());
            return shopItem;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is also forwarded to the photo picker.
        mPhotoPicker.onActivityResult(requestCode, resultCode, intent);
    }

}
