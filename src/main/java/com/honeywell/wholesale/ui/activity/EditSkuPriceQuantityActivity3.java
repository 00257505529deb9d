/*
 * Dialog-style screen that edits the price and quantity of one SKU on an order line, one unit per
 * page. It relies on initIntentValue having run before initView, because initView reads the parsed
 * item and SKU. The parsed order item feeds a ViewPager with one fragment per unit and a sliding
 * tab strip. Page changes track the selected unit and refresh the stock text. On confirm, the
 * selected page's edited values are merged back into the item's SKU for each warehouse, and the
 * item is returned as JSON tagged "edit" or "delete". The delete button returns it tagged "delete"
 * with no merge.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.lib.widgets.slidetablayout.SlidingTabLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.fragment.EditSkuTabViewPagerAdapter;
import com.honeywell.wholesale.ui.util.IntentUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

/**
 * 编辑sku的金额数量
 * */
public class EditSkuPriceQuantityActivity3 extends WholesaleBaseDialogActivity {
    TextView mGoodsSkuName;
    TextView mInventory;
    SlidingTabLayout mSlidingTabLayout;
    Button mDelete;
    Button mSure;
    ViewPager mViewPager;
    EditSkuTabViewPagerAdapter mEditSkuTabViewPagerAdapter;
    View mUnitTabLayout;//单位切换的tablayout

    /**
     * Stays -1 until initView loads the SKU's saved sale-unit position. After that it follows the
     * selected tab and is the index used, on confirm, into both the fragment array and every
     * warehouse's unit list.
     */
    int mActualSaleUnitPosition = -1;

