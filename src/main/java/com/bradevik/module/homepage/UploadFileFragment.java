/*
 * Lets the user pick up to five documents, checks each one's size and extension, lists the
 * accepted ones and submits them for upload. A select click opens FileSelectionActivity, and the
 * picked files come back through onResult. Each file goes through addDoc into docList, which
 * showListView either renders through UploadFileAdapter or replaces with the empty placeholder. An
 * upload click checks the copies of every entry, then hands the same docList to UploadFileInfo on
 * the shared thread pool. OnInform reacts to the three INFO_ codes by refreshing, clearing or
 * hiding the list.
 */
package com.bradevik.module.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.norrodex.tools.IInformListener;
import cn.norrodex.tools.L;

import com.bradevik.R;
import com.bradevik.adapter.UploadFileAdapter;
import com.bradevik.base.MyApplication;
import com.bradevik.bean.OrderDocInfo;
import com.bradevik.module.homepage.interfaces.OnResultListener;
import com.bradevik.module.homepage.net.UploadFileInfo;
import com.bradevik.module.other.FragmentMainActivity;
import com.bradevik.utils.FileUtil;
import com.bradevik.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import paul.arian.fileselector.FileSelectionActivity;

public class UploadFileFragment extends Fragment implements OnResultListener, View.OnClickListener, IInformListener<String> {
	
    /**
     * Bound to the Looper of the thread that creates the fragment, and passed to UploadFileInfo as
     * its message target.
     */
    private Handler mHandler = new Handler() ;
	

	/**
	 * Compared directly with the value FileUtil.getFileSize returns, so anything above 2048 in
	 * those units is rejected in addDoc before the extension check.
	 */
	private static final long MAX_FILE_SIZE = 2l * 1024l;  //上传文件最大值2M
	
	private RecyclerView rvDocInfo ;
	private LinearLayout llUploadFile ;
	
	private Button btnSelect , btnUpload ;
	private UploadFileAdapter mAdapter ;
	private RecyclerView.LayoutManager mLayoutManager ;
	
	private Activity mContext ;
	
	public static final int FILE_SELECT_CODE = 0x101;
	
	/**
	 * These codes arrive in OnInform; this fragment is passed as the listener to both
	 * UploadFileAdapter and UploadFileInfo.
	 */
	public static final String INFO_SUCCEED = "UPLOAD_SUCCEED" ;      //每提交一次成功，回调
	public static final String INFO_ALL_SUCCEED = "ALL_UPLOAD_SUCCEED" ;   //全部提交后成功回调
	public static final String INFO_NO_DATA = "NO_DATA"  ;         //无数据，隐藏rvDocInfo
	
	/**
	 * Capped at five entries by onClick and onResult; the same reference is passed to the adapter
	 * and to the upload task.
	 */
	private List<OrderDocInfo> docList ;    //已添加文件
	
	private static final String TAG_LOG = "UploadFileFragment" ;

