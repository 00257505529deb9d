/*
 * Stand-in for the Xprinter SDK (net.posprinter): how DataForSendToPrinterPos80.printRasterBmp
 * turns a picture into dots.
 */
package net.posprinter.utils;

public class BitmapToByteData {

    /**
     * How a pixel becomes a dot: Threshold prints pixels darker than mid grey.
     */
    public enum BmpType {
        Threshold
    }

    /**
     * Where the picture sits across the paper.
     */
    public enum AlignType {
        Center
    }
}
