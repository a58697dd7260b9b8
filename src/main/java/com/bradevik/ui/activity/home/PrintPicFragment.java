/*
 * Shows the user's not-yet-submitted print pictures, uploads newly picked image files and submits
 * the list as a print task. Work runs off the main thread in CommitMySubPicList, CommitSubPic,
 * GetPicNoPayOrderCount and UploadFile, and results come back as messages to mHandler. mHandler
 * updates unSubPicList, the adapter and the dialogs. EventBus events from elsewhere trigger list
 * reloads. The view must be inflated through onCreateView, which wires the widgets, registers for
 * events and starts the first reload, before any handler message or event arrives.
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
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norrodex.filebrowser.ui.activity.FSImageActivity;
import cn.norrodex.filebrowser.utils.IFSInformListener;
import cn.norrodex.tools.FileUtils;
import cn.norrodex.tools.IInform;
import cn.norrodex.tools.TextUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.UnSubPicListInfo;
import com.bradevik.common.bean.UploadFileInfo;
import com.bradevik.common.net.home.CommitMySubPicList;
import com.bradevik.common.net.home.CommitSubPic;
import com.bradevik.common.net.home.GetPicNoPayOrderCount;
import com.bradevik.common.net.home.UploadFile;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.T;
import com.bradevik.ui.activity.home.event.PrintRefreshEvent;
import com.bradevik.ui.activity.home.event.SubSucceedEvent;
import com.bradevik.ui.adapter.UnSubPicAdapter;
import com.bradevik.ui.base.MyApplication;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PrintPicFragment extends Fragment  implements OnClickListener,IFSInformListener<ArrayList<File>>,IInform<String>,OnRefreshListener{

	/**
	 * 成功获取未提交列表
	 */
	public static final int MSG_UN_PIC_SUCCEED = 0x1001;
	
	/**
	 * 获取未提交列表时出错
	 */
	public static final int MSG_UN_PIC_ERROR = 0x1002;
	
	/**
	 * 成功上传文件
	 */
	public static final int MSG_UPLOAD_SUCCEED = 0x1003;
	
	/**
	 * 上传文件出错
	 */
	public static final int MSG_UPLOAD_ERROR = 0x1004;
	
	/**
	 * 上传文件出错，再次上传
	 */
	public static final int MSG_UPLOAD_ERROR_RETRY = 0x1005;
	
	/**
	 * 正在上传的文件
	 */
	public static final int MSG_UPLOAD_UPDATE = 0x1006;
	
	/**
	 * 任务提交成功
	 */
	public static final int MSG_SUB_SUCCEED = 0x1007;
	
	/**
	 * 无提交数据
	 */
	public static final int INFORM_NO_DATA = 0x1010;
	
	/**
	 * 总价格
	 */
	public static final int INFORM_ALL_PRICE = 0x1011;
	
	/**
	 * 最大文件数量
	 */
	public static final int MAX_FILE_COUNT = 5;
	
	/**
	 * 最大文件大小
	 */
	public static final int MAX_FILE_SIZE = 10;
	
	/**
	 * 日志标签
	 */
	private static final String TAG_LOG = "PrintPicFragment";
	/**
	 * 当前进度窗体
	 */
	private ProgressDialog mProDialog;
	/**
	 * 列表
	 */
	private SwipeRefreshLayout srlUnSubDoc;
	/**
	 * Hint panel with its own pull-to-refresh, shown in place of the list when there are no
	 * unsubmitted pictures.
	 */
	private SwipeRefreshLayout srlHint;
	/**
	 * Bottom submit bar, visible only together with the list.
	 */
	private LinearLayout llSub;
	/**
	 * 上下文
	 */
	private Activity mContext;
	/**
	 * 未提交的图片列表
	 */
	private ArrayList<UnSubPicListInfo> unSubPicList = new ArrayList<UnSubPicListInfo>();
	private RecyclerView rvDocInfo;
	private ImageView ivSelectFile;
	private Button btnSelect;
	private Button btnCommit;
	private TextView tvAllPrice;
	/**
	 * 适配器
	 */
	private UnSubPicAdapter mAdapter;
	/**
	 * 自定义弹出提示View
	 */
	protected AlertDialog uploadFailDialog;
	/**
	 * 自定义View标题TextView
	 */
	private TextView tvDialogTitle;
	/**
	 * 自定义View入电话按钮
	 */
	private Button btnDialogCall;
	/**
	 * 自定义View重新上传按钮
	 */
	private Button btnDialogRetry;
	private RecyclerView.LayoutManager mLayoutManager;
	public static ImageLoader imageLoader;
	DisplayImageOptions options;
	private boolean isShowToast = true;
	
	public String[] fileTypes = new String[]{".doc",".docx",".ppt",".pptx",".pdf",".jpg",".jpeg",""
			+ ".bmp",".png",".gif"};
	/**
	 * Files from the last picker selection, kept so the retry button in the upload-failure dialog
	 * can resend the same batch.
	 */
	protected List<UploadFileInfo> mUploadFileList;
	protected Thread mUploadFileThread;
	/**
	 * 消息反馈
	 */
	public String strMsg = null;
	
	/**
	 * Plain factory with no arguments; all setup happens later in onCreateView.
	 */
	public static PrintPicFragment newFragment() {
		PrintPicFragment mFragment = new PrintPicFragment();
		return mFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_un_sub_pic, container, false);
		// Widgets must exist before registering, since an event handler reloads the list and its
		// result touches these views.
		inits(view);
		/*********** 启动事件订阅者 ***********/
		EventBus.getDefault().register(this);
		initImageLoad();
		return view;
	}
	
	/**
	 * Configures the shared ImageLoader singleton with a 2 MB LRU memory cache and a disk cache in
	 * the app cache directory, and keeps it in the static imageLoader field that onDestroyView
	 * later clears.
	 */
	private void initImageLoad() {
		imageLoader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getCacheDirectory(getActivity());
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
		        .memoryCacheExtraOptions(480, 800) // default = device screen dimensions
		        .diskCacheExtraOptions(480, 800, null)
		        .threadPoolSize(3) // default
		        .threadPriority(Thread.NORM_PRIORITY - 2) // default
		        .tasksProcessingOrder(QueueProcessingType.FIFO) // default
		        .denyCacheImageMultipleSizesInMemory()
		        .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
		        .memoryCacheSize(2 * 1024 * 1024)
		        .memoryCacheSizePercentage(13) // default
		        .diskCache(new UnlimitedDiskCache(cacheDir)) // default
		        .diskCacheSize(50 * 1024 * 1024)
		        .diskCacheFileCount(100)
		        .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()) // default
		        .imageDownloader(new BaseImageDownloader(getActivity())) // default
		        .defaultDisplayImageOptions(DisplayImageOptions.createSimple()) // default
		        .writeDebugLogs() // Remove for release app
		        .build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * 初始化控件及数据
	 */
	private void inits(View view){
		// The list is recreated here so a rebuilt view starts from an empty list before the first
		// reload fills it.
		mContext = getActivity();
		unSubPicList = new ArrayList<UnSubPicListInfo>();
		srlUnSubDoc = (SwipeRefreshLayout) view.findViewById(R.id.srl_un_list);
		srlHint = (SwipeRefreshLayout) view.findViewById(R.id.srl_hint);
		rvDocInfo = (RecyclerView) view.findViewById(R.id.rv_docInfo);
		llSub = (LinearLayout) view.findViewById(R.id.ll_sub);
		ivSelectFile = (ImageView) view.findViewById(R.id.iv_select_file);
		
		btnSelect = (Button) view.findViewById(R.id.btn_printUpload);
		btnCommit = (Button) view.findViewById(R.id.btn_commit);
		tvAllPrice = (TextView) view.findViewById(R.id.tv_all_price);
		btnSelect.setOnClickListener(this);
		btnCommit.setOnClickListener(this);
		rvDocInfo.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		rvDocInfo.setLayoutManager(mLayoutManager);
		ivSelectFile.setOnClickListener(this);
		srlUnSubDoc.setOnRefreshListener(this);
		srlHint.setOnRefreshListener(this);
		
		// Starts the first server reload as soon as the widgets are wired.
		commitSubPic();
	}
	
	/**
	 * Reloads without the error toast. This fragment also posts SubSucceedEvent when the user
	 * chooses to pay, and postSticky delivers to current subscribers too, so that tap brings a
	 * silent reload here.
	 */
	public void onEventMainThread(SubSucceedEvent msg){
		commitSubPicNoToast();
	}
	
	/**
	 * A refresh request from elsewhere reloads the list and the unpaid-order count, with error
	 * toasts enabled.
	 */
	public void onEventMainThread(PrintRefreshEvent msg){
		commitSubPic();
	}
	
	/**
	 * 是否显示列表
	 * @param isShow
	 */
	public void showList(boolean isShow) {
		// The list and submit bar are shown together, and the hint panel is shown only when both
		// are hidden.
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
	 * 挂载适配器
	 */
	private void showRecyclerView(List<UnSubPicListInfo> list){
		// Null or empty input shows the hint panel. Otherwise the adapter is created once and
		// later calls only pass it the new list, so item animation setup runs a single time.
		if(list != null && list.size() > 0){
			showList(true);
			LogUtil.E("mAdapter====>"+mAdapter);
			if(mAdapter == null){
				mAdapter = new UnSubPicAdapter(mContext, list, this, options);
				rvDocInfo.setAdapter(mAdapter);
				rvDocInfo.setItemAnimator(new DefaultItemAnimator());
			}else{
				mAdapter.onDateChange(list);
			}
		}else{
			showList(false);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Files the picker may still accept: MAX_FILE_COUNT minus the static
		// UnSubPicListInfo.NoPayOrder count. For example, NoPayOrder 3 gives 5 - 3 = 2. At 5 or
		// more the picker is not opened and a toast is shown instead.
		int allowPicCount = MAX_FILE_COUNT - UnSubPicListInfo.NoPayOrder;
		LogUtil.E("还可以上传:"+allowPicCount+"   未提交+待付款:"+UnSubPicListInfo.NoPayOrder);
		switch (id) {
		case R.id.iv_select_file:
			if (UnSubPicListInfo.NoPayOrder < MAX_FILE_COUNT) {
				//如果个数不超标就开启我们的自定义FS
				FSImageActivity.startFSImageActivity(getActivity(), this, MAX_FILE_SIZE, allowPicCount);
			}else {
				//说明已经超出了
				T.Toast(R.string.only_upload_max_5_pic);
			}
			break;
		case R.id.btn_printUpload:
			LogUtil.E("btn_printUpload  btn_printUpload  btn_printUpload");
			if (UnSubPicListInfo.NoPayOrder < MAX_FILE_COUNT) {
				//如果个数不超标就开启我们的自定义FS
				FSImageActivity.startFSImageActivity(getActivity(), this, MAX_FILE_SIZE, allowPicCount);
			}else {
				//说明已经超出了
				T.Toast(R.string.only_upload_max_5_pic);
			}
			break;
		case R.id.btn_commit:
			//创建提交任务线程
			Runnable runn = new CommitSubPic(mContext, mHandler, unSubPicList);
			// Submits the current unSubPicList on the shared pool; the outcome arrives as
			// MSG_SUB_SUCCEED or another message on mHandler.
			MyApplication.threadPool.execute(runn);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Refreshes the count of unpaid picture orders in the background; nothing in this class waits
	 * for its result.
	 */
	private void commitNoPayCount() {
		//获取未付款订单数
		Runnable runn = new GetPicNoPayOrderCount();
		MyApplication.threadPool.execute(runn);
	}
	
	/**
	 * 向服务器发送提交请求
	 */
	public void commitSubPic(){
		// Turns the MSG_UN_PIC_ERROR toast back on, undoing commitSubPicNoToast, and also
		// refreshes the unpaid count, which the silent variant skips.
		isShowToast = true;
		//创建提交任务线程
		Runnable runn = new CommitMySubPicList(mHandler);
		MyApplication.threadPool.execute(runn);
		commitNoPayCount();
	}
	/**
	 * Same reload, but a load error is not toasted and the unpaid count is not refreshed.
	 */
	public void commitSubPicNoToast(){
		isShowToast = false;
		//创建提交任务线程
		Runnable runn = new CommitMySubPicList(mHandler);
		MyApplication.threadPool.execute(runn);
	}
	
	/**
	 * 接收消息
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message, progress updates included, ends the wait dialog and both
			// pull-to-refresh spinners that onRefresh started.
			DialogUtil.getInstance().dismissWaitDialog();
			srlUnSubDoc.setRefreshing(false);
			srlHint.setRefreshing(false);
			String str = null;
			int what = msg.what;
			// Progress updates only change the upload dialog's text and keep it open; every other
			// message closes it first.
			if(what == MSG_UPLOAD_UPDATE){
				str = (String) msg.obj;
				if(!TextUtils.isNull(str) && getActivity() != null){
					setTextDialog(getActivity().getResources().getString(R.string.underway_uploading)+ str);
				}
			}else{
				disDialog();
				LogUtil.E("消息==========》"+what);
				switch (what) {
				case MSG_UN_PIC_SUCCEED:
					unSubPicList.clear();
					// The previous list is emptied first, then the field takes the list carried by
					// the message. An empty result switches to the hint panel.
					unSubPicList = (ArrayList<UnSubPicListInfo>) msg.obj;
					LogUtil.E("msg.obj======>"+unSubPicList.size());
					showRecyclerView(unSubPicList);
					break;
				// On a load error the list is emptied so the hint panel shows. The toast appears
				// only when the reload came from commitSubPic.
				case MSG_UN_PIC_ERROR:
					strMsg = (String) msg.obj;
					if(!TextUtils.isNull(strMsg)){
						if(isShowToast){
							T.Toast(strMsg);
						}
					}
					unSubPicList.clear();
					showRecyclerView(unSubPicList);
					break;
				// After a successful upload the list is reloaded so the new pictures appear.
				case MSG_UPLOAD_SUCCEED:
					//向服务器发送接口
					commitSubPic();
					T.Toast(R.string.upload_succeed);
					break;
				// A plain failure shows the server message, then reloads so any files that did
				// upload still appear.
				case MSG_UPLOAD_ERROR:{
					strMsg = (String) msg.obj;
					if(!TextUtils.isNull(strMsg)){
						DialogUtil.getInstance().showAffirmDialog(getActivity(), strMsg, null);
					}
					commitSubPic();
				}
					break;
				// This failure builds a dialog with a call button and a retry button. Either way
				// the list is reloaded underneath.
				case MSG_UPLOAD_ERROR_RETRY:{
					strMsg = (String) msg.obj;
					if(!TextUtils.isNull(strMsg)){
						View v = View.inflate(getActivity(), R.layout.dialog_upload_file_fail, null);
						tvDialogTitle = (TextView) v.findViewById(R.id.tv_title);
						btnDialogCall = (Button) v.findViewById(R.id.btnCall);
						btnDialogRetry = (Button) v.findViewById(R.id.btnRetry);
						btnDialogCall.setOnClickListener(onUploadFailClick);
						btnDialogRetry.setOnClickListener(onUploadFailClick);
						tvDialogTitle.setText(getActivity().getResources().getString(R.string.failed_to_upload));
						showUploadFailDialog(getActivity(), v);
					}
					commitSubPic();
				}
					break;
				case MSG_SUB_SUCCEED:
					// Document numbers are copied before the list is cleared, because the pay-now
					// callback runs later and needs them.
					List<String> docNoList = new ArrayList<String>();
					for(UnSubPicListInfo info : unSubPicList){
						docNoList.add(info.getDocNo());
					}
					unSubPicList.clear();
					showRecyclerView(unSubPicList);
					T.Toast(R.string.upload_pic_succeed);
					DialogUtil.getInstance().showAffirmDialog(mContext, "",  getActivity().getResources().
							getString(R.string.uploading_succeed), getActivity().getResources().
							getString(R.string.uploading_succeed_to_pay),
							getActivity().getResources().
							getString(R.string.uploading_succeed_stay_page), new DialogUtil.OkClickListener() {
								// The sticky post lets a payment screen opened after this tap
								// still receive the document numbers. The null second listener
								// means "stay on page" just closes the dialog.
								@Override
								public void OkClick() {
									// 通知跳转支付页面
									EventBus.getDefault().postSticky(new SubSucceedEvent(docNoList));
								}
							}, null);
					break;
				default:
					break;
				}
			}
		}
	};
	
	/**
	 * 上传失败弹出框点击事件
	 */
	OnClickListener onUploadFailClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// In this listener the call button only closes the dialog.
			case R.id.btnCall:
				disUploadFileDialog();
				break;
			// Resends the batch kept in mUploadFileList from the last picker selection.
			case R.id.btnRetry:
				//再次上传
				uploadFile(mUploadFileList);
				disUploadFileDialog();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void OnFSInform(ArrayList<File> fileList) {
		// A null selection does nothing. Otherwise each file becomes an UploadFileInfo and the
		// whole batch is uploaded at once.
		if(fileList != null){
			List<String> mNames = new ArrayList<String>();
			mUploadFileList = new ArrayList<UploadFileInfo>();
			for(File file : fileList){
				String fileName = file.getName();
				String filePath = file.getAbsolutePath();
				String ext = FileUtils.getExtension(fileName);
				int result = new Random().nextInt(1000);
				// Key built from the absolute path, a bar, the current millis and a random 0–999
				// appended as digits, so picking the same file twice still gives distinct keys.
				// For example, millis 1234567 and random 42 give "…|123456742".
				String pkstr = filePath + "|" + System.currentTimeMillis() + result;
				UploadFileInfo info = new UploadFileInfo(fileName, filePath, ext, pkstr);
				mUploadFileList.add(info);
				mNames.add(fileName);
			}
			
			//根据列表上传文件
			uploadFile(mUploadFileList);
		}
		
	}
	
	/**
	 * Shows the progress dialog, then runs the upload on its own thread rather than the shared
	 * pool. MSG_UPLOAD_UPDATE messages update the dialog text and a final message closes it.
	 */
	public void uploadFile(List<UploadFileInfo> uploadFileList){
		showDialog(mContext.getString(R.string.underway_upload));
		UploadFile uploadFile = new UploadFile(mHandler, uploadFileList, 3);
		mUploadFileThread = new Thread(uploadFile);
		mUploadFileThread.start();
		
	}
	
	@Override
	public void OnInform(String data, int informCode) {
		switch (informCode) {
		// Triggered through the IInform callback handed to the adapter; hides the list and submit
		// bar.
		case INFORM_NO_DATA:{
			showList(false);
		}
			break;
		// Recomputes the total from every item and rounds to two decimals. For example, 3.456
		// becomes Math.round(345.6) = 346, then 346 / 100 = 3.46.
		case INFORM_ALL_PRICE:{
			double allPrice = 0;
			for(UnSubPicListInfo info : unSubPicList){
				allPrice += info.getAllPrice();
			}
			allPrice = (Math.round(allPrice*100))/(double)100;
			tvAllPrice.setText("￥"+allPrice);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Both spinners start because either layout may be the one pulled; mHandler stops both
		// when the reload answers.
		srlUnSubDoc.setRefreshing(true);
		srlHint.setRefreshing(true);
		commitSubPic();
	}
	
	/**
	 * Each call creates a new dialog and replaces mProDialog, so setTextDialog and disDialog
	 * affect only the latest one. The back key can cancel it, a touch outside cannot.
	 */
	public void showDialog(String msg){
		mProDialog = new ProgressDialog(mContext,ProgressDialog.THEME_HOLO_LIGHT);
		mProDialog.dismiss();
		mProDialog.setCanceledOnTouchOutside(false);
		mProDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProDialog.setTitle(getActivity().getString(R.string.toast));
		mProDialog.setMessage(msg);
		mProDialog.setIcon(android.R.drawable.ic_dialog_alert);
		mProDialog.setCancelable(true);
		mProDialog.show();
	}
	public void setTextDialog(String msg){
		// Only text on a dialog still showing is changed, so late progress messages after
		// dismissal are ignored.
		if(mProDialog != null && mProDialog.isShowing()){
			mProDialog.setMessage(msg);
		}
	}
	public void disDialog(){
		// Checks that the fragment is still attached before dismissing, since a handler message
		// may arrive after the fragment is detached.
		if(getActivity() != null && mProDialog != null && mProDialog.isShowing()){
			mProDialog.dismiss();
		}
	}
	/**
	 * Keeps the dialog in uploadFailDialog so the retry and call buttons can close it through
	 * disUploadFileDialog.
	 */
	public void showUploadFailDialog(Context mContext,View view){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
		builder.setView(view);
		uploadFailDialog = builder.create();
		uploadFailDialog.setCanceledOnTouchOutside(false);
		uploadFailDialog.show();
	}
	public void disUploadFileDialog(){
		if(uploadFailDialog != null && uploadFailDialog.isShowing()){
			uploadFailDialog.dismiss();
		}
	}

	/**
	 * Releases what onCreateView set up: the list, both image caches and the EventBus
	 * registration, undoing the register done there.
	 */
	@Override
	public void onDestroyView() {
		unSubPicList.clear();
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
		/*****************************
		 * 反注册
		 ******************************/
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
		commitNoPayCount();
	}
	@Override
	public void onPause() {
		// Ends the page tracking started in onResume under the same label.
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");		
	}
}
