/*
 * Stand-in for the Epson ePOS2 SDK (com.epson.epos2): the result code that a printer's
 * ReceiveListener gets when a job ends. The stand-in printer only ever succeeds.
 */
package com.epson.epos2;

public class Epos2CallbackCode {

    public static final int CODE_SUCCESS = 0;
}
