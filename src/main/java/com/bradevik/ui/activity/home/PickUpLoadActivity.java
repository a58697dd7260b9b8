/*
 * Shows the progress of a submitted print pickup and drives it by polling. onCreate reads the
 * PrintSubmitInfo extra, then startTimer ticks every 3 seconds and posts a SelectPrintState query
 * for the pending document IDs onto a single-thread executor, handing it mHandler. mHandler runs
 * on the main thread, turns each message code into one of four PickUpState values and ends every
 * message by calling stateChange, which sets the icon, texts, button labels and visibilities. The
 * yes and retry buttons act according to the current state: cancel or leave, and resubmit all
 * documents or only the failed ones through CommitUnPrint.
 */
package com.bradevik.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norrodex.tools.L;
import cn.norrodex.tools.TextUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.bradevik.R;
import com.bradevik.common.bean.PrintStateInfo;
import com.bradevik.common.bean.PrintSubmitInfo;
import com.bradevik.common.net.home.CommitCancelPrintSubmit;
import com.bradevik.common.net.home.CommitUnPrint;
import com.bradevik.common.net.home.SelectPrintState;
import com.bradevik.common.utils.T;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 取件中页面
 */
public class PickUpLoadActivity extends BaseActivity {
    /**
     * 提交取件信息的消息
     */
    public static final int MSG_SUBMIT_ING = 0X01;
    public static final int MSG_SUBMIT_SUCC = 0X02;
    public static final int MSG_SUBMIT_FAIL = 0X03;
    public static final int MSG_SUBMIT_SUCC_PART = 0X04;
    //取消作业后返回给主线程的信息
    public static final int MSG_CANCEL = 0X05;

    /**
     * Polling period in milliseconds; together with MAX_COUNT, polling gives up after 10 queries,
     * about 30 seconds.
     */
    public static final int TIME = 3000;
    public static final int MAX_COUNT = 10;
    /**
     * Static, so the tick count is shared by every instance of this activity; startTimer resets it
     * to 0.
     */
    public static int count = 0;
    /**
     * 取件中 四种状态
     */
    enum PickUpState {
        SubmitIng, SubmitFail, SubmitSucceed, SubmitSuccPart
    }

    private ImageView ivHint, ivHintBack;
    private TextView tvHint, tvWorkCount;
    private TextView tvFailDoc;
    private Button btnYes;
    private Button btnRetry;
    private Button btnBack;
    /**
     * Filled from the intent extra in initDatas; the partial retry replaces its document list in
     * place.
     */
    private PrintSubmitInfo submitInfo;
    private TextView tvTitle;
    private LinearLayout llSuccPart;
    private TimerTask task;
    private Timer timer;
    /**
     * IDs sent with each poll and with a cancel; read from submitInfo in initDatas and again when
     * message 18 arrives.
     */
    private List<String> listUnDoc;
    /**
     * Written by mHandler and read by the button listener to decide what each button does.
     */
    private PickUpState state;

    private StringBuffer succPartBuffer;
    /**
     * Read only when state is SubmitSuccPart, which the handler sets together with this list.
     */
    private List<PrintStateInfo> printStateList;

    /**
     * Static and replaced by a new single-thread executor on every onCreate, so the queries of one
     * activity run one at a time in tick order.
     */
    private static ExecutorService threadPool;
    private Animation an;

    /**
     * 启动本Activity
     */
    public static void startPickUpLoad(Activity mActivity, PrintSubmitInfo mSubmitInfo) {
        Intent intent = new Intent(mActivity, PickUpLoadActivity.class);
        // The info travels as a Serializable extra under the key "Data", which initDatas reads
        // back.
        intent.putExtra("Data", mSubmitInfo);
        mActivity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up_load);
        // Order matters: initDatas sets listUnDoc, state and the executor that initViews and
        // startTimer use.
        initDatas();
        initViews();

