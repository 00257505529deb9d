/*
 * Stand-in for the Xprinter SDK (net.posprinter): builds ESC/POS commands for an 80 mm receipt
 * printer, as bytes ready for IMyBinder.write / ProcessData.
 */
package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class DataForSendToPrinterPos80 {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    /** ESC @: clears settings back to the printer's defaults. */
    public static byte[] initializePrinter() {
        return new byte[]{ESC, '@'};
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public static byte[] selectAlignment(int n) {
        return new byte[]{ESC, 'a', (byte) n};
    }

    /** GS ! n: width (high 4 bits) and height (low 4 bits) magnification. */
    public static byte[] selectCharacterSize(int n) {
        return new byte[]{GS, '!', (byte) n};
    }

    /** ESC M n: 0 font A, 1 font B. */
    public static byte[] selectFont(int n) {
        return new byte[]{ESC, 'M', (byte) n};
    }

    /** ESC E n: 1 bold on, 0 off. */
    public static byte[] selectOrCancelBoldModel(int n) {
        return new byte[]{ESC, 'E', (byte) n};
    }

    /** ESC - n: 0 off, 1 thin, 2 thick underline. */
    public static byte[] selectOrCancelUnderlineModel(int n) {
        return new byte[]{ESC, '-', (byte) n};
    }

    /** ESC SP n: n dots of space to the right of each character. */
    public static byte[] setCharRightSpace(int n) {
        return new byte[]{ESC, ' ', (byte) n};
    }

    /** ESC d n: prints the buffer and feeds n lines. */
    public static byte[] printAndFeedForward(int n) {
        return new byte[]{ESC, 'd', (byte) n};
    }

    /** GS V m n: cut mode m (66: feed n then cut). */
    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{GS, 'V', (byte) m, (byte) n};
    }

    /** GS a n: which status changes the printer reports back by itself (bit mask, 0 none). */
    public static byte[] openOrCloseAutoReturnPrintState(int n) {
        return new byte[]{GS, 'a', (byte) n};
    }

    /**
     * GS v 0 m: the picture as a raster of dots, pageWidth dots wide (pictures wider than that are
     * scaled down), placed as align says. Pixels darker than mid grey (transparent ones count as
     * white) print as dots.
     */
    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType bmpType,
                                        BitmapToByteData.AlignType alignType, int pageWidth) {
        Bitmap bmp = bitmap;
        if (bmp.getWidth() > pageWidth) {
            int height = Math.max(1, bmp.getHeight() * pageWidth / bmp.getWidth());
            bmp = Bitmap.createScaledBitmap(bmp, pageWidth, height, true);
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int left = alignType == BitmapToByteData.AlignType.Center ? (pageWidth - width) / 2 : 0;
        int bytesPerRow = (pageWidth + 7) / 8;

        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = GS;
        data[1] = 'v';
        data[2] = '0';
        data[3] = (byte) m;
        data[4] = (byte) (bytesPerRow & 0xff);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xff);
        data[6] = (byte) (height & 0xff);
        data[7] = (byte) ((height >> 8) & 0xff);

        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bmp.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = row[x];
                int grey = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                boolean dot = Color.alpha(pixel) >= 128 && grey < 128;
                if (dot) {
                    int dx = left + x;
                    data[8 + y * bytesPerRow + dx / 8] |= (byte) (0x80 >> (dx % 8));
                }
            }
        }
        if (bmp != bitmap) {
            bmp.recycle();
        }
        return data;
    }
}
