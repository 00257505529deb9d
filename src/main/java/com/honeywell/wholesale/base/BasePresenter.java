/*
 * Provides SimpleCallBack, a base HttpResultCallBack that ties a network request to a
 * BaseViewInterface screen. onStart shows progress and onComplete hides it, onSuccess hands data
 * to the subclass's success, and onFailed turns an error code into a message. Four codes end the
 * session: the message is shown, stored login, contact and shared cache data are cleared, the
 * login activity is started and the view finishes the previous screen. Every view call is skipped
 * when the view is null.
 */
package com.honeywell.wholesale.base;

import android.content.Context;
import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.net.HttpStatusConstants;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class BasePresenter {
    /**
     * Subclasses implement only success; the other callback steps are shared.
     */
    public abstract static class SimpleCallBack<T> implements HttpResultCallBack<T> {

        BaseViewInterface mBaseViewInterface;

        public SimpleCallBack(BaseViewInterface baseViewInterface) {
            this.mBaseViewInterface = baseViewInterface;
        }

        @Override
        public void onStart() {
            if (null != mBaseViewInterface) {
                mBaseViewInterface.showProgress();
            }
        }

        @Override
        public void onSuccess(T data) {
            success(data);
        }

        @Override
        public void onFailed(String msg, int errorCode) {
            LogUtil.e("alinmi", "errorCode = " + errorCode + " , errorMsg = " + msg);
            if (null != mBaseViewInterface) {
                // Codes 4015, 4020, 4026 and 4011 take the logout path; any other code except 4119
                // only shows a message, and 4119 shows nothing.
                if (errorCode == 4015
                        || errorCode == 4020
                        || errorCode == 4026
                        || errorCode == 4011) {
                    if (null != mBaseViewInterface) {
                        Context context = mBaseViewInterface.getCurContext();
                        // 被人登录
                        String showMsg;
                        if (errorCode == 4015) {
                            // For 4015 the message is three string resources joined with the
                            // stored user's eid and the server's msg between them.
                            showMsg = context.getString(R.string.ws_single_login_error_01)
                                    + PreferenceUtil.getUserBasicInfo(context).getEid()
                                    + context.getString(R.string.ws_single_login_error_02)
                                    + msg + context.getString(R.string.ws_single_login_error_03);
                        } else if (errorCode == 4026) {
                            showMsg = context.getString(R.string.ws_status_4026);
                        } else {
                            // Only 4020 and 4011 reach here, so both use the shared status-message
                            // lookup with the server msg.
                            showMsg = HttpStatusConstants.getStatusMessage(mBaseViewInterface.getCurContext(), errorCode, msg);
                        }
                        mBaseViewInterface.showErrorMsg(showMsg);
                        PreferenceUtil.clearUserLoginInfo(context);
                        PreferenceUtil.clearUserContact(context);
                        CommonCache.getInstance(context).clearGlobalData();
                        // 回到登录页面
                        Intent intent = new Intent(context, SoftLoginActivity.class);
                        // Needed since the context may not be an Activity, and a non-Activity
                        // context can only start an activity in a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        mBaseViewInterface.finishPrevious();
                    }
                } else if (errorCode != 4119){
                    if (null != mBaseViewInterface) {
                        mBaseViewInterface.showErrorMsg(HttpStatusConstants.getStatusMessage(mBaseViewInterface.getCurContext(), errorCode, msg));
                    }
                }

            }
        }

        @Override
        public void onComplete() {
            if (null != mBaseViewInterface) {
                mBaseViewInterface.hideProgress();
            }
        }

        public abstract void success(T data);
    }
}
