/*
 * Shows the about screen: the app name with its version, a service phone number that can be
 * called, an online customer-service entry with its unread count, a public-account name and an
 * agreement dialog. A tap on the phone item requests CALL_PHONE when it is missing. The call is
 * placed right away when the permission is already granted, or from onRequestPermissionsResult
 * once the user grants it. The unread listener is registered with Unicorn in initView and removed
 * in onDestroy. The showDialog flag keeps the agreement dialog from being opened twice.
 */
package com.honeywell.wholesale.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

/**
 * Wholesale app关于界面
 */

public class AboutActivity extends WholesaleTitleBarActivity {

    TextView appName;
    RelativeLayout itemPhone; //联系电话选项, item
    TextView itemPhoneNum; //电话号码
    RelativeLayout itemOnlineChat; //在线客服选项, item
    TextView onlineNum; //在线客服未读消息数
    TextView companyInfo; //隐私声明及用户协议入口
    private UnreadCountChangeListener listener;
    /**
     * True while the agreement dialog is on screen. It is set when the dialog opens and cleared by
     * the close icon and by the dismiss listener.
     */
    boolean showDialog = false;
    /**
     * Created once in initAgreementDialog during initView and reused for every opening.
     */
    AlertDialog ad;
    TextView wechatPublic;
    String wechatPublicNum = "示例公众号";
    String phoneNum = "4001234567";
    String wechatNum = "示例公众号";

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initTitle(TextView tvTop) {
        super.initTitle(tvTop);
        tvTop.setText(R.string.ws_about);
    }

    @Override
    protected void initView() {
        super.initView();
        appName = (TextView) findView(R.id.about_app_name);
        appName.setText(getAppName());
        itemPhone = (RelativeLayout) findView(R.id.about_item_phone);
        itemPhoneNum = (TextView) findView(R.id.about_item_phone_num);
        itemPhoneNum.setText(phoneNum);
        itemPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // requestPermissions is asynchronous, so on the first tap the check below still
                // fails and the denial toast shows while the system prompt is up. The call is then
                // placed by onRequestPermissionsResult.
                checkPermission();
                if (ActivityCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showShort(getCurContext(), R.string.ws_about_call_permission_deny);
                }
            }
        });

        itemOnlineChat = (RelativeLayout) findView(R.id.about_item_online);
        onlineNum = (TextView) findView(R.id.about_item_online_num);
        itemOnlineChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String title = getString(R.string.ws_about_item_online);
                String sourceTitle = getString(R.string.ws_about);
                // The user's eid identifies the visitor to the customer-service session, and the
                // screen title is passed as its source.
                String userName = PreferenceUtil.getUserBasicInfo(getApplicationContext()).getEid();
                ConsultSource consultSource = new ConsultSource(sourceTitle, title, userName);
                Unicorn.openServiceActivity(getApplicationContext(), title, consultSource);
            }
        });
        //消息监听
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                // A count of zero or below leaves the last shown number unchanged.
                if (count > 0) {
                    onlineNum.setText("" + count);
                }
            }
        };
        // Passing true adds the listener. onDestroy passes false with the same object to remove
        // it, so this field must keep that reference.
        Unicorn.addUnreadCountChangeListener(listener, true);

        wechatPublic = (TextView) findView(R.id.about_pulic_name);
        wechatPublic.setText(getWechatPublic());
        StringBuilder dialogMsg = new StringBuilder();
        dialogMsg.append("示例公司 \n\n")
                .append(" 示例通隐私声明以及最终用户许可协议 \n\n")
                .append("  \n\n ")
                .append("生效日期：2017年 7月 1日 \n\n");
        // The dialog is built up front so that ad exists before the agreement link can be tapped.
        // The assembled text becomes its title, and the body comes from R.string.agreement.
        initAgreementDialog(this, dialogMsg.toString(), "");

        companyInfo = (TextView) findView(R.id.about_company_protocol);

        companyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the dialog is already showing.
                if (!showDialog) {
                    showDialog = true;
                    ad.setCanceledOnTouchOutside(true);
                    ad.show();
                }
            }
        });

    }

    /**
     * Builds the release app name followed by " V " and the installed versionName. If the package
     * lookup fails, the version part stays empty.
     */
    private String getAppName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return getString(R.string.app_name_release) + " V " + versionName;
    }

    private String getWechatPublic() {
        return getString(R.string.ws_about_item_wechat_public) + wechatPublicNum;
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in initView so Unicorn stops reporting counts to this screen.
        Unicorn.addUnreadCountChangeListener(listener, false);
        super.onDestroy();
    }

    /**
     * android6.0 后需要动态获取打电话的权限。
     */
    private void checkPermission() {
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // A request is made on every tap while the permission is missing, also after an
            // earlier denial. Request code 1 is the only request this screen makes. The result
            // handler does not check the code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, as when the request is interrupted, is treated like a denial and
        // shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            }
        } else {
            ToastUtil.showShort(getCurContext(), R.string.ws_about_call_permission_deny);
        }
    }

    /**
     * 初始化dialog
     *
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     */
    private void initAgreementDialog(Context context, String title, String content) {
        //初始化
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        TextView tv_agreement_content = (TextView) v.findViewById(R.id.tv_agreement_content);
        //依赖dialog
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        // The dialog is created from the builder and then given the inflated view, which holds the
        // title, the close icon and the agreement text.
        ad = adb.create();
        //放入视图中
        ad.setView(v);
        //init title and description
        tvTitle.setText(title);
        tv_agreement_content.setText(context.getResources().getText(R.string.agreement));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing also fires the dismiss listener below, which clears showDialog as
                // well.
                ad.dismiss();
                showDialog = false;

            }
        });
        //点击外部或返回键关闭时也允许再次打开
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showDialog = false;
            }
        });
    }
}
