/*
 * Checks five user-entered numbers against the service in the background. The constructor shows
 * the loading dialog and keeps the numbers, and run calls Services.onServicesLottoCheck. The
 * bundle reaches Result's vResultHandler, where ResultHandler unwraps the DataHelper and calls
 * onUpdateView before removing the dialog.
 */
package com.bit.lottery.thread;

import android.os.Bundle;
import android.os.Message;

import com.bit.lottery.Result;
import com.bit.lottery.handler.DataHelper;
import com.bit.lottery.services.Services;

import java.util.ArrayList;

/***
 * 
 * 
 * The Class ResultThread.
 *
 */
public class ResultThread extends Thread {
    private String TAG = ResultThread.class.getName();
    private Result resultActivity;
    private Bundle bundle = new Bundle();
    private Services services;
    private String[] values;

/**
     * Instantiates a new result thread.
     *
     * @param pResult the p result
     * @param pValues the p values
     */
    public ResultThread(Result pResult, String[] pValues) {
        this.services = new Services(pResult);
        this.resultActivity = pResult;
        this.values = pValues;
        this.resultActivity.showDialog(this.resultActivity.DIALOG_LOADING);
    }

/* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    public void run() {
        super.run();

        try {
            Object[] result = this.services.onServicesLottoCheck(this.values);

            if ((Boolean) result[0]) {
                this.bundle.putBoolean("status", true);
                // The list of five three-string groups travels inside a DataHelper. ResultHandler
                // casts the "lottolottery" entry back to DataHelper to get the list.
                this.bundle.putSerializable("lottolottery", new DataHelper((ArrayList<String[]>) result[1]));
            } else {
                this.bundle.putBoolean("status", false);
                this.bundle.putString("message", (String) result[1]);
            }
        } catch (Exception e) {
        }

        // If run threw, the bundle has no "status" key and getBoolean yields false in
        // ResultHandler. In that case only the dialog is removed.
        Message msg = this.resultActivity.vResultHandler.obtainMessage();
        msg.setData(this.bundle);
        this.resultActivity.vResultHandler.sendMessage(msg);
    }
}
