/*
 * Shows the wallet balance and lets the user top it up by Alipay or WeChat Pay. A button click
 * first creates a payment record on the shared thread pool through CreatePayHis. When that reports
 * code 4098, an amount dialog opens, and its value goes with the record's trade number to alipay
 * or wxpay. SearchAmountRunnable refreshes the balance on a worker thread and posts the text back
 * to the main thread. It is started by an Alipay "9000" result, by a RechargeSucceedEvent over
 * EventBus, or by a MSG_SEARCH_AMOUNT message.
 */
package com.bradevik.ui.activity.other.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.L;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.PayInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.net.home.CreatePayHis;
import com.bradevik.common.pay.alipay.MyAlipay;
import com.bradevik.common.pay.alipay.PayResult;
import com.bradevik.common.pay.alipay.ProductsInfo;
import com.bradevik.common.pay.wxpay.GoodsBean;
import com.bradevik.common.pay.wxpay.WXPay;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.Dialog;
import com.bradevik.ui.activity.home.event.RechargeSucceedEvent;
import com.bradevik.ui.base.BaseListViewFragment;
import com.bradevik.ui.base.MyApplication;
import com.bradevik.wxapi.WXPayEntryActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONException;

public class FragmentBalance extends BaseListViewFragment {
	/**
	 * Message code for mHandler that starts a balance query on the thread pool.
	 */
	public static final int MSG_SEARCH_AMOUNT = 3;
	/**
	 * Written by the worker thread in SearchAmountRunnable and read right after in the same run.
	 */
	private String strStatus;
	private String strMsg;
	private String strMoney;
	private Context mContext;
	private TextView tv_Balance;//余额
	private Button btn_Recharge;//充值
	private Button btn_WeixinRecharge;//微信付款
	private static final String TAG = FragmentBalance.class.getSimpleName();
	private String title;

	public FragmentBalance() {
	}

	@Override
	protected String tag() {
		return getClass().getSimpleName();
	}

	@Override
	protected String getRequestUrl() {
		return null;
	}

	@Override
	protected String getRequestContent() {
		return null;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_mywallet_balance;
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState, int res) {
		View view = inflater.inflate(res, container, false);
		initView(view);
		// The guard keeps a recreated view from registering this fragment a second time; onDestroy
		// undoes the registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return view;
	}

	private void initView(View view) {
		btn_Recharge = (Button) view.findViewById(R.id.btnRecharge);//充值
		btn_WeixinRecharge = (Button) view.findViewById(R.id.btnWeixinRecharge);//微信付款
		tv_Balance = (TextView) view.findViewById(R.id.tvBalance);//余额
		
		btn_Recharge.setOnClickListener(this);
		btn_WeixinRecharge.setOnClickListener(this);
	}

