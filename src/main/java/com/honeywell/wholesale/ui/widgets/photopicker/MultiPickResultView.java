/*
 * Shows picture paths or URLs in a four-column grid and, when editable, lets the user delete
 * pictures or pick more up to a limit. init records the host activity, the mode and the limit,
 * then fills the grid through showPics. The adapter reads mPhotos directly, so every change to
 * that list is followed by notifyDataSetChanged. The add cell starts the picker from mActivity,
 * but the result only arrives when the host passes its onActivityResult here, which appends new
 * paths within the limit.
 */
package com.honeywell.wholesale.ui.widgets.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.widgets.HeightEquialWidthImageView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickUtils;

/**
 * Grid of pictures (file paths or URLs). Action 1 edits: each picture has a delete button and an
 * "add" cell opens the photo picker while fewer than the maximum are shown; the host activity
 * passes its onActivityResult here. Action 2 only shows the pictures.
 */
public class MultiPickResultView extends FrameLayout {

    /**
     * Only this action value makes the grid editable; any other value given to init gives a
     * read-only grid.
     */
    private static final int ACTION_SELECT = 1;
    /**
     * Limit used by the three-argument init and before any init runs.
     */
    private static final int DEFAULT_MAX_COUNT = 9;
    private static final int SPAN_COUNT = 4;

    private Activity mActivity;
    /**
     * Before init runs the grid is editable with an empty list, so it shows one add cell.
     */
    private int mAction = ACTION_SELECT;
    private int mMaxCount = DEFAULT_MAX_COUNT;
    /**
     * The view keeps this one list: showPics clears and refills it rather than replacing it, so
     * the reference from getPhotos stays current.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    private PhotoAdapter mAdapter = new PhotoAdapter();

    public MultiPickResultView(Context context) {
        super(context);
        initView(context);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * A WRAP_CONTENT height lets the view grow with its rows. With nested scrolling off, a
     * scrolling parent moves the whole page rather than the grid taking the scroll.
     */
    private void initView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * context must be the Activity whose onActivityResult calls this view's. photos may be null.
     */
    public void init(Context context, int action, ArrayList<String> photos) {
        init(context, action, photos, DEFAULT_MAX_COUNT);
    }

    public void init(Context context, int action, ArrayList<String> photos, int maxCount) {
        // Throws ClassCastException when context is not an Activity; the activity is needed later
        // to start the picker.
        mActivity = (Activity) context;
        mAction = action;
        // The limit is not checked against photos: a longer starting list is shown in full, and
        // picks add nothing until deletions bring it below the limit.
        mMaxCount = maxCount;
        showPics(photos);
    }

    /**
     * Replaces the shown pictures; null shows none.
     */
    public void showPics(List<String> photos) {
        // Copies the elements, so later changes to the caller's list do not reach the grid.
        mPhotos.clear();
        if (photos != null) {
            mPhotos.addAll(photos);
        }
        // A full refresh, since the add cell may appear or go as the count changes.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The pictures shown now, in order.
     */
    public ArrayList<String> getPhotos() {
        // Returns the view's own list, not a copy, so it reflects later deletions and picks.
        return mPhotos;
    }

    /**
     * Adds what the picker returned (pictures already shown are not added twice).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
            @Override
            public void onPickSuccess(ArrayList<String> photos) {
                // Picks are appended in the picker's order; duplicates are skipped without using
                // room. Example: 7 shown, limit 9, three new paths returned: the first two are
                // added and the third is dropped.
                for (String photo : photos) {
                    if (!mPhotos.contains(photo) && mPhotos.size() < mMaxCount) {
                        mPhotos.add(photo);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPickFail(String error) {
                // On failure the list is left as it was.
                ToastUtil.showShort(getContext(), error);
            }

            @Override
            public void onPickCancle() {
            }

            @Override
            public void onPreviewBack(ArrayList<String> photos) {
                // Replaces the whole list with the picker's list; showPics applies no limit.
                showPics(photos);
            }
        });
    }

    private boolean isEditable() {
        return mAction == ACTION_SELECT;
    }

    /**
     * Positions 0 to size−1 are pictures; position size is the add cell whenever getItemCount
     * includes it.
     */
    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

        @Override
        public int getItemCount() {
            // The add cell follows the pictures while more may be picked.
            return mPhotos.size() + (isEditable() && mPhotos.size() < mMaxCount ? 1 : 0);
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            // Only the add cell has a position at or past the list size.
            if (position >= mPhotos.size()) {
                holder.delete.setVisibility(View.GONE);
                holder.picture.setScaleType(ImageView.ScaleType.CENTER);
                // A recycled holder may still have a Glide load under way for a picture; clearing
                // it keeps that load from replacing the add icon.
                Glide.clear(holder.picture);
                holder.picture.setImageResource(android.R.drawable.ic_input_add);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks only for the room left. For example, 6 shown with a limit of 9
                        // allows at most 3, and the empty list starts the picker with nothing
                        // selected.
                        PhotoPickUtils.startPick(mActivity, false, true, mMaxCount - mPhotos.size(), new ArrayList<String>());
                    }
                });
                return;
            }
            // Captured by value, so a delete removes this path even if positions shift before the
            // click.
            final String photo = mPhotos.get(position);
            holder.picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(photo).centerCrop()
                    .error(R.drawable.__picker_ic_broken_image_black_48dp).into(holder.picture);
            // Drops an add-cell click listener left on a recycled holder.
            holder.itemView.setOnClickListener(null);
            holder.delete.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
            holder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first equal entry; picks never add duplicates, though a list
                    // given to showPics may hold them.
                    mPhotos.remove(photo);
                    // With 9 shown and a limit of 9, deleting one leaves 8 pictures and brings the
                    // add cell back, so the whole grid is refreshed.
                    notifyDataSetChanged();
                }
            });
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        ImageView delete;

        PhotoHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout cell = (FrameLayout) itemView;
            // 4dp on each cell makes an 8dp gap between neighbours.
            int padding = dp(context, 4);
            cell.setPadding(padding, padding, padding, padding);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            picture = new HeightEquialWidthImageView(context);
            cell.addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            delete = new ImageView(context);
            delete.setImageResource(android.R.drawable.ic_delete);
            // Added after the picture, so it draws over the picture's top-end corner.
            cell.addView(delete, new LayoutParams(dp(context, 20), dp(context, 20), Gravity.TOP | Gravity.END));
        }

        /**
         * Converts dp to pixels with the device's display metrics and truncates the fraction.
         */
        private static int dp(Context context, int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }
}
