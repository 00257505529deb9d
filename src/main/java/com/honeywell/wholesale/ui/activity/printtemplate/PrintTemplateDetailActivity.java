/*
 * Drives a screen that creates, edits or copies a print template, chosen by the edit type passed
 * in the launching intent. The intent values set the template spec id and order subtype. Views are
 * then filled from the incoming template, and the presenter is asked to load or build the option
 * list, which it hands back through initRecyclerView. Picking a spec, editing an option or setting
 * attributes happens in child activities whose results update the shared option list in place and
 * mark the page as changed. The title-bar save action sends the whole current state to the
 * presenter as an add (new or copy) or an update (editable existing template), and back navigation
 * asks before discarding changes.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateDetailContract;
import com.honeywell.wholesale.entity.printtemplate.AddPrintTptInfo;
import com.honeywell.wholesale.entity.printtemplate.UpdatePrintTptInfo;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintPicEntity;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateStyleBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptAttrBean;
import com.honeywell.wholesale.presenter.printtemplate.PrintTemplateDetailPresenter;
import com.honeywell.wholesale.ui.adapter.printtemplate.PrintTemplateDetailOptionAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;
import com.honeywell.wholesale.ui.widgets.SwitchItem;
import com.honeywell.wholesale.ui.widgets.TopRightPopMenu;
import com.honeywell.wholesale.ui.widgets.dialog.CommonEditDialog;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.honeywell.wholesale.ui.widgets.printtemplate.PTDetailOptionDecoration;
import com.honeywell.wholesale.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 打印模板详情编辑页
 */
public class PrintTemplateDetailActivity extends WholesaleTitleBarActivity implements PrintTemplateDetailContract.IPrintTemplateDetailView {

    /**
     * Upper bound on template name length, applied to both the rename dialog and the copy dialog.
     */
    private static final int PT_NAME_MAX_LEN = 30;
    @BindView(R.id.tv_activity_pt_sort)
    TextView tvActivityPtSort;
    @BindView(R.id.tv_activity_pt_detail_pt_specs)
    TextView tvActivityPtDetailPtSpecs;
    @BindView(R.id.tv_activity_pt_detail_pt_name)
    TextView tvActivityPtDetailPtName;
    @BindView(R.id.si_activity_pt_detail)
    SwitchItem siActivityPtDetail;
    @BindView(R.id.rv_activity_pt_detail)
    RecyclerView rvActivityPtDetail;
    @BindView(R.id.tv_activity_pt_detail_set)
    TextView tvActivityPtDetailSet;
    @BindView(R.id.iv_activity_pt_detail_set)
    ImageView ivActivityPtDetailSet;
    @BindView(R.id.tv_activity_pt_preview)
    TextView tvActivityPtPreview;
    @BindView(R.id.iv_activity_printer_settings_template)
    ImageView ivActivityPrinterSettingsTemplate;
    @BindView(R.id.iv_activity_pt_detail_name_arrow)
    ImageView ivActivityPtDetailNameArrow;

    private PrintTemplateDetailPresenter mPresenter;
    private PrintTemplateDetailOptionAdapter mAdapter;

    public static final int TYPE_EDIT = 1; /* 编辑 */
    public static final int TYPE_NEW = 2; /* 创建新模板 */
    /**
     * Copy mode, seeded from a PrintTemplateDetailBean stored under PRINT_TPT_DETAIL_KEY rather
     * than a PrintTemplateBean.
     */
    public static final int TYPE_COPY = 3;

    /**
     * Bundle key for the PrintTemplateBean read in edit mode.
     */
    public static final String PRINT_TPT_KEY = "printTptKey";
    public static final String PRINT_TPT_DETAIL_KEY = "printTptDetailKey";
    public static final String EDIT_TYPE_KEY = "editType";
    /**
     * Bundle key for the order subtype read only in new mode; copy and edit modes take the subtype
     * from the incoming template.
     */
    public static final String ORDER_TYPE_KEY = "orderSubType";

    /**
     * Sort and display-option results (codes 1 and 2) are not matched in onActivityResult and are
     * passed on to the presenter.
     */
    public static final int REQUEST_CODE_SORT = 1;
    public static final int REQUEST_CODE_SETTINGS_OPT = 2;
    public static final int REQUEST_CODE_SPEC = 3;
    public static final int REQUEST_CODE_EDIT = 4;
    public static final int REQUEST_CODE_ATTR = 5;

    /**
     * Assigned in onCreate before the superclass runs, so it is already set if the base creation
     * path calls overrides that read it, such as initRightAdditionText.
     */
    Context mContext;

    private PrintTemplateBean mInPrintTemplate;
    private PrintTemplateDetailBean mInPrintTptDetailBean;

    /**
     * Selected print paper spec id; -1 means none chosen yet, which blocks save, preview,
     * display-option setting and sorting.
     */
    private int mPpsID = -1;
    /**
     * Same value as TYPE_NEW, which is also the fallback when the intent carries no edit type.
     */
    private int mEditType = 2;
    private int mSubType; /* 0: 销售 1:结算（收款） */
    private boolean isChange = false; /* 是否修改过数据 */

