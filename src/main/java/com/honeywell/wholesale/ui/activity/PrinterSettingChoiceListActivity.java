/*
 * Shows a list of print-content switches for a sales document and saves the chosen switches back
 * through a presenter. Intent extras pick the printer layout (mPrinterType) and the document kind
 * (mType). initView then asks PrinterSettingPresenter for the stored settings, and its
 * updatePrinterSettingList callback copies the returned PrinterSettingModelInfo and rebuilds the
 * row list for that layout. Tapping a row writes that row's selected state into the matching
 * boolean on the model, which the adapter also holds. The Save text sends the model and picture
 * list to the presenter, while Back or the left icon finishes with the selected rows serialised as
 * JSON.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PrinterSettingContract;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.presenter.PrinterSettingPresenter;
import com.honeywell.wholesale.ui.adapter.PrinterSettingChoiceListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印机设置
 */

public class PrinterSettingChoiceListActivity extends WholesaleTitleBarActivity implements PrinterSettingContract.IPrinterSettingView {
    /**
     * 默认是标准热敏
     */
    private int mPrinterType;
    /**
     * Document kind from the "type111" extra. 10 requests settings with first argument 0 and adds
     * the adjustment, discount, rounding and payment rows. 11 requests with 18. Any other value
     * sends no request, so no row list is ever built.
     */
    private int mType;
    private long[] mSelectedIds;
    private long[] mDisabledIds;
    private String[] mSelectedKeys;
    private String mTitle;

    private RecyclerView mChoiceRecyclerView;
    private LinearLayoutManager mLayoutManager;

    /**
     * One adapter serves every list builder. It is given the same model and picture-list objects
     * this activity edits, so each place that replaces those fields pushes the new objects to it
     * through setPrinterSettingModelInfo.
     */
    private PrinterSettingChoiceListAdapter mChoiceListAdapter;
    /**
     * Starts empty and is handed to the adapter in initView. Each builder replaces it with a fresh
     * list, and refreshItemStatus passes that list to the adapter, so after every rebuild the
     * field and the adapter hold the same list.
     */
    private List<PrinterSettingChoiceListAdapter.ItemBean> mDataList = new ArrayList<>();
    /**
     * Set to 3 in initView and only passed to the adapter constructor.
     */
    private int mMode;
    /**
     * Values expected in the "printer_setting_type" extra. initDataList maps 0, 1, 2 and 3 to one
     * builder each; any other value leaves the current list unchanged.
     */
    public static final int SALE_ORDER_HOT = 0;
    public static final int SALE_ORDER_DUPLICATE_STANDARD = 1;
    public static final int SALE_ORDER_DUPLICATE = 2;
    public static final int SALE_ORDER_A4 = 3;
    /**
     * Created in initView. It answers through the view contract by calling
     * updatePrinterSettingList after a load and savePrinterSettingSuccess after a save.
     */
    private PrinterSettingPresenter presenter;
    /**
     * The print switches being edited. It starts as an empty instance so the adapter and click
     * handler have an object before the presenter answers. It is then replaced by copies in
     * updatePrinterSettingList and onActivityResult.
     */
    private PrinterSettingModelInfo printerSettingModelInfo;
    /**
     * Picture list sent alongside the model on save; only onActivityResult replaces it after
     * initView.
     */
    private PrinterSettingModelInfo.AddPicList addPics;
    private long mSubType;

