/*
 * Drives an Epson receipt printer through the ePOS2 SDK over Bluetooth, and supplies the line
 * width, divider and column padding that the base class uses to lay out order text. A print job
 * runs in a fixed order: connectPrinter opens the link on a worker thread, generatePrintData
 * queues text commands in the printer's command buffer, and printdata or printSampleData begins a
 * transaction and sends the buffer. Success is not reported when sending returns. It arrives later
 * through onPtrReceive, which ends the transaction, clears the buffer and notifies the listener
 * held in mListener2 on the UI thread.
 */
package com.honeywell.wholesale.printer;

import android.content.Context;

import com.epson.epos2.Epos2CallbackCode;
import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.lib.utils.UIThreadUtil;
import com.honeywell.wholesale.entity_bean.PrinterDetailItemBean;
import com.honeywell.wholesale.ui.util.BusinessConstants;

import java.util.List;

public class EpsonPrinterUtil extends CommonPrinterUtil implements ReceiveListener {
    public static final String TAG = "EpsonPrinterUtil" ;
    /**
     * Set by initPrinter, and stays null when construction throws; generatePrintData checks for
     * that and retries.
     */
    private Printer mPrinter = null;
    private static final String DIVIDER = "*********************************\n";
    @Override
    int getModelType(){
        return BusinessConstants.PRINT_TYPE_EPSON;
    }
    @Override
    protected int getOneLineTotalLength() {
        return 33;
    }

    @Override
    protected float getDeltaLength(){
        // Extra width counted for each Chinese character in concat, so each one takes 1.5 cells
        // instead of 1.
        return 0.5f;
    }

    @Override
    protected String getDivider(){
        return DIVIDER;
    }
    EpsonPrinterUtil(Context context)
    {
        super(context);
        // A failure inside initPrinter leaves mPrinter null without throwing, so construction
        // always completes.
        initPrinter();

    }
    public  void initPrinter(){

        try {
            mPrinter = new Printer(15, 2, mApplicationContext);
        }
        catch (Exception e)
        {
            return;
        }
        // Registered only after the Printer exists; print results come back through onPtrReceive.
        mPrinter.setReceiveEventListener(this);
    }
    protected void finalizePrinter()
    {
        // Drops queued commands so they are not sent with the next job.
        mPrinter.clearCommandBuffer();
    }

