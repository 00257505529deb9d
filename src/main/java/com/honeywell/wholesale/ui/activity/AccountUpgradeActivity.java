/*
 * Shows the account-upgrade screen with one button that phones the service number. A tap checks
 * CALL_PHONE and may request it. The call is placed at once when the permission is already held,
 * or from onRequestPermissionsResult once the user grants it. A toast is shown on denial.
 */
package com.honeywell.wholesale.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

/**
 * 账户升级界面
 */
public class AccountUpgradeActivity extends WholesaleTitleBarActivity {

    /**
     * The number dialled through a tel: URI by both call paths.
     */
    String phoneNum = "4001234567";
    Button call;
    @Override
    protected int getLayout() {
        return R.layout.activity_account_upgrade;
    }

    @Override
    protected void initTitle(TextView tvTop) {
        super.initTitle(tvTop);
        tvTop.setText(R.string.ws_account_upgrade);
    }

    @Override
    protected void initView() {
        call = (Button) findViewById(R.id.btn_call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request is asynchronous, so the first tap still reaches the toast branch
                // while the system prompt is open.
                checkPermission();
                if (ActivityCompat.checkSelfPermission(AccountUpgradeActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(AccountUpgradeActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showShort(getCurContext(), R.string.ws_about_call_permission_deny);
                }
            }

        });
    }

    /**
     * android6.0 后需要动态获取打电话的权限。
     */
    private void checkPermission() {
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // A request is made only when no rationale is due. That is the case before the first
            // request and after the user chose not to be asked again. After a plain denial no
            // prompt appears, and a tap only shows the denial toast.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Empty grant results count as a denial. The permission is checked again before
        // ACTION_CALL starts.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            }
        } else {
            ToastUtil.showShort(getCurContext(), R.string.ws_about_call_permission_deny);
        }
    }
}
