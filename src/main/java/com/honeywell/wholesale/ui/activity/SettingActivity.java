/*
 * Builds the settings menu. initView finds each row and gives it a click handler that opens
 * another screen, passing extras such as type111, subType or categorySceneType. Most rows are
 * hidden when PermissionControlUtil reports that the user lacks the matching permission.
 * settingPresenter is created in initView and queried on every onResume, and it answers through
 * the ISettingView callbacks below, which fill in the account id, shop name, unit label and
 * auto-number state. Because the data is requested again on each resume, values changed in the
 * screens opened from here appear when the user comes back.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SettingContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.CreateNumberGuideResult;
import com.honeywell.wholesale.presenter.SettingPresenter;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateCategoryActivity;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class SettingActivity extends WholesaleTitleBarActivity implements SettingContract.ISettingView {
    RelativeLayout mAutoNoLayout;
    RelativeLayout mAccountLayout;
    RelativeLayout mSwitchShop;
    RelativeLayout mSwitchDoubleUnit;
    TextView doubleUnitName;
    TextView switchShopName;
    RelativeLayout mEmployeeManage;
    RelativeLayout mCategoryManage;
    RelativeLayout mOrderCash;
    RelativeLayout mAccountUpgrade;
    RelativeLayout mAbout;
    RelativeLayout mGoodsAttributeManage;
    RelativeLayout mCustomerCategoryManage;
    RelativeLayout mSupplierCategoryManage;
    RelativeLayout mWebPrinterTemplateManage;
    RelativeLayout mPrinterDeviceManage;
    RelativeLayout mScanOrderManager;
    RelativeLayout mGoodsStyleManager;
    RelativeLayout mAbout1;
    RelativeLayout mAuthorityManage;
    RelativeLayout mAppPrinterTemplateManage;
    TextView mAccountContentTextView;
    TextView mAutoNoTextView;

    // 是否开启新模板
    boolean bIsNewPrinterTemplate = true;

    /**
     * Created in initView and called in onResume, so initView must have run before the first
     * onResume.
     */
    public SettingPresenter settingPresenter;
    public static final int REQUEST_CODE_ACCOUNT = 1101;
    public static final int REQUEST_CODE_SWITCH_SHOP = 1102;
    public static final int REQUEST_CODE_DEFAULT_WAREHOUSE = 1103;
    public static final int REQUEST_CODE_AUTO_NO = 1104;
    public static final int REQUEST_CODE_SWITCH_DOUBLE_UNIT = 1105;
    public static final int REQUEST_CODE_ORDER_CASH = 1106;


    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initTitle(TextView tvTitle) {
        super.initTitle(tvTitle);
        tvTitle.setText(R.string.ws_setting);
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter receives this activity as its view, so its results come back through the
        // update methods of this class.
        settingPresenter = new SettingPresenter(getCurContext(), this);

        mAccountUpgrade = (RelativeLayout)findView(R.id.account_upgrade_layout);
        mAccountUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getCurContext(), AccountUpgradeActivity.class);
                startActivity(intent);
            }
        });

        // The level decides whether the upgrade row shows. -1 and 0 hide it, and any positive
        // level such as 3 shows it. Any other negative value such as -2 falls to the last branch
        // and also hides it.
        long level = PreferenceUtil.getAccountLevel(getCurContext());
        if(level == -1 || level == 0){
            // 未获取到有效值前，不做升级通知
            mAccountUpgrade.setVisibility(View.GONE);
        }else if(level > 0){
            mAccountUpgrade.setVisibility(View.VISIBLE);
        }else{
            mAccountUpgrade.setVisibility(View.GONE);
        }

        mAccountLayout = (RelativeLayout)findView(R.id.account_layout);
        mAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account row and the auto-number row both send type111 as 1, but they open
                // different screens.
                Intent intent = new Intent(getCurContext(),EmployeeDetailActivity.class);
                intent.putExtra("type111",1);
                startActivity(intent);
            }
        });
        // Rows that fail a permission check are set to GONE, so they take no space in the menu.
        mAccountLayout.setVisibility(PermissionControlUtil.isAccountEditPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        mAutoNoLayout = (RelativeLayout)findView(R.id.auto_no_layout);
        mAutoNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getCurContext(),AutoNoActivity.class);
                intent.putExtra("type111",1);
                startActivity(intent);
            }
        });
        // Visibility is decided once here in initView. On resume, only the shop fetch checks a
        // permission again.
        mAutoNoLayout.setVisibility(PermissionControlUtil.isAutoNoPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);
        mAccountContentTextView = (TextView)findView(R.id.account_content_text_view);
        mSwitchShop = (RelativeLayout)findView(R.id.setting_switch_shop);
        switchShopName = (TextView)findView(R.id.content_switch_shop);
        mSwitchShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, SettingSelectActivity.class);
                intent.putExtra("title11",SettingActivity.this.getString(R.string.ws_setting_switch_shop));
                // Shop switching reuses SettingSelectActivity, with 111 used both as the type111
                // mode and as the request code. The double unit row does the same with 112.
                intent.putExtra("type111", 111);
                // onActivityResult only calls super, so the new shop name shows up through
                // getCurrentShop in onResume rather than through the returned Intent.
                startActivityForResult(intent,111);
            }
        });
        mSwitchShop.setVisibility(PermissionControlUtil.isShopSwitchPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        mEmployeeManage = (RelativeLayout)findView(R.id.setting_employee_manage);
        mEmployeeManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getCurContext(),EmployeeManagementActivity.class);
                intent.putExtra("type111",1);
                startActivity(intent);
            }
        });
        mEmployeeManage.setVisibility(PermissionControlUtil.isEmployeeManagementPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        mSwitchDoubleUnit = (RelativeLayout) findView(R.id.setting_double_unit);
        doubleUnitName = (TextView) findViewById(R.id.content_double_unit);
        mSwitchDoubleUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, SettingSelectActivity.class);
                intent.putExtra("title11",SettingActivity.this.getString(R.string.ws_setting_switch_double_unit));
                intent.putExtra("type111" , 112);
                startActivityForResult(intent,112);
            }
        });
        // This row is hidden without any permission check, so it never shows, although
        // updateDoubleUnit still writes its label.
        mSwitchDoubleUnit.setVisibility(View.GONE);

        mOrderCash = (RelativeLayout)findView(R.id.setting_order_cash);
        mOrderCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order cash opens the same AutoNoActivity as the auto-number row, and the two are
                // told apart by type111 being 2 instead of 1.
                Intent intent = new Intent(SettingActivity.this, AutoNoActivity.class);
                intent.putExtra("type111", 2);
                startActivity(intent);
            }
        });
        mOrderCash.setVisibility(PermissionControlUtil.isOrderReceivePermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        mCategoryManage = (RelativeLayout)findView(R.id.setting_category_manage);
        mCategoryManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this,CategoryManagementActivity.class);
                intent.putExtra("subType",1);
                // The goods, customer and supplier category rows share CategoryManagementActivity
                // and differ only in categorySceneType 1, 2 and 3. Each row is gated by its own
                // category permission.
                intent.putExtra("categorySceneType", 1);
                startActivity(intent);
            }
        });
        mCategoryManage.setVisibility(PermissionControlUtil.isGoodsCategoryPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        mCustomerCategoryManage = (RelativeLayout)findView(R.id.setting_customer_category_manage);
        mCustomerCategoryManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, CategoryManagementActivity.class);
                intent.putExtra("subType",1);
                intent.putExtra("categorySceneType",2);
                startActivity(intent);
            }
        });
        mCustomerCategoryManage.setVisibility(PermissionControlUtil.isCustomerCategoryPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        mSupplierCategoryManage = (RelativeLayout)findView(R.id.setting_supplier_category_manage);
        mSupplierCategoryManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this,CategoryManagementActivity.class);
                intent.putExtra("subType",1);
                intent.putExtra("categorySceneType",3);
                startActivity(intent);
            }
        });
        mSupplierCategoryManage.setVisibility(PermissionControlUtil.isSupplierCategoryPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        // 打印模板-Web端
        mWebPrinterTemplateManage = (RelativeLayout) findView(R.id.setting_web_printer_template_manage);
        mWebPrinterTemplateManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Web templates open PrinterSettingActivity and app templates open
                // PrintTemplateCategoryActivity, both with subType 1.
                Intent intent = new Intent(SettingActivity.this, PrinterSettingActivity.class);
                intent.putExtra("subType", 1);
                startActivity(intent);
            }
        });
        // The web and app template rows are gated by the same printer setting permission.
        mWebPrinterTemplateManage.setVisibility(PermissionControlUtil.isPrinterSettingPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        // 打印模板-APP端
        mAppPrinterTemplateManage = (RelativeLayout) findView(R.id.setting_app_printer_template_manage);
        mAppPrinterTemplateManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, PrintTemplateCategoryActivity.class);
                intent.putExtra("subType", 1);
                startActivity(intent);
            }
        });
        mAppPrinterTemplateManage.setVisibility(PermissionControlUtil.isPrinterSettingPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        // This runs after both visibility checks, so when new templates are off the app row stays
        // hidden even for users who hold the permission. With the field set to true, this block is
        // skipped.
        if (!bIsNewPrinterTemplate) {
            // 修改web模板名字
           TextView tipText = (TextView) findView(R.id.title_web_printer_template_manage);
           tipText.setText(R.string.ws_setting_printer_manage);

            // 隐藏app模板入口
           mAppPrinterTemplateManage.setVisibility(View.GONE);
        }

        // No visibility is set for this row, so every user sees it as the layout declares. The
        // about row below works the same way.
        mPrinterDeviceManage = (RelativeLayout)findView(R.id.setting_printer_device_manage);
        mPrinterDeviceManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this,PrinterManagementActivity.class);
                intent.putExtra("subType",1);
                startActivity(intent);
            }
        });

        mScanOrderManager = (RelativeLayout)findView(R.id.setting_scan_order);
        mScanOrderManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, SettingScanOrderActivity.class);
                intent.putExtra("subType",1);
                startActivity(intent);
            }
        });
        // Scan order settings follow the billing setting permission, and goods style below follows
        // the system setting permission.
        mScanOrderManager.setVisibility(PermissionControlUtil.isBillingSettingPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        mGoodsStyleManager = (RelativeLayout)findView(R.id.setting_goods_style);
        mGoodsStyleManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, SettingGoodsStyleActivity.class);
                intent.putExtra("subType",1);
                startActivity(intent);
            }
        });
        mGoodsStyleManager.setVisibility(PermissionControlUtil.isSystemSettingPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        mAutoNoTextView = (TextView)findView(R.id.auto_no_content_text_view);

        mAbout = (RelativeLayout)findView(R.id.setting_about);
        mAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this,AboutActivity.class);
                startActivity(intent);
            }
        });

        mAuthorityManage = (RelativeLayout)findView(R.id.setting_authority_manage);
        mAuthorityManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Role and authority settings are shown only to users who hold the permission
                // setting permission.
                Intent intent = new Intent(SettingActivity.this,SettingAuthorityRoleActivity.class);
                startActivity(intent);
            }
        });
        mAuthorityManage.setVisibility(PermissionControlUtil.isPermissionSettingPermissionOwned(getApplicationContext()) ? View.VISIBLE : View.GONE);

        mGoodsAttributeManage = (RelativeLayout) findViewById(R.id.setting_goods_attribute_manage);
        // Unlike the other rows, this one uses OnClickEvent and handles the tap in singleClick.
        mGoodsAttributeManage.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View view) {
                Intent intent = new Intent(SettingActivity.this,GoodsAttributeManagementActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so account, unit and auto-number values edited in the opened
        // screens are reloaded when the user returns.
        settingPresenter.getAccountInfo();
        settingPresenter.getVersionName();
        settingPresenter.getDoubleUnit();
        settingPresenter.getAutoNo();
        // The current shop is fetched only for users who can see the switch shop row, the only
        // place the shop name appears.
        if(PermissionControlUtil.isShopSwitchPermissionOwned(getCurContext())) {
            settingPresenter.getCurrentShop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is handled here; changes made in SettingSelectActivity are picked up by
        // the presenter calls in onResume.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This screen does not display these presenter results, so these callbacks leave the views
     * unchanged.
     */
    @Override
    public void success(boolean isSuccess) {}

    @Override
    public void UpdateVersionName(String versionName) {}


    @Override
    public void updateAccount(BasicUserInfoBean basicUserInfoBean) {
        // The account row shows the user's eid.
        mAccountContentTextView.setText(basicUserInfoBean.getEid());
    }

    @Override
    public void updateCurrentShop(BasicUserInfoBean basicUserInfoBean) {
        long[] value = new long[1];
        value[0] = basicUserInfoBean.getShopId();
        // The switch shop row shows the shop name from the bean.
        switchShopName.setText(basicUserInfoBean.getShopName());
    }

    @Override
    public void updateDoubleUnit(boolean value) {
        long[] number = new long[1];
        String name;
        // true shows the assistant unit label and false shows the master unit label.
        if(value){
            number[0] = 1;
            name = getCurContext().getResources().getString(R.string.ws_item_goods_assistant_unit);

        }else{
            number[0] = 0;
            name = getCurContext().getResources().getString(R.string.ws_item_goods_master_unit);
        }
        doubleUnitName.setText(name);
    }

    @Override
    public void updatePayOffline(boolean value) {
    }

    @Override
    public void UpdateAutoNum(CreateNumberGuideResult number) {
        String name;
        // The enabled flag chooses between the open and closed auto-number labels.
        if(number.enabled){
            name = getCurContext().getResources().getString(R.string.ws_setting_auto_no_open);
        }else{
            name = getCurContext().getResources().getString(R.string.ws_setting_auto_no_close);
        }
        mAutoNoTextView.setText(name);
    }

    @Override
    protected String getUMengEventId() {
        // Fixed id that this screen returns through the getUMengEventId hook declared by the base
        // activity.
        return "app_setting";
    }
}
