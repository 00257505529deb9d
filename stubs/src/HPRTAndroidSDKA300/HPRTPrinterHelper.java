/*
 * Stand-in for the HPRT (Hanyin) A300 printer SDK (HPRTAndroidSDKA300): a Bluetooth label/receipt
 * printer driven through one helper object. There is no device: PortOpen("Bluetooth," + address)
 * opens when address is a valid Bluetooth address (0), else fails (-2 bad address, -1 another kind
 * of port); while open, what is printed is kept in memory, and PrintData returns the number of
 * bytes the text encodes to in LanguageEncode (-1 when the port is closed or the encoding is
 * unknown).
 *
 * For tests: HPRTPrinterHelper.printed() returns what was printed since the last PortOpen (of any
 * helper), one entry per call, written "name:arguments", e.g. "RowSetX:10", "Setlp:5,0,30",
 * "RowSetBold:1", "PrintData:合计 10.00\n".
 */
package HPRTAndroidSDKA300;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class HPRTPrinterHelper {

    public static final String PRINT_NAME_A300 = "A300";

    private static final String PORT_BLUETOOTH = "Bluetooth,";
    private static final List<String> sPrinted = new ArrayList<>();

    /**
     * Character encoding the printed text is sent in.
     */
    public String LanguageEncode = "GBK";

    private String mPort;

    /**
     * What was printed since the last PortOpen (a copy), see the class comment.
     */
    public static List<String> printed() {
        synchronized (sPrinted) {
            return new ArrayList<>(sPrinted);
        }
    }

    public HPRTPrinterHelper(Context context, String printerName) {
    }

    public synchronized int PortOpen(String portSetting) {
        if (portSetting == null || !portSetting.startsWith(PORT_BLUETOOTH)) {
            return -1;
        }
        String address = portSetting.substring(PORT_BLUETOOTH.length());
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return -2;
        }
        mPort = portSetting;
        synchronized (sPrinted) {
            sPrinted.clear();
        }
        return 0;
    }

    public synchronized void PortClose() {
        mPort = null;
    }

    public synchronized boolean IsOpened() {
        return mPort != null;
    }

    /**
     * Left edge of the next text, in dots.
     */
    public synchronized void RowSetX(String x) {
        record("RowSetX:" + x);
    }

    /**
     * Font, size and line height of the next text.
     */
    public synchronized void Setlp(String font, String size, String lineHeight) {
        record("Setlp:" + font + "," + size + "," + lineHeight);
    }

    /**
     * "1" bold, "0" normal.
     */
    public synchronized void RowSetBold(String bold) {
        record("RowSetBold:" + bold);
    }

    public synchronized int PrintData(String text) {
        if (mPort == null || text == null) {
            return -1;
        }
        int length;
        try {
            length = text.getBytes(LanguageEncode).length;
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
        record("PrintData:" + text);
        return length;
    }

    private void record(String entry) {
        if (mPort != null) {
            synchronized (sPrinted) {
                sPrinted.add(entry);
            }
        }
    }
}
