/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush): a notification that was shown.
 * The stand-in has no server, so none is ever sent.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
