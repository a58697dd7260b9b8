/*
 * Shows the user's unpaid print documents in a pull-to-refresh list and lets them pay for the
 * selected ones by Alipay, WeChat Pay or wallet balance. requestUserDoc posts a RequestUnDoc task
 * to the shared thread pool, and results come back through mHandler: what 1 carries the document
 * list, 2 means there is nothing to show, 257 carries the Alipay result string and 259 shows a
 * success toast. Every button click first runs CountMoney, which rebuilds docNos and list_docPrice
 * from the selected items. Both the Alipay success branch and the wallet confirm read docNos
 * afterwards, so that buffer must still hold the last click's selection. WeChat Pay results arrive
 * through the WXPayReceiver registered in initViews and unregistered in onDestroy.
 */
package com.bradevik.module.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.norrodex.tools.JsonParse;
import cn.norrodex.tools.L;
import cn.norrodex.ui.view.CommonAdapter;
import cn.norrodex.ui.view.DialogUtil;
import cn.norrodex.ui.view.DialogUtil.OkClickListener;

import com.alipay.MyAlipay;
import com.alipay.PayResult;
import com.alipay.ProductsInfo;
import com.umeng.analytics.MobclickAgent;
import com.wxpay.GoodsBean;
import com.wxpay.WXPay;
import com.bradevik.R;
import com.bradevik.adapter.PrintInfoAdapter;
import com.bradevik.base.BaseFragment;
import com.bradevik.base.MyApplication;
import com.bradevik.bean.DocInfo;
import com.bradevik.module.homepage.net.CommitAlipayInfo;
import com.bradevik.module.homepage.net.RequestUnDoc;
import com.bradevik.module.homepage.receiver.WXPayReceiver;
import com.bradevik.module.homepage.receiver.WXPayReceiver.WXPayResult;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.MsgManager.ETag;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

