/*
 * Prints an order as a receipt on a Bluetooth receipt printer through one shared instance. print()
 * checks the busy status and Bluetooth, then stores the order. It then takes one of three paths:
 * it prints on an open connection, connects on a worker thread to the target saved by an earlier
 * search, or opens a search dialog whose chosen target is connected, saved and printed to.
 * printdata() fills the Printer command buffer through createReceiptData(), which picks a priced
 * sale layout or a quantity-only delivery layout, and sends it; onPtrReceive() then ends the
 * transaction, clears the buffer and resets the status. mStatus gates new jobs, while the order,
 * layout flag, printer settings and loading dialog are instance state reused from job to job.
 */
package com.honeywell.wholesale.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.epson.epos2.Epos2CallbackCode;
import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;
import com.honeywell.lib.dialogs.LoadingTipDialog;
import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.lib.utils.UIThreadUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.model.AttrKeyValueInfo;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

/**
 * 打印小票
 */
public class EpsonPrinterUtilBak implements ReceiveListener {

    public static final String TAG = "EpsonPrinterUtilBak";
    /**
     * Callback for connectPrinter(). connectFailed is posted to the UI thread, but connectSuccess
     * is called straight from the connecting worker thread, so whatever it starts also begins off
     * the UI thread.
     */
    interface ConnectPrinter{
        void connectSuccess();//连接成功后的打印
        void connectFailed();// 链接失败处理
    }

    /**
     * Application context taken in the constructor and used for the Printer, toasts, the saved
     * printer target and the settings cache, so the singleton does not keep an activity alive
     * through this field.
     */
    private  Context mApplicationContext = null;
    /**
     * Context of the most recent getInstance caller, used to build dialogs and read string
     * resources; clear() sets it to null.
     */
    public Context mContext = null;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile EpsonPrinterUtilBak mInstance = null;
    private Printer mPrinter = null;
    /**
     * getDefaultAdapter() returns null on devices without Bluetooth, which isBluetoothEnabled
     * reports as a missing module; clear() also sets this field to null.
     */
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private static final int STATUS_IDEL = 1;
    private static final int STATUS_CONNECTTING = 2;
    private static final int STATUS_PRINTING = 3;
    /**
     * Job gate read by print(): while connecting or printing, new jobs are refused with a toast.
     * It returns to idle through init(), dismissLoadingTipDialog(true) and the search dialog's
     * stop and timeout callbacks.
     */
    private int mStatus = STATUS_IDEL;
    private  LoadingTipDialog mLoadingTipDialog;
    /**
     * Set by each print() call; createReceiptData reads it to choose the delivery layout when true
     * and the sale layout when false.
     */
    private boolean bIsDeliveryOrder = false;
    /**
     * Order of the current job, stored by print() before any connection attempt and read later by
     * the layout builders, which may run on the connecting worker thread.
     */
    OrderDetailBean mOrderDetailBean;
    /**
     * Reloaded from CommonCache at the start of each layout builder; genetateProductTitle and
     * containAttr read it, so they see the settings of the layout currently being built.
     */
    private PrinterSettingModelInfo mPrinterSettingModelInfo;
    /**
     * Evaluated once when the class is initialised, so a money tag changed in CommonCache
     * afterwards is not picked up by this field.
     */
    public static final String MONEY_TYPE = CommonCache.getMoneyTag();

    /**
     * Separator that frames the item list and the attached-info block.
     */
    private static final String DIVIDER = "*********************************\n";
    private static final String DIVIDER1 = "---------------------------------\n";

    /**
     * Forces the status back to idle without touching the connection or the dialog, so a caller
     * can unblock print() after an interrupted job.
     */
    public void init(){
        mStatus = STATUS_IDEL;
    }

    /**
     * Package-private, so callers go through getInstance. The Printer is created here, so a failed
     * creation leaves mPrinter null from the start.
     */
    EpsonPrinterUtilBak(Context context){
        mApplicationContext = context.getApplicationContext();
        initializePrinter();
    }

    /**
     * Creates the instance under the class lock on first use only; the first caller's context
     * supplies the application context for the whole life of the instance.
     */
    public static EpsonPrinterUtilBak getInstance(Context context){
        if (mInstance == null) {
            synchronized (EpsonPrinterUtilBak.class) {
                if (mInstance == null) {
                    mInstance = new EpsonPrinterUtilBak(context);
                }
            }
        }
        // Overwritten on every call, even for an existing instance, so dialogs attach to the
        // latest caller's context.
        mInstance.mContext = context;
        return mInstance;
    }

    /**
     * Toasts the reason Bluetooth can't be used before returning false, so print() simply stops
     * without further feedback.
     */
    private boolean isBluetoothEnabled() {
        if(mBluetoothAdapter == null) {
            showToastShort("本终端没有蓝牙模块");
            return false;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            showToastShort("请先打开蓝牙");
            return false;
        }
        return true;
    }

    /**
     * If the constructor throws, mPrinter stays null and no listener is set; printdata and the
     * layout builders check for null. Registering this object is what routes sendData results to
     * onPtrReceive.
     */
    private void initializePrinter() {
        try {
            mPrinter = new Printer(15, 2, mApplicationContext);
        }
        catch (Exception e) {
            return;
        }
        mPrinter.setReceiveEventListener(this);
    }

    /**
     * Drops the queued commands and unregisters this object as listener before releasing the
     * reference, so onPtrReceive is no longer wired to this printer.
     */
    private void finalizePrinter() {
        if (mPrinter == null) {
            return;
        }
        mPrinter.clearCommandBuffer();
        mPrinter.setReceiveEventListener(null);
        mPrinter = null;
    }

    /**
     * Entry point for one job. A null order is refused with a toast and the status stays idle.
     * Without a live connection it either connects to the saved target or, when none is saved,
     * opens the search dialog. With a live connection it prints at once on the calling thread.
     */
    public void print(final OrderDetailBean orderDetailBeans,boolean isDeliveryOrder){

        bIsDeliveryOrder = isDeliveryOrder;
        if(mStatus == STATUS_CONNECTTING){
            showToastShort("正在连接打印机,请稍后再试");
        }else if(mStatus == STATUS_PRINTING){
            showToastShort("正在打印中,请稍后再试");
        }else if(isBluetoothEnabled()){//可以使用
            this.mOrderDetailBean = orderDetailBeans;

            if (this.mOrderDetailBean == null) {
                showToastShort("获取打印数据失败");
                return;
            }

            // Logs the whole order as JSON for printer debugging.
            LogUtil.e("printer_dev","print json object = " + JsonUtil.toJson(mOrderDetailBean));


            if (!isConnected()) {
                // Target saved by the search dialog after a successful connection; an empty value
                // means no printer has been chosen yet on this device.
                String target = PreferenceUtil.getPrinter(mApplicationContext);

                LogUtil.e("printer_dev","print target = " + target);
                if (TextUtils.isEmpty(target)) {
                    discoveryPrinter();
                } else {
                    // A failed connection to the saved target resets the status and falls back to
                    // the search dialog, so a printer that was replaced or switched off can be
                    // picked again.
                    connectPrinter(target, new ConnectPrinter() {
                        @Override
                        public void connectSuccess() {
                            printdata();
                        }

                        @Override
                        public void connectFailed() {
                            dismissLoadingTipDialog(true);
                            discoveryPrinter();
                        }
                    });
                }
            } else {
                // The connection is already usable, so the receipt is built and sent without
                // showing the connecting dialog.
                printdata();
            }
        }
    }

