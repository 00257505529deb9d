/*
 * Supplies the base decoration with group titles for print-template options: a band goes above the
 * first option and wherever the sort category differs from the previous option's, labelled with
 * that category. The list reference is kept, not copied, so changes to it are seen at the next
 * layout.
 */
package com.honeywell.wholesale.ui.widgets.printtemplate;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;

import java.util.List;

/**
 * Group titles of a template's enabled options, which are kept grouped by sort category: header
 * (1), body (2) and footer (3).
 */
public class PTDetailOptionDecoration extends PrintTemplateBaseDecoration {

    private List<PrintTemplateDetailOptionBean> mDatas;

    public PTDetailOptionDecoration(final Context context, List<PrintTemplateDetailOptionBean> datas) {
        super(context);
        mDatas = datas;
        setPtDecorationCondition(new IPTDecorationCondition() {
            @Override
            public boolean isOverBoundary(int itemCount) {
                // For an empty list, size − 1 is −1, so every position counts as outside and no
                // band is drawn.
                return mDatas == null || itemCount > mDatas.size() - 1;
            }

            @Override
            public boolean isDrawTitle(int itemCount) {
                // Compares with the previous option; the base class never asks for position 0, so
                // itemCount − 1 is never negative.
                return mDatas.get(itemCount).getPt_value_sort_category() != mDatas.get(itemCount - 1).getPt_value_sort_category();
            }

            @Override
            public String getTitle(int itemCount) {
                switch (mDatas.get(itemCount).getPt_value_sort_category()) {
                    case 1:
                        return context.getString(R.string.ws_pt_sort_category_1);
                    case 2:
                        return context.getString(R.string.ws_pt_sort_category_2);
                    case 3:
                        return context.getString(R.string.ws_pt_sort_category_3);
                    default:
                        // A category outside 1 to 3 still gets a band, drawn with empty text.
                        return "";
                }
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