public class UnPayFragment extends BaseFragment implements OnRefreshListener,
		OnClickListener, WXPayResult {
	/**
	 * srl_unPay wraps the document list and srl_hint wraps the empty-state view; setShowView keeps
	 * exactly one of them visible.
	 */
	private SwipeRefreshLayout srl_unPay,srl_hint;
	private TextView tv_hint;
	private ListView lv_un;
	private LinearLayout ll_next;
	private Button btn_alipay,btn_wxpay,btn_myWallet;

	private List<DocInfo> mList;
	private Activity mActivity;
	private CommonAdapter<DocInfo> mAdapter;
	/**
	 * Comma-terminated DocNo values of the selected documents, rebuilt by CountMoney on each click
	 * and sent to the server after a payment.
	 */
	private StringBuffer docNos;
	/**
	 * Price strings of the selected documents, filled by CountMoney and summed there.
	 */
	private List<String> list_docPrice;
	private WXPayReceiver mWPayReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.un_pay_fragment, container, false);
		initViews(view);
		// mActivity is assigned only after initViews returns, so initViews must use getActivity()
		// directly.
		mActivity = getActivity();
		return view;
	}

	private void initViews(View view) {
		srl_unPay = (SwipeRefreshLayout) view.findViewById(R.id.srl_un);
		srl_hint=(SwipeRefreshLayout) view.findViewById(R.id.srl_hint);
		lv_un = (ListView) view.findViewById(R.id.lv_un);
		ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
		btn_alipay = (Button) view.findViewById(R.id.btn_alipay);
		btn_wxpay=(Button) view.findViewById(R.id.btn_wxPay);
		btn_myWallet=(Button) view.findViewById(R.id.btn_myWallet);
		tv_hint=(TextView) view.findViewById(R.id.tv_hint);
		
		srl_unPay.setOnRefreshListener(this);
		srl_hint.setOnRefreshListener(this);

		btn_alipay.setOnClickListener(this);
		btn_wxpay.setOnClickListener(this);
		btn_myWallet.setOnClickListener(this);
		

		mList = new ArrayList<DocInfo>();
		list_docPrice = new ArrayList<String>();
		docNos = new StringBuffer();
		
		mWPayReceiver = new WXPayReceiver(getActivity());
		// Registered once per view creation; onDestroy unregisters it.
		mWPayReceiver.registerWXPayReceiver("WX_ERR_CODE", this);
		

	}

	/**
	 * The first call builds the adapter over the mList field rather than the argument; later calls
	 * pass the argument to onDateChange.
	 */
	private void showListView(List<DocInfo> list) {
		if (mAdapter == null) {
			mAdapter = new PrintInfoAdapter(mActivity, mList,
					R.layout.print_info_item);
			lv_un.setAdapter(mAdapter);
		} else {
			mAdapter.onDateChange(list);
		}

	}
	/**
	 * 设置布局的显示与否
	 * @param isShowLv 
	 */
	public void setShowView(boolean isShowLv){
		// true shows the list, the bottom payment bar ll_next and tv_hint and hides srl_hint;
		// false does the reverse.
		if(isShowLv){
			srl_hint.setVisibility(View.GONE);
			srl_unPay.setVisibility(View.VISIBLE);
			ll_next.setVisibility(View.VISIBLE);
			tv_hint.setVisibility(View.VISIBLE);
		}else{
			srl_unPay.setVisibility(View.GONE);
			ll_next.setVisibility(View.GONE);
			tv_hint.setVisibility(View.GONE);
			srl_hint.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onRefresh() {
		requestUserDoc();
	}

	/**
	 * Page index 0 is always sent for the unpaid list.
	 */
	protected void requestUserDoc() {
		L.e("请求待打印列表");
		MyApplication.threadPool.execute(new RequestUnDoc(mHandler, 0,
				RequestUnDoc.Type.UnPay));
	}

	/**
	 * 处理列表请求结果与支付结果
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message first ends the wait dialog and both refresh spinners, so an empty or
			// failed response still clears the loading state.
			DialogUtil.getInstance().dismissWaitDialog();
			srl_unPay.setRefreshing(false);
			srl_hint.setRefreshing(false);
			switch (msg.what) {
			case 1:
				// Replaces mList, so CountMoney later reads selection flags from this new list.
				mList = (List<DocInfo>) msg.obj;
				setShowView(true);
				showListView(mList);
				break;
			case 2:
				setShowView(false);
				break;
			case 257:
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();

				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// docNos still holds the selection from the click that started this payment;
					// the commit runs on the thread pool.
					Runnable commitAlipay = new CommitAlipayInfo(docNos.toString());
					MyApplication.threadPool.execute(commitAlipay);
					T.Toast(R.string.AlipayOk, true);
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						T.Toast(R.string.AlipayIsOK, true);
					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						T.Toast(R.string.AlipayNo, true);
					}
				}
				break;
			case 259:
				T.Toast("支付成功！请在指定打印店打印",false);
				break;

			}
		}
	};

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// CountMoney returns the total in hundredths of a yuan; zero means nothing was selected or
		// no price parsed, and it has already shown a toast for the no-selection case.
		double money = CountMoney();
		if (money == 0) {
			return;
		}
		// Converts to yuan, e.g. prices "150" and "250" sum to 400, giving 4.0 and strMoney "4.0".
		final double yuanMoney = money / 100;
		final String strMoney = String.valueOf(yuanMoney);
		switch (id) {
		case R.id.btn_alipay:
			ProductsInfo pInfo = new ProductsInfo("印点点打印费用", "打印费用："
					+ yuanMoney + mActivity.getString(R.string.yuan), String.valueOf(yuanMoney));
			MyAlipay myAlipay = new MyAlipay();
			// The Alipay result is posted back to mHandler as what 257.
			myAlipay.publicAlipay(pInfo, getActivity(), mHandler);
			break;
		case R.id.btn_wxPay:
			int wxMoney = 1;
			WXPay wxPay=new WXPay(getActivity());
			GoodsBean goods=new GoodsBean("印点点打印费用",  String.valueOf(wxMoney));
			wxPay.Pay(goods);
			break;
		case R.id.btn_myWallet:
			// The balance is stored encrypted in preferences under userData/Amount and is
			// decrypted here only for display.
			final String strSurplusMoney=Des.deciphering(SPManager.findData("userData", "Amount"));
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.wallet_pay, null);
			
			TextView tv_money=(TextView) view.findViewById(R.id.tv_money);
			TextView tv_surplusMoney=(TextView) view.findViewById(R.id.tv_surplusMoney);
			
			tv_money.setText(strMoney);
			tv_surplusMoney.setText(strSurplusMoney);
			DialogUtil.getInstance().showAffirmDialog(getActivity(), "钱包付款", view, "确认支付", new OkClickListener() {
				
				@Override
				public void OkClick() {
					// docNos is read when the user confirms, not when the dialog opens, so it
					// holds whatever the latest CountMoney built.
					requestPayWallet(docNos.toString(),strMoney);
				}
			});
			
			
			break;
		default:
			break;
		}
	}

	/**
	 * 计算总金额
	 * 
	 * @return 返回总金额
	 */
	private int CountMoney() {
		// Both collections are cleared first so a previous click's selection cannot leak into this
		// total.
		list_docPrice.clear();
		docNos.setLength(0);

		int allPrice = 0;
		int len = mList.size();
		for (int i = 0; i < len; i++) {
			Boolean isSelect = mList.get(i).IsSelect;
			if (isSelect) {
				String docPrice = mList.get(i).DocPrice;
				list_docPrice.add(docPrice);
				String docNo = mList.get(i).DocNo;
				docNos.append(docNo);
				// Each DocNo gets a trailing comma, so two selections give "A1,B2,".
				docNos.append(",");
			}

		}

		if (list_docPrice.size() >= 1) {
			for (String price : list_docPrice) {
				// A price that is not an integer is skipped and contributes nothing to the total.
				try {
					int money = Integer.parseInt(price);
					allPrice = allPrice + money;
				} catch (Exception e) {
				}

			}
			return allPrice;
		}
		// Reached only when no item is selected.
		T.Toast("请选择待付款作业");
		return 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is refetched every time the fragment resumes, including after returning from a
		// payment app.
		requestUserDoc();
		MobclickAgent.onPageStart("MainScreen"); 
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	@Override
	public void onStop() {
		srl_unPay.setRefreshing(false);
		super.onStop();
	}
	@Override
	public void onWXPayResult(int errCode, String outTradNo) {
		// Shows the raw errCode and order number in a dialog without refreshing the list.
		DialogUtil.getInstance().showAffirmDialog(getActivity(), "商户订单号:"+outTradNo+"\n支付状态:"+errCode, null);
	}

	Runnable sendWxPayInfo = new Runnable() {
		
		@Override
		public void run() {
			
			
		}
	};

	@Override
	public void onDestroy() {
		mWPayReceiver.unregisterWXPayeceiver();
		super.onDestroy();
	}
	
	private void requestPayWallet(final String docNos,final String strMoney){
		// The wallet request runs on the thread pool, off the main thread.
		MyApplication.threadPool.execute(new Runnable() {
			@Override
			public void run() {
				String result=HttpManager.requestPayWallet(docNos, strMoney);
				if(!TextTools.isNull(result)){
					// An empty Msg is treated as success and the returned encrypted Amount
					// replaces the stored balance; a non-empty Msg is shown to the user instead.
					String msg=JsonParse.getStrFromJson(result, "Msg");
					if(TextTools.isNull(msg)){
						String amount=JsonParse.getStrFromJson(result, "Amount");
						SPManager.saveData("userData", "Amount", amount);
						String surplusMoney=Des.deciphering(amount);
						
					}else{
						MsgManager.toast(ETag.MSG_INFO, msg);
					}
					
					// The list is refetched after any non-empty response, whether the payment
					// succeeded or not.
					requestUserDoc();
				}
			}
		});
		
	}
	

}
