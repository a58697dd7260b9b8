/*
 * Creates a payment record for the given orders, pay type and platform, then delivers the result
 * to an IInform callback through MyApplication.mHandler. Status 8000 delivers the parsed PayInfo
 * with code 4098. Every other status delivers null with 4099, and toasts the server message except
 * for status 100.
 */
package com.bradevik.common.net.home;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.L;

import com.google.gson.Gson;
import com.bradevik.common.bean.PayInfo;
import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.ui.base.MyApplication;

/**
 * 创建支付记录
 */
public class CreatePayHis implements Runnable {
	private IInform<PayInfo> mInform;
	private String orderNos;
	private int payType;
	private int platType;

	public CreatePayHis(IInform<PayInfo> inform, String ordernos, int paytype,
			int plattype) {
		this.mInform = inform;
		this.orderNos = ordernos;
		this.payType = paytype;
		this.platType = plattype;
	}

	@Override
	public void run() {
		String result = HttpManager
				.createPayHis(orderNos, payType, platType);
		HttpManager.parseRequest(result, new IInform<ResultInfo>() {

			@Override
			public void OnInform(ResultInfo info, int code) {
				switch (code) {
					case 8000:
						Gson gson = new Gson();
						PayInfo orderInfo = gson.fromJson(info.data,
								PayInfo.class);
						send(orderInfo, 4098);
						break;
					case 100:
						L.e("PayType: 验证支付 result为null");
						send(null, 4099);
						break;
					default:
						MsgManager.toast(MsgManager.ETag.MSG_INFO, info.msg);
						send(null, 4099);
						break;
				}
			}
		});

	}

	/**
	 * Posts the callback to MyApplication.mHandler, so mInform runs on that Handler's thread
	 * instead of the thread that made the request. Because the method is public, it can also be
	 * called directly with any code.
	 */
	public void send(final PayInfo info, final int code) {

		Runnable runn = new Runnable() {
			@Override
			public void run() {
				mInform.OnInform(info, code);
			}
		};
		MyApplication.mHandler.post(runn);
	}
}
