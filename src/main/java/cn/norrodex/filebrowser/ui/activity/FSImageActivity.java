/*
 * Grid of images to pick from. It reuses FSMainActivity.imgFileList when that scan has finished.
 * Otherwise it runs FSSelectImage on a worker thread behind a wait dialog and receives the list
 * through mHandler as message 2. Selection comes from PhotoAdapter's flags rather than the grid's
 * checked state, and ok in the base class delivers the result. isMainStart is read by the base
 * cancel handler.
 */
package cn.norrodex.filebrowser.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.norrodex.filebrowser.R;
import cn.norrodex.filebrowser.bean.FileInfo;
import cn.norrodex.filebrowser.process.FSSelectImage;
import cn.norrodex.filebrowser.ui.adapter.PhotoAdapter;
import cn.norrodex.filebrowser.ui.view.DialogUtil;
import cn.norrodex.filebrowser.utils.IFSInformListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FSImageActivity extends FSBaseActivity {
	public static boolean isMainStart = false;
	public static String TAG = "FSImageActivity";
	public ExecutorService threadTool = null;
	private PhotoAdapter mAdapter;
	private List<FileInfo> fileInfoList;
	/**
	 * Built on the main thread's looper, so the worker's result and setAdapter run on the UI
	 * thread; only what 2 is handled.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				DialogUtil.getInstance().dismissWaitDialog();
				// The worker sends a map whose "img" entry holds the image list.
				Map<String, List<FileInfo>> map = (Map<String, List<FileInfo>>) msg.obj;
				fileInfoList = map.get("img");
				setAdapter(fileInfoList);
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fs_activity_image);
		
		lvFS = (GridView) findViewById(R.id.gr_image);
		btnOk = (Button) findViewById(R.id.btn_ok);
		tvTitle = (TextView) findViewById(R.id.tv_hint);
		tvTitle.setText(R.string.image);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ok(fileInfoList);
			}
		});
		 
		// Set to true on every creation of this screen.
		isMainStart = true;
		getData();
	}
	
	/**
	 * 打开 GridView 选中文件
	 * 
	 * @param mActivity
	 *            调用start()的Activity，可为this
	 * @param iInform
	 *            选择完成后接收所选文件
	 * @param maxSize
	 *            最大允许单个文件大小，单位MB
	 * @param amount
	 *            最大选择个数
	 */
	public static void startFSImageActivity(final Activity mActivity,
			IFSInformListener<ArrayList<File>> iInform, final int maxSize,
			int amount) {
		// Negative limits return without starting anything. SupportFileTypes is not set here, so
		// any earlier value remains in force.
		if (maxSize >= 0 && amount >= 0) {
			MAX_FILE_SIZE = maxSize;
			MAX_SELECT_NUMBER = amount;
			Intent intent = new Intent(mActivity, FSImageActivity.class);

			mActivity.startActivity(intent);
			// The new screen's onCreate runs after this call returns and sets the flag to true
			// again.
			isMainStart = false;
			iInformListener = iInform;
		} else {
			return;
		}
	}
	
	@Override
	public boolean isCheaked(int position) {
		// Position i in PhotoAdapter.fileList must match index i of the list given to ok.
		return PhotoAdapter.fileList.get(position).isSelect();
	}

	/**
	 * 设置适配器
	 * 
	 * @param imageses
	 */
	private void setAdapter(List<FileInfo> imageses) {
		// Creates the adapter once; later lists go through onDateChange.
		if (mAdapter == null) {
			mAdapter = new PhotoAdapter(this, lvFS, imageses);
			lvFS.setAdapter(mAdapter);
		} else {
			mAdapter.onDateChange(imageses);
		}
	}

	private void getData() {
		fileInfoList = FSMainActivity.imgFileList;
		if (fileInfoList == null) {
			// The executor is created only when a scan is needed; the dialog is closed in mHandler
			// or in onDestroy.
			threadTool = Executors.newSingleThreadExecutor();
			DialogUtil.getInstance().showWaitDialog(this, R.string.loading);
			threadTool.execute(new FSSelectImage(mHandler,
					getApplicationContext()));
		} else {
			setAdapter(fileInfoList);
		}
	}

}
