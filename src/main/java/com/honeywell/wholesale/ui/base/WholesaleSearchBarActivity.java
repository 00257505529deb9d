/*
 * Base activity for search screens. In onCreate it inflates a shared layout with a search bar, a
 * sub-title strip holding a drop-down menu and two date labels, and a bottom bar, then places the
 * subclass's own layout inside a wrapper container. Setup runs in a fixed order: intent extras,
 * default dates, title bar, sub-title, bottom, initView, getData. Subclasses supply the layout,
 * the search hint and search(), and adjust the shared views through hook methods that are empty
 * here. A date range is kept as year, zero-based month and day fields; the date listeners reject a
 * start after the end, and otherwise show the picked date and run search().
 */
package com.honeywell.wholesale.ui.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.lib.widgets.PercentRelativeLayout;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public abstract class WholesaleSearchBarActivity extends WholesaleBaseActivity {
    /**
     * Labels for the first (start) and second (end) date of the range, found in initSubTitle and
     * written by the matching date listener.
     */
    protected TextView mDataPicker1;
    protected TextView mDataPicker2;

    /**
     * Months are zero-based, as Calendar and DatePicker give them; every display path adds 1.
     * onCreate sets both dates to today.
     */
    protected int mMonth1, mDay1, mYear1;
    protected int mMonth2, mDay2, mYear2;

    /**
     * Handles the start date. When the picked date lies after the stored end date, it shows a
     * toast and leaves every field unchanged. Otherwise it stores the date, writes it to the label
     * as year-month-day, hides the keyboard and runs search().
     */
    protected DatePickerDialog.OnDateSetListener onDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // The comparison is strict, so a start equal to the end is accepted.
            if (compareDataPickerValue(year, month, day, mYear2, mMonth2, mDay2)) {
                ToastUtil.showShort(getCurContext(), R.string.ws_debt_time_hint);
            } else {
                mYear1 = year;
                mMonth1 = month;
                mDay1 = day;

                String data;
                // The month index gets 1 added, and month and day are each padded with a leading 0
                // below 10, which gives four branches. For example, month index 2 and day 5 give
                // the suffix -03-05, and month index 10 and day 12 give -11-12.
                if (mMonth1 + 1 < 10) {
                    data = (mDay1 < 10) ? new StringBuffer().append(mYear1).append("-").append("0").append(mMonth1 + 1)
                            .append("-").append("0").append(mDay1).toString() : new StringBuffer().append(mYear1)
                            .append("-").append("0").append(mMonth1 + 1).append("-").append(mDay1).toString();
                } else {
                    data = (mDay1 < 10) ? new StringBuffer().append(mYear1).append("-").append(mMonth1 + 1).append("-")
                            .append("0").append(mDay1).toString() : new StringBuffer().append(mYear1).append("-")
                            .append(mMonth1 + 1).append("-").append(mDay1).toString();
                }
                mDataPicker1.setText(data);
                ViewUtil.hideKeyboard(WholesaleSearchBarActivity.this);
                search();
            }
        }
    };

    /**
     * Mirrors the first listener for the end date. It checks the stored start against the picked
     * day, so an end before the start is refused with the same toast.
     */
    protected DatePickerDialog.OnDateSetListener onDateSetListener2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            if (compareDataPickerValue(mYear1, mMonth1, mDay1, year, month, day)) {
                ToastUtil.showShort(getCurContext(), R.string.ws_debt_time_hint);
            } else {
                mYear2 = year;
                mMonth2 = month;
                mDay2 = day;

                String data;
                if (mMonth2 + 1 < 10) {
                    data = (mDay2 < 10) ? new StringBuffer().append(mYear2).append("-").append("0").append(mMonth2 + 1)
                            .append("-").append("0").append(mDay2).toString() : new StringBuffer().append(mYear2)
                            .append("-").append("0").append(mMonth2 + 1).append("-").append(mDay2).toString();
                } else {
                    data = (mDay2 < 10) ? new StringBuffer().append(mYear2).append("-").append(mMonth2 + 1).append("-")
                            .append("0").append(mDay2).toString() : new StringBuffer().append(mYear2).append("-")
                            .append(mMonth2 + 1).append("-").append(mDay2).toString();
                }
                mDataPicker2.setText(data);
                ViewUtil.hideKeyboard(WholesaleSearchBarActivity.this);
                search();
            }
        }
    };

    protected DatePickerDialog datePickerDialog1, datePickerDialog2;
    /**
     * Calendars used only in onCreate to seed both dates with the current day.
     */
    protected Calendar ca1, ca2;

    protected ImageView mLeft;
    protected TextView mRightText;
    public PowerfulEditText mPowerfulEditText;

    protected String mTitle;
    /**
     * Read from the intent in initIntentValue; it is -1 when the extra is absent.
     */
    protected int mType;

    protected Button mConfirmButton;
    protected TextView mTotalDebt;
    protected TextView mTotalQuantity;
    protected PercentRelativeLayout bottomLayout;

    protected FrameLayout mDebtSubTitle;
    protected DropDownMenu mCategoryMenu;
    protected LinearLayout mDebtSubTitleLayout;
    protected TextView mDebtSubTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration depends on usingEventBus(); onDestroy unregisters under the same check.
        registerEventBus();

        setContentView(R.layout.activity_base_search_bar);
        // Runs before any view setup, so mTitle and mType are ready for the hooks that follow.
        initIntentValue();

        // Both dates start at today and compare as equal, so the first pick in either dialog
        // passes the range check unless it crosses the other date.
        ca1 = Calendar.getInstance();
        mYear1 = ca1.get(Calendar.YEAR);
        mMonth1 = ca1.get(Calendar.MONTH);
        mDay1 = ca1.get(Calendar.DAY_OF_MONTH);

        ca2 = Calendar.getInstance();
        mYear2 = ca2.get(Calendar.YEAR);
        mMonth2 = ca2.get(Calendar.MONTH);
        mDay2 = ca2.get(Calendar.DAY_OF_MONTH);

        ViewGroup contentParent = (ViewGroup) findViewById(R.id.honeywell_wrap_content);
        // The wrapper's placeholder children are cleared, then the subclass layout is inflated and
        // attached to the wrapper.
        contentParent.removeAllViews();
        LayoutInflater.from(this).inflate(getLayout(), contentParent);

        // With the title bar hidden, initTitleBar is skipped, so mLeft, mRightText and
        // mPowerfulEditText stay null.
        if (hideTitleBar()) {
            findView(R.id.search_bar).setVisibility(View.GONE);
            findView(R.id.header_divider).setVisibility(View.GONE);
        } else {
            initTitleBar();
        }

        // Hooks run after their views are found, and initView and getData come last so they see
        // the finished layout.
        initSubTitle();
        initBottom();

        initView();
        getData();
    }

    protected boolean hideTitleBar() {
        return false;
    }

    protected void initTitleBar() {
        mLeft = (ImageView) this.findView(R.id.iv_left);
        mRightText = (TextView) findView(R.id.tv_right);
        // The right-hand search text stays invisible until the field holds text.
        mRightText.setVisibility(View.INVISIBLE);

        mPowerfulEditText = (PowerfulEditText) findView(R.id.pet_search);
        mPowerfulEditText.setHint(getSearchHint());
        mPowerfulEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text is shown while the query is non-empty and hidden again when the field is
                // cleared.
                if (s.toString().equalsIgnoreCase("")) {
                    mRightText.setVisibility(View.INVISIBLE);
                } else {
                    mRightText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPowerfulEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers goSearch. Returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                return false;
            }
        });
        initLeftIcon(mLeft);
        // Unless a subclass opts out, the right text becomes a search button; otherwise it is
        // removed from the layout with GONE.
        if (isRightText()) {
            initRightText(mRightText);
        } else {
            mRightText.setVisibility(View.GONE);
        }
    }

    protected void initSubTitle() {
        mDebtSubTitleLayout = (LinearLayout) findView(R.id.debt_sub_title_layout);
        mDebtSubTitle = (FrameLayout) findView(R.id.debt_sub_title);
        mCategoryMenu = (DropDownMenu) this.findView(R.id.expandtab_view);
        // The sub-title strip starts hidden; the setSubTitleVisiable hook receives it and may show
        // it.
        mDebtSubTitleLayout.setVisibility(View.GONE);
        mDebtSubTitleText = (TextView) this.findView(R.id.sub_title);
        mDataPicker1 = (TextView) this.findView(R.id.data_picker1);
        mDataPicker2 = (TextView) this.findView(R.id.data_picker2);

        setSubTitleVisiable(mDebtSubTitleLayout);

        setmDebtSubTitleLayoutVisiable(mDebtSubTitle);

        setDropMenu(mCategoryMenu);

        setSubTitleText(mDebtSubTitleText);

        initDataPicker1(mDataPicker1);

        initDataPicker2(mDataPicker2);
    }

    protected void initBottom() {
        bottomLayout = (PercentRelativeLayout) findView(R.id.rl_bottom);
        mConfirmButton = (Button) findView(R.id.btn_confirm);
        mTotalDebt = (TextView) findView(R.id.tv_total_price);
        mTotalQuantity = (TextView) findView(R.id.tv_total_quantity);

        setmConfirmButton(mConfirmButton);
        // The bottom bar is hidden after the confirm-button hook runs, and setBottom may make it
        // visible again.
        bottomLayout.setVisibility(View.GONE);
        setBottom(bottomLayout);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    protected void initIntentValue() {
        // Callers must put the extras under exactly the keys "title11" and "type111".
        mTitle = getIntent().getStringExtra("title11");
        mType = getIntent().getIntExtra("type111", -1);
    }

    protected void initLeftIcon(ImageView mLeft) {
        mLeft.setImageResource(R.mipmap.ws_indicator_arrow_left);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                ViewUtil.hideKeyboard(WholesaleSearchBarActivity.this);
                WholesaleSearchBarActivity.this.finish();
            }
        });
    }

    protected void initRightIcon(ImageView mRight) {

    }

    protected void initRightText(TextView mRightText) {
        mRightText.setText(R.string.ws_search);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });
    }

    /**
     * A null or empty title leaves the view's existing text.
     */
    protected void initTitle(TextView mTitleView) {
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(mTitle);
        }
    }

    protected void initDataPicker1(final TextView mDataPicker1) {

    }

    protected void initDataPicker2(final TextView mDataPicker2) {

    }

    /**
     * Subscriber method that greenrobot EventBus finds by its onEventMainThread name and delivers
     * on the main thread. It is empty here; subclasses override it to react.
     */
    public void onEventMainThread(WholesaleBaseEvent event) {

    }

    public String getTitleString() {
        return mTitle;
    }

    public String getCurrentTime() {
        // Current time with millisecond precision, formatted by TimeUtil with the given pattern.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Context getCurContext() {
        // The date listeners use this application context for their toasts.
        return getApplicationContext();
    }

    public void showProgress() {
        showLoadingTipDialog(this.getString(R.string.ws_loading));
    }

    public void hideProgress() {
        dismissLoadingTipDialog();
    }

    /**
     * After the toast, retsetSwipeToLoadLayout runs; it is a hook that is empty here.
     */
    public void showInfo(String msg) {
        showToastShort(msg);
        retsetSwipeToLoadLayout();
    }

    public void showErrorMsg(String errorMsg) {
        showToastShort(errorMsg);
        retsetSwipeToLoadLayout();
    }

    public BasicUserInfoBean getBasicUserInfo() {
        return PreferenceUtil.getUserBasicInfo(this.getApplicationContext());
    }

    private void goSearch() {
        // An empty query only shows a hint toast. search() runs only with input.
        if (isEmpty(mPowerfulEditText.getText().toString())) {
            showToastShort(R.string.ws_input_search_content);
        } else {
            ViewUtil.hideKeyboard(WholesaleSearchBarActivity.this);
            search();
        }
    }

    // Returns true when the first date lies after the second one.
    public boolean compareDataPickerValue(int y1, int m1, int d1, int y2, int m2, int d2) {
        Log.e("y1", String.valueOf(y1));
        Log.e("m1", String.valueOf(m1));
        Log.e("d1", String.valueOf(d1));
        Log.e("y2", String.valueOf(y2));
        Log.e("m2", String.valueOf(m2));
        Log.e("d2", String.valueOf(d2));
        // Each date is packed as 10000*year + 100*monthIndex + day. Because month and day are
        // below 100, the packed numbers order the same way the dates do. For example, (y, 11, 31)
        // packs to 10000y+1131 and (y+1, 0, 1) packs to 10000y+10001, so the result is false.
        int data1 = 10000 * y1 + 100 * m1 + d1;
        int data2 = 10000 * y2 + 100 * m2 + d2;

        // Equal dates give false.
        return data1 > data2 ? true : false;
    }

    public String data1ToString() {
        // Uses the same packing with a zero-based month: month index 2 and day 5 in year y give
        // 10000y+205.
        return String.valueOf(10000 * mYear1 + 100 * mMonth1 + mDay1);
    }

    public String data2ToString() {
        return String.valueOf(10000 * mYear2 + 100 * mMonth2 + mDay2);
    }

    public void stringToData1(String data) {
        // Reverses data1ToString: the last two digits are the day, the next two the month index,
        // and the rest the year. Input that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        mDay1 = Integer.valueOf(data) % 100;
        mMonth1 = (Integer.valueOf(data) / 100) % 100;
        mYear1 = Integer.valueOf(data) / 10000;
    }

    public void stringToData2(String data) {
        mDay2 = Integer.valueOf(data) % 100;
        mMonth2 = (Integer.valueOf(data) / 100) % 100;
        mYear2 = Integer.valueOf(data) / 10000;
    }

    public String data1Format(String data) {
        // Overwrites the stored start date as a side effect before formatting it.
        stringToData1(data);
        return dataFormat(mYear1, mMonth1, mDay1);
    }

    public String data2Format(String data) {
        // Likewise replaces the stored end date before formatting.
        stringToData2(data);
        return dataFormat(mYear2, mMonth2, mDay2);
    }

    /**
     * Uses the same padding rules as the date listeners: month index 10 and day 3 in year y give
     * "y-11-03".
     */
    public String dataFormat(int y, int m, int d) {
        String data;
        if (m + 1 < 10) {
            data = (d < 10) ? new StringBuffer().append(y).append("-").append("0").append(m + 1).append("-").append("0")
                    .append(d).toString() : new StringBuffer().append(y).append("-").append("0").append(m + 1)
                    .append("-").append(d).toString();
        } else {
            data = (d < 10) ? new StringBuffer().append(y).append("-").append(m + 1).append("-").append("0").append(d)
                    .toString() : new StringBuffer().append(y).append("-").append(m + 1).append("-").append(d)
                    .toString();
        }
        return data;
    }

    /**
     * Layout resource inflated into the wrapper container.
     */
    protected abstract int getLayout();

    /**
     * String resource id passed to the search field's hint.
     */
    protected abstract int getSearchHint();

    protected void getData() {

    }

    protected void initView() {

    }

    /**
     * Read at both register and unregister time, so it should return the same value for the
     * activity's whole life.
     */
    protected boolean usingEventBus() {
        return true;
    }

    /**
     * Called from goSearch and from both date listeners after a valid date is picked.
     */
    protected abstract void search();

    protected boolean isRightText() {
        return true;
    }

    protected void setmConfirmButton(Button mConfirmButton2) {

    }

    protected void setBottom(PercentRelativeLayout bottomLayout2) {

    }

    protected void setSubTitleVisiable(LinearLayout mDebtSubTitleLayout2) {

    }

    protected void setSubTitleText(TextView mDebtSubTitleText2) {

    }

    protected void setDropMenu(DropDownMenu mCategoryMenu2) {

    }

    protected void setmDebtSubTitleLayoutVisiable(FrameLayout debtSubTitle) {

    }

    /**
     * Called after showInfo and showErrorMsg display their message; empty here.
     */
    protected void retsetSwipeToLoadLayout() {

    }
}
