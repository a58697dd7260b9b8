/*
 * Downloads the update APK named by the stored downUrl, shows its progress in a status-bar
 * notification and starts the installer when it finishes. onStartCommand prepares a folder, builds
 * the notification and then spawns DownloadTask. That task runs FileDownloader off the main thread
 * and reports byte counts through its listener as DOWNING messages. The handler turns each count
 * into a percentage, updates the notification and the com.bradevik.downloadBR broadcast, and on
 * completion writes the isFinish, isDownload and downloadFinish flags as strings to the userData
 * preferences. The static fileSize and filename fields are shared between the task and the
 * handler.
 */
package com.bradevik.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bradevik.R;
import com.bradevik.common.AppConfig;
import com.bradevik.common.db.DownloadProgressListener;
import com.bradevik.common.db.FileDownloader;
import com.bradevik.common.utils.FileUtil;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpdateService extends Service {

	/** 下载成功 **/
	private static final int DOWN_OK = 2;
	/** 下载失败 **/
	private static final int DOWN_ERROR = 0;
	/** 正在下载 **/
	private static final int DOWNING = 1;
	public static final String Install_Apk = "Install_Apk";
	private Intent updateIntent;
	private PendingIntent pendingIntent;
	public static NotificationManager notificationManager;
	private Notification notification;
	private static final int down_step_custom = 3;// 提示step设为3

	private static final int TIMEOUT = 10 * 1000;// 设置超时


	private static final int FAILURE = -1;
	private String path;
	private String strForceUpdate;
	private FileDownloader loader;
	private DownloadTask task;
	/**
	 * Written by DownloadTask from FileDownloader.getFileSize() and read by the handler as both
	 * the divisor and the progress bar maximum, so it must be nonzero before the first DOWNING
	 * message arrives.
	 */
	public static int fileSize;
	private int downLoadFileSize;
	private String app_name;
	private RemoteViews contentView;
	private static String down_url;
	/**
	 * The URL-encoded last segment of the download URL, set in createThread; the handler and
	 * installApk look for the saved APK under this name in AppConfig.DOWN_DIR_PATH.
	 */
	public static String filename;

	/**
	 * Created on the thread that constructs the service, which is the main thread, so every
	 * message posted from DownloadTask is handled there and may update the notification and views.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case DOWN_OK:
				T.Toast(R.string.down_fail, true);
				Uri uri = Uri.fromFile(new File(AppConfig.DOWN_DIR_PATH,
						filename));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri,
						"application/vnd.android.package-archive");
				pendingIntent = PendingIntent
						.getActivity(UpdateService.this, 0, intent, 0);
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification = eventInfo(app_name,
						getString(R.string.down_sucess), pendingIntent);
				notificationManager.notify(R.layout.download_notification_layout, notification);
				stopSelf();
				break;

			case DOWNING:
				downLoadFileSize = msg.getData().getInt("size");
				// Multiplying as a long keeps large files from overflowing int, since 30,000,000
				// bytes times 100 is past the int range. Example: 5,242,880 of 10,485,760 bytes
				// gives 50.
				int result = (int) (downLoadFileSize * 100L / fileSize);

				if (result < 100) {
					notification.contentView
							.setTextViewText(
									R.id.content_view_text1,
									getResources().getString(R.string.app_name)
											+ "     "
											+ getResources().getString(
													R.string.is_downNew)
											+ result + "%");
					// The bar's maximum is the byte count rather than 100, so the raw sizes are
					// passed instead of result.
					notification.contentView.setProgressBar(
							R.id.content_view_progress, fileSize,
							downLoadFileSize, false);
					// 给广播发送数据
					Intent intentBroadcast = new Intent("com.bradevik.downloadBR");
					intentBroadcast.putExtra("size", result);
					intentBroadcast.putExtra("downloadFinish", "false");
					sendBroadcast(intentBroadcast);

				} else {
					// At 100 percent the custom layout is dropped and replaced by a plain
					// notification whose tap opens the package installer on the saved file.
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.contentView = null;
					Intent intent1 = new Intent(Intent.ACTION_VIEW);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent1.setDataAndType(Uri.fromFile(new File(AppConfig.DOWN_DIR_PATH, filename)),
							"application/vnd.android.package-archive");
					PendingIntent pIntent = PendingIntent.getActivity(
							getApplicationContext(), 0, intent1, 0);
					notification = eventInfo(
							getResources().getString(R.string.app_name),
							"下载完成，点击安装", pIntent);
				}

				notificationManager.notify(0, notification);
				Log.e("size", "文件" + downLoadFileSize + ":" + fileSize + ":"
						+ result);

				// Integer division gives 100 once the count is at least fileSize, so requiring
				// equality as well stops a count past fileSize from marking the download finished.
				if (100 == result && downLoadFileSize == fileSize) {
					// 指示更新改变
					SPManager.saveData(SPManager.SP_FILE_NAME, "isFinish",
							"true");
					// 标示下载任务否已经开启
					SPManager.saveData(SPManager.SP_FILE_NAME, "isDownload",
							"false");
					SPManager.saveData(SPManager.SP_FILE_NAME, "downloadFinish",
							"true");

					// 给广播发送数据
					Intent intentBroadcast = new Intent("com.bradevik.downloadBR");
					intentBroadcast.putExtra("downloadFinish", "true");

					sendBroadcast(intentBroadcast);
					installApk();

				}

				break;
			case DOWN_ERROR:
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification = eventInfo(app_name,
						getString(R.string.down_fail), null);
				stopSelf();

				break;
			// Sent by DownloadTask when any exception escapes the download.
			case FAILURE:
				Toast.makeText(getApplicationContext(), R.string.error,
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	// Notification.setLatestEventInfo is gone from the SDK: the same title, text and intent via the builder.
	private Notification eventInfo(CharSequence title, CharSequence text, PendingIntent intent) {
		return new Notification.Builder(this).setSmallIcon(R.drawable.logo).setAutoCancel(true)
				.setContentTitle(title).setContentText(text).setContentIntent(intent).build();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Order matters: createNotification must build the notification before createThread starts the
	 * task, because the handler writes into notification.contentView on the first progress
	 * message. If FileUtil reports that the folder could not be created, the service shows a toast
	 * and stops without downloading.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		app_name = getResources().getString(R.string.app_name);
		// strForceUpdate is replaced only when the stored value is not blank; an absent key reads
		// as an empty string.
		if (!TextTools.isNull(SPManager.findData("userData", "isForceUpdate"))) {
			strForceUpdate = (String) SPManager.findData("userData",
					"isForceUpdate");
		}

		FileUtil.createFile(app_name);
		if (FileUtil.isCreateFileSucess) {
			createNotification();
			createThread();
		} else {
			Toast.makeText(this, R.string.insert_card, Toast.LENGTH_SHORT)
					.show();
			stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	private void installApk() {
		File saveFile = new File(AppConfig.DOWN_DIR_PATH, filename);
		Intent install = new Intent(Intent.ACTION_VIEW);
		// The activity is started from the application context, outside any activity, and that
		// requires FLAG_ACTIVITY_NEW_TASK.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		install.setDataAndType(Uri.fromFile(saveFile),
				"application/vnd.android.package-archive");
		getApplication().startActivity(install);
	}

	public void createThread() {
		path = (String) SPManager.findData("userData", "downUrl");
		filename = path.substring(path.lastIndexOf('/') + 1);
		try {
			filename = URLEncoder.encode(filename, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		path = path.substring(0, path.lastIndexOf("/") + 1) + filename;

		// 标示下载任务否已经开启
		SPManager.saveData(SPManager.SP_FILE_NAME, "isDownload", "true");
		// The download thread starts only when external storage is mounted; otherwise the user is
		// asked to insert a card.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File savDir = Environment.getExternalStorageDirectory();
			download(path, savDir);
		} else {
			T.Toast(R.string.insert_card, true);
		}

	}

	/**
	 * Stops a running download by forwarding to the task, which forwards to its FileDownloader; it
	 * does nothing before download has created a task.
	 */
	private void exit() {
		if (task != null)
			task.exit();
	}

	private void download(String path, File savDir) {
		task = new DownloadTask(path, savDir);
		new Thread(task).start();
	}

	/**
	 * Builds the notification with the custom download layout; the handler later changes its
	 * contentView in place and posts it again.
	 */
	public void createNotification() {
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.logo;// 设置状态栏中小图片
		notification.tickerText = getResources().getString(R.string.is_downing);// 设置状态栏中的提示信息
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.download_notification_layout);
		contentView.setTextViewText(R.id.content_view_text1,
				getString(R.string.app_name) + getString(R.string.is_downing));
		notification.contentView = contentView;
	}

	// 下载线程
	private final class DownloadTask implements Runnable {
		private String path;
		private File saveDir;
		private FileDownloader loader;

		public DownloadTask(String path, File saveDir) {
			this.path = path;
			this.saveDir = saveDir;
		}

		/**
		 * 退出下载
		 */
		public void exit() {
			if (loader != null)
				loader.exit();
		}

		/**
		 * Called on the download thread; it only packs the byte count into a message, so all
		 * notification work happens on the handler's thread.
		 */
		DownloadProgressListener downloadProgressListener = new DownloadProgressListener() {
			@Override
			public void onDownloadSize(int size) {
				Message msg = new Message();
				msg.what = DOWNING;
				msg.getData().putInt("size", size);
				handler.sendMessage(msg);
			}
		};

		@Override
		public void run() {
			try {
				LogUtil.E("path======>" + path);
				// 实例化一个文件下载器
				loader = new FileDownloader(
						UpdateService.this.getApplicationContext(), path, down_step_custom);

				// The static fileSize is set before the download begins, so the handler's
				// percentage already has its divisor.
				fileSize = loader.getFileSize();

				SPManager.saveData("userData", "filePath",
						loader.saveFile.getAbsolutePath());
				SPManager.saveData("userData", "strFileName", loader.saveFile.getName());
				// The download starts only when the stored isFinish flag reads "false". The
				// handler sets the flag to "true" on completion, so a finished file is not fetched
				// again.
				if (TextTools.isTextEqual(
						"false",
						(String) SPManager
								.findData(SPManager.SP_FILE_NAME, "isFinish"))) {
					// 开始下载
					loader.download(downloadProgressListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(FAILURE));
			}
		}
	}

	@Override
	public void onDestroy() {
		LogUtil.E("onDestroy  onDestroyon   Destroy  onDestroy  onDestroy");

		stopSelf();
		super.onDestroy();
	}

}
