/*
 * Stand-in for the HPRT (Hanyin) printer SDK (HPRTAndroidSDK): a Bluetooth receipt printer driven
 * through static calls. There is no device: PortOpen("Bluetooth," + address) opens when address is
 * a valid Bluetooth address (0), else fails (-2 bad address, -1 another kind of port); while open,
 * what is printed is kept in memory, and PrintText returns the number of bytes the text encodes to
 * in LanguageEncode (-1 when the port is closed or the encoding is unknown).
 *
 * For tests: HPRTPrinterHelper.printed() returns what was printed since the last PortOpen, one
 * entry per call, written "name:arguments", e.g. "SetJustification:1", "PrintText:合计 10.00",
 * "PrintText:0,true,false,false,2,合计 10.00", "PrintBitmap:384x120,0,0,203".
 */
package HPRTAndroidSDK;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class HPRTPrinterHelper {

    private static final String PORT_BLUETOOTH = "Bluetooth,";

    /**
     * Character encoding the printed text is sent in.
     */
    public static String LanguageEncode = "gb2312";

    private static final List<String> sPrinted = new ArrayList<>();
    private static String sPort;

    /**
     * What was printed since the last PortOpen (a copy), see the class comment.
     */
    public static synchronized List<String> printed() {
        return new ArrayList<>(sPrinted);
    }

    public HPRTPrinterHelper(Context context, String printerName) {
    }

    public static synchronized int PortOpen(String portSetting) {
        if (portSetting == null || !portSetting.startsWith(PORT_BLUETOOTH)) {
            return -1;
        }
        String address = portSetting.substring(PORT_BLUETOOTH.length());
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return -2;
        }
        sPort = portSetting;
        sPrinted.clear();
        return 0;
    }

    public static synchronized void PortClose() {
        sPort = null;
    }

    public static synchronized boolean IsOpened() {
        return sPort != null;
    }

    public static synchronized void SetCharacterSet(byte characterSet) {
        record("SetCharacterSet:" + characterSet);
    }

    public static synchronized void SelectCharacterFont(byte font) {
        record("SelectCharacterFont:" + font);
    }

    /**
     * 0 left, 1 centre, 2 right.
     */
    public static synchronized void SetJustification(int justification) {
        record("SetJustification:" + justification);
    }

    public static synchronized int PrintText(String text) {
        int length = encodedLength(text);
        if (length >= 0) {
            record("PrintText:" + text);
        }
        return length;
    }

    public static synchronized int PrintText(int alignment, boolean bold, boolean underline, boolean reverse,
                                             int textSize, String text) {
        int length = encodedLength(text);
        if (length >= 0) {
            record("PrintText:" + alignment + "," + bold + "," + underline + "," + reverse + "," + textSize + "," + text);
        }
        return length;
    }

    public static synchronized void PrintBitmap(Bitmap bitmap, byte light, byte size, int dpi) {
        record("PrintBitmap:" + bitmap.getWidth() + "x" + bitmap.getHeight() + "," + light + "," + size + "," + dpi);
    }

    private static int encodedLength(String text) {
        if (sPort == null || text == null) {
            return -1;
        }
        try {
            return text.getBytes(LanguageEncode).length;
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }

    private static void record(String entry) {
        if (sPort != null) {
            sPrinted.add(entry);
        }
    }
}