    void disconPrinter()
    {
        if(mPrinter == null)
            return;
        // A failure to end the transaction is ignored so that the disconnect below is still
        // attempted.
        try {
            mPrinter.endTransaction();
        }
        catch (Exception e)
        {

        }
        try {
            mPrinter.disconnect();
        }
        catch (Epos2Exception  e)
        {
            LogUtil.e("alinmiPrinter","disconnectPrinter Exception = " + ShowMsg.getEposExceptionText(e.getErrorStatus()));
        }
    }
    // printable only when the printer is both connected and online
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
     * Listener for the job in flight. printSampleData and printdata set it, and onPtrReceive
     * notifies and clears it.
     */
    ConnectPrinterListener mListener2;
    @Override
    void printSampleData(ConnectPrinterListener cp) {
        mListener2 = cp;
        LogUtil.e("alinmiPrinter","printSampleData ");
        // Commands are only queued here; nothing reaches the printer until sendData.
        try {
            mPrinter.addTextLang(2);
            mPrinter.addTextAlign(1);
            mPrinter.addTextStyle(0, 0, 0, 1);
            mPrinter.addTextSize(1, 1);

            mPrinter.addText("聞通打印测试页");
            mPrinter.addFeedLine(2);

            mPrinter.addTextAlign(0);
            mPrinter.addTextStyle(0, 0, 0, 1);
            mPrinter.addTextSize(1, 1);
            mPrinter.addText("亲爱的用户：\n" +
                    "   恭喜！打印机已经与聞通连接成功。您接下来可以通过聞通来打印相应的数据了。");


            mPrinter.addFeedLine(3);
            mPrinter.addCut(1);
            mPrinter.beginTransaction();
        }
        catch (Exception e) {
            // Code 9 is the code this class reports for print errors, as opposed to 5 for connect
            // and 8 for data.
            cp.connectFailed(9, "打印错误");
        }

        try{
            // The result of the job is delivered through onPtrReceive, so this block reports only
            // a send that throws, and it clears the queued commands first.
            mPrinter.sendData(200000);
        }
        catch (Exception e) {
            LogUtil.e("alinmiPrinter","mPrinter.sendData failed");
            mPrinter.clearCommandBuffer();
            cp.connectFailed(9, "打印错误");
        }
    }
    @Override
    protected void printdata(ConnectPrinterListener cp) {
        mListener2 = cp;
        // Code 8 is reported when the commands could not be queued; code 9 is reported when the
        // transaction or the send fails.
        if(generatePrintData())
        {
            try{
                mPrinter.beginTransaction();
            }
            catch (Exception e) {
                cp.connectFailed(9, "打印错误");
            }

            try{
                mPrinter.sendData(200000);
            }
            catch (Exception e) {
                LogUtil.e("alinmiPrinter","mPrinter.sendData failed");
                try {
                    // The transaction begun above is ended before the buffer is cleared, so no
                    // open transaction is left behind after a failed send.
                    mPrinter.endTransaction();
                } catch (Exception ex) {
                }
                mPrinter.clearCommandBuffer();
                cp.connectFailed(9, "打印错误");
            }


        }
        else
            cp.connectFailed(8, "数据格式错误");
    }

    @Override
    public boolean isConnected()
    {
        // Connection is judged from a fresh status read, not from whether connect was ever called.
        return isPrintable(mPrinter.getStatus());
    }

    protected boolean generatePrintData() {
        // A printer that failed to construct earlier is retried once before giving up.
        if (mPrinter == null) {
            initPrinter();
        }

        if (mPrinter == null) {
            return false;
        }

        try {
            mPrinter.addTextLang(2);
            // New templates come as a list of items from generateData, each queued by addData. The
            // legacy path queues a centered header from generateOrderData1, then a left-aligned
            // body from generateOrderData2 with a different text style.
            if(bIsNewPrintTemplate){
                List<PrinterDetailItemBean> list = generateData();
                int len = list.size();
                for (int idx = 0; idx < len; idx++) {
                    addData(list.get(idx));
                }
            }else{
                mPrinter.addTextSize(1, 1);
                mPrinter.addTextStyle(0, 0, 1, 1);
                mPrinter.addTextAlign(1);
                mPrinter.addText(generateOrderData1());
                mPrinter.addFeedLine(1);

                // second part
                mPrinter.addTextSize(1, 1);
                mPrinter.addTextStyle(0, 0, 0, 1);
                mPrinter.addTextAlign(0);
                mPrinter.addFeedLine(1);
                mPrinter.addText(generateOrderData2());
            }
            // Both templates end with one cut after the content.
            mPrinter.addCut(1);
        } catch (Exception e) {
            LogUtil.e("alinmiPrinter","createReceiptData Exception = " + e.getMessage());
            return false;
        }

        return mPrinter != null;
    }
    protected void addData(PrinterDetailItemBean data) throws Exception {
        // Picture items are skipped, so only text items are queued.
        if(!data.isPicture()){
            mPrinter.addTextSize(1, 1);
            // The third style argument follows the item's bold flag.
            mPrinter.addTextStyle(0, 0, data.isBold()? 1:0, 1);
            // gravity 1 = center, 2 = right, anything else = left
            int align = 0;
            if(data.getGravity() != 0){
                if(data.getGravity() == 1){
                    align = 1;
                }else if(data.getGravity() == 2){
                    align = 2;
                }
            }
            mPrinter.addTextAlign(align);
            mPrinter.addText(data.getContent());
        }


    }


