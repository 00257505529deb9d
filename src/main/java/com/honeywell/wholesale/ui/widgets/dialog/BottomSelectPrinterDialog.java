/*
 * Shows a bottom-anchored dialog where the user picks a printer, a print template and a repeat
 * count, then hands the choice to an IBtmPrintListener. onCreate inflates and binds the layout,
 * restores the saved count and registers a local broadcast receiver. Each time the window regains
 * focus, initDefaultPrinter does one of two things: it takes a template that the receiver stored
 * as JSON in preferences, or it loads the default printer and asks the model for a matching
 * template over the network. The printer, printer model, template and sub type fields are shared
 * by these steps and checked by print before the listener is called.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.db.PrinterDeviceOper;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.entity_bean.PrinterModelBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateStyleBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.presenter.printtemplate.BtmSelectPrintTptModel;
import com.honeywell.wholesale.ui.activity.SelectPrinterListActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateSelectActivity;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * description：选择打印机
 */


public class BottomSelectPrinterDialog extends Dialog {
    private Context mContext;

    /**
     * Bound fields stay null until ButterKnife.bind runs in onCreate, so no method that touches
     * them may run before the dialog is created.
     */
    @BindView(R.id.cb_label)
    CheckBox cbLabel;
    @BindView(R.id.ll_dialog_btm_select_pt_link)
    LinearLayout llDialogBtmSelectPtLink;
    @BindView(R.id.tv_dialog_btm_select_pt_printer_name)
    TextView tvDialogBtmSelectPtPrinterName;
    @BindView(R.id.ll_dialog_btm_select_pt_printer_name)
    LinearLayout llDialogBtmSelectPtPrinterName;
    @BindView(R.id.tv_dialog_btm_select_pt_tpt_name)
    TextView tvDialogBtmSelectPtTptName;
    @BindView(R.id.ll_dialog_btm_select_pt_tpt_name)
    LinearLayout llDialogBtmSelectPtTptName;

    @BindView(R.id.iv_dialog_btm_select_pt_minus_link_num)
    ImageView ivDialogBtmSelectPtMinusLinkNum;
    @BindView(R.id.tv_dialog_btm_select_pt_link_num)
    TextView tvDialogBtmSelectPtLinkNum;
    @BindView(R.id.iv_dialog_btm_select_pt_add_link_num)
    ImageView ivDialogBtmSelectPtAddLinkNum;

    @BindView(R.id.btn_dialog_btm_select_pt_sure)
    Button btnDialogBtmSelectPtSure;
    @BindView(R.id.btn_dialog_btm_select_pt_cancel)
    Button btnDialogBtmSelectPtCancel;

    /**
     * Repeat count, kept between MIN_LINK_NUM and MAX_LINK_NUM by the clamp in initView and by
     * disabling the minus and add buttons at the bounds; saved under "selectedLinkNum" whenever
     * print runs.
     */
    private int mLinkNum=1;//连打值
    private int MIN_LINK_NUM=1,MAX_LINK_NUM=5;

    /**
     * Set to 1 when the label checkbox is ticked and 0 otherwise; sent as "orderType" to both
     * selection screens, and as the sub type to the template request and to the listener.
     */
    int mSubType=0;//1标签
    private PrinterDeviceBean mDefaultPrinterBean;
    /**
     * Filled either by the broadcast receiver or by the default-template request; print requires
     * it unless the printer is the cloud printer.
     */
    private PrintTemplateDetailBean mSelectedPT;
    private IBtmPrintListener mIBtmPrintListener;
    /**
     * Model looked up from the default printer's model id; its type and size pick the paper style,
     * and getDefaultPrintTpt does nothing while it is null.
     */
    private PrinterModelBean mSelectedPrinterModBean;
    private PTBroadcastReceiver mReceiver=new PTBroadcastReceiver();
    private BtmSelectPrintTptModel mModel;
    /**
     * Paper styles cached after the first successful request so later lookups skip that call;
     * after a failed request it stays empty, so the next call tries again.
     */
    private List<PrintTemplateStyleBean> mPtStyleList=new ArrayList<>();

