package com.bit.lottery.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.bit.lottery.Result;

import java.util.ArrayList;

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
     * @param pMain the p main
     */
    public ResultHandler(Result pMain) {
        this.result = pMain;
    }

/* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);

        try {
            if (paramMessage.getData().containsKey("data")) {
                // LottoDateThread sends the draw's date under "data"; it goes to the date line.
                ((TextView) this.result.findViewById(R.id.textview_date)).setText(paramMessage.getData().getString("data"));
            } else if (paramMessage.getData().getBoolean("status")) {
                // Expects the DataHelper that ResultThread stores under this key; a missing value
                // or another type throws and is ignored.
                ArrayList<String[]> localList = ((DataHelper) paramMessage.getData().getSerializable("lottolottery")).getList();
                this.result.onUpdateView(localList);
            }
        } catch (Exception localException) {
        }

        // Runs whether or not the update worked, so the dialog 0 shown by the thread constructors
        // is always removed.
        this.result.removeDialog(0);
    }
}
