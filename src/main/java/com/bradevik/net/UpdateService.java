/*
 * Background service that downloads an application update package and shows its progress in a
 * notification. onStartCommand prepares the storage folder and posts the notification.
 * createThread then reads the URL saved under userData/downUrl, rebuilds it with an encoded file
 * name and starts a DownloadTask thread. That task runs a FileDownloader with three threads and
 * forwards each size callback to the main-thread handler. The handler turns it into a percentage,
 * updates the notification, broadcasts progress and, on completion, records the flags and opens
 * the installer; any task exception becomes FAILURE.
 */
package com.bradevik.net;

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
import com.bradevik.db.DownloadProgressListener;
import com.bradevik.db.FileDownloader;
import com.bradevik.utils.FileUtil;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 客户端下载程序升级包的服务程序
 * 
 */
public class UpdateService extends Service {
	/**
	 * What codes read by handler; the progress listener sends the literal 1, which matches
	 * DOWNING.
	 */
	private static final int FAILURE = -1;
	public static final String Install_Apk = "Install_Apk";
	private static final int DOWN_ERROR = 0;
	private static final int DOWN_OK = 2;
	/**
	 * 下载中
	 */
	private static final int DOWNING = 1;
	/**
	 * 服务器端要下载的文件的大小
	 */
	private int fileSize;
	/**
	 * 已经下载文件的大小
	 */
	private int downLoadFileSize;

	/**
	 * 下载文件的线程数
	 */
	private static final int down_step_custom = 3;

	// 通知栏

	private NotificationManager notificationManager;
	/** 下载通知 */
	private Notification notification;
	/** 自定义view */
	private RemoteViews contentView;
	/** 更新软件 */
	private Intent updateIntent;
	/** 更新状态 */
	private PendingIntent pendingIntent;

	private static String down_url;
	private String path;

	/** 下载文件的名字 */
	private String filename;
	private DownloadTask task;
	private FileDownloader loader;
	private static final int TIMEOUT = 10 * 1000;// 超时
	private String app_name;

	/**
	 * Bound to the thread that constructs the service, so the worker thread reaches the
	 * notification only by sending messages here.
	 */
	private final Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNING:
				downLoadFileSize = msg.getData().getInt("size");
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				System.out.println("downLoadFileSize===>" + downLoadFileSize);
				System.out.println("fileSize===>" + fileSize);
				// The long cast stops large files overflowing int: 30,000,000 times 100 is
				// 3,000,000,000, past the int limit, but as a long with fileSize 120,000,000 it
				// gives 25. fileSize is the divisor, so the task must set it before the first
				// progress message.
				int result = (int) ((long) downLoadFileSize * 100 / fileSize);

				if (result < 100) {
					notification.contentView.setTextViewText(
							R.id.content_view_text1,
							new StringBuilder(getResources().getString(
									R.string.app_name)).append("     ")
									.append(getResources().getString(
													R.string.is_downNew))
									.append(result).append("%").toString());
					notification.contentView.setProgressBar(
							R.id.content_view_progress, fileSize,
							downLoadFileSize, false);

					// Receivers of com.bradevik.downloadBR get the percentage under msg on every
					// update below 100.
					Intent mIntent = new Intent("com.bradevik.downloadBR");
					mIntent.putExtra("msg", result);
					sendBroadcast(mIntent);
				} else {
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					// Dropping the custom view lets setLatestEventInfo show the standard title and
					// text, with a tap intent that opens the installer on filename in external
					// storage.
					notification.contentView = null;
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(
							Uri.fromFile(new File(Environment
									.getExternalStorageDirectory(), filename)),
							"application/vnd.android.package-archive");
					PendingIntent contentIntent = PendingIntent.getActivity(
							getApplicationContext(), 0, intent, 0);
					notification.setLatestEventInfo(getApplicationContext(),
							getResources().getString(R.string.app_name),
							"下载完成，点击安装", contentIntent);
				}
				// Re-posted under id 0 on every update, replacing the notification from
				// createNotification.
				notificationManager.notify(0, notification);
				Log.e("size", "文件" + downLoadFileSize + ":" + fileSize + ":"
						+ result);
				// Installs only when the percentage is 100 and the byte counts match exactly; a
				// count slightly above fileSize also yields 100 but skips this block.
				if (100 == result && downLoadFileSize == fileSize) {
					SPManager.saveData("userData", "isFinish", "true");
					SPManager.saveData("userData", "isDownload", "false");

					Intent mIntent = new Intent("com.bradevik.downloadBR");
					mIntent.putExtra("downloadFinish", "true");
					sendBroadcast(mIntent);
					installApk();
				}
				break;
			case DOWN_ERROR:
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.setLatestEventInfo(UpdateService.this, app_name,
						getString(R.string.down_fail), null);