    /**
     * The listener may be null; in that case print does nothing and leaves the dialog open, while
     * cancel still dismisses it.
     */
    public BottomSelectPrinterDialog(@NonNull Context context, IBtmPrintListener btmPrintListener) {
        super(context, R.style.bottomDialogStyle);
        mContext=context;
        mIBtmPrintListener=btmPrintListener;
        mModel=new BtmSelectPrintTptModel();
    }
    public void setmIBtmPrintListener(IBtmPrintListener btmPrintListener){
        this.mIBtmPrintListener=btmPrintListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window=this.getWindow();//activity中dialog也被视为window
        View contentView=View.inflate(mContext, R.layout.dialog_bottom_select_printer,null);
        window.setContentView(contentView);
        // Binding has to follow setContentView and come before initView, which reads the bound
        // views.
        ButterKnife.bind(this,contentView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);

        // initView only restores the count and the checkbox; printer and template are filled in
        // later, from onWindowFocusChanged.
        initView();

        // The receiver stays registered until unregisterSelectBroadcast is called, and this class
        // never calls it itself, so the owner of the dialog must.
        registerSelectBroadcast();
    }
    /**
     * Called on every focus gain, so it picks up state after the user returns from a selection
     * screen.
     */
    private void initDefaultPrinter(){

        String selectedPTJson= PreferenceUtil.getString(mContext,"selectedPT","");
        if(!TextUtils.isEmpty(selectedPTJson)){
            mSelectedPT=new Gson().fromJson(selectedPTJson, PrintTemplateDetailBean.class);
            //使用后重置
            PreferenceUtil.commitString(mContext,"selectedPT","");
            if (mSelectedPT!=null){
                tvDialogBtmSelectPtTptName.setText(mSelectedPT.getPt_name());
            }
            return;
        }
        mDefaultPrinterBean= PrinterDeviceOper.getInstance(mContext).getDefaultPrinterWithCloud();
        //没打印机
        if (mDefaultPrinterBean==null){
            return;
        }
        tvDialogBtmSelectPtPrinterName.setText(mDefaultPrinterBean.getName());
        //云打印不显示连打和模板
        if (mDefaultPrinterBean.getName().equals(mContext.getString(R.string.ws_pt_cloud_print))){
            llDialogBtmSelectPtLink.setVisibility(View.GONE);
            llDialogBtmSelectPtTptName.setVisibility(View.GONE);
        }else {
            mSelectedPrinterModBean= CommonCache.getInstance(mContext.getApplicationContext()).getPrinterModel(mDefaultPrinterBean.getModelId());
            // If no model is found, row visibility and the template stay unchanged.
            if (mSelectedPrinterModBean!=null){
                if(mSelectedPrinterModBean.getType()== 1){//票据打印机，不能连打
                    llDialogBtmSelectPtTptName.setVisibility(View.VISIBLE);
                    llDialogBtmSelectPtLink.setVisibility(View.GONE);
                }else {
                    llDialogBtmSelectPtTptName.setVisibility(View.VISIBLE);
                    llDialogBtmSelectPtLink.setVisibility(View.VISIBLE);
                }
                //联网自动适配，取默认样式的打印模板
                getDefaultPrintTpt();
            }
        }
    }

    void initView(){
        // Examples: a stored 0 becomes 1 with minus disabled; a stored 7 becomes 5 with add
        // disabled; a stored 3 leaves both buttons enabled. A missing key yields 1.
        mLinkNum=PreferenceUtil.getInt(mContext,"selectedLinkNum",MIN_LINK_NUM);
        mLinkNum=mLinkNum<MIN_LINK_NUM?MIN_LINK_NUM:mLinkNum;
        mLinkNum=mLinkNum>MAX_LINK_NUM?MAX_LINK_NUM:mLinkNum;
        ivDialogBtmSelectPtMinusLinkNum.setEnabled(mLinkNum>MIN_LINK_NUM);
        ivDialogBtmSelectPtAddLinkNum.setEnabled(mLinkNum<MAX_LINK_NUM);
        tvDialogBtmSelectPtLinkNum.setText(String.format(Locale.US,"%d",mLinkNum));
        cbLabel.setChecked(mSubType==1);
    }

