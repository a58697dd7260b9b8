/*
 * Static helpers that push UI work onto the main thread through MyApplication.mHandler. Worker
 * threads can use them to close the wait dialog, show result toasts, send handler messages or
 * finish an activity. toast always posts the dialog dismissal first and the toast second, and
 * because both go through the same handler they run in that order.
 */
package com.bradevik.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.norrodex.ui.view.DialogUtil;

import com.bradevik.R;
import com.bradevik.ui.base.MyApplication;

/**
 * 消息传递静态类
 *
 */
public final class MsgManager {
    /**
     * 消息标识
     */
    public enum ETag {
        MSG_OK, MSG_ERROR, MSG_INFO
    }

    private MsgManager() {
        // Throwing here stops instances from being made even through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 关闭等待框并按消息标识显示提示
     *
     * @param msgTag 消息标识
     * @param msg    MSG_INFO 时显示的消息内容
     */
    public static void toast(ETag msgTag, final String msg) {
        Runnable runn = new Runnable() {
            public void run() {
                DialogUtil.getInstance().dismissWaitDialog();// 跳转时，关闭提示框
            }
        };
        MyApplication.mHandler.post(runn);
        switch (msgTag) {
            case MSG_OK:
                Runnable runn1 = new Runnable() {
                    public void run() {

                        T.Toast(R.string.upLoadToServicesOk, true);
                    }
                };
                MyApplication.mHandler.post(runn1);
                break;
            case MSG_ERROR:
                Runnable ru = new Runnable() {
                    public void run() {
                        T.Toast(R.string.Net_Request_Error, true);
                    }
                };
                MyApplication.mHandler.post(ru);
                break;
            case MSG_INFO:
                // With MSG_INFO and a null message only the dialog is closed, and the one-argument
                // toast overload always lands in this case for MSG_INFO.
                if (msg != null) {
                    Runnable ru2 = new Runnable() {
                        public void run() {
                            T.Toast(msg, true);
                        }
                    };
                    MyApplication.mHandler.post(ru2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示消息
     *
     * @param msgTag 消息标识
     */
    public static void toast(ETag msgTag) {
        toast(msgTag, null);
    }

    /**
     * 发送消息
     *
     * @param mHandler
     * @param obj
     * @param what
     */
    public static void sendMessage(Handler mHandler, Object obj, int what) {
        // Message.obtain takes a message from the shared pool; the handler receives obj and what
        // exactly as set here.
        Message message = Message.obtain();
        message.obj = obj;
        message.what = what;
        mHandler.sendMessage(message);
    }

    public static void finish(final Activity activity) {
        // The call is posted instead of made directly, so it works from a background thread, and
        // the activity finishes only after runnables already queued, such as a pending toast.
        Runnable runn = new Runnable() {
            public void run() {
                activity.finish();
            }
        };
        MyApplication.mHandler.post(runn);
    }
}
