/*
 * Supplies the base decoration with titles for template lists: a band goes above the first
 * template and wherever the system flag differs from the previous template's, reading system or
 * custom by that template's own flag. A list sorted with all system templates first therefore
 * shows at most two bands; interleaved kinds get a band at each change.
 */
package com.honeywell.wholesale.ui.widgets.printtemplate;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;

import java.util.List;

/**
 * Group titles of the template lists: "system templates" above the system ones and "custom
 * templates" above the others, wherever the kind changes in the list.
 */
public class PrintTemplateListDecoration extends PrintTemplateBaseDecoration {

    private List<PrintTemplateBean> mDatas;

    public PrintTemplateListDecoration(final Context context, List<PrintTemplateBean> datas) {
        super(context);
        mDatas = datas;
        setPtDecorationCondition(new IPTDecorationCondition() {
            @Override
            public boolean isOverBoundary(int itemCount) {
                // Positions past the end, or any position when there is no list, get no band.
                return mDatas == null || itemCount > mDatas.size() - 1;
            }

            @Override
            public boolean isDrawTitle(int itemCount) {
                // The base class never asks for position 0, so the previous index always exists.
                return mDatas.get(itemCount).isIs_system() != mDatas.get(itemCount - 1).isIs_system();
            }

            @Override
            public String getTitle(int itemCount) {
                return context.getString(mDatas.get(itemCount).isIs_system()
                        ? R.string.ws_pt_system_template : R.string.ws_pt_custom_template);
            }

            @Override
            public boolean drawTitle(Canvas c, int itemCount, int left, View child, RecyclerView.LayoutParams params, int top) {
                // Returning false keeps the base class's band and text.
                return false;
            }

            @Override
            public boolean isMoreTitle(int itemCount) {
                // Every band is one title height tall.
                return false;
            }
        });
    }
}
