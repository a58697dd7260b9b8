/*
 * Shows the app version and runs a self-update flow driven by the update button's label. Tapping
 * the button checks the server in the background, installs a downloaded APK, or shows a toast if a
 * download is in progress. When the update check finds a downUrl, it records download flags in
 * SPManager "userData" and starts UpdateService. Progress comes back as broadcasts with action
 * com.bradevik.downloadBR. MyBorderReceiver stores the percentage and posts what 5, and handler
 * then relabels the button from the isDownload and isFinish flags. The receiver is held in a
 * static field; it is registered for each new view and unregistered on teardown.
 */
package com.bradevik.module.other;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.base.BaseSlidingActivity;
import com.bradevik.base.MyApplication;
import com.bradevik.db.DownloadProgressListener;
import com.bradevik.db.FileDownloader;
import com.bradevik.net.HttpManager;
import com.bradevik.net.UpdateService;
import com.bradevik.utils.FileUtil;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.TextTools;
import com.bradevik.view.ActionbarView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于
 * 
 */
public class FragmentAbout extends Fragment implements View.OnClickListener{
	private Button btn_back,btn_update;
	private TextView tv_version,resultView;
	private ProgressBar progressBar;
	private String  strBackMsg, strPath;
	private static final String TAG = FragmentAbout.class.getSimpleName();
	private FileDownloader loader;
	private NotificationManager mNotificationManager = null;
	private Notification mNotification;
	private Context mContext;
	private String downloadFinish;
	/**
	 * mymsg holds the latest download percentage from MyBorderReceiver, and handler case 5 reads
	 * it.
	 */
	private int fileSize, mymsg;
	private boolean isFinish;
	private Intent intent;
	boolean mBound = false;
	/** 全局广播 **/
	public static MyBorderReceiver receiver;
	private LocalBroadcastManager lbm;

	public static FragmentAbout newInstance() {
		final FragmentAbout fragment = new FragmentAbout();

		final Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Passes FileUtil.updateFile to the system package installer with ACTION_VIEW and the APK MIME
	 * type; NEW_TASK makes the installer start in its own task.
	 */
	protected void installApk() {
		Uri uri = Uri.fromFile(FileUtil.updateFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 执行动作
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		getActivity().startActivity(intent);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes, so fields such as mymsg persist while
		// onCreateView, and with it receiver registration, runs again for the new view.
		this.setRetainInstance(true);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View content = inflater.inflate(R.layout.fragment_about,
				container, false);

		initView(content);
		

		return content;
	}

	private void initView(View v) {
		mContext = v.getContext();
		final ActionbarView slidingMenuActionBar = (ActionbarView) v
				.findViewById(R.id.about_actionbar);
		slidingMenuActionBar.setTitle(R.string.menu_about);
		slidingMenuActionBar.setLeftbunttonImage(R.drawable.btn_back);
		slidingMenuActionBar.setTitleColor(v.getResources().getColor(R.color.white));
		slidingMenuActionBar.setOnActionBtnClickListener(onActionBtnClickListener);
		slidingMenuActionBar.setTitleSize(22);
		/** 检测更新 **/
		btn_update = (Button) v.findViewById(R.id.about_update);
		btn_update.setOnClickListener(this);
		tv_version = (TextView) v.findViewById(R.id.about_version);
		try {
			// Reads versionName for package com.bradevik; if that lookup fails, the label keeps
			// its layout text.
			String versionName = MyApplication.getContext().getPackageManager()
					.getPackageInfo("com.bradevik", 0).versionName;
			tv_version.setText(getResources().getString(R.string.about_version) + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Registering here pairs with the unregister in onDestroyView, so each new view gets its
		// own receiver.
		createBrocastReceiver();
	}
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both onDestroyView and onDestroy unregister; nulling the static field after the first
		// call makes the second skip it, because unregistering a receiver that is not registered
		// throws.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
	}
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View v) {

		}

		@Override
		public void onRightSecondBtnClick(View v) {
		}

		@Override
		public void onRightBtnClick(View v) {

		}

		@Override
		public void onLeftBtnClick(View v) {
			// The back button toggles the sliding menu only when the host is a
			// BaseSlidingActivity; otherwise it does nothing.
			final FragmentActivity activity = getActivity();
			if (activity instanceof BaseSlidingActivity) {
				final BaseSlidingActivity baseSlidingActivity = (BaseSlidingActivity) activity;
				baseSlidingActivity.getSlidingMenu().toggle();
			}
		}

	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.about_update:
			autoUpdate();
			break;

		default:
			break;
		}
	}
	
