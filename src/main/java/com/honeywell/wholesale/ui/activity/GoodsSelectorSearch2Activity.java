/*
 * Lets the user search goods for an order by typing a keyword, then pick and return the selected
 * goods. While the user types, each change sends mOrderSearchKeyListInfo with the new text to the
 * presenter for keyword suggestions. Tapping a suggestion, the title-bar search or the keyboard
 * search action runs a goods search through getSearchKeyList. The updateSearchList and
 * updateGoodsList callbacks switch between the suggestion list and the goods list with the confirm
 * button. Confirming finishes with mSelectedGoodsList as JSON.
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
import com.honeywell.wholesale.presenter.GoodsSelectorPresenter02;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.IntentUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectorSearch2Activity extends GoodsSelectorActivity2 {

    private RecyclerView mChoiceRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SearchkeyAdatper mChoiceListAdapter;
    /**
     * Same list instance is passed to the adapter and refilled in place by updateSearchList.
     */
    private List<SearchkeyAdatper.ItemBean> mDataSearchList = new ArrayList();

    TextView mRight;
    Button mSure;

    private boolean continueSearch = true;
    private OrderGoodListInfo mOrderSearchKeyListInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_selector_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // initContent runs before initTitleBar and the lookups below, so base views such as
        // mSwipeToLoadLayout exist before either update callback touches them.
        initContent();
        initTitleBar();
        continueSearch = true;
        mChoiceRecyclerView = findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChoiceRecyclerView.setLayoutManager(mLayoutManager);
        mChoiceListAdapter = new SearchkeyAdatper(this, mDataSearchList);
        mChoiceRecyclerView.setAdapter(mChoiceListAdapter);
        mChoiceListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int action) {
                // Guards against a click position beyond the list if it was replaced after the
                // view was bound.
                if (mDataSearchList.size() > position) {
                    getSearchKeyList(mDataSearchList.get(position).getName());
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int action) {
            }
        });

        // Replaces any presenter set up by the parent with the one this screen uses for keyword
        // and goods queries.
        presenter = new GoodsSelectorPresenter02(this);

        mSure = findView(R.id.btn_sure);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the goods selected so far, serialized to JSON, to the calling screen.
                finishWithResult(IntentUtil.generateCommonIntent(JsonUtil.toJson(mSelectedGoodsList)));
            }
        });

        // One query object reused for every keystroke; only productNameSearchStr changes between
        // calls, and the warehouse is the default one from CommonCache.
        mOrderSearchKeyListInfo = new OrderGoodListInfo(-1, 20, 0, "", mOrderType, CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID());

    }

    @Override
    protected void initTitleBar() {

        mLeft = findView(R.id.iv_left);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Hides the keyboard so it does not stay open after this screen closes.
                ViewUtil.hideKeyboard(GoodsSelectorSearch2Activity.this);
            }
        });

        mRight = findView(R.id.tv_right);
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });

        mGoodsSearchView = findView(R.id.pet_search);
        mGoodsSearchView.setHint(R.string.ws_search_hint);
        mGoodsSearchView.addTextListener(new PowerfulEditText.TextListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchString = s.toString();
                LogUtil.e("当前搜索 : " + mSearchString);

                // Empty text clears the suggestions locally instead of sending a query with an
                // empty name.
                if (mSearchString.equalsIgnoreCase("")) {
                    List<SearchkeyAdatper.ItemBean> beanlist = new ArrayList();
                    updateSearchList(beanlist);
                } else {
                    mOrderSearchKeyListInfo.productNameSearchStr = mSearchString;
                    presenter.getSearchKey(mOrderSearchKeyListInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mGoodsSearchView.setOnRightClickListener(new PowerfulEditText.OnRightClickListener() {
            @Override
            public void onClick(EditText editText) {
                continueSearch = false;

                // 清除输入框的搜索内容
                editText.setText("");
                // Clearing the text also empties the suggestion list directly, whatever the text
                // listener has done.
                List<SearchkeyAdatper.ItemBean> beanlist = new ArrayList();
                updateSearchList(beanlist);
                continueSearch = true;
            }
        });

        mGoodsSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

    }

    /**
     * 更新热词列表
     */
    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> datalist) {
        // Suggestion mode: shows the keyword list and hides the goods list and confirm button;
        // updateGoodsList does the reverse.
        mChoiceRecyclerView.setVisibility(View.VISIBLE);
        mSwipeToLoadLayout.setVisibility(View.GONE);
        mSure.setVisibility(View.GONE);
        mDataSearchList.clear();
        mDataSearchList.addAll(datalist);
        mChoiceListAdapter.setDataList(mDataSearchList);
        mChoiceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateGoodsList(String searchStr, ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeen) {

        mChoiceRecyclerView.setVisibility(View.GONE);
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        mSure.setVisibility(View.VISIBLE);
        super.updateGoodsList(searchStr, goodsSelectorItemBeen);

    }

    /**
     * Runs a goods search for a keyword, starting from the first page.
     */
    private void getSearchKeyList(String searchkey) {
        // Called first so that mOrderGoodListInfo is up to date before the new query is built from
        // it.
        updateInfoDateForAllocation();

        // A separate object, so setting the keyword and page 0 here leaves the searchString and
        // pageNumber fields of mOrderGoodListInfo unchanged.
        OrderGoodListInfo info = new OrderGoodListInfo(mOrderGoodListInfo);
        info.searchString = searchkey;
        info.pageNumber = 0;

        // Calls the parent directly because this class's own showProgress is empty.
        super.showProgress();

        // For order types 4 and 14 the query uses outWarehouseId; other types keep the warehouse
        // from mOrderGoodListInfo.
        if (mOrderType == 4) {
            info.warehouseId = outWarehouseId;
        } else if (mOrderType == 14) {
            info.warehouseId = outWarehouseId;
        }
        presenter.getGoodsbyName(info);
    }

    /**
     * 搜索具体的商品
     */
    private void goSearch() {
        // Blank input shows a toast and sends no request.
        if (isEmpty(mGoodsSearchView.getText().toString())) {
            showToastShort(R.string.ws_input_search_content);
            return;
        }
        ViewUtil.hideKeyboard(this);
        search();
    }

    /**
     * Protected, so subclasses can change what a confirmed search runs.
     */
    protected void search() {
        getSearchKeyList(mGoodsSearchView.getText().toString());
    }

    /**
     * Left empty so calls through this class show no progress; getSearchKeyList still shows it via
     * super.
     */
    @Override
    public void showProgress() {

    }
}
