/*
 * Startup screen that asks the server for a newer app version and then offers an update, drives a
 * background UpdateService download with a progress dialog, installs the downloaded apk, or moves
 * on to the guide, login or main screen. onCreate prepares three dialog builders and registers a
 * download-progress receiver and a connectivity receiver. When the static mHandler gets message 0,
 * it either re-queries the server through getApkVersion on a pool thread or resumes a download
 * already flagged in preferences. A reply carrying a download URL goes to the instance handler,
 * whose case 0 picks install, progress, force-update or optional-update dialog. State is shared
 * through static fields and the SPManager "userData" flags isTouch, isDownload, isFinish,
 * isOrdinary and isForceUpdate.
 */
package com.bradevik.ui.activity.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import cn.norrodex.tools.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.AppConfig;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.receiver.NetworkBroadcast;
import com.bradevik.common.service.UpdateService;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.NetworkManager;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.CustomAlertDialog;
import com.bradevik.ui.base.MyApplication;

import java.io.File;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:启动页面
 */
public class SplashActivity extends Activity
{
	/**
	 * SDK level parsed from the Build.VERSION.SDK string in onCreate; public static so other
	 * screens can read it.
	 */
	public static int VersionCode = 0;// 获取系统版本代号
	private MyBorderReceiver receiver;
	/**
	 * Last result of asking whether UpdateService is running; several paths overwrite it before
	 * branching, and some read an earlier value.
	 */
	static boolean isRunning;
	/**
	 * Entry count of the download folder from getFiles, counting only its direct children,
	 * subfolders included.
	 */
	private int foladSize;
	private String strPath;
	private String strFileName;
	/**
	 * Copy of the stored "isFinish" flag; handler case 0 installs only when it reads "true".
	 */
	private String isFinish;
	private String isDownload;// 只有从软件升级安装下载文件提示对话框创建启动安装引导更新
	private String strStatus;// 服务器响应的标识状态
	private String strBackMsg;// 服务器响应的提示信息
	private String strNewVersionNo;// 升级的版本号
	private String strTmp;// 下载完成标识
	static CustomAlertDialog pd;// 调用自定义进度条
	private Intent intent;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private static boolean isTouch;
	/**
	 * IsForceUpdate value of the latest server reply; "1" selects the force-update path in both
	 * handlers, and it is static so mHandler can read it.
	 */
	static String strForceUpdate;
	private NetworkBroadcast networkBroadcast = new NetworkBroadcast();
	/**
	 * A null dialog field means that dialog is not on screen; every show is guarded by a null
	 * check so dialogs don't stack.
	 */
	static AlertDialog dialogForceUpdate = null;
	static AlertDialog dialogNetWork = null;
	static AlertDialog dialogOrdinary = null;
	/**
	 * The most recent SplashActivity, set in onCreate; the static handler and static helpers reach
	 * the activity only through it.
	 */
	static Context mContext;
	/**
	 * Last "size" extra from the download broadcast, used as progress on pd (max 100); 0 is
	 * treated as no progress yet.
	 */
	static int mymsg;
	static AlertDialog.Builder builderOrdinary = null;
	static AlertDialog.Builder builderForceUpdate = null;
	static AlertDialog.Builder builderNetWork = null;
	/**
	 * isShow is set in onCreate and cleared by handler case 1 when offline; it gates both receiver
	 * progress updates and the network dialog in mHandler case 1.
	 */
	public static boolean isSplash = false;
	public static boolean isShow = false;

	protected void onCreate(Bundle savedInstanceState)
	{
		// Sets up the progress dialog, first-run flag defaults, all dialog builders and both
		// receivers.
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.splash_main);
		VersionCode = Integer.valueOf(android.os.Build.VERSION.SDK);
		pd = new CustomAlertDialog(this);
		pd.setMax(100);
		pd.setCancelable(false);
		isSplash = true;
		isShow = true;
		// isTouch and isOrdinary are seeded with "false" only when the stored value is empty, so
		// later "false".equals checks match on a first run while existing values are kept.
		if ("".equals(SPManager.findData("userData", "isTouch"))) {
			SPManager.saveData("userData", "isTouch", "false");
		}
		if ("".equals(SPManager.findData("userData", "isOrdinary"))) {
			SPManager.saveData("userData", "isOrdinary", "false");
		}