    private void setStatus(int status){
        mStatus = status;
    }

    /**
     * Shows the connecting dialog and marks the job as connecting before starting the worker
     * thread, so a second print() during the attempt is refused. The connect call blocks, which is
     * why it runs off the UI thread.
     */
    private void connectPrinter(final String target, final ConnectPrinter callback){
        // 连接打印机
        showLoadingTipDialog("正在连接打印机...");
        setStatus(STATUS_CONNECTTING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 打印机已可用时不再连接
                PrinterStatusInfo status = mPrinter.getStatus();
                if (isPrintable(status)) {
                }else{
                    if (mPrinter == null) {
                        UIThreadUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.connectFailed();
                            }
                        });
                        return;
                    }
                    try {
                        // Blocking connect to the given target with a 15000 ms timeout.
                        mPrinter.connect(target, 15000);
                    } catch (Epos2Exception e) {

                        LogUtil.e("printer_dev","mPrinter.connect Epos2Exception = " + ShowMsg.getEposExceptionText(e.getErrorStatus()));

                        // Closes the session before reporting failure, so the next attempt starts
                        // from a disconnected printer.
                        disconPrinter();
                        UIThreadUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.connectFailed();
                            }
                        });
                        return;
                    }

                    // Runs on this worker thread, not on the UI thread as connectFailed does.
                    callback.connectSuccess();
                }
            }
        }).start();


    }

    /**
     * Public entry to disconPrinter; the Printer object is kept, so a later print() can reconnect
     * with it.
     */
    public void disconnectPrinter(){
        disconPrinter();
    }

    /**
     * endTransaction can fail when no transaction is open, so its exception is ignored and
     * disconnect still runs; a disconnect failure is only logged. mPrinter is not set to null
     * here.
     */
    private void disconPrinter() {
        if (mPrinter == null) {
            return;
        }
        try {
            mPrinter.endTransaction();
        }
        catch (Exception e) {
        }
        try {
            mPrinter.disconnect();
        }
        catch (Epos2Exception e) {
            LogUtil.e("printer_dev","disconnectPrinter Exception = " + ShowMsg.getEposExceptionText(e.getErrorStatus()));
        }
    }


    /**
     * A printer counts as usable only with a non-null status whose connection and online flags are
     * both non-zero; paper, cover and error flags are not checked.
     */
    private boolean isPrintable(PrinterStatusInfo status) {
        if (status == null) {
            return false;
        }

        if (status.getConnection() == 0) {
            return false;
        }
        else if (status.getOnline() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Builds a message by appending one string resource for each fault flag set in the status,
     * with no separator between them. An error status of one or two adds two strings. An error
     * status of four lets the auto-recover error value pick the overheat, motor, battery or paper
     * strings. Returns an empty string when no flag matches.
     */
    private String makeErrorMessage(PrinterStatusInfo status) {
        String msg = "";

        if (status.getOnline() == 0) {
            msg += mContext.getString(R.string.handlingmsg_err_offline);
        }
        if (status.getConnection() == 0) {
            msg += mContext.getString(R.string.handlingmsg_err_no_response);
        }
        if (status.getCoverOpen() == 1) {
            msg += mContext.getString(R.string.handlingmsg_err_cover_open);
        }
        if (status.getPaper() == 2) {
            msg += mContext.getString(R.string.handlingmsg_err_receipt_end);
        }
        if (status.getPaperFeed() == 1 || status.getPanelSwitch() == 1) {
            msg += mContext.getString(R.string.handlingmsg_err_paper_feed);
        }
        if (status.getErrorStatus() == 1 || status.getErrorStatus() == 2) {
            msg += mContext.getString(R.string.handlingmsg_err_autocutter);
            msg += mContext.getString(R.string.handlingmsg_err_need_recover);
        }
        if (status.getErrorStatus() == 3) {
            msg += mContext.getString(R.string.handlingmsg_err_unrecover);
        }
        if (status.getErrorStatus() == 4) {
            if (status.getAutoRecoverError() == 0) {
                msg += mContext.getString(R.string.handlingmsg_err_overheat);
                msg += mContext.getString(R.string.handlingmsg_err_head);
            }
            if (status.getAutoRecoverError() == 1) {
                msg += mContext.getString(R.string.handlingmsg_err_overheat);
                msg += mContext.getString(R.string.handlingmsg_err_motor);
            }
            if (status.getAutoRecoverError() == 2) {
                msg += mContext.getString(R.string.handlingmsg_err_overheat);
                msg += mContext.getString(R.string.handlingmsg_err_battery);
            }
            if (status.getAutoRecoverError() == 3) {
                msg += mContext.getString(R.string.handlingmsg_err_wrong_paper);
            }
        }
        if (status.getBatteryLevel() == 0) {
            msg += mContext.getString(R.string.handlingmsg_err_battery_real_end);
        }

        return msg;
    }

    /**
     * Printer discovery is handled entirely by the search dialog.
     */
    private void discoveryPrinter() {
        showPrinterSearchingDialog();
    }

    /**
     * Builds and sends the receipt. After sendData succeeds, the status stays at printing and the
     * dialog stays up until onPtrReceive reports the result. Each early exit instead resets the
     * status through dismissLoadingTipDialog(true), so the next print() is accepted.
     */
    private void  printdata(){

        if (mPrinter == null) {
            dismissLoadingTipDialog(true);
            showToastShort("打印机连接异常");
            return;
        }

        // The same loading dialog now shows the printing text, and the status blocks new jobs
        // until the result arrives.
        showLoadingTipDialog("打印中...");
        setStatus(STATUS_PRINTING);
        if (!generatePrintData()) {
            dismissLoadingTipDialog(true);
            showToastShort("数据格式错误");
            return;
        }

        // A beginTransaction failure disconnects but does not return, so sendData is still
        // attempted and its own failure path reports the error.
        try {
            mPrinter.beginTransaction();
        }
        catch (Exception e) {
            disconPrinter();
        }

        try {
            // 设置打印机超时时间为200s
            mPrinter.sendData(200000);
        }
        catch (Exception e) {
            // On a send failure the queued commands are cleared so they are not sent with the next
            // job, and the status is reset to idle below.
            disconPrinter();
            mPrinter.clearCommandBuffer();
            LogUtil.e("printer_dev","mPrinter.sendData failed");
            dismissLoadingTipDialog(true);
            showToastShort("打印错误");
        }

    }


    /**
     * Recreates the Printer if it was released, then fills its command buffer with the chosen
     * layout.
     */
    private boolean generatePrintData(){
        if(mPrinter == null){
            initializePrinter();
        }
        return createReceiptData();
    }

    /**
     * Asks the printer for its current status on every call rather than caching a connection flag.
     */
    public  boolean isConnected(){
        PrinterStatusInfo status = mPrinter.getStatus();
        return isPrintable(status);
    }


    /**
     * Delivery-slip quantity line. The quantity label goes on the left. The right side holds the
     * count and sale unit, then the master-unit count and unit in parentheses, aligned by concat.
     */
    private String conDoubleUnitDeliveryOrder(double count,String itemName,double transitVal,String transitName) {
        String number = DecimalFormatUtil.doubleTrans(count);
        String transitCount = DecimalFormatUtil.doubleTrans(transitVal);

        String[] nameStr = new String[2];
        nameStr[0] = "数量";
        nameStr[1] =  number+itemName+"("+transitCount + transitName +")";

        return concat(nameStr[0],nameStr[1],false);
    }

    /**
     * Same label, with only the count and sale unit on the right.
     */
    private String conDeliveryOrder(double count,String itemName){
        String number = DecimalFormatUtil.doubleTrans(count);

        String[] nameStr = new String[2];
        nameStr[0] = "数量";
        nameStr[1] = number + itemName;

        return concat(nameStr[0],nameStr[1],false);
    }

    /**
     * Priced line for a non-master sale unit. The left side holds the money tag, unit price, " X
     * ", count, unit and the master-unit part in parentheses. The right side holds count times
     * price, formatted with df2; for count 3 and price 2.5 the total is 7.5.
     */
    private String conDoubleUnit(double count,double price,String itemName,double transitVal,String transitName) {
        double money = count * price;
        String number = DecimalFormatUtil.doubleTrans(count);
        String itemPrice = DecimalFormatUtil.doubleTrans(price);
        String transitCount = DecimalFormatUtil.doubleTrans(transitVal);

        StringBuilder sb = new StringBuilder();
        sb.append(MONEY_TYPE).append(itemPrice)
                .append(" X ").append(number).append(itemName).append("(").append(transitCount).append(transitName).append(")");
        String firstLine = sb.toString();
        // Empties the builder so the total text starts fresh.
        sb.delete(0,sb.length());

        sb.append(MONEY_TYPE).append(DecimalFormatUtil.df2.format(money));
        String secondLine = sb.toString();
        return concat(firstLine,secondLine,false);
    }

    /**
     * Same as conDoubleUnit without the master-unit part. The left and right halves match the
     * column headings written by genetateProductSubTitle.
     */
    private String con(double count,double price,String itemName) {
        double money = count * price;
        String number = DecimalFormatUtil.doubleTrans(count);
        String itemPrice = DecimalFormatUtil.doubleTrans(price);

        StringBuilder sb = new StringBuilder();
        sb.append(MONEY_TYPE).append(itemPrice)
                .append(" X ").append(number).append(itemName);
        String firstLine = sb.toString();
        sb.delete(0,sb.length());

        sb.append(MONEY_TYPE).append(DecimalFormatUtil.df2.format(money));
        String secondLine = sb.toString();
        return concat(firstLine,secondLine,false);
    }

    /**
     * Places argF at the left and argS at the right of a 33-column line ending in a newline. Each
     * side's width is its length plus half its Chinese character count, rounded up. An odd count
     * gets an ideographic space added on the inner side so the count becomes even. When the two
     * sides together exceed 33 columns, no spaces are added and the texts run together.
     */
    private String concat(String argF,String argS,boolean fill){
        int widthMax = 33;
        int firstChineseCharCount = StringUtil.checkChineseCount(argF);
        if (firstChineseCharCount % 2 == 1) {
            argF = argF + "　";
            firstChineseCharCount = firstChineseCharCount + 1;
        }

        // Worked example: for a two-character Chinese label that checkChineseCount counts as 2,
        // the width is ceil(2 + 1.0) = 3.
        int setFirstLineWidth = (int)Math.ceil((float)(argF.length() + 0.5 * firstChineseCharCount));

        int secondChineseCharCount = StringUtil.checkChineseCount(argS);
        if (secondChineseCharCount % 2 == 1) {
            argS = "　" + argS;
            secondChineseCharCount = secondChineseCharCount + 1;
        }
        // Continuing the example with a five-character Chinese name: the odd count becomes 6 with
        // the added space, the right width is ceil(6 + 3.0) = 9, and 33 - 3 - 9 = 21 spaces go
        // between the two texts.
        int setSpaceWidth = widthMax - setFirstLineWidth - (int)Math.ceil((float)(argS.length() + 0.5 * secondChineseCharCount));
        StringBuilder sb = new StringBuilder(argF);
        for (int i = 0; i < setSpaceWidth; i++) {
            sb.append(" ");
        }

        sb.append(argS);
        sb.append("\n");

        return sb.toString();
    }

    /**
     * Called by the Printer once the data sent by sendData has been handled. The work is posted to
     * the UI thread because it dismisses the dialog and shows a toast. The transaction is ended
     * and the command buffer cleared whatever the result code, so the next job starts with an
     * empty buffer.
     */
    @Override
    public void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId) {
        UIThreadUtil.execute(new Runnable() {
            @Override
            public synchronized void run() {
                try {
                    mPrinter.endTransaction();
                } catch (Epos2Exception e) {
                    e.printStackTrace();
                }
                mPrinter.clearCommandBuffer();
                // Passing true resets the status to idle, so print accepts a new job. Only a
                // success result code is reported as printed.
                dismissLoadingTipDialog(true);
                showToastShort(code == Epos2CallbackCode.CODE_SUCCESS ? "打印成功" : "打印错误");
            }
        });
    }

    /**
     * Empties the shared builder first, so anything still in it is lost and callers must already
     * have sent it. Returns "label:value" followed by a newline.
     */
    private String genetate1Line(StringBuilder sb,String leftData,String rightData){
        sb.delete(0, sb.length());
        sb.append(leftData);
        sb.append(":");
        sb.append(rightData);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Heading for the item list, joining the name, code and number titles with "/" under the same
     * settings that append code and number to each item line. Needs mPrinterSettingModelInfo to be
     * loaded.
     */
    private String genetateProductTitle(){
        StringBuilder sb = new StringBuilder();
        String title1 = mContext.getString(R.string.ws_printer_product_name_title);
        String title2 = mContext.getString(R.string.ws_printer_product_code_title);
        String title3 = mContext.getString(R.string.ws_printer_product_number_title);

        sb.append(title1);

        if(mPrinterSettingModelInfo.isProductCode()){
            sb.append("/" + title2);
        }

        if(mPrinterSettingModelInfo.isProductNumber()){
            sb.append("/" + title3);
        }

        sb.append("\n");
        return sb.toString();
    }

    /**
     * Column heading for priced lines: the price title, " X " with one space on each side, the
     * amount title, then 17 spaces before the total title, so the total heading sits at the right
     * like the totals placed by concat.
     */
    private String genetateProductSubTitle(){
        StringBuilder sb = new StringBuilder();
        String title1 = mContext.getString(R.string.ws_printer_product_price_subtitle);
        String title2 = mContext.getString(R.string.ws_printer_product_amount_subtitle);
        String title3 = mContext.getString(R.string.ws_printer_product_total_subtitle);

        sb.append(title1);
        for(int i = 0; i < 1;i++){
            sb.append(" ");
        }
        sb.append(" X ");

        for(int i = 0; i < 1;i++){
            sb.append(" ");
        }

        sb.append(title2);

        for(int i = 0; i < 17;i++){
            sb.append(" ");
        }

        sb.append(title3);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Summary line with the number of goods, passed in name, and the summed quantity; with 3 goods
     * and 12.5 in total it reads 3种货品， 共 followed by 12.5 as formatFloatNumber renders it and 件.
     */
    private String genetateAmountString(StringBuilder sb,int name,double amount){
        sb.delete(0, sb.length());
        sb.append(String.valueOf(name) + "种货品， ");
        sb.append("共" + DecimalFormatUtil.formatFloatNumber(amount) + "件");
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Empties the builder and returns the given text followed by a newline.
     */
    private String genetatePageString(StringBuilder sb,String server){
        sb.delete(0, sb.length());
        sb.append(server);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Quantity-only layout with no prices, totals or payments. Alignment, style and size commands
     * apply to the text added after them, so each block sets them before its addText. Any
     * exception is logged and reported as false.
     */
    private boolean createDeliveryOrderData() {

        if (mPrinter == null) {
            return false;
        }
        try {
            // Settings for this layout come from the cache entry selected by these two arguments.
            mPrinterSettingModelInfo = CommonCache.getInstance(mApplicationContext).getPrinterSettingModelInfo(18,2);

            StringBuilder sb = new StringBuilder();
            int orderType = mOrderDetailBean.getOrderType();


            mPrinter.addTextLang(2);
            mPrinter.addTextAlign(0);
            mPrinter.addTextStyle(0, 0, 0, 1);
            mPrinter.addTextSize(1, 1);

            String consumerstr = null;
            long contactId = mOrderDetailBean.getContactId();
            // A contact id of 0 means no customer is attached, so a generic greeting prints in
            // place of a name.
            if (contactId == 0) {
                consumerstr = "亲爱的客户";
            } else {
                consumerstr = mOrderDetailBean.getContactName();
            }

            sb.append(concat("顾客", consumerstr, true));
            mPrinter.addText(sb.toString());
            sb.delete(0, sb.length());

            mPrinter.addTextSize(1, 1);
            mPrinter.addTextStyle(0, 0, 1, 1);
            mPrinter.addTextAlign(1);

            // Order type 0 gets the sale title and types 3 and 5 the return title; any other type
            // leaves the title empty, so only the shop name line prints.
            String fixedTitle = "";
            //销售单
            if (orderType == 0) {
                fixedTitle = "销售单\n";
            } else if(orderType == 5 || orderType == 3){//退货单
                fixedTitle = "退货单\n";
            }

            sb.append(mOrderDetailBean.getShopName());
            sb.append("\n");
            sb.append(fixedTitle);
            mPrinter.addText(sb.toString());

            mPrinter.addTextAlign(0);
            mPrinter.addTextStyle(0, 0, 0, 1);
            mPrinter.addTextSize(1, 1);

            mPrinter.addFeedLine(1);
            // genetate1Line empties sb, which still holds the shop and title text already added
            // above.
            mPrinter.addText(genetate1Line(sb,"  订单号",checkNull(mOrderDetailBean.getOrderNumber())));

            mPrinter.addFeedLine(1);

            // The custom header from the settings prints only when it is non-empty.
            if(!TextUtils.isEmpty(mPrinterSettingModelInfo.getHeader().getHeader())){
                mPrinter.addText(genetatePageString(sb,mPrinterSettingModelInfo.getHeader().getHeader()));
                mPrinter.addFeedLine(1);
            }

            if(mPrinterSettingModelInfo.isCustomerContact()){
                mPrinter.addText(genetate1Line(sb,"客户电话", checkNull(mOrderDetailBean.getContactPhone())));
            }

            if(mPrinterSettingModelInfo.isCustomerAddress()){
                mPrinter.addText(genetate1Line(sb,"客户地址", checkNull((mOrderDetailBean.getContactAddress()))));
            }

            mPrinter.addText(genetate1Line(sb,"开单时间",checkNull(mOrderDetailBean.getBillingTime())));
            mPrinter.addText(genetate1Line(sb,"收款时间",checkNull(mOrderDetailBean.getPayTime())));
            mPrinter.addText(genetate1Line(sb,"开单员",checkNull(mOrderDetailBean.getBillerName())));

            // The cashier line appears only for order status 2.
            if (mOrderDetailBean.getOrderStatus() == 2) {
                mPrinter.addText(genetate1Line(sb,"收款员",checkNull((mOrderDetailBean.getCashierName()))));
            }

            if(mPrinterSettingModelInfo.isWarehouseName()){
                mPrinter.addText(genetate1Line(sb,"出货仓库",checkNull(mOrderDetailBean.getBillingWarehouseName())));
            }


            sb.delete(0,sb.length());

            mPrinter.addFeedLine(1);
            mPrinter.addText(DIVIDER);
            mPrinter.addText(genetateProductTitle());
            sb.delete(0,sb.length());


            // All item lines are gathered in sb and sent with a single addText after the loops.
            // Null item, sku, warehouse or batch lists are skipped.
            List<GoodsSelectorItemBean> itemList = mOrderDetailBean.getGoodsSelectorItemBeanList();
            if(null != itemList){


                for(int i = 0; i < itemList.size(); i++){
                    String goodsName = itemList.get(i).getName();
                    List<SkuBean> skuList = itemList.get(i).getSkuBeanList();

                    if(skuList != null ){
                        for(int j = 0; j < skuList.size(); j++){
                            SkuBean sku = skuList.get(j);
                            boolean isManualBatch = sku.isManualBatch();
                            boolean isManualDesignation = sku.isManualDesignation();
                            // Plain skus print one entry from their totals. Skus with manual batch
                            // or manual designation instead print one entry for each batch in each
                            // warehouse.
                            if(!isManualBatch && !isManualDesignation){
                                double saleQuantity = sku.getTotalSaleMasterQuantity();
                                double salePrice = sku.getSaleMasterUnitPrice();
                                String code = sku.getBarcode();
                                String number = sku.getGoodsNumber();
                                String transitItem = sku.getMasterUnitName();
                                double transitCount = sku.getTotalMasterUnitQuantity();
                                String itemName = sku.getActualSaleUnitName();

                                if(sku.isSkuGift()){
                                    sb.append("【赠品】" + goodsName + " " + sku.getName());
                                }else{
                                    sb.append(goodsName + " " + sku.getName());//付费货品名称
                                }

                                // checkNull turns null, empty and the literal text null into "",
                                // so a code prints only when the setting is on and a real value
                                // exists.
                                if(mPrinterSettingModelInfo.isProductCode() && !checkNull(code).equals("")){
                                    sb.append("/" + checkNull(code));
                                }

                                if(mPrinterSettingModelInfo.isProductNumber() && !checkNull(number).equals("")){
                                    sb.append("/" + checkNull(number));
                                }

                                sb.append("\n");

                                sb.append(getAttrInfo(sku));

                                // A double-unit line needs both the setting and a sale unit that
                                // is not the master unit; otherwise only the sale quantity and
                                // unit print.
                                if(mPrinterSettingModelInfo.isDoubleUnit() && !sku.getActualSaleUnit().isMasterUnit()){
                                    sb.append(conDoubleUnitDeliveryOrder(saleQuantity,itemName,transitCount,transitItem));
                                    sb.append("\n");
                                }else{
                                    sb.append(conDeliveryOrder(saleQuantity,itemName));
                                    sb.append("\n");
                                }

                            } else{
                                List<WarehouseBean> warehouseBeanList = sku.getWarehouseBeanList();
                                if(warehouseBeanList != null){
                                    for(int k = 0; k < warehouseBeanList.size(); k++){
                                        List<BatchBean> batchList = warehouseBeanList.get(k).getBatchList();
                                        if(batchList != null){
                                            for(int l = 0; l < batchList.size(); l++){
                                                BatchBean batch = batchList.get(l);
                                                double saleQuantity = batch.getActualSaleUnitActualQuantity();
                                                double salePrice = sku.getSaleMasterActualSalePrice();
                                                String code = sku.getBarcode();
                                                String number = sku.getGoodsNumber();
                                                String transitItem = batch.getMasterUnitName();
                                                double transitCount = batch.getMasterUnitSaleQuantity();
                                                String itemName = batch.getActualSaleUnit().getName();


                                                if(sku.isSkuGift()){
                                                    sb.append("【赠品】" + goodsName + " " + sku.getName() );
                                                }else{
                                                    sb.append(goodsName + " " + sku.getName());//付费货品名称
                                                }

                                                if(mPrinterSettingModelInfo.isProductCode() && !checkNull(code).equals("")){
                                                    sb.append("/" + checkNull(code));
                                                }

                                                if(mPrinterSettingModelInfo.isProductNumber() && !checkNull(number).equals("")){
                                                    sb.append("/" + checkNull(number));
                                                }

                                                sb.append("\n");

                                                // Batch names print only in the per-batch path, and
                                                // only with the setting on.
                                                if(mPrinterSettingModelInfo.isBatchName()){
                                                    sb.append("批次：");
                                                    sb.append(batch.getBatchName());
                                                    sb.append("\n");
                                                }

                                                sb.append(getAttrInfo(sku));

                                                if(mPrinterSettingModelInfo.isDoubleUnit()){
                                                    if(!sku.getActualSaleUnit().isMasterUnit()){
                                                        sb.append(conDoubleUnitDeliveryOrder(saleQuantity,itemName,transitCount,transitItem));
                                                        sb.append("\n");
                                                    }else{
                                                        sb.append(conDeliveryOrder(saleQuantity,itemName));
                                                        sb.append("\n");
                                                    }
                                                }else{
                                                    sb.append(conDeliveryOrder(saleQuantity,itemName));
                                                    sb.append("\n");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Sends the whole item list in one command.
            mPrinter.addText(sb.toString());


            mPrinter.addText(DIVIDER);
            sb.delete(0,sb.length());


            if (mPrinterSettingModelInfo.isRemarks()) {
                // The remark is written as the order returns it, followed by a blank line.
                mPrinter.addText("备注:\n" + mOrderDetailBean.getRemark() + "\n\n");
            }

            if (mPrinterSettingModelInfo.isCompanyName()) {
                // The company name comes from the stored user info, not from the order.
                mPrinter.addText(genetate1Line(sb,"公司名",com.honeywell.wholesale.ui.util.PreferenceUtil.getUserBasicInfo(mContext).getCompanyName()));
            }

            if (mPrinterSettingModelInfo.isShopAddress()) {
                String shopAddress = "";
                // Shop data is looked up in the cache by the order's shop id; a shop missing from
                // the cache prints an empty value.
                if (CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()) != null) {
                    shopAddress = CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()).getShopAddress().toString();
                }
                mPrinter.addText(genetate1Line(sb,"店铺地址",checkNull(shopAddress)));
            }

            if (mPrinterSettingModelInfo.isShopContact()) {
                String shopPhone = "";
                if (CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()) != null) {
                    shopPhone = CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()).getContactPhone().toString();
                }
                mPrinter.addText(genetate1Line(sb,"店铺联系方式",checkNull(shopPhone)));
            }

            mPrinter.addFeedLine(1);

            if(!TextUtils.isEmpty(mPrinterSettingModelInfo.getFooter().getFooter())){
                mPrinter.addText(genetatePageString(sb,mPrinterSettingModelInfo.getFooter().getFooter()));
                mPrinter.addFeedLine(1);
            }

            // Attached info, when present, prints below its own separator.
            if (!TextUtils.isEmpty(mOrderDetailBean.getAttachInfo())) {
                mPrinter.addText(DIVIDER);
                mPrinter.addFeedLine(1);
                mPrinter.addText(mOrderDetailBean.getAttachInfo());
                mPrinter.addText("\n");
                mPrinter.addFeedLine(1);
            }


            // The two fixed advertisement lines come from string resources.
            if(mPrinterSettingModelInfo.isAdvertisement()){
                mPrinter.addText(genetatePageString(sb,mContext.getString(R.string.ws_printer_fix_show1)));
                mPrinter.addText(genetatePageString(sb,mContext.getString(R.string.ws_printer_fix_show2)));
                mPrinter.addFeedLine(1);
            }


            // Ends the receipt with a paper-cut command after the last feed line.
            mPrinter.addCut(1);

        } catch (Exception e) {
            LogUtil.e("printer_dev","createReceiptData Exception = " + e.getMessage());
            return false;
        }
        // True unless the printer was released while the receipt was being built.
        return mPrinter != null ;
    }

    /**
     * Priced layout. It has the same header and settings-driven lines as the delivery layout, plus
     * a price column heading, per-line totals, a goods and quantity summary, money lines and a
     * payment block. Its settings come from a different cache entry than the delivery layout's.
     */
    private boolean createSaleOrderData() {

        if (mPrinter == null) {
            return false;
        }
        try {
            mPrinterSettingModelInfo = CommonCache.getInstance(mApplicationContext).getPrinterSettingModelInfo(0,2);

            StringBuilder sb = new StringBuilder();
            int orderType = mOrderDetailBean.getOrderType();


            mPrinter.addTextLang(2);
            mPrinter.addTextAlign(0);
            mPrinter.addTextStyle(0, 0, 0, 1);
            mPrinter.addTextSize(1, 1);

            String consumerstr = null;
            long contactId = mOrderDetailBean.getContactId();
            if (contactId == 0) {
                consumerstr = "亲爱的客户";
            } else {
                consumerstr = mOrderDetailBean.getContactName();
            }

            sb.append(concat("顾客", consumerstr, true));
            mPrinter.addText(sb.toString());
            sb.delete(0, sb.length());

            mPrinter.addTextSize(1, 1);
            mPrinter.addTextStyle(0, 0, 1, 1);
            mPrinter.addTextAlign(1);

            String fixedTitle = "";
            //销售单
            if (orderType == 0) {
                fixedTitle = "销售单\n";
            } else if(orderType == 5 || orderType == 3){//退货单
                fixedTitle = "退货单\n";
            }

            sb.append(mOrderDetailBean.getShopName());
            sb.append("\n");
            sb.append(fixedTitle);
            mPrinter.addText(sb.toString());

            mPrinter.addTextAlign(0);
            mPrinter.addTextStyle(0, 0, 0, 1);
            mPrinter.addTextSize(1, 1);

            mPrinter.addFeedLine(1);
                mPrinter.addText(genetate1Line(sb,"  订单号",checkNull(mOrderDetailBean.getOrderNumber())));


                mPrinter.addFeedLine(1);

                if(!TextUtils.isEmpty(mPrinterSettingModelInfo.getHeader().getHeader())){
                    mPrinter.addText(genetatePageString(sb,mPrinterSettingModelInfo.getHeader().getHeader()));
                    mPrinter.addFeedLine(1);
                }

                if(mPrinterSettingModelInfo.isCustomerContact()){
                    mPrinter.addText(genetate1Line(sb,"客户电话", checkNull(mOrderDetailBean.getContactPhone())));
                }

                if(mPrinterSettingModelInfo.isCustomerAddress()){
                    mPrinter.addText(genetate1Line(sb,"客户地址", checkNull((mOrderDetailBean.getContactAddress()))));
                }

                mPrinter.addText(genetate1Line(sb,"开单时间",checkNull(mOrderDetailBean.getBillingTime())));
                mPrinter.addText(genetate1Line(sb,"收款时间",checkNull(mOrderDetailBean.getPayTime())));
                mPrinter.addText(genetate1Line(sb,"开单员",checkNull(mOrderDetailBean.getBillerName())));

                if (mOrderDetailBean.getOrderStatus() == 2) {
                    mPrinter.addText(genetate1Line(sb,"收款员",checkNull((mOrderDetailBean.getCashierName()))));
                }

                if(mPrinterSettingModelInfo.isWarehouseName()){
                    mPrinter.addText(genetate1Line(sb,"出货仓库",checkNull(mOrderDetailBean.getBillingWarehouseName())));
                }


                sb.delete(0,sb.length());

                mPrinter.addFeedLine(1);
                mPrinter.addText(DIVIDER);
                mPrinter.addText(genetateProductTitle());
                sb.delete(0,sb.length());

                mPrinter.addFeedLine(1);
                // The price heading and a second separator set up the priced columns that the
                // delivery layout leaves out.
                mPrinter.addText(genetateProductSubTitle());

                mPrinter.addText(DIVIDER);
                sb.delete(0,sb.length());


                List<GoodsSelectorItemBean> itemList = mOrderDetailBean.getGoodsSelectorItemBeanList();
                // amount sums every printed quantity, whether taken from sku totals or from
                // batches, while kind counts goods rather than skus: two goods whose skus carry 3,
                // 1 and 5 give kind 2 and amount 9.
                double amount = 0.0;
                int kind = 0;

                if(null != itemList){

                    kind = itemList.size();

                    for(int i = 0; i < itemList.size(); i++){
                        String goodsName = itemList.get(i).getName();
                        List<SkuBean> skuList = itemList.get(i).getSkuBeanList();

                        if(skuList != null ){
                            for(int j = 0; j < skuList.size(); j++){
                                SkuBean sku = skuList.get(j);
                                boolean isManualBatch = sku.isManualBatch();
                                boolean isManualDesignation = sku.isManualDesignation();
                                if(!isManualBatch && !isManualDesignation){
                                    double saleQuantity = sku.getTotalSaleMasterQuantity();
                                    amount = amount + saleQuantity;
                                    // Plain skus are priced with the master unit price, while
                                    // batch lines below use the master actual sale price.
                                    double salePrice = sku.getSaleMasterUnitPrice();
                                    String code = sku.getBarcode();
                                    String number = sku.getGoodsNumber();
                                    String transitItem = sku.getMasterUnitName();
                                    double transitCount = sku.getTotalMasterUnitQuantity();
                                    String itemName = sku.getActualSaleUnitName();

                                    if(sku.isSkuGift()){
                                        sb.append("【赠品】" + goodsName + " " + sku.getName());
                                    }else{
                                        sb.append(goodsName + " " + sku.getName());//付费货品名称
                                    }

                                    if(mPrinterSettingModelInfo.isProductCode() && !checkNull(code).equals("")){
                                        sb.append("/" + checkNull(code));
                                    }

                                    if(mPrinterSettingModelInfo.isProductNumber() && !checkNull(number).equals("")){
                                        sb.append("/" + checkNull(number));
                                    }

                                    sb.append("\n");

                                    sb.append(getAttrInfo(sku));
                                    if(mPrinterSettingModelInfo.isDoubleUnit()){
                                        if(!sku.getActualSaleUnit().isMasterUnit()){
                                            sb.append(conDoubleUnit(saleQuantity, salePrice, itemName, transitCount, transitItem));
                                            sb.append("\n");
                                        }else{
                                            sb.append(con(saleQuantity, salePrice, itemName));
                                            sb.append("\n");
                                        }
                                    }else{
                                        sb.append(con(saleQuantity, salePrice, itemName));
                                        sb.append("\n");
                                    }




                                } else{
                                    List<WarehouseBean> warehouseBeanList = sku.getWarehouseBeanList();
                                    if(warehouseBeanList != null){
                                        for(int k = 0; k < warehouseBeanList.size(); k++){
                                            List<BatchBean> batchList = warehouseBeanList.get(k).getBatchList();
                                            if(batchList != null){
                                                for(int l = 0; l < batchList.size(); l++){
                                                    BatchBean batch = batchList.get(l);
                                                    double saleQuantity = batch.getActualSaleUnitActualQuantity();
                                                    amount = amount + saleQuantity;
                                                    double salePrice = sku.getSaleMasterActualSalePrice();
                                                    String code = sku.getBarcode();
                                                    String number = sku.getGoodsNumber();
                                                    String transitItem = batch.getMasterUnitName();
                                                    double transitCount = batch.getMasterUnitSaleQuantity();
                                                    String itemName = batch.getActualSaleUnit().getName();

                                                    if(sku.isSkuGift()){
                                                        sb.append("【赠品】" + goodsName + " " + sku.getName() );
                                                    }else{
                                                        sb.append(goodsName + " " + sku.getName());//付费货品名称
                                                    }

                                                    if(mPrinterSettingModelInfo.isProductCode() && !checkNull(code).equals("")){
                                                        sb.append("/" + checkNull(code));
                                                    }

                                                    if(mPrinterSettingModelInfo.isProductNumber() && !checkNull(number).equals("")){
                                                        sb.append("/" + checkNull(number));
                                                    }

                                                    sb.append("\n");

                                                    if(mPrinterSettingModelInfo.isBatchName()){
                                                        sb.append("批次：");
                                                        sb.append(batch.getBatchName());
                                                        sb.append("\n");
                                                    }

                                                    sb.append(getAttrInfo(sku));
                                                    if(mPrinterSettingModelInfo.isDoubleUnit()){
                                                        if(!sku.getActualSaleUnit().isMasterUnit()){
                                                            sb.append(conDoubleUnit(saleQuantity, salePrice, itemName, transitCount, transitItem));
                                                            sb.append("\n");
                                                        }else{
                                                            sb.append(con(saleQuantity, salePrice, itemName));
                                                            sb.append("\n");
                                                        }
                                                    }else{
                                                        sb.append(con(saleQuantity, salePrice, itemName));
                                                        sb.append("\n");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                mPrinter.addText(sb.toString());


                mPrinter.addText(DIVIDER);
                sb.delete(0,sb.length());

                // The summary uses the goods count and quantity total gathered in the loops above.
                mPrinter.addText(genetateAmountString(sb,kind,amount));

                sb.delete(0,sb.length());

                //  金额部分
                String orderMoneyStr = "订单金额";
                // The order amount is the total actual price of the goods.
                String orderMoney = MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getTotalGoodsActualPrice());
                sb.append(concat(orderMoneyStr, orderMoney, true));

                //  调整金额部分
                if (mPrinterSettingModelInfo.isAdjustmentValue()) {
                    String adjustMoneyStr = "调整金额";
                    // The adjustment is the actual price minus getDiscardOddmentPrice(), so 95
                    // against 100 prints -5 through df2.
                    double adjustment = mOrderDetailBean.getActualPrice() - mOrderDetailBean.getDiscardOddmentPrice();
                    String adjustMoneyNum = MONEY_TYPE + DecimalFormatUtil.df2.format(adjustment);
                    sb.append(concat(adjustMoneyStr, adjustMoneyNum, true));
                }

                //  折扣率部分
                if (mPrinterSettingModelInfo.isDiscount()) {
                    String rateLabel = "折扣率";
                    String rateValue = "";
                    // The rate is 100% when getDiscardOddmentPrice() lies within 0.01 of zero,
                    // which also keeps the division away from a zero divisor. Otherwise it is
                    // actual price times 100 divided by that value, so 95 against 100 gives 95
                    // before the % sign.
                    if (mOrderDetailBean.getDiscardOddmentPrice() < 0.01 && mOrderDetailBean.getDiscardOddmentPrice() > -0.01) {
                        rateValue = "100%";
                    } else {
                        rateValue = DecimalFormatUtil.df2.format(mOrderDetailBean.getActualPrice() * 100.0 / mOrderDetailBean.getDiscardOddmentPrice()) + "%";
                    }
                    sb.append(concat(rateLabel, rateValue, true));
                }



                //  抹零部分
                if (mPrinterSettingModelInfo.isRounding()) {
                    // The rounding line is getDiscardOddmentPrice() minus the goods total, so 100
                    // against a total of 100.3 prints about -0.3.
                    double discardValue = mOrderDetailBean.getDiscardOddmentPrice() - mOrderDetailBean.getTotalGoodsActualPrice();
                    String strDiscardMark = "抹零";
                    String strDiscardValue = MONEY_TYPE + DecimalFormatUtil.df2.format(discardValue);
                    sb.append(concat(strDiscardMark, strDiscardValue, true));
                }


                //  应收付款金额部分
                String receivableAmount = "";
                // The initial value is replaced in both branches, which differ only in the label:
                // status 1 prints the receivable label and every other status the received label.
                String strRealMoney = mOrderDetailBean.getActualPrice() + "";
                if (mOrderDetailBean.getOrderStatus() == 1) {
                    receivableAmount = "应收金额";
                    strRealMoney = MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getActualPrice());
                } else {
                    receivableAmount = "实收金额";
                    strRealMoney = MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getActualPrice());
                }
                sb.append(concat(receivableAmount, strRealMoney, true));


                // Sends all money lines at once, then empties sb so the payment lines can be built
                // in it.
                mPrinter.addText(sb.toString());
                sb.delete(0,sb.length());

                //支付方式
                if(mPrinterSettingModelInfo.isPaymentType()){
                    // Account flow entries from the order take precedence. Only when that list is
                    // empty do the five fixed payment fields print, each one skipped when zero.
                    if(mOrderDetailBean.getPrintAccountFlowList().size()>0){
                        for (int i = 0; i < mOrderDetailBean.getPrintAccountFlowList().size(); i++) {
                            String payMode = mOrderDetailBean.getPrintAccountFlowList().get(i).getAccountName();
                            String paymentValue = MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getPrintAccountFlowList().get(i).getIncome());
                            sb.append(concat(payMode, paymentValue, true));
                        }
                    }else{

                        //现金
                        if (mOrderDetailBean.getCash() != 0) {
                            String pay1 = "现金";
                            String pay11 = MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getCash());
                            sb.append(concat(pay1, pay11, true));
                        }
                        //支付宝
                        if (mOrderDetailBean.getZhifubao() != 0) {
                            String pay2 = "支付宝";
                            String pay22 = MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getZhifubao());
                            sb.append(concat(pay2, pay22, true));
                        }

                        //微信
                        if (mOrderDetailBean.getWeixin() != 0) {
                            String pay3 = "微信";
                            String pay33 = MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getWeixin());
                            sb.append(concat(pay3, pay33, true));
                        }

                        //银行卡
                        if (mOrderDetailBean.getBankCard() != 0) {
                            String pay4 = "银行卡";
                            String pay44 = MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getBankCard());
                            sb.append(concat(pay4, pay44, true));
                        }

                        //赊帐
                        if (mOrderDetailBean.getOnCredit() != 0) {
                            String pay5 = "赊账";
                            String pay55 = MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getOnCredit());
                            sb.append(concat(pay5, pay55, true));
                        }
                    }




                    // Payment lines print only for order status 2, in bold between two style
                    // commands. For other statuses the lines built above are discarded when sb is
                    // emptied below.
                    if (mOrderDetailBean != null) {
                        // 支付方式加粗显示
                        if (mOrderDetailBean.getOrderStatus() == 2) {
                            mPrinter.addText("\n支付方式\n");
                            mPrinter.addTextStyle(0, 0, 1, 1);
                            mPrinter.addText(sb.toString());
                            mPrinter.addTextStyle(0, 0, 0, 1);
                        }
                    }

                }

                sb.delete(0,sb.length());
                mPrinter.addFeedLine(1);

                // The closing part follows the same order as the delivery layout: remark, company,
                // shop address and contact, footer, attached info, advertisement, then cut.
                if (mPrinterSettingModelInfo.isRemarks()) {
                    mPrinter.addText("备注:\n" + mOrderDetailBean.getRemark() + "\n\n");
                }

                if (mPrinterSettingModelInfo.isCompanyName()) {
                    mPrinter.addText(genetate1Line(sb,"公司名",com.honeywell.wholesale.ui.util.PreferenceUtil.getUserBasicInfo(mContext).getCompanyName()));
                }

                if (mPrinterSettingModelInfo.isShopAddress()) {
                    String shopAddress = "";
                    if (CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()) != null) {
                        shopAddress = CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()).getShopAddress().toString();
                    }
                    mPrinter.addText(genetate1Line(sb,"店铺地址",checkNull(shopAddress)));
                }

                if (mPrinterSettingModelInfo.isShopContact()) {
                    String shopPhone = "";
                    if (CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()) != null) {
                        shopPhone = CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()).getContactPhone().toString();
                    }
                    mPrinter.addText(genetate1Line(sb,"店铺联系方式",checkNull(shopPhone)));
                }

                mPrinter.addFeedLine(1);

                if(!TextUtils.isEmpty(mPrinterSettingModelInfo.getFooter().getFooter())){
                    mPrinter.addText(genetatePageString(sb,mPrinterSettingModelInfo.getFooter().getFooter()));
                    mPrinter.addFeedLine(1);
                }

                if (!TextUtils.isEmpty(mOrderDetailBean.getAttachInfo())) {
                    mPrinter.addText(DIVIDER);
                    mPrinter.addFeedLine(1);
                    mPrinter.addText(mOrderDetailBean.getAttachInfo());
                    mPrinter.addText("\n");
                    mPrinter.addFeedLine(1);
                }


                if(mPrinterSettingModelInfo.isAdvertisement()){
                    mPrinter.addText(genetatePageString(sb,mContext.getString(R.string.ws_printer_fix_show1)));
                    mPrinter.addText(genetatePageString(sb,mContext.getString(R.string.ws_printer_fix_show2)));
                    mPrinter.addFeedLine(1);
                }


                mPrinter.addCut(1);

            } catch (Exception e) {
                LogUtil.e("printer_dev","createReceiptData Exception = " + e.getMessage());
                return false;
            }
            return mPrinter != null ;
        }

    /**
     * The layout is chosen by the flag stored in print().
     */
    private boolean createReceiptData(){
        return bIsDeliveryOrder?createDeliveryOrderData():createSaleOrderData();
    }

    /**
     * Dismisses the dialog, resets the status, disconnects and releases the Printer. Afterwards
     * this instance has no context, adapter or Printer, and isBluetoothEnabled would report a
     * missing module. destroy() drops the instance so getInstance builds a new one.
     */
    public void clear() {
        mContext = null;
        dismissLoadingTipDialog(true);
        disconPrinter();
        finalizePrinter();
        mBluetoothAdapter = null;
        mLoadingTipDialog = null;
    }

    /**
     * The next getInstance call after this creates a fresh instance with a new Printer.
     */
    public static void destroy() {
        if (mInstance != null) {
            mInstance.clear();
            mInstance = null;
        }
    }

    /**
     * Opens the search dialog on the UI thread with the caller's context. Picking a printer
     * connects to it and, on success, saves it as the target that later print() calls use
     * directly. Stopping or timing out puts the status back to idle.
     */
    public void showPrinterSearchingDialog() {
        LogUtil.e("printer_dev","showPrinterSearchingDialog");

        UIThreadUtil.execute(new Runnable() {
            @Override
            public void run() {

                PrinterSearchingDialog dialog = new PrinterSearchingDialog(mContext, new PrinterSearchingDialog.OnSearchingListener() {
                    @Override
                    public void itemClick(final String data) {

                        connectPrinter(data, new ConnectPrinter() {
                            @Override
                            public void connectSuccess() {
                                // Saved before printing, so the next job skips the search even if
                                // this print fails.
                                PreferenceUtil.savePrinter(mApplicationContext, data);
                                printdata();
                            }

                            @Override
                            public void connectFailed() {
                                // 先关闭加载框，showToastShort 会清空 mLoadingTipDialog
                                dismissLoadingTipDialog(true);
                                showToastShort("连接打印机失败");
                            }
                        });
                    }

                    @Override
                    public void stopManually() {
                        showToastShort("您已停止打印");
                        setStatus(STATUS_IDEL);
                    }

                    @Override
                    public void timeout() {
                        showToastShort("未找到打印机");
                        setStatus(STATUS_IDEL);
                    }
                });
                // Touching outside cannot close the dialog, so the search ends only through a
                // pick, a manual stop or a timeout.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * One dialog is reused across calls and created lazily with mContext; only its text changes
     * between the connecting and printing stages.
     */
    public void showLoadingTipDialog(final String msg) {
        UIThreadUtil.execute(new Runnable() {
            @Override
            public void run() {

                if (mLoadingTipDialog == null) {
                    initLoadingTipDialog(msg);
                }
                mLoadingTipDialog.setTip(msg);
                mLoadingTipDialog.show();
            }
        });
    }

    private void initLoadingTipDialog(String msg) {

        mLoadingTipDialog = new LoadingTipDialog(mContext, msg);
        mLoadingTipDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Hides the dialog but leaves the status as it is.
     */
    public void dismissLoadingTipDialog() {
        dismissLoadingTipDialog(false);
    }

    /**
     * The status reset comes before the visibility check, so passing true lets print() accept jobs
     * again even when no dialog is showing.
     */
    public void dismissLoadingTipDialog(boolean disconnected) {
        if (disconnected) {
            setStatus(STATUS_IDEL);
        }
        if (mLoadingTipDialog == null || !mLoadingTipDialog.isShowing()) {
            return;
        }
        mLoadingTipDialog.dismiss();
    }

    /**
     * Maps null, empty and the text null in any letter case to "", so missing fields print as
     * blank values.
     */
    private String checkNull(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            if ("null".equalsIgnoreCase(text)) {
                return "";
            } else {
                return text;
            }
        }
    }

    /**
     * mContext stays set, since a connect or print still under way builds dialogs and reads
     * strings with it. A loading dialog no longer showing is dropped, so the next
     * showLoadingTipDialog builds a new one; one still showing is kept so it can be dismissed.
     */
    private void showToastShort(String text) {
        // Exceptions from Toast, such as a call from a thread without a Looper, are swallowed so a
        // failed toast does not interrupt the job.
        try {
            Toast.makeText(mApplicationContext, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
        if (mLoadingTipDialog != null && !mLoadingTipDialog.isShowing()) {
            mLoadingTipDialog = null;
        }
    }

    /**
     * Joins each enabled attribute as key:value followed by three spaces, and ends with one
     * newline only when something was added. For enabled Color Red and Size L the result is
     * "Color:Red   Size:L   " plus a newline. Returns an empty string when nothing is enabled or
     * the list is null or empty.
     */
    private String getAttrInfo(SkuBean skuBean) {
        StringBuilder sb = new StringBuilder();

        List<AttrKeyValueInfo> attrList = skuBean.getAttrKeyValueInfos();

        if (attrList != null && attrList.size() > 0) {

            int size = attrList.size();
            for (int i = 0;i < size;i++) {
                AttrKeyValueInfo item = attrList.get(i);
                if(containAttr(item)){

                    sb.append(item.attrKeyName);
                    sb.append(":");
                    sb.append(item.attrValueName);
                    sb.append("   ");
                }
            }
        }

        if(!TextUtils.isEmpty(sb.toString())){
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * Looks up the settings entry with the same attrKeyId and returns its attrValueName flag, so
     * the first matching entry decides whether the attribute prints. No match, no settings list or
     * a null item gives false. Depends on mPrinterSettingModelInfo having been loaded by the
     * current layout builder.
     */
    private boolean containAttr(AttrKeyValueInfo item){
        List attrTypes = mPrinterSettingModelInfo.getAttrItems();
        if(attrTypes != null && attrTypes.size() > 0){

            int size = attrTypes.size();
            for(int i = 0;i < size;i++){
                PrinterSettingModelInfo.SkuAttrItem type = (PrinterSettingModelInfo.SkuAttrItem) attrTypes.get(i);
                if(type != null && item != null &&  type.attrKeyId == item.attrKeyId){
                    return type.attrValueName;
                }
            }
        }
        return false;
    }
}
