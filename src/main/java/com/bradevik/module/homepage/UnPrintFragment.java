/*
 * Shows paid documents waiting to be printed in a pull-to-refresh list and lets the user continue
 * either to PrintSubmitActivity or by scanning a print shop's QR code. Loading mirrors the unpaid
 * list: a RequestUnDoc task runs on the shared thread pool and reports to mHandler as what 1 with
 * the list or 2 when there is nothing to show. Each click collects the selected DocNo values into
 * the static list_docNo. The camera result comes back through FragmentMainActivity to onResult,
 * which splits it into shop and printer IDs and passes them, encrypted, together with list_docNo,
 * to CommitUnPrintInfo. list_docNo must therefore have been filled by the click that opened the
 * scanner.
 */
package com.bradevik.module.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.norrodex.tools.L;
import cn.norrodex.ui.view.CommonAdapter;
import cn.norrodex.ui.view.DialogUtil;

import com.tallalix.zxing.activity.CaptureActivity;
import com.bradevik.R;
import com.bradevik.adapter.PrintInfoAdapter;
import com.bradevik.base.BaseFragment;
import com.bradevik.base.MyApplication;
import com.bradevik.bean.DocInfo;
import com.bradevik.module.homepage.interfaces.OnResultListener;
import com.bradevik.module.homepage.net.CommitUnPrintInfo;
import com.bradevik.module.homepage.net.RequestUnDoc;
import com.bradevik.module.other.FragmentMainActivity;
import com.bradevik.utils.Des;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

public class UnPrintFragment extends BaseFragment implements OnRefreshListener,
		OnClickListener, OnResultListener {
	private SwipeRefreshLayout srl_unPrint, srl_hint;
	private TextView tv_hint;
	private ListView lv_un;
	private Button btn_Select, btn_TwoCode;
	private LinearLayout ll_next;

	private List<DocInfo> mList;
	private Activity mActivity;
	private CommonAdapter<DocInfo> mAdapter;
	/**
	 * Public and static, so the selection is visible to other classes; initViews replaces it with
	 * a fresh list each time it runs.
	 */
	public static List<String> list_docNo;// 打印店扫码成功后用于提交的docNo

	/**
	 * Never changed here, so every request asks for page 1.
	 */
	private int PageNum = 1;// 用于分页

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.un_print_fragment, container,
				false);
		initViews(view);
		mActivity = getActivity();
		return view;
	}

	private void initViews(View view) {
		srl_unPrint = (SwipeRefreshLayout) view.findViewById(R.id.srl_un);
		srl_hint = (SwipeRefreshLayout) view.findViewById(R.id.srl_hint);
		lv_un = (ListView) view.findViewById(R.id.lv_un);
		btn_Select = (Button) view.findViewById(R.id.btn_Select);
		btn_TwoCode = (Button) view.findViewById(R.id.btn_TwoCode);
		ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
		tv_hint = (TextView) view.findViewById(R.id.tv_hint);

		btn_Select.setOnClickListener(this);
		btn_TwoCode.setOnClickListener(this);
		srl_unPrint.setOnRefreshListener(this);
		srl_hint.setOnRefreshListener(this);

		mList = new ArrayList<DocInfo>();
		list_docNo = new ArrayList<String>();

		FragmentMainActivity activity = (FragmentMainActivity) getActivity();
		// The host must be FragmentMainActivity or this cast throws; registering lets the activity
		// forward the scanner's result to onResult.
		activity.setTwoCodeResult(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		requestUserDoc();
	}

	private void showListView(List<DocInfo> list) {
		if (mAdapter == null) {
			mAdapter = new PrintInfoAdapter(mActivity, mList,
					R.layout.print_info_item);
			lv_un.setAdapter(mAdapter);
		} else {
			mAdapter.onDateChange(list);
			// Reattaches the adapter if the ListView no longer holds it.
			if (lv_un.getAdapter() != mAdapter) {
				lv_un.setAdapter(mAdapter);
			}
		}

	}

	/**
	 * 设置布局的显示与否
	 *
	 * @param isShowLv
	 */
	public void setShowView(boolean isShowLv) {
		if (isShowLv) {
			srl_hint.setVisibility(View.GONE);
			srl_unPrint.setVisibility(View.VISIBLE);
			ll_next.setVisibility(View.VISIBLE);
			tv_hint.setVisibility(View.VISIBLE);
		} else {
			srl_unPrint.setVisibility(View.GONE);
			ll_next.setVisibility(View.GONE);
			tv_hint.setVisibility(View.GONE);
			srl_hint.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onRefresh() {
		requestUserDoc();
	}

	protected void requestUserDoc() {
		L.e("请求待支付列表");
		MyApplication.threadPool.execute(new RequestUnDoc(mHandler, PageNum,
				RequestUnDoc.Type.UnPrint));
	}

	/**
	 * 处理列表请求结果
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every response clears the wait dialog and both refresh spinners before the list or
			// empty view is chosen.
			DialogUtil.getInstance().dismissWaitDialog();
			srl_unPrint.setRefreshing(false);
			srl_hint.setRefreshing(false);
			switch (msg.what) {
			case 1:
				mList = (List<DocInfo>) msg.obj;
				setShowView(true);
				showListView(mList);
				break;
			case 2:
				setShowView(false);
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Rebuilt from scratch on every click of either button, from the selection flags in the
		// current mList.
		list_docNo.clear();
		int len = mList.size();
		for (int i = 0; i < len; i++) {
			Boolean isSelect = mList.get(i).IsSelect;
			if (isSelect) {
				String docNo = mList.get(i).DocNo;
				list_docNo.add(docNo);
			}
		}

		// With nothing selected, only the toast is shown and neither screen opens.
		if (list_docNo.size() < 1) {
			T.Toast("请选择需要打印的文档",true);
		} else {
			
		
		switch (id) {

		case R.id.btn_Select:
			Intent intent = new Intent(mActivity, PrintSubmitActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_TwoCode:

			Intent openCameraIntent = new Intent(getActivity(),
					CaptureActivity.class);
			// Request code 1; the scan result is delivered through onResult.
			startActivityForResult(openCameraIntent, 1);

			break;
		}
	}
	}

	@Override
	public void onStop() {
		srl_unPrint.setRefreshing(false);
		super.onStop();
	}

	// 提交扫码得到的打印店信息与待打印的文档
	public void commitUnPrintInfo(String shopNo, String printId) {
		// Both IDs are encrypted before sending, while schoolNo stays empty.
		shopNo = Des.encryption(shopNo);
		printId = Des.encryption(printId);
		String schoolNo = "";
		Runnable commitInfo = new CommitUnPrintInfo(getActivity(), schoolNo,
				shopNo, printId, list_docNo);
		MyApplication.threadPool.execute(commitInfo);
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (null != bundle) {
				String shopId = "";
				String printId = "";
				String scanResult = bundle.getString("result");
				L.e("twocode：" + scanResult);
				if (!TextTools.isNull(scanResult)) {
					try {
						// The code is expected as "shopId,printId", e.g. "S12,P3" gives S12 and
						// P3; a code without a comma throws on infos[1], which the catch turns
						// into a toast and an early return.
						String[] infos = scanResult.split(",");
						shopId = infos[0];
						printId = infos[1];
					} catch (Exception e) {
						e.printStackTrace();
						T.Toast("请扫描正确的二维码",false);
						return;
					}

					// Submits with list_docNo as filled by the click that opened the scanner.
					commitUnPrintInfo(shopId, printId);
				}
			}

		}

	}

}
