/*
 * Shows a print template's settings options as a sectioned, checkable list and returns the user's
 * choices to the caller. The intent's ids are read into fields, then a presenter is built with
 * this activity as its view and asked to load the option list, which it hands back through
 * initRecyclerView. Row taps flip an option's enable flag or open one of two editors for result.
 * onActivityResult merges each editor's reply into the adapter's bean list and redraws. The
 * confirm button sends the presenter's checked list back with RESULT_OK, but only if at least one
 * option in it is enabled.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.printtemplate.PrintTptSettingsDisplayContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintPicEntity;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptAttrBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptSettingsOptBean;
import com.honeywell.wholesale.presenter.printtemplate.PrintTptSettingsDisplayPresenter;
import com.honeywell.wholesale.ui.adapter.printtemplate.PrintTptSettingsOptAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;
import com.honeywell.wholesale.ui.widgets.printtemplate.PrintTptSettingsOptDecoration;

import java.util.ArrayList;
import java.util.List;

public class PrintTptSettingsDisplayActivity extends WholesaleTitleBarActivity implements PrintTptSettingsDisplayContract.IPrintTptSettingsDisView{

    /**
     * Intent extra keys shared with callers: the first four carry ids in, and RET_CHECKED_KEY
     * carries the chosen options back out.
     */
    public static final String PT_ID_KEY = "pt_id";
    public static final String PPS_ID_KEY = "pps_id";
    public static final String ORDER_TYPE_KEY = "order_type";
    public static final String SUBTYPE_KEY = "subtype";
    public static final String RET_CHECKED_KEY = "checkedList";
    public static final String IN_CHECKED_KEY = "inCheckedList";

    /**
     * Request codes that let onActivityResult tell the text/picture editor's reply from the
     * attribute editor's.
     */
    private final int REQUEST_CODE_EDIT = 1;
    private final int REQUEST_CODE_ATTR = 2;

    @BindView(R.id.rv_activity_print_temp_settings_display)
    RecyclerView rvActivityPrintTempSettingsDisplay;

    private Context mContext;
    private PrintTptSettingsOptAdapter mAdapter;

    private PrintTptSettingsDisplayPresenter mPresenter;
    /**
     * Ids from the launching intent, each -1 when its extra is absent; they are passed unchanged
     * to the presenter's list request.
     */
    private int mPtId;
    private int mPpsId;
    private int mOrderType;
    private int mSubType;

    @Override
    protected void initTitle(TextView titleView) {
        super.initTitle(titleView);
        titleView.setText(R.string.ws_title_pt_settings_display);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // These must be read before initViewAfterBind runs, since it forwards the four fields to
        // the presenter.
        mPtId = getIntent().getIntExtra(PT_ID_KEY, -1);
        mPpsId = getIntent().getIntExtra(PPS_ID_KEY, -1);
        mOrderType = getIntent().getIntExtra(ORDER_TYPE_KEY, -1);
        mSubType = getIntent().getIntExtra(SUBTYPE_KEY, -1);
    }

    @Override
    protected void initRightText(TextView rightTextView) {
        super.initRightText(rightTextView);
        rightTextView.setText(R.string.ws_sure);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有返回出的可用的选项。
                boolean hasAvailableOpt = false;
                for (PrintTptSettingsOptBean optBean : mPresenter.getCheckedList()) {
                    if (optBean.isPt_value_enable()) {
                        hasAvailableOpt = true;
                        break;
                    }
                }
                if (!hasAvailableOpt) {
                    showInfo(getString(R.string.ws_pt_empty_set_options_tip));
                    return;
                }
                Intent data = new Intent();
                data.putParcelableArrayListExtra(RET_CHECKED_KEY, mPresenter.getCheckedList());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_print_tmp_settings_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initViewAfterBind, because the list view it fills is used
        // once the presenter delivers data.
        ButterKnife.bind(this);
        mContext = this;
        initViewAfterBind();
    }

    void initViewAfterBind() {
        // The presenter reads its own data from the intent before the list is requested.
        mPresenter = new PrintTptSettingsDisplayPresenter(this, this);
        mPresenter.getIntentData(getIntent());
        mPresenter.getPrintTptSettingsList(mPtId, mPpsId, mOrderType, mSubType);
    }

    @Override
    public void refresh() {
        // Redraws every row after a bean in the adapter's list has been changed in place.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initRecyclerView(List<PrintTptSettingsOptBean> optBeanList) {
        // Builds the list only on the first call; later calls leave the existing adapter and its
        // first list in place. The custom decoration gets the same list so it can draw group
        // titles, 35dp tall, in 12sp black text on the divider colour.
        if (mAdapter == null) {
            mAdapter = new PrintTptSettingsOptAdapter(optBeanList, this);
            rvActivityPrintTempSettingsDisplay.setAdapter(mAdapter);
            rvActivityPrintTempSettingsDisplay.setLayoutManager(new LinearLayoutManager(this));
            rvActivityPrintTempSettingsDisplay.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            rvActivityPrintTempSettingsDisplay.addItemDecoration(new PrintTptSettingsOptDecoration(this, optBeanList)
                    .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                    .setColorTitleBg(getResources().getColor(R.color.ws_bg_divider))
                    .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                    .setColorTitleFont(getResources().getColor(android.R.color.black)));
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Dispatches on which child view was tapped; taps on any other child do
                    // nothing.
                    switch (view.getId()) {
                        case R.id.cb_item_pt_settings_opt_name:
                            PrintTptSettingsOptBean optBean = mAdapter.getData().get(position);
                            // Toggling the checkbox flips the option's enable flag. For an
                            // attribute option, every attribute's selected flag is then set to
                            // that same value, so enabling selects all of them and disabling
                            // clears them all.
                            optBean.setPt_value_enable(!optBean.isPt_value_enable());
                            if (PrintTemplateUtils.isAttrOpt(optBean.getPt_key_name())) {
                                //规格属性：所有属性跟随指令的勾选状态。
                                for (PrintTptAttrBean attrBean : optBean.getPt_value_list()) {
                                    attrBean.setAttr_value_name(optBean.isPt_value_enable());
                                }
                            }
                            break;
                        case R.id.tv_item_pt_settings_opt_right:
                        case R.id.iv_item_pt_settings_opt_arrow:
                            optBean = mAdapter.getData().get(position);
                            //根据指令的展示规则进行处理。
                            if (PrintTemplateUtils.isEditablePicOpt(optBean)) {
                                //编辑指令。
                                Intent intent = new Intent(mContext, PrintTemplatePicUploadActivity.class);
                                // The editable type picks what is pre-filled: 1 a picture, 2 the
                                // text, 3 both. Other values pre-fill nothing but still open the
                                // editor with the position, name and type.
                                int editableType = PrintTemplateUtils.getEditableType(optBean);
                                switch (editableType) {
                                    case 1:
                                        //图片，本地图片取pic_src，否则取pic_hd_src。
                                        if (optBean.getPic_list() == null || optBean.getPic_list().isEmpty()) {
                                            break;
                                        }
                                        // A local file is shown from pic_src, otherwise the
                                        // high-resolution pic_hd_src is used; only the first
                                        // picture in the list is ever offered.
                                        if (PrintTemplateUtils.isLocalPath(mContext, optBean.getPic_list().get(0).getPic_src())) {
                                            intent.putExtra("initPtOptPic", optBean.getPic_list().get(0).getPic_src());
                                        } else {
                                            intent.putExtra("initPtOptPic", optBean.getPic_list().get(0).getPic_hd_src());
                                        }
                                        break;
                                    case 2:
                                        //名称，取value_name。
                                        intent.putExtra("initPtOptTxt", optBean.getPt_value_name());
                                        break;
                                    case 3:
                                        //可以输入内容和图片。
                                        intent.putExtra("initPtOptTxt", optBean.getPt_value_name());
                                        if (optBean.getPic_list() != null && !optBean.getPic_list().isEmpty()) {
                                            if (PrintTemplateUtils.isLocalPath(mContext, optBean.getPic_list().get(0).getPic_src())) {
                                                intent.putExtra("initPtOptPic", optBean.getPic_list().get(0).getPic_src());
                                            } else {
                                                intent.putExtra("initPtOptPic", optBean.getPic_list().get(0).getPic_hd_src());
                                            }
                                        }
                                        break;
                                }
                                // The row position travels with the request; processEditResult
                                // reads it back from the result under the same key to find which
                                // bean to update.
                                intent.putExtra("initOptPos", position);
                                intent.putExtra("initPtOptName", optBean.getPt_key_name_zh());
                                intent.putExtra("initPtOptType", editableType);
                                startActivityForResult(intent, REQUEST_CODE_EDIT);//进行编辑页面。进行数据回填。
                            } else if (PrintTemplateUtils.isAttrOpt(optBean.getPt_key_name())) {
                                Intent intent = new Intent(mContext, PrintTptAttrDisplaySetActivity.class);
                                // The attribute list is wrapped in a new ArrayList because
                                // putParcelableArrayListExtra takes that type.
                                intent.putParcelableArrayListExtra("inAttrsKey", new ArrayList<PrintTptAttrBean>(optBean.getPt_value_list()));
                                intent.putExtra("inAttrPos", position);
                                startActivityForResult(intent, REQUEST_CODE_ATTR);//进行attr规格设置页面。
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed editor changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    processEditResult(data);
                    break;
                case REQUEST_CODE_ATTR:
                    processAttrSetRet(data);
                    break;
            }
        }
    }

    /**
     * 处理编辑页面返回的文字和图片。
     */
    void processEditResult(Intent data) {
        // Writes the editor's reply into the bean at the returned position, using the bean's
        // current editable type to decide which fields change. A missing intent or an out-of-range
        // position is ignored.
        if (data == null) {
            return;
        }
        int orderPos = data.getIntExtra("initOptPos", -1);
        if (orderPos < 0 || orderPos >= mAdapter.getData().size()) {
            return;
        }
        PrintTptSettingsOptBean optBean = mAdapter.getData().get(orderPos);
        int editableType = PrintTemplateUtils.getEditableType(optBean);
        String editableTxt = data.getStringExtra("initPtOptTxt");
        String editablePic = data.getStringExtra("initPtOptPic");
        switch (editableType) {
            case 1://编辑图片。
                // An empty picture means it was removed, so the list is cleared.
                if (TextUtils.isEmpty(editablePic)) {
                    if (optBean.getPic_list() != null && !optBean.getPic_list().isEmpty()) {
                        optBean.getPic_list().clear();
                    }
                } else {
                    if (optBean.getPic_list() == null || optBean.getPic_list().isEmpty()) {
                        // With no picture yet, a new entry is created with id -1 and only pic_src
                        // set; an existing first entry instead gets both sources set to the same
                        // new path.
                        optBean.setPic_list(new ArrayList<PrintPicEntity>());
                        PrintPicEntity pictureBean = new PrintPicEntity();
                        pictureBean.setPicture_id(-1);
                        pictureBean.setPic_src(editablePic);
                        optBean.getPic_list().add(pictureBean);
                    } else {
                        optBean.getPic_list().get(0).setPic_src(editablePic);
                        optBean.getPic_list().get(0).setPic_hd_src(editablePic);
                    }
                }
                break;
            case 2://编辑文字。
                optBean.setPt_value_name(editableTxt);
                break;
            case 3://编辑文字和图片。
                optBean.setPt_value_name(editableTxt);
                // As in type 1, a null picture list is accepted here and replaced with a new
                // list.
                if (TextUtils.isEmpty(editablePic)) {
                    if (optBean.getPic_list() != null) {
                        optBean.getPic_list().clear();
                    }
                } else if (optBean.getPic_list() == null || optBean.getPic_list().isEmpty()) {
                    optBean.setPic_list(new ArrayList<PrintPicEntity>());
                    PrintPicEntity pictureBean = new PrintPicEntity();
                    pictureBean.setPicture_id(-1);
                    pictureBean.setPic_src(editablePic);
                    optBean.getPic_list().add(pictureBean);
                } else {
                    optBean.getPic_list().get(0).setPic_src(editablePic);
                    optBean.getPic_list().get(0).setPic_hd_src(editablePic);
                }
                break;
        }
        refresh();
    }

    void processAttrSetRet(Intent data) {
        // Replaces the attribute list of the option at the returned position with the editor's
        // list, then sets the option's enable flag from it. A null intent, an empty list or an
        // out-of-range position changes nothing; a missing position defaults to 0.
        if (data == null) {
            return;
        }
        List<PrintTptAttrBean> retAttrs = data.getParcelableArrayListExtra("retAttrsKey");
        int retPos = data.getIntExtra("retAttrPos", 0);
        if (retAttrs == null || retAttrs.isEmpty()) {
            return;
        }
        if (retPos < 0 || retPos >= mAdapter.getData().size()) {
            return;
        }
        // Cleared and refilled in place rather than swapped, so the bean keeps its own list
        // object.
        mAdapter.getData().get(retPos).getPt_value_list().clear();
        mAdapter.getData().get(retPos).getPt_value_list().addAll(retAttrs);
        //属性全部选中时启用该指令，全部未选中时停用。
        boolean unChecked = true;//是否全部为未选中
        boolean checked = true;//是否全部为选中
        // Example: [selected, selected] leaves checked true and enables the option; [unselected,
        // unselected] disables it; a mix like [selected, unselected] sets both flags false and
        // leaves the enable flag as it was.
        for (PrintTptAttrBean attrBean : retAttrs) {
            if (attrBean.isAttr_value_name()) {
                unChecked = false;
            } else {
                checked = false;
            }
        }
        if (checked) {
            mAdapter.getData().get(retPos).setPt_value_enable(true);
        }
        if (unChecked) {
            mAdapter.getData().get(retPos).setPt_value_enable(false);
        }
        refresh();
    }
}
