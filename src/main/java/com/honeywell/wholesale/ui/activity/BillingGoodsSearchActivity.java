/*
 * Provides a product search screen for billing. As the user types, each change asks the presenter
 * for keyword suggestions, shown in one list. Submitting the text or tapping a suggestion fetches
 * matching goods into a second, swipe-to-load list. updateSearchList shows the suggestion list and
 * hides the goods list, and updateGoodsList does the reverse, so only one is visible at a time.
 * Tapping a goods row opens a SKU, batch or price/quantity activity; when that returns data, this
 * screen finishes and passes the chosen item back as JSON.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsSelectorContract02;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.presenter.GoodsSelectorPresenter02;
import com.honeywell.wholesale.ui.adapter.BillingGoodsSelectorListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, receiving suggestion and goods results through the contract
 * callbacks, and as the listener for pull-to-refresh and load-more on the goods list.
 */
public class BillingGoodsSearchActivity extends WholesaleBaseActivity implements OnRefreshListener, OnLoadMoreListener, GoodsSelectorContract02.IGoodsSelectorView {


    /**
     * Backing list for the suggestion adapter; updateSearchList clears and refills this same list
     * instead of replacing it, so the adapter keeps a valid reference.
     */
    private List<SearchkeyAdatper.ItemBean> mDataSearchList = new ArrayList<>();
    private RecyclerView mChoiceRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SearchkeyAdatper mChoiceListAdapter;
    TextView mRight;
    int mType;
    public GoodsSelectorPresenter02 presenter;

    private boolean continueSearch = true;

    PowerfulEditText mGoodsSearchView;
    /**
     * Query object for keyword suggestions; its productNameSearchStr is overwritten on every
     * non-empty text change before the presenter is called.
     */
    private OrderGoodListInfo mOrderSearchKeyListInfo;
    protected String mSearchString = "";
    protected SwipeToLoadLayout mSwipeToLoadLayout;
    private EmptyRecyclerView mGoodsSelectorRecyclerView;
    private BillingGoodsSelectorListAdapter mGoodsSelectorListAdapter;

    protected List<BillingGoodsSelectorListAdapter.ItemBean> mGoodsSelectorListDataList;
    /**
     * Template query for goods results, returned to the presenter by getOrderGoodsListInfo.
     * getSearchKeyList searches with a copy of it, while updateGoodsList advances this object's
     * page number after each non-empty page.
     */
    public OrderGoodListInfo mOrderGoodsListInfo;

