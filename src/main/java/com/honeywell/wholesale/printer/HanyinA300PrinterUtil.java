/*
 * Drives a Hanyin A300 printer through the HPRT SDK's HPRTPrinterHelper, using the base class's
 * order text with a 45-cell line width and a wider divider. connectPrinter opens a Bluetooth port
 * on a worker thread and posts the result to the UI thread; disconPrinter closes the port, and
 * isConnected asks the helper whether the port is open. Printing is synchronous. Each print call
 * sets the encoding, position and font, sends text line by line with PrintData, and judges success
 * from the return value of a final feed. The listener is called directly on the caller's thread.
 */
package com.honeywell.wholesale.printer;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Context;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.UIThreadUtil;
import com.honeywell.wholesale.entity_bean.PrinterDetailItemBean;
import com.honeywell.wholesale.ui.util.BusinessConstants;

import java.util.List;

public class HanyinA300PrinterUtil extends CommonPrinterUtil {

    private static final String DIVIDER = "**********************************************\n";
    private static volatile HanyinA300PrinterUtil mInstance;
    /**
     * Created in the constructor for the A300 model; every connect, print and status call goes
     * through it.
     */
    HPRTPrinterHelper hprtPrinterHelper;
    public HanyinA300PrinterUtil(Context context){
        super(context);
        LogUtil.e("alinmiPrinter","ssd test add hanyin util");
        hprtPrinterHelper = new HPRTPrinterHelper(mApplicationContext,HPRTPrinterHelper.PRINT_NAME_A300);

    }
    @Override
    int getModelType(){
        return BusinessConstants.PRINT_TYPE_HANYINA300;
    }