    @Override
    protected void initLeftIcon(ImageView view) {
        super.initLeftIcon(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity(mChoiceListAdapter.getSelectedItems());
            }
        });
    }

    /**
     * 得到意图Value
     */
    @Override
    protected void initIntentValue() {
        // Missing int and long extras fall back to 0. A caller that omits "printer_setting_type"
        // therefore gets SALE_ORDER_HOT, and one that omits "type111" gets no settings request at
        // all.
        super.initIntentValue();
        mPrinterType = getIntent().getIntExtra("printer_setting_type", 0);
        mType = getIntent().getIntExtra("type111", 0);
        mSelectedIds = getIntent().getLongArrayExtra("selected111");
        mSelectedKeys = getIntent().getStringArrayExtra("selected111");
        mDisabledIds = getIntent().getLongArrayExtra("Disabled111");
        mTitle = getIntent().getStringExtra("title11");
        mSubType = getIntent().getLongExtra("subType", 0L);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_printer_setting_choice;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
        // Builds the vertical list and the adapter, wires row clicks to the model, and then starts
        // the settings request. mType must already hold its intent value when this runs, because
        // it decides which request, if any, is made.
        super.initView();
        mChoiceRecyclerView = findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChoiceRecyclerView.setLayoutManager(mLayoutManager);
        // Placeholder objects so the adapter constructor and the click handler never see null
        // fields before the presenter returns data.
        printerSettingModelInfo = new PrinterSettingModelInfo();
        addPics = new PrinterSettingModelInfo.AddPicList();
        mMode = 3;
        mChoiceListAdapter = new PrinterSettingChoiceListAdapter(this, mDataList, mMode, mType,
                mPrinterType, printerSettingModelInfo, addPics);
        mChoiceRecyclerView.setAdapter(mChoiceListAdapter);
        mChoiceListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // The row is looked up in the adapter's own list. refreshItemStatus keeps that
                // list equal to mDataList, so the click position lines up with the rows on screen.
                PrinterSettingChoiceListAdapter.ItemBean itemBean = mChoiceListAdapter.getDataList().get(position);
                String key = itemBean.getKey();
                // Row keys are the same localized strings the builders used as labels, compared
                // ignoring case, so each switch row maps to one model field. The value written is
                // whatever selected state the adapter reports for the row at click time; for
                // example, a shop-address row reporting false sets shopAddress to false. Title
                // rows and keys that match no branch leave the model unchanged.
                if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_order_no))) {
                    printerSettingModelInfo.barcode = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_customer_contract))) {
                    printerSettingModelInfo.customerContact = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_order_address))) {
                    printerSettingModelInfo.customerAddress = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_adjust_money))) {
                    printerSettingModelInfo.adjustmentValue = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_discount))) {
                    printerSettingModelInfo.discount = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_discard_oddment))) {
                    printerSettingModelInfo.rounding = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_out_warehouse))) {
                    printerSettingModelInfo.warehouseName = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_barcode))) {
                    // The barcode label writes productCode, not a field named barcode. The
                    // order-number label above is the branch that writes barcode.
                    printerSettingModelInfo.productCode = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_product_no))) {
                    printerSettingModelInfo.productNumber = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_company_name))) {
                    printerSettingModelInfo.companyName = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_shop_address))) {
                    printerSettingModelInfo.shopAddress = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_shop_contract))) {
                    printerSettingModelInfo.shopContact = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_order_remark))) {
                    printerSettingModelInfo.remarks = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_payment))) {
                    printerSettingModelInfo.paymentType = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_product_first_pic))) {
                    printerSettingModelInfo.productPicture = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_batch_name))) {
                    printerSettingModelInfo.batchName = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_advertisement))) {
                    printerSettingModelInfo.advertisement = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_double_unit))) {
                    printerSettingModelInfo.doubleUnit = itemBean.isSelected();
                } else if (key.equalsIgnoreCase(getCurContext().getResources().getString(R.string.ws_printer_setting_serial_number))) {
                    printerSettingModelInfo.serialNumber = itemBean.isSelected();
                }
                // Re-sends the model and picture list to the adapter after every click, including
                // clicks that matched no branch.
                mChoiceListAdapter.setPrinterSettingModelInfo(printerSettingModelInfo, addPics);
            }

            @Override
            public void onItemLongClick(View view, int position, int id) {

            }
        });
        presenter = new PrinterSettingPresenter(this);
        // The list is not built here. It appears only when the presenter answers through
        // updatePrinterSettingList, so the screen stays empty until then.
        if (mType == 10) {
            presenter.getPrinterSettingInfo(0, mPrinterType);
        } else if (mType == 11) {
            presenter.getPrinterSettingInfo(18, mPrinterType);
        }
    }

    private void initDataList() {
        // Dispatches on the printer layout read from the intent. It is reached from
        // updatePrinterSettingList after the model field has been replaced, so every builder reads
        // the freshly loaded values.
        if (mPrinterType == SALE_ORDER_HOT) {
            updatePrinert();
        } else if (mPrinterType == SALE_ORDER_DUPLICATE_STANDARD) {
            updateDuplicateStandardPrinter();
        } else if (mPrinterType == SALE_ORDER_DUPLICATE) {
            updateDuplicatePrinter();
        } else if (mPrinterType == SALE_ORDER_A4) {
            updateA4Printer();
        }
    }

    private void updateJobList() {
        // Builds a one-row list using item type 1 and the employee label, then applies it through
        // refreshItemStatus like the other builders.
        List<PrinterSettingChoiceListAdapter.ItemBean> dataList = new ArrayList<>();
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1, getCurContext().getResources().getString(R.string.ws_employee)));

        this.mDataList = dataList;

        refreshItemStatus();
    }

    /**
     * 更新数据
     */
    private void updatePrinert() {
        // Layout 0 list. Title rows use item type 1002 with value true, and switch rows use 1001
        // with their value taken from the matching model field. For example, with mType 11 and no
        // attribute items this gives 3 titles, 2 customer rows, 7 rows from warehouse to remark,
        // plus batch, double unit and advertisement: 15 rows. mType 10 adds four rows (19), and
        // non-empty attrItems adds one title (20).
        List<PrinterSettingChoiceListAdapter.ItemBean> dataList = new ArrayList<>();
        //加入标题
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_page_header),
                true));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_page_footer),
                true));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_company_logo),
                true));
        // The goods-attribute title is added only when the model carries at least one attribute
        // item; a null list and an empty list both skip it.
        if (printerSettingModelInfo.attrItems != null && printerSettingModelInfo.attrItems.size() > 0) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_goods_attribute),
                    true));
        }
        //订单编号不可选择
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_customer_contract), printerSettingModelInfo.customerContact));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_address), printerSettingModelInfo.customerAddress));
        //仅订单单据可选择
        if (mType == 10) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_adjust_money), printerSettingModelInfo.adjustmentValue));
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discount), printerSettingModelInfo.discount));
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discard_oddment), printerSettingModelInfo.rounding));
        }
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_out_warehouse), printerSettingModelInfo.warehouseName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_barcode), printerSettingModelInfo.productCode));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_product_no), printerSettingModelInfo.productNumber));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_company_name), printerSettingModelInfo.companyName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_address), printerSettingModelInfo.shopAddress));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_contract), printerSettingModelInfo.shopContact));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_remark), printerSettingModelInfo.remarks));
        //仅订单单据可选择
        if (mType == 10) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_payment), printerSettingModelInfo.paymentType));
        }
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_batch_name), printerSettingModelInfo.batchName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_double_unit), printerSettingModelInfo.doubleUnit));
        //广告信息
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_advertisement), printerSettingModelInfo.advertisement));
        // The field is replaced rather than cleared, so the adapter keeps showing its previous
        // list object until refreshItemStatus hands over this one.
        this.mDataList = dataList;

        refreshItemStatus();
    }

    /**
     * 更新销售订单 标准重打
     */
    private void updateDuplicateStandardPrinter() {
        // Same row order as updatePrinert, with two differences: the third title is the QR-code
        // entry instead of the company logo, and the list ends with the serial-number row instead
        // of advertisement.
        List<PrinterSettingChoiceListAdapter.ItemBean> dataList = new ArrayList<>();
        //加入标题
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_page_header),
                true));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_page_footer),
                true));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_qr_code),
                true));
        if (printerSettingModelInfo.attrItems != null && printerSettingModelInfo.attrItems.size() > 0) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_goods_attribute),
                    true));
        }
        //订单编号不可选择
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_customer_contract), printerSettingModelInfo.customerContact));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_address), printerSettingModelInfo.customerAddress));
        //仅订单单据可选择
        if (mType == 10) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_adjust_money), printerSettingModelInfo.adjustmentValue));
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discount), printerSettingModelInfo.discount));
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discard_oddment), printerSettingModelInfo.rounding));
        }
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_out_warehouse), printerSettingModelInfo.warehouseName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_barcode), printerSettingModelInfo.productCode));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_product_no), printerSettingModelInfo.productNumber));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_company_name), printerSettingModelInfo.companyName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_address), printerSettingModelInfo.shopAddress));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_contract), printerSettingModelInfo.shopContact));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_remark), printerSettingModelInfo.remarks));
        //仅订单单据可选择
        if (mType == 10) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_payment), printerSettingModelInfo.paymentType));
        }
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_batch_name), printerSettingModelInfo.batchName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_double_unit), printerSettingModelInfo.doubleUnit));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_serial_number), printerSettingModelInfo.serialNumber));
        this.mDataList = dataList;
        refreshItemStatus();
    }

    /**
     * 更新销售订单 重打
     */
    private void updateDuplicatePrinter() {
        // Only two fixed titles here, with no logo or QR-code entry. The switch rows that follow
        // are the same as in updatePrinert, ending with advertisement.
        List<PrinterSettingChoiceListAdapter.ItemBean> dataList = new ArrayList<>();
        //加入标题
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_page_header),
                true));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_page_footer),
                true));
        if (printerSettingModelInfo.attrItems != null && printerSettingModelInfo.attrItems.size() > 0) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_goods_attribute),
                    true));
        }
        //订单编号不可选择
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_customer_contract), printerSettingModelInfo.customerContact));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_address), printerSettingModelInfo.customerAddress));
        //仅订单单据可选择
        if (mType == 10) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_adjust_money), printerSettingModelInfo.adjustmentValue));
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discount), printerSettingModelInfo.discount));
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discard_oddment), printerSettingModelInfo.rounding));
        }
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_out_warehouse), printerSettingModelInfo.warehouseName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_barcode), printerSettingModelInfo.productCode));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_product_no), printerSettingModelInfo.productNumber));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_company_name), printerSettingModelInfo.companyName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_address), printerSettingModelInfo.shopAddress));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_contract), printerSettingModelInfo.shopContact));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_remark), printerSettingModelInfo.remarks));
        //仅订单单据可选择
        if (mType == 10) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_payment), printerSettingModelInfo.paymentType));
        }
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_batch_name), printerSettingModelInfo.batchName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_double_unit), printerSettingModelInfo.doubleUnit));
        //广告信息
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_advertisement), printerSettingModelInfo.advertisement));
        this.mDataList = dataList;
        refreshItemStatus();
    }

    /**
     * 更新销售订单
     */
    private void updateA4Printer() {
        // Same titles as updatePrinert. The switch rows add the first product picture before batch
        // name and end with serial number instead of advertisement. For example, with mType 10 and
        // no attribute items: 3 titles, 2 customer rows, 3 money rows, 7 rows from warehouse to
        // remark, payment, and 4 trailing rows, 20 in all.
        List<PrinterSettingChoiceListAdapter.ItemBean> dataList = new ArrayList<>();
        //加入标题
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_page_header),
                true));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_page_footer),
                true));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_company_logo),
                true));
        if (printerSettingModelInfo.attrItems != null && printerSettingModelInfo.attrItems.size() > 0) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1002, getCurContext().getResources().getString(R.string.ws_title_printer_setting_goods_attribute),
                    true));
        }
        //订单编号不可选择
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_customer_contract), printerSettingModelInfo.customerContact));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_address), printerSettingModelInfo.customerAddress));
        //仅订单单据可选择
        if (mType == 10) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_adjust_money), printerSettingModelInfo.adjustmentValue));
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discount), printerSettingModelInfo.discount));
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discard_oddment), printerSettingModelInfo.rounding));
        }
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_out_warehouse), printerSettingModelInfo.warehouseName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_barcode), printerSettingModelInfo.productCode));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_product_no), printerSettingModelInfo.productNumber));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_company_name), printerSettingModelInfo.companyName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_address), printerSettingModelInfo.shopAddress));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_contract), printerSettingModelInfo.shopContact));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_remark), printerSettingModelInfo.remarks));
        //仅订单单据可选择
        if (mType == 10) {
            dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_payment), printerSettingModelInfo.paymentType));
        }
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_product_first_pic), printerSettingModelInfo.productPicture));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_batch_name), printerSettingModelInfo.batchName));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_double_unit), printerSettingModelInfo.doubleUnit));
        dataList.add(new PrinterSettingChoiceListAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_serial_number), printerSettingModelInfo.serialNumber));
        this.mDataList = dataList;
        refreshItemStatus();
    }

    /**
     * 更新选择项
     */
    private void refreshItemStatus() {
        // With no list, the adapter is left untouched.
        if (mDataList == null) {
            return;
        }
        int size = mDataList.size();
        // Copies each row's value into its selected flag, so the checked state shown starts from
        // the model. Title rows, built with value true, always come out selected. Any selection
        // made on the previous list is discarded.
        for (int i = 0; i < size; i++) {
            PrinterSettingChoiceListAdapter.ItemBean itemBean = mDataList.get(i);
            if (itemBean.value) {
                itemBean.setSelected(true);
            } else {
                itemBean.setSelected(false);
            }
        }
        // Swaps the new list into the adapter and redraws every row, since the row count and order
        // can change between builds.
        mChoiceListAdapter.setDataList(mDataList);
        mChoiceListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //返回时 保存选择
        finishActivity(mChoiceListAdapter.getSelectedItems());
    }

    public void finishActivity(List<PrinterSettingChoiceListAdapter.ItemBean> selectedkeys) {
        // Returns RESULT_OK with "result" set to "success" and the given rows serialised to JSON
        // under "content11". Model changes are not sent to the presenter on this path, so they are
        // saved only through the Save text.
        Intent intent = new Intent();
        intent.putExtra("result", "success");
        intent.putExtra("content11", JsonUtil.toJson(selectedkeys));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 0, and only when data came back. Both JSON extras are parsed
        // and then copied into new model and picture objects.
        if (requestCode == 0 && data != null) {
            String content = data.getStringExtra("content11");
            String subcontent = data.getStringExtra("subcontent11");
            printerSettingModelInfo = JsonUtil.fromJson(content, PrinterSettingModelInfo.class).copy();
            addPics = JsonUtil.fromJson(subcontent, PrinterSettingModelInfo.AddPicList.class).copy();
            // The new objects go to the adapter, but the row list is not rebuilt, so the rows keep
            // their current selected flags until the next initDataList.
            mChoiceListAdapter.setPrinterSettingModelInfo(printerSettingModelInfo, addPics);
        }
    }

    @Override
    protected void initTitle(TextView titleTxt) {
        super.initTitle(titleTxt);
        // The title comes from a fixed string resource.
        titleTxt.setText(R.string.ws_string_printer_content_choice_title);
    }

    @Override
    protected void initRightText(TextView rightTextTxt) {
        super.initRightText(rightTextTxt);
        rightTextTxt.setText(R.string.ws_save);
        // Save sends the model and the picture list's addPicList to the presenter. The screen
        // closes only if the presenter later calls savePrinterSettingSuccess.
        rightTextTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.updatePrinterSettingInfo(getCurContext(), printerSettingModelInfo, addPics.addPicList);
            }
        });
    }

    @Override
    public void updatePrinterSettingList(PrinterSettingModelInfo printerSettingModelInfo) {
        // Presenter callback carrying the stored settings. A copy is kept in the field, which the
        // row builders and the click handler then read and write. The rows are then rebuilt for
        // the current printer layout.
        this.printerSettingModelInfo = printerSettingModelInfo.copy();
        mChoiceListAdapter.setPrinterSettingModelInfo(printerSettingModelInfo, addPics);
        initDataList();
    }

    @Override
    public void savePrinterSettingSuccess() {
        // After a successful save, shows a short toast and finishes without calling setResult.
        // Under Android's default the caller therefore receives RESULT_CANCELED and no "content11"
        // extra.
        ToastUtil.showShort(getCurContext(), getString(R.string.ws_status_save_success));
        finish();
    }
}
