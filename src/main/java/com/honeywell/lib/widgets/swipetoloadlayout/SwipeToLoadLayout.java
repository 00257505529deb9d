/*
 * Turns vertical drags into a content offset and a five-state status machine.
 * onInterceptTouchEvent picks a swiping state once a move passes the touch slop in a direction the
 * content cannot scroll. onTouchEvent turns further moves into mOffset via setOffset, and onLayout
 * places the content at that offset with the header just above it and the footer just below it. On
 * release, onRelease either starts refreshing or loading more, which pins the offset to the header
 * or footer height, or resets it to zero. Header and footer hear each step through trigger(),
 * which falls back to a do-nothing trigger for views that are not SwipeTrigger.
 */
package com.honeywell.lib.widgets.swipetoloadlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh and pull-to-load-more container. Its content children fill it; pulling down
 * while the content is at its top shows the refresh header above the content, pulling up while
 * it is at its bottom shows the load-more footer below it. Releasing past the header's (footer's)
 * height starts refreshing (loading more) and calls the listener; the caller ends it with
 * setRefreshing(false) / setLoadingMore(false).
 * <p>
 * A child implementing {@link SwipeRefreshTrigger} is the header and one implementing
 * {@link SwipeLoadMoreTrigger} the footer; without them plain text ones are used. All other
 * children are content.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * The status is always one of these five values. Only STATUS_DEFAULT lets a new swipe start,
     * and drags move the content only in the two swiping states.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;

    /**
     * Finger movement is halved, so the pull feels elastic.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Set by ensureViews, which runs on inflate, on every measure and before starting. Other
     * methods expect it to have run first.
     */
    private View mHeaderView;
    private View mFooterView;
    /**
     * Every child that is not the chosen header or footer, rebuilt from scratch on each
     * ensureViews call.
     */
    private final List<View> mContentViews = new ArrayList<>();

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;

    private int mStatus = STATUS_DEFAULT;
    /**
     * Vertical shift of the content: positive while the header shows, negative for the footer.
     */
    private int mOffset;

    /**
     * Distance in pixels a finger must move before a drag counts as a swipe, taken from the system
     * ViewConfiguration for this screen's density.
     */
    private final int mTouchSlop;
    /**
     * Y of the last ACTION_DOWN. The slop test and the drag offset are both measured from it.
     */
    private float mInitDownY;
    /**
     * True while this layout, not a child, owns the current gesture. onInterceptTouchEvent returns
     * it to take the events away from the children.
     */
    private boolean mDragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mStatus == STATUS_LOADING_MORE;
    }

    /**
     * true shows the header and calls the refresh listener (only if refresh is enabled and
     * nothing is going on); false hides it again.
     */
    public void setRefreshing(boolean refreshing) {
        // Starting is also allowed while a swipe is in progress, so code can turn a pull into a
        // refresh. Stopping also ends an unfinished swipe, telling the header onComplete before
        // the reset.
        if (refreshing) {
            if (mRefreshEnabled && (mStatus == STATUS_DEFAULT || mStatus == STATUS_SWIPING_TO_REFRESH)) {
                startRefresh();
            }
        } else if (mStatus == STATUS_REFRESHING || mStatus == STATUS_SWIPING_TO_REFRESH) {
            trigger(mHeaderView).onComplete();
            reset();
        }
    }

    /**
     * true shows the footer and calls the load-more listener (only if loading more is enabled
     * and nothing is going on); false hides it again.
     */
    public void setLoadingMore(boolean loadingMore) {
        // Mirrors setRefreshing for the footer and the two load-more statuses.
        if (loadingMore) {
            if (mLoadMoreEnabled && (mStatus == STATUS_DEFAULT || mStatus == STATUS_SWIPING_TO_LOAD_MORE)) {
                startLoadMore();
            }
        } else if (mStatus == STATUS_LOADING_MORE || mStatus == STATUS_SWIPING_TO_LOAD_MORE) {
            trigger(mFooterView).onComplete();
            reset();
        }
    }

    /**
     * Whether the content can still scroll towards its top (then a downward pull scrolls it).
     */
    protected boolean canChildScrollUp() {
        // One visible content child that can scroll up is enough to keep the pull from starting.
        // Invisible and gone children are skipped, and -1 asks about scrolling towards the top.
        for (View child : mContentViews) {
            if (child.getVisibility() == VISIBLE && ViewCompat.canScrollVertically(child, -1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the content can still scroll towards its bottom (then an upward pull scrolls it).
     */
    protected boolean canChildScrollDown() {
        for (View child : mContentViews) {
            if (child.getVisibility() == VISIBLE && ViewCompat.canScrollVertically(child, 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters here. ensureViews makes sure a header exists for the cast below. The status is
     * set before requestLayout so the coming onLayout pins mOffset to the header's full height.
     * The trigger hears onRelease before onRefresh, and the listener is called last.
     */
    private void startRefresh() {
        ensureViews();
        mStatus = STATUS_REFRESHING;
        requestLayout();
        trigger(mHeaderView).onRelease();
        ((SwipeRefreshTrigger) mHeaderView).onRefresh();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        ensureViews();
        mStatus = STATUS_LOADING_MORE;
        requestLayout();
        trigger(mFooterView).onRelease();
        ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Returns to rest: offset 0 puts the content at the padding top with header and footer just
     * outside it. Both triggers get onReset, whichever one was active.
     */
    private void reset() {
        mStatus = STATUS_DEFAULT;
        setOffset(0);
        trigger(mHeaderView).onReset();
        trigger(mFooterView).onReset();
    }

    /**
     * Lets callers notify header and footer without instanceof checks. A view that is not a
     * SwipeTrigger gets the shared NO_TRIGGER.
     */
    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : NO_TRIGGER;
    }

    private void setOffset(int offset) {
        // Skips the layout pass when the offset is unchanged. With DRAG_RATE 0.5 and truncation, a
        // 1px finger move can give the same offset.
        if (mOffset != offset) {
            mOffset = offset;
            requestLayout();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    /**
     * Sorts the children into header, footer and content, and adds the plain text header/footer
     * when the layout brought none.
     */
    private void ensureViews() {
        View header = null;
        View footer = null;
        mContentViews.clear();
        // Children are scanned in order. The first SwipeRefreshTrigger becomes the header and the
        // first SwipeLoadMoreTrigger the footer. A later one of a kind already taken falls into
        // the content list.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof SwipeRefreshTrigger) {
                header = child;
            } else if (footer == null && child instanceof SwipeLoadMoreTrigger) {
                footer = child;
            } else {
                mContentViews.add(child);
            }
        }
        // A default is added only when no header was found, as a child at full width and wrapped
        // height.
        if (header == null) {
            header = new DefaultHeader(getContext());
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            footer = new DefaultFooter(getContext());
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        mFooterView = footer;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ensureViews runs again here because children may have been added or removed since
        // inflation.
        ensureViews();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: 1080px wide with 16px padding on each side gives children 1048px. The max keeps
        // padding larger than the size from going negative.
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int exactWidth = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        for (View child : mContentViews) {
            if (child.getVisibility() != GONE) {
                // Content always gets exactly the inner size, whatever its own layout params ask
                // for. The layout's own size is taken from the specs as given, whatever their
                // mode.
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            }
        }
        // Header and footer take the full inner width but at most the inner height. Their measured
        // heights are then their wrapped content heights, which set the release threshold and the
        // pinned offset.
        int wrapHeight = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
        mHeaderView.measure(exactWidth, wrapHeight);
        mFooterView.measure(exactWidth, wrapHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // while refreshing / loading more the header / footer shows in full
        if (mStatus == STATUS_REFRESHING) {
            mOffset = mHeaderView.getMeasuredHeight();
        } else if (mStatus == STATUS_LOADING_MORE) {
            mOffset = -mFooterView.getMeasuredHeight();
        }
        // Example with no padding, a height of 1000px and a 120px header: offset 60 puts the
        // content at 60..1060 and the header at -60..60, half shown. Refreshing pins the offset to
        // 120, which shows the header at 0..120.
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int right = left + Math.max(0, r - l - getPaddingLeft() - getPaddingRight());
        int bottom = top + Math.max(0, b - t - getPaddingTop() - getPaddingBottom());
        for (View child : mContentViews) {
            if (child.getVisibility() != GONE) {
                child.layout(left, top, right, bottom);
            }
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), right, top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, right, bottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled layout never intercepts, so all touches go to the children.
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitDownY;
                // A swipe is chosen only from the resting state, after the finger passes the slop.
                // The direction picks the side, and a content child that can still scroll that way
                // keeps the gesture. A move towards a side that is disabled or blocked does
                // nothing, and the choice is tried again on each move.
                if (mStatus == STATUS_DEFAULT && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mRefreshEnabled && !canChildScrollUp()) {
                        mStatus = STATUS_SWIPING_TO_REFRESH;
                        trigger(mHeaderView).onPrepare();
                    } else if (dy < 0 && mLoadMoreEnabled && !canChildScrollDown()) {
                        mStatus = STATUS_SWIPING_TO_LOAD_MORE;
                        trigger(mFooterView).onPrepare();
                    }
                }
                // Recomputed on every move. Once a swipe state is set, later moves keep
                // intercepting, while during refreshing or loading more the children get the
                // touches.
                mDragging = mStatus == STATUS_SWIPING_TO_REFRESH || mStatus == STATUS_SWIPING_TO_LOAD_MORE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        // Returning true makes the framework send ACTION_CANCEL to the child and the rest of the
        // gesture to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitDownY = ev.getY();
                // Claims the gesture so that later moves reach this view even when no child
                // consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!mDragging) {
                    // a touch that no child took: decide here as in onInterceptTouchEvent
                    onInterceptTouchEvent(ev);
                    return true;
                }
                // Half the finger distance since the down: a 300px pull down gives 150. It is then
                // clamped so a refresh swipe never goes above the rest position and a load-more
                // swipe never below it.
                int offset = (int) ((ev.getY() - mInitDownY) * DRAG_RATE);
                if (mStatus == STATUS_SWIPING_TO_REFRESH) {
                    offset = Math.max(0, offset);
                    setOffset(offset);
                    // isComplete tells the header that releasing now would refresh, for example
                    // offset 150 against a 120px header.
                    trigger(mHeaderView).onMove(offset, offset >= mHeaderView.getMeasuredHeight(), false);
                } else if (mStatus == STATUS_SWIPING_TO_LOAD_MORE) {
                    offset = Math.min(0, offset);
                    setOffset(offset);
                    trigger(mFooterView).onMove(offset, -offset >= mFooterView.getMeasuredHeight(), false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a swipe this layout owns is released. UP may start refreshing or loading
                // more, while CANCEL always resets.
                if (mDragging) {
                    mDragging = false;
                    onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private void onRelease(boolean up) {
        if (mStatus == STATUS_SWIPING_TO_REFRESH) {
            // With a 120px header the finger must travel 240px. The offset > 0 test keeps a
            // zero-height header from refreshing at offset 0.
            if (up && mOffset >= mHeaderView.getMeasuredHeight() && mOffset > 0) {
                startRefresh();
            } else {
                reset();
            }
        } else if (mStatus == STATUS_SWIPING_TO_LOAD_MORE) {
            if (up && -mOffset >= mFooterView.getMeasuredHeight() && mOffset < 0) {
                startLoadMore();
            } else {
                reset();
            }
        }
    }

    /**
     * Shared do-nothing trigger for any header or footer that is not a SwipeTrigger.
     */
    private static final SwipeTrigger NO_TRIGGER = new SwipeTrigger() {
        @Override
        public void onMove(int yScrolled, boolean isComplete, boolean isRefreshing) {
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onPrepare() {
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * 16dp of vertical padding converted to pixels for this screen (48px at density 3), with
     * centred 14sp text.
     */
    private static TextView newStatusText(Context context) {
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        text.setPadding(0, padding, 0, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return text;
    }

    /**
     * Header that tells in text how far the pull is.
     */
    private static class DefaultHeader extends SwipeRefreshHeaderLayout {
        private final TextView mText;

        DefaultHeader(Context context) {
            super(context);
            mText = newStatusText(context);
            addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mText.setText("下拉刷新");
        }

        /**
         * Each callback only sets the status text. onPrepare, onReset and a move short of the
         * header height show the same text as at construction.
         */
        @Override
        public void onPrepare() {
            mText.setText("下拉刷新");
        }

        @Override
        public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
            // Switches to the release prompt once the pull reaches the header height.
            mText.setText(isComplete ? "释放立即刷新" : "下拉刷新");
        }

        @Override
        public void onRefresh() {
            mText.setText("正在刷新...");
        }

        @Override
        public void onComplete() {
            mText.setText("刷新完成");
        }

        @Override
        public void onReset() {
            mText.setText("下拉刷新");
        }
    }

    /**
     * Footer that tells in text how far the pull is.
     */
    private static class DefaultFooter extends SwipeLoadMoreFooterLayout {
        private final TextView mText;

        DefaultFooter(Context context) {
            super(context);
            mText = newStatusText(context);
            addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mText.setText("上拉加载更多");
        }

        /**
         * Works like DefaultHeader, keyed to the footer height.
         */
        @Override
        public void onPrepare() {
            mText.setText("上拉加载更多");
        }

        @Override
        public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
            mText.setText(isComplete ? "释放加载更多" : "上拉加载更多");
        }

        @Override
        public void onLoadMore() {
            mText.setText("正在加载...");
        }

        @Override
        public void onComplete() {
            mText.setText("加载完成");
        }

        @Override
        public void onReset() {
            mText.setText("上拉加载更多");
        }
    }
}
