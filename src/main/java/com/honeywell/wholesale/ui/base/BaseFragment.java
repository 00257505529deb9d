/*
 * Base class for fragments that caches its inflated root view, subscribes itself to EventBus, and
 * offers loading-dialog, confirm-dialog and toast helpers. On the first onCreateView it inflates
 * getLayout(), registers for events, then calls initView followed by getData. Events stop at
 * onDestroy, and the confirm dialog is dropped on onDetach. The helpers build on the activity or
 * its application context, so most expect the fragment to be attached.
 */
package com.honeywell.wholesale.ui.base;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.honeywell.lib.dialogs.LoadingTipDialog;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment {

    private View mRootView;


    /* current fragment has the title bar or not */
    protected boolean bHasTitleBar;

    /**
     * 顶部公共部分View
     */
    View mLayoutTitleBar;
    ImageView mImageTitle;
    ImageView mImagePortrait;
    ImageView mImageMore;
    View mLayoutSearch;

    private ConfirmDialog mConfirmDialog;
    private static final String TAG = "BaseFragment";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is built only once per instance; when the view is recreated later, such as
        // on return from the back stack, it is reused, and initView and getData do not run again.
        if (null == mRootView) {
            mRootView = inflater.inflate(getLayout(), container, false);
            // EventBus throws if the same subscriber registers twice, hence the check.
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }

            // initView runs before getData, so data loading can use views found there.
            initView(mRootView);
            getData();

        }
        // The cached view may still sit in its old container, and a view with a parent cannot be
        // added again, which would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (null != parent) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registration in onCreateView; since the view outlives onDestroyView, events
        // still arrive while the fragment is off screen.
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus delivers MainEvent to methods with this name on the main thread; this default only
     * logs the message, and subclasses override it.
     */
    public void onEventMainThread(MainEvent event) {
        LogUtil.e("wsdebug", "onEventMainThread收到了消息：" + event.getMessage());
    }
    public abstract int getIndex();

    public abstract int getLayout();

    public void getData() {}

    public void initView(View mRootView) {}

    /**
     * 
     * Get the application context
     * 
     * @return
     */
    public Context getCurContext() {
        // Null when the fragment is not attached.
        return getApplicationContext();
    }

    // Custom Loading Dialog
    private LoadingTipDialog mLoadingTipDialog;

    // Display blank wait dialog ---------------------------------------- Start
    /**
     * Show Loading Display
     */
    public void showLoadingTipDialog(String tip) {
        // The dialog is created lazily on first use; later calls only update the tip and show it
        // again.
        if (mLoadingTipDialog == null) {
            initLoadingTipDialog(tip);
        }
        mLoadingTipDialog.setTip(tip);
        mLoadingTipDialog.show();
    }

    protected LoadingTipDialog getLoadingTipDialog() {
        if (mLoadingTipDialog == null) {
            // Created with an empty tip so callers can configure the dialog without showing it.
            initLoadingTipDialog("");
        }
        return mLoadingTipDialog;
    }

    /**
     * Initialize loading box
     */
    private void initLoadingTipDialog(String tip) {
        // When the activity is embedded in a parent activity, the parent owns the dialog window.
        // The dialog cannot be cancelled by back or an outside touch, so only
        // dismissLoadingTipDialog closes it.
        mLoadingTipDialog = new LoadingTipDialog(getActivity().getParent() != null ? getActivity().getParent() : getActivity(),tip);
        mLoadingTipDialog.setCanceledOnTouchOutside(false);
        mLoadingTipDialog.setCancelable(false);
    }

    /**
     * Dismiss Loading Display
     */
    public void dismissLoadingTipDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoadingTipDialog != null && mLoadingTipDialog.isShowing()) {
            mLoadingTipDialog.dismiss();
        }
    }

    /**
     * Blank wait dialogue - End
     */

    /**
     * hide progress
     */
    public void hideProgress() {
        dismissLoadingTipDialog();
    }

    /**
     * show progress
     */
    public void showProgress() {
    }

    /**
     * showInfo and showErrorMsg behave the same: they show a toast, then call the subclass
     * refresh-reset hook.
     */
    public void showInfo(String msg) {
        showToastShort(msg);
        retsetSwipeToLoadLayout();
    }

    public void showErrorMsg(String msg) {
        showToastShort(msg);
        retsetSwipeToLoadLayout();
    }

    /**
     * after toast, refresh layout
     */
    protected void retsetSwipeToLoadLayout() {}

    /**
     * Toast display
     * 
     * @param stringId
     */
    public void showToastShort(int stringId) {
        // Unlike the String overload, this needs the fragment attached, because resolving the
        // resource id goes through the fragment's resources.
        showToastShort(getString(stringId));
    }

    /**
     * Toast display
     * 
     * @param info
     */
    public void showToastShort(String info) {
        // When detached, no context exists and the toast is silently skipped.
        if (getApplicationContext() != null) {
            ToastUtil.showShort(getApplicationContext(), info, true);
        }
    }

    /**
     * Get user basic information
     * 
     * @return
     */
    public BasicUserInfoBean getBasicUserInfo() {
        return PreferenceUtil.getUserBasicInfo(getApplicationContext());
    }


    protected Context getApplicationContext() {
        if (null != getActivity()) {
            return getActivity().getApplicationContext();
        } else {
            return null;
        }
    }

    /**
     * One dialog is reused; after creation, later calls swap in new text and listener via
     * setContent before showing.
     */
    public void showConfirmDialog(int strId, ConfirmDialog.OnCloseListener closeListener) {
        if (mConfirmDialog == null) {
            initConfirmDialog(strId, closeListener);
        } else {
            mConfirmDialog.setContent(strId, closeListener);
        }
        mConfirmDialog.show();
    }

    private void initConfirmDialog(int strId, ConfirmDialog.OnCloseListener closeListener) {
        mConfirmDialog = new ConfirmDialog(getActivity(), strId, closeListener);
    }

    public void dismissConfirmDialog() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing() && !isDetached()) {
            mConfirmDialog.dismiss();
        }
    }

    /**
     * Clearing the reference makes the next showConfirmDialog build a new dialog for the current
     * activity.
     */
    public void destroyConfirmDialog() {
        dismissConfirmDialog();
        mConfirmDialog = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the confirm dialog with the old activity, so a later attach creates a fresh
        // one.
        destroyConfirmDialog();
    }
}
