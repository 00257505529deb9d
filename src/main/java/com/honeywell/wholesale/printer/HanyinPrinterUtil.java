/*
 * Drives a Bluetooth receipt printer through the static HPRTPrinterHelper API. connectPrinter
 * opens the port on a worker thread, printSampleData and printdata send GB2312 text and bitmaps,
 * and disconPrinter closes the port after a delay. The open port lives in HPRTPrinterHelper's
 * static state, so isConnected and every print call use whatever port the last connectPrinter
 * opened. Order text comes from superclass generators, and the header builders, getDivider and
 * getOneLineTotalLength here are overrides that supply this printer's layout. Results reach the
 * caller through ConnectPrinterListener.
 */
package com.honeywell.wholesale.printer;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.UIThreadUtil;
import com.honeywell.wholesale.entity_bean.PrinterDetailItemBean;
import com.honeywell.wholesale.ui.util.BusinessConstants;

import java.util.List;

public class HanyinPrinterUtil extends CommonPrinterUtil {


    /**
     * A full-width separator line of asterisks, returned by getDivider with its newline included
     * so it can be appended as is.
     */
    private final static String DIVIDER = "************************************************\n";

    /**
     * Only STATUS_SUCCESS is used, as the PortOpen result meaning the port opened.
     */
    private final static int STATUS_SUCCESS = 0;
    private final static int STATUS_ABNORMAL = -1;
    private final static int STATUS_BLT_ADDRESS_ERROR = -2;
    private final static int STATUS_PRINTER_SDK_NOT_ADAPTER = -3;
    private final static int STATUS_SO_ERROR = -4;



    private static volatile HanyinPrinterUtil mInstance;

    /**
     * Built once per instance from the application context and a fixed model string, but the calls
     * below go through HPRTPrinterHelper's static methods rather than this field.
     */
    HPRTPrinterHelper hprtPrinterHelper;



    public HanyinPrinterUtil(Context context) {
        super(context);
        LogUtil.e("alinmiPrinter","ssd test add hanyin util");
        hprtPrinterHelper = new HPRTPrinterHelper(mApplicationContext, "TP808");
    }

    @Override
    int getModelType() {
        return BusinessConstants.PRINT_TYPE_HANYIN;
    }

