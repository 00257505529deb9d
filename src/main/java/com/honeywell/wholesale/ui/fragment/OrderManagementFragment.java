/*
 * Base class for order-list screens. initView reads the order type from the arguments, wires the
 * swipe layout and list, picks one of two adapters, builds a request-info object and a presenter
 * for each document kind, and then calls getDataFirst. Refresh and load-more gestures go to the
 * getDataRefresh and getDataLoadMore hooks that subclasses fill in, together with getOrderStatus.
 * Presenters report back through the update*List methods, which either replace or append to the
 * shared data list, move the matching info object's page number, and turn load-more on or off from
 * result.nextPage.
 */
package com.honeywell.wholesale.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AllocationOrderListContract;
import com.honeywell.wholesale.contract.CheckInGoodsReturnOrderListContract;
import com.honeywell.wholesale.contract.GoodsReturnOrderListContract;
import com.honeywell.wholesale.contract.LossOrderListContract;
import com.honeywell.wholesale.contract.PurchaseOrderListContract;
import com.honeywell.wholesale.contract.SalesOrderListContract;
import com.honeywell.wholesale.contract.StockTakingOrderListContract;
import com.honeywell.wholesale.entity.AllocationOrderListResult;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.AllocationOrderListPresenter;
import com.honeywell.wholesale.presenter.CheckInGoodsReturnOrderListPresenter;
import com.honeywell.wholesale.presenter.GoodsReturnOrderListPresenter;
import com.honeywell.wholesale.presenter.LossOrderListPresenter;
import com.honeywell.wholesale.presenter.PurchaseOrderListPresenter;
import com.honeywell.wholesale.presenter.PurchaseOrderPreListPresenter;
import com.honeywell.wholesale.presenter.SalesOrderListPresenter;
import com.honeywell.wholesale.presenter.SalesOrderPreListPresenter;
import com.honeywell.wholesale.presenter.StockTakingOrderListPresenter;
import com.honeywell.wholesale.ui.StockTakingOrderSearchActivity;
import com.honeywell.wholesale.ui.activity.AllocationOrderSearchActivity;
import com.honeywell.wholesale.ui.activity.GoodsReturnOrderSearchActivity;
import com.honeywell.wholesale.ui.activity.LossOrderSearchActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PurchaseOrderSearchActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivity;
import com.honeywell.wholesale.ui.activity.SaleOrderSearchActivity;
import com.honeywell.wholesale.ui.activity.StocktakingMainActivity;
import com.honeywell.wholesale.ui.adapter.AllocationOrderListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.base.BaseRootFragment;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据管理基类Fragment
 */
public abstract class OrderManagementFragment extends BaseRootFragment implements OnRefreshListener, OnLoadMoreListener, SalesOrderListContract.ISalesOrderListView, PurchaseOrderListContract.IPurchaseOrderListView, GoodsReturnOrderListContract.IGoodsReturnOrderListView, AllocationOrderListContract.IAllocationOrderListView, LossOrderListContract.ILossOrderListView, StockTakingOrderListContract.IStockTakingOrderListView, CheckInGoodsReturnOrderListContract.ICheckInGoodsReturnOrderListView
{

	/**
	 * Wraps the list; its pull-down and pull-up gestures call onRefresh and onLoadMore on this
	 * fragment, and retsetSwipeToLoadLayout stops its spinners.
	 */
	public SwipeToLoadLayout mSwipeToLoadLayout;
	public RecyclerView mRecycleViewOrderList;
	/**
	 * Shared by every update method, which uses it to scroll to the first appended row after a
	 * load-more.
	 */
	public LinearLayoutManager mLayoutManager;
	/**
	 * Only one of these two adapters is created, chosen in initListAdapter by whether mOrderType
	 * is 6; the other stays null.
	 */
	public OrderListAdapter mOrderListAdapter;
	public AllocationOrderListAdapter mAllocationOrderListAdapter;
	/**
	 * Backs the allocation adapter for type 6. The update methods swap in a new list object, so
	 * the adapter is handed the new list through setDataList each time.
	 */
	public List<AllocationOrderListAdapter.ItemBean> mAllocationDataList = new ArrayList<>();
	/**
	 * Backs OrderListAdapter for every type other than 6. Click and long-press handlers index into
	 * it by adapter position, so it has to hold the same rows the adapter shows.
	 */
	public List<OrderListAdapter.ItemBean> mDataList = new ArrayList<>();