    @Override
    protected int getLayout() {
        return R.layout.activity_print_template_detail;
    }

    @Override
    protected void initTitle(TextView tvTitleText) {
        // Edit and copy modes show the template name as the title, and new mode shows the fixed
        // new-template title.
        super.initTitle(tvTitleText);

        switch (mEditType) {
            case TYPE_COPY:
            case TYPE_EDIT: {
                tvTitleText.setText(getPrintTemplateName());
            } break;
            case TYPE_NEW: {
                tvTitleText.setText(getString(R.string.ws_title_new_print_tpt));
            } break;
        }

        // Reserves 100dp on each side of the title text.
        tvTitleText.setPadding(DensityUtils.dip2px(this, 100), 0, DensityUtils.dip2px(this, 100), 0);
    }

    @Override
    protected void initRightIcon(ImageView imageView) {
        super.initRightIcon(imageView);

        imageView.setImageResource(R.mipmap.ws_icon_menu_more);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRightMenu();
            }
        });
    }

    /**
     * Save action for new and copy modes; it checks, in order, for a non-blank name, a chosen spec
     * and a non-empty option list, and stops at the first failure with a toast.
     */
    @Override
    protected void initRightText(TextView tvRightText) {
        super.initRightText(tvRightText);

        tvRightText.setText(getString(R.string.ws_save));
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(tvActivityPtDetailPtName.getText().toString().trim())) {
                    showInfo(getString(R.string.ws_toast_no_pt_name));
                    return;
                }

                if (mPpsID < 0) {
                    showInfo(getString(R.string.ws_toast_no_pt_spec));
                    return;
                }

                if (mAdapter.getData().isEmpty()) {
                    showInfo(getString(R.string.ws_toast_empty_opt));
                    return;
                }

                // Order type is always 0 here, and the layout is sent as an empty string.
                AddPrintTptInfo info = new AddPrintTptInfo();
                info.setPt_name(tvActivityPtDetailPtName.getText().toString().trim());
                info.setPps_id(mPpsID);
                info.setIs_default(siActivityPtDetail.isChecked());
                info.setOrder_type(0);
                info.setSubtype(mSubType);
                info.setLayout("");

                mPresenter.addPrintTemplate(info);

            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        /* 新建或复制模板时隐藏右边菜单按钮 */
        initRightIcon(mRight);
        // The more menu (copy/delete) is only reachable when editing an existing template.
        mRight.setVisibility(mEditType == TYPE_NEW || mEditType == TYPE_COPY ? View.GONE:View.VISIBLE);
    }

    @Override
    protected boolean isRightText() {
        // New and copy modes use the right text as their save button; edit mode uses the extra
        // right text instead.
        return mEditType != TYPE_EDIT;
    }

    @Override
    protected boolean isRightAdditionText() {
        // Edit mode saves only for non-system templates, so system templates get no save button at
        // all.
        return mEditType == TYPE_EDIT && !mInPrintTemplate.isIs_system();
    }

    @Override
    protected void initRightAdditionText(TextView tvRightText) {
        super.initRightAdditionText(tvRightText);

        tvRightText.setText(getString(R.string.ws_save));

        // Assumes the base layout places this text inside a RelativeLayout; the cast fails
        // otherwise.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvRightText.getLayoutParams();
        layoutParams.setMarginEnd(DensityUtils.dp2px(mContext, 2));

        tvRightText.setLayoutParams(layoutParams);

        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 直接把当前数据完全覆盖 */
                UpdatePrintTptInfo updatePrintTptInfo = new UpdatePrintTptInfo();
                updatePrintTptInfo.setPt_name(tvActivityPtDetailPtName.getText().toString().trim());
                updatePrintTptInfo.setPps_id(mPpsID);
                updatePrintTptInfo.setIs_default(siActivityPtDetail.isChecked());
                updatePrintTptInfo.setOrder_type(0);
                updatePrintTptInfo.setSubtype(mInPrintTemplate.getSubtype());
                updatePrintTptInfo.setPt_id(mInPrintTemplate.getPt_id());
                updatePrintTptInfo.setLayout("");

                mPresenter.updatePrintTemplate(updatePrintTptInfo);

            }
        });
    }

    @Override
    protected void initLeftIcon(ImageView imageView) {
        imageView.setImageResource(R.mipmap.ws_indicator_arrow_left);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves at once when nothing changed; with changes, only editable templates (new,
                // copy, or non-system edit) ask for confirmation.
                if(isChange == false){
                    finish();
                }else {
                    if ((mEditType == TYPE_EDIT && !mInPrintTemplate.isIs_system())
                            || mEditType == TYPE_NEW || mEditType == TYPE_COPY) {
                        showSaveDialog();
                    } else {
                        finish();
                    }
                }

            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so title-bar setup that uses mContext sees a valid reference.
        mContext = this;

        super.onCreate(savedInstanceState);

        // Views must be bound before initViewAfterBind touches them, and the presenter must exist
        // because that method calls it.
        ButterKnife.bind(this);

        mPresenter = new PrintTemplateDetailPresenter(this, this);

        initViewAfterBind();
    }

    /**
     * 获取传入值
     */
    @Override
    protected void initIntentValue() {
        super.initIntentValue();

        Bundle bundle = getIntent().getExtras();
        // The edit type is read from the intent directly, while the templates and subtype come
        // from its extras bundle.
        mEditType = getIntent().getIntExtra(EDIT_TYPE_KEY, TYPE_NEW);

        switch (mEditType) {
            case TYPE_EDIT: {
                // A missing bean leaves mPpsID at -1 and mSubType at 0.
                mInPrintTemplate = bundle.getParcelable(PRINT_TPT_KEY);
                if (mInPrintTemplate != null) {
                    mPpsID = mInPrintTemplate.getPps_id();
                    mSubType = mInPrintTemplate.getSubtype();
                }
                break;
            }

            case TYPE_NEW: {
                mSubType = bundle.getInt(ORDER_TYPE_KEY);
                break;
            }

            case TYPE_COPY: {
                mInPrintTptDetailBean = bundle.getParcelable(PRINT_TPT_DETAIL_KEY);
                if (null != mInPrintTptDetailBean) {
                    mPpsID = mInPrintTptDetailBean.getPps_id();
                }
                // Unlike the null-guarded line above, this reads the bean unconditionally.
                mSubType = mInPrintTptDetailBean.getSubtype();
                break;
            }

            default:
                break;
        }
    }

    @OnClick({R.id.ll_activity_pt_detail_name, R.id.iv_activity_pt_detail_set,
            R.id.tv_activity_pt_detail_set, R.id.tv_activity_pt_sort, R.id.ll_activity_pt_detail_spec,
            R.id.tv_activity_pt_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_activity_pt_detail_name: {
                // System templates in edit mode reject renaming with a toast.
                if (mEditType == TYPE_EDIT && mInPrintTemplate.isIs_system()) {
                    showInfo(getString(R.string.ws_pt_toast_system_not_editable));
                } else {
                    /* 编辑打印模板名称 */
                    clickEditPtName();
                }
            } break;

            case R.id.ll_activity_pt_detail_spec: {
                // In edit mode the spec cannot be changed on this page; a non-system template
                // offers to start a new template instead.
                if (mEditType == TYPE_EDIT) {
                    if (mInPrintTemplate.isIs_system()) {
                        showInfo(getString(R.string.ws_pt_toast_system_not_editable));
                    } else {
                        showModifySpecDialog();
                    }
                } else {
                    // New and copy modes open the spec picker, whose result arrives as
                    // REQUEST_CODE_SPEC.
                    clickPrintSpec();
                }

            } break;

            /* 设置展示选项 */
            case R.id.iv_activity_pt_detail_set:
            case R.id.tv_activity_pt_detail_set: {
                if (mEditType == TYPE_EDIT && mInPrintTemplate.isIs_system()) {
                    showInfo(getString(R.string.ws_pt_toast_system_not_editable));
                    break;
                }

                if (mPpsID < 0) {
                    showInfo(getString(R.string.ws_toast_no_pt_spec));
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }

                clickSetDisplayOpt();
            } break;

            /* 排序 */
            case R.id.tv_activity_pt_sort: {
                /* 系统模板不能排序 */
                if (mEditType == TYPE_EDIT && mInPrintTemplate.isIs_system()) {
                    showInfo(getString(R.string.ws_pt_toast_system_not_editable));
                    break;
                }

                if (mPpsID < 0) {
                    showInfo(getString(R.string.ws_toast_no_pt_spec));
                    return;
                }

                // Sorting needs at least one option to reorder.
                if (mAdapter.getData().isEmpty()) {
                    showInfo(getString(R.string.ws_toast_empty_pt_opt));
                    return;
                }

                clickSortOpt();
            } break;

            // Preview is allowed for system templates too, but still needs a spec and options.
            case R.id.tv_activity_pt_preview: {
                if (mPpsID < 0) {
                    showInfo(getString(R.string.ws_toast_no_pt_spec));
                    return;
                }

                if (mAdapter.getData().isEmpty()) {
                    showInfo(getString(R.string.ws_toast_empty_pt_opt));
                    return;
                }

                gotoPreview();
            } break;

            default:

                break;
        }
    }

    /**
     * 初始化recyclerView
     */
    @Override
    public void initRecyclerView(List<PrintTemplateDetailOptionBean> data) {
        // Only the first call builds the adapter and decorations; later calls leave the existing
        // adapter bound to its original list, so later changes have to happen in that list and go
        // through refresh.
        if (null == mAdapter) {
            rvActivityPtDetail.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new PrintTemplateDetailOptionAdapter(data, this);
            rvActivityPtDetail.setAdapter(mAdapter);
            rvActivityPtDetail.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            // Section headers are drawn by a decoration over the same data list, with 35dp rows,
            // 12sp black text and the divider background color.
            rvActivityPtDetail.addItemDecoration(new PTDetailOptionDecoration(this, data)
                    .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            35, getResources().getDisplayMetrics()))
                    .setColorTitleBg(getResources().getColor(R.color.ws_bg_divider))
                    .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            12, getResources().getDisplayMetrics()))
                    .setColorTitleFont(getResources().getColor(android.R.color.black)));

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping an option either opens the picture/text editor for editable options
                    // or the attribute display editor for attribute options; other options do
                    // nothing.
                    PrintTemplateDetailOptionBean itemBean = mAdapter.getData().get(position);
                    if (PrintTemplateUtils.isEditablePicOpt(itemBean)) {
                        Intent intent = new Intent(mContext, PrintTemplatePicUploadActivity.class);

                        // Type 1 carries only a picture, 2 only text, 3 both, matching the
                        // branches below and in processEditResult.
                        int optType = PrintTemplateUtils.getEditableType(itemBean);
                        switch (optType) {
                            case 1: {
                                if (null != itemBean.getPic_list() && !itemBean.getPic_list().isEmpty()) {
                                    // A locally stored picture is sent by its source path;
                                    // otherwise the high-resolution source is sent.
                                    if (PrintTemplateUtils.isLocalPath(mContext, itemBean.getPic_list().get(0).getPic_src())) {
                                        intent.putExtra("initPtOptPic", itemBean.getPic_list().get(0).getPic_src());
                                    } else {
                                        intent.putExtra("initPtOptPic", itemBean.getPic_list().get(0).getPic_hd_src());
                                    }
                                }
                            } break;
                            case 2: {
                                intent.putExtra("initPtOptTxt", itemBean.getPt_value_name());
                            } break;
                            case 3: {
                                intent.putExtra("initPtOptTxt", itemBean.getPt_value_name());

                                if (null != itemBean.getPic_list() && !itemBean.getPic_list().isEmpty()) {
                                    if (PrintTemplateUtils.isLocalPath(mContext, itemBean.getPic_list().get(0).getPic_src())) {
                                        intent.putExtra("initPtOptPic", itemBean.getPic_list().get(0).getPic_src());
                                    } else {
                                        intent.putExtra("initPtOptPic", itemBean.getPic_list().get(0).getPic_hd_src());
                                    }
                                }

                            } break;
                            default:

                                break;
                        }

                        // The position comes back as initOptPos so processEditResult can find the
                        // same item.
                        intent.putExtra("initOptPos", position);
                        intent.putExtra("initPtOptName", itemBean.getPt_key_name_zh());
                        intent.putExtra("initPtOptType",optType);
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } else if (PrintTemplateUtils.isAttrOpt(itemBean.getPt_key_name())) {
                        Intent intent = new Intent(mContext, PrintTptAttrDisplaySetActivity.class);
                        // The attribute list is copied into a new ArrayList for the extra; the
                        // returned list later replaces the item's contents in processAttrSetRet.
                        ArrayList<PrintTptAttrBean> attrs = new ArrayList<>(itemBean.getPt_value_list());
                        intent.putParcelableArrayListExtra("inAttrsKey", attrs);
                        intent.putExtra("inAttrPos", position);
                        startActivityForResult(intent, REQUEST_CODE_ATTR);
                    }
                }
            });
        }
    }

    /**
     * 编辑模板名称
     */
    void clickEditPtName() {
        // The dialog is prefilled with the current name and limited to PT_NAME_MAX_LEN characters.
        CommonEditDialog dlg = new CommonEditDialog(this, R.style.ws_common_edit_dialog,
            tvActivityPtDetailPtName.getText().toString(), new CommonEditDialog.OnEditCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    String newName = ((CommonEditDialog)dialog).getContent();
                    // Only a name that differs from the shown text sets the change flag; the
                    // dialog stays open on cancel.
                    if (!tvActivityPtDetailPtName.getText().equals(newName)) {
                        isChange = true;
                        tvActivityPtDetailPtName.setText(newName);
                    }
                    dialog.dismiss();
                }
            }
        });

        dlg.setCommentVisible(false)
            .setPositiveButton(getString(R.string.ws_sure))
            .setNegativeButton(getString(R.string.ws_cancel))
            .setMaxLen(PT_NAME_MAX_LEN);

        dlg.setTitle(getString(R.string.ws_pt_new_name));
        dlg.show();
    }

    /**
     * 点击右上角按钮弹出菜单
     */
    void clickRightMenu() {
        // The popup holds copy and delete entries; each closes the menu after acting.
        final TopRightPopMenu topRightPopMenu = new TopRightPopMenu(this, R.layout.pop_menu_pt_edit);

        TextView tvPopPTEditCopy = (TextView)topRightPopMenu.getContentView().findViewById(R.id.pop_menu_pt_edit_copy);
        TextView tvPopPTEditDel = (TextView)topRightPopMenu.getContentView().findViewById(R.id.pop_menu_pt_edit_del);

        tvPopPTEditCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 复制新模板 */
                processCopyNew();
                topRightPopMenu.dismiss();
            }
        });

        tvPopPTEditDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 删除 */
                processDel();
                topRightPopMenu.dismiss();
            }
        });

        /* 系统模板不能删除 */
        if (mEditType == TYPE_EDIT && mInPrintTemplate != null && mInPrintTemplate.isIs_system()) {
            tvPopPTEditDel.setVisibility(View.GONE);
        }

        topRightPopMenu.showAtBottom(mRight);
    }

    /**
     * 选择打印模板规格
     */
    void clickPrintSpec() {
        Intent intent = new Intent(this, PrintTemplateSpecActivity.class);
        // Only a positive spec id is passed as the picker's initial selection; -1 means nothing is
        // preselected.
        if (mPpsID > 0) {
            intent.putExtra("initPPSId", mPpsID);
        }

        startActivityForResult(intent, REQUEST_CODE_SPEC);
    }

    /**
     * 设置展示选项
     */
    void clickSetDisplayOpt() {
        // Both ids default to -1; the template id is passed only while the spec still matches the
        // source template, so its saved options can be reused.
        int ptId = -1;
        int ppsId = -1;
        switch (mEditType) {
            case TYPE_EDIT: {
                if (null != mInPrintTemplate) {
                    /* 规格未变时沿用原模板ID，否则只传入当前规格 */
                    if (mPpsID == mInPrintTemplate.getPps_id()) {
                        ptId = mInPrintTemplate.getPt_id();
                        ppsId = mInPrintTemplate.getPps_id();
                    } else {
                        ppsId = mPpsID;
                    }
                }
            } break;

            case TYPE_NEW: {
                ppsId = mPpsID;
            } break;

            case TYPE_COPY: {
                if (null != mInPrintTptDetailBean) {
                    if (mPpsID == mInPrintTptDetailBean.getPps_id()) {
                        ptId = mInPrintTptDetailBean.getPt_id();
                        ppsId = mInPrintTptDetailBean.getPps_id();
                    } else {
                        ppsId = mPpsID;
                    }
                }
            } break;

            default:

                break;
        }

        // The subtype comes from the source template in edit and copy modes and from mSubType in
        // new mode.
        int orderIsSubtype = 0;
        switch (mEditType) {
            case TYPE_EDIT: {
                orderIsSubtype = mInPrintTemplate.getSubtype();
            } break;

            case TYPE_NEW: {
                orderIsSubtype = mSubType;
            } break;

            case TYPE_COPY: {
                orderIsSubtype = mInPrintTptDetailBean.getSubtype();
            } break;

            default:

                break;
        }

        // The third argument is the order type, fixed at 0 as in every save and preview request
        // here.
        mPresenter.gotoSetDisplayActivity(ptId, ppsId, 0, orderIsSubtype);
    }


    /**
     * 排序
     */
    void clickSortOpt() {
        mPresenter.gotoSortActivity();
    }

    /**
     * 初始化
     */
    @SuppressWarnings("unchecked")
    void initViewAfterBind() {
        // New mode loads nothing here; its option list arrives after a spec is picked.
        switch (mEditType) {
            case TYPE_EDIT: {
                if (null != mInPrintTemplate) {
                    siActivityPtDetail.setChecked(mInPrintTemplate.isIs_default());
                    // A template that is already default shows the switch on and disabled, so
                    // default status cannot be switched off here.
                    siActivityPtDetail.setEnabled(!mInPrintTemplate.isIs_default());
                    tvActivityPtDetailPtName.setText(getPrintTemplateName());

                    StringBuffer buffer = new StringBuffer();
                    buffer.append(mInPrintTemplate.getPrinter_name())
                        .append(" ").append(mInPrintTemplate.getPaper_size());

                    tvActivityPtDetailPtSpecs.setText(buffer.toString());

                    // The existing template is loaded by its id, with -1 for the spec id.
                    mPresenter.getPrintTemplateDetail(mInPrintTemplate.getPt_id(), -1, mInPrintTemplate.getSubtype());

                    // INVISIBLE keeps the space of the set and sort controls, while the arrows
                    // below are removed from layout with GONE.
                    if (mInPrintTemplate.isIs_system()) {
                        /* 系统模板 */
                        ivActivityPtDetailSet.setVisibility(View.INVISIBLE);
                        tvActivityPtDetailSet.setVisibility(View.INVISIBLE);
                        tvActivityPtSort.setVisibility(View.INVISIBLE);
                    }
                    
                    /* 系统模板不可编辑 */
                    if (mInPrintTemplate.isIs_system()) {
                        ivActivityPtDetailNameArrow.setVisibility(View.GONE);
                        ivActivityPrinterSettingsTemplate.setVisibility(View.GONE);
                    }
                }

            } break;

            case TYPE_COPY: {
                if (null != mInPrintTptDetailBean) {
                    siActivityPtDetail.setChecked(mInPrintTptDetailBean.isIs_default());
                    siActivityPtDetail.setEnabled(!mInPrintTptDetailBean.isIs_default());
                    tvActivityPtDetailPtName.setText(getPrintTemplateName());

                    StringBuffer buffer = new StringBuffer();
                    buffer.append(mInPrintTptDetailBean.getPrinter_name()).append(" ").append(mInPrintTptDetailBean.getPaper_size());
                    tvActivityPtDetailPtSpecs.setText(buffer.toString());

                    /* 更新展示列表 */
                    mPresenter.initWithPrintDetail(mInPrintTptDetailBean);
                }

            } break;

            default:

                break;
        }

        /* 是否为打印模板设为默认打印模板 */
        if (mSubType == 0) {
            siActivityPtDetail.setTextTitle(R.string.ws_set_sale_pt_default);
        } else {
            siActivityPtDetail.setTextTitle(R.string.ws_set_checkout_pt_default);
        }

        // Attached after the initial setChecked calls, so loading the initial state does not
        // trigger setDefaultTpt.
        siActivityPtDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setDefaultTpt();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any successful child result marks the page as changed, even when the returned data
        // leaves it the same.
        if (resultCode == RESULT_OK) {
            isChange = true;
            switch (requestCode) {
                case REQUEST_CODE_SPEC: {
                    processSelectedStyle(data);
                } break;

                case REQUEST_CODE_EDIT: {
                    processEditResult(data);
                } break;

                case REQUEST_CODE_ATTR: {
                    processAttrSetRet(data);
                } break;

                // Sort and display-option results are handled by the presenter.
                default: {
                    mPresenter.onActivityResult(requestCode, resultCode, data);
                } break;
            }
        }

    }

    @Override
    public void refresh() {
        // Options are edited in place in the adapter's list, so a full redraw is enough to show
        // them.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 规格选择页逻辑
     */
    void processSelectedStyle(Intent intent) {
        PrintTemplateStyleBean bean = intent.getParcelableExtra("retSelectedStyle");
        // Choosing the same spec again does nothing; a different spec replaces the shown spec text
        // and reloads the option list for it.
        if (null != bean && mPpsID != bean.getPps_id()) {
            /* 说明规格发生了更改，更改规格后之前所选的配置选项应该不再生效 */
            StringBuffer buffer = new StringBuffer();
            buffer.append(bean.getPrinter_name()).append(" ").append(bean.getPaper_size());
            tvActivityPtDetailPtSpecs.setText(buffer.toString());

            mPpsID = bean.getPps_id();

            int orderIsSubtype = 0;
            switch (mEditType) {
                case TYPE_EDIT: {
                    if (mInPrintTemplate != null) {
                        orderIsSubtype = mInPrintTemplate.getSubtype();
                    }
                } break;

                case TYPE_NEW: {
                    orderIsSubtype = mSubType;
                } break;

                case TYPE_COPY: {
                    if (mInPrintTptDetailBean != null) {
                        orderIsSubtype = mInPrintTptDetailBean.getSubtype();
                    }
                } break;

                default:

                    break;
            }

            /* 更新展示列表 */
            mPresenter.getPrintTemplateDetail(-1, mPpsID, orderIsSubtype);

        }

    }

    /**
     * 获取打印模板名称
     */
    private String getPrintTemplateName() {
        // Falls back to the new-template title when the mode has no source template or its bean is
        // missing.
        String ptName = getString(R.string.ws_title_new_print_tpt);
        if (mEditType == TYPE_EDIT) {
            ptName = mInPrintTemplate != null ? mInPrintTemplate.getPt_name() : ptName;
        } else if (mEditType == TYPE_COPY){
            ptName = mInPrintTptDetailBean != null ? mInPrintTptDetailBean.getPt_name() : ptName;
        }

        return ptName;
    }

    /**
     * Prefill for the copy dialog: the name currently shown on the page.
     */
    private String genNewTemplateName() {
        /* 获取模板名称 */
        return tvActivityPtDetailPtName.getText().toString();
    }

    /**
     * 处理内容修改页返回
     */
    void processEditResult(Intent intent) {
        if (null == intent) {
            return;
        }

        // Results without a valid option position are ignored, so a stale index cannot reach the
        // list.
        int optPos = intent.getIntExtra("initOptPos", -1);
        if (optPos < 0 || optPos >= mAdapter.getData().size()) {
            return;
        }

        PrintTemplateDetailOptionBean bean = mAdapter.getData().get(optPos);
        // The type is recomputed from the bean rather than read back from the result.
        int optType = PrintTemplateUtils.getEditableType(bean);

        String content = intent.getStringExtra("initPtOptTxt");
        String filePath = intent.getStringExtra("initPtOptPic");

        LogUtil.d("ptDetail", "picPath:" + filePath);

        switch (optType) {
            case 1: {
                /* pictrue
                 * 如果是初始图片,图片不做修改，则返回为空
                 * 如果是初始图片, 遮盖则返回不为空, 并且要将大图和小图都指向新路径
                 * 如果是初始图片, 删除则返回为空，pic_list()需清除所有内容
                 * 如果是本地图片, 返回不为空，数据正常
                 * 如果初始图片为空，拍照且返回不为空，
                 * 如果初始图片为空，不拍照且返回为空   */
                if (TextUtils.isEmpty(filePath)) {
                    // An empty path means the picture was removed or never set, so the list is
                    // emptied but kept.
                    if (null != bean.getPic_list()) {
                        bean.getPic_list().clear();
                    }
                } else {
                    /* 图片不为空， 且列表也不为空 */
                    if (null != bean.getPic_list() && !bean.getPic_list().isEmpty()) {
                        // An existing first picture is repointed to the new file for both the
                        // normal and high-resolution source.
                        bean.getPic_list().get(0).setPic_src(filePath);
                        bean.getPic_list().get(0).setPic_hd_src(filePath);
                    }

                    /* 图片不为空， 但列表为空 */
                    if (null == bean.getPic_list() || bean.getPic_list().isEmpty()) {
                        bean.setPic_list(new ArrayList<PrintPicEntity>());
                        PrintPicEntity entity = new PrintPicEntity();
                        entity.setPicture_id(-1);
                        entity.setPic_src(filePath);
                        bean.getPic_list().add(entity);
                    }
                }
            } break;

            case 2: {
                bean.setPt_value_name(content);
            } break;

            case 3: {
                // Text and picture are updated together; the picture rules match type 1.
                bean.setPt_value_name(content);

                if (TextUtils.isEmpty(filePath)) {
                    if (null != bean.getPic_list()) {
                        bean.getPic_list().clear();
                    }
                } else {
                    /* 列表不为空 */
                    if (null != bean.getPic_list() && !bean.getPic_list().isEmpty()) {
                        bean.getPic_list().get(0).setPic_src(filePath);
                        bean.getPic_list().get(0).setPic_hd_src(filePath);
                    }

                    /* 列表为空 */
                    if (null == bean.getPic_list() || bean.getPic_list().isEmpty()) {
                        bean.setPic_list(new ArrayList<PrintPicEntity>());
                        PrintPicEntity entity = new PrintPicEntity();
                        entity.setPicture_id(-1);
                        entity.setPic_src(filePath);
                        bean.getPic_list().add(entity);
                    }
                }

            } break;
            default:
                break;
        }

        // All option types end with a full list redraw.
        refresh();
    }

    @Override
    public void jump2finish() {
        finish();
    }

    /**
     * 删除打印模板
     */
    void processDel() {
        // The current default template cannot be deleted; others need confirmation first.
        if (mEditType == TYPE_EDIT && mInPrintTemplate != null && mInPrintTemplate.isIs_default()) {
            showInfo(getString(R.string.ws_toast_can_not_del_default_pt));
            return;
        } else {
            showConfirmDialog(R.string.ws_tips_confirm_del_pt, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClosed() {
                    // Deletes by the edit-mode template's id; the menu that reaches here is only
                    // visible in edit mode.
                    mPresenter.delPrintTemplate(mInPrintTemplate.getPt_id());
                }

                @Override
                public void onCanceled() {
                    /* do nothing */
                }
            });
        }
    }

    /**
     * 复制生成新模板
     */
    void processCopyNew() {
        // The copy dialog is prefilled with the current name and capped at PT_NAME_MAX_LEN
        // characters.
        CommonEditDialog dlg = new CommonEditDialog(mContext, R.style.ws_common_edit_dialog,
                genNewTemplateName(), new CommonEditDialog.OnEditCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    String newName = ((CommonEditDialog)dialog).getContent();

                    // The new detail takes its name from the dialog and its default flag from the
                    // switch; the remaining fields come from the edited template, and the copy is
                    // never a system template.
                    PrintTemplateDetailBean detailBean = new PrintTemplateDetailBean();
                    detailBean.setPt_name(newName);
                    detailBean.setPps_id(mPpsID);
                    detailBean.setIs_default(siActivityPtDetail.isChecked());
                    detailBean.setOrder_type(0);
                    detailBean.setSubtype(mInPrintTemplate.getSubtype());
                    detailBean.setPrinter_name(mInPrintTemplate.getPrinter_name());
                    // This overwrites the mPpsID value set a few lines above, so the copy carries
                    // the source template's spec id.
                    detailBean.setPps_id(mInPrintTemplate.getPps_id());
                    detailBean.setStyle_name(mInPrintTemplate.getStyle_name());
                    detailBean.setPaper_size(mInPrintTemplate.getPaper_size());
                    detailBean.setIs_system(false);

                    // The presenter receives the built detail; what it does next is up to it.
                    mPresenter.processCopyNew(detailBean);
                    dialog.dismiss();
                }
            }
        });

        dlg.setCommentVisible(false)
            .setPositiveButton(getString(R.string.ws_sure))
            .setNegativeButton(getString(R.string.ws_cancel))
            .setMaxLen(PT_NAME_MAX_LEN);

        dlg.setTitle(getString(R.string.ws_pt_new_name));
        dlg.show();
    }

    @Override
    public void onBackPressed() {
        // Non-editable system templates leave at once; editable ones leave directly only when
        // nothing changed.
        if ((mEditType == TYPE_EDIT && !mInPrintTemplate.isIs_system())
                || mEditType == TYPE_NEW || mEditType == TYPE_COPY) {
            /* 表明页面内容没有发生变化，直接退出 */
            if(isChange == false){
                super.onBackPressed();
            }else {
                showSaveDialog();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 提示是否退出到上页不保存
     */
    void showSaveDialog() {
        // Confirming leaves without saving; cancelling keeps the page open.
        showConfirmDialog(R.string.ws_pt_save_tip, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClosed() {
                finish();
            }

            @Override
            public void onCanceled() {
                /* nothing to do */
            }
        });
    }

    /**
     * 提示更改规格需新建打印模板
     */
    private void showModifySpecDialog() {
        showConfirmDialog(R.string.ws_pt_click_spec_tip, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClosed() {
                // Confirming opens a fresh new-template page with the same subtype while this page
                // stays on the back stack.
                Intent intent = new Intent(mContext, PrintTemplateDetailActivity.class);

                Bundle bundle = new Bundle();
                bundle.putInt(EDIT_TYPE_KEY, PrintTemplateDetailActivity.TYPE_NEW);
                bundle.putInt(ORDER_TYPE_KEY, mSubType);
                intent.putExtras(bundle);

                startActivity(intent);
            }

            @Override
            public void onCanceled() {

            }
        });
    }

    private void setDefaultTpt() {
        // Only edit mode confirms and sends the default change; in new and copy modes the switch
        // state is simply read at save time.
        if (mEditType != TYPE_NEW && mEditType != TYPE_COPY) {
            showConfirmDialog(R.string.ws_pt_set_default_tip, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClosed() {
                    mPresenter.setDefaultPrintTemplate(
                        mInPrintTemplate.getPt_id(),
                        mInPrintTemplate.getPps_id(),
                        mInPrintTemplate.getOrder_type(),
                        mInPrintTemplate.getSubtype()
                    );
                }

                @Override
                public void onCanceled() {
                    // Turning the switch back off calls the listener with false, which does
                    // nothing, so no request is sent.
                    siActivityPtDetail.setChecked(false);
                }
            });
        }
    }

    @Override
    public void onSetDefaultSuccess() {
        showInfo(mContext.getString(R.string.ws_toast_set_default_tpt_success));
        // Once the template is default, the switch is locked like it is for templates that start
        // as default.
        siActivityPtDetail.setEnabled(false);
    }

    /**
     * 跳转到预览打印模板
     */
    private void gotoPreview() {
        // Sends the same data as the add-save path, without its name check, to the presenter for
        // preview.
        AddPrintTptInfo info = new AddPrintTptInfo();
        info.setPt_name(tvActivityPtDetailPtName.getText().toString().trim());
        info.setPps_id(mPpsID);
        info.setIs_default(siActivityPtDetail.isChecked());
        info.setOrder_type(0);
        info.setSubtype(mSubType);
        info.setLayout("");
        mPresenter.previewPrintTpt(info);
    }

    private void processAttrSetRet(Intent intent) {
        if (null == intent) {
            return;
        }

        List<PrintTptAttrBean> attrs = intent.getParcelableArrayListExtra("retAttrsKey");
        // Missing position defaults to 0, still checked against the list size below.
        int pos = intent.getIntExtra("retAttrPos", 0);
        if (null == attrs || attrs.isEmpty()) {
            return;
        }

        if (pos < 0 || pos >= mAdapter.getData().size()) {
            return;
        }

        // The item's list is emptied and refilled rather than replaced, so the adapter and
        // decoration keep the same list.
        mAdapter.getData().get(pos).getPt_value_list().clear();
        mAdapter.getData().get(pos).getPt_value_list().addAll(attrs);

        boolean isAllAttrValueNotNamed = true;
        boolean isAllAttrValueNamedEnable = true;

        // The first flag stays true only if every item's isAttr_value_name is true; the second
        // only if every one is false.
        for (PrintTptAttrBean item : attrs) {
            if (!item.isAttr_value_name()) {
                isAllAttrValueNotNamed = false;
            } else {
                isAllAttrValueNamedEnable = false;
            }
        }

        // Example: [true, true] turns the value on, [false, false] turns it off, and [true, false]
        // clears both flags and leaves the enable state as it was.
        if (isAllAttrValueNotNamed) {
            mAdapter.getData().get(pos).setPt_value_enable(true);
        }

        if (isAllAttrValueNamedEnable) {
            mAdapter.getData().get(pos).setPt_value_enable(false);
        }

        refresh();
    }
}
