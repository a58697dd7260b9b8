/*
 * Keeps one lazily created instance that owns at most one progress dialog and one confirm dialog
 * at a time, each replaced when a new one is shown. showWaitDialog builds a spinner that
 * setWaitDoalogMsg can update and dismissWaitDialog closes. The showAffirmDialog overloads build
 * holo-light alerts that pass button taps to OkClickListener or CancelClickListener, and they
 * return the instance so calls can be chained. Each stored dialog keeps the context it was built
 * with until it is replaced.
 */
package cn.norrodex.ui.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.norrodex.tools.TextUtils;

/**
 * 
 * 文件名称：DialogUtil.java
 * 
 * 功能名称：Dialog工具类
 * 
 * 功能描述：选择对话框，显示对话框
 * 
 */
public class DialogUtil {

	/**
	 * The single shared instance, created by the first getInstance call.
	 */
	private static DialogUtil mDialog;
	/**
	 * The most recent progress dialog; it stays referenced after dismissal.
	 */
	private ProgressDialog mProDialog;
	/**
	 * The most recent confirm dialog; only this one can be closed through dismissAffirmDialog.
	 */
	private AlertDialog mAlertDialog;

	/*************************************************************************************************************/
	/************************************************ 请求数据对话框 ************************************************/
	/*************************************************************************************************************/

	private DialogUtil() {

	}

	/**
	 * Checks twice, the second time under the class lock, so that concurrent first calls create a
	 * single instance.
	 */
	public static DialogUtil getInstance() {
		if (mDialog == null) {
			synchronized (DialogUtil.class) {
				if (mDialog == null) {
					mDialog = new DialogUtil();
				}
			}
		}
		return mDialog;
	}

	/**
	 * 
	 * 方法名称：showWaitDialog 功能描述：正在加载对话框
	 * 
	 */
	public void showWaitDialog(Context mContext, String msg) {
		// Closes a showing progress dialog before the field is overwritten, so only one is on
		// screen.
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
		mProDialog
				.setIcon(android.R.drawable.ic_dialog_alert);
		// The back key can still close it, though touching outside cannot.
		mProDialog.setCancelable(true);
		mProDialog.show();
	}

	/**
	 * 
	 * 方法名称：showWaitDialog 功能描述：正在加载对话框
	 *
	 */
	public void showWaitDialog(Context mContext, int resId) {
		// Resolves the string resource first, then takes the same path as the String overload.
		showWaitDialog(mContext, mContext.getString(resId));
	}

	/**
	 * 
	 * 方法名称：setWaitDoalogMsg 功能描述：更新正在加载对话框的提示信息
	 * 
	 */
	public void setWaitDoalogMsg(Context mContext, String msg) {
		// Does nothing unless a progress dialog is showing, so a message set before showWaitDialog
		// is dropped.
		if (mProDialog != null && mProDialog.isShowing()) {
			mProDialog.setMessage(msg);
		}
	}

	/**
	 * 
	 * 方法名称：dismissWaitDialog 功能描述：取消正在加载对话框
	 * 
	 */
	public void dismissWaitDialog() {
		// The null check covers the case where no progress dialog was ever created.
		if (mProDialog != null) {
			mProDialog.dismiss();
		}
	}

	/*************************************************************************************************************/
	/************************************************ 确认对话框 ***************************************************/
	/*************************************************************************************************************/

	public DialogUtil showAffirmDialog(Context mContext, String strMessage,
			final OkClickListener okClickListener) {

		// A confirm dialog that is still showing is closed before the new one replaces
		// mAlertDialog.
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
				android.app.AlertDialog.THEME_HOLO_LIGHT);

		// Single-button form with a fixed title and button text; with a null okClickListener the
		// button only closes the dialog.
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
	 * Custom-view form: the title is set only when TextUtils.isNull rejects strTitle, and the
	 * fixed cancel button closes the dialog with no callback.
	 */
	public DialogUtil showAffirmDialog(Context mContext, String strTitle,
			View view, String strBtnYes, final OkClickListener okClickListener) {

		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
				android.app.AlertDialog.THEME_HOLO_LIGHT);
		if (!TextUtils.isNull(strTitle)) {
			builder.setTitle(strTitle);
		}
		// The view becomes a child of the dialog, so it must not already have a parent.
		builder.setView(view);
		builder.setPositiveButton(strBtnYes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				if (okClickListener != null) {
					okClickListener.OkClick();
				}
			}
		});
		builder.setNegativeButton("取消", null);
		mAlertDialog = builder.create();
		mAlertDialog.show();
		return this;

	}

	/**
	 * Two-button form where both labels come from the caller and each button runs its own listener
	 * when that listener is non-null.
	 */
	public DialogUtil showAffirmDialog(Context mContext, String strTitle,
			String strMessage, String strBtnYes, String strBtnNo,
			final OkClickListener okClickListener, final CancelClickListener cancelClickListener) {
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
				android.app.AlertDialog.THEME_HOLO_LIGHT);
		if (!TextUtils.isNull(strTitle)) {
			builder.setTitle(strTitle);
		}
		builder.setMessage(strMessage)
				.setPositiveButton(strBtnYes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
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
	 * 
	 * 方法名称：dismissAffirmDialog 功能描述：取消确认对话框
	 * 
	 */
	public DialogUtil dismissAffirmDialog() {
		// Closes only the dialog stored last; dialogs it replaced were dismissed at that time if
		// they were showing.
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		return this;

	}

	/**
	 * Run when the positive button is pressed.
	 */
	public interface OkClickListener {
		void OkClick();
	}

	/**
	 * Run when the negative button of the two-button form is pressed.
	 */
	public interface CancelClickListener {
		void CancelClick();
	}

}