    private LinearLayoutManager mGoodsSelectorLinearLayoutManager;
    /**
     * onActivityResult forwards results only for codes 13 to 16; a result with code 17 is ignored.
     */
    static final int REQUEST_CODE_SELECT_SKU = 13;
    static final int REQUEST_CODE_SELECT_WAREHOUSE = 14;
    static final int REQUEST_CODE_ADD_BATCH = 15;
    static final int REQUEST_CODE_SELECT_BATCH = 16;
    static final int REQUEST_CODE_EDIT_BATCH = 17;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initIntentValue runs before initView because initView builds the suggestion query from
        // mType.
        super.onCreate(savedInstanceState);
        initIntentValue();
        setContentView( R.layout.activity_billing_goods_search );
        initView();
        initData();
    }


    protected void initIntentValue() {
        mType = getIntent().getIntExtra( "type111" , -1);
        // The extra read above is replaced here, so every later query and intent sees mType as 0.
        mType = 0;

    }


    protected void initView() {
        presenter = new GoodsSelectorPresenter02(this);
        // Both queries start from the cached default warehouse id; the suggestion query takes
        // mType and the goods query a fixed 0.
        mOrderSearchKeyListInfo = new OrderGoodListInfo( -1L, 20L, 0L, "" ,mType  , CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID());
        mOrderGoodsListInfo = new OrderGoodListInfo( -1L, 20L, 0L, "" ,0, CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID());

        // The presenter and both query objects must exist before these listeners are attached,
        // because the listeners use them.
        initHeaderLayout();
        initQuickSearchLayout();
        initGoodsSelectorList();
    }

    public void initHeaderLayout() {
        mRight = (TextView)findView(R.id.tv_search);
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        } );

        mGoodsSearchView = (PowerfulEditText)findView( R.id.pet_search );
        mGoodsSearchView.setHint( R.string.ws_search_hint );
        mGoodsSearchView.addTextListener( new PowerfulEditText.TextListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so one suggestion request goes out per change; an
                // empty field clears the suggestions locally without calling the presenter.
                mSearchString = s.toString();
                LogUtil.e( "当前搜索 : " +  mSearchString );

                if ( mSearchString .equalsIgnoreCase( "" )) {
                    updateSearchList(new ArrayList<SearchkeyAdatper.ItemBean>());
                } else {
                    mOrderSearchKeyListInfo.productNameSearchStr = mSearchString;
                    presenter.getSearchKey( mOrderSearchKeyListInfo );
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        } );
        mGoodsSearchView.setOnRightClickListener( new PowerfulEditText.OnRightClickListener() {
            @Override
            public void onClick(EditText view) {
                // Clearing the text with setText triggers onTextChanged with an empty string,
                // which already empties the suggestions; the explicit update below repeats that.
                continueSearch = false;
                view.setText( "" );
                updateSearchList( new ArrayList<SearchkeyAdatper.ItemBean>() );
                continueSearch = true;
            }
        } );

        mGoodsSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ( actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    goSearch();
                }

                // Returning false lets the editor keep its default handling after the search
                // starts.
                return false;
            }
        });


    }

    protected void initQuickSearchLayout() {
        continueSearch = true;
        mChoiceRecyclerView = (RecyclerView)findView( R.id.recycleview );
        mLayoutManager = new LinearLayoutManager( getApplicationContext() );
        mLayoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        mChoiceRecyclerView.setLayoutManager( mLayoutManager );

        mChoiceListAdapter = new SearchkeyAdatper( this, mDataSearchList );
        mChoiceRecyclerView.setAdapter( mChoiceListAdapter );

        mChoiceListAdapter.setOnItemClickLitener( new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // Guards against a tap whose position no longer exists in the list after it was
                // refilled.
                if ( mDataSearchList.size() <= position ) {
                    return;
                }

                // A suggestion tap searches goods by the suggestion's name and skips goSearch's
                // empty-text check.
                getSearchKeyList( mDataSearchList.get( position ).getName() );

            }

            @Override
            public void onItemLongClick(View view, int position, int type) {

            }
        });
    }

    protected void initGoodsSelectorList() {

        mSwipeToLoadLayout = (SwipeToLoadLayout)findView( R.id.swipeToLoadLayout);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // Load-more stays off until results arrive; updateGoodsList turns it on once the adapter
        // holds any rows.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        mGoodsSelectorRecyclerView = (EmptyRecyclerView) findViewById(R.id.swipe_list);
        mGoodsSelectorLinearLayoutManager = new LinearLayoutManager( getApplicationContext() );

        mGoodsSelectorListDataList = new ArrayList<>();

        mGoodsSelectorListAdapter = new BillingGoodsSelectorListAdapter( this, mGoodsSelectorListDataList );
        mGoodsSelectorListAdapter.setOnItemClickLitener( new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // type 2 is a goods item row
                switch ( type ) {
                    case 2:
                        // The adapter position indexes mGoodsSelectorListDataList directly, so the
                        // two must stay in step.
                        itemClick(mGoodsSelectorListDataList.get( position ).getGoodsSelectorItemBean());
                        break;

                }
            }

            @Override
            public void onItemLongClick(View view, int position, int type) {

            }
        });

        mGoodsSelectorRecyclerView.setLayoutManager( mGoodsSelectorLinearLayoutManager );
        mGoodsSelectorRecyclerView.setAdapter( mGoodsSelectorListAdapter );


    }

    private void goSearch() {
        // Blank input only shows a toast and sends no request.
        if ( isEmpty(mGoodsSearchView.getText().toString()) ) {
            showToastShort( R.string.ws_input_search_content );
            return;
        }

        ViewUtil.hideKeyboard( this );

        search();
    }

    protected void search() {
        getSearchKeyList( mGoodsSearchView.getText().toString() );
    }

    private void getSearchKeyList(String keyValue) {

        // Works on a copy, so the typed keyword and the page reset to 0 do not change the template
        // query; the search always asks for the first page.
        OrderGoodListInfo listInfo = new OrderGoodListInfo( mOrderGoodsListInfo );
        listInfo.searchString  = keyValue;
        listInfo.pageNumber = 0l;

        showProgress();


        ViewUtil.hideKeyboard( this );
        // The goods come back through updateGoodsList, which switches the screen from suggestions
        // to goods.
        presenter.getGoodsbyName( listInfo );

    }

    protected void getGoods() {
        // Pull-to-refresh resets the shared template, not a copy, so the typed keyword is dropped
        // and paging starts again from 0.
        mOrderGoodsListInfo.pageNumber = 0l;
        mOrderGoodsListInfo.searchString = "";
        presenter.getGoods();

    }

    //点击搜索到的商品
    private void itemClick(GoodsSelectorItemBean itemBean) {

        // The checks run in a fixed order. Goods with SKUs go to SKU selection first. Otherwise
        // the multi-warehouse check in OrderUtil may stop the flow. Only after that does the batch
        // flag choose between batch selection and the price/quantity dialog.
        if (itemBean.isContainSku()) {
            showBillingSkuSelectorActivity( itemBean );
        } else {
            //点击前判断多仓库情况
            boolean isMatchingWarehouse = OrderUtil.isGoodsMultiWarehouse( itemBean, mType );
            if (isMatchingWarehouse) {
                return;
            }
            //判断是否显示批次选择对话框
            if ( itemBean.getDefaultSkuBean().isShowBatchSelector()) {
                showBillingBatchSelectorActivity( itemBean );
            } else {
                showBillingPriceQuantityEditDialogActivity( itemBean );
            }
        }
    }

    public void showBillingSkuSelectorActivity(GoodsSelectorItemBean goodsSelectorItemBean) {
        Intent intent = new Intent(this, BillingSkuSelectorActivity.class);
        // The item travels as JSON under "content11"; onActivityResult reads the same key from the
        // returned data.
        intent.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));

        startActivityForResult(intent, REQUEST_CODE_SELECT_SKU);
    }

    public void showBillingBatchSelectorActivity(GoodsSelectorItemBean goodsSelectorItemBean) {
        Intent intent = new Intent(this, BillingBatchSelectorActivity.class);
        intent.putExtra( "content11", JsonUtil.toJson(goodsSelectorItemBean));
        intent.putExtra( "type111", mType);

        startActivityForResult(intent, REQUEST_CODE_SELECT_BATCH);
    }

    public void showBillingPriceQuantityEditDialogActivity(GoodsSelectorItemBean goodsSelectorItemBean) {
        Intent intent = new Intent(this, BillingPriceQuantityEditDialogActivity.class);
        intent.putExtra( "content11", JsonUtil.toJson(goodsSelectorItemBean));
        intent.putExtra( "type111", mType);
        // The price/quantity dialog is started with REQUEST_CODE_ADD_BATCH, and onActivityResult
        // handles its result like the others.
        startActivityForResult(intent, REQUEST_CODE_ADD_BATCH);

    }

    @Override
    public Context getCurContext() {
        return getApplicationContext();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        dismissLoadingTipDialog();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than going through the base implementation.
        finish();
        ViewUtil.hideKeyboard( this );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any refresh or load-more spinner still running when the screen leaves the
        // foreground.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onRefresh() {
        getGoods();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreGoods();
    }

    @Override
    public void updateGoodsList( String operation, ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans) {
        // Goods results always replace the suggestion list on screen, whatever the operation.
        mChoiceRecyclerView.setVisibility( View.GONE );
        mSwipeToLoadLayout.setVisibility( View.VISIBLE );
        LogUtil.e( "alinmi", "updateGoodsList result = " + JsonUtil.toJson(goodsSelectorItemBeans) );
        // "refresh" replaces the rows; any other operation appends them. For example, with 20 rows
        // shown and 20 new ones, startIndex is 20, rows 20 to 39 are inserted, and the list
        // scrolls to row 20 at a 10-pixel offset.
        if ( "refresh".equals( operation ) ) {
            updateGoodsSelectorData( goodsSelectorItemBeans );
            if ( goodsSelectorItemBeans.size() > 0 ) {
                // The page advances only when rows arrived, so an empty result leaves paging where
                // it was.
                mOrderGoodsListInfo.refreshPageNumber();
            }
        } else {
            if ( goodsSelectorItemBeans.size() > 0 ) {
                // Captured before adding, so it is the first position of the new rows.
                int startIndex = mGoodsSelectorListAdapter.getItemCount();
                for ( int i = 0; i < goodsSelectorItemBeans.size(); i++) {
                    mGoodsSelectorListDataList.add(new BillingGoodsSelectorListAdapter.ItemBean(goodsSelectorItemBeans.get( i )));
                }
                mGoodsSelectorListAdapter.notifyItemRangeInserted( startIndex, goodsSelectorItemBeans.size() );
                mGoodsSelectorLinearLayoutManager.scrollToPositionWithOffset( startIndex, 10 );
                mOrderGoodsListInfo.refreshPageNumber();
            } else {
                // An empty load-more page shows a toast and leaves both the rows and the page
                // number unchanged.
                showToastShort( R.string.ws_tip_no_more_data );
            }
        }
        // Runs on every result so the refresh or load-more spinner that started the request stops.
        retsetSwipeToLoadLayout();

        // An empty result set disables load-more again.
        mSwipeToLoadLayout.setLoadMoreEnabled(mGoodsSelectorListAdapter.getItemCount() > 0);
    }

    private void updateGoodsSelectorData(List<GoodsSelectorItemBean> goodsSelectorItemBeans) {
        // Replaces the rows in place so the adapter, built on this same list, sees the new
        // contents.
        mGoodsSelectorListDataList.clear();
        for ( int i = 0; i < goodsSelectorItemBeans.size(); i++) {
            mGoodsSelectorListDataList.add(new BillingGoodsSelectorListAdapter.ItemBean(goodsSelectorItemBeans.get( i )));
        }

        // Re-attaches the layout manager and adapter on every refresh before notifying that the
        // whole data set changed.
        mGoodsSelectorRecyclerView.setLayoutManager( mGoodsSelectorLinearLayoutManager );
        mGoodsSelectorRecyclerView.setAdapter( mGoodsSelectorListAdapter );
        mGoodsSelectorListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateOrderDraft(OrderBean orderBean) {

    }

    @Override
    public void scanGoodsSuccess(String scanBarCode, ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans) {

    }

    @Override
    public void scanNofoundGoods() {

    }

    /**
     * Same spinner reset as onPause; called after each goods update.
     */
    protected void retsetSwipeToLoadLayout() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public OrderGoodListInfo getOrderGoodsListInfo() {
        return mOrderGoodsListInfo;
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> searchStringList) {
        // Inverse of updateGoodsList: suggestions become visible and the goods list is hidden.
        mChoiceRecyclerView.setVisibility( View.VISIBLE );
        mSwipeToLoadLayout.setVisibility( View.GONE );

        mDataSearchList.clear();
        mDataSearchList.addAll( searchStringList );

        //recycleview 更新UI
        mChoiceListAdapter.setDataList( mDataSearchList );
        mChoiceListAdapter.notifyDataSetChanged();

    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Acts only on the four request codes listed and only when data came back; a return
        // without data leaves this screen open.
        if (( requestCode == REQUEST_CODE_SELECT_SKU ||
                requestCode == REQUEST_CODE_SELECT_WAREHOUSE||
                requestCode == REQUEST_CODE_ADD_BATCH||
                requestCode == REQUEST_CODE_SELECT_BATCH)
                && data != null ) {
            String resultStr = data.getStringExtra( "content11" );
            // The returned item is parsed and serialised again, then passed to the caller under
            // "content11" together with a "success" result before this screen finishes.
            GoodsSelectorItemBean goodsSelectorItemBean = JsonUtil.fromJson( resultStr, GoodsSelectorItemBean.class );

            LogUtil.e( "alinmiBilling", "BillingSkuSelectorActivity goodsSelectorItemBean = " + JsonUtil.toJson(goodsSelectorItemBean));

            Intent intent = new Intent();
            intent.putExtra( "result", "success");
            intent.putExtra( "content11", JsonUtil.toJson(goodsSelectorItemBean) );
            finishWithResult( intent );
        }
    }

    @Override
    public BasicUserInfoBean getBasicUserInfo() {
        return null;
    }

    public void initData() {

    }
}
