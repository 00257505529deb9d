/*
 * Alternative home screen with a 2×3 function grid above a gallery pager of seven drawable pages.
 * The grid receives five fixed entries after a 150 ms delay, and only the first of them opens
 * GoodsManagementActivity. Touches anywhere on the root view are passed to the pager, and tapping
 * a page shows a toast with its index.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.honeywell.lib.adapter.PercentGridViewAdapter;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ResourceUtil;
import com.honeywell.lib.widgets.galleryviewpager.GalleryPagerAdapter;
import com.honeywell.lib.widgets.galleryviewpager.GalleryViewPager;
import com.honeywell.lib.widgets.galleryviewpager.ScaleTestTransformer;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivityBAKK extends WholesaleTitleBarActivity {

    protected GridView mGvMenu;
    protected PercentGridViewAdapter mAdapter;
    /**
     * Set on the pager before initData runs, so that addAll can notify the pager of the images.
     */
    private SimpleAdapter mPagerAdapter;
    private GalleryViewPager mViewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_main_bakk;
    }

    @Override
    protected boolean hideTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        mGvMenu = (GridView) findView(R.id.pgv_menu);

        ArrayList<PercentGridViewAdapter.ItemBean> menu = new ArrayList<>();
        mAdapter = new PercentGridViewAdapter(getApplicationContext(), menu, false);
        mAdapter.setRows(2);
        mAdapter.setColumns(3);
        mGvMenu.setAdapter(mAdapter);
        mGvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first cell, the goods list entry, navigates; the other four do nothing.
                if (position == 0) {
                    startActivity(new Intent(MainActivityBAKK.this, GoodsManagementActivity.class));
                }
            }
        });
        // 为了保证 GridView 布局的计算与渲染,故延迟
        mGvMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Already on the main thread here, so runOnUiThread runs the block immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // All five cells are appended to the adapter's own list and shown with a
                        // single notifyDataSetChanged at the end.
                        mAdapter.getDataList().add(new PercentGridViewAdapter.ItemBean("商品列表", R.mipmap.ic_launcher));

                        mAdapter.getDataList().add(new PercentGridViewAdapter.ItemBean("入库", R.mipmap.ic_launcher));
                        mAdapter.getDataList().add(new PercentGridViewAdapter.ItemBean("开单", R.mipmap.ic_launcher));
                        mAdapter.getDataList().add(new PercentGridViewAdapter.ItemBean("未支付订单 ", R.mipmap.ic_launcher));

                        mAdapter.getDataList().add(new PercentGridViewAdapter.ItemBean("更多", R.mipmap.ws_icon_default_add_pic));
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, 150);

        mViewPager = (GalleryViewPager) findViewById(R.id.viewpager);
        mViewPager.setPageTransformer(true,new ScaleTestTransformer());
        // Forwarding root touches lets swipes outside the pager's bounds still move it. The
        // pager's return value decides whether the touch counts as handled.
        findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });

        mPagerAdapter = new SimpleAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
        initData();
    }

    private void initData() {
        List<Integer> res=new ArrayList<Integer>();
        res.add(R.drawable.wo);
        res.add(R.drawable.wo1);
        res.add(R.drawable.wo2);
        res.add(R.drawable.wo3);
        res.add(R.drawable.wo5);
        res.add(R.drawable.wo);
        res.add(R.drawable.wo1);
        // With seven images this sets the off-screen page limit to 3; min keeps the limit no
        // larger than the list size.
        mViewPager.setOffscreenPageLimit(Math.min(res.size(), 3));// 设置同时加载的页面个数
        mViewPager.setPageMargin(ResourceUtil.dp2px(this,20));
        // Pages are added after the margin and limit are set; addAll notifies the pager of the new
        // pages.
        mPagerAdapter.addAll(res);
    }

    public class SimpleAdapter extends GalleryPagerAdapter {
        private final List<Integer> mList = new ArrayList<>();
        private final Context mContext;

        public SimpleAdapter(Context context) {
            mContext = context;
        }

        public void addAll(List<Integer> res) {
            mList.addAll(res);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * Reuses a given ImageView or creates a FIT_XY one. position is final, so each page's
         * click toast reports its own index.
         */
        @Override
        public View getView(final int position, View view, ViewGroup container) {
            LogUtil.e("devlog2","position = "+position);
            ImageView img;
            if (view == null) {
                img = new ImageView(mContext);
                img.setScaleType(ImageView.ScaleType.FIT_XY);

            } else {
                img = (ImageView) view;
            }
            img.setTag(position);
            Integer path = mList.get(position);
            img.setImageResource(path);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToastShort("点击的位置是:::"+position);
                }
            });

            return img;
        }

    }
}
