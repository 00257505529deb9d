/*
 * Home screen that sets up the scanner and a printer service, then shows a 2×3 grid of common
 * functions plus a fixed "more" cell and a quick-entry button whose text size depends on the
 * length of its name. The grid and the button are both filled from GlobalCache. They are refreshed
 * when the "more" screen returns a success result or when a MainEvent with message 108 arrives.
 * Every resume clears the tap guard and asks ContactPresenter to sync the contact list. Pressing
 * back twice within two seconds stops the scanner and push registration and exits the process, and
 * onDestroy releases the printer utilities.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.adapter.PercentGridViewAdapter;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ResourceUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.galleryviewpager.BannerView;
import com.honeywell.lib.widgets.galleryviewpager.GalleryPagerAdapter;
import com.honeywell.lib.widgets.galleryviewpager.MZHolderCreator;
import com.honeywell.lib.widgets.galleryviewpager.MZViewHolder;
import com.honeywell.lib.widgets.galleryviewpager.ScaleTestTransformer;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.ContactContract;
import com.honeywell.wholesale.entity.FunctionItemBean;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ContactIdBean;
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.ContactPresenter;
import com.honeywell.wholesale.presenter.soft.SoftLoginPresenter;
import com.honeywell.wholesale.printer.EpsonPrinterUtilBak;
import com.honeywell.wholesale.printer.PrinterHelper;
import com.honeywell.wholesale.printer.XinyePrinterUtil;
import com.honeywell.wholesale.scanner.ScannerManager;
import com.honeywell.wholesale.ui.adapter.CustomPercentGridViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.BusinessConstants;
import com.honeywell.wholesale.ui.util.GlobalCache;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import uat.honeywell.com.sdk.HWUat;

public class MainActivity extends WholesaleTitleBarActivity implements ContactContract.IContactView{

    protected GridView mGvMenu;
    protected PercentGridViewAdapter mAdapter;

    Button mBtnQuickEntry;
    TextView settingTextView;

    BannerView mBannerView;

    /**
     * Guards the grid against repeated taps. The first tap sets it, whatever the tapped item does,
     * and only onResume clears it, so a quick double tap cannot start two screens.
     */
    private boolean clicked = false;

    /**
     * Recreated in every onResume; updateContactList reads the last request time from it, so it
     * must be set before that call.
     */
    private ContactPresenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hideTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        //初始化扫描的一段属性
        ScannerManager.getInstance().initScannerComponent(getApplicationContext());

        // The printer service bound here is unbound through the same PrinterHelper lookup in
        // onDestroy.
        XinyePrinterUtil xinyePrinterUtil = (XinyePrinterUtil) PrinterHelper.getPrinterUtil(BusinessConstants.PRINT_TYPE_XINYE, this);
        xinyePrinterUtil.initService(this);

        settingTextView = (TextView)findView(R.id.main_setting_text_view);
        settingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        mGvMenu = (GridView) findView(R.id.pgv_menu);

        mBtnQuickEntry = (Button) findView(R.id.btn_quick_entry);

        // Must run before the delayed update below, which writes into the adapter created here.
        initCommonFunctionList();

        // 为了保证 GridView 布局的计算与渲染,故延迟
        mGvMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The posted Runnable already runs on the main thread, so runOnUiThread executes
                // the update at once instead of queueing it again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCommonFunctionList();
                    }
                });
            }
        }, 150);

        // The quick-entry button is set up immediately; only the grid waits for layout.
        updateQuickEntryFunction();
    }

    /**
     * Creates an empty adapter limited to 2 rows by 3 columns and attaches the click handler; the
     * cells themselves are added later by updateCommonFunctionList.
     */
    private void initCommonFunctionList() {
        ArrayList<PercentGridViewAdapter.ItemBean> menu = new ArrayList<>();
        mAdapter = new CustomPercentGridViewAdapter(getApplicationContext(), menu, false);
        mAdapter.setRows(2);
        mAdapter.setColumns(3);
        mGvMenu.setAdapter(mAdapter);
        mGvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!clicked) {
                    clicked = true;
                    FunctionItemBean bean = (FunctionItemBean)((PercentGridViewAdapter.ItemBean) mAdapter.getItem(position)).mObject;
                    // Id 100 is the "more" cell appended by updateCommonFunctionList. It is opened
                    // for a result with request code 1 so that onActivityResult can refresh the
                    // grid and the quick entry.
                    if (bean.getId() == 100){
                        startActivityForResult(new Intent(MainActivity.this, bean.getClazz()), 1);
                    }
                    else {
                        // Type 1 items just open their activity. For type 2 items only id 98 is
                        // handled: it calls finishPrevious and then logs out through a
                        // SoftLoginPresenter built with a null view.
                        if (bean.getType() == 1) {
                            startActivity(new Intent(MainActivity.this, bean.getClazz()));
                        } else if (bean.getType() == 2) {
                            if (bean.getId() == 98) {
                                finishPrevious();
                                SoftLoginPresenter softLoginPresenter = new SoftLoginPresenter(null);
                                softLoginPresenter.logout(getApplicationContext());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Configures the banner with four drawable pages shown through BannerViewHolder, a toast with
     * the tapped page index, visible indicators, a 20 dp page margin and a scaling page
     * transformer.
     */
    private void initBannerView(){
        mBannerView.setBannerPageClickListener(new BannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                showToastShort("点击的位置是:::"+position);
            }
        });
        List<Integer> res=new ArrayList<Integer>();
        res.add(R.drawable.wo);
        res.add(R.drawable.wo1);
        res.add(R.drawable.wo2);
        res.add(R.drawable.wo3);
        mBannerView.setPages(res, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        mBannerView.setIndicatorVisible(true);
        mBannerView.setPageMargin(ResourceUtil.dp2px(this,20));
        mBannerView.setPageTransformer(true, new ScaleTestTransformer());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables grid taps after coming back from any screen the grid opened.
        clicked = false;

        // Each time the screen comes to the front, a new presenter is built and a contact sync is
        // requested.
        presenter = new ContactPresenter(this);

        //更新联系人
        updateContactList();
    }

    /**
     * Rebuilds the grid in place by clearing the adapter's own list, turning each cached function
     * into one cell that carries its FunctionItemBean in mObject, and always appending the "more"
     * cell last. With five cached functions this gives six cells, which fill the 2×3 grid; a null
     * cache leaves only the "more" cell.
     */
    public void updateCommonFunctionList() {//常用功能列表
        List<FunctionItemBean> list = GlobalCache.getInstance().getCommonFunctionList();
        List<PercentGridViewAdapter.ItemBean> mDateList = mAdapter.getDataList();
        mDateList.clear();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                FunctionItemBean bean = list.get(i);
                mDateList.add(new PercentGridViewAdapter.ItemBean(bean.getIcon(), null, bean.getName(), "", bean));
            }
        }

        //添加“更多”按钮
        FunctionItemBean bean = new FunctionItemBean(100, 1, 1, getString(R.string.ws_more), R.mipmap.ws_icon_func_more, FunctionListActivity.class);
        // Id 100 and type 1 here are the values the grid click handler tests before starting this
        // screen for a result.
        mDateList.add(new PercentGridViewAdapter.ItemBean(bean.getIcon(), null, bean.getName(), "", bean));
        mAdapter.notifyDataSetChanged();

    }

    public void updateQuickEntryFunction(){//更新快捷功能
        // The cached entry is captured once; calling this method again replaces the listener, so a
        // changed quick entry takes effect.
        final FunctionItemBean quickEntry = GlobalCache.getInstance().getQuickEntryFunction(getCurContext());

        mBtnQuickEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same type and id rules as the grid click handler, but without the clicked guard.
                if (quickEntry.getType() == 1) {
                    startActivity(new Intent(MainActivity.this, quickEntry.getClazz()));
                } else if (quickEntry.getType() == 2) {
                    if (quickEntry.getId() == 98){
                        finishPrevious();
                        SoftLoginPresenter softLoginPresenter = new SoftLoginPresenter(null);
                        softLoginPresenter.logout(getApplicationContext());
                    }
                }
            }
        });

        String text = quickEntry.getName();
        mBtnQuickEntry.setText(text);
        // Font size shrinks as the character count grows, counting one less when the name contains
        // "(": 2 characters give 20sp, 3 give 18, 4 give 16, 5 give 14 and 6 give 12. A
        // 6-character name containing "(" counts as 5 and gets 14sp. Other lengths, and names that
        // fail checkChinese, keep the button's current size.
        if (StringUtil.checkChinese(text)){

            int length = text.length();
            if (text.contains("(")){
                length--;
            }
            if (length == 2){
                mBtnQuickEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            else if (length == 3){
                mBtnQuickEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            else if (length == 4){
                mBtnQuickEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            else if (length == 5){
                mBtnQuickEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            else if (length == 6){
                mBtnQuickEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the result Intent carries "success" (in any case) under "result".
        // The request code is not checked, and a return with no data changes nothing.
        if (data != null) {
            if ("success".equalsIgnoreCase(data.getStringExtra("result"))) {
                updateCommonFunctionList();
                updateQuickEntryFunction();
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means no hint yet.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // If more than 2000 ms have passed since the last hint, the hint is shown again, the
            // window restarts and the key is consumed. Presses at t and t+1500 ms exit, while
            // presses at t and t+2500 ms only show the hint twice.
            if (secondTime - firstTime > 2000) {
                ToastUtil.showShort(getApplicationContext(), R.string.double_click_exit, true);
                firstTime = secondTime;
                return true;
            } else {
                // 关闭扫描功能
                ScannerManager.getInstance().closeScan();
                // A failure to unregister push is only logged, so the exit still goes ahead.
                try {
                    // app 退出时反注册 XG push service
                    XGPushManager.unregisterPush(getApplicationContext());
                } catch (Exception e) {
                    LogUtil.e("TPush", "Xg Exception e = " + e.getMessage());
                }
                // The hook runs while System.exit below shuts the JVM down, and at that point it
                // stops HWUat's helper and timer service.
                Runtime.getRuntime().addShutdownHook(new Thread(){
                    @Override
                    public void run() {
                        HWUat.sharedInstance().onStopHelper();
                        HWUat.sharedInstance().stopTimerService();
                    }
                });
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the printer utilities; the second one unbinds the service that initView bound.
        EpsonPrinterUtilBak.getInstance(this);
        EpsonPrinterUtilBak.destroy();

        XinyePrinterUtil xinyePrinterUtil = (XinyePrinterUtil) PrinterHelper.getPrinterUtil(BusinessConstants.PRINT_TYPE_XINYE, this);
        xinyePrinterUtil.unbindService(this);
    }

    /**
     * IContactView callbacks. Sync results are ignored and the getters return null, so this screen
     * only triggers the request.
     */
    @Override
    public void updateContactDetail(ContactBean bean) {

    }

    @Override
    public void updateContactList(long requestType, List<ContactBean> contactIdList) {

    }

    @Override
    public ContactBean getContactsBean() {
        return null;
    }

    @Override
    public void UpdateContactDetailSuccess(ContactIdBean bean) {

    }

    @Override
    public void deletContactSuccess() {

    }

    @Override
    public ContactInfoBean getContactInfoBean() {
        return null;
    }

    @Override
    public ContactIdBean getContactIdbean() {
        return null;
    }

    //更新联系人
    public void updateContactList() {
        ContactInfoBean contactInfoBean = new ContactInfoBean();
        contactInfoBean.setRequestType(1L);//请求类型：1商家、2门店
        // The last request time stored for request type 1 is sent with the request, together with
        // the logged-in shop id.
        contactInfoBean.setLastRequestTime(presenter.getContactListLastRequestTime(1L));
        contactInfoBean.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        contactInfoBean.setSearchString("");
        // An empty search string and up to 2000 entries per page are requested.
        contactInfoBean.setPageLength(2000L);
        presenter.updateContactList(contactInfoBean, false);
    }

    /**
     * Event-bus callback on the main thread; message 108 triggers the same refresh as a successful
     * return from the "more" screen.
     */
    public void onEventMainThread(MainEvent event) {
        if (event instanceof MainEvent) {
            if (event.getMessage() == 108){
                updateCommonFunctionList();
                updateQuickEntryFunction();
            }
        }
    }

    /**
     * Pager adapter over drawable resource ids. addAll appends the ids and notifies; getView
     * reuses a passed-in ImageView or creates a FIT_XY one, then binds the id at that position.
     */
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

        @Override
        public View getView(int position, View view, ViewGroup container) {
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
                }
            });

            return img;
        }

    }

    /**
     * Banner page holder. createView must run before onBind, since onBind sets the image on the
     * view created there.
     */
    public static class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // 返回页面布局
            mImageView = new ImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return mImageView;

        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            mImageView.setImageResource(data);
        }
    }

}
