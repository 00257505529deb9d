/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush): a notification the user tapped.
 * The stand-in has no server, so none is ever sent.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
