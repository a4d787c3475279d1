/*
 * Fetches the draw date off the UI thread and hands it to the Result screen. The constructor shows
 * the loading dialog, and run calls Services.onServicesLottoDate and posts a bundle to the
 * Result's vResultHandler. There, ResultHandler writes the date and removes the dialog.
 */
package com.bit.lottery.thread;

import android.os.Bundle;
import android.os.Message;

import com.bit.lottery.Result;
import com.bit.lottery.services.Services;

/***
 * 
 * 
 * The Class LottoDateThread.
 *
 */
public class LottoDateThread extends Thread {
    private String TAG = LottoDateThread.class.getName();
    private Result resultActivity;
    private Bundle bundle = new Bundle();
    private Services services;

/**
     * Instantiates a new lotto date thread.
     *
     * @param pResult the p result
     */
    public LottoDateThread(Result pResult) {
        this.services = new Services(pResult);
        this.resultActivity = pResult;
        this.resultActivity.showDialog(this.resultActivity.DIALOG_LOADING);
    }

/* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    public void run() {
        super.run();

        try {
            Object[] result = this.services.onServicesLottoDate();

            if ((Boolean) result[0]) {
                this.bundle.putBoolean("status", true);
                // The date goes under "data" because ResultHandler tests for that key first,
                // before the "status" branch that handles check results.
                this.bundle.putString("data", (String) result[1]);
                this.bundle.putString("message", "");
            } else {
                this.bundle.putBoolean("status", false);
                this.bundle.putString("message", (String) result[1]);
            }
        } catch (Exception e) {
            this.bundle.putBoolean("status", false);
            this.bundle.putString("message", e.toString());
        }

        // A message is sent on success, failure and exception alike, so the handler always gets
        // the chance to remove the loading dialog.
        Message msg = this.resultActivity.vResultHandler.obtainMessage();
        msg.setData(this.bundle);
        this.resultActivity.vResultHandler.sendMessage(msg);
    }
}
