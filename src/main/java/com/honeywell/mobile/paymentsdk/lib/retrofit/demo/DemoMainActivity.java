/*
 * Starts the demo SMS-code request from onCreate and supplies a callback for its result.
 */
package com.honeywell.mobile.paymentsdk.lib.retrofit.demo;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

public class DemoMainActivity extends Activity {
    public static final String TAG = "DemoMainActivity";

    /**
     * This overload runs only for activities set to persist across reboots; it just defers to the
     * platform, so the request starts solely from the one-argument onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the request the application context rather than the activity.
        new DemoApiManager().testAPIExample(getApplicationContext(), mDemoApiRequestCallBack);
    }

    public IDemoApiRequestCallBack mDemoApiRequestCallBack = new IDemoApiRequestCallBack() {
        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onNext(Object result) {

        }
    };
}