		// Builders are made before the receivers are registered because mHandler branches call
		// show() on them without null checks in several places.
		SetAretDialogParameter();
		// Starts with the no-networking text; mHandler case 2 rebuilds it with the server-error
		// text.
		SetAretDialogNetWork(mContext.getResources().getString(R.string.noNetworking));
		setAretDialogOrdinary();
		createBrocastReceiver();
		registerNetworkReceiver();
	}

	/**
	 * Dismisses and nulls only the network and force-update dialogs; the optional-update dialog
	 * and pd are left as they are.
	 */
	protected static void CloseAllDialog()
	{
		if (dialogNetWork != null) {
			dialogNetWork.dismiss();
			dialogNetWork = null;
		}
		if (dialogForceUpdate != null) {
			dialogForceUpdate.dismiss();
			dialogForceUpdate = null;
		}
	}
	/*
	 * 统计指定目录下的文件数量，并记录其中的apk文件名
	 * 
	 * @param filePath 文件目录
	 */
	private int getFiles(String filePath)
	{
		/* 检测目录是否存在 */
		File Folder = new File(filePath);
		int flodFile = 0;
		String strfile = "";
		if (Folder != null) {
			File[] files = Folder.listFiles();
			if (files != null) {
				// Subfolders are searched only for apk names; the count from the recursive call is
				// not used, so a folder holding a.apk and sub/b.apk returns 2.
				for (int i = 0; i < files.length; i++) {
					String filename = files[i].getName();
					if (files[i].isDirectory()) {
						String strDirName = files[i].toString().toLowerCase();
						strfile = strDirName + "/";
						getFiles(strfile);
					} else if (files[i].isFile() & filename.endsWith(".apk")) {
						System.out.println("FileName===" + files[i].getName());
						// strFileName ends as the last apk met in listFiles order and is also
						// saved to userData.
						strFileName = files[i].getName();
						SPManager.saveData("userData", "strFileName", strFileName);
					}
				}
				flodFile = files.length;
			}
		}
		return flodFile;
	}

	@SuppressWarnings("deprecation")
	private void installApk()
	{
		// The apk name comes from the last getFiles call, so handler case 0 must run getFiles
		// first.
		File apkFile = new File(AppConfig.DOWN_DIR_PATH, strFileName);
		// The installer is opened only when the archive has this app's package name and the same
		// signatures; anything else is logged and dropped.
		if (!isSignedAsThisApp(apkFile)) {
			LogUtil.E("apk package or signature mismatch====>" + apkFile.getAbsolutePath());
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because the installer is started from the Application context, not an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		this.getApplication().startActivity(intent);
	}

	private boolean isSignedAsThisApp(File apkFile)
	{
		// Returns false for an unreadable archive, one without signatures, another package name,
		// or when this app's own info can't be found.
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the two signature arrays element by element, in order.
			return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 功能:获取升级版本信息查看是否有新版本
	 */
	public void getApkVersion()
	{
		// Network I/O runs on the shared pool; dialogs are reached by posting to handler or
		// mHandler, while guide and main navigation are started straight from this worker thread.
		MyApplication.threadPool.execute(new Runnable() {
			@Override
			public void run()
			{
				String tag = HttpManager.requestUpdateVersion();
				LogUtil.E("tag====>" + tag);
				// An empty reply is shown as a server error through mHandler case 2.
				if (TextTools.isNull(tag)) {
					mHandler.sendEmptyMessage(2);
				} else {
					try {
						// A failure here is only printed; if tag is not valid JSON, the parse
						// below throws as well and sends message 2.
						strStatus = JSONHelper.parseJsonString(tag, "status");
						LogUtil.E("status=======>" + strStatus);
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
					try {
						JSONObject obj = new JSONObject(tag);
						// Only status "8000" is acted on. Any other status or a parse failure
						// is shown as a server error through mHandler case 2.
						if (TextTools.isTextEqual("8000", strStatus)) {
							JSONArray arr = obj.getJSONArray("data");
							// Values are read from element 0 of data; a missing key throws
							// JSONException, which ends in message 2.
							for (int i = 0; i < arr.length(); i++) {
								JSONObject item = (JSONObject) arr.get(0);
								strPath = item.getString("DownUrl");
								LogUtil.E("strPath====>" + strPath);
								strForceUpdate = item.getString("IsForceUpdate");
								strNewVersionNo = item.getString("NewVersionNo");
							}
							// Persisted so the static mHandler can read isForceUpdate later
							// through SPManager.
							SPManager.saveData("userData", "isForceUpdate", strForceUpdate);
							SPManager.saveData("userData", "downUrl", strPath);
							// A non-empty download URL means an update exists, so handler case 0
							// decides which dialog or action follows.
							if (!TextTools.isTextEqual("", strPath)) {
								handler.sendEmptyMessage(0);
							} else {
								sp = getSharedPreferences("isFirst", 0);
								editor = sp.edit();
								// The "isFirst" int is 0 only on the first launch; it is set to 1
								// and committed before the guide opens, so later launches go
								// straight to loadMainUi.
								if (sp.getInt("isFirst", 0) == 0) {
									Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
									editor.putInt("isFirst", 1);
									editor.commit();
									SplashActivity.this.startActivity(intent);
									SplashActivity.this.finish();
								} else {
									loadMainUi();
								}
							}
						} else {
							mHandler.sendEmptyMessage(2);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(2);
					}
				}
			}
		});
	}

	protected void loadMainUi()
	{
		// The update offer belongs to this screen; a later start builds and shows its own.
		dialogOrdinary = null;
		LogUtil.E("USER_NAME=======>" + SPManager.findData("userData", "UserName"));
		// No stored user name opens login.
		if (TextTools.isNull(SPManager.findData("userData", "UserName"))) {
			LogUtil.E("USER_NAME===null====>");
			intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			LogUtil.E("USER_NAME===no    null====>");
			// A stored name longer than 12 characters clears the whole userData store before
			// login; a 13-character name goes that way, a 12-character one goes to the main
			// screen.
			if (12 < SPManager.findData("userData", "UserName").length()) {
				SPManager.delete("userData");
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(this, FragmentMainActivity.class);
				startActivity(intent);
			}
		}
		// Splash is finished on every path, so back from the next screen doesn't return here.
		finish();
	}

	/**
	 * Static so static helpers such as the network dialog's button can post to it; it reaches the
	 * activity only through mContext.
	 */
	public static Handler mHandler = new Handler() {
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what) {
			// When a download was flagged and UpdateService is running, it resumes that download;
			// otherwise it waits and asks the server again.
			case 0:
				if (TextTools.isTextEqual("true", SPManager.findData("userData", "isDownload"))) {
					isRunning = NetworkManager.isServiceWork(mContext, "com.bradevik.common.service.UpdateService");
					LogUtil.E("联网 isRunning======》" + isRunning);
					if (isRunning) {
						LogUtil.E("联网 isRunning===mymsg===》" + mymsg);
						LogUtil.E("联网 isRunning===isForceUpdate===》" + SPManager.findData("userData", "isForceUpdate"));
						if (TextUtils.isEqual("1", SPManager.findData("userData", "isForceUpdate"))) {
							// mymsg 0 means no progress has arrived yet, so the matching update
							// dialog is offered again; otherwise the progress dialog is shown.
							if (mymsg == 0) {
								LogUtil.E("联网 isRunning===mymsg=dialogForceUpdate==》" + String.valueOf(dialogForceUpdate));
								if (dialogNetWork != null) {
									dialogNetWork.dismiss();
									dialogNetWork = null;
								}
								// The stored flag opens this branch, but the in-memory
								// strForceUpdate picks which dialog is shown.
								if (TextTools.isTextEqual("1", strForceUpdate)) {
									if (dialogForceUpdate == null) {
										dialogForceUpdate = builderForceUpdate.show();
									}
								} else {
									if (dialogOrdinary == null) {
										dialogOrdinary = builderOrdinary.show();
									}
								}
							} else {// 当前正在下载中
								CreateCustomAlertDialog();
							}
						} else {
							((SplashActivity) SplashActivity.mContext).loadMainUi();
						}
					} else {
						// Waits 1.5 seconds off the main thread; getApkVersion only submits work
						// to the pool, so this thread ends right after.
						new Thread() {
							public void run()
							{
								Looper.prepare();
								try {
									Thread.sleep(1500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								((SplashActivity) SplashActivity.mContext).getApkVersion();
							}
						}.start();
					}
				} else {
					new Thread() {
						public void run()
						{
							Looper.prepare();
							try {
								Thread.sleep(1500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							((SplashActivity) SplashActivity.mContext).getApkVersion();
						}
					}.start();
				}

				break;
			// When offline, drops the progress and force dialogs and shows the network dialog, but
			// only after isShow was cleared and none is shown yet.
			case 1:
				try {
					if (mContext != null) {
						if (pd != null && pd.isShowing()) {
							pd.dismiss();
							pd = null;
						}
						if (dialogForceUpdate != null) {
							dialogForceUpdate.dismiss();
							dialogForceUpdate = null;
						}
						if (!isShow && dialogNetWork == null) {
							dialogNetWork = builderNetWork.show();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Rebuilds the network builder with the server-error text when no network dialog is
			// shown; if one is shown, it is dismissed and shown again from the current builder
			// without changing its text.
			case 2:
				try {
					if (mContext != null) {
						if (dialogNetWork == null && builderNetWork != null) {
							SetAretDialogNetWork(mContext.getResources().getString(R.string.serviceError));
							dialogNetWork = builderNetWork.show();
						} else {
							if (dialogNetWork != null && builderNetWork != null) {
								dialogNetWork.dismiss();
								dialogNetWork = null;
								dialogNetWork = builderNetWork.show();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	public void onDestroy()
	{
		super.onDestroy();
		// Removes both receivers registered in onCreate; an exception is printed, and if the first
		// call throws, the second is skipped.
		try {
			unregisterReceiver(receiver);
			unRegisterNetworkReceiver();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onResume()
	{
		super.onResume();
		// MobclickAgent needs onResume and onPause in pairs to time the screen session.
		MobclickAgent.onResume(this);
	}

	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Runs CloseAllDialog before every message, so each case starts with no network or force
	 * dialog on screen.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			CloseAllDialog();
			switch (msg.what) {
			case 0:
				// The download folder is created when missing so getFiles always lists a real
				// directory.
				File f = new File(AppConfig.DOWN_DIR_PATH);
				if (!f.isDirectory()) {
					f.mkdirs();
				}

				foladSize = getFiles(f.getAbsolutePath());
				// 只有从软件升级安装下载文件提示对话框创建启动安装引导更新 isDownload
				isFinish = SPManager.findData("userData", "isFinish");
				isDownload = SPManager.findData("userData", "isDownload");
				// Any entry in the download folder plus a stored isFinish of "true" and a found apk
				// name means install.
				// finish() runs first, and installApk still works afterwards because it starts the
				// installer from the Application context.
				if (0 < foladSize && TextUtils.isEqual(isFinish, "true") && strFileName != null) {
					SPManager.saveData("userData", "isTouch", "false");
					SplashActivity.this.finish();
					installApk();
				} else if (TextTools.isTextEqual("true", isDownload) && 1 < foladSize) {// 只有从软件升级安装下载文件提示对话框创建启动安装引导更新
					isRunning = CheckServiceIsRunning();
					if (isRunning) {
						pd.show();
					} else {
						LogUtil.E("isDownload====true:>");
						if (!isRunning) StartUpdateService();// 开始下载
					}
				} else {
					// isTouch "false" means Upgrade has not been pressed in this round, so the
					// force dialog or the current progress is shown.
					if (TextTools.isTextEqual("1", strForceUpdate)) {// 强制更新
						if ("false".equals(SPManager.findData("userData", "isTouch"))) {
							LogUtil.E("dialogForceUpdate====>" + String.valueOf(dialogForceUpdate));
							isRunning = CheckServiceIsRunning();
							if (dialogNetWork != null) dialogNetWork.dismiss();
							if (dialogForceUpdate == null) {
								LogUtil.E("==isTouch===false==isRunning=====" + isRunning);
								if (!isRunning) {
									dialogForceUpdate = builderForceUpdate.show();
								} else {
									LogUtil.E("==isTouch===true==isRunning=====mymsg===>" + mymsg);
									CloseAllDialog();
									// Positive progress shows pd at that value; zero progress
									// offers the force dialog again.
									if (0 < mymsg) {
										LogUtil.E("==isTouch===true==isRunning=====mymsg==pd=>" + String.valueOf(pd));
										if (pd == null) {
											pd = new CustomAlertDialog(SplashActivity.this);
											pd.setMax(100);
											pd.setCancelable(false);
											pd.setProgress(mymsg);
											pd.show();
										} else {
											pd.setProgress(mymsg);
											pd.show();
										}
									} else {
										LogUtil.E("==isTouch===true==isRunning=====mymsg=火o=isRunning=>" + isRunning);
										if (dialogNetWork != null) {
											dialogNetWork.dismiss();
											dialogNetWork = null;
										}
										if (dialogForceUpdate == null) {
											dialogForceUpdate = builderForceUpdate.show();
										}
									}
								}
							}
						} else {// 点击了立即更新，后台在下载
							// Upgrade was pressed; isRunning here keeps its value from an earlier
							// check and is not refreshed in this branch.
							if (isRunning) {// 下载服务在跑
								LogUtil.E("isRunning==true....=mymsg====>" + mymsg);
								if (0 < mymsg) {
									CloseAllDialog();
									if (pd == null) {
										pd = new CustomAlertDialog(SplashActivity.this);
										pd.setMax(100);
										pd.setCancelable(false);
										pd.setProgress(mymsg);
										pd.show();
									} else {
										pd.setProgress(mymsg);
										pd.show();
									}
								} else {
									LogUtil.E("===mymsg==0000000000==>" + isRunning);
									if (!isRunning) {
										StartUpdateService();
									} else {
										if (dialogNetWork != null) {
											dialogNetWork.dismiss();
											dialogNetWork = null;
										}
										if (dialogForceUpdate == null) {
											dialogForceUpdate = builderForceUpdate.show();
										}
									}
								}
							} else {// 下载服务没有跑
								LogUtil.E("===isRunning==false==>" + isRunning);
								if (!isRunning) {
									if (dialogNetWork != null) {
										dialogNetWork.dismiss();
										dialogNetWork = null;
									}
									if (dialogForceUpdate == null) {
										dialogForceUpdate = builderForceUpdate.show();
									}
								}
							}
						}
					} else {
						// 普通版本更新
						if (pd != null) {
							pd.dismiss();
							pd = null;
						}
						if (dialogForceUpdate != null) {
							dialogForceUpdate.dismiss();
							dialogForceUpdate = null;
						}
						if ("false".equals(SPManager.findData("userData", "isTouch"))) {
							if (dialogOrdinary == null) {
								dialogOrdinary = builderOrdinary.show();
							}
						} else {
							if (dialogOrdinary == null) {
								dialogOrdinary = builderOrdinary.show();
							}
						}
					}
				}
				break;
			// Progress update posted by MyBorderReceiver: online, pd is made or reused and shown
			// at mymsg; offline, pd is dismissed and isShow cleared so mHandler case 1 may show
			// the network dialog.
			case 1:
				LogUtil.E("dialogForceUpdate==========>" + String.valueOf(dialogForceUpdate));
				LogUtil.E("pd==========>" + String.valueOf(pd));
				LogUtil.E("mymsg==========>" + mymsg);
				LogUtil.E("NetworkManager.isConnnected()==========>" + NetworkManager.isConnnected());

				try {
					if (NetworkManager.isConnnected()) {
						if (pd == null) {
							pd = new CustomAlertDialog(SplashActivity.this);
							pd.setMax(100);
							pd.setCancelable(false);
							pd.setProgress(mymsg);
							if (mContext != null) pd.show();
						} else {
							LogUtil.E("pd==!=null=dialogNetWork====>" + String.valueOf(dialogNetWork));
							LogUtil.E("pd==!=nulldialogForceUpdate====>" + String.valueOf(dialogForceUpdate));
							LogUtil.E("pd==!=builderNetWork====>" + String.valueOf(builderNetWork));
							pd.setProgress(mymsg);
							if (mContext != null) pd.show();
						}
					} else {
						if (pd != null) pd.dismiss();
						isShow = false;
					}
				} catch (Exception e) {
				}
				break;
			}
		}

	};

	private void registerNetworkReceiver()
	{
		// Connectivity changes go to NetworkBroadcast, registered here and removed in onDestroy.
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkBroadcast, filter);
	}

	private void unRegisterNetworkReceiver()
	{
		unregisterReceiver(networkBroadcast);
	}

	/**
	 * 功能:创建一个广播实例
	 */
	private void createBrocastReceiver()
	{
		// Listens for the app-defined "com.bradevik.downloadBR" action carrying download progress.
		receiver = new MyBorderReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.bradevik.downloadBR");
		registerReceiver(receiver, filter);
	}

	// 自定义广播
	public class MyBorderReceiver extends BroadcastReceiver
	{
		public void onReceive(Context context, Intent intent)
		{
			// "size" defaults to 0 when the extra is absent.
			mymsg = intent.getIntExtra("size", 0);
			strTmp = intent.getStringExtra("downloadFinish");
			// Progress is forwarded only while isShow is set and the optional Upgrade path (which
			// sets isOrdinary "true") was not taken.
			if (isShow && "false".equals(SPManager.findData("userData", "isOrdinary"))) handler.sendEmptyMessage(1);
			// A "downloadFinish" of "true" resets isTouch and closes the splash.
			if ("true".equals(strTmp)) {
				SPManager.saveData("userData", "isTouch", "false");
				SplashActivity.this.finish();
			}
		}
	}

	/**
	 * 功能:初始化强制更新对话框
	 */
	private void SetAretDialogParameter()
	{
		// Not cancelable, so the Upgrade button is the only way out of this dialog.
		builderForceUpdate = new AlertDialog.Builder(SplashActivity.this, AlertDialog.THEME_HOLO_LIGHT);
		builderForceUpdate.setTitle(getResources().getString(R.string.app_tip)).setMessage(getResources().getString(R.string.found_force_new_version))
				.setNegativeButton(getResources().getString(R.string.Upgrade), new DialogInterface.OnClickListener()

				{
					public void onClick(DialogInterface dia, int which)
					{
						// Online: download flags are saved, then a running download's progress is
						// shown or UpdateService is started.
						if (NetworkManager.isConnnected()) {
							dia.dismiss();
							SPManager.saveData("userData", "isTouch", "true");
							SPManager.saveData("userData", "isNewVersion", "true");
							SPManager.saveData("userData", "isFinish", "false");
							SPManager.saveData("userData", "isDownload", "true");
							isRunning = CheckServiceIsRunning();
							if (isRunning) {
								LogUtil.E("pd====>" + String.valueOf(pd));
								if (pd == null) {
									pd = new CustomAlertDialog(SplashActivity.this);
									pd.setMax(100);
									pd.setCancelable(false);
									pd.setProgress(mymsg);
									pd.show();
								} else {
									// An existing pd with zero progress calls StartUpdateService
									// again; startService on a running service only delivers
									// another start request.
									if (0 < mymsg) {
										pd.setProgress(mymsg);
										pd.show();
									} else {
										LogUtil.E("mymsg  mymsg  mymsg=====>" + mymsg);
										StartUpdateService();
									}
								}
							} else {
								if (!isRunning) {
									StartUpdateService();
								}
							}
						} else {
							// Offline: only the progress dialog is dismissed; no flags change.
							if (pd.isShowing()) pd.dismiss();
						}
					}
				});
		builderForceUpdate.setCancelable(false);
		builderForceUpdate.create();
	}

	private void setAretDialogOrdinary()
	{
		// Ignore and cancel both reset all four download flags to "false" and go on to the main
		// screen.
		builderOrdinary = new AlertDialog.Builder(SplashActivity.this, AlertDialog.THEME_HOLO_LIGHT);
		builderOrdinary.setTitle(getResources().getString(R.string.app_tip)).setMessage(R.string.found_newVersion)
				.setPositiveButton(getResources().getString(R.string.Ignore), new DialogInterface.OnClickListener()

				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						SPManager.saveData("userData", "isTouch", "false");
						SPManager.saveData("userData", "isNewVersion", "false");
						SPManager.saveData("userData", "isFinish", "false");
						SPManager.saveData("userData", "isDownload", "false");
						loadMainUi();
					}
				}).setNegativeButton(getResources().getString(R.string.Upgrade), new DialogInterface.OnClickListener()

		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Upgrade sets the flags, marks isOrdinary so the receiver stops posting progress,
				// starts the service if needed and leaves while the download continues.
				SPManager.saveData("userData", "isTouch", "true");
				SPManager.saveData("userData", "isNewVersion", "true");
				SPManager.saveData("userData", "isFinish", "false");
				SPManager.saveData("userData", "isDownload", "true");
				dialog.dismiss();
				SPManager.saveData("userData", "isOrdinary", "true");
				isRunning = CheckServiceIsRunning();
				if (!isRunning) StartUpdateService();
				loadMainUi();
			}
		});
		builderOrdinary.setOnCancelListener(new DialogInterface.OnCancelListener()

		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				SPManager.saveData("userData", "isTouch", "false");
				SPManager.saveData("userData", "isNewVersion", "false");
				SPManager.saveData("userData", "isFinish", "false");
				SPManager.saveData("userData", "isDownload", "false");
				loadMainUi();
			}
		});
		builderOrdinary.create();

	}

	static void SetAretDialogNetWork(String strMsg)
	{
		// Static and built on mContext; each call replaces builderNetWork, so later show() calls
		// use the latest message.
		builderNetWork = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
		builderNetWork.setTitle(mContext.getResources().getString(R.string.app_tip)).setMessage(strMsg)
				.setNegativeButton(mContext.getResources().getString(R.string.setNetwork), new DialogInterface.OnClickListener()

				{
					public void onClick(DialogInterface dia, int which)
					{
						LogUtil.E("isConnnected====>" + NetworkManager.isConnnected());
						// Still offline: the dialog is shown again; once a connection exists,
						// mHandler message 0 resumes the update check.
						if (!NetworkManager.isConnnected()) {
							LogUtil.E("dialogNetWork=0000==>" + String.valueOf(dialogNetWork));
							if (dialogNetWork == null) {
								dialogNetWork = builderNetWork.show();
							} else {
								dialogNetWork.dismiss();
								dialogNetWork = null;
								dialogNetWork = builderNetWork.show();
							}
						} else {
							mHandler.sendEmptyMessage(0);
						}
					}
				});
		builderNetWork.setCancelable(false);
		builderNetWork.create();

	}

	private boolean CheckServiceIsRunning()
	{
		// The service is found by its class name string, so renaming UpdateService means changing
		// this string and the one in mHandler case 0.
		return NetworkManager.isServiceWork(mContext, "com.bradevik.common.service.UpdateService");
	}

	static void CreateCustomAlertDialog()
	{
		// A new pd is shown even at zero progress; an existing one is shown again only when mymsg
		// is above 0.
		if (pd == null) {
			pd = new CustomAlertDialog(mContext);
			pd.setMax(100);
			pd.setCancelable(false);
			pd.setProgress(mymsg);
			CloseAllDialog();
			pd.show();
		} else {
			LogUtil.E("CreateCustomAlertDialog====mymsg=====》" + mymsg);
			if (0 < mymsg) {
				pd.setProgress(mymsg);
				CloseAllDialog();
				pd.show();
				LogUtil.E("CreateCustomAlertDialog==联网 isRunning======》" + isRunning);
			}
		}
	}

	private void StartUpdateService()
	{
		Intent intent = new Intent();
		intent.setClass(SplashActivity.this, UpdateService.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Starting an already running service sends it another start request, not a second
		// instance.
		startService(intent);
	}

	public DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
		{
			// Back key down dismisses pd; returning false lets the key event continue to its
			// default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				pd.dismiss();
			}
			return false;
		}
	};

}
