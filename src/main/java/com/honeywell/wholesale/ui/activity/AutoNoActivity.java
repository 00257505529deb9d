/*
 * Settings screen with two modes chosen by mType. In auto-number mode it loads the switch, prefix
 * and length through SettingPresenter, and the Complete button saves them after validation. In
 * cashier mode, each of up to four switches sends one setting to the presenter as soon as it is
 * toggled. The start flag keeps changes made by the code itself from being sent. Only
 * updatePayOffline sets it, and each send clears it. A successful save reported through success
 * closes the screen.
 */
package com.honeywell.wholesale.ui.activity;

import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SettingContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.CashierCollectionInfo;
import com.honeywell.wholesale.entity.CashierStatusInfo;
import com.honeywell.wholesale.entity.CreateNumberGuideResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.SettingPresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

/**
 * 设置单号
 */
public class AutoNoActivity extends WholesaleTitleBarActivity implements SettingContract.ISettingView {

    /**
     * Mode values compared against the inherited mType to pick the title, visible views and
     * listener behaviour.
     */
    public static final int TYPE_AUTONUM = 1;
    public static final int TYPE_ORDER_CASH = 2;
    private LinearLayout mAutoGuide;
    private InputItem mAutoPrefix;
    private QuantitySelector quantitySelector;
    private SettingPresenter settingPresenter;
    private SwitchItem mAutoNoSwitchItem;
    private SwitchItem mSwitch02;
    private SwitchItem mSwitch03;
    private SwitchItem mSwitch04;
    /**
     * True only after updatePayOffline has applied the loaded values, and cleared again by each
     * send. This allows at most one cashier setting to be sent per load.
     */
    private boolean start = false;

