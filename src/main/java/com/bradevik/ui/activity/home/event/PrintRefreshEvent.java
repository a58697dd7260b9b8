/*
 * Event carrying an optional message, posted after pickup information has been submitted
 * successfully.
 */
package com.bradevik.ui.activity.home.event;

/**
 * Description: 用于提交取件信息成功后返回数据的Event类
 */

public class PrintRefreshEvent {
    public String msg;

    public PrintRefreshEvent() {
    }

    public PrintRefreshEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
