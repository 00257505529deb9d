/*
 * Maps a numeric ePOS2 error status to its constant name for log text. Codes 1 to 15 and 255 have
 * names. Any other value comes back as its decimal digits.
 */
package com.honeywell.wholesale.printer;

/**
 * Turns an Epson ePOS2 error status (Epos2Exception.getErrorStatus()) into its name for the log.
 */
public class ShowMsg {

    public static String getEposExceptionText(int state) {
        switch (state) {
            case 1:
                return "ERR_PARAM";
            case 2:
                return "ERR_CONNECT";
            case 3:
                return "ERR_TIMEOUT";
            case 4:
                return "ERR_MEMORY";
            case 5:
                return "ERR_ILLEGAL";
            case 6:
                return "ERR_PROCESSING";
            case 7:
                return "ERR_NOT_FOUND";
            case 8:
                return "ERR_IN_USE";
            case 9:
                return "ERR_TYPE_INVALID";
            case 10:
                return "ERR_DISCONNECT";
            case 11:
                return "ERR_ALREADY_OPENED";
            case 12:
                return "ERR_ALREADY_USED";
            case 13:
                return "ERR_BOX_COUNT_OVER";
            case 14:
                return "ERR_BOX_CLIENT_OVER";
            case 15:
                return "ERR_UNSUPPORTED";
            case 255:
                return "ERR_FAILURE";
            default:
                // An unlisted status such as 42 gives "42", so the log still shows the raw code.
                return String.format("%d", state);
        }
    }
}
