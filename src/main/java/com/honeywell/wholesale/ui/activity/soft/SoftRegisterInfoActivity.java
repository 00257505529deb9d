/*
 * Second registration step: collects company, account, password, region and contact details,
 * checks them locally and hands them to SoftRegisterInfoPresenter. The phone number and
 * verification code from the first step arrive as intent extras read by initIntent and are carried
 * along unchanged. The city picker stores the chosen province and city ids in mProvinceId and
 * mCityId and shows their names. The commit button runs doCommit, which stops at the first failing
 * check with a toast and otherwise calls the presenter; the presenter pulls the data through
 * getRegistInfo, and on success toCompleteActivity saves the company and user names to preferences
 * and closes the screen.
 */
package com.honeywell.wholesale.ui.activity.soft;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DigistUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.soft.SoftRegisterInfoContract;
import com.honeywell.wholesale.entity.soft.SoftRegisterInfo;
import com.honeywell.wholesale.model.soft.ProvinceModel;
import com.honeywell.wholesale.presenter.soft.SoftRegisterInfoPresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CheckUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.dialog.DialogUtil;
import com.honeywell.wholesale.ui.widgets.photopicker.CityPickerDialog;

public class SoftRegisterInfoActivity extends WholesaleTitleBarActivity implements
        SoftRegisterInfoContract.IRegisterInfoView{

    SoftRegisterInfoContract.IRegisterInfoPresenter mRegisterInfoPresenter;
    private TextView mTvAgreement;

    private InputItem mInputItemCompanyName;
    private InputItem mInputItmeUserName;
    private InputItem mInputItemPassword;
    private InputItem mInputItemCompanyFullName;
    private RelativeLayout mInputItemCitySelect;
    private InputItem mInputItemPhoneNum;
    private InputItem mInputItemInviteCode;

    private TextView mTextViewCitySelect;

    /**
     * Kept so a tap while the dialog is showing does nothing; a new dialog is built on each later
     * open.
     */
    private CityPickerDialog cityPickerDialog;                // 省市区选择控件
    private CheckBox mCheckBoxAgreement;  //同意协议的勾选框
    private Button mButtonAgreement;

    /**
     * Both ids change only when the picker reports a choice, and getRegistInfo sends them exactly
     * as held.
     */
    private String mProvinceId = "";//用于记录省id
    private String mCityId = "";//用于记录市id

    /**
     * Set from the intent in initIntent; null if the first step did not supply the extra.
     */
    private String mPhone;
    private String mVcode;

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
        title.setText(R.string.ws_register_info_title);
    }

    @Override
    protected void initView() {
        super.initView();

        // Created before the listeners below, so the commit handler always finds a presenter.
        mRegisterInfoPresenter = new SoftRegisterInfoPresenter(this);

        mInputItemCompanyName = (InputItem)findViewById(R.id.il_register_company);
        mInputItmeUserName  = (InputItem)findViewById(R.id.il_register_username);
        mInputItemPassword = (InputItem)findViewById(R.id.il_register_password);

        mInputItemCompanyFullName  = (InputItem)findViewById(R.id.il_company_fullname);
        mInputItemPhoneNum  = (InputItem)findViewById(R.id.il_contact_no);
        mInputItemInviteCode = (InputItem)findViewById(R.id.il_invite_code);

        mInputItemCitySelect = (RelativeLayout)findViewById(R.id.rl_city_select);
        mTextViewCitySelect = (TextView)findViewById(R.id.tv_city_name) ;

        mInputItemCitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against stacking a second picker on top of one that is already open.
                if (cityPickerDialog != null && cityPickerDialog.isShowing()){
                    return;
                }
                cityPickerDialog = new CityPickerDialog(SoftRegisterInfoActivity.this, new CityPickerDialog.OnCityPikerListener() {
                    @Override
                    public void onCityPicker(ProvinceModel province, ProvinceModel city) {
                        // Ids go into the request while names go only to the label; for example a
                        // province named A with a city B shows "A/B", and this non-empty label is
                        // what doCommit checks for the region.
                        mProvinceId = province.getId();
                        mCityId = city.getId();
                        mTextViewCitySelect.setText(province.getName() + "/" + city.getName());
                    }
                });
                cityPickerDialog.show();
            }
        });

        mTvAgreement = (TextView) findViewById(R.id.honeywell_agreement);
        mTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the agreement dialog; agreement itself is read from
                // mCheckBoxAgreement in doCommit.
                DialogUtil.showAgreementDialog(SoftRegisterInfoActivity.this,
                        "\u970d\u5c3c\u97e6\u5c14\u970de\u901a\u9690\u79c1\u58f0\u660e\u4ee5\u53ca\u6700\u7ec8\u7528\u6237\u8bb8\u53ef\u534f\u8bae",
                        "");
            }
        });

        mButtonAgreement = (Button)findViewById(R.id.btn_commit) ;
        mButtonAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                doCommit(); //完成注册
            }
        });
        mCheckBoxAgreement = (CheckBox)findViewById(R.id.check_box) ;

        // Runs last in initView; the extras are read only here, so mPhone and mVcode are set once
        // per screen creation.
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("register_phone");
        mVcode = intent.getStringExtra("register_verify_code");
    }

    /**
     * Checks run in order and return at the first failure: company name, user name, password rule
     * via CheckUtil.checkPassword, full name, region label, contact number, then the agreement
     * box. The invite code is optional, and the agreement is checked last, so an empty company
     * name with an unticked box shows only the company-name toast.
     */
    private void doCommit() {
        if (TextUtils.isEmpty(mInputItemCompanyName.getValue())) {
            showToastShort(R.string.ws_input_company_name);
            return;
        }
        if (TextUtils.isEmpty(mInputItmeUserName.getValue())) {
            showToastShort(R.string.ws_input_user_name);
            return;
        }
        if (!CheckUtil.checkPassword(mInputItemPassword.getValue())) {
            showToastShort(R.string.ws_employee_add_password_error);
            return;
        }
        if (TextUtils.isEmpty(mInputItemCompanyFullName.getValue())) {
            showToastShort(R.string.ws_input_company_full_name);
            return;
        }
        if (TextUtils.isEmpty(mTextViewCitySelect.getText())) {
            showToastShort(R.string.ws_input_province_city);
            return;
        }
        if (TextUtils.isEmpty(mInputItemPhoneNum.getValue())) {
            showToastShort(R.string.ws_input_contact);
            return;
        }
        if (TextUtils.isEmpty(mInputItemInviteCode.getValue())){
            mInputItemInviteCode.setValue("");
        }

        if (!mCheckBoxAgreement.isChecked()) {
            showToastShort(R.string.ws_check_agreement);
            return;
        }

        // The presenter reads all field values back through getRegistInfo rather than taking them
        // as arguments.
        mRegisterInfoPresenter.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_soft_registerinfo;
    }

    @Override
    public void toCompleteActivity() {
        // Only the company and user names are saved under these preference keys; the password is
        // not stored.
        PreferenceUtil.commitString(this, "register_company_name", mInputItemCompanyName.getValue());
        PreferenceUtil.commitString(this, "register_user_name", mInputItmeUserName.getValue());

        finish();
    }

    @Override
    public SoftRegisterInfo getRegistInfo() {
        String companyName = mInputItemCompanyName.getValue();
        String userName = mInputItmeUserName.getValue();
        // The password is hashed with SHA-256 through DigistUtil, so only the hash goes into
        // SoftRegisterInfo.
        String password = DigistUtil.getSHA256StrJava(mInputItemPassword.getValue());
        String fullName = mInputItemCompanyFullName.getValue();
        String provinceId = mProvinceId;
        String cityId = mCityId;
        String phoneNum = mInputItemPhoneNum.getValue();
        String inviteCode = mInputItemInviteCode.getValue();
        // phone and vcode are the first step's verified values, separate from the contact number
        // phoneNum typed on this screen.
        String phone = mPhone;
        String vcode = mVcode;

        SoftRegisterInfo softRegisterInfo = new SoftRegisterInfo(
                companyName,
                userName,
                password,
                fullName,
                provinceId,
                cityId,
                phoneNum,
                inviteCode,
                phone,
                vcode);

        return softRegisterInfo;
    }
}
