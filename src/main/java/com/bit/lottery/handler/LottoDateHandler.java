package com.bit.lottery.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bit.lottery.MainActivity;

/***
 * 
 * 
 * The Class LottoDateHandler.
 *
 */
public class LottoDateHandler extends Handler {
    private MainActivity mainActivity;

/**
     * Instantiates a new lotto date handler.
     *
     * @param pMain the main
     */
    public LottoDateHandler(MainActivity pMain) {
        this.mainActivity = pMain;
    }

/* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    public void handleMessage(Message msg) {
        // The message data is never read here; each message only writes a log entry with an empty
        // tag and empty text.
        super.handleMessage(msg);
        Log.e("", "");
    }
}
