/*
 * Counts up in 500 ms sleeps until the limit given to the constructor is reached or the stop flag
 * is set. It posts the given message id to the handler only when the limit was reached.
 */
package com.honeywell.wholesale.printer;

import android.os.Handler;

public class TimeoutThread extends Thread {
    final static String TAG = "TimeoutThread";
    private int mTime;
    private int mMessageId;
    private Handler mHandler;
    public boolean isStop = false;

    public TimeoutThread(int time, int msgId, Handler mHand) {
        mTime = time;
        mMessageId = msgId;
        mHandler = mHand;
    }

    public void stopp() {
        isStop = true;
    }

    public void run() {
        int time = 0;
        while (!isStop && time < mTime) {
            try {
                sleep(500);
                time += 500;
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        // If stopp or cancel sets the flag first, time stays below mTime and nothing is sent. A
        // limit of 0 or less sends at once, and a limit of 1200 sends after 1500 ms.
        if (time >= mTime) {
            mHandler.obtainMessage(mMessageId).sendToTarget();
        }
    }

    public void cancel() {
        isStop = true;
    }
}