    @Override
    protected void initRightText(TextView pTextView) {
        super.initRightText(pTextView);
        // Only auto-number mode gets a Complete button. In cashier mode the switches save on their
        // own.
        if (mType == TYPE_AUTONUM) {
            pTextView.setText(R.string.ws_complete);
            pTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String prefix = mAutoPrefix.getValue();
                    // When numbering is on, a prefix is required and a length of 0 is refused and
                    // reset to 1. When it is off, a length of 0 is quietly changed to 1 and the
                    // settings are saved.
                    if (mAutoNoSwitchItem.isChecked()) {
                        if (isEmpty(prefix)) {
                            showToastShort(R.string.ws_tips_no_auto_prefix);
                        } else if ((int) quantitySelector.getValue() == 0) {
                            showToastShort(R.string.ws_input_0);
                            quantitySelector.setValue(1);
                        } else {
                            setAutoNum(true);
                        }
                    } else {
                        if (quantitySelector.getValue() == 0) {
                            quantitySelector.setValue(1);
                        }
                        setAutoNum(true);
                    }
                }
            });
        } else if (mType == TYPE_ORDER_CASH) {
        }
    }

    /**
     * Builds the request from the current views. Both callers pass true for pNeedOpreator.
     */
    private void setAutoNum(boolean pNeedOpreator) {
        CreateNumberGuideResult createNumberGuideResult = new CreateNumberGuideResult();
        createNumberGuideResult.enabled = mAutoNoSwitchItem.isChecked();
        // The selector value is cast to int, so any fractional part is dropped.
        createNumberGuideResult.length = (int) quantitySelector.getValue();
        createNumberGuideResult.prefix = mAutoPrefix.getValue();
        settingPresenter.setAutoNo(createNumberGuideResult, pNeedOpreator);
    }

    @Override
    protected void initView() {
        super.initView();
        // Cleared again so that nothing is sent before the current values are loaded.
        start = false;
        settingPresenter = new SettingPresenter(getCurContext(), this);
        mAutoNoSwitchItem = (SwitchItem) findView(R.id.il_goods_auto_add_number);
        mSwitch02 = (SwitchItem) findView(R.id.il_switch_02);
        mSwitch03 = (SwitchItem) findView(R.id.il_switch_03);
        mSwitch04 = (SwitchItem) findView(R.id.il_switch_04);
        mAutoGuide = (LinearLayout) findView(R.id.layout_set_autoNum);
        mAutoPrefix = (InputItem) findView(R.id.set_autoNum_prexi);
        quantitySelector = (QuantitySelector) findView(R.id.qs_quantity_selector);
        // Length accepts digits only and is capped at 12.
        quantitySelector.getEditValueView().setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        quantitySelector.setMaxValue(12);
        if (mType == TYPE_AUTONUM) {
            mAutoNoSwitchItem.setTextTitle(R.string.ws_item_goods_auto_add_number);
            mSwitch02.setVisibility(View.GONE);
            mSwitch03.setVisibility(View.GONE);
            mSwitch04.setVisibility(View.GONE);
            // The current auto-number settings come back through UpdateAutoNum.
            settingPresenter.getAutoNo();
            mAutoGuide.setVisibility(View.GONE);
        } else if (mType == TYPE_ORDER_CASH) {
            mAutoNoSwitchItem.setTextTitle(R.string.ws_collect_sale_by_cashier);
            mAutoGuide.setVisibility(View.GONE);
            mSwitch02.setVisibility(View.VISIBLE);
            mSwitch03.setVisibility(View.VISIBLE);
            // In cashier mode the switches take their state, and start becomes true, only once
            // updatePayOffline runs.
            settingPresenter.getCashierStatus(getCurContext());
        }

        mAutoNoSwitchItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mType == TYPE_AUTONUM) {
                    // The prefix and length fields are shown only while auto-numbering is on.
                    mAutoGuide.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                } else if (mType == TYPE_ORDER_CASH) {
                    if (start) {
                        CashierCollectionInfo cashierCollectionInfo = new CashierCollectionInfo();
                        // Each switch sends its own refundFlag: the main switch 0, switch 02 1,
                        // switch 03 3 and switch 04 2.
                        cashierCollectionInfo.refundFlag = 0;
                        cashierCollectionInfo.cashierCollectionSwitch = isChecked;
                        // Clearing start before the request means further toggles are ignored
                        // until updatePayOffline runs again.
                        start = false;
                        settingPresenter.setCashierCollection(getCurContext(), cashierCollectionInfo);
                    }

                }
            }
        });
        mSwitch02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mType == TYPE_ORDER_CASH) {
                    if (start) {
                        CashierCollectionInfo cashierCollectionInfo = new CashierCollectionInfo();
                        cashierCollectionInfo.refundFlag = 1;
                        cashierCollectionInfo.cashierCollectionSwitch = isChecked;
                        start = false;
                        settingPresenter.setCashierCollection(getCurContext(), cashierCollectionInfo);
                    }
                }
            }
        });
        mSwitch03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mType == TYPE_ORDER_CASH) {
                    if (start) {
                        CashierCollectionInfo cashierCollectionInfo = new CashierCollectionInfo();
                        cashierCollectionInfo.refundFlag = 3;
                        cashierCollectionInfo.cashierCollectionSwitch = isChecked;
                        start = false;
                        settingPresenter.setCashierCollection(getCurContext(), cashierCollectionInfo);
                    }
                }
            }
        });
        mSwitch04.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mType == TYPE_ORDER_CASH) {
                    if (start) {
                        CashierCollectionInfo cashierCollectionInfo = new CashierCollectionInfo();
                        cashierCollectionInfo.refundFlag = 2;
                        cashierCollectionInfo.cashierCollectionSwitch = isChecked;
                        start = false;
                        settingPresenter.setCashierCollection(getCurContext(), cashierCollectionInfo);
                    }
                }
            }
        });

    }


    @Override
    public void updateDoubleUnit(boolean isSet) {
        // Only the main switch reflects the value passed in.
        mAutoNoSwitchItem.setChecked(isSet);
    }

    @Override
    public void updatePayOffline(boolean isOpen) {
        LogUtil.e("alinmi", "updatePayOffline checked = " + isOpen);
        if (mType == TYPE_AUTONUM) {
            mAutoNoSwitchItem.setChecked(isOpen);
        } else if (mType == TYPE_ORDER_CASH) {
            // In cashier mode the isOpen argument is ignored. All four switches are read from the
            // cached CashierStatusInfo: main from saleFlag, 02 from refundFlag, 03 from lossFlag
            // and 04 from fillFlag.
            CashierStatusInfo cashierStatusInfo = CommonCache.getInstance(getCurContext()).getCashierStatusInfo();
            mAutoNoSwitchItem.setChecked(cashierStatusInfo.saleFlag);
            mSwitch02.setChecked(cashierStatusInfo.refundFlag);
            mSwitch03.setChecked(cashierStatusInfo.lossFlag);
            mSwitch04.setChecked(cashierStatusInfo.fillFlag);
        }
        // Set after the setChecked calls, so the listeners they fire still see false and send
        // nothing.
        start = true;
    }

    @Override
    public void UpdateAutoNum(CreateNumberGuideResult createNumberGuideResult) {
        // A null result leaves the views as they are.
        if (createNumberGuideResult == null) {
            return;
        }
        if (mType == TYPE_AUTONUM) {
            mAutoNoSwitchItem.setChecked(createNumberGuideResult.enabled);
            mAutoPrefix.setValue(createNumberGuideResult.prefix);
            // A stored length of 0 is shown as 6.
            if (createNumberGuideResult.length == 0) {
                createNumberGuideResult.length = 6;
            }
            quantitySelector.setValue(createNumberGuideResult.length);
        }
    }

    @Override
    public void success(boolean pSuccess) {
        // On failure the screen stays open so the user can retry.
        if (pSuccess) {
            finish();
        }
    }

    @Override
    protected void initTitle(TextView pTextView) {
        super.initTitle(pTextView);
        // The title follows the mode, and any other mode keeps the base title.
        if (mType == TYPE_AUTONUM) {
            pTextView.setText(R.string.ws_setting_auto_no);
        } else if (mType == TYPE_ORDER_CASH) {
            pTextView.setText(R.string.ws_setting_order_cash);
        }
    }

    @Override
    public void UpdateVersionName(String pLastVersionName) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auto_no;
    }

    @Override
    public void updateAccount(BasicUserInfoBean pBasicUserInfo) {

    }

    @Override
    public void updateCurrentShop(BasicUserInfoBean pBasicUserInfo) {

    }
}
