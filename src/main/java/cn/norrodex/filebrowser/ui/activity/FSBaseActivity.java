/*
 * Base screen for the file picker: onCreate hides the title bar, locks portrait, and adds the
 * activity to the static activityList. onStart wires the cancel button. Subclasses set a layout
 * and bind lvFS, btnOk and tvTitle before calling showListView or ok. The limits and the result
 * listener are static, so every picker screen reads the same values, set by the start methods of
 * the subclasses. ok walks the checked rows, rejects files that break the size, type or count
 * limits with a toast, then hands the files to iInformListener and closes every registered screen.
 */
package cn.norrodex.filebrowser.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import cn.norrodex.filebrowser.R;
import cn.norrodex.filebrowser.bean.FileInfo;
import cn.norrodex.filebrowser.process.FSFileAdapter;
import cn.norrodex.filebrowser.ui.view.DialogUtil;
import cn.norrodex.filebrowser.utils.IFSInformListener;
import cn.norrodex.filebrowser.utils.T;
import cn.norrodex.filebrowser.utils.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FSBaseActivity extends Activity {

	public Context mContext;
	/**
	 * Static and shared by all screens; set by startFSMainActivity or startFSImageActivity and
	 * called once by ok.
	 */
	public static IFSInformListener<ArrayList<File>> iInformListener;

	public File mainPath = new File(
			String.valueOf(Environment.getExternalStorageDirectory()));
	public ArrayList<File> resultFileList = new ArrayList<File>();
	public static String[] SupportFileTypes; // 指定的文件类型
	/**
	 * ok enforces a limit only when the value is above zero, so 0 also leaves size unchecked.
	 */
	public static int MAX_FILE_SIZE;// 指定文件选择的单个文件大小不能超过该值(MB)，-1不受限制
	/**
	 * Checked in ok after each row; with 0, the first accepted file already gives a count of 1 and
	 * triggers the toast.
	 */
	public static int MAX_SELECT_NUMBER;// 指定选择文件的个数
	public StringBuffer support;
	protected FSFileAdapter fileAdapter;

	protected AbsListView lvFS;
	protected Button btnOk;
	protected TextView tvTitle;
	
	/**
	 * Filled in onCreate and emptied in onDestroy, so finishAll reaches every picker screen still
	 * alive.
	 */
	public static ArrayList<Activity> activityList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mContext = this;
		activityList.add(this);
		support = new StringBuffer();
	}
	
	protected void onStart() {
		// Runs on each start; needs the subclass layout (set in its onCreate) to hold a Button
		// with id btn_cancel, otherwise btn is null.
		finish(R.id.btn_cancel);
		super.onStart();
	}

	/**
	 * Row i of the list view and fileList.get(i) must describe the same entry. Only type 1 rows
	 * (files) are gathered; folder rows, type 2, are skipped. Example: with MAX_FILE_SIZE 5, a
	 * checked 6.2 MB file shows a toast and returns, nothing is delivered and the screen stays
	 * open.
	 */
	public void ok(List<FileInfo> fileList) {
		resultFileList.clear();
		for (int i = 0; i < lvFS.getCount(); i++) {
			if (isCheaked(i)) {
				if (fileList.get(i).getType() == 1) {
					double  fileSize = fileList.get(i).getFileSize();
					
					if (MAX_FILE_SIZE > 0) {
						if (fileSize > MAX_FILE_SIZE) {
							T.Toast(getApplicationContext(),
									getString(R.string.single_max) + MAX_FILE_SIZE + "MB");
							return ;
						}
					}
					String fileName = fileList.get(i).getFileName();
					Log.e("fileName:", fileName);
					// The extension keeps its dot and is lowercased, so "Report.PDF" is looked up
					// as ".pdf".
					int index = fileName.lastIndexOf(".");
					String fileType = "";
					// A name without a dot is rejected only when a type list is set.
					if (index < 0) {
						if (SupportFileTypes != null) {
							notSupport();
							return;
						}
					}else {
						fileType = fileName.substring(index);
						if (SupportFileTypes != null) {
							if (!TextUtils.isTextExist(SupportFileTypes,
									fileType.toLowerCase())) {
								notSupport();
								return;
							}
						}
						
					}
					File file = new File(fileList.get(i).getFilePath());
					resultFileList.add(file);
				}
			}
			// Returns before any result is delivered, so exceeding the count discards the whole
			// selection.
			if (resultFileList.size() > MAX_SELECT_NUMBER) {
				T.Toast(getApplicationContext(), getString(R.string.max_allow_select)
						+ MAX_SELECT_NUMBER + getString(R.string.portion_file));
				return;
			}
		}
		// An empty selection closes the screens without calling the listener.
		if (resultFileList.isEmpty()) {
			finishAll();
		} else {
			iInformListener.OnFSInform(resultFileList);
			finishAll();
		}
	}

	/**
	 * Uses the list view's checked state; FSImageActivity overrides this to read its adapter's
	 * selection flags.
	 */
	public boolean isCheaked(int position) {
		return lvFS.isItemChecked(position);
	}

	/**
	 * Makes the adapter on the first call and only pushes a new array on later calls.
	 */
	public void showListView(List<FileInfo> fileList) {
		FileInfo[] info = new FileInfo[fileList.size()];
		FileInfo[] fInfo = fileList.toArray(info);
		if (fileAdapter == null) {
			fileAdapter = new FSFileAdapter(this, fInfo);
			lvFS.setAdapter(fileAdapter);
		}else {
			fileAdapter.onDataChange(fInfo);
		}
	}
	/**
	 * Joins the allowed types with "、", e.g. {".pdf", ".doc"} becomes ".pdf、.doc" in the toast;
	 * shows nothing for a null or empty list.
	 */
	public void notSupport(){
		if (SupportFileTypes != null) {
			if (SupportFileTypes.length > 0) {
				support.setLength(0);
				for (int i = 0, len = SupportFileTypes.length; i < len; i++) {
					String temp = SupportFileTypes[i];
					support.append(temp);
					if (i < len -1) {
						support.append("、");
					}
				}
				T.Toast(getApplicationContext(),
						getString(R.string.nonsupport_select_format)
						+ support.toString() + getString(R.string.format_file), false);
			}
		}
	}

	/**
	 * For FSImageActivity with isMainStart false, cancel closes every registered screen; in all
	 * other cases it closes only this one.
	 */
	public void finish(int id) {
		Button btn = (Button) findViewById(id);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FSBaseActivity.this.getClass() == FSImageActivity.class) {
					if (!FSImageActivity.isMainStart) {
						finishAll();
					} else {
						finish();
					}
				} else {				
					finish();
				}
			}
		});
	}
	/**
	 * Only asks each screen to finish; the removal from activityList happens later in its
	 * onDestroy.
	 */
	public void finishAll(){
		for (Activity activity : activityList) {
			activity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Clears any wait dialog a background load left open.
		DialogUtil.getInstance().dismissWaitDialog();
		activityList.remove(this);
		super.onDestroy();
	}
}