    @Override
    void connectPrinter(final String target,  final ConnectPrinterListener cp)
    {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.e("alinmiPrinter","connectPrinter target = " + target + "context : " + mContext) ;
                        // PortOpen takes a connection string of the form Bluetooth,<address>, and
                        // only a return of 0 is treated as success.
                        int portOpen = hprtPrinterHelper.PortOpen("Bluetooth," + target);
                        LogUtil.e("alinmiPrinter", "connectPrinter portOpen = " + portOpen);
                        UIThreadUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (portOpen == 0) {
                                    cp.connectSuccess();
                                } else {
                                    cp.connectFailed(5, "连接失败");
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("alinmiPrinter", "Exception = " + e.getMessage());
                        UIThreadUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                cp.connectFailed(5, "连接失败");
                            }
                        });

                    }
                }
            }).start();
        }catch (Exception e){
            // Only a failure to start the thread ends up here; it is logged and no listener call
            // is made.
            e.printStackTrace();
        }
    }
    @Override
    void disconPrinter()
    {
        try {
           hprtPrinterHelper. PortClose();
        }catch (Exception e){
            // Errors while closing are only logged.
            e.printStackTrace();
        }
    }

    /**
     * 打印测试页
     */
    @Override
    public void printSampleData(ConnectPrinterListener listener) {
        try {
            // GBK encoding is set before any text is sent, so the Chinese text goes out in that
            // encoding.
            hprtPrinterHelper. LanguageEncode = "GBK";
            hprtPrinterHelper. RowSetX("200");
            hprtPrinterHelper. Setlp("5", "0", "36");
            hprtPrinterHelper. RowSetBold("1");
            hprtPrinterHelper. PrintData("\n聞通打印测试页\n");

            hprtPrinterHelper. RowSetBold("0");
            hprtPrinterHelper. RowSetX("10");
            hprtPrinterHelper. Setlp("5", "0", "30");
            hprtPrinterHelper. PrintData("\n亲爱的用户:\n" +
                    "    恭喜！打印机已经与聞通连接成功。您接下来可以通过聞通来打印相关的数据了。\r\n");
            // Only the return value of this final feed decides the result: greater than 0 reports
            // success, and anything else reports code 9.
            int iStatus = hprtPrinterHelper. PrintData("\n\n\n\n");
            LogUtil.e("alinmiPrinter","print status code  : " + iStatus );
            if(listener!=null){
                if(iStatus > 0){
                    listener.connectSuccess();
                }else{
                    listener.connectFailed(9, "打印失败");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // An exception anywhere in the page is also reported as code 9, when a listener is
            // given.
            if(listener!=null){
                listener.connectFailed(9, "打印失败");
            }
        }
    }

    @Override
    void printdata(ConnectPrinterListener listener) {
        try{
            hprtPrinterHelper. LanguageEncode = "GBK";
            int iStatus = 0;
            boolean bIsNewPrintTemplate = this.bIsNewPrintTemplate;
            if(bIsNewPrintTemplate){
                List<PrinterDetailItemBean> list = generateData();
                // The whole item list is printed mLinkNum times, and each copy is followed by a
                // four-line feed.
                for(int i = 0;i<mLinkNum;i++){
                    int len = list.size();
                    for (int idx = 0; idx < len; idx++) {
                        addData(list.get(idx));
                    }
                    hprtPrinterHelper. PrintData("\n\n\n\n");
                }

            }else{

                hprtPrinterHelper. RowSetX("10");
                hprtPrinterHelper. Setlp("5", "0", "30");
                hprtPrinterHelper. RowSetBold("1");
                hprtPrinterHelper. PrintData("\n" + generateOrderData1() + "\r\n");

                hprtPrinterHelper. RowSetBold("0");
                hprtPrinterHelper. RowSetX("10");
                hprtPrinterHelper. Setlp("5", "0", "30");
                hprtPrinterHelper. PrintData("\n" );
                String data = generateOrderData2();
                // The body text is sent one line at a time, each with its own newline.
                String[]itemStr = data.split("\n");
                for(int j = 0 ;j<itemStr.length;j++){
                    hprtPrinterHelper. PrintData(itemStr[j]+"\n");
                }

            }
            // Success is judged only from the return value of this closing feed: greater than 0
            // means success, anything else means code 9.
            iStatus = hprtPrinterHelper. PrintData("\n\n\n\n");
            LogUtil.e("alinmiPrinter","print status code  : " + iStatus );
            if(listener!=null){
                if(iStatus > 0){
                    listener.connectSuccess();
                }else{
                    listener.connectFailed(9, "打印失败");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if(listener!=null){
                listener.connectFailed(9, "打印失败");
            }
        }
    }
    protected void addData(PrinterDetailItemBean data) throws Exception {
        // Picture items print nothing.
        if(!data.isPicture()){
            hprtPrinterHelper. RowSetX("10");
            hprtPrinterHelper. Setlp("5", "0", "30");
            hprtPrinterHelper. RowSetBold(data.isBold()? "1":"0");
            String content = data.getContent();
            // gravity 1 = center each line; other gravities print as-is
            if(data.getGravity() != 0){
                if(data.getGravity() == 1){
                    // For centered items, a trailing newline is removed, each remaining line is
                    // centered by generateOneLineCenterString, and the lines are joined again.
                    // Other gravities leave the text unchanged.
                    if(content.endsWith("\n")){
                        content = content.substring(0,content.lastIndexOf("\n"));
                    }
                    String[]stringArray = content.split("\n");
                    content = "";
                    for(int i =0,len = stringArray.length;i<len;i++){
                        content = content + generateOneLineCenterString(stringArray[i]);

                    }
                }
            }
            // The content is split into lines and each line is sent separately with a newline
            // added; empty content still sends one blank line.
            String[]itemStr = content.split("\n");
            for(int j = 0 ;j<itemStr.length;j++){
                hprtPrinterHelper. PrintData(itemStr[j]+"\n");
            }

        }
    }
    private static final int    STATUS_SUCCESS                  = 0;
    private static final int    STATUS_ABNORMAL                 = -1;
    private static final int    STATUS_BLT_ADDRESS_ERROR        = -2;
    private static final int    STATUS_PRINTER_SDK_NOT_ADAPTER  = -3;
    private static final int    STATUS_SO_ERROR                 = -4;

    @Override
    boolean isConnected()
    {
        // Asks the SDK helper whether the port is open.
        return hprtPrinterHelper.IsOpened();
    }

    @Override
    public String generateDeliveryOrderData1() {
        StringBuilder sb = new StringBuilder();

        String orderName = "顾客" ;
        long contactId= mOrderDetailBean.getContactId();
        String content ;
        if(contactId == 0){
            content = "亲爱的客户";
        }else{
            content = mOrderDetailBean.getContactName();
        }
        orderName = concat(orderName, content);
        // first line
        sb.append(orderName);
        content = mOrderDetailBean.getShopName();
        sb.append(generateOneLineCenterString(content));
        content = "销售单";
        sb.append(generateOneLineCenterString(content));

        return sb.toString();
    }

    @Override
    public String generateSaleOrderData1() {
        StringBuilder sb = new StringBuilder();
        String orderName = "顾客" ;
        long contactId= mOrderDetailBean.getContactId();
        String content ;
        if(contactId == 0){
            content = "亲爱的客户";
        }else{
            content = mOrderDetailBean.getContactName();
        }
        orderName = concat(orderName, content);
        // first line
        sb.append(orderName);
        content = mOrderDetailBean.getShopName();
        sb.append(generateOneLineCenterString(content));
        content = "销售单";
        sb.append(generateOneLineCenterString(content));

        return sb.toString();
    }

    @Override
    protected int getOneLineTotalLength() {
        // Line width in cells used by concat and by centering; wider than the Epson layout's 33.
        return 45;
    }

    @Override
    protected String getDivider(){
        return DIVIDER;
    }
    @Override
    void finalizePrinter()
    {

    }
}