	/**
	 * All presenters are created near the end of initView with this fragment as their view, after
	 * the info objects exist.
	 */
	SalesOrderListPresenter mSalesOrderListPresenter;
	SalesOrderPreListPresenter mSalesOrderPreListPresenter;
	PurchaseOrderListPresenter mPurchaseOrderListPresenter;
	PurchaseOrderPreListPresenter mPurchaseOrderPreListPresenter;
	public GoodsReturnOrderListPresenter mGoodsReturnOrderListPresenter;
	public AllocationOrderListPresenter mAllocationOrderListPresenter;
	public LossOrderListPresenter mLossOrderListPresenter;
    public StockTakingOrderListPresenter mStockTakingOrderListPresenter;
    public CheckInGoodsReturnOrderListPresenter mCheckInGoodsReturnOrderListPresenter;

	/**
	 * Request state per document kind. Each is built in initView from the login shop id with the
	 * same constructor arguments; the update methods set its page number to 1 on refresh and
	 * advance it on each appended page.
	 */
	public SalesOrderListInfo mSaleOrderListInfo;
	public PurchaseOrderListInfo mPurchaseOrderListInfo;
	/**
	 * Typed as PurchaseOrderListInfo like the purchase info, matching the PurchaseOrderListResult
	 * that updateCheckInGoodsReturnList receives, while the goods-return info is a
	 * SalesOrderListInfo.
	 */
	public PurchaseOrderListInfo mCheckInGoodsReturnOrderListInfo;
	public SalesOrderListInfo mGoodsReturnOrderListInfo;
	public SalesOrderListInfo mAllocationOrderListInfo;
	public SalesOrderListInfo mLossOrderListInfo;
	public SalesOrderListInfo mStockTakingOrderListInfo;

	/**
	 * Read from the "type111" argument. The search switch shows the values in use: 0 and 11 open
	 * the sale order search, 1, 12 and 13 the purchase search, 3 and 5 the goods-return search, 4
	 * loss, 6 allocation, and 14 stocktaking.
	 */
	int mOrderType;
	/**
	 * This is written from result.nextPage and controls whether load-more stays
	 * enabled.
	 */
	boolean hasNextPage;
	/**
	 * Acts as a button rather than a text field here: a click opens the search activity that
	 * matches mOrderType.
	 */
	public PowerfulEditText search;

	/**
	 * Supplied by each subclass. A status of 0 combined with type 0 or 14 turns on draft behaviour
	 * (open for editing, long-press to delete), and the value is also passed on as the
	 * "order_status" extra.
	 */
	abstract int getOrderStatus();

    @Override
    public int getLayout()
    {
        return R.layout.fragment_order_management;
    }

    @Override
    public int getIndex()
    {
        return 0;
    }

    @Override
    public void initView(View view)
    {
        super.initView(view);
        // The fragment must be created with an arguments bundle. If the "type111" key is missing,
        // getInt returns 0 and the screen behaves as type 0.
        mOrderType = getArguments().getInt("type111");
        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
		mSwipeToLoadLayout.setOnLoadMoreListener(this);
		// Enabled up front so the first page can be extended before any response arrives. Every
		// update method then resets it from the returned nextPage.
		mSwipeToLoadLayout.setLoadMoreEnabled(true);
		mRecycleViewOrderList = (RecyclerView) view.findViewById(R.id.swipe_list);
		search = (PowerfulEditText) view.findViewById(R.id.pet_search);
		mLayoutManager = new LinearLayoutManager(this.getApplicationContext());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecycleViewOrderList.setLayoutManager(mLayoutManager);

        //添加不同的适配器
		initListAdapter();
		mSaleOrderListInfo = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
		mPurchaseOrderListInfo = new PurchaseOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
		mGoodsReturnOrderListInfo = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
        // Only types 3 and 5 set an orderType on the return request (1 and 5). Any other type
        // keeps whatever the constructor left.
        if (mOrderType == 3)
        {
            mGoodsReturnOrderListInfo.orderType = 1L;
        }
        else if (mOrderType == 5)
        {
            mGoodsReturnOrderListInfo.orderType = 5L;
        }
		// Applied whatever the type, so the return request always carries this refund flag even
		// when the screen is not a return list.
		mGoodsReturnOrderListInfo.setRefundFlag(1L);	//退货
		mAllocationOrderListInfo = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
		mLossOrderListInfo = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
        mStockTakingOrderListInfo = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
        mCheckInGoodsReturnOrderListInfo= new PurchaseOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);

