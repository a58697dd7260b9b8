/*
 * Lists the documents found by FSMainActivity's scan, taken from its static docFileList, and
 * passes the checked rows to the base ok. If that list is null, nothing is shown.
 */
package cn.norrodex.filebrowser.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.norrodex.filebrowser.R;
import cn.norrodex.filebrowser.bean.FileInfo;

import java.util.List;

public class FSClassifyShowActivity extends FSBaseActivity {
	public static final String TAG = "FSClassifyShowActivity";
	private List<FileInfo> fileInfoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fs_activity_classify_show);
		InitDatas();
	}

	/**
	 * 初始化数据
	 */
	private void InitDatas() {
		// The views must be bound before getIntentData, because showListView sets the adapter on
		// lvFS.
		lvFS = (ListView) findViewById(R.id.lv_fs_classify);
		btnOk = (Button) findViewById(R.id.btn_ok);
		tvTitle = (TextView) findViewById(R.id.tv_hint);
		tvTitle.setText(R.string.doc);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ok(fileInfoList);
			}
		});
		getIntentData();
	}

	/**
	 * 获取传递的数据
	 */
	private void getIntentData() {
		// The same list object feeds the adapter and ok, so row positions line up with list
		// indexes.
		fileInfoList = FSMainActivity.docFileList;
		if (fileInfoList != null) {
			showListView(fileInfoList);
		}
	}

}
