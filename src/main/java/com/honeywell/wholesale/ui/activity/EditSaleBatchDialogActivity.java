/*
 * Presents a dialog for editing the sale quantity and price of a single SKU of a goods item, with
 * a batch label and a gift flag. initIntentValue must run before initView, because it decodes the
 * goods item from JSON and caches its first SKU and default batch, which initView reads
 * throughout. initView wires the views and builds a tabbed ViewPager from that SKU. The selected
 * tab index is tracked in mActualSaleUnitPosition, which also drives the inventory text.
 * Confirming copies the selected tab's edited unit data back into the cached SKU and returns the
 * re-serialized item with a type of edit or delete; the delete button returns delete directly.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.lib.widgets.slidetablayout.SlidingTabLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.fragment.EditSkuTabViewPagerAdapter2;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;

import java.util.List;

/**
 * 编辑批号售价数量
 */
public class EditSaleBatchDialogActivity extends WholesaleBaseDialogActivity {

    /**
     * Read from the "type111" extra, defaulting to 0; type 0 shows the gift checkbox and type 3
     * hides the inventory line.
     */
    int mOrderType;
    TextView mGoodsSkuName;
    PartColorTextView mInventory;
    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    EditSkuTabViewPagerAdapter2 mEditSkuTabViewPagerAdapter;
    Button mDelete;
    Button mSure;
    SkuBean mSkuBean;
    GoodsSelectorItemBean mGoodsSelectorItemBean;
    /**
     * Stays -1 until initView loads it from the SKU; after that, page selection updates it, and it
     * indexes both the fragment array and the unit lists on confirm.
     */
    int mActualSaleUnitPosition = -1;
    /**
     * Echoed back unchanged in every result so the caller can find the row it opened; -1 when the
     * extra is absent.
     */
    int mPosition = -1;
    View mUnitTabLayout;
    CheckBox mCbGift;
    BatchBean mBatchBean;
    PartColorTextView mTvBatchName;
    String mGoodsName = "";

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // The goods item arrives as JSON under "content11" and is sent back under the same key.
        mGoodsSelectorItemBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), GoodsSelectorItemBean.class);
        mPosition = getIntent().getIntExtra("position", -1);
        //默认bach
        mBatchBean=mGoodsSelectorItemBean.getDefaultBatchBean();
        mGoodsName = mGoodsSelectorItemBean.getName();
        // Only the first SKU is edited here, so the item's SKU list must not be empty.
        mSkuBean = mGoodsSelectorItemBean.getSkuBeanList().get(0);
        mOrderType=getIntent().getIntExtra("type111",0);
    }

    @Override
    public void initView() {
        mGoodsSkuName = (TextView) findView(R.id.tv_goods_sku_name);
        mInventory = (PartColorTextView) findView(R.id.tv_inventory);
        mSlidingTabLayout = (SlidingTabLayout) findView(R.id.sliding_tabs);
        mViewPager = (ViewPager) findView(R.id.viewpager);
        mDelete = (Button) findView(R.id.btn_delete);
        mSure = (Button) findView(R.id.btn_sure);
        mUnitTabLayout = findView(R.id.ll_unit_tab);
        mCbGift = (CheckBox) findView(R.id.cb_gift);
        mTvBatchName = (PartColorTextView) findView(R.id.tv_batch_name);

        // The text button just forwards to mSure, so both controls share one confirm path.
        findView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSure.performClick();
            }
        });

        // The checkbox starts from the batch's gift state; the listener below does nothing, and
        // the box is only read when confirming.
        mCbGift.setChecked(mBatchBean.isGift());
        mCbGift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // The batch line appears only when the SKU asks for a batch selector, with the batch name
        // coloured differently from its label.
        if(mSkuBean.isShowBatchSelector()){
            mTvBatchName.setVisibility(View.VISIBLE);
            String name=getString(R.string.ws_batch_number_colon)+" "+mBatchBean.getName();
            CommonUtil.updatePartColorTextView(mTvBatchName,name,mBatchBean.getName(),R.color.ws_dark_grey,R.color.ws_base_skin_color);
        }else{
            mTvBatchName.setVisibility(View.GONE);
        }
        // The gift option is offered only for order type 0.
        mCbGift.setVisibility(mOrderType==0?View.VISIBLE:View.GONE);

        mSure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ViewUtil.hideKeyboard(EditSaleBatchDialogActivity.this);
                LogUtil.e("alinmi","mActualSaleUnitPosition = " + mActualSaleUnitPosition);
                // If the adapter has no fragments, or the selected index is past the end of its
                // array, the click does nothing: no result is set and the dialog stays open.
                if (mEditSkuTabViewPagerAdapter.getEditSkuPriceQuantityFragmentList() == null
                        || mEditSkuTabViewPagerAdapter.getEditSkuPriceQuantityFragmentList().length == 0
                        || (mEditSkuTabViewPagerAdapter.getEditSkuPriceQuantityFragmentList().length <= mActualSaleUnitPosition))
                {
                    //不做检查
                } else {
                    // The fragment for the selected tab holds the SKU as the user edited it; it is
                    // compared against the cached mSkuBean.
                    SkuBean skuBean = mEditSkuTabViewPagerAdapter.getEditSkuPriceQuantityFragmentList()[mActualSaleUnitPosition].getSkuData();

                    LogUtil.e("alinmi","skuBean = " + skuBean);
                    // Values are copied back only when both SKUs have non-null warehouse lists of
                    // equal size.
                    if (mSkuBean.getWarehouseBeanList() != null && skuBean.getWarehouseBeanList() != null
                            && mSkuBean.getWarehouseBeanList().size() == skuBean.getWarehouseBeanList().size()) {
                        int wareHouseSize = mSkuBean.getWarehouseBeanList().size();
                        for (int warehouseIndex = 0; warehouseIndex < wareHouseSize; warehouseIndex++) {
                            List<UnitBean> unitList = mSkuBean.getDefaultBatchBean().getUnitList();
                            List<UnitBean> unitList2 = skuBean.getDefaultBatchBean().getUnitList();
                            // The default batch unit lists must match in size and contain the
                            // selected index, or nothing is copied.
                            if (unitList != null && unitList2 != null && unitList.size() == unitList2.size()
                                    && unitList.size() > mActualSaleUnitPosition) {
                                //先更新price
                                int unitListSize = unitList.size();
                                for (int index = 0; index < unitListSize; index++) {
                                    UnitBean originUnitBean = unitList.get(index);
                                    UnitBean compareUnitBean = unitList2.get(index);
                                    // With three units and index 1 selected, unit 1 becomes the
                                    // sale unit with the edited quantity and price, and the master
                                    // unit takes the edited master values. Units 0 and 2 get
                                    // quantity 0 and the fragment's list sale price.
                                    if (index == mActualSaleUnitPosition) {
                                        originUnitBean.setActualSaleUnit(true);
                                        originUnitBean.setActualQuantity(compareUnitBean.getActualQuantity());
                                        originUnitBean.setActualSalePrice(compareUnitBean.getActualSalePrice());
                                        //up master
                                        mSkuBean.getMasterUnit().setActualQuantity(skuBean.getMasterUnit().getActualQuantity());
                                        mSkuBean.getMasterUnit().setActualSalePrice(skuBean.getMasterUnit().getActualSalePrice());
                                    } else {
                                        originUnitBean.setActualSaleUnit(false);
                                        originUnitBean.setActualQuantity(0);
                                        originUnitBean.setActualSalePrice(compareUnitBean.getSalePrice());
                                    }
                                }
                            }
                        }
                    }

                    //处理批号的逻辑
                    mBatchBean.setGift(mCbGift.isChecked());

                    // Builds the result from the whole goods item, so the caller receives the
                    // changes made to its SKU units.
                    Intent intent = new Intent();
                    intent.putExtra("result", "success");
                    intent.putExtra("position", mPosition);
                    intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));

                    // When the total actual sale quantity for this order type comes out as 0, for
                    // example because the user entered 0, the row is reported as deleted rather
                    // than edited.
                    if (OrderUtil.getSkuTotalActualSaleUnitQuantity(mSkuBean, mOrderType) == 0) {
                        intent.putExtra("type", "delete");
                    } else {
                        intent.putExtra("type", "edit");
                    }
                    finishWithResult(intent);
                }
            }
        });

        // Delete skips all edit copying and always reports type "delete" with the item as it was
        // received.
        mDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ViewUtil.hideKeyboard(EditSaleBatchDialogActivity.this);
                Intent intent = new Intent();
                intent.putExtra("result", "success");
                intent.putExtra("position", mPosition);
                intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));
                intent.putExtra("type", "delete");
                finishWithResult(intent);
            }
        });

        mGoodsSkuName.setText(mGoodsSelectorItemBean.getName() + " " + mSkuBean.getName());
        //商品跳转到详情页面
        mGoodsSkuName.setOnClickListener(new OnClickEvent() {
            public void singleClick(View v) {
                Intent intent = new Intent(EditSaleBatchDialogActivity.this, GoodsDetailActivity.class);
                intent.putExtra("id111", mGoodsSelectorItemBean.getId());
                intent.putExtra("editable", false);
                intent.putExtra("show_inventory_detail_info", false);
                startActivity(intent);
            }
        });
        // The SKU's current sale unit position chooses both the first inventory text and, after
        // the adapter is attached, the initial tab.
        mActualSaleUnitPosition = mSkuBean.getActualSaleUnitPosition(true);
        refreshInventory(mActualSaleUnitPosition);

        // mType is inherited from the base dialog activity and is separate from mOrderType.
        mEditSkuTabViewPagerAdapter = new EditSkuTabViewPagerAdapter2(
                getSupportFragmentManager(), this, mType,mSkuBean);
        // Keeps up to four pages on each side of the current one alive, so their fragments stay
        // available while the user switches units.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mEditSkuTabViewPagerAdapter);
        mSlidingTabLayout = (SlidingTabLayout) findView(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        //tab中的文字的颜色
        mSlidingTabLayout.setTabTextColor(R.color.ws_text_tabbar);
        //tab中的文字的大小
        mSlidingTabLayout.setTabTextSize(15f);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(EditSaleBatchDialogActivity.this, R.color.ws_base_skin_color);
            }

        });
        // Set after the adapter and tab layout are attached, so the tab strip opens on the stored
        // sale unit.
        mViewPager.setCurrentItem(mActualSaleUnitPosition);
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Changing tabs changes which unit is treated as the sale unit on confirm and which
            // unit is used for the inventory conversion.
            @Override
            public void onPageSelected(int position) {
                LogUtil.e("alinmi","onPageSelected position = " + position);
                mActualSaleUnitPosition = position;
                refreshInventory(mActualSaleUnitPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A single-unit SKU hides the unit tab strip, leaving the pager on its initial item.
        if(!mSkuBean.isMultiUnit()){
            mUnitTabLayout.setVisibility(View.GONE);
        }

        if (mOrderType == 3) {
            //库存
            mInventory.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the total stock in the master unit. When the unit at the given tab is a non-master
     * unit with a fixed conversion and both conversion quantities are positive, it appends the
     * converted total in parentheses. Only the quantity part is highlighted.
     */
    private void refreshInventory(int postion){
        UnitBean unitBean = mSkuBean.getUnitFromPositon(postion,true);
        StringBuilder stringBuilder = new StringBuilder();
        double total = mSkuBean.getTotalStockQuantity();
        stringBuilder.append(DecimalFormatUtil.formatFloatNumber(total));
        stringBuilder.append(mSkuBean.getMasterUnitName());
        if (unitBean != null && !unitBean.isMasterUnit() && unitBean.isHasFixedConversion() && unitBean.getConversionMasterQuantity() > 0
                && unitBean.getConversionAssistantQuantity() > 0) {//辅助单位
            stringBuilder.append(" (");
            //计算出辅助单位的值
            double assistUnitTotal = total * unitBean.getConversionAssistantQuantity() / unitBean.getConversionMasterQuantity();
            stringBuilder.append(DecimalFormatUtil.formatFloatNumber(assistUnitTotal));
            stringBuilder.append(unitBean.getName());
            stringBuilder.append(")");
        }
        String name=getString(R.string.ws_inventory_colon)+" "+stringBuilder.toString();
        LogUtil.e("alinmi","part = " + stringBuilder.toString());
        CommonUtil.updatePartColorTextView(mInventory,name,stringBuilder.toString(),R.color.ws_dark_grey,R.color.ws_base_skin_color);
    }

    @Override
    protected void onEmptyViewClicked() {
        super.onEmptyViewClicked();
        ViewUtil.hideKeyboard(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_sale_batch;
    }
}
