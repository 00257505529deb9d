/*
 * Handles login, logout and captcha calls for the login screen, and stores the logged-in user's
 * details in preferences. After a login, saveUserInfo builds a fresh BasicUserInfoBean and
 * compares it with the stored one. The stored shop is carried over only if the account matches and
 * that shop is still in the login result; otherwise the stored user contact data is cleared. In
 * every case the new bean is then saved.
 */
package com.honeywell.wholesale.model.soft;

import android.content.Context;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.soft.SoftLoginContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.LogoutResult;
import com.honeywell.wholesale.entity.UserInfo;
import com.honeywell.wholesale.entity.UserResult;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity.soft.SoftCaptchaInfo;
import com.honeywell.wholesale.entity.soft.SoftUserInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public class SoftLoginModel extends BaseModel implements SoftLoginContract.ILoginModel {

    /**
     * Sends the login entity through the inherited subscribe; the UserResult that comes back is
     * what saveUserInfo later expects as data.
     */
    @Override
    public void login(SoftUserInfo params, HttpResultCallBack<UserResult> dataResultHttpCallback) {
        subscribe(getAPIService().softUserLogin(params), dataResultHttpCallback);
    }

    /**
     * Must run after a login succeeds, since it needs the UserResult, and it overwrites the stored
     * login info each time it is called.
     */
    @Override
    public void saveUserInfo(Context context, UserInfo params, UserResult data) {
        BasicUserInfoBean basicUserInfoBean = new BasicUserInfoBean(params, data);

        // The stored bean is read before anything is saved, so the comparison is against the
        // previous login.
        BasicUserInfoBean userInfoOld = PreferenceUtil.getUserBasicInfo(context);
        // Keep the previously chosen shop only when the same account logs in again and still owns that shop
        boolean sameAccount = userInfoOld.getEid().equalsIgnoreCase(basicUserInfoBean.getEid()) &&
                userInfoOld.getName().equalsIgnoreCase(basicUserInfoBean.getName()) &&
                userInfoOld.getCompanyCode().equalsIgnoreCase(basicUserInfoBean.getCompanyCode());
        // A different account gets no shop carried over, and its predecessor's contact data is
        // cleared.
        if (!sameAccount) {
            PreferenceUtil.clearUserContact(context);
        } else {
            // The loop does not stop at the first match; any shop in the list whose id equals the
            // stored one sets the flag. A null or empty shop list leaves it false.
            boolean containShopId = false;
            List<ShopItem> loginShopList = data.getShopItems();
            if (loginShopList != null && loginShopList.size() > 0) {
                for (int i = 0; i < loginShopList.size(); i++) {
                    if (loginShopList.get(i).getShopId() == userInfoOld.getShopId()) {
                        containShopId = true;
                    }
                }
            }

            // For example, if the stored shop id is 7 and the login returns shops 3 and 7, shop 7
            // and its name are kept; if only shop 3 is returned, the contact data is cleared and
            // the new bean's own shop fields are kept.
            if (containShopId) {
                basicUserInfoBean.setShopName(userInfoOld.getShopName());
                basicUserInfoBean.setShopId(userInfoOld.getShopId());
            } else {
                PreferenceUtil.clearUserContact(context);
            }

        }
        // This runs on every path, so the new bean always replaces the stored login info.
        PreferenceUtil.saveUserLoginInfo(context, basicUserInfoBean);
    }

    /**
     * Logout sends an EmptyResult as the body because the endpoint takes no fields.
     */
    @Override
    public void logout(Context context, HttpResultCallBack<LogoutResult> callback) {
        subscribe(this.getAPIService().userLogout(new EmptyResult()), callback);
    }

    /**
     * Same captcha fetch as in SoftForgetPasswordModel: the raw ResponseBody goes through
     * subscribeO to a plain Observer.
     */
    @Override
    public void getVerifyImage(SoftCaptchaInfo params, Observer<ResponseBody> dataResultHttpCallback) {
        subscribeO(getAPIService().getCaptcha(params), dataResultHttpCallback);
    }
}
