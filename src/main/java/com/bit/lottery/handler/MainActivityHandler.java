/*
 * Delivers the result of MainActivityThread's background lookup to MainActivity on the handler's
 * looper thread. When the bundle's "status" is true, the lottery numbers and draw date go to
 * onUpdateView; when it is false nothing is updated. Any exception raised during the update is
 * caught and logged.
 */
package com.bit.lottery.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bit.lottery.MainActivity;

/***
 * 
 * 
 * The Class MainActivityHandler.
 *
 */
public class MainActivityHandler extends Handler {
    private MainActivity mainActivity;

/**
     * Instantiates a new main activity handler.
     *
     * @param pMain the main
     */
    public MainActivityHandler(MainActivity pMain) {
        this.mainActivity = pMain;
    }

/* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        try {
            if (msg.getData().getBoolean("status")) {
                this.mainActivity.onUpdateView(msg.getData().getStringArray("lottolottery"), msg.getData().getString("lottodate"));
            }
        } catch (Exception e) {
            Log.e("", "");
        }
    }
}
