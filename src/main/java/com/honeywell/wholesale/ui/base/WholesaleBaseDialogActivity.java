/*
 * Runs a screen as a full-window dialog. onCreate always installs the shared dialog layout,
 * inflates the subclass's getLayout() into its content frame, then calls initView and getData
 * before watching layout changes. A layout listener keeps isKeyboardShowing current, and tapping
 * the empty area closes the screen only while the keyboard is hidden. EventBus registration and
 * the layout listener are set up at the end of onCreate and removed in onDestroy; registration and
 * unregistration are both gated on usingEventBus.
 */
package com.honeywell.wholesale.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.honeywell.lib.utils.ScreenUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.widgets.FixedHeightFrameLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.ui.adapter.ChoiceListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.util.ResourceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity shown as a dialog
 */
public abstract class WholesaleBaseDialogActivity extends WholesaleBaseActivity {

  protected int mType;
  View root;
  boolean isKeyboardShowing = false;
  ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;



  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Read before views are built so initView and getData can use mType.
    initIntentValue();
    setContentView(R.layout.activity_base_dialog);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    FixedHeightFrameLayout goalFrame = (FixedHeightFrameLayout) findViewById(R.id.honeywell_wrap_content);

    goalFrame.removeAllViews();
    LayoutInflater.from(this).inflate(getLayout(), goalFrame);
    findViewById(R.id.view_empty_destroy).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onEmptyViewClicked();
      }
    });

    initView();
    getData();

    root = findViewById(R.id.dialog_content);
    mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        // The keyboard counts as open when the root is more than 100dp shorter than the screen.
        // For example, a 1920px screen, an 1100px root and 3x density give 820 > 300, so it is
        // showing.
        int heightDiff = ScreenUtil.getScreenHeight(getApplicationContext()) - root.getHeight();
        if (heightDiff > ResourceUtil.dp2px(getApplicationContext(), 100)) {
          //keyboard is showing
          isKeyboardShowing = true;
        } else {
          isKeyboardShowing = false;
        }
      }
    };

    root.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    registerEventBus();

  }

  protected void onEmptyViewClicked() {
    if (!isKeyboardShowing) {
      // The cast picks the Intent overload, which finishes with RESULT_OK and no data; a bare null
      // would be ambiguous with finishWithResult(String).
      finishWithResult((Intent) null);
    }
  }

  @Override protected void setTheme() {
    // does not apply WholesaleTheme
  }

  protected boolean hideTitleBar() {
    return false;
  }

  @Override public void setContentView(@LayoutRes int resId) {
    // Ignores resId: the base dialog layout is always used, and subclass content comes in through
    // getLayout.
    super.setContentView(R.layout.activity_base_dialog);
  }

  protected void initIntentValue() {
    // -1 when the intent has no "type111" extra.
    mType = getIntent().getIntExtra("type111", -1);

  }

  protected abstract int getLayout();

  protected void getData() {
  }

  protected void initView() {
  }

  protected void retsetSwipeToLoadLayout() {
  }

  protected boolean isRightText() {
    return true;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // usingEventBus must return the same value here as it did at registration.
    if (usingEventBus()) {
      unregisterEventBus();
    }
    // root is set in onCreate, so this relies on onCreate having completed.
    root.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
  }

  /**
   * Left empty, so the close animation ids stay 0 and finish runs with no transition.
   */
  @Override public void initAnimation() {
  }

  protected float getHeightPercent() {
    return 0.6f;
  }

  protected boolean usingEventBus() {
    return false;
  }

  public void onEventMainThread(WholesaleBaseEvent basEvent) {
  }

  public void finishSuccess() {
    finishWithResult("success");
  }

  public void finishWithResult(String result) {
    Intent intent = new Intent();
    intent.putExtra("result", result);
    setResult(RESULT_OK, intent);
    // Goes through the overridden finish, unlike the Intent overload.
    finish();
  }

  public String getCurrentTime() {
    return TimeUtil.getStringDate("yyyy-MM-dd HH:mm:ss.SSS");
  }

  private void registerEventBus() {
    if (usingEventBus()) {
      EventBus.getDefault().register(this);
    }
  }

  private void unregisterEventBus() {
    if (usingEventBus()) {
      EventBus.getDefault().unregister(this);
    }
  }

  protected List<ChoiceListAdapter.ItemBean> getTitleList() {
    List<ChoiceListAdapter.ItemBean> temp = new ArrayList<>();
    return temp;
  }

  public Context getCurContext() {
    return getApplicationContext();
  }

  public void showProgress() {
    showLoadingTipDialog(getString(R.string.ws_loading));
  }

  public void hideProgress() {
    dismissLoadingTipDialog();
  }

  public void showInfo(String msg) {
    showToastShort(msg);
    // Then calls retsetSwipeToLoadLayout, which does nothing unless a subclass overrides it.
    retsetSwipeToLoadLayout();
  }

  public void showErrorMsg(String msg) {
    showToastShort(msg);
    retsetSwipeToLoadLayout();
  }

  public BasicUserInfoBean getBasicUserInfo() {
    return PreferenceUtil.getUserBasicInfo(getApplicationContext());
  }

}
