/*
 * Shows the list of documents picked for printing but not yet submitted, lets the user choose more
 * files, uploads them and submits the whole list. Each network step runs as a Runnable handed
 * mHandler, except the unpaid-order count, and results come back as Message.what codes.
 * handleMessage then switches between the list panel and the hint panel, manages the dialogs and
 * often reloads the list. unSubDocList is the shared state: it is replaced on each successful load
 * and read by the price total and by the commit button. The fragment is registered on the EventBus
 * only between onCreateView and onDestroyView, where SubSucceedEvent and PrintRefreshEvent trigger
 * reloads.
 */
package com.bradevik.ui.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norrodex.filebrowser.ui.activity.FSMainActivity;
import cn.norrodex.filebrowser.utils.IFSInformListener;
import cn.norrodex.tools.FileUtils;
import cn.norrodex.tools.IInform;
import cn.norrodex.tools.L;
import cn.norrodex.tools.TextUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.UnSubDocListInfo;
import com.bradevik.common.bean.UploadFileInfo;
import com.bradevik.common.net.home.CommitMySubDocList;
import com.bradevik.common.net.home.CommitSubDoc;
import com.bradevik.common.net.home.GetNoPayOrderCount;
import com.bradevik.common.net.home.UploadFile;
import com.bradevik.common.utils.T;
import com.bradevik.ui.activity.home.event.PrintRefreshEvent;
import com.bradevik.ui.activity.home.event.SubSucceedEvent;
import com.bradevik.ui.adapter.UnSubDocAdapter;
import com.bradevik.ui.base.MyApplication;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能：我的打印-文件上传-未提交列表
 */
