/*
 * Builds a horizontal bar of tabs, each of which drops a panel down below the bar. The addItem
 * overloads pick a PopOne, Two, Three or FourListView by nesting depth, and addItemToExpandTab
 * then adds a tab, with a divider before every tab after the first, and wraps the panel in a
 * container. Tapping a tab calls switchMenu with its child index. expandPopView shows one shared
 * PopupWindow below the bar and swaps the chosen panel into it. closePopView or the window's own
 * dismiss restyles the tab and sets mSelectedMenuPosition back to -1.
 */
package com.honeywell.wholesale.ui.widgets.dropdownmenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout implements PopupWindow.OnDismissListener {

    /**
     * Created on the first expand and reused after that, so its size is fixed from the bar's
     * position at that moment.
     */
    private PopupWindow mPopupWindow;
    /**
     * Holds one container per tab, in the order tabs were added; the container for a tab is at its
     * child index divided by 2.
     */
    private ArrayList<RelativeLayout> mPopupViewList = new ArrayList<>();

    private int mDisplayWidth;

    private int mDisplayHeight;

    private int mPopViewBackgroundColor = 0xffcccccc;

    /**
     * Child index of the tab whose panel is open, counting dividers; -1 means no tab is open.
     */
    private int mSelectedMenuPosition = -1;

    private int mDividerColor = 0xffcccccc;

    private int mMenuTextSelectedColor = 0xff890c85;

    private int mMenuTextUnselectedColor = 0xff111111;

    private int mMaskColor = 0x88888888;

    /**
     * Used as a pixel value both for the text size and for the indicator icon's square bounds; the
     * attribute is read with getDimensionPixelSize.
     */
    private int mMenuTextSize = 14;

    /**
     * These resource ids stay 0 unless set through attributes, yet every tab state change loads
     * them as drawables, so the layout must supply both.
     */
    private int mMenuSelectedIndicator;
    private int mMenuUnselectedIndicator;

    /**
     * Fraction of the screen height given as the maximum height to panels that implement
     * IMaxHeightView; for example, 0.5 on a 1920 px screen gives 960 px.
     */
    private float mPopupHeighPercent = 0.5f;

    private int mDividerMarginVertical = 0;

    private PopListView mPopListView;
    /**
     * Holds the panels in the order they were added; updateDataList picks from this list by
     * position.
     */
    List<PopListView> mPopListViewList = new ArrayList<>();

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel; for example, 0.5 dp at
     * density 3 gives 1.5 + 0.5 = 2.0, which becomes 2 px.
     */
    private int dpTpPx(float dp) {
        Resources r = getResources();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()) + 0.5);
    }

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray a = null;
        try {
            // Each attribute falls back to its field default when absent.
            a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);

            mPopViewBackgroundColor = a.getColor(R.styleable.DropDownMenu_ddmPopupBackgroundColor, mPopViewBackgroundColor);
            mDividerColor = a.getColor(R.styleable.DropDownMenu_ddmDividerColor, mDividerColor);

            mMenuTextSelectedColor = a.getColor(R.styleable.DropDownMenu_ddmTextSelectedColor, mMenuTextSelectedColor);
            mMenuTextUnselectedColor = a.getColor(R.styleable.DropDownMenu_ddmTextUnselectedColor, mMenuTextUnselectedColor);
            mMaskColor = a.getColor(R.styleable.DropDownMenu_ddmMaskColor, mMaskColor);
            mMenuTextSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmMenuTextSize, mMenuTextSize);

            mMenuSelectedIndicator = a.getResourceId(R.styleable.DropDownMenu_ddmMenuSelectedIcon, mMenuSelectedIndicator);
            mMenuUnselectedIndicator = a.getResourceId(R.styleable.DropDownMenu_ddmMenuUnselectedIcon, mMenuUnselectedIndicator);

            mPopupHeighPercent = a.getFloat(R.styleable.DropDownMenu_ddmPopupHeightPercent, mPopupHeighPercent);

            mDividerMarginVertical = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmDividerMarginVertical, mDividerMarginVertical);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        // The context is cast to Activity, so this view must be created with an Activity context.
        // The screen size is read once, here.
        mDisplayWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        mDisplayHeight = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getHeight();

        setOrientation(HORIZONTAL);
    }

    @Override
    public void onDismiss() {
        if (mSelectedMenuPosition != -1) {
            updateViewStatus(mSelectedMenuPosition, false);
            mSelectedMenuPosition = -1;
        }
    }

    private void addTab(String tabText) {

        // Because a divider goes in before each later tab, the children alternate tab, divider,
        // tab, and so the tabs sit at the even indices 0, 2, 4, and so on.
        if (getChildCount() > 0) {
            View view = new View(getContext());
            LayoutParams layoutParams = new LayoutParams(dpTpPx(0.5f), LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, mDividerMarginVertical, 0, mDividerMarginVertical);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(mDividerColor);
            addView(view);
        }

        TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMenuTextSize);
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        updateViewStatus(tab, false);
        tab.setText(tabText);
        // The tag is read before addView, so it is the index the tab is about to take; for
        // example, the third tab comes after 4 children and gets tag 4, which maps to popup 4 / 2
        // = 2.
        tab.setTag(getChildCount());
        tab.setPadding(dpTpPx(10), dpTpPx(5), dpTpPx(10), dpTpPx(5));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu((Integer) v.getTag());
            }
        });
        addView(tab);
    }

    /**
     * Tapping the open tab closes it. Tapping another tab restyles the old one and shows the new
     * panel; for example, with tab 0 open, a tap on tab 2 unselects child 0 and shows container 1.
     */
    private void switchMenu(int position) {

        int oldMenuPosition = mSelectedMenuPosition;

        mSelectedMenuPosition = position;

        if (oldMenuPosition == mSelectedMenuPosition) {
            closePopView();
        } else {
            updateViewStatus(oldMenuPosition, false);
            expandPopView();
        }
    }

    public void addItemToExpandTab(String tabText, ViewGroup viewGroup) {
        addTab(tabText);

        RelativeLayout popupContainerView = new RelativeLayout(getContext());

        // Only a color of exactly -1 falls back to the translucent black shown below.
        if (mPopViewBackgroundColor != -1) {
            popupContainerView.setBackgroundColor(mPopViewBackgroundColor);
        } else {
            popupContainerView.setBackgroundColor(Color.parseColor("#b0000000"));
        }

        // Panels that can take a cap are limited to mPopupHeighPercent of the screen height, so a
        // long list scrolls instead of running off the screen.
        if (viewGroup instanceof IMaxHeightView) {
            ((IMaxHeightView) viewGroup).setMaxHeight((int) (mDisplayHeight * mPopupHeighPercent));
        }

        popupContainerView.addView(viewGroup, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Tapping the container where the panel does not cover it closes the menu.
        popupContainerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopView();
            }
        });

        mPopupViewList.add(popupContainerView);
    }

    /**
     * This uses the open tab's child index; when no tab is open the index is -1, getChildAt
     * returns null and nothing changes.
     */
    public void updateMenuText(String text) {
        updateMenuText(text, mSelectedMenuPosition);
    }

    /**
     * index is a child index, so the second tab is index 2, not 1.
     */
    public void updateMenuText(String text, int index) {
        TextView menuTextView = (TextView) getChildAt(index);
        if (menuTextView != null) {
            menuTextView.setText(text);
        }
    }

    private void expandPopView() {

        int[] location = new int[2];
        getLocationOnScreen(location);

        // Tabs and dividers alternate among the children, so the popup index is the child index / 2
        if (mPopupWindow == null) {
            // The height fills the space below the bar; for example, a 1920 px display with the
            // bar at y = 300 and 120 px tall gives 1920 − 300 − 120 = 1500.
            mPopupWindow = new PopupWindow(mPopupViewList.get(mSelectedMenuPosition / 2), mDisplayWidth, mDisplayHeight - location[1] - getHeight());
            mPopupWindow.setAnimationStyle(R.style.DropDownMenuPopupWindowAnimation);
            // A window that is not focusable but is outside-touchable lets touches outside the
            // window reach the interceptor and close the popup.
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setOnDismissListener(this);
            // A touch on this bar, just above the popup, is left to the tab it hits, so tapping
            // the open tab still closes it instead of the dismiss resetting it and reopening.
            mPopupWindow.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE
                            && event.getY() < 0 && event.getY() >= -getHeight();
                }
            });

            mPopupWindowContentView = new FrameLayout(getContext());
            mPopupWindow.setContentView(mPopupWindowContentView);
        }

        // The window's content is the FrameLayout set above, not a panel, so the chosen panel is
        // put back into that frame on each expand.
        if (mPopupWindow.getContentView() != mPopupViewList.get(mSelectedMenuPosition / 2)) {
            mPopupWindowContentView.removeAllViews();
            mPopupWindowContentView.addView(mPopupViewList.get(mSelectedMenuPosition / 2));
        }

        LogUtil.e("alinmi21", "x = " + location[0] + " , y = " + location[1] + " , height = " + getHeight());
        // Shown at x = 0, directly under the bottom edge of the bar, in screen coordinates.
        mPopupWindow.showAtLocation(this, Gravity.NO_GRAVITY,  0, location[1] + getHeight());
        updateViewStatus(mSelectedMenuPosition, true);

    }

    /**
     * The frame stays the window's content for the whole life of the menu; only its single child,
     * the current panel, changes.
     */
    FrameLayout mPopupWindowContentView;

    /**
     * The second check resets the tab even when the window was not showing, so the selection never
     * stays set after a close.
     */
    public void closePopView() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }

        if (mSelectedMenuPosition != -1) {
            updateViewStatus(mSelectedMenuPosition, false);
            mSelectedMenuPosition = -1;
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    private void updateViewStatus(int position, boolean selected) {
        // Out-of-range positions, including -1, are ignored.
        if (position >= 0 && position < getChildCount()) {

            TextView oldMenuTextView = (TextView) getChildAt(position);
            updateViewStatus(oldMenuTextView, selected);
        }
    }

    private void updateViewStatus(TextView view, boolean selected) {
        if (view != null) {
            view.setTextColor(selected ? mMenuTextSelectedColor : mMenuTextUnselectedColor);
            Drawable imageDrawable = ContextCompat.getDrawable(getContext(), selected ? mMenuSelectedIndicator : mMenuUnselectedIndicator);
            // The indicator is drawn to the right of the text, at mMenuTextSize pixels square.
            imageDrawable.setBounds(0, 0, mMenuTextSize, mMenuTextSize);
            view.setCompoundDrawables(null, null, imageDrawable, null);
        }
    }

    public void addItem(int levelCount, List<PopKeyValueBean> parentList, PopSelectedKeyValueBean defaultBean, OnSelectListener listener) {
        addItem(levelCount, parentList, defaultBean, listener, null);
    }

    public void addItem(int levelCount, List<PopKeyValueBean> parentList, PopSelectedKeyValueBean defaultBean, OnSelectListener listener, PopTwoListView.OnBeforeCloseListener onBeforeCloseListener) {
        // A depth of zero, an empty or null list, or a missing default adds no tab and only logs.
        if (0 == levelCount || parentList == null || parentList.size() == 0 || defaultBean == null) {
            LogUtil.e("属性列表为空");
            return;
        }

        // Depths outside 1 to 4 match no case, so nothing is added.
        switch (levelCount) {
            case 1:
                PopOneListView popOneListView = new PopOneListView(getContext());
                popOneListView.setDefaultSelectItem(defaultBean);
                popOneListView.setCallBackAndData(this, parentList, listener);
                // The tab text is the value from the deepest level of the default selection.
                addItemToExpandTab(defaultBean.getLastLevelKeyValueBean().getValue(), popOneListView);
                // Only the most recently added panel is kept here, so setSelectedKeyValueBean and
                // getSelectedKeyValueBean act on that panel alone.
                mPopListView = popOneListView;
                mPopListViewList.add(mPopListView);
                break;
            case 2:
                PopTwoListView popTwoListView = new PopTwoListView(getContext());
                popTwoListView.setDefaultSelectItem(defaultBean);
                popTwoListView.setCallBackAndData(this, parentList, listener);
                popTwoListView.setOnBeforeCloseListener(onBeforeCloseListener);
                addItemToExpandTab(defaultBean.getLastLevelKeyValueBean().getValue(), popTwoListView);
                mPopListView = popTwoListView;
                mPopListViewList.add(mPopListView);
                break;
            case 3:
                PopThreeListView popThreeListView = new PopThreeListView(getContext());
                popThreeListView.setDefaultSelectItem(defaultBean);
                popThreeListView.setCallBackAndData(this, parentList, listener);
                popThreeListView.setOnBeforeCloseListener(onBeforeCloseListener);
                addItemToExpandTab(defaultBean.getLastLevelKeyValueBean().getValue(), popThreeListView);
                mPopListView = popThreeListView;
                mPopListViewList.add(mPopListView);
                break;
            case 4:
                PopFourListView popFourListView = new PopFourListView(getContext());
                popFourListView.setDefaultSelectItem(defaultBean);
                popFourListView.setCallBackAndData(this, parentList, listener);
                popFourListView.setOnBeforeCloseListener(onBeforeCloseListener);
                addItemToExpandTab(defaultBean.getLastLevelKeyValueBean().getValue(), popFourListView);
                mPopListView = popFourListView;
                mPopListViewList.add(mPopListView);
                break;
        }
    }

    public void addItem(int levelCount, List<PopKeyValueBean> parentList, OnSelectListener listener) {
        addItem(levelCount, parentList, getDefaultPopSelectedKeyValueBean(parentList), listener);
    }

    /**
     * selectedPosition is only honored for single-level lists; deeper lists always default to the
     * first path.
     */
    public void addItem(int levelCount, int selectedPosition, List<PopKeyValueBean> parentList, OnSelectListener listener) {
        if (levelCount == 1) {
            addItem(levelCount, parentList, getDefaultPopSelectedKeyValueBean(parentList, selectedPosition), listener);
        } else {
            addItem(levelCount, parentList, getDefaultPopSelectedKeyValueBean(parentList), listener);
        }
    }

    /**
     * The depth comes from the data itself through getLevelNum.
     */
    public void addItem(List<PopKeyValueBean> parentList, OnSelectListener listener) {
        int levelCount = getLevelNum(parentList);

        addItem(levelCount, parentList, listener);
    }

    public void addItem(List<PopKeyValueBean> parentList, OnSelectListener listener, PopTwoListView.OnBeforeCloseListener onBeforeCloseListener) {
        int levelCount = getLevelNum(parentList);
        addItem(levelCount, parentList, getDefaultPopSelectedKeyValueBean(parentList), listener, onBeforeCloseListener);
    }

    /**
     * Returns how deep the tree goes, capped at 4, by scanning three levels below the root list.
     * For example, a parent that is not last-level, with one child that is not last-level and
     * whose children are all last-level, gives 3. Null beans are skipped, but a bean that is not
     * last-level must have a non-null child list, because its size is read directly.
     */
    private int getLevelNum(List<PopKeyValueBean> parentList) {
        int levelCount = 0;
        if (parentList != null && parentList.size() > 0) {
            // Contain one level at least
            levelCount = Math.max(1, levelCount);

            int nextLevelSize = parentList.size();

            for (int i = 0; i < nextLevelSize; ++i) {
                PopKeyValueBean parentBean = parentList.get(i);

                if (parentBean != null && !parentBean.isLastLevelCategory()) {
                    // Contain two level at least
                    levelCount = Math.max(2, levelCount);

                    int childListSize = parentBean.getPopKeyValueBeanList().size();

                    for (int j = 0; j < childListSize; ++j) {
                        PopKeyValueBean childBean = parentBean.getPopKeyValueBeanList().get(j);

                        if (childBean != null && !childBean.isLastLevelCategory()) {
                            // Contain three level at least
                            levelCount = Math.max(3, levelCount);

                            int grandChildListSize = childBean.getPopKeyValueBeanList().size();

                            for (int k = 0; k < grandChildListSize; ++k) {
                                PopKeyValueBean grandChildBean = childBean.getPopKeyValueBeanList().get(k);

                                if (grandChildBean != null && !grandChildBean.isLastLevelCategory()) {
                                    // Contain four level at least
                                    levelCount = Math.max(4, levelCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        return levelCount;
    }

    private PopSelectedKeyValueBean getDefaultPopSelectedKeyValueBean(List<PopKeyValueBean> parentList, int firstSelectedId) {

        if (parentList != null && parentList.size() > 0) {

            // An index outside the list falls back to the first entry; for example, 5 on a 3-item
            // list selects entry 0. Only the top level is filled in.
            if (firstSelectedId < 0 || firstSelectedId >= parentList.size()) {
                return new PopSelectedKeyValueBean(parentList.get(0).getKey(), parentList.get(0).getValue());
            }
            else {
                return new PopSelectedKeyValueBean(parentList.get(firstSelectedId).getKey(), parentList.get(firstSelectedId).getValue());
            }

        }
        return null;
    }

    /**
     * Builds a chain of selected beans by following the first entry at each level, up to four
     * levels deep. It stops at the first null bean or empty list and returns null when there is no
     * usable top-level entry.
     */
    private PopSelectedKeyValueBean getDefaultPopSelectedKeyValueBean(List<PopKeyValueBean> parentList) {

        if (parentList != null && parentList.size() > 0) {
            PopKeyValueBean parentBean = parentList.get(0);

            if (parentBean != null) {
                PopSelectedKeyValueBean popSelectedKeyValueBean = new PopSelectedKeyValueBean(parentBean.getKey(), parentBean.getValue());

                if (parentBean.getPopKeyValueBeanList() != null && parentBean.getPopKeyValueBeanList().size() > 0) {
                    PopKeyValueBean childBean = parentBean.getPopKeyValueBeanList().get(0);

                    if (childBean != null) {
                        PopSelectedKeyValueBean childSelectedKeyValueBean = new PopSelectedKeyValueBean(childBean.getKey(), childBean.getValue());

                        popSelectedKeyValueBean.setPopSelectedKeyValueBean(childSelectedKeyValueBean);

                        if (childBean.getPopKeyValueBeanList() != null && childBean.getPopKeyValueBeanList().size() > 0) {
                            PopKeyValueBean grandChildBean = childBean.getPopKeyValueBeanList().get(0);

                            if (grandChildBean != null) {
                                PopSelectedKeyValueBean grandChildSelectedKeyValueBean = new PopSelectedKeyValueBean(grandChildBean.getKey(), grandChildBean.getValue());

                                childSelectedKeyValueBean.setPopSelectedKeyValueBean(grandChildSelectedKeyValueBean);

                                if (grandChildBean.getPopKeyValueBeanList() != null && grandChildBean.getPopKeyValueBeanList().size() > 0) {
                                    PopKeyValueBean greatGrandChildBean = grandChildBean.getPopKeyValueBeanList().get(0);

                                    if (greatGrandChildBean != null) {
                                        PopSelectedKeyValueBean greatGrandChildSelectedKeyValueBean = new PopSelectedKeyValueBean(greatGrandChildBean.getKey(), greatGrandChildBean.getValue());

                                        grandChildSelectedKeyValueBean.setPopSelectedKeyValueBean(greatGrandChildSelectedKeyValueBean);
                                    }
                                }

                            }
                        }
                    }
                }

                return popSelectedKeyValueBean;
            }
        }
        return null;
    }

    public void setSelectKey(String key){

    }

    public void setSelectedKeyValueBean(PopSelectedKeyValueBean popSelectedKeyValueBean){
        if (mPopListView != null) {
            mPopListView.setSelectedKeyValueBean(popSelectedKeyValueBean);
        }
    }

    public PopSelectedKeyValueBean getSelectedKeyValueBean(){
        if (mPopListView == null) {
            return null;
        }

        return mPopListView.getSelectedKeyValueBean();
    }

    /**
     * levelCount here is a position in mPopListViewList, meaning the order in which the items were
     * added, not a depth; positions out of range are ignored.
     */
    public void updateDataList(int levelCount, List<PopKeyValueBean> parentList) {
        if (levelCount < 0 || levelCount >= mPopListViewList.size() || mPopListViewList.get(levelCount) == null) {
            return;
        }

        // getLevelNum returns 0 for a null list, so a null list returns here before its size is
        // ever read.
        if (0 == getLevelNum(parentList) || parentList == null || parentList.size() == 0) {
            LogUtil.e("属性列表为空");
            return;
        }

        mPopListViewList.get(levelCount).setDataList(parentList);
    }
}
