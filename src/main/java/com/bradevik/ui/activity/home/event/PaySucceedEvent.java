/*
 * Event posted after a payment succeeds; UnPrintFragment reloads orders on receipt. Carries a
 * message or code.
 */
package com.bradevik.ui.activity.home.event;

/**
 * Description: 用于接收支付成功返回数据的Event类
 */

public class PaySucceedEvent {
    public String msg;

    public PaySucceedEvent() {
    }

    public PaySucceedEvent(String msg) {
        this.msg = msg;
    }

    public int code;
    public PaySucceedEvent(int code) {
        this.code = code;
    }
}
