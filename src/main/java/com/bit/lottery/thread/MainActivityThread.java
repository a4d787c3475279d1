/*
 * Loads the latest lottery numbers and draw date in the background for MainActivity. run calls
 * Services.onServicesLottoLottery, packs the outcome into a bundle and sends it through the
 * activity's cmainactivityhandler. That handler, a MainActivityHandler, calls onUpdateView on
 * success.
 */
package com.bit.lottery.thread;

import android.os.Bundle;
import android.os.Message;

import com.bit.lottery.MainActivity;
import com.bit.lottery.services.Services;

/***
 * 
 * 
 * The Class MainActivityThread.
 *
 */
public class MainActivityThread extends Thread {
    private String TAG = MainActivityThread.class.getName();
    private MainActivity mainActivity;
    private Bundle bundle;
    private Services services;

/**
     * Instantiates a new main activity thread.
     *
     * @param pMain the main
     */
    public MainActivityThread(MainActivity pMain) {
        this.mainActivity = pMain;
        this.bundle = new Bundle();
        this.services = new Services(this.mainActivity);
    }

/* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    public void run() {
        super.run();

        try {
            Object[] result = this.services.onServicesLottoLottery();

            if ((Boolean) result[0]) {
                this.bundle.putBoolean("status", true);
                // On success, slot 1 is a String array and slot 2 is the date. On failure, slot 1
                // is the error text, which is why the failure branch reads it as a String.
                this.bundle.putStringArray("lottolottery", (String[]) result[1]);
                this.bundle.putString("lottodate", (String) result[2]);
            } else {
                this.bundle.putBoolean("status", false);
                this.bundle.putString("message", (String) result[1]);
            }
        } catch (Exception e) {
            this.bundle.putBoolean("status", false);
            this.bundle.putString("message", e.toString());
        }

        // A message is sent in every case. A failure bundle has status false, so the handler skips
        // the view update.
        Message msg = this.mainActivity.cmainactivityhandler.obtainMessage();
        msg.setData(this.bundle);
        this.mainActivity.cmainactivityhandler.sendMessage(msg);
    }
}