public class PrintFragment extends Fragment implements View.OnClickListener, IFSInformListener<ArrayList<File>>,
        IInform<String>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * mHandler switches on these what values; MSG_UPLOAD_UPDATE is handled before the progress
     * dialog is closed, every other code after it.
     */
    public static final int MSG_UN_DOC_SUCCEED = 0x1001;  //未提交列表:请求数据成功
    public static final int MSG_UN_DOC_ERROR = 0x1002;  //未提交列表:请求数据失败
    public static final int MSG_UPLOAD_SUCCEED = 0x1003;  //提交订单：上传成功
    public static final int MSG_UPLOAD_ERROR = 0x1004;  //提交订单：上传失败
    public static final int MSG_UPLOAD_ERROR_RETRY = 0x1005;  //提交订单：上传失败，显示失败弹窗
    public static final int MSG_UPLOAD_UPDATE = 0x1006;  //提交订单：更新正在上传文件名
    public static final int MSG_SUB_SUCCEED = 0x1007;  //提交成功

    /**
     * OnInform codes: the adapter is built with this fragment as its IInform listener, and the
     * data string passed with these codes is not read.
     */
    public static final int INFORM_NO_DATA = 0x1010;  //未提交列表：无数据
    public static final int INFORM_ALL_PRICE = 0x1011;  //未提交列表：更新当前页面数据的总价格

    private static final String TAG_LOG = "PrintFragment";

    /**
     * Set by every commitSubDoc call and read only when MSG_UN_DOC_ERROR arrives, so the most
     * recent request decides whether a load error is toasted.
     */
    private boolean isShowToast = true;

    /**
     * MAX_FILE_SIZE is passed unchanged to the file browser; MAX_FILE_COUNT caps selection
     * together with the static unpaid-order count.
     */
    public static final int MAX_FILE_SIZE = 10;  //最大文件上传限制
    public static final int MAX_FILE_COUNT = 5;  //最大文件上传数量

    private Activity mContext;
    private ImageView ivSelectFile;  //选中文件按钮
    private RecyclerView rvDocInfo;
    private RecyclerView.LayoutManager mLayoutManager;
    private Button btnprintUpload;  //我要打印-上传图标
    private Button btnSelect;  //选择按钮
    private Button btnCommit;  //提交按钮
    private TextView tvAllPrice;  //全部的价格
    /**
     * Holds the most recent upload thread; every upload starts a new Thread instead of using the
     * shared pool.
     */
    protected Thread mUploadFileThread;
    private SwipeRefreshLayout srlHint;  //提示的下拉刷新
    private SwipeRefreshLayout srlUnSubDoc;  //列表的下拉刷新
    private LinearLayout llSub;  //提交面板

    /**
     * Rebuilt on each file selection and reused unchanged by the retry button in the
     * upload-failure dialog.
     */
    protected List<UploadFileInfo> mUploadFileList;  //待上传文件总共list

    private UnSubDocAdapter mAdapter;
    /**
     * Replaced by the list carried in MSG_UN_DOC_SUCCEED, emptied on load errors and after a
     * submit, and sent as is by the commit button.
     */
    private ArrayList<UnSubDocListInfo> unSubDocList;

    private ProgressDialog mProDialog;   //dialog 上传提示框
    protected AlertDialog uploadFailDialog;  //dialog-上传失败
    private Button btnDialogCall;   //dialog-呼叫
    private Button btnDialogRetry;   //dialog-重试
    private TextView tvDialogTitle;  //dialog-标题

    /**
     * Extension filter handed to the file browser, so only these types can be picked.
     */
    public String[] fileTypes = new String[]{".doc", ".docx", ".ppt", ".pptx", ".pdf",
            ".jpg", ".jpeg", ".bmp", ".png", ".gif"};
    /**
     * Holds the last error text taken from a handler message.
     */
    public String strMsg = null;  //临时消息文本

    /**
     * Takes no arguments; all state is built in onCreateView.
     */
    public static PrintFragment newFragment() {
        PrintFragment mFragment = new PrintFragment();
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_un_sub_doc, container, false);
        inits(view);

        // 事件总线注册
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * 函数功能：相关初始化
     */
    private void inits(View view) {
        // Captured here and used later by the adapter, the dialogs and CommitSubDoc.
        mContext = getActivity();

        unSubDocList = new ArrayList<UnSubDocListInfo>();
        srlUnSubDoc = (SwipeRefreshLayout) view.findViewById(R.id.srl_un_list);  //下拉刷新
        srlHint = (SwipeRefreshLayout) view.findViewById(R.id.srl_hint);  //下拉刷新
        rvDocInfo = (RecyclerView) view.findViewById(R.id.rv_docInfo);
        llSub = (LinearLayout) view.findViewById(R.id.ll_sub);  //提交面板

        ivSelectFile = (ImageView) view.findViewById(R.id.iv_select_file);
        btnprintUpload = (Button) view.findViewById(R.id.btn_printUpload);
        btnSelect = (Button) view.findViewById(R.id.btn_select);  //隐藏选择功能
        // The select button is found but hidden, so only the upload and commit buttons get
        // listeners.
        btnSelect.setVisibility(View.GONE);
        btnCommit = (Button) view.findViewById(R.id.btn_commit);
        tvAllPrice = (TextView) view.findViewById(R.id.tv_all_price);

        btnprintUpload.setOnClickListener(this);  //添加文件
        btnCommit.setOnClickListener(this);  //提交多个文件

        rvDocInfo.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvDocInfo.setLayoutManager(mLayoutManager);

        ivSelectFile.setOnClickListener(this);
        srlUnSubDoc.setOnRefreshListener(this);  // 列表下拉刷新
        srlHint.setOnRefreshListener(this);  // 提示下拉刷新

        // First load of the list; load errors are toasted.
        commitSubDoc(true);  //请求数据
    }

    /**
     * 函数功能：处理消息事件（提交成功）
     */
    public void onEventMainThread(SubSucceedEvent msg) {
        // Reload after a submit without toasting load errors; this fragment posts that event
        // itself from its submit-success dialog.
        commitSubDoc(false);
    }

    /**
     * 函数功能：处理消息事件（刷新）
     */
    public void onEventMainThread(PrintRefreshEvent msg) {
        commitSubDoc(true);
    }

    /**
     * 函数功能：更换面板
     *
     * @param isShow = true：显示列表面板，false，显示提示面板
     */
    public void showList(boolean isShow) {
        // Only one of the two SwipeRefreshLayouts is visible at a time; the submit panel follows
        // the list panel.
        if (isShow) {
            srlUnSubDoc.setVisibility(View.VISIBLE);
            srlHint.setVisibility(View.GONE);
            llSub.setVisibility(View.VISIBLE);
        } else {
            srlUnSubDoc.setVisibility(View.GONE);
            srlHint.setVisibility(View.VISIBLE);
            llSub.setVisibility(View.GONE);
        }
    }

    /**
     * 函数功能：显示数据列表
     *
     * @param list:数据源
     */
    private void showRecyclerView(List<UnSubDocListInfo> list) {

        // A null or empty list falls through to the hint panel.
        if (list != null && list.size() > 0) {
            showList(true);  //转换面板
            // The adapter is created once per view; later loads pass the new list to the existing
            // adapter.
            if (mAdapter == null) {  //第一次创建数据源
                // The adapter reports back through OnInform, since this fragment is passed as its
                // listener.
                mAdapter = new UnSubDocAdapter(mContext, list, PrintFragment.this);
                rvDocInfo.setAdapter(mAdapter);
                // 设置增加、删除条目的动画
                rvDocInfo.setItemAnimator(new DefaultItemAnimator());
            } else {  //更新数据源
                mAdapter.onDateChange(list);
            }
        } else {
            showList(false);  //转换面板
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Remaining slots before the cap; for example with 3 unpaid orders the browser is opened
        // allowing 5 - 3 = 2 files, and at 5 or more it is not opened at all.
        int allowCount = MAX_FILE_COUNT - UnSubDocListInfo.NoPayOrder;
        switch (id) {
            case R.id.iv_select_file:  //选择文件
                // Both pick buttons follow the same path: open the browser, or toast the
                // five-document limit.
                if (UnSubDocListInfo.NoPayOrder < MAX_FILE_COUNT) {
                    FSMainActivity.startFSMainActivity(getActivity(), this, fileTypes,
                            MAX_FILE_SIZE, allowCount);
                } else {
                    T.Toast(R.string.only_upload_max_5_doc);
                }
                break;

            case R.id.btn_printUpload:  //我要打印-添加文件
                if (UnSubDocListInfo.NoPayOrder < MAX_FILE_COUNT) {
                    FSMainActivity.startFSMainActivity(getActivity(), this, fileTypes,
                            MAX_FILE_SIZE, allowCount);
                } else {
                    T.Toast(R.string.only_upload_max_5_doc);
                }
                break;

            case R.id.btn_commit:  //我要提交
                // A null list is only logged; an empty list is still handed to CommitSubDoc.
                if (unSubDocList == null) {
                    L.e("提交失败，UnSubDocList == null");
                    break;
                }
                // Runs on the shared pool and reports back through mHandler.
                Runnable runn = new CommitSubDoc(mContext, mHandler, unSubDocList);
                MyApplication.threadPool.execute(runn);
                break;
        }
    }

    /**
     * 函数功能：获取未支付订单数
     */
    private void commitNoPayCount() {
        // Built without mHandler, so its outcome never passes through handleMessage; onClick reads
        // the count from the static UnSubDocListInfo.NoPayOrder.
        Runnable runn = new GetNoPayOrderCount();
        MyApplication.threadPool.execute(runn);
    }

    /**
     * 函数功能：请求未提交列表数据
     */
    public void commitSubDoc(boolean isToast) {
        // Stored before the request starts, so the flag is already set when the reply arrives.
        isShowToast = isToast;
        Runnable runn = new CommitMySubDocList(mHandler);
        MyApplication.threadPool.execute(runn);

        // Each list request also refreshes the unpaid-order count used by the selection cap.
        commitNoPayCount();
    }

    /**
     * 函数功能：FSMainActivity中选中文件后回调这个函数
     *
     * @param fileList 选中的文件
     */
    @Override
    public void OnFSInform(ArrayList<File> fileList) {
        // A null list starts no upload; an empty one still starts an upload of zero files.
        if (fileList != null) {
            List<String> mNames = new ArrayList<String>();
            mUploadFileList = new ArrayList<UploadFileInfo>();
            for (File file : fileList) {
                String fileName = file.getName();
                String filePath = file.getAbsolutePath();
                String ext = FileUtils.getExtension(fileName);
                int result = new Random().nextInt(1000);
                // Key is path, a bar, the current millis and a random 0..999 joined without a
                // separator; with millis 1000 and random 7 the key for /x/a.pdf is
                // "/x/a.pdf|10007".
                String pkstr = filePath + "|" + System.currentTimeMillis() + result;  //唯一标识：文件路径+当前时间+随机数
                UploadFileInfo info = new UploadFileInfo(fileName, filePath, ext, pkstr);
                mUploadFileList.add(info);

                mNames.add(fileName);
            }

            // The previous selection is dropped, so a later retry resends only this batch.
            uploadFile(mUploadFileList);
        }
    }

    /**
     * 函数功能：上传文件
     */
    public void uploadFile(List<UploadFileInfo> uploadFileList) {
        // The progress dialog must exist before the thread starts so MSG_UPLOAD_UPDATE messages
        // can rewrite its text.
        showDialog(mContext.getString(R.string.underway_upload));

        UploadFile uploadFile = new UploadFile(mHandler, uploadFileList, 1);
        // A dedicated thread per upload, stored in mUploadFileThread.
        mUploadFileThread = new Thread(uploadFile);
        mUploadFileThread.start();
    }

    /**
     * 函数功能：处理列表适配器的通知
     *
     * @param data:通知数据
     * @param code:通知类型
     */
    @Override
    public void OnInform(String data, int code) {
        switch (code) {
            case INFORM_NO_DATA:
                showList(false);
                break;

            case INFORM_ALL_PRICE:
                // Sums unSubDocList, the list last delivered by the handler, not a separate
                // adapter copy.
                double allPrice = 0;
                for (UnSubDocListInfo info : unSubDocList) {
                    allPrice = allPrice + info.getAllPrice();
                }
                // 修正小数点：2位
                allPrice = ((double) Math.round(allPrice * 100)) / 100;
                tvAllPrice.setText("￥" + allPrice);
                break;
        }
    }

    /**
     * xml-系统自带的SwipeRefreshLayout，下拉刷新
     */
    @Override
    public void onRefresh() {
        // Both layouts are set refreshing because either may be the visible one; handleMessage
        // clears both on the next message.
        srlUnSubDoc.setRefreshing(true);
        srlHint.setRefreshing(true);
        commitSubDoc(true);
    }

    /**
     * 函数功能：弹出对话框提示
     *
     * @param string 提示文字
     */
    public void showDialog(String string) {

        // A new dialog is built on each call and replaces the previous reference, so later updates
        // and dismissals act only on the newest one.
        mProDialog = new ProgressDialog(mContext,
                ProgressDialog.THEME_HOLO_LIGHT);
        mProDialog.dismiss();
        mProDialog.setCanceledOnTouchOutside(false);
        mProDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProDialog.setTitle(getActivity().getString(R.string.toast));
        mProDialog.setMessage(string);
        mProDialog.setIcon(android.R.drawable.ic_dialog_alert);
        // Back can still dismiss the dialog, while touches outside it cannot.
        mProDialog.setCancelable(true);
        mProDialog.show();

    }

    /**
     * 函数功能：对于上传显示需要改变内容
     *
     * @param string : 文字内容
     */
    public void setTextDialog(String string) {

        // Progress text is dropped when no dialog is showing, for example after the user backed
        // out of it.
        if (mProDialog != null && mProDialog.isShowing()) {
            mProDialog.setMessage(string);
        }
    }

    /**
     * 函数功能：弹出对话框消失
     */
    public void disDialog() {
        // Skips dismissal once the fragment has no activity.
        if (getActivity() == null)
            return;
        if (mProDialog != null && mProDialog.isShowing()) {
            mProDialog.dismiss();
        }
    }

    /**
     * 显示加载上传失败框
     *
     * @param mContext 上下文
     * @param view     对话框内容视图
     */
    public void showUploadFailDialog(Context mContext, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setView(view);
        // Kept in a field so the failure dialog's own buttons can close it through
        // disUploadFileDialog.
        uploadFailDialog = builder.create();
        uploadFailDialog.setCanceledOnTouchOutside(false);
        uploadFailDialog.show();
    }

    /**
     * 函数功能：结束上传失败框
     */
    public void disUploadFileDialog() {
        if (uploadFailDialog != null && uploadFailDialog.isShowing()) {
            uploadFailDialog.dismiss();
        }
    }

    /**
     * Call only closes the failure dialog; Retry starts a new upload of the last selection with a
     * fresh progress dialog, then closes the failure dialog.
     */
    View.OnClickListener onUploadFailClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btnCall:
                    disUploadFileDialog();
                    break;

                case R.id.btnRetry:
                    uploadFile(mUploadFileList);
                    disUploadFileDialog();
                    break;
            }
        }
    };

    /**
     * 函数功能：接收异步执行结果
     */
    public Handler mHandler = new Handler() {

        // The handler is created with new Handler() during field initialisation, so it runs on the
        // looper of the thread that constructs the fragment.
        public void handleMessage(Message msg) {

            // This cleanup runs for every message, upload progress updates included, and before
            // the activity check.
            DialogUtil.getInstance().dismissWaitDialog();  //关闭等待对话框
            srlUnSubDoc.setRefreshing(false);  //设置刷新为false
            srlHint.setRefreshing(false);

            // A result that arrives after the fragment has left its activity is dropped; the
            // upload dialog was already closed with the view.
            if (getActivity() == null) {
                return;
            }

            int what = msg.what;
            // Progress updates return early so the upload dialog stays open; null or empty names
            // leave its text unchanged.
            if (MSG_UPLOAD_UPDATE == what) {
                String data = (String) msg.obj;
                if (!TextUtils.isNull(data)) {
                    setTextDialog(getActivity().getResources().getString(
                            R.string.underway_uploading)
                            + data);
                }
                return;
            }

            // Every other code ends the current operation, so the progress dialog is closed first.
            disDialog();  //关闭 mProDialog 对话框
            switch (msg.what) {
                case MSG_UN_DOC_SUCCEED:  //未提交订单列表，成功
                    unSubDocList.clear();
                    // The previous list is emptied, then the field points to the list carried in
                    // the message; the cast requires obj to be an ArrayList<UnSubDocListInfo>.
                    unSubDocList = (ArrayList<UnSubDocListInfo>) msg.obj;
                    showRecyclerView(unSubDocList);
                    break;

                case MSG_UN_DOC_ERROR:  //未提交订单列表，失败
                    strMsg = (String) msg.obj;  //错误信息
                    // Toasted only when the text is non-empty and the latest request asked for
                    // toasts.
                    if (!TextUtils.isNull(strMsg) && isShowToast)
                        T.Toast(strMsg);  //弹窗提示
                    unSubDocList.clear();
                    showRecyclerView(unSubDocList);  //刷新列表
                    break;

                case MSG_UPLOAD_SUCCEED:  //上传成功
                    // Reload so the newly uploaded files appear in the list.
                    commitSubDoc(true);
                    T.Toast(R.string.upload_succeed);
                    break;

                case MSG_UPLOAD_ERROR_RETRY:  //上传失败后重试
                    strMsg = (String) msg.obj;
                    // The retry dialog appears only with a non-empty message, but the list is
                    // reloaded either way.
                    if (!TextUtils.isNull(strMsg)) {
                        View view = View.inflate(getActivity(), R.layout.dialog_upload_file_fail, null);
                        tvDialogTitle = (TextView) view.findViewById(R.id.tv_title);
                        btnDialogCall = (Button) view.findViewById(R.id.btnCall);
                        btnDialogRetry = (Button) view.findViewById(R.id.btnRetry);
                        btnDialogCall.setOnClickListener(onUploadFailClick);
                        btnDialogRetry.setOnClickListener(onUploadFailClick);
                        tvDialogTitle.setText(getActivity().getResources().getString(R.string.failed_to_upload));
                        showUploadFailDialog(getActivity(), view);  //显示失败对话框
                    }

                    commitSubDoc(true);
                    break;

                case MSG_UPLOAD_ERROR:  //上传失败：提示
                    strMsg = (String) msg.obj;
                    if (!TextUtils.isNull(strMsg)) {
                        // Shows the error text in a confirm dialog, then reloads the list like the
                        // retry case.
                        DialogUtil.getInstance().showAffirmDialog(getActivity(), strMsg, null);
                    }
                    commitSubDoc(true);
                    break;

                case MSG_SUB_SUCCEED:  //提交成功
                    //收集已提交的文档编号，清空数据源
                    final List<String> docNoList = new ArrayList<String>();
                    for (UnSubDocListInfo info : unSubDocList) {
                        docNoList.add(info.getDocNo());
                    }

                    unSubDocList.clear();
                    showRecyclerView(unSubDocList);
                    T.Toast(R.string.upload_doc_succeed);

                    DialogUtil.getInstance().showAffirmDialog(mContext, "",
                            getActivity().getResources().getString(R.string.uploading_succeed),
                            getActivity().getResources().getString(R.string.uploading_succeed_to_pay),
                            getActivity().getResources().getString(R.string.uploading_succeed_stay_page),
                            new DialogUtil.OkClickListener() {
                                @Override
                                public void OkClick() {
                                    //事件总线，通知已提交的文档
                                    EventBus.getDefault().postSticky(new SubSucceedEvent(docNoList));
                                }
                            },
                            null);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Nulling the adapter makes the next view build a new adapter for its new RecyclerView
        // instead of updating one bound to the destroyed view.
        unSubDocList.clear();
        mAdapter = null;  //新视图重新创建适配器
        disDialog();  //关闭 mProDialog 对话框

        // 事件总线注销
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * 应用统计页面流转情况
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面开始
        // The unpaid count is fetched again on each resume so the selection cap stays current.
        commitNoPayCount();  //重新获取未支付订单数
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen"); //统计页面结束
    }

}
