/*
 * Builds a RecyclerView decoration for print-template setting options that tells its base
 * decoration where category headers go and what they say. The constructor installs a condition
 * object whose callbacks read the shared option list by position. A header is wanted where an
 * option's category differs from the one before it. Its text comes from mapping category numbers 1
 * to 9 to string resources. Custom drawing and extra titles are turned off.
 */
package com.honeywell.wholesale.ui.widgets.printtemplate;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptSettingsOptBean;

import java.util.List;

public class PrintTptSettingsOptDecoration extends PrintTemplateBaseDecoration {

    /**
     * The callbacks read this list when they run, so later changes to the same list object affect
     * the decoration.
     */
    private List<PrintTptSettingsOptBean> mDatas;
    private Context mContext;

    public PrintTptSettingsOptDecoration(Context context, List<PrintTptSettingsOptBean> datas) {
        super(context);
        this.mDatas = datas;
        this.mContext = context;

        setPtDecorationCondition(new IPTDecorationCondition() {
            @Override
            public boolean isOverBoundary(int itemCount) {
                // The argument is a list position; a null or empty list, or a position past the
                // last index (list size 3, position 3), counts as out of bounds.
                if (mDatas == null || mDatas.isEmpty() || itemCount > mDatas.size() - 1) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isDrawTitle(int itemCount) {
                // Compares with the previous option, so the position must be at least 1. For
                // categories 1, 1, 2, position 2 returns true and position 1 returns false.
                return mDatas.get(itemCount).getPt_key_content_category() != mDatas.get(itemCount - 1).getPt_key_content_category();
            }

            @Override
            public String getTitle(int itemCount) {
                return getTitleByCategory(mDatas.get(itemCount).getPt_key_content_category());
            }

            @Override
            public boolean drawTitle(Canvas c, int itemCount, int left, View child, RecyclerView.LayoutParams params, int top) {
                return false;
            }

            @Override
            public boolean isMoreTitle(int itemCount) {
                return false;
            }
        });
    }

    private String getTitleByCategory(int category) {
        // A category outside 1 to 9 matches no case and returns this empty title.
        String title = "";
        switch (category) {
            case 1:
                title = mContext.getString(R.string.ws_pt_settings_category_1);
                break;
            case 2:
                title = mContext.getString(R.string.ws_pt_settings_category_2);
                break;
            case 3:
                title = mContext.getString(R.string.ws_pt_settings_category_3);
                break;
            case 4:
                title = mContext.getString(R.string.ws_pt_settings_category_4);
                break;
            case 5:
                title = mContext.getString(R.string.ws_pt_settings_category_5);
                break;
            case 6:
                title = mContext.getString(R.string.ws_pt_settings_category_6);
                break;
            case 7:
                title = mContext.getString(R.string.ws_pt_settings_category_7);
                break;
            case 8:
                title = mContext.getString(R.string.ws_pt_settings_category_8);
                break;
            case 9:
                title = mContext.getString(R.string.ws_pt_settings_category_9);
                break;
        }
        return title;
    }
}
