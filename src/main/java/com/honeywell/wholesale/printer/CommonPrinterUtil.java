/*
 * Connects to a Bluetooth receipt printer by MAC address and formats orders into fixed-width text
 * for a subclass to send. connect turns the adapter on if needed. checkPairingStatus either
 * connects at once or starts bonding and parks the caller's listener in mListener until
 * onEventMainThread sees the bond result. Each print path then stores a JSON copy of the order
 * plus its settings or template in fields, shows a dialog, calls the subclass and disconnects.
 * Text comes either from printer settings (generateOrderData1/2) or from a template as item lists
 * (generateData). Bitmap helpers threshold images and shrink them to at most 400 pixels wide.
 */
package com.honeywell.wholesale.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.honeywell.lib.dialogs.LoadingTipDialog;
import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.utils.UIThreadUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.PrinterDetailItemBean;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.entity_bean.PrinterStatusBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintPicEntity;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptAttrBean;
import com.honeywell.wholesale.event.PrinterMatchingEvent;
import com.honeywell.wholesale.model.AttrKeyValueInfo;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.util.ClsUtils;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply the device-specific transport through the abstract methods. Those methods and
 * the constructor have no access modifier, so a subclass has to live in this package to implement
 * them.
 */
public abstract class CommonPrinterUtil {

    /**
     * Read once when the class loads, so a later change of the cached money tag is not seen here.
     * Price and amount strings below are prefixed with it.
     */
    public static final String MONEY_TYPE = CommonCache.getMoneyTag();

    /**
     * Values for mStatus. This class itself assigns only STATUS_IDEL, in init and in
     * dismissLoadingTipDialog(true); the other values can be set through setStatus.
     */
    public static final int STATUS_IDEL=1;
    public static final int STATUS_CONNECTTING=2;
    public static final int STATUS_PRINTING=3;

    /**
     * Line terminator used by getAttrInfo and in DIVIDER. Other builders write the same character
     * as a literal.
     */
    public static final String LINE_FEED="\n";

    public static final String TAG = "CommonPrinterUtil";

    /**
     * Application context from the constructor. Toasts, preferences and the settings cache use it,
     * and it stays set after clear or disconnect null mContext.
     */
    protected Context mApplicationContext = null;
    /**
     * Screen context that callers must assign before printing. The loading dialog and every
     * string-resource lookup below (titles, captions, advertisement lines, company name) use it,
     * and mContext.getString throws on null. clear and disconnect reset it to null.
     */
    public Context mContext = null;
    /**
     * Default adapter, null on a device without Bluetooth. connect and isBluetoothEnabled check
     * for that. clear sets it to null, so a pending enable poll then reports code 11 when it
     * finishes.
     */
    protected BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Created lazily by showLoadingTipDialog and reused for every tip text. disconnect and clear
     * drop it, so the next show builds a new one with whatever mContext holds then.
     */
    protected LoadingTipDialog mLoadingTipDialog;
    public int mStatus = STATUS_IDEL;
    /**
     * Set only by the template print overload; otherwise it keeps its default of 1.
     */
    protected int mLinkNum = 1; // 打印张数
    /**
     * Picks the delivery or sale layout in generateOrderData1/2 and the settings profile to load.
     * Only the settings-based print overload sets it.
     */
    protected boolean bIsDeliveryOrder = false;
    /**
     * JSON copy of the order that the text generators read. It is assigned only after a successful
     * connect, and generateContent returns an empty item while it is still null.
     */
    protected OrderDetailBean mOrderDetailBean;
    /**
     * Settings profile loaded by the settings-based print overload. The settings-driven
     * generators, genetateProductTitle and containAttr dereference it without a null check.
     */
    protected PrinterSettingModelInfo mPrinterSettingModelInfo;
    protected boolean bIsNewPrintTemplate = true;
    /**
     * Template read by generateData. It is set by the template print overload and left unchanged
     * by the other overload.
     */
    protected PrintTemplateDetailBean mPrintTemplateDetailBean;
    /**
     * Scratch builder shared by genetate1Line, genetateAmountString and genetatePageString. Each
     * clears it and returns a String snapshot, so results stay valid, but these calls must not run
     * concurrently on one instance.
     */
    protected StringBuilder mStringBuilder=new StringBuilder();
    /**
     * Separator returned by getDivider. It already ends with a line feed, so callers that append
     * another one get a blank line after it.
     */
    private static final String DIVIDER="**********************************************" + LINE_FEED;

    /**
     * Registers this instance with EventBus so that bond results reach onEventMainThread. clear is
     * the matching unregister; without it the instance stays subscribed.
     */
    CommonPrinterUtil(Context context){
        mApplicationContext = context.getApplicationContext();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        EventBus.getDefault().register(this);
    }

    /**
     * Resets the state to idle without touching the connection, the dialog or the stored order.
     */
    public void init(){
        mStatus = STATUS_IDEL;
    }

    /**
     * Shows a toast naming the reason whenever it returns false. Unlike connect, it does not try
     * to switch the adapter on.
     */
    protected boolean isBluetoothEnabled() {
        if (mBluetoothAdapter == null) {
            showToastShort("本终端没有蓝牙模块");
            return false;
        } else if (!mBluetoothAdapter.isEnabled()) {
            showToastShort("请先打开蓝牙");
            return false;
        }
        return true;
    }

