/*
 * A lazily created shared instance that builds and shows three kinds of dialog: an AlertDialog
 * wrapping an inflated edit box, and two transparent-themed custom dialogs kept in public static
 * fields. The edit box's views are stored in instance fields, so setTitleText, setEditHint and
 * getEditText act on the most recently shown edit dialog. They must be chained after
 * showAlertDialog, because before it those fields are null. Each show method returns the shared
 * instance for chaining.
 */
package com.bradevik.common.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.norrodex.ui.view.DialogUtil;

import com.bradevik.R;

public class Dialog {
    /**
     * The only instance, created on first use by get().
     */
    private static Dialog mDialog = null;

    /**
     * Views of the last inflated edit box, replaced on every showAlertDialog call.
     */
    private EditText edit;
    private TextView tvTitle;

    private Window win;
    private WindowManager.LayoutParams params;
    private WindowManager wm;

    private Dialog(){

    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static Dialog get(){
        if(mDialog == null){
            synchronized (Dialog.class){
                if(mDialog==null){
                    mDialog = new Dialog();
                }
            }
        }
        return mDialog;
    }

    @SuppressLint("NewApi")
    public Dialog showAlertDialog(Context mContext,final DialogUtil.OkClickListener okClickListener){
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.editbox_layout, null);
        tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        edit = (EditText)view.findViewById(R.id.editText);

        // The Builder constructor that takes a theme needs API level 11, which the NewApi
        // suppression covers.
        AlertDialog.Builder builer = new AlertDialog.Builder(mContext,
                AlertDialog.THEME_HOLO_LIGHT);

        // The negative button has no listener and only closes the dialog. OK calls the callback
        // only when one was given, and AlertDialog closes itself after either button.
        builer.setView(view)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (okClickListener != null) {
                                    okClickListener.OkClick();
                                }
                            }
                        }).setNegativeButton(R.string.no, null).show();
        return this;
    }

    /**
     * The last red-envelope dialog shown, replaced on each call to showRedEnvelopesDialog.
     */
    public static RedEnvelopesDialog selectDialog;
    @SuppressLint("NewApi")
    public Dialog showRedEnvelopesDialog(Context mContext,int type,Handler mHandler){

        wm =(WindowManager)mContext.getApplicationContext().getSystemService("window");
        selectDialog = new RedEnvelopesDialog(mContext, R.style.Theme_Transparent,type,mHandler);
        win = selectDialog.getWindow();
        // The window's attributes are replaced with a new default set whose x and y offsets are
        // both 0.
        params = new WindowManager.LayoutParams();
        params.x = 0;
        params.y = 0;
        win.setAttributes(params);
        // Touching outside does not close it, so it closes only through its own controls or the
        // back key.
        selectDialog.setCanceledOnTouchOutside(false);
        selectDialog.show();
        return this;
    }

    public static PreViewDialog preViewDialog;
    @SuppressLint("NewApi")
    public Dialog showPreViewDialog(Context mContext,String strUrl){

        wm =(WindowManager)mContext.getApplicationContext().getSystemService("window");
        // Built the same way as the red-envelope dialog, but passing the URL to show.
        preViewDialog = new PreViewDialog(mContext, R.style.Theme_Transparent,strUrl);
        win = preViewDialog.getWindow();
        params = new WindowManager.LayoutParams();
        params.x = 0;
        params.y = 0;
        win.setAttributes(params);
        preViewDialog.setCanceledOnTouchOutside(false);
        preViewDialog.show();
        return this;
    }


    public Dialog setTitleText(String  title)   {
        tvTitle.setText(title);
        return  this;
    }
    public Dialog setEditHint(String  hint)   {
        edit.setHint(hint);
        return  this;
    }

    /**
     * Reads the text of the most recent edit box and throws NullPointerException if
     * showAlertDialog was never called.
     */
    public String  getEditText()
    {
        return edit.getText().toString();
    }

}
