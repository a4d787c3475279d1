package com.bit.lottery.handler;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 
 * 
 * The Class DataHelper.
 *
 */
public class DataHelper implements Serializable {
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show through
     * getList.
     */
    private ArrayList<String[]> list;

    public DataHelper(ArrayList<String[]> pList) {
        this.list = pList;
    }

    /**
     * Gets the list.
     *
     * @return the list
     */
    public ArrayList<String[]> getList() {
        return this.list;
    }
}