    // 连接打印机
    ConnectPrinterListener mListener;
    /**
     * Entry point shared by printSample and both print overloads. The checks run in order. A null
     * listener is only logged, and no callback fires. An empty MAC fails with code 1. A missing
     * adapter fails with code 11 plus a toast. A disabled adapter is switched on and polled on a
     * background thread, and an enabled one goes straight to checkPairingStatus. printerDeviceBean
     * must be non-null, because its MAC is read before anything else is checked.
     */
    public void connect(PrinterDeviceBean printerDeviceBean, ConnectPrinterListener listener) {
        if (listener == null) {
            LogUtil.e("alinmiPrinter", "ConnectPrinterListener is null");
            return;
        }
        if(TextUtils.isEmpty(printerDeviceBean.getBluMacAddress())){
            listener.connectFailed(1, "mac address is null");
            return;
        }
        if (mBluetoothAdapter == null) {
            listener.connectFailed(11, "本终端没有蓝牙模块");
            showToastShort("本终端没有蓝牙模块");
            return;
        } else if (!mBluetoothAdapter.isEnabled()) {
            // enable only requests the switch and the adapter turns on asynchronously, which is
            // why a polling thread follows.
            mBluetoothAdapter.enable();
            // 创建一个线程判断蓝牙是否打开了，最多等待5秒
            final ConnectPrinterListener listener2 = listener;
            // Final copies so the anonymous Runnable can capture them. The adapter is captured
            // locally, so the loop keeps polling even if clear nulls the field in the meantime.
            final PrinterDeviceBean printerDeviceBean1 = printerDeviceBean;
            final BluetoothAdapter adapter = mBluetoothAdapter;
            new Thread(new Runnable() {
                int waitTime = 0;

                @Override
                public void run() {
                    // Polls every 100 ms. If the adapter never comes on, waitTime reaches 5100
                    // after 51 sleeps and the loop exits. If it comes on during the third sleep,
                    // waitTime is 300. An interrupted sleep is only logged and still counts as 100
                    // ms.
                    while (!adapter.isEnabled() && waitTime <= 5000) {
                        try {
                            waitTime += 100;
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    final int waitTimeFinal = waitTime;
                    // The outcome is handled on the UI thread because checkPairingStatus may show
                    // the dialog and start connecting.
                    UIThreadUtil.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checks the field because clear may have nulled it during the
                            // poll. Then a waitTime of 5100 fails with code 12, while 300 carries
                            // on to the pairing check.
                            if (mBluetoothAdapter == null) {
                                listener2.connectFailed(11, "本终端没有蓝牙模块");
                            } else if (waitTimeFinal > 5000) {
                                listener2.connectFailed(12, "请先打开蓝牙");
                            } else {
                                checkPairingStatus(printerDeviceBean1, listener2);
                            }
                        }
                    });
                }
            }).start();
        } else {
            checkPairingStatus(printerDeviceBean, listener);
        }
    }

    /**
     * Connects without any pairing check, since its callers only reach it for a bonded device. If
     * the subclass already reports a connection, success is reported at once; otherwise a
     * connecting dialog wraps connectPrinter. Every outcome clears the field mListener. This ends
     * a pending bonding wait, so later bond events no longer reach that listener.
     */
    private void connectBluetooth(String macAddress, ConnectPrinterListener listener) {
        LogUtil.e("alinmi321", "connectBluetooth");
        if (!isConnected()) {

            //弹框提示正在连接
            showLoadingTipDialog("打印机连接中...");
            // The wrapper closes the dialog before forwarding to the caller. connectPrinter
            // therefore has to report through one of these callbacks, or the connecting dialog
            // stays up.
            connectPrinter(macAddress, new ConnectPrinterListener() {
                @Override
                public void connectFailed(int nCode, String strMsg) {
                    dismissLoadingTipDialog();
                    LogUtil.e("alinmi1234", "connectBluetooth connectFailed mLoadingTipDialog = " + mLoadingTipDialog);
                    listener.connectFailed(nCode, strMsg);
                    if (mListener != null){
                        mListener = null;
                    }
                }

                @Override
                public void connectSuccess() {
                    dismissLoadingTipDialog();
                    LogUtil.e("alinmi1234", "connectBluetooth connectSuccess mLoadingTipDialog = " + mLoadingTipDialog);
                    listener.connectSuccess();
                    if (mListener != null){
                        mListener = null;
                    }
                }
            });
        } else {
            listener.connectSuccess();
            if (mListener != null){
                mListener = null;
            }
            LogUtil.e("alinmi1234", "connectBluetooth connectSuccess1233 mLoadingTipDialog = " + mLoadingTipDialog);
        }
    }

    /**
     * Saves the device as JSON under the printer_pin preference key, then looks for a bonded
     * device with the same MAC. If one is found, it connects at once. If not, the listener
     * parameter, which shadows the field of the same name, is stored in this.mListener. Bonding is
     * then started through ClsUtils.createBond and a pairing dialog is shown, and the outcome
     * arrives later through onEventMainThread. A disabled adapter fails with code 12.
     */
    private void checkPairingStatus(final PrinterDeviceBean printerDeviceBean, final ConnectPrinterListener mListener) {
        LogUtil.e("alinmiPrinter", "checkPairingStatus ， printerDeviceBean = " + JsonUtil.toJson(printerDeviceBean));
        PreferenceUtil.commitString(mApplicationContext, "printer_pin", JsonUtil.toJson(printerDeviceBean));
        if (mBluetoothAdapter.isEnabled()) {
            Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
            BluetoothDevice bondedDevice = null;
            // The MAC match uses case-sensitive String.equals, so the stored address has to use
            // the same letter case that the system reports.
            for (BluetoothDevice device : bondedDevices){
                if (device.getAddress().equals(printerDeviceBean.getBluMacAddress())){
                    bondedDevice = device;
                    break;
                }
            }
            LogUtil.e("alinmiPrinter", "checkPairingStatus bondedDevice = " + bondedDevice );
            if (bondedDevice != null){
                connectBluetooth(printerDeviceBean.getBluMacAddress(), mListener);
            }else{
                //进行蓝牙配对
                this.mListener = mListener;
                BluetoothDevice mDevice = mBluetoothAdapter.getRemoteDevice(printerDeviceBean.getBluMacAddress());
                // An exception while starting bonding is only logged. The dialog is still shown,
                // and progress depends on a later PrinterMatchingEvent.
                try {
                    ClsUtils.createBond(mDevice.getClass(), mDevice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.e("alinmiPrinter", "showLoadingTipDialog 蓝牙匹配中 ");
                showLoadingTipDialog("蓝牙匹配中");
            }
        }else{
            mListener.connectFailed(12, "请先打开蓝牙");
        }
    }

    /**
     * Connects, then has the subclass print its sample page. On either outcome the printing dialog
     * is closed and the printer disconnected before the caller hears back, so each sample print
     * opens its own connection.
     */
    public void printSample(PrinterDeviceBean printerDeviceBean, final ConnectPrinterListener listener) {
        connect(printerDeviceBean, new ConnectPrinterListener() {
            @Override
            public void connectFailed(int nCode, String strMsg) {
                listener.connectFailed(nCode, strMsg);
            }

            @Override
            public void connectSuccess() {
                LogUtil.e("alinmi1234", "printSample connectSuccess mLoadingTipDialog = " + mLoadingTipDialog);
                // Reuses the dialog from the connecting step and only changes its text to the
                // printing message.
                showLoadingTipDialog("打印中...");
                // 连接之后开始打印
                printSampleData(new ConnectPrinterListener() {
                    @Override
                    public void connectSuccess() {
                        dismissLoadingTipDialog();
                        disconPrinter();
                        listener.connectSuccess();
                    }

                    @Override
                    public void connectFailed(int nCode, String strMsg) {
                        dismissLoadingTipDialog();
                        disconPrinter();
                        listener.connectFailed(nCode, strMsg);
                    }

                });
            }
        });
    }

    /**
     * Prints an order with the settings-based layout. A null order fails with code 6 before any
     * connection attempt. The order copy, the delivery flag and the settings are assigned only
     * inside the success callback, so a failed connect leaves the previous print's fields in
     * place.
     */
    public void print(PrinterDeviceBean printerDeviceBean, OrderDetailBean orderDetailBean, boolean isDeliveryOrder, final ConnectPrinterListener listener) {
        if (orderDetailBean == null) {
            listener.connectFailed(6, "打印数据为空");
            return;
        }
        LogUtil.e("alinmi321", "print");
        connect(printerDeviceBean, new ConnectPrinterListener() {
            @Override
            public void connectFailed(int nCode, String strMsg) {
                listener.connectFailed(nCode, strMsg);
                LogUtil.e("alinmi321", "connect connectFailed");
            }

            @Override
            public void connectSuccess() {
                LogUtil.e("alinmi321", "connect connectSuccess");
                //深拷贝一份用于打印
                mOrderDetailBean = JsonUtil.fromJson(JsonUtil.toJson(orderDetailBean), OrderDetailBean.class);
                bIsDeliveryOrder = isDeliveryOrder;
                // Delivery and sale receipts read different settings profiles from the cache,
                // chosen by the flag just stored.
                mPrinterSettingModelInfo = CommonCache.getInstance(mApplicationContext).getPrinterSettingModelInfo(bIsDeliveryOrder ? 18 : 0, 2);
                showLoadingTipDialog("打印中...");
                // 连接之后开始打印
                printdata(new ConnectPrinterListener() {
                    @Override
                    public void connectSuccess() {
                        dismissLoadingTipDialog();
                        disconPrinter();
                        listener.connectSuccess();
                    }

                    @Override
                    public void connectFailed(int nCode, String strMsg) {
                        dismissLoadingTipDialog();
                        disconPrinter();
                        listener.connectFailed(nCode, strMsg);
                    }
                });
            }
        });
    }


    /**
     * Template-based overload. It stores the order copy, the template and the copy count, but
     * leaves bIsDeliveryOrder and mPrinterSettingModelInfo as earlier calls set them. As in the
     * other overload, a null order fails with code 6, and nothing is stored unless connect
     * succeeds.
     */
    public void print(PrinterDeviceBean printerDeviceBean, OrderDetailBean orderDetailBean, PrintTemplateDetailBean pt, int nLinkNum, final ConnectPrinterListener listener) {
        if (orderDetailBean == null) {
            listener.connectFailed(6, "打印数据为空");
            return;
        }
        LogUtil.e("alinmi321", "print");
        connect(printerDeviceBean, new ConnectPrinterListener() {
            @Override
            public void connectFailed(int nCode, String strMsg) {
                listener.connectFailed(nCode, strMsg);
                LogUtil.e("alinmi321", "connect connectFailed");
            }

            @Override
            public void connectSuccess() {
                LogUtil.e("alinmi321", "connect connectSuccess");
                //深拷贝一份用于打印
                mOrderDetailBean = JsonUtil.fromJson(JsonUtil.toJson(orderDetailBean), OrderDetailBean.class);
                mPrintTemplateDetailBean = pt;
                // nLinkNum is stored as given, so zero or negative counts reach the subclass
                // unchanged.
                mLinkNum = nLinkNum;
                showLoadingTipDialog("打印中...");
                // 连接之后开始打印
                printdata(new ConnectPrinterListener() {
                    @Override
                    public void connectSuccess() {
                        dismissLoadingTipDialog();
                        disconPrinter();
                        listener.connectSuccess();
                    }

                    @Override
                    public void connectFailed(int nCode, String strMsg) {
                        dismissLoadingTipDialog();
                        disconPrinter();
                        listener.connectFailed(nCode, strMsg);
                    }
                });
            }
        });
    }


    /**
     * Checked by connectBluetooth. True skips connectPrinter and the connecting dialog and reports
     * success directly.
     */
    abstract boolean isConnected() ;
    /**
     * Called after every print outcome and by clear and disconnect, so it has to cope with being
     * called when no connection is open.
     */
    abstract void disconPrinter();
    /**
     * Called only from clear, after disconPrinter, as the final release of the subclass printer.
     */
    abstract void finalizePrinter();
    /**
     * Must report through a listener callback, because connectBluetooth closes its connecting
     * dialog and clears mListener only from those callbacks.
     */
    abstract void connectPrinter(String macAddress, ConnectPrinterListener listener) ;
    /**
     * Runs after a successful connect while the printing dialog is shown. Its listener result
     * closes the dialog and triggers disconPrinter.
     */
    abstract void printSampleData(ConnectPrinterListener listener);
    /**
     * Like printSampleData, but it runs after the order copy and the settings or template fields
     * are stored, so it can build its content from generateOrderData1/2 or generateData.
     */
    abstract void printdata(ConnectPrinterListener listener);
    /**
     * Compared with PrinterStatusBean.getModel in onEventMainThread, so an instance reacts only to
     * bond events tagged with its own model.
     */
    abstract int getModelType();

    /**
     * Used by dismissLoadingTipDialog(true) to return to idle. mStatus is also public and can be
     * written directly.
     */
    protected void setStatus(int status){
        this.mStatus = status;
    }

    /**
     * Full teardown. It resets the status, closes the dialog, disconnects, releases the subclass
     * printer, drops the adapter, dialog and screen context, and unregisters from EventBus. The
     * instance is not meant for further use: connect would fail with code 11 now that the adapter
     * is gone, and no bond events arrive.
     */
    public void clear() {
        LogUtil.e("alinmiPrinter", "------------ clear --------- ");
        dismissLoadingTipDialog(true);
        disconPrinter();
        finalizePrinter();
        mBluetoothAdapter = null;
        mLoadingTipDialog = null;
        mContext = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lighter than clear. It keeps the adapter and the EventBus registration, so the instance can
     * connect again once mContext is assigned anew. The dialog is dismissed before it is dropped,
     * so it does not stay on screen.
     */
    public void disconnect(){
        LogUtil.e("alinmiPrinter", " ------ disconnect  ---------- ");
        disconPrinter();
        dismissLoadingTipDialog(true);
        mLoadingTipDialog = null;
        mContext = null;
    }
    /**
     * Creates the dialog on first use with mContext, then reuses it and only swaps its tip text.
     * The same window therefore shows the connecting, pairing and printing messages in turn.
     */
    public void showLoadingTipDialog(String strMsg) {
        LogUtil.e("alinmiPrinter12341", "showLoadingTipDialog tip = " + strMsg);
        if (mLoadingTipDialog == null) {
            initLoadingTipDialog(strMsg);
        }
        mLoadingTipDialog.setTip(strMsg);
        mLoadingTipDialog.show();
    }


    /**
     * Touches outside the dialog do not close it, so it stays up until one of the callbacks
     * dismisses it.
     */
    protected void initLoadingTipDialog(String strMsg) {
        mLoadingTipDialog = new LoadingTipDialog(mContext, strMsg);
        mLoadingTipDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Closes the dialog but leaves mStatus as it is.
     */
    public void dismissLoadingTipDialog() {
        dismissLoadingTipDialog(false);
    }

    /**
     * When isClear is true, mStatus is also reset to idle. The dialog is left alone if it is null
     * or already hidden.
     */
    public void dismissLoadingTipDialog(boolean isClear) {
        LogUtil.e("alinmiPrinter12341", "dismissLoadingTipDialog  mLoadingTipDialog = " + mLoadingTipDialog);
        if (isClear) {
            setStatus(STATUS_IDEL);
        }
        if (mLoadingTipDialog != null && mLoadingTipDialog.isShowing()) {
            mLoadingTipDialog.dismiss();
        }

    }

    //判断字符串是否为空
    protected String checkNull(String str) {
        // Treats null, empty and the literal text null in any letter case as missing and returns
        // an empty string. For example, "NULL" becomes "", while "Nullah" is kept.
        if (TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str)) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * Any exception from Toast, such as a call from a thread without a Looper, is swallowed, so
     * the message may simply not appear. The log line is written either way.
     */
    protected void showToastShort(String msg) {
        try {
            Toast.makeText(mApplicationContext, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
        LogUtil.e("alinmi", "------- showToastShort -------");
    }

    //多属性拼接
    protected String getAttrInfo(SkuBean skuBean) {
        // Joins each attribute that containAttr allows as key:value followed by three spaces, and
        // adds a line feed only if something was written. With Color/Red and Size/L both allowed,
        // it returns "Color:Red   Size:L   " plus a line feed. With none allowed, it returns an
        // empty string, so no blank line is printed.
        StringBuilder stringBuilder = new StringBuilder();
        List<AttrKeyValueInfo> attrKeyValueInfoArrayList = skuBean.getAttrKeyValueInfos();
        if (attrKeyValueInfoArrayList != null && attrKeyValueInfoArrayList.size() > 0) {
            int size = attrKeyValueInfoArrayList.size();
            for (int i = 0; i < size; i++) {
                AttrKeyValueInfo attrKeyValueInfo = attrKeyValueInfoArrayList.get(i);
                if (containAttr(attrKeyValueInfo)) {
                    stringBuilder.append(attrKeyValueInfo.attrKeyName).append(":").append(attrKeyValueInfo.attrValueName).append("   ");
                }
            }
        }
        if(!TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder .append(LINE_FEED);
        }
         return stringBuilder.toString();
    }
    //判断是否包含这个attr
    protected boolean containAttr(AttrKeyValueInfo attrKeyValueInfo) {
        // Needs mPrinterSettingModelInfo, so it works only on the settings-based path. The first
        // settings entry with the same attrKeyId decides, and its attrValueName flag is returned.
        // No match, an empty list or a null attribute gives false.
        List<PrinterSettingModelInfo.SkuAttrItem> skuAttrItemArrayList = mPrinterSettingModelInfo.getAttrItems();
        if (skuAttrItemArrayList != null && skuAttrItemArrayList.size() > 0) {
            int size = skuAttrItemArrayList.size();
            for (int i = 0; i < size; i++) {
                PrinterSettingModelInfo.SkuAttrItem skuAttrItem = skuAttrItemArrayList.get(i);
                if(skuAttrItem != null && attrKeyValueInfo != null){
                    if(skuAttrItem.attrKeyId == attrKeyValueInfo.attrKeyId){
                        return skuAttrItem.attrValueName;
                    }
                }

            }
        }
        return false;
    }

    protected String conDoubleUnitDeliveryOrder(double numberLeft, String strLeft,
                                                double numberRight, String strRight) {
        // Shows the sale-unit quantity with its master-unit equivalent in brackets, right-aligned
        // after the quantity label. If doubleTrans renders 2 and 24, units box and pcs give
        // 2box(24pcs).
        String strLeftConact = DecimalFormatUtil.doubleTrans(numberLeft) + strLeft + "(" + DecimalFormatUtil.doubleTrans(numberRight) + strRight + ")";
        return concat("数量", strLeftConact);

    }

    protected String conDeliveryOrder(double numberLeft, String strLeft) {
        // Single-unit variant: the number followed by its unit name, right-aligned after the same
        // quantity label.
        String strLeftConact = DecimalFormatUtil.doubleTrans(numberLeft) + strLeft;
        return concat("数量", strLeftConact);

    }

    protected String conDoubleUnit(double numberLeft, double numberRight,
                                   String strLeft, double subnumberLeft, String strRight) {
        // numberLeft is the quantity and numberRight the unit price, but the line prints the price
        // first. With price 2.5, quantity 4, unit box and 48 pcs, the left side reads MONEY_TYPE
        // 2.5 X 4box(48pcs). The right side is MONEY_TYPE plus df2 of 10.0.
        double subtotal = numberLeft * numberRight;
        StringBuilder stringBuilderLeft  = new StringBuilder();
        stringBuilderLeft.append(MONEY_TYPE).append(DecimalFormatUtil.doubleTrans(numberRight)).append(" X ").append(DecimalFormatUtil.doubleTrans(numberLeft)).
                          append(strLeft).append("(").append(DecimalFormatUtil.doubleTrans(subnumberLeft)).append(strRight).append(")");
        String strLeftConact=stringBuilderLeft.toString();
        // The builder is cleared and reused for the right-hand subtotal once its left text has
        // been copied out.
        stringBuilderLeft.delete(0,stringBuilderLeft.length());
        String strRightConact  = stringBuilderLeft.append(MONEY_TYPE).append(DecimalFormatUtil.df2.format(subtotal)).toString();
        return concat(strLeftConact, strRightConact);
    }

    protected String con(double numberLeft, double numberRight, String strLeft) {
        // Same as conDoubleUnit without the master-unit bracket. For example, quantity 3 at price
        // 2 gives price X 3 and the unit on the left, and df2 of 6.0 on the right.
        StringBuilder stringBuilderLeft  = new StringBuilder();
        stringBuilderLeft.append(MONEY_TYPE).append(DecimalFormatUtil.doubleTrans(numberRight)).append(" X ").append(DecimalFormatUtil.doubleTrans(numberLeft)).append(strLeft);
        String strLeftConact=stringBuilderLeft.toString();
        stringBuilderLeft.delete(0,stringBuilderLeft.length());
        String strRightConact=stringBuilderLeft.append(MONEY_TYPE).append(DecimalFormatUtil.df2.format(numberLeft * numberRight)).toString();
        return concat(strLeftConact, strRightConact);
    }

    //一行能放下的字符数
    protected int getOneLineTotalLength(){
        // Width in single-width columns that concat and generateOneLineCenterString pad to. It is
        // protected, so a printer with another paper width can override it.
        return 46;
    }

    //获取中英文转换的差值
    protected float getDeltaLength(){
        // Extra width added for each character counted by StringUtil.checkChineseCount. With 1,
        // each such character takes two columns; fractional values are rounded up where the width
        // is computed.
        return 1;
    }

    protected String concat(String numberLeft,String numberRight) {
        float deltaLength = getDeltaLength();
        int numberLeftCount = StringUtil.checkChineseCount(numberLeft);
        // Width is the length plus the counted characters times deltaLength, rounded up. With
        // deltaLength 1, a two-character label for which checkChineseCount returns 2 takes 2 + 2 =
        // 4 columns.
        int leftLength = (int) Math.ceil(numberLeft.length() + numberLeftCount * deltaLength);
        int numberRightCount = StringUtil.checkChineseCount(numberRight);
        int rightLength = (int) Math.ceil(numberRight.length() + numberRightCount * deltaLength);

        int totalLength=getOneLineTotalLength();
        StringBuilder stringBuilderContact = new StringBuilder(numberLeft);
        // Spaces needed to push the right text to the last column. For example, left 4 and right 7
        // give 46 - 4 - 7 = 35 spaces. If both sides together exceed the width, nCount is
        // negative, no spaces are added and the two texts run together.
        int nCount = totalLength - leftLength - rightLength;
        for (int i = 0; i < nCount; i++) {
            stringBuilderContact.append(" ");
        }
        // The result always ends in a line feed, so callers that append another one produce a
        // blank line.
        stringBuilderContact.append(numberRight).append("\n");
        return stringBuilderContact.toString();
    }

    protected String generateOneLineCenterString(String content) {
        float deltaLength = getDeltaLength();
        int nNumberCount = StringUtil.checkChineseCount(content);
        int nTotalLength = (int) Math.ceil(content.length() + nNumberCount * deltaLength);

        int totalLength=getOneLineTotalLength();
        // Left padding is half of the free columns, rounded down by integer division. A string 10
        // columns wide on a 46-column line gets 18 spaces; content wider than the line gets none.
        int nStartIndex = (totalLength - nTotalLength)/2;
        StringBuilder stringBuilderContact = new StringBuilder();
        for (int i = 0; i < nStartIndex; i++) {
            stringBuilderContact.append(" ");
        }
        stringBuilderContact.append(content).append("\n");

        return stringBuilderContact.toString();
    }
    //生产一行
    protected String genetate1Line(String key, String value){
        // Builds key:value plus a line feed in the shared builder. For example, key A and value 1
        // give "A:1" and a newline. The returned String is a copy, so the next call that clears
        // the builder does not change it.
        mStringBuilder.delete(0, mStringBuilder.length());
        mStringBuilder.append(key).append(":").append(value).append("\n");
        return mStringBuilder.toString();
    }

    //产生 货品/条码/编码
    protected String genetateProductTitle(){
        StringBuilder stringBuilder  = new StringBuilder();
        // Header for the goods list. The name title is always present; the code and number titles
        // each follow after a slash when the settings enable them.
        String strName=mContext.getString(R.string.ws_printer_product_name_title);
        String strCode=mContext.getString(R.string.ws_printer_product_code_title);
        String strNumber=mContext.getString(R.string.ws_printer_product_number_title);
        stringBuilder.append(strName);
        if(mPrinterSettingModelInfo.isProductCode()){
            stringBuilder.append("/").append(strCode);
        }
        if(mPrinterSettingModelInfo.isProductNumber()){
            stringBuilder.append("/").append(strNumber);
        }
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    //整单信息处的  n种货品 共m件
    protected String genetateAmountString(int kindNumber,double amount){
        // kindNumber is whatever count the caller passes, which is the number of goods entries in
        // the callers here, not SKUs or batches. amount is formatted by
        // DecimalFormatUtil.formatFloatNumber. Two entries whose quantities sum to 7.5 give a line
        // stating 2 kinds and 7.5 pieces.
        mStringBuilder.delete(0,mStringBuilder.length());
        StringBuilder stringBuilder  = mStringBuilder.append(String.valueOf(kindNumber) + "种货品， 共" + DecimalFormatUtil.formatFloatNumber(amount) + "件");
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    /**
     * Copies value plus a line feed out of the shared builder. It is used for the header, footer
     * and advertisement text.
     */
    protected String genetatePageString(String value){
        mStringBuilder.delete(0,mStringBuilder.length());
        mStringBuilder.append(value);
        mStringBuilder.append("\n");
        return mStringBuilder.toString();
    }

    //售价 X 数量    小计
    protected String genetateProductSubTitle(){
        // Caption row: price X quantity on the left, with the subtotal caption right-aligned by
        // concat.
        String strSettlePrice=mContext.getString(R.string.ws_printer_product_price_subtitle);
        String strAmount=mContext.getString(R.string.ws_printer_product_amount_subtitle);
        String strCash=mContext.getString(R.string.ws_printer_product_total_subtitle);
        return concat(strSettlePrice+" X "+strAmount,strCash);
    }

    /**
     * Opening block of the delivery layout. The customer name, or a generic greeting when the
     * contact id is 0, is right-aligned after the customer label; the shop name and the document
     * title follow. generateSaleOrderData1 builds the same text.
     */
    public String generateDeliveryOrderData1() {
        //整单信息
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(concat("顾客", mOrderDetailBean.getContactId()==0?"亲爱的客户":mOrderDetailBean.getContactName())).append(mOrderDetailBean.getShopName()).append("\n");
        //销售单
        stringBuilder.append("销售单").append("\n");
        return stringBuilder.toString();
    }
    public String generateDeliveryOrderData2() {
        //整单信息
        StringBuilder stringBuilder = new StringBuilder();
        // The order-number line is followed by an extra blank line. Header text from the settings,
        // if present, comes next with its own blank line.
        stringBuilder.append(genetate1Line("订单号", checkNull(mOrderDetailBean.getOrderNumber()))).append("\n");
        if(!TextUtils.isEmpty(mPrinterSettingModelInfo.getHeader().getHeader())){
            stringBuilder.append(genetatePageString(mPrinterSettingModelInfo.getHeader().getHeader())).append("\n");
        }

        if(mPrinterSettingModelInfo.isCustomerContact()){
            stringBuilder.append(genetate1Line("客户电话",checkNull(mOrderDetailBean.getContactPhone())));
        }
        if(mPrinterSettingModelInfo.isCustomerAddress()){
            stringBuilder.append(genetate1Line("客户地址",checkNull(mOrderDetailBean.getContactAddress())));
        }
        stringBuilder.append(genetate1Line("开单时间",checkNull(mOrderDetailBean.getBillingTime())));
        stringBuilder.append(genetate1Line("收款时间",checkNull(mOrderDetailBean.getPayTime())));
        stringBuilder.append(genetate1Line("开单员",checkNull(mOrderDetailBean.getBillerName())));
        // The cashier line appears only for order status 2. The sale layout uses the same test
        // later to gate its payment section.
        if(mOrderDetailBean.getOrderStatus() == 2){
            stringBuilder.append(genetate1Line("收款员",checkNull(mOrderDetailBean.getCashierName())));
        }
        if(mPrinterSettingModelInfo.isWarehouseName()){
            stringBuilder.append(genetate1Line("出货仓库",checkNull(mOrderDetailBean.getBillingWarehouseName())));
        }
        stringBuilder.append("\n");
        // The delivery layout has no price columns. After the divider only the name/code/number
        // title row is printed, and each goods line shows quantities only.
        stringBuilder.append(getDivider());
        stringBuilder.append(genetateProductTitle());
        stringBuilder.toString();
        // Walks the goods entries, then each entry's SKUs. A SKU with neither manual designation
        // nor manual batch prints one line from its totals. Any other SKU prints one line for each
        // batch in each of its warehouses, using that batch's quantity and units. A null list at
        // any level is skipped.
        List<GoodsSelectorItemBean> mCommitSelectedGoodsList = mOrderDetailBean.getGoodsSelectorItemBeanList();
        if (mCommitSelectedGoodsList != null) {
            int size =  mCommitSelectedGoodsList.size();
            for (int j = 0; j < size; j++) {
                String strProductName = mCommitSelectedGoodsList.get(j).getName();
                List<SkuBean> mCheckedSkuList =  mCommitSelectedGoodsList.get(j).getSkuBeanList();
                if (mCheckedSkuList != null) {
                    int nSize = mCheckedSkuList.size();
                    for (int k = 0; k < nSize; k++) {
                        SkuBean skuBean = mCheckedSkuList.get(k);
                        if(!skuBean.isManualDesignation() && !skuBean.isManualBatch()){
                            double saleQuantity = skuBean.getTotalSaleMasterQuantity();//销售总数 已选中
                            double settlePrice = skuBean.getSaleMasterUnitPrice();

                            String strBarCode = skuBean.getBarcode();
                            String strProductNumber = skuBean.getGoodsNumber();
                            String strMasterName =  skuBean.getMasterUnitName();
                            double masterQuantity = skuBean.getTotalMasterUnitQuantity();
                            String strleftName= skuBean.getActualSaleUnitName();
                            // Gift SKUs get a gift tag before the goods and SKU names. Code and
                            // number follow after slashes, each only when the settings enable it
                            // and checkNull leaves it non-empty.
                            if(skuBean.isSkuGift()) {
                                stringBuilder.append("【赠品】").append(strProductName).append(" ").append(skuBean.getName()) ;
                            } else {
                                stringBuilder.append(strProductName).append(" ").append(skuBean.getName());
                            }

                            if (mPrinterSettingModelInfo.isProductCode() && !checkNull(strBarCode).equals("")) {
                                stringBuilder.append("/" + checkNull(strBarCode));
                            }
                            if (mPrinterSettingModelInfo.isProductNumber() && !checkNull(strProductNumber).equals("")) {
                                stringBuilder.append("/" + checkNull(strProductNumber));
                            }
                            stringBuilder .append("\n");
                            stringBuilder .append(getAttrInfo(skuBean));
                            // A single unit is printed when double units are off in the settings
                            // or the sale unit already is the master unit. Otherwise the
                            // master-unit equivalent is added in brackets.
                            if (!mPrinterSettingModelInfo.isDoubleUnit() || skuBean.getActualSaleUnit().isMasterUnit()) {
                                //非双单位
                                stringBuilder.append(conDeliveryOrder(saleQuantity,strleftName)).append("\n");
                            } else {
                                stringBuilder.append(conDoubleUnitDeliveryOrder(saleQuantity, strleftName, masterQuantity, strMasterName)).append("\n");
                            }
                        }else{
                            //手动指定
                            List<WarehouseBean> mWarehouseList = skuBean.getWarehouseBeanList();
                            if(mWarehouseList != null){
                                int nSization = mWarehouseList.size();
                                for(int m = 0; m < nSization; m++){
                                    WarehouseBean warehouseBean = mWarehouseList.get(m);
                                    List<BatchBean> mBatchList = warehouseBean.getBatchList();
                                    if(mBatchList != null){
                                        int nSizeBatchList = mBatchList.size();
                                        for(int n = 0; n < nSizeBatchList; n++) {
                                            BatchBean batchBean = mBatchList.get(n);
                                            double saleQuantity = batchBean.getActualSaleUnitActualQuantity();//销售总数 已选中
                                            double settlePrice = skuBean.getSaleMasterActualSalePrice();

                                            String strBarCode = skuBean.getBarcode();
                                            String strProductNumber = skuBean.getGoodsNumber();
                                            String strMasterName =  batchBean.getMasterUnitName();

                                            double masterQuantity = batchBean.getMasterUnitSaleQuantity();
                                            String strleftName= batchBean.getActualSaleUnit().getName();

                                            if(skuBean.isSkuGift()){
                                                stringBuilder.append("【赠品】").append(strProductName).append(" ").append(skuBean.getName());
                                            }else{
                                                stringBuilder.append(strProductName).append(" ").append(skuBean.getName());
                                            }

                                            if (mPrinterSettingModelInfo.isProductCode() && !checkNull(strBarCode).equals("")) {
                                                stringBuilder.append("/" + checkNull(strBarCode));
                                            }

                                            if (mPrinterSettingModelInfo.isProductNumber() && !checkNull(strProductNumber).equals("")) {
                                                stringBuilder .append("/" + checkNull(strProductNumber));
                                            }
                                            stringBuilder .append("\n");

                                            // In the batch branch, the batch-name line is optional
                                            // by setting and comes before the attribute line.
                                            if(mPrinterSettingModelInfo.isBatchName()){
                                                stringBuilder.append("批次：").append(batchBean.getBatchName()).append("\n");
                                            }

                                            stringBuilder .append(getAttrInfo(skuBean));
                                            if (!mPrinterSettingModelInfo.isDoubleUnit() || skuBean.getActualSaleUnit().isMasterUnit()) {
                                                //非双单位
                                                stringBuilder.append(conDeliveryOrder(saleQuantity, strleftName)).append("\n");
                                            } else {
                                                stringBuilder.append(conDoubleUnitDeliveryOrder(saleQuantity,strleftName,masterQuantity,strMasterName)).append("\n");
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
        stringBuilder.append(getDivider());

        // Footer part: the remarks, the company name from saved user info, and the shop address
        // and contact looked up by shop id in CommonCache, then the footer text.
        if(mPrinterSettingModelInfo.isRemarks()){
            stringBuilder.append("备注:").append("\n");
            stringBuilder.append(mOrderDetailBean.getRemark()).append("\n");
        }
        if (mPrinterSettingModelInfo.isCompanyName()) {
            stringBuilder.append(genetate1Line("公司名", com.honeywell.wholesale.ui.util.PreferenceUtil.getUserBasicInfo(mContext).getCompanyName()));
        }
        if(mPrinterSettingModelInfo.isShopAddress()){
            // A shop that is not in the cache yields an empty value through checkNull.
            stringBuilder.append(genetate1Line("店铺地址",checkNull(CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()) != null?CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()).getShopAddress().toString():"")));
        }
        if(mPrinterSettingModelInfo.isShopContact()){
            stringBuilder.append(genetate1Line("店铺联系方式",checkNull(CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()) != null?CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()).getContactPhone().toString():"")));
        }

        stringBuilder.append("\n");
        if(!TextUtils.isEmpty(mPrinterSettingModelInfo.getFooter().getFooter())){
            stringBuilder.append(genetatePageString(mPrinterSettingModelInfo.getFooter().getFooter())).append("\n");
        }

        //附加信息
        if (!TextUtils.isEmpty(mOrderDetailBean.getAttachInfo())) {
            stringBuilder.append(getDivider()).append("\n");
            stringBuilder.append(mOrderDetailBean.getAttachInfo()).append("\n\n");
        }
        // Two fixed advertisement strings from resources, printed only when the settings flag is
        // on.
        if(mPrinterSettingModelInfo.isAdvertisement()){
            stringBuilder.append(genetatePageString(mContext.getString(R.string.ws_printer_fix_show1)));
            stringBuilder.append(genetatePageString(mContext.getString(R.string.ws_printer_fix_show2))).append("\n");
        }

        return stringBuilder.toString();
    }

    public String generateSaleOrderData1() {
        //整单信息
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(concat("顾客", mOrderDetailBean.getContactId()==0?"亲爱的客户":mOrderDetailBean.getContactName())).append(mOrderDetailBean.getShopName()).append("\n");
        //销售单
        stringBuilder.append("销售单").append("\n");
        return stringBuilder.toString();
    }
    /**
     * Sale layout. It has the same header fields as the delivery layout, then a
     * price/quantity/subtotal caption and priced goods lines. Totals, adjustments, the payment
     * split and the shared footer follow.
     */
    public String generateSaleOrderData2() {
        //整单信息
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(genetate1Line("订单号", checkNull(mOrderDetailBean.getOrderNumber()))).append("\n");
        if(!TextUtils.isEmpty(mPrinterSettingModelInfo.getHeader().getHeader())){
            stringBuilder.append(genetatePageString(mPrinterSettingModelInfo.getHeader().getHeader())).append("\n");
        }

        if(mPrinterSettingModelInfo.isCustomerContact()){
            stringBuilder.append(genetate1Line("客户电话",checkNull(mOrderDetailBean.getContactPhone())));
        }
        if(mPrinterSettingModelInfo.isCustomerAddress()){
            stringBuilder.append(genetate1Line("客户地址",checkNull(mOrderDetailBean.getContactAddress())));
        }
        stringBuilder.append(genetate1Line("开单时间",checkNull(mOrderDetailBean.getBillingTime())));
        stringBuilder.append(genetate1Line("收款时间",checkNull(mOrderDetailBean.getPayTime())));
        stringBuilder.append(genetate1Line("开单员",checkNull(mOrderDetailBean.getBillerName())));
        if(mOrderDetailBean.getOrderStatus() == 2){
            stringBuilder.append(genetate1Line("收款员",checkNull(mOrderDetailBean.getCashierName())));
        }
        if(mPrinterSettingModelInfo.isWarehouseName()){
            stringBuilder.append(genetate1Line("出货仓库",checkNull(mOrderDetailBean.getBillingWarehouseName())));
        }
        stringBuilder.append("\n");
        stringBuilder.append(getDivider());
        stringBuilder.append(genetateProductTitle());


        stringBuilder.append("\n");
        //货品 售价*数量 小计
        stringBuilder.append(genetateProductSubTitle());
        stringBuilder.append(getDivider());
        List<GoodsSelectorItemBean> mCommitSelectedGoodsList = mOrderDetailBean.getGoodsSelectorItemBeanList();
        // mAmount adds up each printed line's sale quantity in that line's own sale unit, and
        // mKindNum counts goods entries. Both feed the kinds/pieces summary.
        double mAmount = 0;
        int mKindNum = 0;
        if (mCommitSelectedGoodsList != null) {
            mKindNum = mCommitSelectedGoodsList.size();
            int size =  mCommitSelectedGoodsList.size();
            for (int j = 0; j < size; j++) {
                String strProductName = mCommitSelectedGoodsList.get(j).getName();
                List<SkuBean> mCheckedSkuList =  mCommitSelectedGoodsList.get(j).getSkuBeanList();
                if (mCheckedSkuList != null) {
                    int nSize = mCheckedSkuList.size();
                    for (int k = 0; k < nSize; k++) {
                        SkuBean skuBean = mCheckedSkuList.get(k);
                        if(!skuBean.isManualDesignation() && !skuBean.isManualBatch()){
                            double saleQuantity = skuBean.getTotalSaleMasterQuantity();//销售总数 已选中
                            mAmount += saleQuantity;
                            // Non-batch lines are priced with the SKU's master unit price, while
                            // batch lines below use the SKU's actual sale price. con and
                            // conDoubleUnit multiply price by quantity to get the subtotal.
                            double settlePrice = skuBean.getSaleMasterUnitPrice();

                            String strBarCode = skuBean.getBarcode();
                            String strProductNumber = skuBean.getGoodsNumber();
                            String strMasterName =  skuBean.getMasterUnitName();
                            double masterQuantity = skuBean.getTotalMasterUnitQuantity();
                            String strleftName= skuBean.getActualSaleUnitName();
                            if(skuBean.isSkuGift()) {
                                stringBuilder.append("【赠品】").append(strProductName).append(" ").append(skuBean.getName());
                            } else {
                                stringBuilder.append(strProductName).append(" ").append(skuBean.getName());
                            }

                            if (mPrinterSettingModelInfo.isProductCode() && !checkNull(strBarCode).equals("")) {
                                stringBuilder.append("/" + checkNull(strBarCode));
                            }
                            if (mPrinterSettingModelInfo.isProductNumber() && !checkNull(strProductNumber).equals("")) {
                                stringBuilder.append("/" + checkNull(strProductNumber));
                            }
                            stringBuilder .append("\n");
                            stringBuilder .append(getAttrInfo(skuBean));
                            if (!mPrinterSettingModelInfo.isDoubleUnit() || skuBean.getActualSaleUnit().isMasterUnit()) {
                                //非双单位
                                stringBuilder.append(con(saleQuantity,settlePrice,strleftName)).append("\n");
                            } else {
                                stringBuilder.append(conDoubleUnit(saleQuantity, settlePrice, strleftName, masterQuantity, strMasterName)).append("\n");
                            }
                        }else{
                            //手动指定
                            List<WarehouseBean> mWarehouseList = skuBean.getWarehouseBeanList();
                            if(mWarehouseList != null){
                                int nSization = mWarehouseList.size();
                                for(int m = 0; m < nSization; m++){
                                    WarehouseBean warehouseBean = mWarehouseList.get(m);
                                    List<BatchBean> mBatchList = warehouseBean.getBatchList();
                                    if(mBatchList != null){
                                        int nSizeBatchList = mBatchList.size();
                                        for(int n = 0; n < nSizeBatchList; n++) {
                                            BatchBean batchBean = mBatchList.get(n);
                                            double saleQuantity = batchBean.getActualSaleUnitActualQuantity();//销售总数 已选中
                                            mAmount += saleQuantity;
                                            double settlePrice = skuBean.getSaleMasterActualSalePrice();

                                            String strBarCode = skuBean.getBarcode();
                                            String strProductNumber = skuBean.getGoodsNumber();
                                            String strMasterName =  batchBean.getMasterUnitName();

                                            double masterQuantity = batchBean.getMasterUnitSaleQuantity();
                                            String strleftName= batchBean.getActualSaleUnit().getName();

                                            if(skuBean.isSkuGift()){
                                                stringBuilder.append("【赠品】").append(strProductName).append(" ").append(skuBean.getName());
                                            }else{
                                                stringBuilder.append(strProductName).append(" ").append(skuBean.getName());
                                            }

                                            if (mPrinterSettingModelInfo.isProductCode() && !checkNull(strBarCode).equals("")) {
                                                stringBuilder.append("/" + checkNull(strBarCode));
                                            }

                                            if (mPrinterSettingModelInfo.isProductNumber() && !checkNull(strProductNumber).equals("")) {
                                                stringBuilder .append("/" + checkNull(strProductNumber));
                                            }
                                            stringBuilder .append("\n");

                                            if(mPrinterSettingModelInfo.isBatchName()){
                                                stringBuilder.append("批次：").append(batchBean.getBatchName()).append("\n");
                                            }

                                            stringBuilder .append(getAttrInfo(skuBean));
                                            if (!mPrinterSettingModelInfo.isDoubleUnit() || skuBean.getActualSaleUnit().isMasterUnit()) {
                                                //非双单位
                                                stringBuilder.append(con(saleQuantity,settlePrice,strleftName)).append("\n");
                                            } else {
                                                stringBuilder.append(conDoubleUnit(saleQuantity, settlePrice, strleftName, masterQuantity, strMasterName)).append("\n");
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
        stringBuilder.append(getDivider());
        //共n种货品 ，共m件
        stringBuilder.append(genetateAmountString(mKindNum,mAmount));
        //订单金额
        stringBuilder.append(concat("订单金额", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getTotalGoodsActualPrice())));
        if (mPrinterSettingModelInfo.isAdjustmentValue()) {
            // Adjustment is the actual price minus DiscardOddmentPrice; for example, 95 and 100
            // give -5.
            double adjustmentValue = mOrderDetailBean.getActualPrice() - mOrderDetailBean.getDiscardOddmentPrice();
            stringBuilder.append(concat("调整金额", MONEY_TYPE + DecimalFormatUtil.df2.format(adjustmentValue)));
        }
        if (mPrinterSettingModelInfo.isDiscount()) {
            // A DiscardOddmentPrice within 0.01 of zero prints 100% instead of being divided by.
            // Otherwise the rate is actual price times 100 divided by it, so 90 over 100 gives df2
            // of 90 plus a percent sign.
            if(mOrderDetailBean.getDiscardOddmentPrice() < 0.01 && mOrderDetailBean.getDiscardOddmentPrice() > -0.01){
                stringBuilder.append(concat("折扣率", "100%"));
            }else{
                stringBuilder.append(concat("折扣率", DecimalFormatUtil.df2.format(mOrderDetailBean.getActualPrice() * 100 / mOrderDetailBean.getDiscardOddmentPrice()) + "%"));
            }
        }
        if (mPrinterSettingModelInfo.isRounding()) {
            // Rounding is DiscardOddmentPrice minus the total goods price. For example, 101
            // against 101.3 prints df2 of -0.3.
            stringBuilder.append(concat("抹零", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getDiscardOddmentPrice() - mOrderDetailBean.getTotalGoodsActualPrice())));
        }
        // Status 1 labels the final figure as receivable; any other status labels it as received.
        if (mOrderDetailBean.getOrderStatus() == 1) {
            stringBuilder.append(concat("应收金额", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getActualPrice())));
        } else {
            stringBuilder.append(concat("实收金额", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getActualPrice())));
        }



        // Payment lines need order status 2 and the payment setting. Per-account flows are listed
        // when there are any. Otherwise each fixed payment field with a non-zero value gets its
        // own line.
        if (mOrderDetailBean != null
                && mOrderDetailBean.getOrderStatus() == 2
                && mPrinterSettingModelInfo.isPaymentType()
                ) {
            stringBuilder.append("\n");
            stringBuilder.append("支付方式");
            stringBuilder.append("\n");
            // getPrintAccountFlowList is read without a null check, so the bean has to supply a
            // list, empty when there are no flows.
            if (mOrderDetailBean.getPrintAccountFlowList().size() > 0) {
                for (int i = 0;i < mOrderDetailBean.getPrintAccountFlowList().size(); i++)
                    stringBuilder.append(concat(mOrderDetailBean.getPrintAccountFlowList().get(i).getAccountName(), MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getPrintAccountFlowList().get(i).getIncome())));
            } else {
                if (mOrderDetailBean.getCash() != 0) {
                    stringBuilder.append(concat("现金", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getCash())));
                }
                if (mOrderDetailBean.getZhifubao() != 0) {
                    stringBuilder.append(concat("支付宝", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getZhifubao())));
                }
                if (mOrderDetailBean.getWeixin() != 0) {
                    stringBuilder.append(concat("微信", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getWeixin())));
                }
                if (mOrderDetailBean.getBankCard() != 0) {
                    stringBuilder.append(concat("银行卡", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getBankCard())));
                }
                if (mOrderDetailBean.getOnCredit() != 0) {
                    stringBuilder.append(concat("赊账", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getOnCredit())));
                }
            }
        }
        stringBuilder.append("\n");
        if(mPrinterSettingModelInfo.isRemarks()){
            stringBuilder.append("备注:").append("\n");
            stringBuilder.append(mOrderDetailBean.getRemark()).append("\n");
        }
        if (mPrinterSettingModelInfo.isCompanyName()) {
            stringBuilder.append(genetate1Line("公司名", com.honeywell.wholesale.ui.util.PreferenceUtil.getUserBasicInfo(mContext).getCompanyName()));
        }
        if(mPrinterSettingModelInfo.isShopAddress()){
            stringBuilder.append(genetate1Line("店铺地址",checkNull(CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()) != null?CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()).getShopAddress().toString():"")));
        }
        if(mPrinterSettingModelInfo.isShopContact()){
            stringBuilder.append(genetate1Line("店铺联系方式",checkNull(CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()) != null?CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()).getContactPhone().toString():"")));
        }

        stringBuilder.append("\n");
        if(!TextUtils.isEmpty(mPrinterSettingModelInfo.getFooter().getFooter())){
            stringBuilder.append(genetatePageString(mPrinterSettingModelInfo.getFooter().getFooter())).append("\n");
        }

        //附加信息
        if (!TextUtils.isEmpty(mOrderDetailBean.getAttachInfo())) {
            stringBuilder.append(getDivider()).append("\n");
            stringBuilder.append(mOrderDetailBean.getAttachInfo()).append("\n\n");
        }

        //广告语
        if(mPrinterSettingModelInfo.isAdvertisement()){
            stringBuilder.append(genetatePageString(mContext.getString(R.string.ws_printer_fix_show1)));
            stringBuilder.append(genetatePageString(mContext.getString(R.string.ws_printer_fix_show2))).append("\n");
        }

        return stringBuilder.toString();
    }

    /**
     * Chooses the layout by bIsDeliveryOrder, which only the settings-based print overload sets.
     */
    public String generateOrderData1(){
        String data = "";
        if(bIsDeliveryOrder){
            data = generateDeliveryOrderData1();
        }else{
            data=generateSaleOrderData1();
        }
        return data;

    }

    /**
     * Body counterpart of generateOrderData1, dispatched on the same flag, so both halves of one
     * print use one layout.
     */
    public String generateOrderData2(){
        String data = "";
        if(bIsDeliveryOrder){
            data = generateDeliveryOrderData2();
        }else{
            data=generateSaleOrderData2();
        }
        return data;

    }

    //处理蓝牙配对状态变化
    public void onEventMainThread(PrinterMatchingEvent tag) {
        // EventBus calls this on the main thread in every registered instance. Events with no
        // data, or for another model, are ignored. For a successful event of type 110, the bond
        // state drives the pending connect: none or an unrecognised state fails with code 10,
        // bonding keeps waiting, and bonded connects with the parked listener. A failed event also
        // fails with code 10. Successful events of other types are ignored.
        LogUtil.e("alinmiPrinter2", "onEventMainThread PrinterMatchingEvent = " + JsonUtil.toJson(tag) + " ,this = " + this);
        if(tag == null || TextUtils.isEmpty(tag.getEventData())){
            return;
        }
        // The event's JSON carries the printer model, the bond state and the MAC address used
        // below.
        PrinterStatusBean printerStatusBean = JsonUtil.fromJson(tag.getEventData(),PrinterStatusBean.class);
        if(getModelType() != printerStatusBean.getModel()){
            return;
        }
        if(tag.getIsSuccessed()) {
            if(tag.getType() == 110){
                if(printerStatusBean.getBoudState() == BluetoothDevice.BOND_NONE){
                    LogUtil.e("alinmiPrinter2", "BOND_NONE 删除配对");
                    // The listener is cleared after reporting, so a later bond event cannot report
                    // again. The dialog is closed even when no connect was pending.
                    if (mListener != null) {
                        mListener.connectFailed(10, "匹配失败，请重试");
                        mListener = null;
                    }
                    dismissLoadingTipDialog();
                }else if(printerStatusBean.getBoudState() == BluetoothDevice.BOND_BONDING){
                    LogUtil.e("alinmiPrinter2", "BOND_BONDING 正在配对");
                }else if(printerStatusBean.getBoudState() == BluetoothDevice.BOND_BONDED){
                    LogUtil.e("alinmiPrinter2", "BOND_BONDED 配对成功");
                    if (mListener != null) {
                        // Connects using the MAC carried by the event. The pairing dialog stays
                        // open, and connectBluetooth switches its text if it has to connect.
                        connectBluetooth(printerStatusBean.getMacAddress(), mListener);
                    }
                }else{
                    if (mListener != null) {
                        mListener.connectFailed(10, "匹配失败，请重试");
                        mListener = null;
                    }
                    dismissLoadingTipDialog();
                }

            }


        }else{
            if (mListener != null){
                mListener.connectFailed(10, "匹配失败，请重试");
                mListener = null;
            }
            dismissLoadingTipDialog();
        }
    }


    public List<PrinterDetailItemBean> generateData() {
        List<PrinterDetailItemBean> list = new ArrayList<>();
        // No template, a null setting list or an empty one yields an empty list.
        if(mPrintTemplateDetailBean == null || mPrintTemplateDetailBean.getSetting_list() == null || mPrintTemplateDetailBean.getSetting_list().size() < 1 ){
            return list;
        }
        List<PrintTemplateDetailOptionBean> listBody = new ArrayList<>();
        List<PrintTemplateDetailOptionBean> listHead = new ArrayList<>();
        List<PrintTemplateDetailOptionBean> listFoot = new ArrayList<>();
        Map<String,PrintTemplateDetailOptionBean> mapBody = new HashMap<>();
        int size = mPrintTemplateDetailBean.getSetting_list().size();
        for(int i = 0; i < size; i++){
            PrintTemplateDetailOptionBean printTemplateDetailOptionBean = mPrintTemplateDetailBean.getSetting_list().get(i);
            // Null or disabled options are skipped. Category 1 goes to the head, 2 to the body map
            // keyed by option name, and 3 to the foot; other categories are dropped. A repeated
            // body name keeps the last option. Head and foot keep the template's order.
            if(printTemplateDetailOptionBean == null || !printTemplateDetailOptionBean.isPt_value_enable()){
                continue;
            }
            if(printTemplateDetailOptionBean.getPt_value_sort_category() == 1){
                listHead.add(printTemplateDetailOptionBean);
            }else if(printTemplateDetailOptionBean.getPt_value_sort_category() == 2){
                listBody.add(printTemplateDetailOptionBean);
                mapBody.put(printTemplateDetailOptionBean.getPt_key_name(),printTemplateDetailOptionBean);
            }else if(printTemplateDetailOptionBean.getPt_value_sort_category() == 3){
                listFoot.add(printTemplateDetailOptionBean);
            }
        }
        int size1 = listHead.size();
        for(int i = 0; i < size1; i++){
            list.add(generateContent(listHead.get(i)));
        }

        // Body options are not printed one by one. Their keys only switch columns and lines on or
        // off in the goods table built by generateTableBody.
        list.addAll(generateTableBody(mapBody));

        int size3 = listFoot.size();
        for(int i = 0; i < size3; i++){
            list.add(generateContent(listFoot.get(i)));
        }

        return list;
    }

    public PrinterDetailItemBean generateContent(PrintTemplateDetailOptionBean printTemplateDetailOptionBean){
        PrinterDetailItemBean printerDetailItemBean = new PrinterDetailItemBean();
        // Without an order copy, an empty item is returned. Each key maps to one item, and an
        // unknown key gives an item with empty text.
        if(mOrderDetailBean == null){
            return printerDetailItemBean;
        }
        switch (printTemplateDetailOptionBean.getPt_key_name()){
            case "order_name":
                //销售单/出库单
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder .append(com.honeywell.wholesale.ui.util.PreferenceUtil.getUserBasicInfo(mContext).getCompanyName()).append("\n");
                // Subtype 0 titles the sheet as a sales order and any other value as a stock-out
                // note. The company name and title are centred and bold.
                stringBuilder .append(mPrintTemplateDetailBean.getSubtype() == 0?"销售单\n":"出库单\n");
                printerDetailItemBean.setContent(stringBuilder.toString());
                printerDetailItemBean.setGravity(Gravity.CENTER_HORIZONTAL);
                printerDetailItemBean.setBold(true);
                break;
            case "create_time":
                printerDetailItemBean.setContent(genetate1Line("开单时间",checkNull(mOrderDetailBean.getBillingTime())));
                break;
            case "order_number":
                printerDetailItemBean.setContent(genetate1Line("订单号", checkNull(mOrderDetailBean.getOrderNumber())));
                break;
            case "pay_time":
                printerDetailItemBean.setContent(genetate1Line("收款时间",checkNull(mOrderDetailBean.getPayTime())));
                break;
            case "print_time":
                // Uses the time of generation rather than a time stored on the order.
                printerDetailItemBean.setContent(genetate1Line("打印时间",checkNull(TimeUtil.getStringDate())));
                break;
            case "customer_contact":
                printerDetailItemBean.setContent(genetate1Line("客户电话",checkNull(mOrderDetailBean.getContactPhone())));
                break;
            case "customer":
                // Bold, with the customer name right-aligned as in the settings layouts.
                printerDetailItemBean.setContent(concat("顾客", mOrderDetailBean.getContactId()==0?"亲爱的客户":mOrderDetailBean.getContactName()));
                printerDetailItemBean.setBold(true);
                break;
            case "customer_address":
                printerDetailItemBean.setContent(genetate1Line("客户地址",checkNull(mOrderDetailBean.getContactAddress())));
                break;
            case "creater":
                printerDetailItemBean.setContent(genetate1Line("开单员",checkNull(mOrderDetailBean.getBillerName())));
                break;
            case "payee":
                printerDetailItemBean.setContent(genetate1Line("收款员",checkNull(mOrderDetailBean.getCashierName())));
                break;
            case "shop_address":
                // A shop that is not in the cache yields an empty value through checkNull.
                printerDetailItemBean.setContent(genetate1Line("店铺地址",checkNull(CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()) != null?CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()).getShopAddress().toString():"")));
                break;
            case "shop_contact":
                printerDetailItemBean.setContent(genetate1Line("联系方式",checkNull(CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()) != null?CommonCache.getInstance(mContext).getCompanyShop(mOrderDetailBean.getShopId()).getContactPhone().toString():"")));
                break;
            case "company_name":
                printerDetailItemBean.setContent(genetate1Line("公司名", com.honeywell.wholesale.ui.util.PreferenceUtil.getUserBasicInfo(mContext).getCompanyName()));
                break;
            case "warehouse_name":
                printerDetailItemBean.setContent(genetate1Line("出货仓库",checkNull(mOrderDetailBean.getBillingWarehouseName())));
                break;
            case "discount":
                if(mOrderDetailBean.getDiscardOddmentPrice() < 0.01 && mOrderDetailBean.getDiscardOddmentPrice() > -0.01){
                    printerDetailItemBean.setContent(concat("折扣率", "100%"));
                }else{
                    printerDetailItemBean.setContent(concat("折扣率", DecimalFormatUtil.df2.format(mOrderDetailBean.getActualPrice() * 100 / mOrderDetailBean.getDiscardOddmentPrice()) + "%"));
                }
                break;
            case "payment_type":
                //支付方式
                StringBuilder stringBuilder3 = new StringBuilder();
                // Unlike the sale layout, this item is not gated on order status. A leading blank
                // line separates it from the item above.
                stringBuilder3 .append("\n");
                stringBuilder3 .append("支付方式");
                stringBuilder3 .append("\n");
                if (mOrderDetailBean.getPrintAccountFlowList().size() > 0) {
                    for (int i = 0; i < mOrderDetailBean.getPrintAccountFlowList().size(); i++) {
                        stringBuilder3 .append(concat(mOrderDetailBean.getPrintAccountFlowList().get(i).getAccountName(), MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getPrintAccountFlowList().get(i).getIncome())));
                    }
                } else {
                    if (mOrderDetailBean.getCash() != 0) {
                        stringBuilder3 .append(concat("现金", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getCash())));
                    }
                    if (mOrderDetailBean.getZhifubao() != 0) {
                        stringBuilder3 .append(concat("支付宝", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getZhifubao())));
                    }
                    if (mOrderDetailBean.getWeixin() != 0) {
                        stringBuilder3 .append(concat("微信", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getWeixin())));
                    }
                    if (mOrderDetailBean.getBankCard() != 0) {
                        stringBuilder3 .append(concat("银行卡", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getBankCard())));
                    }
                    if (mOrderDetailBean.getOnCredit() != 0) {
                        stringBuilder3 .append(concat("赊账", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getOnCredit())));
                    }
                }
                String content3 = stringBuilder3.toString();
                // Clearing after toString does not affect content3, which is already a separate
                // String.
                stringBuilder3.delete(0, stringBuilder3.length());
                printerDetailItemBean.setContent(content3);
                break;
            case "adjustment_value":
                double adjustmentValue = mOrderDetailBean.getActualPrice() - mOrderDetailBean.getDiscardOddmentPrice();
                printerDetailItemBean.setContent( concat("调整金额", MONEY_TYPE + DecimalFormatUtil.df2.format(adjustmentValue)));
                break;
            case "actual_amount":
                printerDetailItemBean.setContent( concat(mOrderDetailBean.getOrderStatus() == 1?"应收金额":"实收金额", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getActualPrice())));
                break;
            case "rounding":
                printerDetailItemBean.setContent( concat("抹零", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getDiscardOddmentPrice() - mOrderDetailBean.getTotalGoodsActualPrice())));
                break;
            case "order_amount":
                // Labelled as the document amount, but it prints the same total goods price as the
                // sale layout's order amount.
                printerDetailItemBean.setContent( concat("单据金额", MONEY_TYPE + DecimalFormatUtil.df2.format(mOrderDetailBean.getTotalGoodsActualPrice())));
                break;
            case "custom_text2"://自定义文字
                // Both custom text slots print the option's value name as entered, on its own
                // line.
                printerDetailItemBean.setContent(printTemplateDetailOptionBean.getPt_value_name() + "\n");
                break;
            case "custom_text1"://自定义文字
                printerDetailItemBean.setContent(printTemplateDetailOptionBean.getPt_value_name() + "\n");
                break;
            case "advertisement"://广告语
                // Prints a single resource string, whereas the settings layouts print two fixed
                // lines.
                printerDetailItemBean.setContent(mContext.getString(R.string.ws_printer_advertisement) + "\n");
                break;
            case "remarks"://备注
                // The remark goes through genetate1Line without checkNull, so a null remark
                // appears as the text null.
                printerDetailItemBean.setContent(genetate1Line("备注",mOrderDetailBean.getRemark()));
                break;
            case "picture1"://自定义图片1
            case "picture2"://自定义图片2
            case "company_logo"://公司Logo
                // Picture items are centred and carry the HD source path of the first picture
                // entry. The logo has no caption, while custom pictures use their value name as
                // caption. With no usable picture entry the path stays unset.
                printerDetailItemBean.setPicture(true);
                printerDetailItemBean.setGravity(Gravity.CENTER_HORIZONTAL);
                if("company_logo".equalsIgnoreCase(printTemplateDetailOptionBean.getPt_key_name())){//公司Logo
                    printerDetailItemBean.setContent("");
                }else{//自定义图片
                    printerDetailItemBean.setContent(printTemplateDetailOptionBean.getPt_value_name() + "\n");
                }
                List<PrintPicEntity> pic_list = printTemplateDetailOptionBean.getPic_list();
                if(pic_list != null && pic_list.size() > 0){
                    if(pic_list.get(0) != null){
                        printerDetailItemBean.setPicPath(pic_list.get(0).getPic_hd_src());
                    }
                }
                break;
            default:
                printerDetailItemBean.setContent( "");
                break;
        }
        return printerDetailItemBean;
    }

    public List<PrinterDetailItemBean> generateTableBody(Map<String,PrintTemplateDetailOptionBean> map) {
        List<PrinterDetailItemBean> list = new ArrayList<>();
        StringBuilder stringBuilderItem  = new StringBuilder();
        StringBuilder stringBuilderDefault  = new StringBuilder();

        // Header rows appear only if the template enables some title or caption part: first a
        // divider item, then one item holding the title and caption. A divider item follows in
        // every case. All goods lines then go into a single trailing item that ends with a divider
        // and the kinds/pieces summary.
        String strTitle = genetateProductTitle(map);
        String strSubTitle = genetateProductSubTitle(map);
        if(!TextUtils.isEmpty(strTitle) || !TextUtils.isEmpty(strSubTitle)){
            stringBuilderItem .append(getDivider());
            list.add(new PrinterDetailItemBean(stringBuilderItem .toString()));
            stringBuilderItem .delete(0,stringBuilderItem .length());

            if(!TextUtils.isEmpty(strTitle)){
                stringBuilderItem .append(strTitle).append("\n");
            }
            if(!TextUtils.isEmpty(strSubTitle)){
                stringBuilderItem .append(strSubTitle);
            }
            list.add(new PrinterDetailItemBean(true,stringBuilderItem .toString()));
        }

        stringBuilderItem .delete(0,stringBuilderItem .length());
        stringBuilderItem .append(getDivider());
        list.add(new PrinterDetailItemBean(stringBuilderItem .toString()));
        stringBuilderItem .delete(0,stringBuilderItem .length());

        double mAmount = 0;
        int mKindNum = 0;
        // mOrderDetailBean is read without a null check here, so generateData should run only
        // after a print has stored an order.
        List<GoodsSelectorItemBean> mCommitSelectedGoodsList = mOrderDetailBean.getGoodsSelectorItemBeanList();
        if(mCommitSelectedGoodsList != null) {
            mKindNum = mCommitSelectedGoodsList.size();
            int size =  mCommitSelectedGoodsList.size();
            for (int j = 0; j < size; j++) {
                String strProductName = mCommitSelectedGoodsList.get(j).getName();
                List<SkuBean> mCheckedSkuList =  mCommitSelectedGoodsList.get(j).getSkuBeanList();
                if (mCheckedSkuList != null) {
                    int nSize = mCheckedSkuList.size();
                    for (int k = 0; k < nSize; k++) {
                        SkuBean skuBean = mCheckedSkuList.get(k);
                        if(!skuBean.isManualDesignation() && !skuBean.isManualBatch()){
                            // Totals follow the same rule as the sale layout: non-batch lines
                            // count the SKU total and batch lines the batch quantity.
                            mAmount += skuBean.getTotalSaleMasterQuantity();
                            generateGoodsItemBean(stringBuilderItem,stringBuilderDefault,skuBean, map, strProductName,null);
                        }else{
                        //手动指定
                            List<WarehouseBean> mWarehouseList = skuBean.getWarehouseBeanList();
                            if(mWarehouseList != null){
                                int nSization = mWarehouseList.size();
                                for(int m = 0; m < nSization; m++){
                                    WarehouseBean warehouseBean = mWarehouseList.get(m);
                                    List<BatchBean> mBatchList = warehouseBean.getBatchList();
                                    if(mBatchList != null){
                                        int nSizeBatchList = mBatchList.size();
                                        for(int n = 0; n < nSizeBatchList; n++) {
                                            BatchBean batchBean = mBatchList.get(n);
                                            mAmount += batchBean.getActualSaleUnitActualQuantity();
                                            generateGoodsItemBean(stringBuilderItem,stringBuilderDefault,skuBean, map, strProductName,batchBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        stringBuilderItem .append(getDivider());
        //共n种货品 ，共m件
        stringBuilderItem.append(genetateAmountString(mKindNum,mAmount));
        // The goods lines, closing divider and summary share one item, so the subclass receives
        // them as one block of text.
        list.add(new PrinterDetailItemBean(stringBuilderItem.toString()));
        return list;
    }

    protected void generateGoodsItemBean(StringBuilder stringBuilderItem,StringBuilder stringBuilderDefault,SkuBean skuBean,Map<String,PrintTemplateDetailOptionBean> map,String strProductName,BatchBean batchBean) {
        // Appends one group of goods lines to stringBuilderItem; stringBuilderDefault is scratch
        // space cleared before each use. Values come from batchBean when one is given and
        // otherwise from the SKU's totals. A batch line takes its price from the batch's actual
        // master-unit sale price.
        double saleQuantity = 0;
        if(batchBean == null){
            saleQuantity = skuBean.getTotalSaleMasterQuantity();//销售总数 已选中
        }else{
            saleQuantity = batchBean.getActualSaleUnitActualQuantity();//销售总数 已选中
        }

        double settlePrice = 0;
        if(batchBean == null){
            settlePrice = skuBean.getSaleMasterUnitPrice();
        }else{
            settlePrice = batchBean.getSaleMasterUnitActualSalePrice();
        }
        String strBarCode = skuBean.getBarcode();
        String strProductNumber = skuBean.getGoodsNumber();
        String strMasterName = "";
        if(batchBean == null){
            strMasterName = skuBean.getMasterUnitName();
        }else{
            strMasterName = batchBean.getMasterUnitName();
        }

        double masterQuantity = 0;
        if(batchBean == null){
            masterQuantity = skuBean.getTotalMasterUnitQuantity();
        }else{
            masterQuantity = batchBean.getMasterUnitSaleQuantity();
        }

        String strleftName= "";
        if(batchBean == null){
            strleftName = skuBean.getActualSaleUnitName();
        }else{
            strleftName = batchBean.getActualSaleUnit().getName();
        }

        stringBuilderDefault  .delete(0,stringBuilderDefault .length());
        // The name part consists of a gift tag (only for a gift SKU with the present key enabled),
        // the product and SKU names, then the barcode and goods number. A slash goes before the
        // code if the name key is on and the code is non-empty. A slash goes before the number if
        // the name or code key is on and the number is non-empty. With only the code and number
        // keys, code C1 and number N1 give C1/N1.
        if(skuBean.isSkuGift() && map.containsKey("present")) {
            stringBuilderDefault  .append("【赠品】");
        }
        if(map.containsKey("product_name")) {
            stringBuilderDefault  .append(strProductName).append(" ").append(skuBean.getName());
        }
        if (map.containsKey("product_code")) {
            if(map.containsKey("product_name") && !TextUtils.isEmpty(strBarCode)){
                stringBuilderDefault .append("/");
            }
            stringBuilderDefault .append(checkNull(strBarCode));
        }
        if (map.containsKey("product_number") ) {
            if((map.containsKey("product_name") || map.containsKey("product_code")) && !TextUtils.isEmpty(strProductNumber)){
                stringBuilderDefault .append("/");
            }
            stringBuilderDefault .append(checkNull(strProductNumber));
        }
        // The name line is added only when something was written, so a template with all name
        // parts off prints no empty line.
        if(!TextUtils.isEmpty(stringBuilderDefault.toString())) {
            stringBuilderDefault .append("\n");
            stringBuilderItem .append(stringBuilderDefault.toString());
        }

        // The batch line needs both a batch and the batch_name key. The attribute line needs
        // sku_attr and is filtered by that option's attribute list.
        if(batchBean != null && map.containsKey("batch_name")){
            stringBuilderItem.append("批次：").append(batchBean.getBatchName()).append("\n");
        }
        if(map.containsKey("sku_attr")){
            String strAttr = getAttrInfo(skuBean,map.get("sku_attr"));
            if(!TextUtils.isEmpty(strAttr)){
                stringBuilderItem .append(strAttr);
            }
        }


        stringBuilderDefault  .delete(0,stringBuilderDefault .length());
        // Price text uses doubleTrans formatting, while the subtotal is df2 of price times
        // quantity, so 2.5 and 4 give df2 of 10.0.
        stringBuilderDefault .append(MONEY_TYPE).append(DecimalFormatUtil.doubleTrans(settlePrice));
        String settlePriceText = stringBuilderDefault.toString();

        stringBuilderDefault  .delete(0,stringBuilderDefault .length());
        stringBuilderDefault .append(MONEY_TYPE).append(DecimalFormatUtil.df2.format(settlePrice * saleQuantity));
        String endText = stringBuilderDefault.toString();

        stringBuilderDefault  .delete(0,stringBuilderDefault .length());
        String saleQuantityText = "";
        // Quantity text: double_unit adds the master-unit bracket unless the sale unit is the
        // master unit. Without it, unit_name appends the unit name, and with neither key the bare
        // number is used. double_unit wins when both keys are present.
        if(map.containsKey("double_unit")){
            //双单位
            if(skuBean.getActualSaleUnit().isMasterUnit()){
                //销售单位是基本单位
                stringBuilderDefault  .append(DecimalFormatUtil.doubleTrans(saleQuantity)).append(strleftName);
                saleQuantityText = stringBuilderDefault.toString();
            }else {
                //销售单位不是基本单位
                stringBuilderDefault  .append(DecimalFormatUtil.doubleTrans(saleQuantity)).append(strleftName).append("(")
                        .append(DecimalFormatUtil.doubleTrans(masterQuantity)).append(strMasterName).append(")");
                saleQuantityText = stringBuilderDefault.toString();
            }
        }else if(map.containsKey("unit_name")){
            stringBuilderDefault  .append(DecimalFormatUtil.doubleTrans(saleQuantity)).append(strleftName);
            saleQuantityText = stringBuilderDefault.toString();
        }else{
            stringBuilderDefault  .append(DecimalFormatUtil.doubleTrans(saleQuantity));
            saleQuantityText = stringBuilderDefault.toString();
        }

        // generateProductQuantityPrice decides which of price, quantity and subtotal appear, and
        // an empty result adds no line. concat already ends the row with a line feed, so the extra
        // one appended here leaves a blank line after each row.
        String priceText = generateProductQuantityPrice(map, settlePriceText, saleQuantityText, endText);
        if(!TextUtils.isEmpty(priceText)) {
            stringBuilderItem.append(priceText).append("\n");
        }
    }

    //过滤不显示的多属性
    protected String getAttrInfo(SkuBean skuBean,PrintTemplateDetailOptionBean printTemplateDetailOptionBean) {
        StringBuilder stringBuilder = new StringBuilder();
        // Template counterpart of getAttrInfo. With no option or no value list it returns an empty
        // string; otherwise it uses the same key:value format, filtered by the template's
        // attribute list.
        if(printTemplateDetailOptionBean!=null && printTemplateDetailOptionBean.getPt_value_list()!=null){
            List<PrintTptAttrBean> printTptAttrBeanList = printTemplateDetailOptionBean.getPt_value_list();

            List<AttrKeyValueInfo> attrKeyValueInfoArrayList = skuBean.getAttrKeyValueInfos();
            if (attrKeyValueInfoArrayList != null && attrKeyValueInfoArrayList.size() > 0) {
                int size = attrKeyValueInfoArrayList.size();
                for (int i = 0; i < size; i++) {
                    AttrKeyValueInfo attrKeyValueInfo = attrKeyValueInfoArrayList.get(i);
                    if (containAttr(attrKeyValueInfo,printTptAttrBeanList)) {
                        stringBuilder.append(attrKeyValueInfo.attrKeyName).append(":").append(attrKeyValueInfo.attrValueName).append("   ");
                    }
                }
            }
            if(!TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder .append(LINE_FEED);
            }
        }
        return stringBuilder.toString();
    }
    //判断是否包含这个attr
    protected boolean containAttr(AttrKeyValueInfo attrKeyValueInfo,List<PrintTptAttrBean> printTptAttrBeanList) {
        if (printTptAttrBeanList != null && printTptAttrBeanList.size() > 0) {
            int size = printTptAttrBeanList.size();
            for (int i = 0; i < size; i++) {
                PrintTptAttrBean printTptAttrBean = printTptAttrBeanList.get(i);
                if(printTptAttrBean != null && attrKeyValueInfo != null){
                    // Ids are compared as strings, so attrKeyId 12 matches "12" but not "012". The
                    // first match's isAttr_value_name decides. getAttr_key_id must not return
                    // null, because equals is called on it.
                    if(printTptAttrBean.getAttr_key_id().equals(String.valueOf(attrKeyValueInfo.attrKeyId))){
                        return printTptAttrBean.isAttr_value_name();
                    }
                }

            }
        }
        return false;
    }

    //产生 货品/条码/编码
    protected String genetateProductTitle(Map<String,PrintTemplateDetailOptionBean> map){
        // Joins the enabled name, code and number titles with slashes; name and number alone give
        // the two titles with one slash and a line feed. If none is enabled it returns an empty
        // string, so generateTableBody can leave out the header.
        StringBuilder stringBuilder  = new StringBuilder();
        String strName=mContext.getString(R.string.ws_printer_product_name_title);
        String strCode=mContext.getString(R.string.ws_printer_product_code_title);
        String strNumber=mContext.getString(R.string.ws_printer_product_number_title);

        if(map.containsKey("product_name")){
            stringBuilder.append(strName);
        }

        if(map.containsKey("product_code")){
            if(!TextUtils.isEmpty(stringBuilder.toString())){
                stringBuilder.append("/");
            }
            stringBuilder.append(strCode);
        }
        if(map.containsKey("product_number")){
            if(!TextUtils.isEmpty(stringBuilder.toString())){
                stringBuilder.append("/");
            }
            stringBuilder.append(strNumber);
        }
        if(TextUtils.isEmpty(stringBuilder.toString())) {
            return "";
        } else {
            stringBuilder.append("\n");
            return stringBuilder.toString();
        }
    }

    protected String genetateProductSubTitle(Map<String,PrintTemplateDetailOptionBean> map){
        // Passes the three caption strings through the same selector as the goods rows, so the
        // caption shows exactly the parts that each row shows.
        String strSettlePrice=mContext.getString(R.string.ws_printer_product_price_subtitle);
        String strAmount=mContext.getString(R.string.ws_printer_product_amount_subtitle);
        String strCash=mContext.getString(R.string.ws_printer_product_total_subtitle);
        return generateProductQuantityPrice(map,strSettlePrice,strAmount,strCash);
    }

    protected String generateProductQuantityPrice(Map<String,PrintTemplateDetailOptionBean> map,String text1,String text2,String text3){
        // The subtotal goes on the right side. Price and number build the left side, joined by X
        // only when both are on. Price plus subtotal alone give concat(price, subtotal). Number
        // alone gives the quantity padded out to the line end with an empty right side. With
        // nothing enabled the result is an empty string.
        boolean containsSubtotal = map.containsKey("subtotal");
        boolean containsPrice = map.containsKey("price");
        boolean containsNumber = map.containsKey("number");
        String strNumberLeft = "";
        String strNumberRight = "";
        if(containsSubtotal){
            strNumberRight = text3;
        }
        if(containsPrice){
            strNumberLeft += text1;
        }
        if(containsNumber){
            if(!TextUtils.isEmpty(strNumberLeft)){
                strNumberLeft += " X ";
            }
            strNumberLeft += text2;
        }
        if(TextUtils.isEmpty(strNumberLeft) && TextUtils.isEmpty(strNumberRight)) {
            return "";
        } else {
            return concat(strNumberLeft,strNumberRight);
        }
    }

    /**
     * Protected, so a printer with another line width can return its own separator.
     */
    protected String getDivider(){
        return DIVIDER;
    }

    //按平均红色分量二值化后缩放
    public Bitmap convertGreyImg(Bitmap bm) {
        // Thresholds at the image's mean red value. Pixels whose red is at or above the mean
        // become white and the rest black; reds of 10, 20 and 90 average 40, so only the 90 pixel
        // turns white. Green and blue are ignored, and the result is RGB_565 scaled to at most 400
        // pixels wide.
        int width = bm.getWidth();
        int height = bm.getHeight();
        int imgSize = width * height;
        int pt[] = new int[imgSize];
        int pix;
        bm.getPixels(pt, 0, width, 0, 0, width, height);
        // The sum is kept in a double so that large images cannot overflow an int accumulator.
        double n = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                pix = pt[i * width + j];
                n += (pix & 0x00ff0000) >> 16;
            }
        }
        int gsz = (int) (n / (double)imgSize);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                pix = (pt[i * width + j] & 0x00ff0000) >> 16;
                if (pix >= gsz)
                    pix = 0xff;
                else
                    pix = 0x00;
                // Writes an opaque grey with equal channels, which for 0x00 and 0xff is pure black
                // or pure white.
                pt[i * width + j] = (0xff000000 | pix << 16 | pix << 8 | pix);
            }
        }
        // RGB_565 has no alpha channel, which loses nothing here because each pixel was made
        // opaque.
        Bitmap bm2= Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bm2.setPixels(pt, 0, width, 0, 0, width, height);

        bm2 = resizeImage(bm2, 400, false);
        return bm2;
    }




    /**
     * Only shrinks: a source at most maxWidth wide is returned as the same object. A wider one is
     * either cropped to its left maxWidth columns at full height, or scaled with its aspect ratio
     * kept. For example, 1000x500 with a maximum of 400 gives height 500*400/1000 = 200, a scale
     * of 0.4 both ways, with filtering on.
     */
    public static Bitmap resizeImage(Bitmap source, int maxWidth, boolean crop) {
        Bitmap resizedBitmap = null;
        int originWidth = source.getWidth();
        int originHeight = source.getHeight();

        if (originWidth > maxWidth) {
            if (crop) { // cut to max width
                resizedBitmap = Bitmap.createBitmap(source, 0, 0, maxWidth,
                        originHeight);
            } else {
                // calculate height after resize
                int newHeight = (originHeight * maxWidth) / originWidth;
                // create matrix for the manipulation
                Matrix matrix = new Matrix();
                // resize the bitmap
                matrix.postScale(((float) maxWidth / originWidth),
                        ((float) newHeight / originHeight));
                // recreate the new Bitmap
                resizedBitmap = Bitmap.createBitmap(source, 0, 0, originWidth,
                        originHeight, matrix, true);
            }
        } else {
            resizedBitmap = source;
        }

        return resizedBitmap;
    }
    /**
     * Each colour channel above 180 becomes 255 and the rest 0. Only a pixel that ends up pure
     * white with alpha 255 stays white; every other pixel, translucent ones included, becomes
     * opaque black. The result is scaled to at most 400 pixels wide.
     */
    public static Bitmap convertToBMW(Bitmap bm, int bitLimit) {
        int height = bm.getHeight();
        int width = bm.getWidth();
        int area = width * height;
        int argbBuffer[] = new int[area];
        bm.getPixels(argbBuffer, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int index = y * width + x;
                // The right shift sign-extends on a signed int, but shifting back by 24 restores
                // the original top byte, so an opaque pixel keeps alpha 0xff.
                int a = (argbBuffer[index] & 0xff000000) >> 24;
                int r1 = ((argbBuffer[index] & 0x00ff0000) >> 16) > 180?0xff:0;
                int g = ((argbBuffer[index] & 0x0000ff00) >> 8) > 180?0xff:0;
                int b = (argbBuffer[index] & 0x000000ff) > 180?0xff:0;
                argbBuffer[index] = (a << 24) | (r1 << 16) | (g << 8) | b;
                if (argbBuffer[index] == 0xffffffff) {
                    argbBuffer[index] = 0xffffffff;
                } else {
                    argbBuffer[index] = 0xff000000;
                }
            }
        }

        Bitmap bmMono = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bmMono.setPixels(argbBuffer, 0, width, 0, 0, width, height);

        bmMono = resizeImage(bmMono, 400, false);
        return bmMono;
    }

    /**
     * Encodes as JPEG. While the bytes exceed 100 KB (length divided by 1024, rounded down), it
     * re-encodes with the quality lowered by 10 per pass. The final bytes are then decoded back
     * into a Bitmap.
     */
    private Bitmap compressImage(Bitmap bitmap) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        while (baos.toByteArray().length / 1024 > 100) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos既清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bm= BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bm;
    }

    //获取图片
    protected Bitmap getimage(String srcPath) {
        // Decodes twice. The first pass, with inJustDecodeBounds, only fills outWidth and
        // outHeight; the second reads the full image at sample size 1, so no downscaling happens.
        // decodeFile returns null if the path cannot be decoded.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //先只读取图片尺寸
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, newOpts);//此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //不缩放，重新读入图片
        newOpts.inSampleSize = 1;
        return BitmapFactory.decodeFile(srcPath, newOpts);
    }

}
