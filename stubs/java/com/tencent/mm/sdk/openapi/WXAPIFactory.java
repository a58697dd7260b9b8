// Stand-in for the WeChat SDK (not available here; the WeChat app is a payment service on the device).
// Payment answers UNPAID: sendReq(PayReq) starts <package>.wxapi.WXPayEntryActivity, as the WeChat app
// would, with errCode -2 (user cancelled). Only a test may call setTestPayResult(0) to have the next
// payment answered as paid. Sign-in (SendAuth.Req) is not available: sendReq returns false.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	private static final String EXTRA_TYPE = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final int ERR_USER_CANCEL = -2;

	private static volatile int nextPayErrCode = ERR_USER_CANCEL;

	/** Test hook: the next payment is answered with this errCode (0 = paid); later ones are unpaid again. */
	public static void setTestPayResult(int errCode) {
		nextPayErrCode = errCode;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof PayReq)) return false;
				int errCode = nextPayErrCode;
				nextPayErrCode = ERR_USER_CANCEL;
				Intent intent = new Intent();
				intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
				intent.putExtra(EXTRA_ERR_CODE, errCode);
				if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_TYPE)) return false;
				final int type = intent.getIntExtra(EXTRA_TYPE, 0);
				// Any intent carrying the type extra becomes a response passed to onResp; onReq is
				// never called here, while the WeChat SDK also hands requests coming from WeChat
				// to onReq.
				BaseResp resp = new BaseResp() {
					@Override
					public int getType() {
						return type;
					}
				};
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