				stopSelf();

				break;
			case DOWN_OK:
				// 下载成功
				T.Toast(R.string.down_fail, true);
				Uri uri = Uri.fromFile(FileUtil.updateFile);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri,
						"application/vnd.android.package-archive");
				pendingIntent = PendingIntent.getActivity(UpdateService.this,
						0, intent, 0);

				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.setLatestEventInfo(UpdateService.this, app_name,
						getString(R.string.down_sucess), pendingIntent);
				// Posted under the layout id rather than 0, so it does not replace the progress
				// notification.
				notificationManager.notify(R.layout.download_notification_layout,
						notification);

				stopSelf();

				break;
			case FAILURE:
				Toast.makeText(getApplicationContext(), R.string.error,
						Toast.LENGTH_LONG).show();
				// Clears isDownload and cancels notification 0, reversing what createThread and
				// createNotification set up.
				SPManager.saveData("userData", "isDownload", "false");
				notificationManager.cancel(0);
				stopSelf();
				break;
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service; returning null refuses binding.
		return null;
	}

	@SuppressWarnings("static-access")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		app_name = getResources().getString(R.string.app_name);

		// The outcome is read from FileUtil.isCreateFileSucess after createFile; on false the user
		// sees insert_card and the service stops without downloading.
		FileUtil.createFile(app_name);
		if (FileUtil.isCreateFileSucess) {
			// The notification must exist before the thread starts, because every handler case
			// writes to it.
			createNotification();

			createThread();
		} else {
			Toast.makeText(UpdateService.this, R.string.insert_card,
					Toast.LENGTH_SHORT).show();
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 下载完成后自动安装新的client端
	 */
	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)),
				"application/vnd.android.package-archive");
		getApplication().startActivity(intent);
	}

	/**
	 * 开始下载
	 */
	public void createThread() {
		path = SPManager.findData("userData", "downUrl");
		// Only the last path segment is URL-encoded, which keeps the scheme and slashes intact.
		// Example: .../dir/my app.apk becomes .../dir/my+app.apk, and filename keeps the encoded
		// form that installApk uses.
		filename = path.substring(path.lastIndexOf('/') + 1);
		try {

			filename = URLEncoder.encode(filename, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		path = path.substring(0, path.lastIndexOf("/") + 1) + filename;
		SPManager.saveData("userData", "isDownload", "true");
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File savDir = Environment.getExternalStorageDirectory();
			download(path, savDir);

		} else {
			T.Toast(R.string.insert_card, true);

		}
	}

	private void exit() {
		// Stops a running download through the task's loader; does nothing before download has
		// been called.
		if (task != null)
			task.exit();
	}

	private void download(String path, File savDir) {
		task = new DownloadTask(path, savDir);
		new Thread(task).start();
	}

	/**
	 * 用来下载文件的线程。
	 */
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

		DownloadProgressListener downloadProgressListener = new DownloadProgressListener() {
			@Override
			public void onDownloadSize(int size) {
				// Sends code 1 with the byte count in the message's data bundle under size, which
				// handler reads back.
				Message msg = new Message();
				msg.what = 1;
				msg.getData().putInt("size", size);
				handler.sendMessage(msg);
			}
		};

		@Override
		public void run() {
			try {
				// 实例化一个文件下载器
				loader = new FileDownloader(getApplicationContext(), path,
						saveDir, down_step_custom);

				System.out.println("path======>" + loader.saveFile);
				// 将下载任务的大小赋值给fileSize
				fileSize = loader.getFileSize();
				// 开始下载
				loader.download(downloadProgressListener);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, whether in the FileDownloader constructor, the size lookup or the
				// download, is reported once as FAILURE.
				handler.sendMessage(handler.obtainMessage(FAILURE));
			}
		}
	}

	/**
	 * 创建通知栏，在状态栏目显示下载更新信息
	 */
	public void createNotification() {
		System.out.println("创建通知栏");
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.logo;
		notification.tickerText = getResources().getString(
				R.string.is_downing);
		// 需要自定义的RemoteView通知栏显示文字
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.download_notification_layout);
		// 显示的文字
		contentView
				.setTextViewText(
						R.id.content_view_text1,
						getString(R.string.app_name)
								+ getString(R.string.is_downing));
		notification.contentView = contentView;

		notificationManager.notify(0, notification);
	}
}
