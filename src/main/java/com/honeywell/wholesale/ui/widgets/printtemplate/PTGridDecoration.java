package com.honeywell.wholesale.ui.widgets.printtemplate;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Even spacing around the cells of the printer / paper size / style grids: 5dp on every side of
 * each cell.
 */
public class PTGridDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
            Resources.getSystem().getDisplayMetrics());

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
