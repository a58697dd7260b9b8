/*
 * Posts user feedback and activity shutdown onto MyApplication.mHandler so that callers on any
 * thread can trigger UI work. Each toast call first posts a dismissal of the DialogUtil wait
 * dialog and then posts a message chosen by the tag. Because both are plain posts to the same
 * handler, they run in the order they were queued.
 */
package com.bradevik.utils;

import android.app.Activity;

import cn.norrodex.ui.view.DialogUtil;

import com.bradevik.R;
import com.bradevik.base.MyApplication;

public final class MsgManager {
    /**
     * Throwing here also stops instantiation through reflection, keeping the class purely static.
     */
    private MsgManager() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * MSG_OK and MSG_ERROR map to fixed string resources, while only MSG_INFO uses the caller's
     * text.
     */
    public static enum ETag {MSG_OK, MSG_ERROR, MSG_INFO};

    public static void toast(ETag msgTag, final String msg){
        MyApplication.mHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().dismissWaitDialog();
            }
        });
        switch (msgTag) {
            case MSG_OK:
                MyApplication.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        T.Toast(R.string.upLoadToServicesOk,true);
                    }
                });
                break;
            case MSG_ERROR:
                MyApplication.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        T.Toast(R.string.Net_Request_Error,true);
                    }
                });
                break;
            case MSG_INFO:
                // A null message with MSG_INFO still dismisses the wait dialog but shows nothing.
                if (msg!=null) {
                    MyApplication.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            T.Toast(msg, true);
                        }
                    });
                }
                break;
        }
    }

    public static void toast(ETag msgTag){
        // Passing null means MSG_INFO through this overload only closes the wait dialog.
        toast(msgTag,null);
    }
    
    public static void finish(final Activity activity) {
        // The activity is finished on the handler's thread, not on the calling thread.
        MyApplication.mHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
