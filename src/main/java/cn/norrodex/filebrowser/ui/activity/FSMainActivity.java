/*
 * Entry screen of the picker. startFSMainActivity stores the type list, size and count limits, and
 * listener in the base class's static fields, then launches it. onCreate shows a wait dialog and
 * runs FSSelectFile on a single worker thread; its result arrives as message 1 with "doc", "img"
 * and "last" lists. These are kept in static fields, which the document and image screens read,
 * and the recent list is shown here. ok works on lastFileList, and onDestroy clears all three
 * lists.
 */
package cn.norrodex.filebrowser.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.norrodex.filebrowser.R;
import cn.norrodex.filebrowser.bean.FileInfo;
import cn.norrodex.filebrowser.process.FSSelectFile;
import cn.norrodex.filebrowser.ui.view.DialogUtil;
import cn.norrodex.filebrowser.utils.IFSInformListener;
import cn.norrodex.filebrowser.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FSMainActivity extends FSBaseActivity {
	public static final String TAG = "FSFileBrowser";
	public Button btnDoc;
	public Button btnAll;
	public Button btnImg;
	public TextView tvDoc;
	public TextView tvImg;
	public ExecutorService threadTool = null;
	/**
	 * Null until the scan result arrives and again after this screen is destroyed.
	 */
	protected static List<FileInfo> docFileList;
	protected static List<FileInfo> imgFileList;
	protected static List<FileInfo> lastFileList;

	/**
	 * Hides the base mContext here: this one holds the application context, while the base field
	 * still holds the activity.
	 */
	private Context mContext;
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// All three keys must map to non-null lists, since size() is called on two of them
				// and the third feeds the adapter.
				Map<String, List<FileInfo>> map = (Map<String, List<FileInfo>>) msg.obj;
				docFileList = map.get("doc");
				imgFileList = map.get("img");
				lastFileList = map.get("last");
				// Labels show counts, e.g. a doc list of 12 shows "(12)" after the title.
				tvDoc.setText(getString(R.string.doc) + "("
						+ docFileList.size() + ")");
				tvImg.setText(getString(R.string.image) + "("
						+ imgFileList.size() + ")");
				showListView(lastFileList);
				DialogUtil.getInstance().dismissWaitDialog();
				break;

			default:
				break;
			}
		};
	};

	public static void startFSMainActivity(final Activity mActivity,
			IFSInformListener<ArrayList<File>> iInform, final String[] types,
			final int maxSize, int amount) {
		// Negative limits return silently without starting the screen.
		if (maxSize >= 0 && amount >= 0) {
			SupportFileTypes = types;
			MAX_FILE_SIZE = maxSize;
			MAX_SELECT_NUMBER = amount;
			Intent intent = new Intent(mActivity, FSMainActivity.class);

			mActivity.startActivity(intent);
			iInformListener = iInform;
		} else {
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fs_activity_main);
		mContext = getApplicationContext();
		threadTool = Executors.newSingleThreadExecutor();
		// The scan can start before the views are bound: mHandler runs on the main thread, so
		// message 1 is handled only after onCreate returns.
		selectFile();
		initDatas();
	}

	/**
	 * 初始化数据
	 */
	private void initDatas() {
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnAll = (Button) findViewById(R.id.btn_all);
		btnDoc = (Button) findViewById(R.id.btn_doc);
		btnImg = (Button) findViewById(R.id.btn_img);
		tvDoc = (TextView) findViewById(R.id.tv_doc);
		tvImg = (TextView) findViewById(R.id.tv_img);
		lvFS = (ListView) findViewById(R.id.lv_lately_file);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ok(lastFileList);
			}
		});
	}

	private void selectFile() {
		DialogUtil.getInstance().showWaitDialog(this, R.string.loading);
		threadTool.execute(new FSSelectFile(mHandler, getApplicationContext(),
				SupportFileTypes));
	}

	/**
	 * 启动相应的选择模块
	 * 
	 * @param v
	 */
	public void startFileBrowser(View v) {
		// "All" opens the folder browser at once; the doc and image screens open only once their
		// list exists.
		int id = v.getId();
		if (id == R.id.btn_all) {
			Intent intent = new Intent(getBaseContext(),
					FSFileSelectionActivity.class);
			startActivity(intent);
		} else if (id == R.id.btn_doc) {
			if(docFileList!=null){
				startModule(docFileList, "doc");
			}
		} else if (id == R.id.btn_img) {
			if (imgFileList != null) {
				startModule(imgFileList, "img");
			}
		}
	}

	private void startModule(List<FileInfo> list, String fileType) {
		String type = fileType;
		// The scan-finished flag is checked first; a finished scan with an empty list gives a
		// "none found" toast.
		if (FSSelectFile.isScan) {
			if (list != null && list.size() > 0) {
				Intent intent = null;
				// Compares references; the literals passed by startFileBrowser are the same
				// interned strings as the literals here, so they match.
				if ("doc" == type) {
					intent = new Intent(this, FSClassifyShowActivity.class);
				} else if ("img" == type) {
					intent = new Intent(this, FSImageActivity.class);
				}
				startActivity(intent);
			} else {
				T.Toast(getApplicationContext(), R.string.loading_no);
			}
		} else {
			T.Toast(getApplicationContext(), R.string.loading_wait);
		}

	}

	@Override
	protected void onDestroy() {
		// Later document or image screens will find null lists; the image screen then runs its own
		// scan.
		docFileList = null;
		imgFileList = null;
		lastFileList = null;
		super.onDestroy();
	}
}
