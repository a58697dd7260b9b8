/*
 * Process-wide singleton that shows at most one waiting spinner and one confirmation dialog at a
 * time, keeping each in a field so later calls can update or close it. Each show method first
 * dismisses the previous dialog of its kind if it is showing, then builds and shows a new one from
 * the given Context. setWaitDoalogMsg and dismissWaitDialog act on whichever spinner was created
 * last. Button taps forward to the optional OkClickListener and CancelClickListener callbacks, and
 * the confirmation methods return the instance so calls can be chained.
 */
package cn.norrodex.filebrowser.ui.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtil {
	/**
	 * dialog 回调
	 */
	public interface OkClickListener {
		/**
		 * Called when the positive button is tapped; the AlertDialog closes itself afterwards
		 * either way.
		 */
		public void OkClick();
	}

	public interface CancelClickListener {
		/**
		 * Called only from the two-button showAffirmDialog, when its negative button is tapped.
		 */
		public void CancelClick();
	}

	private static DialogUtil mDialog = null;
	/**
	 * The most recently created wait dialog. Each showWaitDialog call replaces it, and the
	 * reference is kept after dismissal.
	 */
	private ProgressDialog mProDialog;
	/**
	 * The most recently shown confirmation dialog, shared by all three showAffirmDialog overloads,
	 * so opening any one of them closes another that is still showing.
	 */
	private AlertDialog mAlertDialog;

	/**
	 * 单例模式
	 * 
	 * @return mDialog
	 */
	public static DialogUtil getInstance() {
		// Checks once without the lock for the common case, then again inside it, so two threads
		// racing past the first check still create only one instance.
		if (mDialog == null) {
			synchronized (DialogUtil.class) {
				if (mDialog == null)
					mDialog = new DialogUtil();
			}
		}
		return mDialog;
	}

	private DialogUtil() {

	}

	/**
	 * 显示等待框
	 * 
	 * @param mContext
	 *            上下文
	 * @param msg
	 *            显示内容
	 */
	public void showWaitDialog(Context mContext, String msg) {
		// Closes a spinner that is still showing so the new one never stacks on top of it.
		if (mProDialog != null && mProDialog.isShowing()) {
			mProDialog.dismiss();
		}
		mProDialog = new ProgressDialog(mContext,
				ProgressDialog.THEME_HOLO_LIGHT);
		mProDialog.dismiss();
		mProDialog.setCanceledOnTouchOutside(false);
		mProDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProDialog.setTitle("提示");
		mProDialog.setMessage(msg);
		mProDialog.setIcon(android.R.drawable.ic_dialog_alert);
		// Touching outside does not close it, but the back key can still cancel it.
		mProDialog.setCancelable(true);
		mProDialog.show();
	}

	/**
	 * 显示等待框
	 * 
	 * @param mContext
	 *            上下文
	 * @param resId
	 *            字符串资源ID
	 */
	public void showWaitDialog(Context mContext, int resId) {
		// The resource ID is resolved through the same Context that hosts the dialog.
		showWaitDialog(mContext, mContext.getString(resId));
	}

	/**
	 * 设置等待框显示内容
	 * 
	 * @param mContext
	 *            上下文
	 * @param msg
	 *            显示内容
	 */
	public void setWaitDoalogMsg(Context mContext, String msg) {
		// Changes the message only on a spinner that is currently showing; otherwise nothing
		// happens, so this never reopens a dismissed one.
		if (mProDialog != null && mProDialog.isShowing()) {
			mProDialog.setMessage(msg);
		}
	}

	/**
	 * 取消等待框
	 */
	public void dismissWaitDialog() {
		if (mProDialog != null) {
			mProDialog.dismiss();
		}
	}

	/**
	 * 确认显示窗口
	 * 
	 * @param mContext
	 *            上下文
	 * @param strTitle
	 *            标题
	 * @param strMessage
	 *            显示内容
	 * @param strBtnYes
	 *            确定按钮显示内容
	 * @param strBtnNo
	 *            取消按钮显示内容
	 * @param okClickListener
	 *            确定按钮回调事件
	 * @param cancelClickListener
	 *            取消按钮回调事件
	 * @return DialogUtil 返回DialogUtil实例，可显示设置AlertDialog的其他属性
	 */
	public DialogUtil showAffirmDialog(Context mContext, String strTitle,
			String strMessage, String strBtnYes, String strBtnNo,
			final OkClickListener okClickListener,
			final CancelClickListener cancelClickListener) {
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		// THEME_HOLO_LIGHT is the constant ProgressDialog inherits from AlertDialog, so the alert
		// gets the same light Holo theme as the spinner.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
				ProgressDialog.THEME_HOLO_LIGHT);

		if (strTitle != null && strTitle != "") {
			builder.setTitle(strTitle);
		}

		builder.setMessage(strMessage)

		.setPositiveButton(strBtnYes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {// 如果用户点击了选项，将会关闭对话框
				// A null listener is allowed, and the button then only closes the dialog.
				if (okClickListener != null) {
					okClickListener.OkClick();
				}
			}
		}).setNegativeButton(strBtnNo, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (cancelClickListener != null) {
					cancelClickListener.CancelClick();
				}
			}
		});
		mAlertDialog = builder.create();
		mAlertDialog.show();
		return this;
	}

	/**
	 * 确认显示窗口
	 * 
	 * @param mContext
	 *            上下文
	 * @param strTitle
	 *            标题
	 * @param view
	 *            显示View
	 * @param strBtnYes
	 *            确定按钮显示内容
	 * @param okClickListener
	 *            确定按钮回调事件
	 * 
	 * @return DialogUtil返回DialogUtil实例，可显示设置AlertDialog的其他属性
	 */
	public DialogUtil showAffirmDialog(Context mContext, String strTitle,
			View view, String strBtnYes, final OkClickListener okClickListener) {
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
				ProgressDialog.THEME_HOLO_LIGHT);
		if (strTitle != null && strTitle != "") {
			builder.setTitle(strTitle);
		}
		// The caller's view becomes the dialog body in place of a text message.
		builder.setView(view);
		builder.setPositiveButton(strBtnYes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {// 如果用户点击了选项，将会关闭对话框
						if (okClickListener != null) {
							okClickListener.OkClick();
						}
					}
				});
		// With a null listener the fixed Cancel button just closes the dialog.
		builder.setNegativeButton("取消", null);
		mAlertDialog = builder.create();
		mAlertDialog.show();
		return this;
	}

	/**
	 * 确认显示窗口
	 * 
	 * @param mContext
	 *            上下文
	 * @param strMessage
	 *            显示内容
	 * @param okClickListener
	 *            确定按钮回调事件
	 * @return DialogUtil返回DialogUtil实例，可显示设置AlertDialog的其他属性
	 */
	public DialogUtil showAffirmDialog(Context mContext, String strMessage,
			final OkClickListener okClickListener) {
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
				ProgressDialog.THEME_HOLO_LIGHT);
		// Single-button variant with a fixed title, a fixed OK label and no negative button, so it
		// closes only through OK or by being cancelled.
		builder.setTitle("提示").setMessage(strMessage)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (okClickListener != null) {
							okClickListener.OkClick();
						}
					}
				});
		mAlertDialog = builder.create();
		mAlertDialog.show();
		return this;
	}

	/**
	 * 取消显示窗口
	 * 
	 * @return DialogUtil 返回DialogUtil实例，可显示设置AlertDialog的其他属性
	 */
	public DialogUtil dismissAffirmDialog() {
		// Only closes a dialog that is showing, and the field still keeps its reference
		// afterwards.
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		return this;
	}

}
