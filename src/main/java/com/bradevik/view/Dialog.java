/*
 * Builds an AlertDialog around an inflated edit-box layout. One shared instance is created lazily
 * with double-checked locking. showAlertDialog must run before setTitleText, setEditHint or
 * getEditText, because it is what assigns the title and edit fields. Each new show replaces those
 * fields, so later calls act on the most recently shown dialog.
 */
package com.bradevik.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.norrodex.ui.view.DialogUtil;

import com.bradevik.R;

public class Dialog{
    private EditText edit;
    private TextView tvTitle;
    private static Dialog mDialog;

    private Dialog() {}

    public static Dialog get() {
        if (mDialog == null) {
            synchronized (Dialog.class){
                if (mDialog == null) {
                    mDialog = new Dialog();
                }
            }
        }
        return mDialog;
    }

    @SuppressLint("NewApi")
    public Dialog showAlertDialog(Context mContext, final DialogUtil.OkClickListener okClickListener) {
        // The layout is inflated with no parent because AlertDialog.Builder attaches it through
        // setView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.editbox_layout, null); 
        tvTitle = (TextView)view.findViewById(R.id.tvTitle);   
        edit = (EditText)view.findViewById(R.id.editText);
        // The constructor that takes a theme argument needs API 11, which is what the NewApi
        // suppression above covers.
        AlertDialog.Builder builer = new AlertDialog.Builder(mContext,AlertDialog.THEME_HOLO_LIGHT ) ; 
        builer.setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is optional, and the negative button has no listener, so it
                        // only dismisses the dialog.
                        if (okClickListener != null)
                            okClickListener.OkClick();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
        return this;
    }    
    
    public Dialog setTitleText(String title){
        tvTitle.setText(title);
        return this;
    }
    
    public Dialog setEditHint(String hint) {
        edit.setHint(hint);
        return this;
    }

    public String getEditText() {
        // Reads whatever is currently typed in the latest dialog's field, for example from inside
        // OkClick.
        return edit.getText().toString();
    }
}
