/*
 * Carries one int message type, set only by the constructor, with HOME_TO_MAP as the sole defined
 * type.
 */
package com.zenledor.halfMin.bean;

public class EventBusMsgBean {
    public final static int HOME_TO_MAP=1;
    private int mMsgType;
    public EventBusMsgBean(int type) {
        this.mMsgType=type;
    }
    public int getmMsgType(){
        return mMsgType;
    }
}