    SkuBean mSkuBean;
    OrderMainListAdapter.ItemBean mItemBean;
    int mOrderType;//订单类型

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // The order line arrives as JSON under "content11". mSkuBean points into this parsed item,
        // so changes made to it are what get serialized back in the result.
        mItemBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), OrderMainListAdapter.ItemBean.class);
        mSkuBean = mItemBean.skuBean;
        // Defaults to 0. Value 3 hides the stock display, and the value is passed to the
        // total-quantity check that decides between "edit" and "delete".
        mOrderType = getIntent().getIntExtra("type111", 0);
    }

    @Override
    public void initView() {
        mGoodsSkuName = (TextView) findView(R.id.tv_goods_sku_name);
        mInventory = (TextView) findView(R.id.tv_inventory);
        mSlidingTabLayout = (SlidingTabLayout) findView(R.id.sliding_tabs);
        mViewPager = (ViewPager) findView(R.id.viewpager);
        mDelete = (Button) findView(R.id.btn_delete);
        mSure = (Button) findView(R.id.btn_sure);
        mUnitTabLayout = findView(R.id.ll_unit_tab);

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏输入法
                ViewUtil.hideKeyboard(EditSkuPriceQuantityActivity3.this);
                //保存修改后的单位数据
                LogUtil.e("alinmi","mActualSaleUnitPosition = " + mActualSaleUnitPosition);
                // Only the fragment of the currently selected unit page is read. Edits left on
                // other pages are not merged.
                SkuBean tempSkuBean = mEditSkuTabViewPagerAdapter.getEditSkuPriceQuantityFragmentList()[mActualSaleUnitPosition].getSkuData();
                LogUtil.e("alinmi","skuBean = " + tempSkuBean);

                // The merge runs only when both SKUs have warehouse lists of equal size, so index
                // i refers to the same warehouse in each. Otherwise mSkuBean is returned
                // unchanged.
                if(mSkuBean.getWarehouseBeanList() != null && tempSkuBean.getWarehouseBeanList() != null && mSkuBean.getWarehouseBeanList().size() == tempSkuBean.getWarehouseBeanList().size()) {
                    int warehouseListLength = mSkuBean.getWarehouseBeanList().size();
                    for (int i = 0; i < warehouseListLength; i++) {//仓库list for循环
                        List<UnitBean> unitList1 = mSkuBean.getWarehouseBeanList().get(i).getUnitList();
                        List<UnitBean> unitList2 = tempSkuBean.getWarehouseBeanList().get(i).getUnitList();
                        // A warehouse whose unit lists differ in length, or are too short to hold
                        // the selected position, keeps its old unit values.
                        if (unitList1 != null &&  unitList2 != null && unitList1.size() == unitList2.size() && unitList1.size() > mActualSaleUnitPosition){
                            int unitListLength = unitList1.size();
                            for (int j = 0; j < unitListLength; j++) {//单位list for循环
                                UnitBean unitBean1 = unitList1.get(j);
                                UnitBean unitBean2 = unitList2.get(j);
                                // The selected unit becomes the actual sale unit and takes the
                                // edited quantity and price. The master unit's quantity and price
                                // are also copied from the edited SKU; this repeats for each
                                // matching warehouse with the same values.
                                if (j == mActualSaleUnitPosition) {
                                    unitBean1.setActualSaleUnit(true);
                                    unitBean1.setActualQuantity(unitBean2.getActualQuantity());
                                    unitBean1.setActualSalePrice(unitBean2.getActualSalePrice());
                                    //选中的时候，我们刷新总价
                                    mSkuBean.getMasterUnit().setActualQuantity(tempSkuBean.getMasterUnit().getActualQuantity());
                                    mSkuBean.getMasterUnit().setActualSalePrice(tempSkuBean.getMasterUnit().getActualSalePrice());
                                } else {//不选中的时候就不对数量和总价做统计，但要保存价格信息
                                    unitBean1.setActualSaleUnit(false);
                                    unitBean1.setActualQuantity(0);//其它单位的数量清为0
                                    // Other units get quantity 0, so only the selected unit counts
                                    // toward the total. They still keep a price, taken from the
                                    // edited copy's list sale price.
                                    unitBean1.setActualSalePrice(unitBean2.getSalePrice());
                                }
                            }
                        }
                    }
                }
                LogUtil.e("alinmi","mBtnSure.setOnClickListener mSkuBean = " + mSkuBean);
                Intent intent = IntentUtil.generateCommonIntent(JsonUtil.toJson(mItemBean));
                //通知外面编辑的类型，当前数量为0时外面应该执行删除操作
                if (OrderUtil.getSkuTotalActualSaleUnitQuantity(mItemBean.skuBean,mOrderType) == 0)
                    intent.putExtra("type", "delete");
                else
                    intent.putExtra("type", "edit");
                finishWithResult(intent);
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏输入法
                ViewUtil.hideKeyboard(EditSkuPriceQuantityActivity3.this);

                // Returns the item as it was received, with no fragment edits merged, tagged
                // "delete".
                Intent intent = IntentUtil.generateCommonIntent(JsonUtil.toJson(mItemBean));
                intent.putExtra("type", "delete");
                finishWithResult(intent);
            }
        });

        mGoodsSkuName.setText(mItemBean.goodsName + " " + mSkuBean.getName());
        mActualSaleUnitPosition = mSkuBean.getActualSaleUnitPosition();
        // The stock text is filled for the saved unit before the pager exists, so it is correct on
        // first display.
        refreshInventory(mActualSaleUnitPosition);
        mEditSkuTabViewPagerAdapter = new EditSkuTabViewPagerAdapter(getSupportFragmentManager(), this,mType,mSkuBean);
        // Keeps up to four pages on each side alive. The confirm handler reads edited data from
        // the adapter's fragment array, so those fragments must not be destroyed while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(4);//保留屏幕外的fragment，不销毁
        mViewPager.setAdapter(mEditSkuTabViewPagerAdapter);

        mSlidingTabLayout = (SlidingTabLayout) findView(R.id.sliding_tabs);
        // Distribute the tabs evenly
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setTabTextColor(R.color.ws_text_tabbar);
        mSlidingTabLayout.setTabTextSize(15);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Customize tab color
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(EditSkuPriceQuantityActivity3.this, R.color.ws_base_skin_color);
            }
        });
        // Opens on the page of the SKU's saved sale unit, matching mActualSaleUnitPosition.
        mViewPager.setCurrentItem(mActualSaleUnitPosition);

        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {
                LogUtil.e("alinmi","onPageSelected position = " + position);
                // Updating the position here makes the confirm handler read this page's fragment
                // and mark this unit as the sale unit.
                mActualSaleUnitPosition = position;
                refreshInventory(position);//刷新单位的库存
            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user begins
             * dragging, when the pager is automatically settling to the current page, or when it
             * is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager#SCROLL_STATE_IDLE
             * @see ViewPager#SCROLL_STATE_DRAGGING
             * @see ViewPager#SCROLL_STATE_SETTLING
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // Single-unit SKUs hide the tab strip; the pager still shows its page.
        if(!mSkuBean.isMultiUnit())
            mUnitTabLayout.setVisibility(View.GONE);

        if(mOrderType == 3){//隐藏库存
            findView(R.id.tv_inventory_label).setVisibility(View.GONE);
            mInventory.setVisibility(View.GONE);
        }
    }

    /**
     * The stock figure is always the SKU's total in the master unit's name. For a non-master unit
     * with a fixed conversion, the converted amount is appended in brackets. For example, stock 24
     * with conversionMasterQuantity 12 and conversionAssistantQuantity 1 gives 24 × 1 / 12 = 2 of
     * that unit. The > 0 checks keep the division away from zero.
     */
    private void refreshInventory(int position) {//刷新单位对应的库存
        UnitBean unitBean = mSkuBean.getUnitFromPositon(position);
        StringBuilder inventory = new StringBuilder();
        double quantity = mSkuBean.getTotalStockQuantity();
        inventory.append(DecimalFormatUtil.formatFloatNumber(quantity));
        inventory.append(mSkuBean.getMasterUnitName());
        if (unitBean != null && !unitBean.isMasterUnit() && unitBean.isHasFixedConversion()
                && unitBean.getConversionMasterQuantity() > 0 && unitBean.getConversionAssistantQuantity() > 0) {
            inventory.append(" (");
            inventory.append(DecimalFormatUtil.formatFloatNumber(quantity * unitBean.getConversionAssistantQuantity() / unitBean.getConversionMasterQuantity()));
            inventory.append(unitBean.getName());
            inventory.append(")");
        }
        mInventory.setText(inventory.toString());
    }

    @Override
    protected void onEmptyViewClicked() {
        super.onEmptyViewClicked();
        // Tapping outside the dialog also closes the soft keyboard.
        ViewUtil.hideKeyboard(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bottom_edit_sku_price3;
    }
}