    @OnClick({R.id.cb_label,R.id.ll_dialog_btm_select_pt_printer_name,R.id.ll_dialog_btm_select_pt_tpt_name,
    R.id.iv_dialog_btm_select_pt_minus_link_num,R.id.iv_dialog_btm_select_pt_add_link_num,R.id.btn_dialog_btm_select_pt_sure,R.id.btn_dialog_btm_select_pt_cancel})
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.cb_label:
                // Toggling the checkbox asks again for the default template of the new sub type;
                // nothing happens until printer and model are known.
                mSubType=cbLabel.isChecked()?1:0;
                getDefaultPrintTpt();
                break;
            case R.id.ll_dialog_btm_select_pt_printer_name:
                gotoSelectPrinterActivity();
                break;
            case R.id.ll_dialog_btm_select_pt_tpt_name:
                gotoSelectPrintTptListActivity();
                break;
            case R.id.iv_dialog_btm_select_pt_minus_link_num:
                // There is no bound check here; the count cannot drop below MIN_LINK_NUM because a
                // disabled view delivers no clicks. For example, 2 becomes 1 and minus is
                // disabled.
                mLinkNum--;
                ivDialogBtmSelectPtMinusLinkNum.setEnabled(mLinkNum>MIN_LINK_NUM);
                ivDialogBtmSelectPtAddLinkNum.setEnabled(mLinkNum<MAX_LINK_NUM);
                tvDialogBtmSelectPtLinkNum.setText(String.format(Locale.US,"%d",mLinkNum));
                break;
            case R.id.iv_dialog_btm_select_pt_add_link_num:
                // Likewise, 4 becomes 5 and add is disabled, which stops the count passing
                // MAX_LINK_NUM.
                mLinkNum++;
                ivDialogBtmSelectPtAddLinkNum.setEnabled(mLinkNum<MAX_LINK_NUM);
                ivDialogBtmSelectPtMinusLinkNum.setEnabled(mLinkNum>MIN_LINK_NUM);
                tvDialogBtmSelectPtLinkNum.setText(String.format(Locale.US,"%d",mLinkNum));
                break;
            case R.id.btn_dialog_btm_select_pt_sure:
                print();
                break;
            case R.id.btn_dialog_btm_select_pt_cancel:
                // The listener is told first; the dialog is dismissed whether or not a listener is
                // set.
                if (mIBtmPrintListener!=null){
                    mIBtmPrintListener.onCancle();
                }
                dismiss();
                break;
        }
    }
    //单子样式选择
    void gotoSelectPrintTptListActivity(){
        // No activity result is read; a chosen template reaches the dialog through
        // PTBroadcastReceiver.
        Intent intent=new Intent(mContext,PrintTemplateSelectActivity.class);
        intent.putExtra("orderType",mSubType);
        mContext.startActivity(intent);
    }
    //打印机列表
    void gotoSelectPrinterActivity(){
        // The chosen printer is not passed back here; the next focus gain reloads the default
        // printer through getDefaultPrinterWithCloud.
        Intent intent=new Intent(mContext,SelectPrinterListActivity.class);
        intent.putExtra("orderType",mSubType);
        mContext.startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus does nothing.
        if(hasFocus){
            //获取默认打印机
            initDefaultPrinter();


        }
    }
    /**
     * 注册广播，接收选择的打印模板。
     */
    private void registerSelectBroadcast() {
        // This is a LocalBroadcastManager registration, so only in-process local broadcasts with
        // this action reach the receiver.
        IntentFilter filter=new IntentFilter("com.honeywell.wholesale.SELECT_PRINTER_ACTION");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver,filter);
    }
    public void unregisterSelectBroadcast(){
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    void print(){
        // Saved before validation, so the count is remembered even when printing is refused.
        PreferenceUtil.commitInt(mContext,"selectedLinkNum",mLinkNum);
        if(mDefaultPrinterBean==null){
            showToast(mContext.getString(R.string.ws_toast_no_printer));
            return;
        }
        //打印模板空且不是云打印
        if((!mDefaultPrinterBean.getName().equals(mContext.getString(R.string.ws_pt_cloud_print)))&&mSelectedPT==null){
            showToast(mContext.getString(R.string.ws_toast_no_print_tpt));
            return;
        }
        if (mIBtmPrintListener!=null){
            mIBtmPrintListener.onPrintListener(mDefaultPrinterBean,mSelectedPT,mLinkNum,mSubType);
            // Dismissal happens only inside this check, so without a listener the dialog stays
            // open.
            dismiss();
        }
    }

    void showToast(String s){
        // Uses the application context, so the toast does not depend on the dialog's window.
        if (mContext.getApplicationContext()!=null){
            ToastUtil.showShort(mContext.getApplicationContext(),s,true);
        }
    }

    /**
     * 初始化一个默认打印模板。
     * 1. 获取打印纸张样式列表；
     * 2. 设置打印机对应的打印模板
     * */
    private void getDefaultPrintTpt(){
        // Returns silently when there is no printer or no model, and also for the cloud printer.
        if (mDefaultPrinterBean==null||mSelectedPrinterModBean==null){
            return;
        }
        if (mDefaultPrinterBean.getName().equals(mContext.getString(R.string.ws_pt_cloud_print))){
            return;
        }
        if (mPtStyleList.isEmpty()) {
            mModel.getPrinterPaperStyle(new HttpResultCallBack<List<PrintTemplateStyleBean>>() {
                @Override
                public void onSuccess(List<PrintTemplateStyleBean> styleBeen) {
                    // Styles are appended to the cache, then the matching pps id drives the detail
                    // request. The empty onFailed leaves mSelectedPT and the shown name unchanged.
                    mPtStyleList.addAll(styleBeen);
                    int ppsId = getPtPPsId(mPtStyleList);
                    getPtDetail(ppsId,mSubType);
                }

                @Override
                public void onFailed(String msg, int code) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onStart() {

                }
            });
        }else {
            getPtDetail(getPtPPsId(mPtStyleList),mSubType);
        }
    }

    /**
     * Returns the pps id of the first style whose printer_name contains the name for the model's
     * type and whose paper_size contains the model size as text, so a size of 80 matches any
     * paper_size containing "80". Returns -1 when nothing matches, and that -1 is still passed to
     * getPtDetail.
     */
    private int getPtPPsId(List<PrintTemplateStyleBean> styleBeen) {
        for(PrintTemplateStyleBean psb:styleBeen){
            if (psb.getPrinter_name().contains(PrintTemplateUtils.getPrinterName(mContext,mSelectedPrinterModBean.getType()))
                    &&psb.getPaper_size().contains(String.format("%s",mSelectedPrinterModBean.getSize()))){
                return psb.getPps_id();
            }
        }

        return -1;
    }

    private void getPtDetail(int ppsId,int subType){
        mModel.getPrintTemplateDetail(ppsId,subType, new HttpResultCallBack<PrintTemplateDetailBean>() {
            @Override
            public void onSuccess(PrintTemplateDetailBean detailBean) {
                // A null detail clears mSelectedPT but keeps the old name on screen.
                mSelectedPT=detailBean;
                if (mSelectedPT!=null) {
                    tvDialogBtmSelectPtTptName.setText(mSelectedPT.getPt_name());
                }
            }

            @Override
            public void onFailed(String msg, int code) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Keeps the received template in mSelectedPT and also writes it as JSON under "selectedPT", so
     * the next initDefaultPrinter shows its name and then clears the key.
     */
    private class PTBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收打印模板，以json格式暂存
            mSelectedPT=(PrintTemplateDetailBean) intent.getParcelableExtra("selectedPT");
            Gson gson=new Gson();
            PreferenceUtil.commitString(mContext,"selectedPT",gson.toJson(mSelectedPT));
        }
    }
    /**
     * onPrintListener receives the printer, the template (possibly null for the cloud printer),
     * the count and the sub type; onCancle fires from the cancel button.
     */
    public interface IBtmPrintListener{
        void onPrintListener(PrinterDeviceBean printerDeviceBean, PrintTemplateDetailBean selectedPT,int linkNum,int subType);
        void onCancle();
    }
}
