/*
 * Relays WeChat Pay results, delivered by broadcast, to a single WXPayResult callback. A caller
 * constructs it with a Context, calls registerWXPayReceiver with the action to listen for and the
 * callback, and later calls unregisterWXPayeceiver on that same Context.
 */
package com.bradevik.module.homepage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.wxpay.WXPay;

public class WXPayReceiver extends BroadcastReceiver {

	public static final String ACTION_ERR_CODE = "WX_ERR_CODE";
	public static final String CODE = "CODE";
	public static final String ACTION_TRADE_NO = "WX_TRADE_NO";
	private Context mContext;
	private WXPayResult mWXPayResult;

	public interface WXPayResult{
		void onWXPayResult(int code, String TradNo);
	}
	public WXPayReceiver(Context context) {
		this.mContext = context;
	}

	/**
	 * Only keyName is added to the filter, so a switch case fires only when keyName equals that
	 * action.
	 */
	public void registerWXPayReceiver(String keyName, WXPayResult wxPayResult){
		this.mWXPayResult = wxPayResult;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(keyName);
		mContext.registerReceiver(this, intentFilter);
	}

	public void unregisterWXPayeceiver(){
		mContext.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        if(intent != null){
            String action = intent.getAction();
            switch (action){
				// Trade-number broadcasts are accepted but produce no callback.
				case ACTION_TRADE_NO:
					break;
                case ACTION_ERR_CODE:
					// Defaults to -2 when the CODE extra is absent; the trade number comes from
					// the static WXPay.OutTradNo, not from the intent.
					int code = intent.getIntExtra(CODE, -2);
					if(mWXPayResult != null){
						mWXPayResult.onWXPayResult(code, WXPay.OutTradNo);
					}
                    break;
                default:
                    break;
            }
        }
	}
}
