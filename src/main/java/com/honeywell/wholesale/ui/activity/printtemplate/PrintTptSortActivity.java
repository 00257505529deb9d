/*
 * Lets the user reorder print template options by dragging and returns the new order. The
 * presenter is built first, reads its input from the intent, loads the options and passes them to
 * initRecyclerView, which sets up a drag-enabled list. After each drag, sort categories are
 * adjusted around the row with category 2. Confirming returns the presenter's sorted list with
 * RESULT_OK.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateSortContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.presenter.printtemplate.PrintTemplateSortPresenter;
import com.honeywell.wholesale.ui.adapter.printtemplate.PrintTptSortAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

import java.util.List;

public class PrintTptSortActivity extends WholesaleTitleBarActivity implements PrintTemplateSortContract.IPrintTemplateSortView {
    PrintTptSortAdapter mAdapter;
    @BindView(R.id.rv_activity_print_template_sort)
    RecyclerView rvActivityPrintTemplateSort;

    private PrintTemplateSortPresenter mPresenter;

    /**
     * Extra keys: callers send the options to sort under the first and read the reordered list
     * back under the second.
     */
    public static final String TO_SORT_OPT_KEY = "toSortOptList";
    public static final String RETURN_SORT_OPT_KEY = "returnSortOptList";

    @Override
    protected void initRightText(TextView rightTextView) {
        super.initRightText(rightTextView);
        rightTextView.setText(R.string.ws_sure);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putParcelableArrayListExtra(RETURN_SORT_OPT_KEY, mPresenter.getSortedList());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    @Override
    protected void initTitle(TextView titleView) {
        super.initTitle(titleView);
        titleView.setText(R.string.ws_title_pt_sort);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mPresenter.getIntentValue(getIntent());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pt_sort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initIntentValue uses mPresenter, so the presenter is created before super.onCreate in
        // case the base class calls that method there.
        mPresenter = new PrintTemplateSortPresenter(this, this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViewAfterBind();
    }

    void initViewAfterBind() {
        mPresenter.getPrintTemplateDetail();
    }

    @Override
    public void initRecyclerView(List<PrintTemplateDetailOptionBean> optBeanList) {
        // Sets up the list only once; a later call keeps the first adapter and list.
        if (mAdapter == null) {
            mAdapter = new PrintTptSortAdapter(this, optBeanList);
            rvActivityPrintTemplateSort.setAdapter(mAdapter);
            rvActivityPrintTemplateSort.setLayoutManager(new LinearLayoutManager(this));
            // The callback backed by the adapter lets an ItemTouchHelper move rows, and
            // enableDragItem hands that helper to the adapter to turn on dragging.
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(rvActivityPrintTemplateSort);
            itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

            // 开启拖拽
            mAdapter.enableDragItem(itemTouchHelper);

            OnItemDragListener onItemDragListener = new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                    BaseViewHolder holder = (BaseViewHolder) viewHolder;
                    // After a drop, the row with category 2 acts as a divider: rows above it count
                    // as category 1 and rows below as category 3. Its index is found in the
                    // already reordered data, so it is the divider's new position; with no such
                    // row nothing changes.
                    int line2Pos = -1;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getPt_value_sort_category() == 2) {
                            line2Pos = i;
                            break;
                        }
                    }
                    if (line2Pos < 0) {
                        return;
                    }
                    // Moving the divider itself relabels every other row. Example: with five rows
                    // and the divider dropped at index 1, index 0 becomes category 1 and indices 2
                    // to 4 become category 3.
                    if (mAdapter.getData().get(pos).getPt_value_sort_category() == 2) {
                        //需要把自己之前的置为1，后面的置为3.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (i < pos) {
                                mAdapter.getData().get(i).setPt_value_sort_category(1);
                            }
                            if (i > pos) {
                                mAdapter.getData().get(i).setPt_value_sort_category(3);
                            }
                        }
                    } else {
                        // Moving any other row relabels only that row. Example: with the divider
                        // at index 2, a row dropped at index 4 becomes category 3 and one dropped
                        // at index 0 becomes category 1.
                        if (pos < line2Pos) {
                            mAdapter.getData().get(pos).setPt_value_sort_category(1);
                        } else if (pos > line2Pos) {
                            mAdapter.getData().get(pos).setPt_value_sort_category(3);
                        }
                    }
                }
            };
            mAdapter.setOnItemDragListener(onItemDragListener);
        }
    }
}