	/**
	 * Matched with exact, case-sensitive equals, so only all-lowercase or all-uppercase extensions
	 * pass: ".PDF" is accepted, ".Pdf" is rejected.
	 */
	private String[] FileTypes = {
		".doc" ,   ".docx" ,               //MicroSoft word
		".ppt" ,  ".pptx" ,                //MicroSoft PowerPoint
		".pdf" ,                           //Adobe Acrobat
		".jpg" , ".jpeg" , ".bmp" , ".png" , ".gif" , //图片
		//以下是对应类型大写
		".DOC" ,   ".DOCX" ,                              
		".PPT" ,  ".PPTX" ,                               
		".PDF" ,                                      
		".JPG" , ".JPEG" , ".BMP" , ".PNG" , ".GIF" ,    
	};  //文件类型

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_upload_file, container, false) ;
		inits(view) ;
		return view;
	}
	
	/**
	 * Must run before any click or result handling, because it creates docList and looks up the
	 * views those paths use.
	 */
	private void inits(View view) {
		mContext = getActivity() ;

		docList = new ArrayList<>() ;

		rvDocInfo = (RecyclerView) view.findViewById(R.id.rv_docInfo) ;
		llUploadFile = (LinearLayout) view.findViewById(R.id.ll_upload_file) ;
		btnSelect = (Button) view.findViewById(R.id.btn_select) ;
		btnUpload = (Button) view.findViewById(R.id.btn_upload) ;
		
		btnSelect.setOnClickListener(this);
		btnUpload.setOnClickListener(this);
		
		rvDocInfo.setHasFixedSize(true);

		mLayoutManager = new LinearLayoutManager(getActivity()) ;
		rvDocInfo.setLayoutManager(mLayoutManager);

		// The cast throws ClassCastException if another activity hosts the fragment; setHomeResult
		// receives this fragment, which implements OnResultListener.
		FragmentMainActivity activity = (FragmentMainActivity) getActivity() ;
		activity.setHomeResult(this);
	}

	/***
	 * 添加文件
	 * @param fileName 文件名
	 * @param filePath 文件路径
	 */
	private void addDoc(String fileName , String filePath) {
		// Size is checked first, so an oversized file is rejected before its name is looked at.
		long size = FileUtil.getFileSize(filePath) ;
		if(size > MAX_FILE_SIZE) {
			T.Toast("手机端仅支持2M以下的文件上传...\n       大文件请使用Web端") ;
			return ;
		}
		//获取文档后缀名
		String fileType = null ;
		try {
			// If fileName is null, the extension checks are skipped and the entry is still added
			// with a null fileType.
			if(fileName != null) {
				int index ;
				// Splits at the last dot: "report.v2.PDF" gives fileType ".PDF" and fileName
				// "report.v2"; a name with no dot is rejected as unsupported.
				index = fileName.lastIndexOf(".") ;
				if(index < 0) {
					showNoSupport() ;
					return ;
				}
				fileType = fileName.substring(index);
				fileName = fileName.substring(0 , index) ;

				//判断是否是支持文档
				boolean is = judgeFileType(fileType) ;
				if(!is)  {
					showNoSupport() ;
					return ;
				}
			}
		}catch (Exception e) {
			e.printStackTrace() ;
			L.e(TAG_LOG , "文件获取失败...");
			T.Toast("文件获取失败...", false) ;
		}

		OrderDocInfo info = new OrderDocInfo(fileName , filePath , fileType , "1" , "1" , 1) ;
		docList.add(info) ;

		// Refreshes the view, so the first accepted document replaces the placeholder with the
		// list.
		showListView(docList) ;
	}
	
	private void showNoSupport() {
		T.Toast("不支持您上传的文件格式,目前支持：doc/docx、ppt/pptx、pdf、jpg、bmp、png、gif格式的文件上传", false) ;
	}
	/**
	 * 文件类型是否被支持
	 * @param fileType 文件类型
	 * @return true: 支持 ；false:不支持
	 */
	private boolean judgeFileType(String fileType) {
		// A null fileType never matches, because equals(null) is false.
		boolean b = false ;
		for(String type : FileTypes) {
			if(type.equals(fileType)) {
				b = true ;
				break ;
			}
		}
		return b ;
	}
	
	/**
	 * 显示文件列表
	 * @param isShowLv
	 */
	public void showLv(boolean isShowLv) {
		
		// After each call exactly one of the two views is visible: the list when true, the upload
		// placeholder when false.
		if(isShowLv) {
			llUploadFile.setVisibility(View.GONE);
			rvDocInfo.setVisibility(View.VISIBLE);
		}else {
			rvDocInfo.setVisibility(View.GONE);
			llUploadFile.setVisibility(View.VISIBLE);
		}
	}
	
	private void showListView(List<OrderDocInfo> list) {
		// Decides by docList's size rather than by the parameter; every caller passes docList, so
		// the two agree.
		if(docList.size() <= 0) {
			showLv(false) ;
		}else {
			showLv(true) ;
			
			// The adapter is created and attached once per view; later calls push the list through
			// onDateChange instead of replacing the adapter.
			if(mAdapter == null) {
				mAdapter = new UploadFileAdapter(mContext , list , this) ;

				rvDocInfo.setAdapter(mAdapter) ;
			}else {
				mAdapter.onDateChange(list) ;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId() ;
		switch(id) {
		case R.id.btn_upload:  //提交文件
			// Upload needs at least one document, and every entry needs copies above zero; one bad
			// entry aborts the whole submission with a toast.
			if(docList.size() < 1) {
				T.Toast("请选择文档！");
				break;
			}
			int len = docList.size() ;
			for(int i=0;i<len;i++) {
				int copies = docList.get(i).getCopies() ;
				if(copies <= 0) {
					T.Toast("请输入有效份数！");
					return ;
				}
			}
			// Runs on the shared pool with the live docList, the fragment's handler and this
			// fragment as listener.
			MyApplication.threadPool.execute(new UploadFileInfo(mContext , 
					mHandler , docList , this)) ;
			
			break ;
		case R.id.btn_select:  //选择文件
			// Opens the picker only while fewer than five documents are listed; the picked files
			// come back through onResult.
			if(docList.size() < 5) {
				Intent intent = new Intent(mContext , FileSelectionActivity.class) ;
				startActivityForResult(intent , 0) ;
			}else {
				T.Toast("一次最多只能上传5个文档！");
			}
			break ;
		}
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any OK result is treated as a file selection and read
		// from the "upload" extra.
		if(resultCode == Activity.RESULT_OK) {
			ArrayList<File> Files = (ArrayList<File>) data.getSerializableExtra("upload");
			if(Files != null) {
				for(File file : Files) {
					// The limit is checked again for each file against the current docList size,
					// which grows only when addDoc accepts a file. Example: with 3 listed and 4
					// picked, two accepted files bring the count to 5, and the third triggers the
					// toast and ends the loop.
					if(docList.size() < 5) {
						String fileName = file.getName();  
						// 文档的绝对路径（路径+文件名）
						String uri = file.getAbsolutePath();
						String filePath = uri.toString() ;
						addDoc(fileName , filePath) ;
					}else {
						T.Toast("一次最多只能上传5个文档！");
						return ;
					}
				}
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		// Nulling the adapter makes showListView build and attach a new adapter for the next
		// inflated RecyclerView, instead of updating one bound to the destroyed view.
		docList.clear() ;
		mAdapter = null ;
		super.onDestroyView();
	}

	@Override
	public void OnInform(String data) {
		// Strings other than the three INFO_ codes are ignored.
		switch (data) {
		case INFO_SUCCEED:  //每次上传成功
			showListView(docList) ;
			break;
		case INFO_ALL_SUCCEED:  //全部上传成功
			// Clearing before the refresh makes showListView see size 0 and show the placeholder.
			docList.clear() ;
			showListView(docList) ;
			break ;
		case INFO_NO_DATA:
			// Hides the list directly and leaves docList untouched.
			showLv(false);
			break ;
		}
	}
}
