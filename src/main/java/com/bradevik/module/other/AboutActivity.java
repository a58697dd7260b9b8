/*
 * Shows the installed version and drives an update flow from a single button. Its label doubles as
 * the state: "update" asks the server and starts UpdateService, "install" opens the downloaded
 * APK, and anything else means a download is under way. Download progress arrives as a broadcast,
 * which MyBorderReceiver turns into handler message 5 to relabel the button. Progress flags live
 * in SPManager under "userData", so the state survives leaving and re-entering the screen.
 */
package com.bradevik.module.other;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.base.MyApplication;
import com.bradevik.db.DownloadProgressListener;
import com.bradevik.db.FileDownloader;
import com.bradevik.net.HttpManager;
import com.bradevik.net.UpdateService;
import com.bradevik.utils.FileUtil;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;
import com.bradevik.view.ActionbarView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends Activity implements View.OnClickListener {
	private Context mContext;
	private TextView tv_version;
	private Button btn_update, btn_back;
	private String downloadFinish;
	private int fileSize;
	int downLoadFileSize;
	private LocalBroadcastManager lbm;
	/**
	 * Static, so the registration outlives this instance; onDestroy unregisters it and clears the
	 * field.
	 */
	public static MyBorderReceiver receiver;
	private FileDownloader loader;
	private Notification mNotification;
	private NotificationManager mNotificationManager = null;
	private Intent intent;
	boolean mBound = false;
	private ProgressBar progressBar;
	private String strPath;
	private String strBackMsg;
	private TextView resultView;
	private boolean isFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.fragment_about);
		initView();
	}

	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View view) {

		}

		@Override
		public void onRightSecondBtnClick(View view) {

		}

		@Override
		public void onRightBtnClick(View view) {

		}

		@Override
		public void onLeftBtnClick(View view) {
			finish();
		}
	};
	/**
	 * Latest progress percent from the download broadcast, read by handler message 5.
	 */
	private int mymsg;

	private void initView() {

		ActionbarView mActionbar = (ActionbarView)findViewById(R.id.about_actionbar);
		mActionbar.setTitle(R.string.menu_about);
		mActionbar.setLeftbunttonImage(R.drawable.btn_back);
		mActionbar.setTitleColor(getResources().getColor(R.color.white));
		mActionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		mActionbar.setTitleSize(20);
		btn_update = (Button) findViewById(R.id.about_update);
		btn_update.setOnClickListener(this);
		tv_version = (TextView) findViewById(R.id.about_version);
		try {
			PackageManager manager = MyApplication.getContext().getPackageManager();
			// If the package is not found, the version text keeps its layout value.
			PackageInfo info = manager.getPackageInfo("com.bradevik", 0);
			String version = info.versionName;
			tv_version.setText(getResources().getString(R.string.about_version) + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_update:
			autoUpdate();
			break;
		}
	}

	private void autoUpdate() {
		// Compares the current label against each string resource to decide which step to take.
		if (TextTools.isTextEqual(btn_update.getText().toString(), getResources().getString(R.string.version_update))) {
			MyApplication.threadPool.execute(new Runnable() {
				public void run() {
					// Runs on the shared thread pool because the version request is a network
					// call.
					String temp = HttpManager.requestUpdateVersion();
					try {
						if (TextTools.isNull(temp)) {
							MsgManager.toast(MsgManager.ETag.MSG_ERROR);
						} else {
							// Expects {"array":[{"Msg":..,"downUrl":..}]} and reads only the first
							// element; a JSONException is only logged.
							JSONObject JO = new JSONObject(temp);
							JSONArray array = JO.getJSONArray("array");
							JSONObject obj = (JSONObject) array.get(0);

							strBackMsg = obj.getString("Msg");

							// An empty Msg means an update is available; a non-empty Msg triggers
							// message 4, the already-newest toast.
							if (TextTools.isNull(strBackMsg)) {

								strPath = obj.getString("downUrl");
								if (!TextTools.isNull(strPath)) {
									// Flags are saved before the service starts, so onResume and
									// message 5 see a download in progress.
									SPManager.saveData("userData", "isFinish", "false");
									SPManager.saveData("userData", "downUrl", strPath);
									SPManager.saveData("userData", "isDownload", "true");
									Intent intent = new Intent(mContext, UpdateService.class);
									mContext.startService(intent);
								}
							} else {
								handler.sendEmptyMessage(4);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});
		} else if (TextTools.isTextEqual(btn_update.getText().toString(), getResources().getString(R.string.version_install))) {
			this.installApk();
		} else {
			T.Toast(R.string.is_downing,true);
		}

	}

	/**
	 * Created in a field initializer on the main thread, so it is bound to the main looper and may
	 * touch the button.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4:
				T.Toast(R.string.version_isNew,true);
				break;
			case 5:
				// Checks in priority order: while isDownload is "true" the label shows the
				// percent, for example "… 40%"; otherwise isFinish "true" switches to install and
				// clears isDownload; otherwise the label reverts to update.
				if (TextTools.isTextEqual(SPManager.findData("userData", "isDownload"), "true")) {
					btn_update.setText(getResources().getString(R.string.is_downing) + "     " + mymsg + "%");
				} else if(TextTools.isTextEqual("true", SPManager.findData("userData", "isFinish"))){
					btn_update.setText(getResources().getString(R.string.version_install));
					SPManager.saveData("userData", "isDownload", "false");
				} else{
					btn_update.setText(getResources().getString(R.string.version_update));
				}
				break;
			}
		}
	};

	/**
	 * Runs FileDownloader on a new thread with path, savedir and 3, sending message 1 carrying
	 * "size" on each progress callback and message -1 on an exception.
	 */
	private void download(final String path, final File savedir) {
		new Thread(new Runnable() {
			public void run() {
				loader = new FileDownloader(mContext, path, savedir, 3);
				fileSize = loader.getFileSize();// 获取文件大小

				try {
					loader.download(new DownloadProgressListener() {
						@Override
						public void onDownloadSize(int size) {// 可以实时得到文件下载的长度
							Message msg = new Message();
							msg.what = 1;
							msg.getData().putInt("size", size);
							handler.sendMessage(msg);
						}
					});
				} catch (Exception e) {
					handler.obtainMessage(-1).sendToTarget();
				}
			}
		}).start();
	}

	protected void installApk() {
		// Opens FileUtil.updateFile with the APK MIME type; the new-task flag starts the installer
		// as its own task.
		Uri uri = Uri.fromFile(FileUtil.updateFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	public class MyBorderReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// Progress defaults to 2 when the "msg" extra is missing.
			mymsg = intent.getIntExtra("msg", 2);
			handler.sendEmptyMessage(5);
		}
	}

	/**
	 * Registered through mContext.registerReceiver for the "com.bradevik.downloadBR" action.
	 */
	private void createBrocastReceiver() {
		lbm = LocalBroadcastManager.getInstance(mContext);
		receiver = new MyBorderReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.bradevik.downloadBR");
		mContext.registerReceiver(receiver, filter);
	}
	
	

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Re-registers the progress receiver only when isNewVersion and isDownload are both
		// "true", so returning mid-download resumes the progress label.
		if(TextTools.isTextEqual("true", SPManager.findData("userData", "isNewVersion"))){
			if (TextTools.isTextEqual("true", SPManager.findData("userData", "isDownload"))) {
				createBrocastReceiver();
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

}
