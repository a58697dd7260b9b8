/*
 * Event posted after an order is submitted, carrying a message, a list of order numbers, or
 * neither.
 */
package com.bradevik.ui.activity.home.event;

import java.util.List;

/**
 * Description: 用于提交订单成功后返回订单号的Event类
 */

public class SubSucceedEvent {
    public String msg;
    public List<String> list;

    public SubSucceedEvent() {
    }

    public SubSucceedEvent(String msg) {
        this.msg = msg;
    }

    public SubSucceedEvent(List<String> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }
}