		// Set once here so that every allocation request, first page and later pages alike,
		// carries this refund flag and the "sale_time" ordering.
		mAllocationOrderListInfo.refundFlag = 6L;
		mAllocationOrderListInfo.orderBy = "sale_time";

        if(mOrderType==6){
			search.setHint(R.string.ws_search_allocation_order_hint);
		}else {
			search.setHint(R.string.ws_search_order_hint);
		}
		search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent;
				// An unlisted type, such as 2, falls through to the default and opens the sale
				// order search.
				switch (mOrderType)
				{
				case 0:
				case 11:
					intent = new Intent(getActivity(), SaleOrderSearchActivity.class);
					break;
					
				case 1:
				case 12:
				case 13:
					intent = new Intent(getActivity(), PurchaseOrderSearchActivity.class);
					break;
					
				case 4:
					intent = new Intent(getActivity(), LossOrderSearchActivity.class);
					break;
					
				case 3:
				case 5:
					intent = new Intent(getActivity(), GoodsReturnOrderSearchActivity.class);
					break;
					
				case 6:
					intent = new Intent(getActivity(), AllocationOrderSearchActivity.class);
					break;
                case 14:
					intent = new Intent(getActivity(), StockTakingOrderSearchActivity.class);
					break;
				default:
					intent = new Intent(getActivity(), SaleOrderSearchActivity.class);
					break;
				}
				// The type is sent under both "type111" and "subType", so the search screen can
				// read it under either key.
				intent.putExtra("order_status", getOrderStatus());
				intent.putExtra("type111", mOrderType);
				intent.putExtra("subType", mOrderType);
				startActivity(intent);
			}
		});
		// The subclass hook runs after the list and search box are ready but before the presenters
		// are assigned, so the presenter fields are still null at this point.
		initCustomView(view);

		mSalesOrderListPresenter = new SalesOrderListPresenter(this);
		mSalesOrderPreListPresenter = new SalesOrderPreListPresenter(this);
		mPurchaseOrderListPresenter = new PurchaseOrderListPresenter(this);
		mPurchaseOrderPreListPresenter = new PurchaseOrderPreListPresenter(this);
		mGoodsReturnOrderListPresenter = new GoodsReturnOrderListPresenter(this);
		mAllocationOrderListPresenter = new AllocationOrderListPresenter(this);
		mLossOrderListPresenter = new LossOrderListPresenter(this);
        mStockTakingOrderListPresenter = new StockTakingOrderListPresenter(this);
        mCheckInGoodsReturnOrderListPresenter = new CheckInGoodsReturnOrderListPresenter(this);

		// Called last, once every presenter and info object exists, so a subclass's first request
		// can use any of them.
		this.getDataFirst();
	}

	/**
	 * Empty by default; subclasses override it to set up extra views from the inflated layout.
	 */
	protected void initCustomView(View view)
	{
	}

	/**
	 * 添加不同的adapter，并设置监听事件
	 */
	@SuppressWarnings("unchecked")
	protected void initListAdapter()
	{
		// Type 6 gets AllocationOrderListAdapter with its own list and item bean; every other type
		// shares OrderListAdapter and mDataList.
		if(mOrderType==6){
			mAllocationOrderListAdapter = new AllocationOrderListAdapter(getApplicationContext(), mAllocationDataList);
			mRecycleViewOrderList.setAdapter(mAllocationOrderListAdapter);
			mAllocationOrderListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener()
			{//点击进入不同的界面
				@Override
				public void onItemClick(View view, int position, int id)
				{
					AllocationOrderListAdapter.ItemBean bean = mAllocationDataList.get(position);
					Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
					intent.putExtra("order_status", getOrderStatus());
					intent.putExtra("type111", mOrderType);
					intent.putExtra("sale_id", bean.getId());
					// The detail screen is opened for a result with request code 3, so its result
					// comes back to this fragment.
					startActivityForResult(intent, 3);
				}

				@Override
				public void onItemLongClick(View view, int position, int id)
				{

				}
			});
		}else{
			mOrderListAdapter = new OrderListAdapter(getApplicationContext(), mDataList);
			mRecycleViewOrderList.setAdapter(mOrderListAdapter);
			mOrderListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener()
			{//点击进入不同的界面
				@Override
				public void onItemClick(View view, int position, int id)
				{
					// The branches are tested in order. Sales drafts open the sale editor,
					// stocktaking drafts open the stocktaking editor, types 3 and 5 open the
					// detail screen with a per-row type, and everything else opens the detail
					// screen with mOrderType.
					if (getOrderStatus() == 0 && mOrderType == 0)
						// 销售草稿--进入单据操作界面
					{
						// Only the sales-draft branch checks a permission; the stocktaking-draft
						// branch opens the editor without one.
						if (PermissionControlUtil.isSalePermissionOwned(getApplicationContext()))
						{
							Intent intent = new Intent(getActivity(), SaleMainActivity.class);
							intent.putExtra("type", 2);
							intent.putExtra("id111", mOrderListAdapter.getDataList().get(position).getId());
							startActivity(intent);
						}
						else
						{
							showToastShort(R.string.ws_no_billing_permission);
						}
					}
					else if(getOrderStatus() == 0 && mOrderType == 14){
						//盘点草稿 进入操作界面
						Intent intent = new Intent(getActivity(), StocktakingMainActivity.class);
						intent.putExtra("type", 2);
						intent.putExtra("id111", mOrderListAdapter.getDataList().get(position).getId());
						startActivity(intent);
					}
					else if(mOrderType == 3 || mOrderType == 5)
					{
						OrderListAdapter.ItemBean bean = mDataList.get(position);
						Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
						intent.putExtra("order_status", getOrderStatus());
						// A return list can hold both kinds of order, so the detail type is chosen
						// per row from the order number. A number starting with "XS" opens as type
						// 5, any other number as type 3, whichever of the two types the list
						// itself has.
						if(bean.orderNumber.startsWith("XS")){
							intent.putExtra("type111", 5);
						}else{
							intent.putExtra("type111", 3);
						}
						intent.putExtra("sale_id", bean.getId());
						startActivityForResult(intent, 3);
					}
					else
					{
						OrderListAdapter.ItemBean bean = mDataList.get(position);
						Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
						intent.putExtra("order_status", getOrderStatus());
						intent.putExtra("type111", mOrderType);
						intent.putExtra("sale_id", bean.getId());
						startActivityForResult(intent, 3);
					}
				}

				@Override
				public void onItemLongClick(View view, int position, int id)
				{
					// Long-press does anything only on drafts (status 0) of type 0 or 14. For
					// every other combination it returns before any dialog is shown.
					if (getOrderStatus() != 0 || (mOrderType != 0 && mOrderType != 14))
					{
						return;
					}
					// Copied into a final local so the anonymous dialog listener can use the
					// position once the user confirms.
					final int butPostion = position;
					showConfirmDialog(R.string.ws_delete_order_draft_tip, new ConfirmDialog.OnCloseListener()
					{
						@Override
						public void onClosed()
						{
							if(mOrderType == 0)
							{
								OrderListAdapter.ItemBean saleDraftBean = mDataList.get(butPostion);
								DeleteSaleDraftInfo deleteSaleDraftInfo = new DeleteSaleDraftInfo();
								deleteSaleDraftInfo.saleId = saleDraftBean.getId();
								deleteSaleDraftInfo.orderType = 0L;
								// The row position goes along with the request so the presenter
								// can report back through deleteDraftSuccess(position); the base
								// version of that method does nothing.
								mSalesOrderListPresenter.deleteDraft(butPostion, deleteSaleDraftInfo);
							}
							else if(mOrderType == 14)
							{
								OrderListAdapter.ItemBean saleDraftBean = mDataList.get(butPostion);
								StockTakingDraftInfo deleteStocktakingDraftInfo = new StockTakingDraftInfo();
								deleteStocktakingDraftInfo.adjustId = saleDraftBean.getId();
								deleteStocktakingDraftInfo.orderType = 17;
								mStockTakingOrderListPresenter.deleteDraft(butPostion, deleteStocktakingDraftInfo);
							}
						}

						@Override
						public void onCanceled()
						{

						}
					});
				}
			});
		}
	}

	@Override
	public void onRefresh()
	{
		// Delegates to the subclass hook, which picks the presenter and request for its own
		// document kind.
		getDataRefresh();
	}

	@Override
	public void onLoadMore()
	{
		// Delegates to the subclass hook; it is reached only while load-more is enabled, which the
		// update methods control.
		getDataLoadMore();
	}

	@Override
	public void retsetSwipeToLoadLayout()
    {
        // Called first by every update method so the spinner stops whichever branch runs, and both
        // checks are needed because either gesture may have triggered the request.
        if (mSwipeToLoadLayout.isRefreshing())
        {
            mSwipeToLoadLayout.setRefreshing(false);
        }
		if (mSwipeToLoadLayout.isLoadingMore())
		{
			mSwipeToLoadLayout.setLoadingMore(false);
		}
	}

