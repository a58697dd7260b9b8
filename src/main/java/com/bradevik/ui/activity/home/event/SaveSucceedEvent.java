/*
 * Event carrying only an integer code after a save.
 */
package com.bradevik.ui.activity.home.event;

/**
 * Description: 用于充值或者支付动作成功后返回数据的Event类
 */

public class SaveSucceedEvent {

    public int code;
    public SaveSucceedEvent(int code) {
        this.code = code;
    }
}
