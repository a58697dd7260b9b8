/*
 * Shows the installed version and runs an update check, download and install from one button whose
 * label encodes the state. A click queries requestUpdateVersion on the thread pool. When the
 * status matches and a DownUrl is present, it stores download flags under "userData" and starts
 * UpdateService. Progress arrives as "com.bradevik.downloadBR" broadcasts to MyBorderReceiver,
 * which saves the percentage and posts message 5. The handler then relabels the button from the
 * stored isDownload and isFinish flags. The install label later leads to installApk, while message
 * 4 shows the latest-version toast.
 */
package com.bradevik.ui.activity.other;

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
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.AppConfig;
import com.bradevik.common.db.FileDownloader;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.service.UpdateService;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_back;
    private TextView tv_version;
    private NotificationManager mNotificationManager = null;
    private Notification mNotification;

    /**
     * Static so that the worker thread, the receiver and the handler share it. It is set in
     * onCreate and used to start the service.
     */
    private static Context mContext;
    private RelativeLayout lay;
    private static Button btn_update;
    private TextView resultView;
    /**
     * Latest download percentage from the broadcast's "size" extra, or 2 when the extra is absent.
     */
    private static int mymsg;
    private FileDownloader loader;
    private boolean isFinish;
    private String strPath;
    private String strStatus;
    private String strBackMsg;
    private LocalBroadcastManager lbm;
    private Intent intent;
    int downLoadFileSize;
    boolean mBound = false;
    /**
     * Blocks a second check while one is running. Every failure path resets it, but it stays true
     * once the service has started.
     */
    private boolean isFirstDownload = false;

    /**
     * Created and registered in initView and unregistered in onDestroy.
     */
    public static MyBorderReceiver receiver;// 广播接收者
    private ProgressBar progressBar;
    private int fileSize;
    private String downloadFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.fragment_about);

        initView();
    }

    private void initView() {
        ActionbarView actionbar = (ActionbarView) findViewById(R.id.about_actionbar);
        actionbar.setTitle(R.string.menu_about);
        actionbar.setLeftbunttonImage(R.drawable.btn_back);
        actionbar.setTitleColor(getResources().getColor(R.color.white));
        actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
        actionbar.setTitleSize(20);

        btn_update = (Button) findViewById(R.id.about_update);
        btn_update.setOnClickListener(this);

        tv_version = (TextView) findViewById(R.id.about_version);
        PackageManager packageManager = null;
        try {
            packageManager = MyApplication.getContext().getPackageManager();
            // Looked up by a fixed package name. If the name is not found, the version text stays
            // unset.
            PackageInfo packInfo = packageManager.getPackageInfo("com.bradevik", 0);
            String version = packInfo.versionName;

            // Test builds append "_beta_" and the inside version code, so for example "1.2"
            // becomes "1.2_beta_5".
            if (!AppConfig.IS_TEST) {
                tv_version.setText(getResources().getString(R.string.about_version) + version);
            } else {
                tv_version.setText(getResources().getString(R.string.about_version) + version + "_beta" + "_" + AppConfig.INSIDE_VERSION_CODE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        createBrocastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_update:
                autoUpdate();
                // Stored as "true" after every click, whatever the button currently shows.
                SPManager.saveData("userData", "isAbout", "true");
                break;
        }
    }

    private void autoUpdate() {

        // The button label selects the action. The update label starts a check, the install label
        // installs, and anything else, such as a progress label, only shows a toast.
        if (TextTools.isTextEqual(btn_update.getText().toString(), getResources().getString(R.string.version_update))) {

            if (!isFirstDownload) {

                isFirstDownload = true;
                MyApplication.threadPool.execute(new Runnable() {
                    @Override
                    public void run() {

                        String tag = HttpManager.requestUpdateVersion();
                        try {
                            strStatus = JSONHelper.parseJsonString(tag, "status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            // An empty response shows the error message and frees the guard for
                            // another try.
                            if (TextTools.isNull(tag)) {
                                MsgManager.toast(MsgManager.ETag.MSG_ERROR);
                                isFirstDownload = false;
                            } else {
                                JSONObject obj = new JSONObject(tag);

                                if (TextTools.isTextEqual("8000", strStatus)) {

                                    // strPath ends up as the DownUrl of the first data element.
                                    JSONArray array = obj.getJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj2 = (JSONObject) array.get(0);
                                        strPath = obj2.getString("DownUrl");
                                        LogUtil.E("strPath====>" + strPath);
                                    }
                                    if (!TextTools.isNull(strPath)) {

                                        // These flags make later progress broadcasts show as
                                        // downloading in handler case 5, and the URL is stored
                                        // under downUrl before the service starts.
                                        SPManager.saveData("userData", "isFinish", "false");
                                        SPManager.saveData("userData", "downUrl", strPath);
                                        SPManager.saveData("userData", "isDownload", "true");
                                        SPManager.saveData("userData", "isForceUpdate","0");


                                        Intent intent = new Intent(mContext, UpdateService.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startService(intent);
                                    } else {
                                        // Message 4 shows the latest-version toast on the
                                        // handler's thread and frees the guard.
                                        handler.sendEmptyMessage(4);
                                        isFirstDownload = false;
                                    }
                                } else {
                                    handler.sendEmptyMessage(4);
                                    isFirstDownload = false;
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            isFirstDownload = false;
                        }
                    }
                });
            }

        } else if (TextTools.isTextEqual(btn_update.getText().toString(), getResources().getString(R.string.version_install))) {
            installApk();
        } else {
            T.Toast(R.string.is_downing, true);
        }
    }

    protected void installApk() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file name comes from the stored strFileName inside AppConfig.DOWN_DIR_PATH; the
        // package-archive MIME type routes it to the system installer.
        File file = new File(AppConfig.DOWN_DIR_PATH, SPManager.findData("userData", "strFileName"));
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added
        // above.
        getApplication().startActivity(intent);
    }

    private void createBrocastReceiver() {
        receiver = new MyBorderReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        filter.addAction("com.bradevik.downloadBR");
        registerReceiver(receiver, filter);
    }

    //自定义一个广播接收者
    public class MyBorderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //得到下载进度
            mymsg = intent.getIntExtra("size", 2);
            // The label is not set here; case 5 derives it from the stored flags.
            handler.sendEmptyMessage(5);
        }
    }

    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 5:
                    // Downloading takes priority. With mymsg 40, the label becomes the downloading
                    // text plus "     40%". isFinish is checked only when isDownload is not
                    // "true".
                    if (TextTools.isTextEqual(SPManager.findData("userData", "isDownload"), "true")) {
                        btn_update.setText(getResources().getString(R.string.is_downing) + "     " + mymsg + "%");
                    } else if(TextTools.isTextEqual("true", SPManager.findData("userData", "isFinish"))){
                        btn_update.setText(getResources().getString(R.string.version_install));
                        // Cleared once the install label is shown, so later messages keep the
                        // install state.
                        SPManager.saveData("userData", "isDownload", "false");
                    }else{
                        btn_update.setText(getResources().getString(R.string.version_update));
                    }
                    break;
                case 4:
                    T.Toast(R.string.version_isNew, true);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Closes with result code 0 and the same slide animation as the back button.
     */
    public void pre() {
        setResult(0);
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * Only the left button acts; the other callbacks are empty.
     */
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
        public void onLeftTextClick(View v) {
        }

        @Override
        public void onLeftBtnClick(View v) {
            finish();
            // Called right after finish so the slide animation replaces the default exit
            // transition.
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    };

}
