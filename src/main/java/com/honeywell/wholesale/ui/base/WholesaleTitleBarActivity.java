package com.honeywell.wholesale.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's ordinary screens: a title bar (back arrow, title, right icon, right text and
 * an extra right text) above the screen's own layout from getLayout(). onCreate reads the intent
 * ("title11", "type111"), inflates the content, sets up the title bar through the init* hooks
 * (unless hideTitleBar()), then runs initView() and getData(). It also gives the screens the
 * progress, message and user helpers of BaseViewInterface.
 */
public abstract class WholesaleTitleBarActivity extends WholesaleBaseActivity {

    protected TextView mTextViewTitle;
    protected ImageView mRight;
    protected TextView mRightText;

    /**
     * From the "title11" extra, or null; initTitle shows it when set.
     */
    protected String mTitle;
    /**
     * From the "type111" extra, or -1.
     */
    protected int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // usingEventBus must give the same answer here and in onDestroy.
        registerEventBus();

        setContentView(R.layout.activity_base_title_bar);
        // The intent values are read first, so the title bar hooks and initView can use them.
        initIntentValue();

        ViewGroup contentParent = (ViewGroup) findViewById(R.id.honeywell_wrap_content);
        contentParent.removeAllViews();
        LayoutInflater.from(this).inflate(getLayout(), contentParent);

        if (hideTitleBar()) {
            findView(R.id.title_bar).setVisibility(View.GONE);
            findView(R.id.header_divider).setVisibility(View.GONE);
        } else {
            initTitleBar();
        }

        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    protected boolean hideTitleBar() {
        return false;
    }

    /**
     * Binds the title bar views and hands each to its hook. The right text and the extra right
     * text are removed unless isRightText() / isRightAdditionText() ask for them.
     */
    protected void initTitleBar() {
        ImageView left = (ImageView) findView(R.id.iv_left);
        mTextViewTitle = (TextView) findView(R.id.tv_title);
        mRight = (ImageView) findView(R.id.iv_right);
        mRightText = (TextView) findView(R.id.tv_right);
        TextView rightAdditionText = (TextView) findView(R.id.tv_right_addition);

        initLeftIcon(left);
        initTitle(mTextViewTitle);
        initRightIcon(mRight);
        if (isRightText()) {
            initRightText(mRightText);
        } else {
            mRightText.setVisibility(View.GONE);
        }
        if (isRightAdditionText()) {
            initRightAdditionText(rightAdditionText);
        } else {
            rightAdditionText.setVisibility(View.GONE);
        }
    }

    protected void initIntentValue() {
        mTitle = getIntent().getStringExtra("title11");
        mType = getIntent().getIntExtra("type111", -1);
    }

    /**
     * The back arrow: hides the keyboard and closes the screen.
     */
    protected void initLeftIcon(ImageView left) {
        left.setImageResource(R.mipmap.ws_indicator_arrow_left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(WholesaleTitleBarActivity.this);
                WholesaleTitleBarActivity.this.finish();
            }
        });
    }

    /**
     * Shows the title from the intent; without one the view keeps its text.
     */
    protected void initTitle(TextView title) {
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }
    }

    protected void initRightIcon(ImageView right) {
    }

    protected void initRightText(TextView rightText) {
    }

    protected void initRightAdditionText(TextView rightAdditionText) {
    }

    protected boolean isRightText() {
        return true;
    }

    protected boolean isRightAdditionText() {
        return false;
    }

    protected abstract int getLayout();

    protected void initView() {
    }

    protected void getData() {
    }

    /**
     * Screens that take EventBus events return true; they are registered from onCreate to
     * onDestroy.
     */
    protected boolean usingEventBus() {
        return false;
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

    /**
     * Called after a message is shown, so a screen can stop its pull-to-refresh indicator.
     */
    protected void retsetSwipeToLoadLayout() {
    }

    public String getCurrentTime() {
        return TimeUtil.getStringDate("yyyy-MM-dd HH:mm:ss.SSS");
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
