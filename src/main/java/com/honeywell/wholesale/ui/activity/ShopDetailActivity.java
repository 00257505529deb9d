/*
 * Shows one shop read-only and opens ShopAddActivity to edit it. The "shop" extra goes to the
 * presenter, whose reply in updateShopDetail fills the fields and, when there is a first photo,
 * the picker. After a successful edit the presenter reloads the shop list, and updateShopList
 * finds this shop's fresh data in CommonCache by id. A cancelled edit closes this screen too.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.ShopContract;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.ShopPresenter;
import com.honeywell.wholesale.ui.adapter.ShopListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends WholesaleTitleBarActivity implements ShopContract.IShopView {
    InputItem mInputItemShopName;
    InputItem mInputItemShopPhone;
    InputItem mInputItemAddress;
    MultiPickResultView mPhotoPicker;
    ShopPresenter shopPresenter;
    ShopItem shopItem;
    String shopString;

    @Override
    protected void initView() {
        super.initView();
        mInputItemShopName=findView(R.id.il_shop_name);
        mInputItemShopPhone=findView(R.id.il_shop_phone);
        mInputItemAddress=findView(R.id.il_adderss);
        mPhotoPicker=findView(R.id.mprv_photo);

        shopPresenter=new ShopPresenter(this);
        shopPresenter.getShopInfoDetail(shopString);
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        rightText.setText(R.string.ws_edit);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopDetailActivity.this, ShopAddActivity.class);
                // Passes the current copy as JSON and mode 2, under request code 3, which
                // onActivityResult checks.
                intent.putExtra("shop", JsonUtil.toJson(shopItem));
                intent.putExtra("type111", mType);
                startActivityForResult(intent, 3);

            }
        });

    }

    @Override
    protected void initTitle(TextView titleText) {
        super.initTitle(titleText);
        titleText.setText(R.string.ws_title_shop_detai);
    }


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        shopString = getIntent().getStringExtra("shop");
        // Fixed to 2 so the edit screen opens in edit mode.
        mType = 2;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void updateShopSuccess(boolean success) {

    }

    @Override
    public void updateShopList(List<ShopListAdapter.ItemBean> bean) {
        // Ignores the adapter beans and rereads CommonCache instead. Nothing happens before a shop
        // with a positive id is loaded, or when no cached shop has the same id.
        if(shopItem!=null&&shopItem.getShopId()>0){
            ArrayList<ShopItem> shopItems= CommonCache.getInstance(getCurContext()).getCompanyShopList();
            if(shopItems.size()>0){
                for(int i=0;i<shopItems.size();i++){
                    if (shopItem.getShopId()==shopItems.get(i).getShopId()){
                        updateShopDetail(shopItems.get(i));
                        break;
                    }
                }

            }
        }
    }

    @Override
    public void updateShopDetail(ShopItem bean) {
        // Keeps a copy, which getShopItem returns and the edit button serialises.
        shopItem=bean.copy();
        mInputItemShopName.setValue(shopItem.getShopName());
        mInputItemShopPhone.setValue(shopItem.getContactPhone().toString());
        mInputItemAddress.setValue(shopItem.getShopAddress().toString());
        List<String> oldPic=shopItem.getPicHdSrc();
        // Shows the picker only when the first photo path is non-empty; otherwise its visibility
        // is left as it was.
        if(oldPic!=null&&oldPic.size()>0&&!isEmpty(oldPic.get(0))){
            mPhotoPicker.init(this,2, (ArrayList<String>) oldPic);
            mPhotoPicker.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public ShopItem getShopItem() {
        return shopItem;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 3 is the edit screen. OK reloads the list to refresh the shown data. CANCELED,
        // which Android also returns by default when the edit screen is left with back, closes
        // this screen.
        if(requestCode==3&&resultCode == Activity.RESULT_OK){
            shopPresenter.getShopList();
        }
        else if(requestCode==3&&resultCode == Activity.RESULT_CANCELED){
            finish();
        }


    }
}
