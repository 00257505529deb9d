/*
 * Stand-in for the Xprinter SDK (net.posprinter): the bound service that talks to the printer
 * (declare it in the manifest: <service android:name="net.posprinter.service.PosprinterService"/>).
 * There is no device: connectBtPort succeeds for a valid Bluetooth address, and the bytes written
 * while connected are kept in memory.
 *
 * For tests: PosprinterService.printed() returns the byte chunks written since the last
 * connectBtPort (ESC/POS commands and text, in order, as the app built them).
 */
package net.posprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each binder call runs in turn on one worker thread and reports through UiExecute on the main
 * thread, but nothing is sent to or read from a printer, unlike the SDK, which exchanges the bytes
 * with one over Bluetooth. Disconnecting fails if no address is held, and checkLinkedState and
 * acceptdatafromprinter only report whether one is. Writes fail when unconnected, on null data, or
 * when ProcessData throws or returns null, and null chunks are skipped. The recorded list is
 * static, so it outlives onDestroy.
 */
public class PosprinterService extends Service {

    private static final List<byte[]> sPrinted = new ArrayList<>();

    /**
     * The byte chunks written since the last connect (a copy), see the class comment.
     */
    public static List<byte[]> printed() {
        synchronized (sPrinted) {
            return new ArrayList<>(sPrinted);
        }
    }

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile String mAddress;
    private final PrinterBinder mBinder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWorker.shutdownNow();
        mAddress = null;
    }

    private void report(final UiExecute execute, final boolean success) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    execute.onsucess();
                } else {
                    execute.onfailed();
                }
            }
        });
    }

    private void record(List<byte[]> data) {
        synchronized (sPrinted) {
            for (byte[] chunk : data) {
                if (chunk != null) {
                    sPrinted.add(chunk);
                }
            }
        }
    }

    private class PrinterBinder extends Binder implements IMyBinder {

        @Override
        public void connectBtPort(final String address, final UiExecute execute) {
            mWorker.execute(new Runnable() {
                @Override
                public void run() {
                    boolean ok = address != null && BluetoothAdapter.checkBluetoothAddress(address);
                    if (ok) {
                        mAddress = address;
                        synchronized (sPrinted) {
                            sPrinted.clear();
                        }
                    }
                    report(execute, ok);
                }
            });
        }

        @Override
        public void disconnectCurrentPort(final UiExecute execute) {
            mWorker.execute(new Runnable() {
                @Override
                public void run() {
                    boolean wasConnected = mAddress != null;
                    mAddress = null;
                    report(execute, wasConnected);
                }
            });
        }

        @Override
        public void checkLinkedState(final UiExecute execute) {
            mWorker.execute(new Runnable() {
                @Override
                public void run() {
                    report(execute, mAddress != null);
                }
            });
        }

        @Override
        public void write(final byte[] data, final UiExecute execute) {
            mWorker.execute(new Runnable() {
                @Override
                public void run() {
                    if (mAddress == null || data == null) {
                        report(execute, false);
                        return;
                    }
                    List<byte[]> list = new ArrayList<>();
                    list.add(data);
                    record(list);
                    report(execute, true);
                }
            });
        }

        @Override
        public void writeDataByYouself(final UiExecute execute, final ProcessData processData) {
            mWorker.execute(new Runnable() {
                @Override
                public void run() {
                    if (mAddress == null) {
                        report(execute, false);
                        return;
                    }
                    List<byte[]> data;
                    try {
                        data = processData.processDataBeforeSend();
                    } catch (RuntimeException e) {
                        report(execute, false);
                        return;
                    }
                    if (data == null) {
                        report(execute, false);
                        return;
                    }
                    record(data);
                    report(execute, true);
                }
            });
        }

        @Override
        public void acceptdatafromprinter(final UiExecute execute) {
            mWorker.execute(new Runnable() {
                @Override
                public void run() {
                    report(execute, mAddress != null);
                }
            });
        }
    }
}