    @Override
    public void onPtrReceive(Printer printer,final int code, final PrinterStatusInfo status, final String printJobId) {
        LogUtil.e("alinmiPrinter","onPtrReceive thread = " + Thread.currentThread());
        // The callback runs off the UI thread, so the work is posted to it. Only a success result
        // code reports connectSuccess.
        UIThreadUtil.execute(new Runnable() {

            @Override
            public synchronized void run() {
                try {
                    // The transaction is ended and the buffer cleared for every result code, so a
                    // failed job leaves no commands behind for the next one.
                    mPrinter.endTransaction();
                } catch (final Epos2Exception e) {
                    e.printStackTrace();
                }
                mPrinter.clearCommandBuffer();
                if(mListener2!=null) {
                    if (code == Epos2CallbackCode.CODE_SUCCESS) {
                        mListener2.connectSuccess();
                    } else {
                        mListener2.connectFailed(9, "打印错误");
                    }
                    // Cleared so that the same listener is not notified again by a later callback.
                    mListener2 = null;
                }
            }
        });
    }


    @Override
    protected void connectPrinter(final String target,  final ConnectPrinterListener cp)
    {
        // The connect call can block for up to its timeout, so it runs on a new thread, and each
        // listener call is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the printer is already printable, connectSuccess is reported without
                // reconnecting.
                if(!isPrintable(mPrinter.getStatus())) {
                    if (mPrinter == null) {
                        UIThreadUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                cp.connectFailed(5,"连接失败");
                                LogUtil.e("alinmiPrinter"," cp.connectFailed(5, \"连接失败\") 11111111");
                            }
                        });
                        return;
                    }
                    try {
                        // The SDK target is the Bluetooth address with a BT: prefix.
                        mPrinter.connect("BT:" + target, 15000);
                        LogUtil.e("alinmiPrinter","mPrinter.connect(target, 15000) mPrinter = " + mPrinter);
                    } catch (Epos2Exception e) {
                        LogUtil.e("alinmiPrinter","mPrinter.connect Epos2Exception = " + ShowMsg.getEposExceptionText(e.getErrorStatus()));
                        // After a failed connect, the printer is disconnected before code 5 is
                        // reported.
                        disconPrinter();
                        UIThreadUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.e("alinmiPrinter"," cp.connectFailed(5, \"连接失败\") 222222");
                                cp.connectFailed(5, "连接失败");
                            }
                        });
                        return;
                    }
                    UIThreadUtil.execute(new Runnable() {
                        @Override
                        public void run() {
                            cp.connectSuccess();
                        }
                    });
                } else {
                    UIThreadUtil.execute(new Runnable() {
                        @Override
                        public void run() {
                            cp.connectSuccess();
                        }
                    });
                }
            }
        }).start();
    }


    @Override
    protected String concat(String leftStr, String rightStr){

        float deltaLength = getDeltaLength();
        int chineseNum = StringUtil.checkChineseCount(leftStr);
        if(chineseNum %2 == 1){
            leftStr += "　";
            chineseNum++;
        }
        int leftLength = (int) Math.ceil(leftStr.length() + deltaLength*chineseNum);

        chineseNum = StringUtil.checkChineseCount(rightStr);
        if(chineseNum %2 == 1){
            rightStr = "　" + rightStr;
            chineseNum++;
        }

        int rightLength = (int) Math.ceil(rightStr.length() + deltaLength*chineseNum);
        // When the two texts are wider than a line, the count is negative, the loop adds no
        // spaces, and the parts run together.
        int spaceCount = getOneLineTotalLength() - leftLength - rightLength;
        StringBuilder sb = new StringBuilder(leftStr);
        for(int idx = 0; idx < spaceCount; idx++){
            sb.append(" ");
        }
        sb.append(rightStr);
        sb.append("\n");

        return sb.toString();
    }

    public static void destroy(){

    }
}
