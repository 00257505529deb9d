/*
 * Declares an empty class with no nested interfaces or members.
 */
package com.honeywell.wholesale.contract;

public class ReceivableMainContract {
}
