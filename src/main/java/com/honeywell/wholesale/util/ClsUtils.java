package com.honeywell.wholesale.util;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Bluetooth pairing through BluetoothDevice's methods looked up by reflection: start a bond,
 * confirm the pairing and give the printer's PIN.
 */
public class ClsUtils {

    /**
     * Starts pairing with the device; true when the platform accepted the request.
     */
    public static boolean createBond(Class<? extends BluetoothDevice> btClass, BluetoothDevice btDevice)
            throws Exception {
        Method createBondMethod = btClass.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(btDevice);
    }

    public static boolean setPairingConfirmation(Class<? extends BluetoothDevice> btClass, BluetoothDevice btDevice,
            boolean isConfirm) throws Exception {
        Method method = btClass.getMethod("setPairingConfirmation", boolean.class);
        return (Boolean) method.invoke(btDevice, isConfirm);
    }

    /**
     * Gives the PIN (as its bytes) for the pairing under way.
     */
    public static boolean setPin(Class<? extends BluetoothDevice> btClass, BluetoothDevice btDevice, String pin)
            throws Exception {
        Method method = btClass.getMethod("setPin", byte[].class);
        return (Boolean) method.invoke(btDevice, pin.getBytes());
    }
}