	/**
	 * Bound to the looper of the thread that builds the fragment, so its branches can update views
	 * directly.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Alipay result: "9000" counts as paid and starts a balance query, "8000" only tells
			// the user payment may have gone through, and any other status is shown as a failure.
			case 257: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// The balance is re-read from the server instead of being added to locally, so
					// the shown value follows the server's record.
					paySucceed();
					/*优点：更新余额为网络请求形式
					 * 缺点：延迟更新余额
					*/
					// 手机端处理充值成功
					Toast.makeText(getActivity(), R.string.AlipayOk,
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// 判断resultStatus 为“8000”则代表可能付款成功，可通过获取余额数量确定是否成功
					Toast.makeText(getActivity(), R.string.AlipayIsOK,
							Toast.LENGTH_SHORT).show();
				} else {
					// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
					// 其它状态值则为支付失败
					Toast.makeText(getActivity(), R.string.AlipayNo,
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 259:
				// msg.obj must be a String; it is shown after a yuan sign, so "12.50" becomes
				// "￥12.50".
				String strAmount = (String) msg.obj;
				tv_Balance.setText("￥" + strAmount);
				break;
			case MSG_SEARCH_AMOUNT:
				MyApplication.threadPool.execute(SearchAmountRunnable);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Only queues the query; the text changes later, when SearchAmountRunnable posts back to the
	 * main thread.
	 */
	public void paySucceed() {
		L.e("充值paySucceed");
		MyApplication.threadPool.execute(SearchAmountRunnable);
	};

	/**
	 * EventBus calls this on the main thread for each posted RechargeSucceedEvent while the
	 * fragment is registered.
	 */
	public void onEventMainThread(RechargeSucceedEvent msg) {
		L.e("EventBus 充值成功");
		paySucceed();
	}
	
	/**
	 * Runs off the main thread, so the view is touched only inside the Runnable posted to
	 * MyApplication.mHandler. An empty response shows an error toast, and a status other than
	 * "8000" leaves the balance as it was.
	 */
	private Runnable SearchAmountRunnable = new Runnable() {

		@Override
		public void run() {
			String strResult = HttpManager.requestSearchAmount();
			if (TextTools.isNull(strResult)) {
				MsgManager.toast(MsgManager.ETag.MSG_ERROR);
			} else {
				try {
					strStatus = JSONHelper.parseJsonString(strResult,"status");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Here "8000" is the status of the server's balance reply, separate from the
				// Alipay result codes in mHandler.
				if (TextTools.isTextEqual("8000", strStatus)) {
					MyApplication.mHandler.post(new Runnable() {
						@Override
						public void run() {
							DialogUtil.getInstance().dismissWaitDialog();
							try {
								// An empty data value shows ￥0.00 instead of a bare currency sign.
								if (!TextTools.isNull(JSONHelper.parseJsonString(strResult, "data"))) {
									tv_Balance.setText("￥" + JSONHelper.parseJsonString(strResult, "data"));
								} else {
									tv_Balance.setText("￥0.00 ");
								}
							} catch (JSONException e) {e.printStackTrace();}
						}
					});
				}
			}
		}
	};

	@Override
	protected boolean isFirstFragment() {
		return true;
	}

	@Override
	protected void onDownloadStateChanged() {

	}

	@Override
	public void onClick(View v) {
		// Final so the callback below can choose Alipay or WeChat from the same click.
		final int id = v.getId();
		// Platform code sent with the payment record: 1 for Alipay, 2 for WeChat; any other view
		// leaves 0, and the callback then opens no dialog.
		int plattype = 0;
		switch (id) {
		case R.id.btnRecharge:
			plattype = 1;
			break;
		case R.id.btnWeixinRecharge:
			plattype = 2;
			break;
		}
		//插入充值记录
		IInform<PayInfo>  iinform = new IInform<PayInfo>() {
			
			@Override
			public void OnInform(final PayInfo info, int code) {
				L.e(String.valueOf(info));
				DialogUtil.getInstance().dismissWaitDialog();
				//插入成功后
				if (code == 4098) {
					//打开支付框
					switch (id) {
					//支付宝
					case R.id.btnRecharge:
						Dialog.get().showAlertDialog(getActivity(), new DialogUtil.OkClickListener() {
							@Override
							public void OkClick() {
								strMoney = Dialog.get().getEditText();
								double money =0;
								try {
									// Text that does not parse leaves money at 0, and that 0 is
									// still passed on.
									money = Double.parseDouble(strMoney);
								} catch (Exception e) {}
								alipay(money, info.OutTradeNo);
							}
							
						}).setTitleText(getString(R.string.top_up)).setEditHint(getString(R.string.printMoney));
						break;
	
					case R.id.btnWeixinRecharge:
						Dialog.get().showAlertDialog(getActivity(), new DialogUtil.OkClickListener() {
							@Override
							public void OkClick() {
								strMoney = Dialog.get().getEditText();
								double money =0;
								try {
									money = Double.parseDouble(strMoney);
								} catch (Exception e) {}
								wxpay(money, info.OutTradeNo);
							}
							
						}).setTitleText(getString(R.string.top_up)).setEditHint(getString(R.string.printMoney));
						break;
					}
				}
			}
		};
		//显示加载框
		DialogUtil.getInstance().showWaitDialog(getActivity(), R.string.verify_order);
		// The record is created on the thread pool, and the callback above carries the flow on
		// from there.
		Runnable runn = new CreatePayHis(iinform,"", 2, plattype);
		MyApplication.threadPool.execute(runn);
	}
	
	
	
	
	
	private void alipay(double yuanMoney,String tradeNo) {
		// The price is the decimal text of the yuan amount, so 5 becomes "5.0"; the same value
		// appears in the description.
		ProductsInfo pInfo = new ProductsInfo(getString(R.string.ydd_print_price),
				getString(R.string.print_price) + (yuanMoney) + getString(R.string.yuan), 
				String.valueOf(yuanMoney));
		MyAlipay myAlipay = new MyAlipay();
		// mHandler is handed over; its 257 branch is where an Alipay result string is parsed.
		myAlipay.publicAlipay(getActivity(), mHandler, pInfo, tradeNo, 2);
	}
	private void wxpay(double yuanMoney,String tradeNo) {
		// 元转分，四舍五入避免浮点误差
		int wxMoney = (int) Math.round(yuanMoney * 100);
		WXPay wxPay = new WXPay(getActivity());
		wxPay.Pay(new GoodsBean(getString(R.string.ydd_print_price), String.valueOf(wxMoney)), tradeNo, 2);
		// Set to the same type 2 that was passed to Pay.
		WXPayEntryActivity.payType=2;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page timing; onPause ends the page that this starts.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	public void onDestroy() {
		// Pairs with the register in onCreateView so that events stop reaching a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
