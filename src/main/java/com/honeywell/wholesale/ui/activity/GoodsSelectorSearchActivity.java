/*
 * Drives a search screen for picking goods, switching between a keyword suggestion list and the
 * goods result list it inherits from GoodsSelectorActivity. Each edit to the search box sends the
 * text to the presenter as a suggestion query, and the presenter answers through updateSearchList.
 * Tapping a suggestion, the title bar's right button or the keyboard search key runs a full goods
 * search, and the presenter answers through updateGoodsList. The presenter, mSelectedGoodsList,
 * mOrderGoodListInfo and mSearchString are shared with the superclass. The Sure button returns the
 * selection as JSON.
 */
package com.honeywell.wholesale.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.presenter.GoodsSelectorPresenter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.IntentUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectorSearchActivity extends GoodsSelectorActivity {

    private RecyclerView mChoiceRecyclerView;
    private SearchkeyAdatper mChoiceListAdapter;
    /**
     * One list instance is handed to the adapter at creation; updateSearchList clears and refills
     * it in place so the adapter keeps the same reference.
     */
    private List<SearchkeyAdatper.ItemBean> mDataSearchList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * Request template for suggestion lookups; only productNameSearchStr changes from one
     * keystroke to the next.
     */
    private OrderGoodListInfo mOrderSearchKeyListInfo;
    private boolean continueSearch = true;

    Button mSure;
    TextView mRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {

        initContent();

        initTitleBar();

        continueSearch = true;
        // The suggestion list is a plain vertical list backed by mDataSearchList.
        mChoiceRecyclerView = (RecyclerView) findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChoiceRecyclerView.setLayoutManager(mLayoutManager);
        mChoiceListAdapter = new SearchkeyAdatper(GoodsSelectorSearchActivity.this,mDataSearchList);
        mChoiceRecyclerView.setAdapter(mChoiceListAdapter);

        mChoiceListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // Skips a click whose position is past the current list, which can happen if the
                // list was replaced after it was drawn; a valid click runs a full goods search on
                // that suggestion's name.
                if(mDataSearchList.size() > position)
                    getSearchKeyList(mDataSearchList.get(position).getName());
            }

            @Override
            public void onItemLongClick(View view, int position, int id) {
            }
        });
        // Assigns the inherited presenter field, so all presenter callbacks arrive at this
        // activity's overrides.
        presenter = new GoodsSelectorPresenter(this);

        mSure = (Button)findView(R.id.btn_sure);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Serializes the goods collected in the superclass's mSelectedGoodsList and
                // finishes with them as the result.
                finishWithResult(IntentUtil.generateCommonIntent(JsonUtil.toJson(mSelectedGoodsList)));
            }
        });

        // Built last in initView; the text listener reads it only when the user types, after this
        // line has run.
        mOrderSearchKeyListInfo = new OrderGoodListInfo(-1L,20L,0L,"",mOrderType,CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID());
    }


    @Override
    protected void initTitleBar() {
        mLeft = findView(R.id.iv_left);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ViewUtil.hideKeyboard(GoodsSelectorSearchActivity.this);
            }
        });

        mRight = (TextView) findView(R.id.tv_right);
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });

        mGoodsSearchView = (PowerfulEditText) findView(R.id.pet_search);
        mGoodsSearchView.setHint(R.string.ws_search_hint);
        mGoodsSearchView.addTextListener(new PowerfulEditText.TextListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text triggers a suggestion request; empty text (e.g. after
                // deleting the last character) shows an empty suggestion list, which also hides
                // the goods list and Sure button.
                mSearchString = s.toString();
                LogUtil.e("当前搜索 : "+mSearchString);

                if(!mSearchString.equalsIgnoreCase("")){
                    mOrderSearchKeyListInfo.productNameSearchStr = mSearchString;
                    presenter.getSearchKey(mOrderSearchKeyListInfo);
                }
                else {
                    updateSearchList(new ArrayList<SearchkeyAdatper.ItemBean>());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mGoodsSearchView.setOnRightClickListener(new PowerfulEditText.OnRightClickListener() {
            @Override
            public void onClick(EditText et) {
                continueSearch = false;
                // Clearing the text already fires onTextChanged with an empty string, so the list
                // is emptied once there and once more on the next line.
                et.setText("");
                updateSearchList(new ArrayList<SearchkeyAdatper.ItemBean>());
                continueSearch = true;
            }
        });

        mGoodsSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                // Returning false lets the editor's default action handling still run after a
                // search.
                return false;
            }
        });


    }

    /**
     * Switches to suggestion mode: suggestions visible, goods list and Sure button hidden.
     */
    @Override
    public void updateSearchList (List<SearchkeyAdatper.ItemBean> tipList){
        mChoiceRecyclerView.setVisibility(View.VISIBLE);
        mSwipeToLoadLayout.setVisibility(View.GONE);
        mSure.setVisibility(View.GONE);
        mDataSearchList.clear();
        mDataSearchList.addAll(tipList);
        mChoiceListAdapter.setDataList(mDataSearchList);
        mChoiceListAdapter.notifyDataSetChanged();

    }


    /**
     * Switches to result mode before the superclass fills the goods list, the reverse of
     * updateSearchList.
     */
    @Override
    public void updateGoodsList (String title, ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList){
        mChoiceRecyclerView.setVisibility(View.GONE);
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        mSure.setVisibility(View.VISIBLE);
        super.updateGoodsList(title,goodsSelectorItemBeanList);
    }


    /**
     * Refreshes the shared mOrderGoodListInfo, then searches on a copy so the shared request is
     * not changed; pageNumber 0 restarts paging from the first page. super.showProgress is called
     * explicitly because this class's own showProgress does nothing.
     */
    private void getSearchKeyList(String key) {
        updateInfoDateForAllocation();

        OrderGoodListInfo mInfoDateSearch = new OrderGoodListInfo(mOrderGoodListInfo);
        mInfoDateSearch.searchString = key;
        mInfoDateSearch.pageNumber = 0L ;
        super.showProgress();
        presenter.getGoodsbyName(mInfoDateSearch);
    }

    private void goSearch() {
        // Blank input only shows a prompt toast; otherwise the keyboard is hidden before
        // searching.
        if (isEmpty(mGoodsSearchView.getText().toString())) {
            showToastShort(R.string.ws_input_search_content);
        } else {
            ViewUtil.hideKeyboard(GoodsSelectorSearchActivity.this);
            search();
        }
    }

    /**
     * 根据搜索框输入内容进行搜索
     */
    protected void search() {
        getSearchKeyList(mGoodsSearchView.getText().toString());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_selector_search;
    }

    /**
     * Left empty, so progress requests routed to this activity show nothing; getSearchKeyList
     * calls the superclass version directly.
     */
    @Override
    public void showProgress() {

    }
}
