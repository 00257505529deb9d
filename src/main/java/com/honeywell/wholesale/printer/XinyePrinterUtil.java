/*
 * Drives a Bluetooth POS printer through the IMyBinder obtained by binding PosprinterService:
 * initService starts the binding, and conn stores the binder once the service connects.
 * connectPrinter opens the port and marks isConnected. printdata and printSampleData then hand the
 * binder a ProcessData that builds the job as a list of command byte arrays. disconPrinter waits
 * SLEEP_TIME, which printdata raises for jobs with pictures, before closing the port and clearing
 * isConnected. Calls are expected in the order bind, connect, print, disconnect, and every outcome
 * is reported through ConnectPrinterListener callbacks with code 10 or 1911 on failure.
 */
package com.honeywell.wholesale.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.wholesale.entity_bean.PrinterDetailItemBean;
import com.honeywell.wholesale.ui.util.BusinessConstants;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XinyePrinterUtil extends CommonPrinterUtil {
    /**
     * Extra milliseconds of disconnect delay that generateDelayTime adds for each picture item.
     */
    public static final int PRINT_PICTURE_TIME = 7500;
    private static volatile XinyePrinterUtil mInstance;
    /**
     * Null until conn.onServiceConnected assigns it; printdata, connectPrinter and disconPrinter
     * each check for null before using it.
     */
    public IMyBinder binder;

    /**
     * Static, so it is shared by every instance: the wait disconPrinter applies before closing the
     * port. printdata raises it for template jobs, and a completed disconnect wait puts it back to
     * 2000.
     */
    public static int SLEEP_TIME = 2000;
    /**
     * Set only after the connect command write succeeds; while it is true connectPrinter refuses
     * new connections, and disconPrinter's thread clears it.
     */
    boolean isConnected = false;
    private static final String DIVIDER = "************************************************\n";

    public static final int SLEEP_TIME_2000 = 2000;

    /**
     * Returns a constant false; the state that connectPrinter actually checks is the isConnected
     * field.
     */
    @Override
    boolean isConnected() {
        return false;
    }


    XinyePrinterUtil(Context context) {
        super(context);
    }

    @Override
    protected String getDivider() {
        return DIVIDER;
    }

    @Override
    protected int getOneLineTotalLength() {
        return 48;
    }

    @Override
    int getModelType() {
        return BusinessConstants.PRINT_TYPE_XINYE;
    }


    /**
     * Binding completes asynchronously, so binder stays null until onServiceConnected runs, and a
     * connectPrinter call made before that fails with code 10.
     */
    public void initService(Context context) {
        Intent intent = new Intent(context, PosprinterService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * The link check and the delayed disconnect run at the same time. A checkLinkedState failure
     * only has an effect while the thread is still alive, so a failure reported after the wait has
     * ended changes nothing.
     */
    @Override
    void disconPrinter() {
        LogUtil.e("alinmiPrinter12321", "disconPrinter checkLinkedState ");
        // disconnect the port once the print delay has passed; interrupted if the link check fails
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait gives the queued job time to print before the port is closed. An
                    // interrupt during the sleep jumps to the catch, which skips the disconnect,
                    // clears isConnected and leaves SLEEP_TIME as it was.
                    Thread.sleep(SLEEP_TIME);
                    if (binder != null) {
                        LogUtil.e("alinmiPrinter", "new Thread run 121");
                        binder.disconnectCurrentPort(new UiExecute() {
                            @Override
                            public void onsucess() {
                                LogUtil.e("alinmiPrinter", "disconnectCurrentPort  解绑成功");
                            }

                            @Override
                            public void onfailed() {
                                LogUtil.e("alinmiPrinter", " disconnectCurrentPort解绑失败");
                            }
                        });
                        LogUtil.e("alinmiPrinter", "new Thread run 12122");
                    }
                    // Cleared without waiting for either disconnectCurrentPort callback, so a new
                    // connectPrinter call can be accepted while the close is still pending.
                    isConnected = false;
                    // Puts the delay back to the base value, because the non-template print path
                    // never sets SLEEP_TIME and would otherwise reuse the last picture job's
                    // delay.
                    SLEEP_TIME = 2000;
                } catch (Exception e) {
                    LogUtil.e("alinmiPrinter", "disconnectCurrentPort  Exception222 e = " + e.getMessage());
                    isConnected = false;
                }
            }
        });
        thread.start();
        if (binder != null) {
            binder.checkLinkedState(new UiExecute() {
                @Override
                public void onsucess() {
                    LogUtil.e("alinmiPrinter", "checkLinkedState onsucess ");
                }

                @Override
                public void onfailed() {
                    LogUtil.e("alinmiPrinter", "checkLinkedState onfailed ");
                    // thread.interrupt() only has an effect if the thread has not yet reached the
                    // disconnect call.
                    if (thread != null && thread.isAlive()) {
                        thread.interrupt();
                        LogUtil.e("alinmiPrinter", " thread.interrupt()");
                    }
                }
            });
        } else {
            // With no binder there is nothing to close. The thread is started just above, and if
            // it has not yet entered sleep, the pending interrupt still makes sleep throw at once,
            // so isConnected is cleared without the full wait.
            LogUtil.e("alinmiPrinter", "checkLinkedState binder = " + binder);
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
                LogUtil.e("alinmiPrinter", " thread.interrupt()");
            }
        }
    }

    /**
     * binder.writeDataByYouself is given two objects: the byte list comes from
     * processDataBeforeSend below, and the UiExecute maps success to connectSuccess and failure to
     * connectFailed(10). If no binder is present, the call fails straight away with the same code.
     */
    @Override
    void printdata(ConnectPrinterListener listener) {
        // binder write data to printer
        if (binder != null) {
            binder.writeDataByYouself(new UiExecute() {
                @Override
                public void onsucess() {
                    LogUtil.e("alinmiPrinter321", "Xinye Printer onsucess");
                    listener.connectSuccess();
                }

                @Override
                public void onfailed() {
                    LogUtil.e("alinmiPrinter321", "Xinye Printer onfailed");
                    //打印失败，交给调用者处理
                    listener.connectFailed(10, "打印失败");
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    List<byte[]> list = new ArrayList<byte[]>();
                    // initialize
                    list.add(DataForSendToPrinterPos80.initializePrinter());
                    // Template jobs generate the detail items once and print them mLinkNum times,
                    // each copy ending in a cut. With mLinkNum of 0 nothing but the initialize
                    // command is sent, and SLEEP_TIME works out to 2000 + (d − 2000) × 0 = 2000.
                    if (bIsNewPrintTemplate) {
                        List<PrinterDetailItemBean> details = generateData();
                        for (int i = 0; i < mLinkNum; i++) {
                            int size = details.size();
                            for (int index = 0; index < size; index++) {
                                addData(list, details.get(index));
                            }
                            // 走纸换行（例：想空4行，就__4）,切纸命令。
                            list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
                        }
                        // Side effect read later by disconPrinter. Two picture items in one copy,
                        // for example, give 2000 + 2 × 7500 = 17000 ms; each copy adds its pictures.
                        SLEEP_TIME = SLEEP_TIME_2000 + (generateDelayTime(details) - SLEEP_TIME_2000) * mLinkNum;
                    } else {
                        // The older layout prints a single copy: a centered bold header from
                        // generateOrderData1, then a left-aligned regular body from
                        // generateOrderData2. It leaves SLEEP_TIME unchanged, so disconPrinter
                        // uses whatever value it currently holds.
                        list.add(DataForSendToPrinterPos80.selectAlignment(1));
                        list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
                        list.add(DataForSendToPrinterPos80.selectFont(0));
                        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                        list.add(StringUtil.strTobytes(generateOrderData1()));
                        list.add(DataForSendToPrinterPos80.printAndFeedForward(3));

                        list.add(DataForSendToPrinterPos80.selectAlignment(0));
                        list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
                        list.add(DataForSendToPrinterPos80.selectFont(0));
                        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                        list.add(StringUtil.strTobytes(generateOrderData2()));
                        list.add(DataForSendToPrinterPos80.printAndFeedForward(2));
                        // 走纸换行（例：想空4行，就__4）,切纸命令。
                        list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
                    }

                    LogUtil.e("alinmiPrinter321", "Xinye Printer ProcessData finish");
                    return list;
                }
            });
        } else {
            //交给调用者处理
            listener.connectFailed(10, "打印失败");
        }
    }

    /**
     * Appends a centered 60-digit numeric row, with the given bold setting, followed by a newline.
     */
    private void addData(List<byte[]> list, boolean bold) {
        list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
        list.add(DataForSendToPrinterPos80.selectFont(0));
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(bold ? 1 : 0));

        list.add(DataForSendToPrinterPos80.selectAlignment(1));
        list.add(StringUtil.strTobytes("123456789012345678901234567890123456789012345678901234567890" + "\n"));
    }

    /**
     * Same formatting as above, but no newline is appended, so content must carry its own line
     * breaks.
     */
    private void addData(List<byte[]> list, boolean bold, String content) {
        list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
        list.add(DataForSendToPrinterPos80.selectFont(0));
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(bold ? 1 : 0));

        list.add(DataForSendToPrinterPos80.selectAlignment(1));
        list.add(StringUtil.strTobytes(content));
    }


    /**
     * Rasterizes the bitmap as given, with no greyscale conversion, and does not re-initialize the
     * printer after the picture, unlike addData for picture items.
     */
    private void printPic(List<byte[]> list, Bitmap bitmap) {
        // initialize
        list.add(DataForSendToPrinterPos80.initializePrinter());
        //print the picture
        list.add(DataForSendToPrinterPos80.printRasterBmp(
                0, bitmap, BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Center, 576));
    }


    /**
     * A picture item is loaded from its path, converted by convertGreyImg, and wrapped in
     * initializePrinter commands so that later text starts from default formatting. Its caption is
     * always centered. If loading or conversion fails, no bytes are added, but generateDelayTime
     * still counts the item when its path is non-empty.
     */
    protected void addData(List<byte[]> list, PrinterDetailItemBean bean) {
        if (bean.isPicture()) {
            Bitmap bitmap = getimage(bean.getPicPath());
            if (bitmap != null) {
                Bitmap convertBitmap = convertGreyImg(bitmap);
                if (convertBitmap != null) {
                    // initialize
                    list.add(DataForSendToPrinterPos80.initializePrinter());
                    //print the picture
                    list.add(DataForSendToPrinterPos80.printRasterBmp(
                            0, convertBitmap, BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Center, 576));
                    // 打印图片后重新初始化打印机
                    list.add(DataForSendToPrinterPos80.initializePrinter());
                    if (!TextUtils.isEmpty(bean.getContent())) {
                        list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
                        list.add(DataForSendToPrinterPos80.selectFont(0));
                        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(bean.isBold() ? 1 : 0));
                        list.add(DataForSendToPrinterPos80.selectAlignment(1));
                        list.add(StringUtil.strTobytes(bean.getContent()));
                    }
                }
                // Both bitmaps are recycled only after printRasterBmp has returned its byte array.
                // The loaded bitmap is recycled even when conversion returned null.
                bitmap.recycle();
                if (convertBitmap != null) {
                    convertBitmap.recycle();
                }
            }
        } else {
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
            list.add(DataForSendToPrinterPos80.selectFont(0));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(bean.isBold() ? 1 : 0));
            // Gravity 0, 1 and 2 pass through unchanged as alignment values; any other gravity,
            // for example 5, falls back to 0.
            int alignValue = 0;
            if (bean.getGravity() == 0) {
                alignValue = 0;
            } else if (bean.getGravity() == 1) {
                alignValue = 1;
            } else if (bean.getGravity() == 2) {
                alignValue = 2;
            }
            list.add(DataForSendToPrinterPos80.selectAlignment(alignValue));
            list.add(StringUtil.strTobytes(bean.getContent()));
        }
    }


    @Override
    void printSampleData(final ConnectPrinterListener listener) {
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                listener.connectSuccess();
                LogUtil.e("alinmiPrinter222", "onsucess 111222");
                binder.acceptdatafromprinter(new UiExecute() {
                    @Override
                    public void onsucess() {
                        LogUtil.e("alinmiPrinter222", "onsucess 3");
                    }

                    @Override
                    public void onfailed() {
                        LogUtil.e("alinmiPrinter222", "onfailed 3");
                    }
                });
            }

            @Override
            public void onfailed() {
                //打印失败，交给调用者处理
                listener.connectFailed(10, "打印失败");
            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                List<byte[]> list = new ArrayList<byte[]>();
                // initialize
                list.add(DataForSendToPrinterPos80.initializePrinter());
                list.add(DataForSendToPrinterPos80.selectAlignment(1));
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
                list.add(DataForSendToPrinterPos80.selectFont(0));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                list.add(StringUtil.strTobytes("示例宝打印测试页"));
                list.add(DataForSendToPrinterPos80.printAndFeedForward(3));

                list.add(DataForSendToPrinterPos80.selectAlignment(0));
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
                list.add(DataForSendToPrinterPos80.selectFont(0));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                list.add(DataForSendToPrinterPos80.setCharRightSpace(15)); // 设置右空格
                list.add(DataForSendToPrinterPos80.selectOrCancelUnderlineModel(0));
                list.add(StringUtil.strTobytes("亲爱的用户：\n  " +
                        "恭喜！打印机已经与示例宝连接成功。您接下来可以" +
                        "通过示例宝来打印相应的数据了。\n\n"));
                list.add(DataForSendToPrinterPos80.printAndFeedForward(2));
                // 走纸换行（例：想空4行，就__4）,切纸命令。
                list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
                return list;
            }
        });
    }

    /**
     * Nothing is released here; the port is closed by disconPrinter and the service binding by
     * unbindService.
     */
    @Override
    void finalizePrinter() {

    }

    /**
     * Refuses with code 1911 while isConnected is still set from an earlier job. Otherwise it
     * opens the Bluetooth port at the given address and writes one command. Success is reported
     * only when both steps succeed; a failure at either step, or a missing binder, gives code 10.
     */
    @Override
    protected void connectPrinter(String address, final ConnectPrinterListener listener) {
        LogUtil.e("alinmiPrinter", "connectPrinter binder = " + binder);
        if (isConnected) {
            listener.connectFailed(1911, "打印机正在工作，请稍后再试");
            return;
        }
        if (binder != null) {
            binder.connectBtPort(address, new UiExecute() {
                @Override
                public void onsucess() {
                    // isConnected is set only in this write's success callback, so a failed write
                    // leaves it false and a later connectPrinter call is not refused with 1911.
                    binder.write(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1f),
                            new UiExecute() {
                                @Override
                                public void onsucess() {
                                    isConnected = true;
                                    listener.connectSuccess();
                                }

                                @Override
                                public void onfailed() {
                                    //连接失败，交给调用者处理
                                    listener.connectFailed(10, "连接失败");
                                }
                            });
                }

                @Override
                public void onfailed() {
                    //连接失败，交给调用者处理
                    listener.connectFailed(10, "连接失败");
                }
            });
        } else {
            //连接失败，交给调用者处理
            listener.connectFailed(10, "连接失败");
        }
    }

    /**
     * Starts at 2000 and adds 7500 for each non-null picture item with a non-empty path, whether
     * or not its image later loads. For example, two such pictures plus one text item give 2000 +
     * 15000 = 17000; a null or empty list gives 2000.
     */
    protected int generateDelayTime(List<PrinterDetailItemBean> details) {
        int result = SLEEP_TIME_2000;
        if (details != null && details.size() > 0) {
            int size = details.size();
            for (int i = 0; i < size; i++) {
                if (details.get(i) != null) {
                    if (details.get(i).isPicture() && !TextUtils.isEmpty(details.get(i).getPicPath())) {
                        result += PRINT_PICTURE_TIME;
                    }
                }
            }
        }
        LogUtil.e("alinmiPrinter", "generateDelayTime result = " + result);
        return result;
    }

    /**
     * onServiceDisconnected only logs, so binder keeps its previous reference after the service
     * goes away.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            binder = (IMyBinder) iBinder;
            LogUtil.e("alinmiPrinter", "connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtil.e("alinmiPrinter", "disconnected");
        }
    };


    /**
     * Exceptions are only logged; on Android, unbinding a connection that was never bound throws
     * IllegalArgumentException. The binder field is not cleared here.
     */
    public void unbindService(Context context) {
        try {
            context.unbindService(conn);
        } catch (Exception e) {
            LogUtil.e("alinmiPrinter", "e = " + e.getMessage());
        }
    }
}
