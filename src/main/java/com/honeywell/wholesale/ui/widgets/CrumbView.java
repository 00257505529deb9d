/*
 * A horizontally scrolling breadcrumb bar that mirrors a support FragmentManager back stack.
 * setActivity must run before clearAll, because it stores the FragmentManager and registers a
 * listener so that every back-stack change reruns updateCrumbs. updateCrumbs keeps the leading
 * crumb views whose tag is still the matching BackStackEntry and rebuilds from the first mismatch.
 * It then removes leftover views, colours the last crumb dark and the rest light, and scrolls to
 * the right end. Clicking a crumb trims CategoryActivity's static level and link list, then pops
 * back to that entry.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.activity.CategoryActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CrumbView extends HorizontalScrollView {

    //表示是否支持点击状态
    private boolean isClickFlag = true;

    private int LIGHT_COLOR;
    private int DARK_COLOR;

    private FragmentManager mFragmentManager;
    private LinearLayout mContainer;

    private Resources mRes;

    public CrumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRes = context.getResources();
        TypedArray ta = mRes.obtainAttributes(attrs, R.styleable.CrumbViewAttrs);
        try {
            // Attribute colours take precedence; the light_color and dark_color resources are the
            // fallbacks.
            LIGHT_COLOR = ta.getColor(R.styleable.CrumbViewAttrs_crumbLightColor, mRes.getColor(R.color.light_color));
            DARK_COLOR = ta.getColor(R.styleable.CrumbViewAttrs_crumbDarkColor,  mRes.getColor(R.color.dark_color));
        } finally {
            ta.recycle();
        }
        // mContainer becomes the scroll view's single child, and all crumbs go inside it.
        initView(context);
    }

    public boolean isClickFlag() {
        return isClickFlag;
    }

    public void setClickFlag(boolean clickFlag) {
        isClickFlag = clickFlag;
    }

    public void initView(Context context) {
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setPadding(mRes.getDimensionPixelOffset(R.dimen.crumb_view_padding), 0, mRes.getDimensionPixelOffset(R.dimen.crumb_view_padding), 0);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer);
    }

    public void setActivity(WholesaleBaseActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateCrumbs();
            }
        });
        updateCrumbs();
    }

    public void clearAll() {
        // Pops one entry at a time until the stack is empty. Each immediate pop notifies the
        // back-stack listener, so the crumbs are rebuilt as it goes.
        int count = mFragmentManager.getBackStackEntryCount();
        while (count>0){
            mFragmentManager.popBackStackImmediate();
            count = mFragmentManager.getBackStackEntryCount();
        }
    }

    private void updateCrumbs(){
        int numEntries = mFragmentManager.getBackStackEntryCount();
        int numViews = mContainer.getChildCount();

        for (int i = 0; i < numEntries; i++) {
            FragmentManager.BackStackEntry backStackEntry = mFragmentManager.getBackStackEntryAt(i);
            // The tag comparison uses reference identity. A view whose tag is a different entry
            // object at the same position counts as stale.
            if (i < numViews && mContainer.getChildAt(i).getTag() != backStackEntry) {
                int j = i;
                // Always removes at index i, because each removal shifts the later views down.
                // With 4 views and a mismatch at i = 1, the loop runs three times and leaves only
                // view 0.
                while (j < numViews) {
                    mContainer.removeViewAt(i);
                    j++;
                }
                numViews = i;
            }
            if (i >= numViews) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_crumb, null);

                TextView label = (TextView) v.findViewById(R.id.crumb_name);
                label.setText(backStackEntry.getBreadCrumbTitle());
                v.setTag(backStackEntry);
                v.setEnabled(isClickFlag);
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof FragmentManager.BackStackEntry) {
                            // Trim the category path to the clicked level and pop back to it
                            FragmentManager.BackStackEntry backStackEntry = (FragmentManager.BackStackEntry) v.getTag();
                            // An entry with id 2 sets currentLevel to 3 and keeps the first three
                            // links, so currentLinkList must hold at least that many.
                            CategoryActivity.currentLevel = backStackEntry.getId() + 1;
                            List lists = new ArrayList();
                            for (int i = 0; i < CategoryActivity.currentLevel; i++) {
                                lists.add(CategoryActivity.currentLinkList.get(i));
                            }
                            CategoryActivity.currentLinkList = new ArrayList<>();
                            CategoryActivity.currentLinkList = lists;
                            // With flags 0, popBackStack removes only the entries above this one
                            // and leaves the clicked entry on top.
                            mFragmentManager.popBackStack(backStackEntry.getId(), 0);
                        } else {
                            if (mFragmentManager.getBackStackEntryCount() > 0) {
                                FragmentManager.BackStackEntry firstEntry = mFragmentManager.getBackStackEntryAt(0);
                                mFragmentManager.popBackStack(firstEntry.getId(), 0);
                            }
                        }
                    }
                });
                mContainer.addView(v);
            }
        }
        // Handles a back stack that shrank: with 3 crumbs and 1 entry, the last two views are
        // removed.
        numViews = mContainer.getChildCount();
        while (numViews > numEntries) {
            mContainer.removeViewAt(numViews - 1);
            numViews = mContainer.getChildCount();
        }

        for (int i = 0; i < numViews; i++) {
            // Only the last crumb satisfies i >= numViews - 1, so a single crumb is dark and shows
            // no icon.
            highLightIndex(mContainer.getChildAt(i), i >= numViews - 1);
        }

        // Posted so the scroll runs after the new crumbs have been laid out; scrolling right away
        // could use the old content width.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }

    public void highLightIndex(View view, boolean dark) {

        TextView label = (TextView) view.findViewById(R.id.crumb_name);
        ImageView icon = (ImageView) view.findViewById(R.id.crumb_icon);

        if (dark) {
            label.setTextColor(DARK_COLOR);
            icon.setVisibility(GONE);
        } else {
            label.setTextColor(LIGHT_COLOR);
            icon.setVisibility(VISIBLE);
        }
    }
}
