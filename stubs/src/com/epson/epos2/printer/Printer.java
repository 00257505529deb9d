/*
 * Stand-in for the Epson ePOS2 SDK (com.epson.epos2): an Epson receipt printer. There is no
 * device: connect accepts a target "BT:" + a valid Bluetooth address (anything else fails with
 * Epos2Exception status 1), the add* calls fill the command buffer, and sendData "prints" the
 * buffer and then reports the job to the ReceiveListener on a worker thread.
 *
 * For tests: Printer.printed() returns what was sent with sendData since the last connect, one
 * entry per buffered call, written "name:arguments", e.g. "addTextAlign:1", "addText:合计 10.00",
 * "addFeedLine:2", "addCut:1".
 */
package com.epson.epos2.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.epson.epos2.Epos2CallbackCode;
import com.epson.epos2.Epos2Exception;

import java.util.ArrayList;
import java.util.List;

public class Printer {

    private static final List<String> sPrinted = new ArrayList<>();

    private final List<String> mBuffer = new ArrayList<>();
    private ReceiveListener mReceiveListener;
    private String mTarget;
    private boolean mInTransaction;
    private int mJobCount;

    /**
     * What sendData printed since the last connect (a copy), see the class comment.
     */
    public static List<String> printed() {
        synchronized (sPrinted) {
            return new ArrayList<>(sPrinted);
        }
    }

    public Printer(int printerSeries, int lang, Context context) {
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        this.mReceiveListener = listener;
    }

    public synchronized void connect(String target, int timeout) throws Epos2Exception {
        if (mTarget != null) {
            throw new Epos2Exception(5);
        }
        if (target == null || !target.startsWith("BT:")
                || !BluetoothAdapter.checkBluetoothAddress(target.substring(3))) {
            throw new Epos2Exception(1);
        }
        mTarget = target;
        synchronized (sPrinted) {
            sPrinted.clear();
        }
    }

    public synchronized void disconnect() throws Epos2Exception {
        if (mTarget == null) {
            throw new Epos2Exception(5);
        }
        mTarget = null;
        mInTransaction = false;
    }

    public synchronized PrinterStatusInfo getStatus() {
        return new PrinterStatusInfo(mTarget != null);
    }

    public synchronized void beginTransaction() throws Epos2Exception {
        if (mTarget == null) {
            throw new Epos2Exception(5);
        }
        mInTransaction = true;
    }

    public synchronized void endTransaction() throws Epos2Exception {
        if (!mInTransaction) {
            throw new Epos2Exception(5);
        }
        mInTransaction = false;
    }

    /**
     * Prints the command buffer (it stays in the buffer until clearCommandBuffer) and reports the
     * job to the ReceiveListener on a worker thread with code 0.
     */
    public void sendData(int timeout) throws Epos2Exception {
        final String jobId;
        synchronized (this) {
            if (mTarget == null) {
                throw new Epos2Exception(5);
            }
            synchronized (sPrinted) {
                sPrinted.addAll(mBuffer);
            }
            jobId = String.valueOf(++mJobCount);
        }
        final ReceiveListener listener = mReceiveListener;
        if (listener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    listener.onPtrReceive(Printer.this, Epos2CallbackCode.CODE_SUCCESS, getStatus(), jobId);
                }
            }).start();
        }
    }

    public synchronized void clearCommandBuffer() {
        mBuffer.clear();
    }

    public synchronized void addTextLang(int lang) {
        mBuffer.add("addTextLang:" + lang);
    }

    public synchronized void addTextAlign(int align) {
        mBuffer.add("addTextAlign:" + align);
    }

    public synchronized void addTextStyle(int reverse, int ul, int em, int color) {
        mBuffer.add("addTextStyle:" + reverse + "," + ul + "," + em + "," + color);
    }

    public synchronized void addTextSize(int width, int height) {
        mBuffer.add("addTextSize:" + width + "," + height);
    }

    public synchronized void addText(String data) {
        mBuffer.add("addText:" + data);
    }

    public synchronized void addFeedLine(int line) {
        mBuffer.add("addFeedLine:" + line);
    }

    public synchronized void addCut(int type) {
        mBuffer.add("addCut:" + type);
    }
}
