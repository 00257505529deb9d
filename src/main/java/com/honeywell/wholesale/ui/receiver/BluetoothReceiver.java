/*
 * Handles Bluetooth system broadcasts for printer pairing, but only while the app is in the
 * foreground. Bond-state changes become a PrinterMatchingEvent with code 110 on the default
 * EventBus, carrying JSON of the printer model, the new bond state and the device address. Pairing
 * requests are answered automatically for the device whose address matches the printer record
 * saved under the "printer_pin" preference, using that record's PIN, while other devices are left
 * to normal handling. The remaining actions are only logged.
 */
package com.honeywell.wholesale.ui.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.entity_bean.PrinterStatusBean;
import com.honeywell.wholesale.event.PrinterMatchingEvent;
import com.honeywell.wholesale.printer.PreferenceUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.util.ClsUtils;
import com.honeywell.wholesale.util.ContextUtil;

import de.greenrobot.event.EventBus;

public class BluetoothReceiver extends BroadcastReceiver
{
    String             pin = "1234";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // While the app is in the background every action is ignored after this log, so no event
        // is posted and no pairing is answered.
        boolean isForegroundApp = !ContextUtil.isAppIsInBackground(context.getApplicationContext());
        LogUtil.e("alinmiPrinter12",
                "isForegroundApp ---------" + isForegroundApp);
        if (isForegroundApp)
        {

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action))
            {
                LogUtil.e("alinmiPrinter12", "ACTION_BOND_STATE_CHANGED---------");
                // 状态改变的广播
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                // Despite its key, this preference holds a PrinterDeviceBean serialized as JSON,
                // and an empty string means no printer has been saved.
                String sPin = PreferenceUtil.getString(context.getApplicationContext(),
                        "printer_pin", "");
                // With no saved record the event carries model 1 and false; a saved record with
                // model 3, for example, would instead give model 3 and true.
                if(TextUtils.isEmpty(sPin))
                {
                    EventBus.getDefault().post(new PrinterMatchingEvent(110,
                            false, JsonUtil.toJson(new PrinterStatusBean(1, bondState, device.getAddress()))));
                } else
                {
                    PrinterDeviceBean printer = JsonUtil.fromJson(sPin, PrinterDeviceBean.class);
                    // A null parse result gets the same fallback as an empty preference: model 1
                    // and false.
                    if (printer != null)
                    {
                        int printerModel = printer.getModelId();
                        EventBus.getDefault().post(new PrinterMatchingEvent(110,
                                true, JsonUtil.toJson(new PrinterStatusBean(printerModel, bondState, device.getAddress()))));
                    } else
                    {
                        EventBus.getDefault().post(new PrinterMatchingEvent(110,
                                false, JsonUtil.toJson(new PrinterStatusBean(1, bondState, device.getAddress()))));
                    }
                }

            }
            else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action))
            {
                LogUtil.e("alinmiPrinter12", "ACTION_CONNECTION_STATE_CHANGED");
            }
            else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(action))
            {
                LogUtil.e("alinmiPrinter12", "ACTION_REQUEST_ENABLE");
            }
            else if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(action))
            {
                // These locals shadow the field pin and stay empty when no record is saved, and an
                // empty mac makes the address check below return without answering.
                String pin = "";
                String mac = "";
                String sPin = PreferenceUtil.getString(context.getApplicationContext(), "printer_pin", "");
                LogUtil.e("alinmiPrinter12", "ACTION_PAIRING_REQUEST sPin empty = " + TextUtils.isEmpty(sPin));
                if(!TextUtils.isEmpty(sPin))
                {
                    PrinterDeviceBean printer = JsonUtil.fromJson(sPin, PrinterDeviceBean.class);
                    if(printer != null)
                    {
                        pin = printer.getPin();
                        mac = printer.getBluMacAddress();
                    }
                }
                LogUtil.e("alinmiPrinter12", "PAIRING_REQUEST pin empty = " + TextUtils.isEmpty(pin));
                // Only the printer the app asked to bond is confirmed; its model may have no PIN.
                if (!device.getAddress().equals(mac))
                {
                    return;
                }
                // Confirmation comes first, then abortBroadcast stops this ordered broadcast from
                // reaching lower-priority receivers, then the saved PIN is applied; any exception
                // is only printed, so a failure part way leaves the earlier steps done.
                try
                {
                    ClsUtils.setPairingConfirmation(device.getClass(), device, true);
                    abortBroadcast();
                    boolean ret = ClsUtils.setPin(device.getClass(), device, pin);
                    LogUtil.e("alinmiPrinter12", "setPin ret = " + ret);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action))
            {
                LogUtil.e("alinmiPrinter12", "ACTION_STATE_CHANGED");
            }
        }
    }
}
