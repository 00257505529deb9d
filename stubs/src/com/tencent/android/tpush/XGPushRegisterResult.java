/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush): the answer to a registration.
 * The stand-in has no server, so none is ever sent.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
