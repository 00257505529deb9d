/*
 * Turns the shared order-entry screen into a refund order screen. It supplies the layout, the
 * order type and the list adapter, and adds a contact picker that starts on a default "individual"
 * entry. Before the order bean is filled, updateOrderBean checks that goods and a contact are
 * selected. Drafts are built from the order bean and passed to RefundMainPresenter, which reports
 * back through saveDraftSuccess. Picker results come back through onActivityResult, and the total
 * price label is refreshed after each quantity update.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.RefundMainContract;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.RefundMainPresenter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.adapter.RefundMainListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.SelectItem;

import java.util.List;

public class RefundMainActivity extends OrderMainActivity implements RefundMainContract.IRefundMainView {

	/**
	 * 业务层
	 */
	RefundMainPresenter refundMainPresenter;

	/**
	 * Contact picker. It is created in initCustomView and read in updateOrderBean and
	 * onActivityResult, so initCustomView must run before either of those.
	 */
	SelectItem mSelectItemContact;

	@Override
	int getCustomLayout() {
		return R.layout.activity_order_main_refund;
	}

	@Override
	int getOrderType() {
		return 2;
	}

	@Override
	void initCustomView() {
		mSelectItemContact = findView(R.id.si_contact);

		// The default selection is the "individual" label with id 0. A preset contact replaces it
		// only when both tests pass: an id of 12 with an empty name still keeps the default.
		String initName = getString(R.string.ws_individual);
		long initValueId = 0;
		if (mContactId > 0 && !TextUtils.isEmpty(mContactName)) {
			initValueId = mContactId;
			initName = mContactName;
		}

		// 请求码 1001，单选模式 1，动作码 106
		mSelectItemContact.init(1001, 1, 106, new long[]{initValueId}, new String[]{
				initName
		}, null);
		mSelectItemContact.setLabelWidth();

		/*--------------业务层-----------------*/
		refundMainPresenter = new RefundMainPresenter(this);
	}

	@Override
	void saveDraft() {
		// Converts whatever mOrderBean holds at this moment. This method does not call
		// updateOrderBean itself, so any values not yet written to the bean are left out of the
		// draft.
		refundMainPresenter.saveOrderAsDraft(DocumentsDealingModel.getRefundOrderDetailInfo(getCurContext(), mOrderBean));
	}

	@Override
	boolean updateOrderBean() {
		// A null or empty goods list fails first, so only this toast shows even if the contact is
		// also missing; on false the caller gets an unchanged bean.
		if (mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
			showToastShort(R.string.ws_no_select_goods);
			return false;
		}

		// Both the id array and the name array must hold at least one entry, because index 0 of
		// each is read below.
		if (mSelectItemContact.getSelectedValueIds() == null || mSelectItemContact.getSelectedValueIds().length < 1
				|| mSelectItemContact.getSelectedValueName() == null || mSelectItemContact.getSelectedValueName().length < 1) {
			showToastShort(R.string.ws_no_select_customer);
			return false;
		}

		// Only the first selected id and name are used; the picker was set up in single-select
		// mode.
		mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(this), mSelectItemContact.getSelectedValueIds()[0],
				mSelectItemContact.getSelectedValueName()[0]);
		return true;
	}

	@Override
	OrderMainListAdapter getListAdapter() {
		// The adapter shares mSelectedGoodsList with this activity, so changes to the list show up
		// in the rows.
		return new RefundMainListAdapter(getApplicationContext(), mSelectedGoodsList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base class handles the result first. Request code 1001 is then sent to the picker;
		// it must match the request code passed to init in initCustomView.
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1001:
			mSelectItemContact.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}
	}

	@Override
	protected void updateGoodsTotalQuantity() {
		super.updateGoodsTotalQuantity();

		// Runs after the base update so the bean's total is read after it has been refreshed; the
		// price label is then overwritten with the formatted value.
		mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mOrderBean.getTotalPrice()));
	}

	@Override
	public Context getCurContext() {
		return this;
	}

	@Override
	public void updateSearchList(List<SearchkeyAdatper.ItemBean> beanList) {

	}

	@Override
	public void updateRefundMainInfo(RefundOrderInfo refundOrderInfo) {

	}

	@Override
	public void saveDraftSuccess(SaleIdInfo saleIdInfo) {
		ToastUtil.showShort(getCurContext(), "保存草稿成功");
	}
}
