/*
 * Keeps one shared ScannerManager that connects to the AIDC service, claims a barcode reader,
 * enables many decoders and reposts each decoded barcode on EventBus. The event type for each
 * barcode is chosen from ScanerRespManager's current response type, which is read at the moment of
 * each scan. Scanning is switched on and off by the hardware trigger, by the touch listener, by
 * scanButtonOnActionDown/Up or by the click listener; all of them drive the same aim, light and
 * decode calls. initScannerComponent must run before scanning works, because the reader exists
 * only once the asynchronous create callback has run. closeScan releases the reader and service
 * and clears the shared instance, so the next getInstance builds a fresh, re-registered one.
 */
package com.honeywell.wholesale.scanner;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.event.BaseScanEventsNew;
import com.honeywell.wholesale.event.ScanEventNewNew;
import com.honeywell.wholesale.ui.util.JsonUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ScannerManager {

    /**
     * Null until the AidcManager create callback runs, and set back to null by closeScan; the scan
     * methods rely on their catch blocks when it is null.
     */
    private BarcodeReader barcodeReader;
    private AidcManager mAidcManager;
    private static String TAG = "ScannerManager";
    // scanner callback
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                barcodeReader.aim(true);
                barcodeReader.light(true);
                barcodeReader.decode(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Press starts aim, light and decode and release stops them, so the scan lasts as long as the
     * finger is down; other actions are ignored.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        barcodeReader.aim(true);
                        barcodeReader.light(true);
                        barcodeReader.decode(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    try {
                        barcodeReader.aim(false);
                        barcodeReader.light(false);
                        barcodeReader.decode(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    ;
            }
            // Returning false leaves the touch unconsumed, so the view's own handling of the event
            // still runs.
            return false;
        }
    };
    /**
     * Only a non-null event with non-empty data is routed; a null event, null data or an empty
     * string such as "" falls through to the JSON warning log.
     */
    private BarcodeReader.BarcodeListener barcodeListener = new BarcodeReader.BarcodeListener() {
        @Override
        public void onBarcodeEvent(BarcodeReadEvent event) {
            if (event != null) {
                String code = event.getBarcodeData();
                if (code != null && code.length() != 0) {
                    showScanResultActivity(code);
                    return;
                }
            }
            String jsonString = JsonUtil.toJson(event);
            Log.w(TAG, "扫码结果不能正确解析。json=" + jsonString);
        }

        @Override
        public void onFailureEvent(BarcodeFailureEvent event) {
            Log.w(TAG, "Scan barcode failed!");
        }
    };
    /**
     * Mirrors the hardware trigger: pressing passes true to aim, light and decode, releasing
     * passes false. It is only called because initForScan sets client control mode.
     */
    private BarcodeReader.TriggerListener triggerListener = new BarcodeReader.TriggerListener() {
        @Override
        public void onTriggerEvent(TriggerStateChangeEvent event) {
            try {
                barcodeReader.aim(event.getState());
                barcodeReader.light(event.getState());
                barcodeReader.decode(event.getState());
            } catch (ScannerNotClaimedException e) {
                e.printStackTrace();
            } catch (ScannerUnavailableException e) {
                e.printStackTrace();
                Log.e(TAG, "ScannerUnavailableException");
            }
        }
    };

    /**
     * Shared instance; getInstance creates it lazily and closeScan sets it back to null.
     */
    private static ScannerManager instance = null;

    /**
     * Gives EventBus an onEvent-style subscriber method to find when the constructor registers
     * this object.
     */
    public void onEventMainThread(Object object) {
    }

    /**
     * Registers with the default EventBus once; the isRegistered check avoids registering the same
     * object twice.
     */
    private ScannerManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A null context shuts the scanner down instead of starting it. Otherwise AidcManager.create
     * returns before the reader exists; setup finishes later in onCreated.
     */
    public void initScannerComponent(Context context) {
        if (context == null) {
            closeScan();
            return;
        }

        AidcManager.create(context, new AidcManager.CreatedCallback() {
            @Override
            public void onCreated(AidcManager aidcManager) {
                mAidcManager = aidcManager;
                // The reader is created only after the service connection is ready, which is why
                // barcodeReader stays null until this callback runs.
                barcodeReader = mAidcManager.createBarcodeReader();
                Log.v(TAG, "Scan SCANNER_INITIAL_EVENT");
                /*
                 * register barcode listener which can handle barcode response.
                 */
                if (initForScan()) {
                    Log.v(TAG, "Init done");
                } else {
                    // On failure the scanner is closed and the shared instance cleared, so a later
                    // getInstance starts from scratch.
                    Log.e(TAG, "Init scanner failed!!!");
                    closeScan();
                }
            }
        });
    }

    /**
     * Lazily builds the shared instance on first call, or on the first call after closeScan has
     * cleared it.
     */
    public static ScannerManager getInstance() {
        if (instance == null) {
            instance = new ScannerManager();
        }
        return instance;
    }

    /**
     * Closes the reader before the manager that created it, unregisters from EventBus and clears
     * the shared instance, so the next getInstance makes a new object that registers again.
     */
    public void closeScan() {
        if (barcodeReader != null) {
            barcodeReader.close();
            barcodeReader = null;
        }
        if (mAidcManager != null) {
            mAidcManager.close();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        instance = null;
    }

    /**
     * Returns false without doing anything if the reader does not exist yet. The reader is claimed
     * before listeners and properties are set; a failed claim or an unsupported trigger mode
     * closes the scanner and returns false.
     */
    public boolean initForScan() {
        if (barcodeReader != null) {
            try {
                barcodeReader.claim();
            } catch (ScannerUnavailableException e) {
                e.printStackTrace();
                closeScan();
                return false;
            }
            barcodeReader.addBarcodeListener(barcodeListener);

            try {
                // Client control passes trigger presses to triggerListener, which then drives aim,
                // light and decode itself.
                barcodeReader.setProperty("TRIG_CONTROL_MODE", "clientControl");
            } catch (UnsupportedPropertyException e) {
                e.printStackTrace();
                closeScan();
                return false;
            }
            // Added after the trigger mode is set, since trigger events are handled by this
            // listener in client control mode.
            barcodeReader.addTriggerListener(triggerListener);

            // Each key maps a decoder property name to true; the whole map is applied in one
            // setProperties call at the end.
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("DEC_CODABAR_ENABLED", true);
            properties.put("DEC_CODABAR_START_STOP_TRANSMIT", true);
            properties.put("DEC_CODE11_ENABLED", true);
            properties.put("DEC_CODE11_MIN_LENGTH", true);
            properties.put("DEC_CODE11_MAX_LENGTH", true);
            properties.put("DEC_CODE11_CHECK_DIGIT_MODE", true);
            properties.put("DEC_CODE128_ENABLED", true);
            properties.put("DEC_CODE39_ENABLED", true);
            properties.put("DEC_CODE93_ENABLED", true);
            properties.put("DEC_EAN13_ENABLED", true);
            properties.put("DEC_EAN13_CHECK_DIGIT_TRANSMIT", true);
            properties.put("DEC_EAN8_ENABLED", true);
            properties.put("DEC_EAN8_CHECK_DIGIT_TRANSMIT", true);
            properties.put("DEC_IATA25_ENABLED", true);
            properties.put("DEC_I25_ENABLED", true);
            properties.put("DEC_I25_CHECK_DIGIT_MODE", true);
            properties.put("check", true);
            properties.put("DEC_M25_ENABLED", true);
            properties.put("DEC_MSI_ENABLED", true);
            properties.put("DEC_GS1_128_ENABLED", true);
            properties.put("DEC_COUPON_CODE_MODE", true);
            properties.put("DEC_RSS_14_ENABLED", true);
            properties.put("DEC_RSS_EXPANDED_ENABLED", true);
            properties.put("DEC_RSS_LIMITED_ENABLED", true);
            properties.put("DEC_MICROPDF_ENABLED", true);
            properties.put("DEC_PDF417_ENABLED", true);
            properties.put("DEC_UPCA_ENABLE", true);
            properties.put("DEC_UPCA_CHECK_DIGIT_TRANSMIT", true);
            properties.put("DEC_UPCE0_ENABLED", true);
            properties.put("DEC_UPCE_CHECK_DIGIT_TRANSMIT", true);
            properties.put("DEC_GS1_128_ENABLED", true);
            properties.put("DEC_QR_ENABLED", true);
            properties.put("DEC_POSTAL_ENABLED", true);
            properties.put("DEC_POSTNET_CHECK_DIGIT_TRANSMIT", true);
            properties.put("DEC_PLANETCODE_CHECK_DIGIT_TRANSMIT", true);
            properties.put("planetAndPostnet", true);

            properties.put("DEC_AZTEC_ENABLED", true);
            properties.put("DEC_CODABLOCK_F_ENABLED", true);
            properties.put("DEC_DATAMATRIX_ENABLED", true);
            properties.put("DEC_MAXICODE_ENABLED", true);
            properties.put("DEC_HANXIN_ENABLED", true);
            properties.put("australia", true);
            properties.put("canada", true);
            properties.put("DEC_HK25_ENABLED", true);
            properties.put("japan", true);
            properties.put("DEC_KOREA_POST_ENABLED", true);
            properties.put("planet", true);
            properties.put("postnet", true);
            // Applied last, after claim and listener setup have succeeded, then initForScan
            // reports success.
            barcodeReader.setProperties(properties);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lets a screen attach press-and-hold scanning to one of its views.
     */
    public View.OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    /**
     * Same start sequence as a touch press; call scanButtonOnActionUp afterwards to stop aiming,
     * light and decoding.
     */
    public void scanButtonOnActionDown() {
        try {
            barcodeReader.aim(true);
            barcodeReader.light(true);
            barcodeReader.decode(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes false to aim, light and decode, undoing scanButtonOnActionDown.
     */
    public void scanButtonOnActionUp() {
        try {
            barcodeReader.aim(false);
            barcodeReader.light(false);
            barcodeReader.decode(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an event rather than opening a screen: each of the seven known response types maps to
     * its own event type, sent with true and the code. For example, with SCANER_RESP_BILLING and
     * code "123", subscribers get ScanEventNewNew(SCANNER_RESULT_BILLING, true, "123").
     */
    private void showScanResultActivity(final String code) {

        // Read again on every scan, so whatever type was set last decides where this barcode goes.
        ScanerRespManager.ScanerRespType type = ScanerRespManager.getInstance().getType();
        if (type == ScanerRespManager.ScanerRespType.SCANER_RESP_GOODS_LIST) {

            EventBus.getDefault().post(new ScanEventNewNew(BaseScanEventsNew.ScanEventType.SCANNER_RESULT_GOODS_LIST, true, code));
        } else if (type == ScanerRespManager.ScanerRespType.SCANER_RESP_INVENTORY_LIST) {

            EventBus.getDefault().post(new ScanEventNewNew(BaseScanEventsNew.ScanEventType.SCANNER_RESULT_INVENTORY_LIST, true, code));
        } else if (type == ScanerRespManager.ScanerRespType.SCANER_RESP_GOODS_SEARCH) {

            EventBus.getDefault().post(new ScanEventNewNew(BaseScanEventsNew.ScanEventType.SCANNER_RESULT_GOODS_SEARCH, true, code));
        } else if (type == ScanerRespManager.ScanerRespType.SCANER_RESP_INVENTORY_SEARCH) {

            EventBus.getDefault().post(new ScanEventNewNew(BaseScanEventsNew.ScanEventType.SCANNER_RESULT_INVENTORY_SEARCH, true, code));
        } else if (type == ScanerRespManager.ScanerRespType.SCANER_RESP_GOODS_ADD_BARCODE) {

            EventBus.getDefault().post(new ScanEventNewNew(BaseScanEventsNew.ScanEventType.SCANNER_RESULT_GOODS_ADD_BARCODE, true, code));
        } else if (type == ScanerRespManager.ScanerRespType.SCANER_RESP_GOODS_ADD_SKU_BARCODE) {

            EventBus.getDefault().post(new ScanEventNewNew(BaseScanEventsNew.ScanEventType.SCANNER_RESULT_GOODS_ADD_SKU_BARCODE, true, code));
        } else if (type == ScanerRespManager.ScanerRespType.SCANER_RESP_BILLING) {

            EventBus.getDefault().post(new ScanEventNewNew(BaseScanEventsNew.ScanEventType.SCANNER_RESULT_BILLING, true, code));
        }else{

            // No event is posted for an unmatched or null type, so the scanned code is only logged
            // and then dropped.
            LogUtil.e("devlog","未发现对应Type");
        }
    }

    public void getScanResult() {
    }

    public void showScanPage() {
    }

}
