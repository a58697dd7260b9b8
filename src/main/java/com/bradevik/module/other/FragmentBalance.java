/*
 * Shows the wallet balance and tops it up through Alipay or WeChat Pay. Each recharge button opens
 * an amount dialog, and its OK handler starts the chosen payment. Alipay reports back through
 * mHandler, and WeChat Pay reports through a broadcast receiver into onWXPayResult. Network calls
 * run on MyApplication.threadPool. Their results return to the UI thread as message 259 on
 * mHandler or as a Runnable posted to MyApplication.mHandler, because tv_Balance may only be
 * changed there.
 */
package com.bradevik.module.other;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrodex.tools.JsonParse;
import cn.norrodex.tools.L;
import cn.norrodex.ui.view.DialogUtil;

import com.alipay.MyAlipay;
import com.alipay.PayResult;
import com.alipay.ProductsInfo;
import com.umeng.analytics.MobclickAgent;
import com.wxpay.GoodsBean;
import com.wxpay.WXPay;
import com.bradevik.R;
import com.bradevik.base.BaseListViewFragment;
import com.bradevik.base.MyApplication;
import com.bradevik.module.homepage.receiver.WXPayReceiver;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;
import com.bradevik.view.Dialog;

/**
 * 我的钱包-余额
 * 
 */

public class FragmentBalance extends BaseListViewFragment implements WXPayReceiver.WXPayResult{
	private final static String TAG = FragmentBalance.class.getSimpleName();
	
    /** 查询余额*/
    public final static int MSG_SEARCH_AMOUNT = 3;
	private Context    mContext;
	private String 	   title;	
	private Button 	   btn_Recharge;
	private Button 	   btn_WeixinRecharge;	
	private TextView   tv_Balance;
	/**
	 * Written on a pool thread by SearchAmountRunnable; it holds the server's "Msg" text, and an
	 * empty value means the balance query succeeded.
	 */
	private String	   strMsg;
	/**微信支付结果广播接收器*/
	private WXPayReceiver mWPayReceiver;
	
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
		
