/*
 * Serves as the base for the app's activities. onCreate applies the app theme, reads the
 * close-transition animations from that theme and records the screen's analytics event, while
 * onResume and onPause report to the analytics agent. Activities started through
 * startActivityForFinishPrevious can unwind a chain of screens: when one finishes with the
 * "finish_all" extra, its caller finishes with the same extra. One loading dialog and one confirm
 * dialog are created lazily, reused across calls and released in onDestroy. Small helpers cover
 * toasts, view lookup, intent extras and blank-string checks.
 */
package com.honeywell.wholesale.ui.base;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.honeywell.lib.dialogs.LoadingTipDialog;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import uat.honeywell.com.sdk.HWUat;

public class WholesaleBaseActivity extends AppCompatActivity {
  private LoadingTipDialog mLoadingTipDialog;
  private ConfirmDialog mConfirmDialog;
  /**
   * Request code that onActivityResult treats as a request to pass the finish_all flag back up the
   * chain.
   */
  public static final int REQUEST_CODE_FINISH_PREVIOUS = 11223;

  /**
   * Close-transition animation ids read by initAnimation and applied in finish; each is 0 when the
   * theme defines none.
   */
  protected int activityCloseEnterAnimation;
  protected int activityCloseExitAnimation;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before initAnimation because the animation ids are read from the current theme.
    setTheme();
    initAnimation();
    initUMengCountEvent();
  }

  private void initUMengCountEvent() {
    if ("https://api.example/00100009/v2.0.0/".equals("https://api.example/00100009/v2.0.0/")) {
      // getUMengEventId returns an empty id unless a subclass overrides it.
      String id = getUMengEventId();
      MobclickAgent.onEvent(getApplicationContext(), id);
    }

    if(Constants.IsStartUAT()) {
      String id = getUMengEventId();
      LogUtil.e("current UAT Id :" + id);
      // Only non-empty ids are recorded, so screens that keep the default id send nothing to UAT.
      if (!TextUtils.isEmpty(id)) {
        HWUat.sharedInstance().recordEvent(id);
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if ("https://api.example/00100009/v2.0.0/".equals("https://api.example/00100009/v2.0.0/")) {
      MobclickAgent.onResume(this);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if ("https://api.example/00100009/v2.0.0/".equals("https://api.example/00100009/v2.0.0/")) {
      MobclickAgent.onPause(this);
    }
  }

  protected void setTheme() {
    setTheme(R.style.WholesaleTheme);

  }

  /**
   * override the animation of window when activity switches
   */
  public void initAnimation() {

    // There are two lookups: first the theme's windowAnimationStyle resource, then the close enter
    // and exit animations inside that style. getResourceId falls back to 0 at each step, and each
    // TypedArray is recycled before the next one is obtained.
    TypedArray a = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowAnimationStyle });
    int windowAnimationStyleResId = a.getResourceId(0, 0);
    a.recycle();
    a = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
        new int[] { android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
    activityCloseEnterAnimation = a.getResourceId(0, 0);
    activityCloseExitAnimation = a.getResourceId(1, 0);
    a.recycle();
  }


  @Override public void finish() {
    super.finish();
    // Applies the theme's close animations to every finish routed through here; finishWithResult
    // calls super.finish and so skips them.
    overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
  }



  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // If a child started with REQUEST_CODE_FINISH_PREVIOUS returned finish_all, this activity
    // finishes with the same flag, so the chain keeps unwinding.
    if (requestCode == REQUEST_CODE_FINISH_PREVIOUS) {
      if (data != null && data.getBooleanExtra("finish_all", false)) {
        finishPrevious();
      }
    }

    LogUtil.e("alinmi" , "onActivityResult");
    // For any request code, a result carrying finish_all also finishes this activity with that
    // flag.
    if (data != null && data.getBooleanExtra("finish_all", false)) {
      finishAll();
    }
  }


  /**
   * Sets RESULT_OK with finish_all=true, so the caller's onActivityResult finishes the caller in
   * turn.
   */
  public void finishAll() {
    Intent intent = new Intent();
    intent.putExtra("finish_all", true);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Sends the same finish_all result as finishAll.
   */
  public void finishPrevious() {
    Intent intent = new Intent();
    intent.putExtra("finish_all", true);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Unchecked cast: a type mismatch surfaces as a ClassCastException where the result is assigned.
   */
  protected <T extends View> T findView(int id) {
    return (T) findViewById(id);
  }

  public void showToastShort(int resId) {
    showToastShort(getString(resId));
  }

  public void showToastShort(String resId) {
    if (getApplicationContext() != null) {
      ToastUtil.showShort(getApplicationContext(), resId, true);
    }
  }

  public void showToastLong(int resId) {
    showToastLong(getString(resId));
  }

  public void showToastLong(String resId) {
    ToastUtil.showLong(this, resId, true);
  }

  protected void startAsynchronousOperation(Runnable task) {
    // Each call starts a new thread off the main thread, so the task must post any UI work back to
    // the main thread.
    new Thread(task).start();
  }

  ///////////////////////////////////////////////////////////////////////////
  //LoadingTipDialog
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Shows the loading tip dialog
   * @param tip text to show
   */
  public void showLoadingTipDialog(String tip) {
    // Created once and reused; the tip text is reset on every call.
    if (mLoadingTipDialog == null) {
      initLoadingTipDialog(tip);
    }
    mLoadingTipDialog.setTip(tip);
    mLoadingTipDialog.show();
  }

  protected LoadingTipDialog getLoadingTipDialog() {
    if (mLoadingTipDialog == null) {
      // Built with an empty tip when requested before any show.
      initLoadingTipDialog("");
    }
    return mLoadingTipDialog;
  }

  private void initLoadingTipDialog(String tip) {
    mLoadingTipDialog = new LoadingTipDialog(this, tip);
    // Neither an outside tap nor back dismisses it; callers must call dismissLoadingTipDialog.
    mLoadingTipDialog.setCanceledOnTouchOutside(false);
    mLoadingTipDialog.setCancelable(false);
  }

  public void dismissLoadingTipDialog() {
    // Skips dismissing when the dialog was never built, is hidden, or the activity is already
    // destroyed.
    if (mLoadingTipDialog != null && mLoadingTipDialog.isShowing() && !isDestroyed()) {
      mLoadingTipDialog.dismiss();
    }
  }

  public void destroyLoadingTipDialog() {
    dismissLoadingTipDialog();
    // Dropping the reference makes the next show build a fresh dialog.
    mLoadingTipDialog = null;
  }

  ///////////////////////////////////////////////////////////////////////////
  //ConfirmDialog
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Shows the confirm dialog
   * @param contentResId content resource ID
   * @param closeListener listener
   */
  public void showConfirmDialog(int contentResId, ConfirmDialog.OnCloseListener closeListener) {
    // The first call builds the dialog. Later calls reuse it, whichever overload built it, and
    // only replace its content and listener.
    if (mConfirmDialog == null) {
      initConfirmDialog(contentResId, closeListener);
    } else {
      mConfirmDialog.setContent(contentResId, closeListener);
    }

    mConfirmDialog.show();
  }

  /**
   * Shows the confirm dialog
   * @param titleResId title resource ID
   * @param contentResId content resource ID
   * @param positiveResId positive resource ID
   * @param negativeResId negative resource ID
   * @param closeListener listener
   */
  public void showConfirmDialog(int titleResId, int contentResId, int positiveResId, int negativeResId,
      ConfirmDialog.OnCloseListener closeListener) {
    if (mConfirmDialog == null) {
      initConfirmDialog(titleResId, contentResId, positiveResId, negativeResId, closeListener);
    } else {
      mConfirmDialog.setContent(titleResId, contentResId, positiveResId, negativeResId, closeListener);
    }

    mConfirmDialog.show();
  }

  private void initConfirmDialog(int contentResId, ConfirmDialog.OnCloseListener listener) {
    mConfirmDialog = new ConfirmDialog(this, contentResId, listener);
  }

  private void initConfirmDialog(int titleResId, int contentResId, int positiveResId, int negativeResId,
      ConfirmDialog.OnCloseListener listener) {
    mConfirmDialog = new ConfirmDialog(this, titleResId, contentResId, positiveResId, negativeResId, false, listener);
  }

  public void dismissConfirmDialog() {
    if (mConfirmDialog != null && mConfirmDialog.isShowing() && !isDestroyed()) {
      mConfirmDialog.dismiss();
    }
  }

  public void destroyConfirmDialog() {
    dismissConfirmDialog();
    if (mConfirmDialog != null) {
      mConfirmDialog = null;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Runs on destroy so neither dialog outlives the activity.
    destroyLoadingTipDialog();
    destroyConfirmDialog();
  }

  protected void finishWithResult(Intent data) {
    // Calls super.finish directly, so the close animation from finish is not applied; data may be
    // null.
    setResult(RESULT_OK, data);
    super.finish();
  }

  protected String getStringExtra(String name) {
    return getIntent().getStringExtra(name);
  }

  protected void startActivityForFinishPrevious(Intent intent) {
    startActivityForResult(intent, REQUEST_CODE_FINISH_PREVIOUS);
  }

  protected boolean isEmpty(String str) {
    // Blank counts as empty: "  " becomes "" after removing spaces and returns true. Only the
    // space character is removed, so a tab-only string returns false.
    return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.replace(" ", ""));
  }

  /**
   * Subclasses override this to give their analytics event id; the empty default skips the UAT
   * record.
   */
  protected String getUMengEventId() {
    return "";
  }

}