	/** 
	 * 版本更新
	 * **/
	private void autoUpdate() {
		// The label acts as the state: the update label starts a server check, the install label
		// launches the installer, and any other label, such as the downloading text set by
		// handler, only shows a toast.
		if(TextTools.isTextEqual(btn_update.getText().toString(), getResources().getString(R.string.version_update))){
			MyApplication.threadPool.execute(new Runnable() {

				@Override
				public void run() {
					String tag = HttpManager.requestUpdateVersion();
					try {
						if (TextTools.isNull(tag)) {
							MsgManager.toast(MsgManager.ETag.MSG_ERROR);
						} else {
							JSONObject jsonObj = new JSONObject(tag);
							JSONArray c = jsonObj.getJSONArray("array");
							JSONObject obj = (JSONObject) c.get(0);
							strBackMsg = obj.getString("Msg");
							// An empty Msg means an update is offered; a non-empty Msg posts what
							// 4, which is shown as already up to date.
							if (TextTools.isNull(strBackMsg)) {
								strPath = obj.getString("downUrl");
								if (!TextTools.isNull(strPath)) {
									// The flags are written before the service starts, so handler
									// case 5 reads isDownload as "true" and shows progress;
									// without a downUrl nothing is saved or started.
									SPManager.saveData("userData", "isFinish",
											"false");
									SPManager.saveData("userData",
											"downUrl", strPath);
									SPManager.saveData("userData",
											"isDownload", "true");
									Intent intent = new Intent(MyApplication.getContext(),
											UpdateService.class);
									MyApplication.getContext().startService(intent);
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
		}else if(TextTools.isTextEqual(btn_update.getText().toString(), getResources().getString(R.string.version_install))){
			installApk();
		}else{
			com.bradevik.utils.T.Toast(R.string.is_downing, true);
		}
	}

	/**
	 * 下载apk
	 * **/
	int downLoadFileSize;
	private void download(final String path, final File savedir) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on its own thread; each progress callback posts what 1 with the reported
				// size under "size", and any exception posts what -1.
				loader = new FileDownloader(getActivity(), path, savedir, 3);
				fileSize = loader.getFileSize();
				try {
					loader.download(new DownloadProgressListener() {
						@Override
						public void onDownloadSize(int size) {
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

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4:
				com.bradevik.utils.T.Toast(R.string.version_isNew, true);
				break;
			case 5:
				/** 更新按钮状态 **/
				if(TextTools.isTextEqual(SPManager.findData("userData", "isDownload"),"true")){
					// While isDownload is "true", the label is the downloading text, five spaces
					// and the percentage, so mymsg 42 ends in "     42%"; autoUpdate then takes
					// its toast branch.
					btn_update.setText(getResources().getString(R.string.is_downing)+"     " + mymsg + "%");
				}else{
					// Once isFinish is "true", the label switches to install and isDownload is
					// cleared, so later broadcasts keep that label; otherwise the label returns to
					// update.
					if(TextTools.isTextEqual("true", SPManager.findData("userData", "isFinish"))){
						btn_update.setText(getResources().getString(R.string.version_install));
						SPManager.saveData("userData", "isDownload","false");
					}else{
						btn_update.setText(getResources().getString(R.string.version_update));
					}
					
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 开始更新
	 * **/
	public void update() {
		// Recreates the receiver only when isNewVersion and isDownload are both stored as "true".
		if (TextTools.isTextEqual("true",SPManager.findData("userData","isNewVersion"))) {
			if (TextTools.isTextEqual("true", SPManager.findData("userData","isDownload"))) {
				createBrocastReceiver();
			}
		}
	}

	/**
	 * 创建广播接收者
	 * **/
	private void createBrocastReceiver() {
		// 1 获取实例
		lbm = LocalBroadcastManager.getInstance(getActivity());
		// 2 使用实例
		receiver = new MyBorderReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.bradevik.downloadBR");
		// Registered on the hosting activity's context rather than through lbm, so it receives
		// ordinary broadcasts with action com.bradevik.downloadBR.
		getActivity().registerReceiver(receiver, filter);
	}

	/**
	 * 接收下载进度的全局广播
	 */

	public class MyBorderReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing msg extra defaults to 2; the value is only stored here and shown on the UI
			// thread through what 5.
			mymsg = intent.getIntExtra("msg", 2);
			handler.sendEmptyMessage(5);
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name MainScreen is used for both start and end, pairing this page view with
		// onPause.
		MobclickAgent.onPageStart("MainScreen"); //统计页面

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen"); 
	}
}
