package com.bit.lottery.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.bit.lottery.Result;

import th.or.selvefen.R;

/***
 * 
 * 
 * The Class ResultHandler.
 *
 */
public class ResultHandler extends Handler {
    private Result result;

/**
     * Instantiates a new result handler.
     *
     * @param pResult the p result
     */
    public ResultHandler(Result pResult) {
        this.result = pResult;
    }

/* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        try {
            if (msg.getData().containsKey("data")) {
                // LottoDateThread sends the draw's date under "data"; it goes to the date line.
                ((TextView) this.result.findViewById(R.id.textview_date)).setText(msg.getData().getString("data"));
            } else if (msg.getData().getBoolean("status")) {
                // Expects the DataHelper that ResultThread stores under this key; a missing value
                // or another type throws and is ignored.
                this.result.onUpdateView(((DataHelper) msg.getData().getSerializable("lottolottery")).getList());
            }
        } catch (Exception e) {
        }

        // Runs whether or not the update worked, so the DIALOG_LOADING dialog shown by the thread
        // constructors is always removed.
        this.result.removeDialog(this.result.DIALOG_LOADING);
    }
}
