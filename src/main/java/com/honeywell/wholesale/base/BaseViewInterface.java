/*
 * Lists the screen operations presenters may call: progress, error and info messages, finishing
 * the previous activity, and reading user info and context.
 */
package com.honeywell.wholesale.base;

import android.content.Context;

import com.honeywell.wholesale.entity.BasicUserInfoBean;

public interface BaseViewInterface {
    //显示loading状态
    void showProgress();

    //停止loading状态
    void hideProgress();

    //显示错误信息
    void showErrorMsg(String msg);

    //显示提示信息
    void showInfo(String msg);

    //finish掉上一级的activity
    void finishPrevious();

    BasicUserInfoBean getBasicUserInfo();

    Context getCurContext();
}