//---------------------------------------------------------------------------------------------------UI的更新-----------------------------------------------------------------------------------------------------------------

	//---------加载销售单数据显示在listView---------
	@Override
	public void updateSalesList(String mode, SalesOrderListResult result)
	{
		this.retsetSwipeToLoadLayout();
		// The mode "refresh" replaces the list and resets paging; any other mode appends the
		// returned page to the rows already shown.
		if ("refresh" == mode)
		{
			mDataList.clear();
			mSaleOrderListInfo.setPageNumber(1L);
            hasNextPage = result.nextPage;
			// The model builds a fresh list from the result, replacing the one just cleared, and
			// the adapter is given this new list.
			mDataList = DocumentsDealingModel.getSaleOrderListItembeans(this.mOrderType, result);
			mOrderListAdapter.setDataList(mDataList);
			mOrderListAdapter.notifyDataSetChanged();
		}
		else
		{
			hasNextPage = result.nextPage;
			// The old size becomes the index of the first new row. With 20 rows showing and 20
			// more returned, the list scrolls to index 20, offset by 10 pixels, so the user lands
			// on the new page.
			int scrollPostion = mDataList.size();
			List<OrderListAdapter.ItemBean> allData = new ArrayList<>();
			allData.addAll(mDataList);
			List<OrderListAdapter.ItemBean> mData = DocumentsDealingModel.getSaleOrderListItembeans(this.mOrderType, result);
			for (int i1 = 0; i1 < mData.size(); i1++)
			{
				allData.add(mData.get(i1));
			}
			mDataList = allData;
			// Sales and the other SalesOrderListInfo-based lists advance through refreshAddnumber,
			// while the PurchaseOrderListInfo-based lists increment pageNumber directly.
			mSaleOrderListInfo.refreshAddnumber();
			mOrderListAdapter.setDataList(mDataList);
			mOrderListAdapter.notifyDataSetChanged();
			mLayoutManager.scrollToPositionWithOffset(scrollPostion, 10);
		}
		// Load-more stays available only while the last response reported a next page.
		mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
	}

	//---------加载拿货单数据显示在listView---------
	@Override
	public void updatePurchaseList(String mode, PurchaseOrderListResult result)
	{
		this.retsetSwipeToLoadLayout();
		if ("refresh" == mode)
		{
			mDataList.clear();
			// The page number is written directly here, unlike the setPageNumber call on the
			// SalesOrderListInfo-based lists.
			mPurchaseOrderListInfo.pageNumber = 1L;
			hasNextPage = result.nextPage;
			mDataList = DocumentsDealingModel.getPurchaseOrderListItembeans(this.mOrderType, result);
			mOrderListAdapter.setDataList(mDataList);
			mOrderListAdapter.notifyDataSetChanged();
		}
		else
		{
			int scrollPostion = mDataList.size();
			List<OrderListAdapter.ItemBean> allData = new ArrayList<>();
			allData.addAll(mDataList);
			List<OrderListAdapter.ItemBean> mData = DocumentsDealingModel.getPurchaseOrderListItembeans(this.mOrderType, result);
			for (int i1 = 0; i1 < mData.size(); i1++)
			{
				allData.add(mData.get(i1));
			}
			mDataList = allData;
			// After a refresh sets the page to 1, the first append moves it to 2, the next to 3,
			// and so on.
			mPurchaseOrderListInfo.pageNumber += 1;
			hasNextPage = result.nextPage;
			mOrderListAdapter.setDataList(mDataList);
			mOrderListAdapter.notifyDataSetChanged();
			mLayoutManager.scrollToPositionWithOffset(scrollPostion, 10);
		}
		mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
	}

	//---------加载退货单数据显示在listView---------
	@Override
	public void updateGoodsReturnList(String mode, SalesOrderListResult result)
	{
		this.retsetSwipeToLoadLayout();
		if ("refresh" == mode)
		{
			mDataList.clear();
			mGoodsReturnOrderListInfo.setPageNumber(1L);
            hasNextPage = result.nextPage;
			// Rows are converted with a fixed type 3 instead of mOrderType, so return lists opened
			// as type 3 and as type 5 are both built the same way.
			mDataList = DocumentsDealingModel.getSaleOrderListItembeans(3, result);
			mOrderListAdapter.setDataList(mDataList);
			mOrderListAdapter.notifyDataSetChanged();
		}
		else
		{
			int scrollPostion = mDataList.size();
			List<OrderListAdapter.ItemBean> allData = new ArrayList<>();
			allData.addAll(mDataList);
			List<OrderListAdapter.ItemBean> mData = DocumentsDealingModel.getSaleOrderListItembeans(3, result);
			for (int i1 = 0; i1 < mData.size(); i1++)
			{
				allData.add(mData.get(i1));
			}
			mDataList = allData;
			mGoodsReturnOrderListInfo.refreshAddnumber();
			hasNextPage = result.nextPage;
			mOrderListAdapter.setDataList(mDataList);
			mOrderListAdapter.notifyDataSetChanged();
			mLayoutManager.scrollToPositionWithOffset(scrollPostion, 10);
		}
		mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
	}

	//---------加载调拨配送单数据显示在listView---------
	@Override
	public void updateAllocationList(String mode, AllocationOrderListResult result)
	{
		this.retsetSwipeToLoadLayout();
		if ("refresh" == mode)
		{
			mAllocationDataList.clear();
			mAllocationOrderListInfo.pageNumber = 1L;
			hasNextPage = result.nextPage;
			// The allocation converter needs a Context, unlike the other converters, and it fills
			// the separate allocation list and adapter.
			mAllocationDataList = DocumentsDealingModel.getAllocationOrderListItembeans(this.getApplicationContext(), result);
			mAllocationOrderListAdapter.setDataList(mAllocationDataList);
			mAllocationOrderListAdapter.notifyDataSetChanged();
		}
		else
		{
			int scrollPostion = mAllocationDataList.size();
			final List<AllocationOrderListAdapter.ItemBean> allData = new ArrayList<>();
			allData.addAll(mAllocationDataList);
			final List<AllocationOrderListAdapter.ItemBean> mData = DocumentsDealingModel.getAllocationOrderListItembeans(this.getApplicationContext(), result);
			for (int i1 = 0; i1 < mData.size(); i1++)
			{
				allData.add(mData.get(i1));
			}
			mAllocationDataList = allData;
			mAllocationOrderListInfo.pageNumber += 1;
			hasNextPage = result.nextPage;
			mAllocationOrderListAdapter.setDataList(mAllocationDataList);
			mAllocationOrderListAdapter.notifyDataSetChanged();
			// Uses the same layout manager as the other lists, since only one adapter is attached
			// to the view.
			mLayoutManager.scrollToPositionWithOffset(scrollPostion, 10);
		}
		mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
	}

	//---------加载报损单数据显示在listView---------
	@Override
	public void updateLossList(String mode, SalesOrderListResult result)
	{
		this.retsetSwipeToLoadLayout();
		if ("refresh" == mode)
		{
			mDataList.clear();
			mLossOrderListInfo.setPageNumber(1L);
            hasNextPage = result.nextPage;
			// Loss rows are converted with a fixed type 4 rather than mOrderType.
			mDataList = DocumentsDealingModel.getSaleOrderListItembeans(4, result);
			mOrderListAdapter.setDataList(mDataList);
			mOrderListAdapter.notifyDataSetChanged();
		}
		else
		{
			int scrollPostion = mDataList.size();
			List<OrderListAdapter.ItemBean> allData = new ArrayList<>();
			allData.addAll(mDataList);
			List<OrderListAdapter.ItemBean> mData = DocumentsDealingModel.getSaleOrderListItembeans(4, result);
			for (int i1 = 0; i1 < mData.size(); i1++)
			{
				allData.add(mData.get(i1));
			}
			mDataList = allData;
			mLossOrderListInfo.refreshAddnumber();
			hasNextPage = result.nextPage;
			mOrderListAdapter.setDataList(mDataList);
			mOrderListAdapter.notifyDataSetChanged();
			mLayoutManager.scrollToPositionWithOffset(scrollPostion, 10);
		}
		mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
	}

	//---------加载盘点单数据显示在listView---------
	@Override
	public void updateStockTakingList(String mode, SalesOrderListResult result)
	{
		this.retsetSwipeToLoadLayout();
		if ("refresh" == mode)
		{
			mDataList.clear();
			mStockTakingOrderListInfo.setPageNumber(1L);
			hasNextPage = result.nextPage;
			// Stocktaking rows go through the sale-order converter with mOrderType, so a type-14
			// screen passes 14.
			mDataList = DocumentsDealingModel.getSaleOrderListItembeans(this.mOrderType, result);
			mOrderListAdapter.setDataList(mDataList);
			mOrderListAdapter.notifyDataSetChanged();
		}
		else
		{
			int scrollPostion = mDataList.size();
			List<OrderListAdapter.ItemBean> allData = new ArrayList<>();
			allData.addAll(mDataList);
			List<OrderListAdapter.ItemBean> mData = DocumentsDealingModel.getSaleOrderListItembeans(this.mOrderType, result);
			for (int i1 = 0; i1 < mData.size(); i1++)
			{
				allData.add(mData.get(i1));
			}
			mDataList = allData;
			mStockTakingOrderListInfo.refreshAddnumber();
			hasNextPage = result.nextPage;
			mOrderListAdapter.setDataList(mDataList);
			mOrderListAdapter.notifyDataSetChanged();
			mLayoutManager.scrollToPositionWithOffset(scrollPostion, 10);
		}
		mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
	}

	//---------加载收货退货数据显示在listView---------
	@Override
	public void updateCheckInGoodsReturnList(String mode, PurchaseOrderListResult result)
	{
		 this.retsetSwipeToLoadLayout();
	            if ("refresh" == mode)
	            {
	                mDataList.clear();
	                mCheckInGoodsReturnOrderListInfo.pageNumber = 1L;
	                hasNextPage = result.nextPage;
	                // Check-in returns reuse the purchase converter with mOrderType and keep their
	                // own page counter in mCheckInGoodsReturnOrderListInfo.
	                mDataList = DocumentsDealingModel.getPurchaseOrderListItembeans(this.mOrderType, result);
	                mOrderListAdapter.setDataList(mDataList);
	                mOrderListAdapter.notifyDataSetChanged();
	            }
	            else
	            {
	                int scrollPostion = mDataList.size();
	                List<OrderListAdapter.ItemBean> allData = new ArrayList<>();
	                allData.addAll(mDataList);
	                List<OrderListAdapter.ItemBean> mData = DocumentsDealingModel.getPurchaseOrderListItembeans(this.mOrderType, result);
	                for (int i1 = 0; i1 < mData.size(); i1++)
	                {
	                    allData.add(mData.get(i1));
	                }
	                mDataList = allData;
	                mCheckInGoodsReturnOrderListInfo.pageNumber += 1L;
	                hasNextPage = result.nextPage;
	                mOrderListAdapter.setDataList(mDataList);
	                mOrderListAdapter.notifyDataSetChanged();
	                mLayoutManager.scrollToPositionWithOffset(scrollPostion, 10);
	            }
	            mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
	}

	@Override
	public void finishPrevious()
	{

	}

    @Override
    public void deleteDraftSuccess(int positon)
    {
    }

    /**
     * 获取第一次数据
     */
    protected void getDataFirst()
    {
    }

    /**
     * 下拉刷新数据
     */
    protected void getDataRefresh()
    {
    }

    /**
     * 上拉加载更多数据
     */
    protected void getDataLoadMore()
    {
    }

}