		return view;
	}
	
	private void initView(View view) {
	
		btn_Recharge = (Button) view.findViewById(R.id.btnRecharge);
		btn_WeixinRecharge = (Button) view.findViewById(R.id.btnWeixinRecharge);
		tv_Balance = (TextView) view.findViewById(R.id.tvBalance);
		
		btn_Recharge.setOnClickListener(this);
		btn_WeixinRecharge.setOnClickListener(this);
		
		/**微信支付结果广播接收器*/
		mWPayReceiver = new WXPayReceiver(getActivity());
		// The receiver calls onWXPayResult for results it gets under the "WX_ERR_CODE" key;
		// onDestroy releases it.
		mWPayReceiver.registerWXPayReceiver("WX_ERR_CODE", this);
	}
	
	@Override
	public void onWXPayResult(int errCode, final String outTradNo) {
		// The order number and raw code are always shown. Only errCode 0 counts as success, and
		// then the blocking HttpManager call runs on the pool. Its reply is only logged, so
		// tv_Balance is not refreshed on this path.
		DialogUtil.getInstance().showAffirmDialog(getActivity(), 
				"商户订单号:"+outTradNo+"\n支付状态:"+errCode, null);
		if(errCode == 0){
			MyApplication.threadPool.execute(new Runnable() {
				@Override
				public void run() {
					String result = HttpManager.requestWXPayRecharge(outTradNo);
					L.e("微信充值查询："+result);
				}
			});
		}else{
			T.Toast("支付失败");
		}
	}

	@Override
	protected void onDownloadStateChanged() {
		
	}
	
	@Override
	protected boolean isFirstFragment() {
		return true;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.btnRecharge: //充值
			Dialog.get().showAlertDialog(getActivity(), new DialogUtil.OkClickListener() {
				@Override
				public void OkClick() {
					// Read when OK is pressed; a null or empty entry shows the printMoney prompt
					// and starts no payment.
					String strMoney = Dialog.get().getEditText();
		            if (!TextTools.isNull(strMoney)) {
		                //启动支付宝支付
                        ProductsInfo pInfo = new ProductsInfo(getString(R.string.balancePay),
                                getString(R.string.top_up) + strMoney + getString(R.string.yuan),
                                strMoney);
                        // The amount goes to Alipay as typed, in yuan, and the outcome arrives
                        // later as message 257 on mHandler.
                        MyAlipay myAlipay = new MyAlipay();
                        myAlipay.publicAlipay(pInfo, getActivity(), mHandler);
		            }else{
		            	T.Toast(R.string.printMoney, true);
		            }
					
				}
			}).setTitleText(getString(R.string.top_up))
				  .setEditHint(getString(R.string.printMoney));
			break;
			
		case R.id.btnWeixinRecharge: //微信充值
			Dialog.get().showAlertDialog(getActivity(), new DialogUtil.OkClickListener() {
				@Override
				public void OkClick() {
					String strInput = Dialog.get().getEditText();
		            if (!TextTools.isNull(strInput)) {
		            	// 金额换算为分
		            	int mon = (int) (Double.parseDouble(strInput) * 100);
		            	// WeChat Pay takes fen, so the yuan input is multiplied by 100 and
		            	// truncated: "12.345" gives 1234.5, then 1234. Text that is not a number
		            	// makes parseDouble throw NumberFormatException.
		            	String strMoney = String.valueOf(mon);
		            	T.Toast(strMoney);
		            	WXPay wxPay = new WXPay(getActivity());
		            	wxPay.Pay(new GoodsBean("印点点打印费用",strMoney));
		            }else{
		            	T.Toast(R.string.printMoney, true);
		            }
					
				}
			}).setTitleText(getString(R.string.top_up))
				  .setEditHint(getString(R.string.printMoney));
			break;
		}
	}
		
	
	
	
	/**
	 * Created on the fragment's thread, so each case may touch views directly or hand network work
	 * to the pool.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
                // Expects msg.obj to hold the Alipay result string; only status "9000" starts
                // sendTradeNoRunnable, which credits the wallet and later sends message 259.
                case 257: {
                    //支付宝支付
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyApplication.threadPool.execute(sendTradeNoRunnable);
                        Toast.makeText(getActivity(), R.string.AlipayOk, Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000” 代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), R.string.AlipayIsOK, Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(getActivity(), R.string.AlipayNo, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
				case MSG_SEARCH_AMOUNT:
					MyApplication.threadPool.execute(SearchAmountRunnable);
					break;
					
				case 259:	 //余额查询发送到钱包余额
					String strAmount = (String) msg.obj;
					// Message 259 carries an amount that is already deciphered, so "25.00" is
					// shown as "￥25.00".
					tv_Balance.setText("￥" + strAmount);
					break;
                    
			    default:
			    	break;
			}
				
		}

    };

	//查询余额
	private Runnable SearchAmountRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Runs off the UI thread; a null or empty reply shows the generic error toast and
			// leaves the balance unchanged.
			final String strResult = HttpManager.requestSearchAmount();
			if(TextTools.isNull(strResult)){
				MsgManager.toast(MsgManager.ETag.MSG_ERROR);
			}else{
				strMsg = JsonParse.getStrFromJson(strResult, "Msg");
				if(TextTools.isNull(strMsg)){
					// The view update is posted to MyApplication.mHandler because this code runs
					// on a pool thread.
					MyApplication.mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							DialogUtil.getInstance().dismissWaitDialog();
							// If the "Amount" field is missing, "￥0.00 " is shown instead of an
							// empty balance.
							if(!TextTools.isNull(JsonParse.getStrFromJson(strResult, "Amount"))){
								tv_Balance.setText("￥"+JsonParse.getStrFromJson(strResult, "Amount"));
							}else{
								tv_Balance.setText("￥0.00 ");
							}
						}
					});
				}else{
					// A non-empty "Msg" is taken as server error text and shown as an info toast.
					MsgManager.toast(MsgManager.ETag.MSG_INFO, strMsg);
				}
			}
		}
	};
	
	
	/**发送支付状态至服务器*/
	private Runnable sendTradeNoRunnable = new Runnable() {
		
		@Override
		public void run() {
			String strResult = HttpManager.requestAlipayToWallet();
			if(TextTools.isNull(strResult)){
				MsgManager.toast(MsgManager.ETag.MSG_ERROR);
			}else{
				String strAmount = JsonParse.getStrFromJson(strResult, "Amount");
				//保存到本地
				SPManager.saveData("userData", "Amount", strAmount);
				//返回的是密文
				strAmount = Des.deciphering(strAmount);
				// A null result from Des.deciphering skips the UI update.
				if(strAmount !=null ){
					Message msg = Message.obtain();
					msg.obj = strAmount;	
					msg.what = 259;	
					mHandler.sendMessage(msg);
				}
			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
		//统计页面
		MobclickAgent.onPageStart("MainScreen");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	@Override
	public void onDestroy() {
		// Pairs with the registration in initView.
		mWPayReceiver.unregisterWXPayeceiver();
		super.onDestroy();
	}
}