        startTimer();
    }

    private void initDatas() {
        submitInfo = (PrintSubmitInfo) getIntent().getSerializableExtra("Data");
        succPartBuffer = new StringBuffer();
        threadPool = Executors.newSingleThreadExecutor();
        listUnDoc = submitInfo.getDocListId();
        state = PickUpState.SubmitIng;
    }

    /**
     * 开启定时器 每隔3秒钟查询一次打印作业的状态
     */
    private void startTimer() {
        count = 0;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Pre-increment: ticks 1 to 10 each post a query, and tick 11, about 30 s after
                // start, sends MSG_SUBMIT_FAIL instead, after which the handler cancels the timer.
                if (++count > MAX_COUNT) {
                    mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
                    return;
                }
                L.e("定时器 当前循环次数:" + count);
                //选择打印状态
                Runnable runn = new SelectPrintState(mHandler, listUnDoc);
                // The TimerTask runs on the Timer's own thread; the query runs on the executor and
                // is given mHandler, whose messages are handled on the main thread.
                threadPool.execute(runn);
            }
        };
        // First tick after 1 ms, then one every TIME ms.
        timer.schedule(task, 1, TIME);
    }

    private void initViews() {
        ivHint = (ImageView) findViewById(R.id.iv_hint);
        ivHintBack = (ImageView) findViewById(R.id.iv_hint_back);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvWorkCount = (TextView) findViewById(R.id.tv_work_count);
        tvFailDoc = (TextView) findViewById(R.id.tv_fail_doc);
        btnYes = (Button) findViewById(R.id.btn_yes);
        btnRetry = (Button) findViewById(R.id.btn_retry);
        btnBack = (Button) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        llSuccPart = (LinearLayout) findViewById(R.id.ll_succ_part);
        tvTitle.setText("取件");
        btnYes.setOnClickListener(onClick);
        btnRetry.setOnClickListener(onClick);
        btnBack.setOnClickListener(onClick);
        // Renders the initial SubmitIng screen, which also starts the spinner.
        stateChange(PickUpState.SubmitIng);
    }

    /**
     * Created without a Looper, so it binds to the main thread that builds the activity. Every
     * branch falls through to stateChange(state), so messages that leave state unchanged still
     * repaint the screen.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUBMIT_ING://文档在转换中
                    // The waiting count arrives as a String and is shown as given, without
                    // parsing.
                    String waiteDoc = (String) msg.obj;
                    L.e("等待个数：" + waiteDoc);
                    state = PickUpState.SubmitIng;
                    setCount(waiteDoc);
                    break;
                case MSG_SUBMIT_SUCC://转换成功
                    // Each final result cancels the timer so no more polls are queued.
                    timer.cancel();
                    state = PickUpState.SubmitSucceed;
                    break;
                case MSG_SUBMIT_FAIL://转换失败
                    timer.cancel();
                    state = PickUpState.SubmitFail;
                    break;
                case MSG_SUBMIT_SUCC_PART://有的文件转换成功 有的文件转换失败
                    // Unchecked cast; the failed documents in this list are named on screen, and
                    // the retry resends their numbers.
                    printStateList = (List<PrintStateInfo>) msg.obj;
                    L.e(printStateList.toString());
                    timer.cancel();
                    state = PickUpState.SubmitSuccPart;
                    setSuccPart(printStateList);
                    break;
                case MSG_CANCEL:
                    String cancelState = (String) msg.obj;
                    //作废成功 关闭定时器 返回首页
                    if (TextUtils.isEqual(cancelState, "8000")) {
                        timer.cancel();
                        T.Toast("取消成功");
                        finish();
                    } else if (TextUtils.isEqual(cancelState, "8001")) {
                        T.Toast("取消失败");
                    }
                    break;
                // Reloads the IDs from submitInfo, which after a partial retry hold only the
                // resent numbers, and restarts polling with count reset to 0.
                case 18:
                    listUnDoc = submitInfo.getDocListId();
                    startTimer();
                    break;
                case 19:
                    // Dismisses the wait dialog and shows the text from msg.obj in a confirm
                    // dialog; state is not changed.
                    String temp = (String) msg.obj;
                    DialogUtil.getInstance().dismissWaitDialog();
                    DialogUtil.getInstance().showAffirmDialog(PickUpLoadActivity.this, temp,
                            null);
                    break;
            }
            stateChange(state);
        }
    };

    /**
     * 部分文件转换成功 展示失败文件名
     */
    public void setSuccPart(List<PrintStateInfo> list) {
        int len = list.size();
        // The buffer is reused between calls; clearing it keeps names from an earlier partial
        // result out of the list.
        succPartBuffer.setLength(0);
        for (int i = 0; i < len; i++) {
            // Entries are numbered from 1. For two failed documents a and b, the text is
            // "1.a\n2.b\n".
            succPartBuffer.append(i + 1);
            succPartBuffer.append(".");
            succPartBuffer.append(list.get(i).getDocName());
            succPartBuffer.append("\n");
        }
        tvFailDoc.setText(succPartBuffer.toString());
    }

    /**
     * 设置前面等待打印作业的个数
     */
    public void setCount(String count) {
        tvWorkCount.setText("您当前前面还有" + count + "份作业正在打印");
    }

    private void startAnimation() {
        an = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        an.setInterpolator(new LinearInterpolator());
        // At 3000 ms per turn and 1000 repeats the spin can last about 50 minutes, far past the 30
        // s polling limit; endAnimation stops it when a result arrives.
        an.setRepeatCount(1000);
        an.setFillAfter(true);
        an.setDuration(3000);
        // A new animation is built on every call, and stateChange calls this for each SubmitIng
        // message, so each queue update restarts the rotation from 0 degrees.
        ivHint.startAnimation(an);
    }

    private void endAnimation() {
        ivHint.clearAnimation();
    }

    /**
     * 取件中状况发生改变 根据不同的状态 切换界面显示内容
     */
    public void stateChange(PickUpState state) {
        // -1 and null are placeholders; each of the four state branches sets all eight values
        // before they are applied.
        int imgResId = -1;
        String hint = null;
        int hintBack = -1;
        int workCount = -1;
        int succPart = -1;
        int retry = -1;
        String yes = null;
        int yesback = -1;
        if (PickUpState.SubmitIng == state) {
            imgResId = R.drawable.rotate_load;
            hintBack = View.VISIBLE;
            succPart = View.GONE;
            startAnimation();
            hint = "正在提交作业\n     请稍候";
            workCount = View.VISIBLE;
            retry = View.GONE;
            yes = "取消";
            yesback = R.drawable.btn_red_round;
        } else if (PickUpState.SubmitFail == state) {
            imgResId = R.drawable.icon_fail;
            hintBack = View.GONE;
            succPart = View.GONE;
            endAnimation();
            hint = "作业已提交失败\n       请重试";
            workCount = View.GONE;
            retry = View.VISIBLE;
            yes = "返回首页";
            yesback = R.drawable.btn_blue_round;
        } else if (PickUpState.SubmitSucceed == state) {
            imgResId = R.drawable.icon_succeed;
            hintBack = View.GONE;
            succPart = View.GONE;
            endAnimation();
            hint = "作业已提交\n请等待取件";
            workCount = View.GONE;
            retry = View.GONE;
            yes = "返回首页";
            yesback = R.drawable.btn_blue_round;
        } else if (PickUpState.SubmitSuccPart == state) {
            imgResId = R.drawable.icon_succeed;
            hintBack = View.GONE;
            succPart = View.VISIBLE;
            endAnimation();
            hint = "作业已提交";
            workCount = View.GONE;
            retry = View.VISIBLE;
            yes = "返回首页";
            yesback = R.drawable.btn_blue_round;
        }

        // Applied after the branch for every state, so the whole screen is rewritten each time.
        ivHintBack.setVisibility(hintBack);
        ivHint.setBackgroundResource(imgResId);
        tvHint.setText(hint);
        tvWorkCount.setVisibility(workCount);
        btnRetry.setVisibility(retry);
        llSuccPart.setVisibility(succPart);
        btnYes.setText(yes);
        btnYes.setBackgroundResource(yesback);
    }

    /**
     * Holds the latest cancel thread; each tap while submitting starts a new one.
     */
    private Thread mThread;
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_yes:
                    //如果是取消按钮
                    if (PickUpState.SubmitIng == state) {
                        mThread = new Thread(new CommitCancelPrintSubmit(mHandler, listUnDoc));
                        mThread.start();
                    } else {
                        finish();
                    }
                    break;
                case R.id.btn_retry:
                    //失败 重新提交全部作业
                    if (PickUpState.SubmitFail == state) {
                        Runnable commitInfo = new CommitUnPrint
                                (mHandler, PickUpLoadActivity.this, submitInfo);
                        MyApplication.threadPool.execute(commitInfo);
                    }
                    //部分成功 重新转换失败的文档
                    else if (PickUpState.SubmitSuccPart == state) {
                        // info is the same object as submitInfo, so setDocListId below changes the
                        // list that message 18 later loads into listUnDoc. For two failed
                        // documents numbered x and y, only [x, y] are resent.
                        PrintSubmitInfo info = submitInfo;
                        List<String> docNoList = new ArrayList<>();
                        for (PrintStateInfo printInfo : printStateList) {
                            docNoList.add(printInfo.getDocNo());
                        }
                        info.setDocListId(docNoList);
                        Runnable commitInfo = new CommitUnPrint(mHandler, PickUpLoadActivity.this,
                                info);
                        MyApplication.threadPool.execute(commitInfo);
                    }
                    break;
                case R.id.btnBack://返回按钮
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the current timer when the screen closes; a query already handed to the executor
        // is not cancelled by this.
        timer.cancel();
        super.onDestroy();
    }
}
