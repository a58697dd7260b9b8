/*
 * Event posted after a recharge succeeds, carrying either a message text or an integer code.
 */
package com.bradevik.ui.activity.home.event;

/**
 * Description: 用于接收充值成功返回数据的Event类
 */

public class RechargeSucceedEvent {
    public String msg;

    public RechargeSucceedEvent() {
    }

    public RechargeSucceedEvent(String msg) {
        this.msg = msg;
    }

    public int code;
    public RechargeSucceedEvent(int code) {
        this.code = code;
    }
}
