/*
 * Stand-in for the Epson ePOS2 SDK (com.epson.epos2): printer search. With port type 2
 * (Bluetooth) it reports the Bluetooth devices paired with the phone that pass the filter (see
 * FilterOption), each once, on a worker thread; other port types find nothing. Without Bluetooth
 * or its permission it finds nothing.
 */
package com.epson.epos2.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.epson.epos2.Epos2Exception;

import java.util.ArrayList;
import java.util.List;

public class Discovery {

    private static DiscoveryListener sListener;

    public static synchronized void start(Context context, FilterOption filter, final DiscoveryListener listener) {
        sListener = listener;
        final List<DeviceInfo> found = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (filter != null && filter.mPortType == 2 && adapter != null) {
            try {
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    String name = device.getName();
                    if (filter.mEpsonFilter == 0 && (name == null || !name.startsWith("EPSON"))) {
                        continue;
                    }
                    found.add(new DeviceInfo(name, "BT:" + device.getAddress()));
                }
            } catch (SecurityException e) {
                found.clear();
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (DeviceInfo info : found) {
                    synchronized (Discovery.class) {
                        if (sListener != listener) {
                            return;
                        }
                    }
                    listener.onDiscovery(info);
                }
            }
        }).start();
    }

    /**
     * Stops reporting devices. Stopping when no search runs is allowed.
     */
    public static synchronized void stop() throws Epos2Exception {
        sListener = null;
    }
}
