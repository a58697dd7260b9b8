/*
 * Turns the WeChat SDK's payment response into an app event or a toast. onCreate builds the IWXAPI
 * handle and passes it the launching intent, and onNewIntent passes it any later intent; the SDK
 * then calls onResp. The static payType must be set before the payment starts, because it decides
 * which success event is posted. The activity finishes after every response.
 */
package com.bradevik.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bradevik.R;
import com.bradevik.common.pay.wxpay.Constants;
import com.bradevik.ui.activity.home.event.PaySucceedEvent;
import com.bradevik.ui.activity.home.event.RechargeSucceedEvent;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果回调页：成功则通知订单页(PaySucceedEvent)或钱包(RechargeSucceedEvent)，失败则提示
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/** 1 打印订单支付，2 钱包充值 */
	public static int payType;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() returning the newest intent, since this activity can be reused for a
		// second response.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == 0) {
				// Only 2 selects the recharge event; 1, the default 0 and any other value post
				// PaySucceedEvent(0).
				if (payType == 2) {
					EventBus.getDefault().post(new RechargeSucceedEvent());
				} else {
					EventBus.getDefault().post(new PaySucceedEvent(0));
				}
			} else {
				Toast.makeText(this, getString(R.string.pay_result_callback_msg, resp.errCode), Toast.LENGTH_SHORT).show();
			}
		}
		// Also reached for non-payment response types, so the screen never stays open after a
		// response.
		finish();
	}
}