    @Override
    void connectPrinter(final String target, final ConnectPrinterListener cp) {
        try {
            new Thread(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        LogUtil.e("alinmiPrinter","connectPrinter target = " + target + "context : " + mContext);
                        // The port string is the connection kind, a comma, then the target, so
                        // target "X" becomes "Bluetooth,X".
                        final int portOpen = HPRTPrinterHelper.PortOpen("Bluetooth,"+ target);
                        LogUtil.e("alinmiPrinter","connectPrinter portOpen = " + portOpen);
                        // The result is handed to the UI thread so listener callbacks can touch
                        // views. Any value other than 0 reports failure code 5.
                        UIThreadUtil.execute(new Runnable() {
                            public void run() {
                                if (portOpen==STATUS_SUCCESS) {
                                    cp.connectSuccess();
                                }else {
                                    cp.connectFailed(5,"连接失败");
                                }
                            }
                        });

                    }
                    catch (Exception e1)
                    {
                        // An exception while opening is also reported as failure code 5 on the UI
                        // thread, so the listener still gets a callback.
                        e1.printStackTrace();
                        LogUtil.e("alinmiPrinter","Exception = " + e1.getMessage());
                        UIThreadUtil.execute(new Runnable() {
                            public void run() {
                                cp.connectFailed(5,"连接失败");
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            // This outer catch only covers creating and starting the thread; errors inside run are
            // handled there.
            e.printStackTrace();
        }
    }

    @Override
    void disconPrinter() {
        LogUtil.e("alinmiPrinter","disconPrinter");

        //取消连接，取消打开端口
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The method returns at once. The worker waits two seconds, then closes the
                    // port on the UI thread and prints any close error's stack trace.
                    Thread.sleep(2000);
                    UIThreadUtil.execute(new Runnable() {
                        public void run() {
                            try {
                                HPRTPrinterHelper.PortClose();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    LogUtil.e("alinmiPrinter","disconnectCurrentPort  Exception222 e = " + e.getMessage());
                }
            }
        }).start();

    }


    @Override
    public void printSampleData(ConnectPrinterListener listener) {
        try {
            // Character set 0 and GB2312 encoding are set before any text is sent, so the Chinese
            // strings are encoded for the printer.
            HPRTPrinterHelper.SetCharacterSet((byte) 0);
            HPRTPrinterHelper.LanguageEncode = "gb2312";
            HPRTPrinterHelper.SelectCharacterFont((byte) 1);
            HPRTPrinterHelper.PrintText(1, true, false, false, 2, "\n霍e通打印测试页\n");

            String content = "亲爱的用户:\n    恭喜！打印机已经与霍e通连接成功。您接下来可以通过霍e通来打印相关的数据了。\r\n";
            // Only this body line's return is kept. The results of the title and the feed are
            // ignored.
            int status = HPRTPrinterHelper.PrintText(0, false, false, false, 2, content);

            // 打印空字符，为了切纸
            HPRTPrinterHelper.PrintText("\n\n\n\n\n\n");
            LogUtil.e("alinmiPrinter", "print status code  : " + status);
            if (listener != null) {
                // A positive PrintText return counts as success here, unlike PortOpen where 0
                // means success. For example, a return of 0 or -1 reports failure code 9.
                if (status > 0) {
                    listener.connectSuccess();
                }
                else {
                    listener.connectFailed(9, "打印失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.connectFailed(9, "打印失败");
            }
        }

    }

    @Override
    void printdata(ConnectPrinterListener listener) {
        try {

            LogUtil.e("alinmiPrinter","printdata start");
            HPRTPrinterHelper.SetCharacterSet((byte) 0);
            HPRTPrinterHelper.LanguageEncode = "gb2312";
            int status;

            // In the new template, the items from generateData are printed mLinkNum times, each
            // copy followed by a feed. For example, mLinkNum 2 with 3 items makes 6 addData calls
            // and two feeds, and mLinkNum 0 prints only the final feed.
            if (bIsNewPrintTemplate) {
                List<PrinterDetailItemBean> rawData = generateData();
                for(int i=0;i<mLinkNum;i++){
                    int ppSize = rawData.size();
                    for (int j = 0; j < ppSize; j++) {
                        addData(rawData.get(j));
                    }
                    HPRTPrinterHelper.PrintText("\n\n\n\n\n");
                }
            }
            else {
                // In the old template, the header block is printed bold in one call. The body is
                // split on newlines, with trailing empty lines dropped by split, and each line is
                // sent in its own PrintText call.
                status = HPRTPrinterHelper.PrintText(0, true, false, false, 2, "\n" + generateOrderData1() + "\r\n");
                String[] str = generateOrderData2().split("\n");
                for (String item : str) {
                    status = HPRTPrinterHelper.PrintText(0, false, false, false, 2, item);
                }

            }
            // 打印空字符，为了切纸
            status = HPRTPrinterHelper.PrintText("\n\n\n\n\n\n");
            // Whichever branch ran, status now holds the final feed's return, and that value alone
            // picks the callback.
            LogUtil.e("alinmiPrinter", "printdata end status code  : " + status);
            if (listener != null) {
                if (status > 0) {
                    listener.connectSuccess();
                }
                else {
                    listener.connectFailed(9, "打印失败");
                }
            }
        } catch (Exception e) {
            // Any exception, including one thrown from addData, reports failure code 9.
            e.printStackTrace();
            if (listener != null) {
                listener.connectFailed(9, "打印失败");
            }
        }
    }


    protected void addData(PrinterDetailItemBean item) throws Exception {
        // For a picture item, the image at getPicPath is loaded, turned grey and printed, followed
        // by its caption if it has one. If loading returns null, the item prints nothing.
        if (item.isPicture()) {
            Bitmap original = getimage(item.getPicPath());
            if(original != null) {
                Bitmap originalBitmap = convertGreyImg(original);
                if (originalBitmap != null) {
                    HPRTPrinterHelper.SetJustification(1);
                    HPRTPrinterHelper.PrintBitmap(originalBitmap, (byte) 0, (byte) 0, 203);
                    if (!TextUtils.isEmpty(item.getContent())) {
                        String content = item.getContent();
                        // Only one trailing newline is removed, because lastIndexOf finds the
                        // final character; "a\n\n" becomes "a\n".
                        if (content.endsWith("\n")) {
                            content = content.substring(0, content.lastIndexOf("\n"));
                        }
                        HPRTPrinterHelper.PrintText(0,item.isBold(),false,false,2,content);
                    }
                }
                // Both bitmaps are recycled once printed, so neither can be reused. The original
                // is recycled even when the grey conversion returned null.
                original.recycle();
                if (originalBitmap != null) {
                    originalBitmap.recycle();
                }
            }
        }
        else {
            // A text item uses its own gravity and bold flag. A null content throws here, and
            // printdata reports that as failure code 9.
            String content = item.getContent();
                if(content.endsWith("\n")) {
                content = content.substring(0, content.lastIndexOf("\n"));
            }
            HPRTPrinterHelper.PrintText(item.getGravity(),item.isBold(),false,false,2,content);
        }
    }


    @Override
    void finalizePrinter() {
    }

    @Override
    boolean isConnected() {
        // Reads the open state held by HPRTPrinterHelper, which every instance shares.
        return HPRTPrinterHelper.IsOpened();
    }



    @Override
    public String generateDeliveryOrderData1() {
        StringBuilder firstBitmapBuilder = new StringBuilder();
        // A contact id of 0 means there is no named customer, so the placeholder "亲爱的客户" (dear
        // customer) replaces getContactName. The shop name and the title then follow, each centred
        // on its own line.
        firstBitmapBuilder.append(concat("顾客", (0 == mOrderDetailBean.getContactId() ? "亲爱的客户" : mOrderDetailBean.getContactName())));
        firstBitmapBuilder.append(generateOneLineCenterString(mOrderDetailBean.getShopName()));
        String title = "销售单";
        firstBitmapBuilder.append(generateOneLineCenterString(title));
        return firstBitmapBuilder.toString();
    }


    /**
     * Builds the same header as generateDeliveryOrderData1, including the 销售单 title.
     */
    @Override
    public String generateSaleOrderData1() {
        StringBuilder firstBitmapBuilder = new StringBuilder();
        firstBitmapBuilder.append(concat("顾客", (0 == mOrderDetailBean.getContactId() ? "亲爱的客户" : mOrderDetailBean.getContactName())));
        firstBitmapBuilder.append(generateOneLineCenterString(mOrderDetailBean.getShopName()));
        String title = "销售单";
        firstBitmapBuilder.append(generateOneLineCenterString(title));

        return firstBitmapBuilder.toString();
    }



    @Override
    protected String getDivider() {
        return DIVIDER;
    }

    @Override
    protected int getOneLineTotalLength() {
        // The width, in characters, that this class reports for one printed line.
        return 48;
    }
}
