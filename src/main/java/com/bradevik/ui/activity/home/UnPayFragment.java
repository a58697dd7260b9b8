/*
 * Lists the user's unpaid print orders, lets the user tick some and pay for them by wallet
 * balance, Alipay or WeChat Pay, then opens a QR scanner so the paid documents can be sent to a
 * printer. Network work runs as Runnables on MyApplication.threadPool and reports back through
 * mHandler, whose message codes drive the list, the dialogs and the next step. Payment success
 * also arrives as a PaySucceedEvent over EventBus and ends in paySucceed, which schedules a
 * reload. countMoney must run before any pay or print call, because it rebuilds the static docNos
 * and onClick rebuilds UnPrintFragment.list_docNo, and later steps read both.
 */
package com.bradevik.ui.activity.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.L;
import cn.norrodex.ui.view.CommonAdapter;
import cn.norrodex.ui.view.DialogUtil;
import cn.norrodex.ui.view.DialogUtil.OkClickListener;

import com.tallalix.zxing.activity.CaptureActivity;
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
import com.bradevik.common.bean.OrderInfo;
import com.bradevik.common.bean.PayInfo;
import com.bradevik.common.bean.PrintSubmitInfo;
import com.bradevik.common.interfaces.OnResultListener;
import com.bradevik.common.net.home.CommitUnPrint;
import com.bradevik.common.net.home.CommitWallet;
import com.bradevik.common.net.home.CommitWalletBalance;
import com.bradevik.common.net.home.CreatePayHis;
import com.bradevik.common.net.home.GetUserOrderInfo;
import com.bradevik.common.net.home.PaymentQuery;
import com.bradevik.common.pay.alipay.MyAlipay;
import com.bradevik.common.pay.alipay.PayResult;
import com.bradevik.common.pay.alipay.ProductsInfo;
import com.bradevik.common.pay.wxpay.GoodsBean;
import com.bradevik.common.pay.wxpay.WXPay;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.Dialog;
import com.bradevik.ui.activity.home.event.PaySucceedEvent;
import com.bradevik.ui.activity.home.event.SubSucceedEvent;
import com.bradevik.ui.activity.other.FragmentMainActivity;
import com.bradevik.ui.adapter.PrintInfoAdapter;
import com.bradevik.ui.base.BaseFragment;
import com.bradevik.ui.base.MyApplication;
import com.bradevik.wxapi.WXPayEntryActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UnPayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnClickListener, OnResultListener {

	public ProgressDialog mProDialog;

	/**
	 * 微信或支付宝支付成功
	 */
	public static final int PAY_SUCCEED = 4097;

	public static final int PAY_QUERY_SUCCEED = 4098;

	/**
	 * 查询付款状态失败
	 */
	public static final int PAY_QUERY_ERROR = 4099;

	/**
	 * 余额支付
	 */
	public static final int SEL_WALLET = 4100;

	public static final int PAY_WX = 4101;

	public static final int PAY_ALIPAY = 4102;

	/**
	 * 检查红包
	 */
	public static final int RED_ENVELOPES = 4103;

	/**
	 * 红包生成成功
	 */
	public static final int RED_ENVELOPES_SUCCESS = 4104;

	/**
	 * 支付成功红包处理
	 */
	public static final int FIRST_PAY_SUCCESS = 4105;

	/**
	 * 刷新获取数据
	 */
	public static final int REFRESH = 4112;

	private Button btn_alipay;

	private Button btn_wxpay;

	private Button btn_myWallet;

	private LinearLayout ll_hint;

	private TextView tv_hint;

	private SwipeRefreshLayout srl_unPay;

	private ListView lv_un;

	private CommonAdapter<OrderInfo> mAdapter;

	private LinearLayout ll_next;

	/**
	 * Blocks a second WeChat launch: wxpay clears it, while paySucceed and onResume set it again;
	 * while it is false, a WeChat tap stops before any payment record is made.
	 */
	private boolean isWXPay = true;

	/**
	 * Replaced by the handler whenever an order list arrives; onClick and countMoney read each
	 * order's selection flag from it.
	 */
	private List<OrderInfo> mList;

	/**
	 * Built by commitUnPrintInfo and read later by handler case 18 to open the pickup page.
	 */
	protected PrintSubmitInfo submitInfo;

	/**
	 * 所有要提交的订单编号
	 */
	public static StringBuffer docNos;

	private Activity mActivity;

	/**
	 * Shared singleton, configured in onCreateView, with its memory and disk caches emptied in
	 * onDestroy.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	private double allPrice;

	public static UnPayFragment newFragment() {
		UnPayFragment mFragment = new UnPayFragment();
		return mFragment;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.un_pay_fragment, container, false);
		initViews(view);
		// mActivity is only read in showListView, which runs from the handler after the order
		// request answers.
		mActivity = getActivity();
		// Sticky registration delivers an event posted before this view existed; the check
		// prevents a double registration when the view is rebuilt.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().registerSticky(this);
		}
		initImageLoad();
		return view;
	}

	private void initImageLoad() {
		File cacheDir = StorageUtils.getCacheDirectory(getActivity());
		// Three low-priority threads in FIFO order, a 2 MB LRU memory cache, and a disk cache in
		// the app cache directory named by hash code.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
				.memoryCacheExtraOptions(480, 800).diskCacheExtraOptions(480, 800, null).threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).imageDownloader(new BaseImageDownloader(getActivity()))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		imageLoader.init(config);
	}

	private void initViews(View view) {
		srl_unPay = (SwipeRefreshLayout) view.findViewById(R.id.srl_un);
		lv_un = (ListView) view.findViewById(R.id.lv_un);
		ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
		ll_hint = (LinearLayout) view.findViewById(R.id.ll_hint);
		// Tapping the empty-state hint retries loading the orders.
		ll_hint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				requestUserDoc();
			}
		});
		btn_alipay = (Button) view.findViewById(R.id.btn_alipay);
		btn_wxpay = (Button) view.findViewById(R.id.btn_wxPay);
		btn_myWallet = (Button) view.findViewById(R.id.btn_myWallet);
		tv_hint = (TextView) view.findViewById(R.id.tv_hint);
		srl_unPay.setOnRefreshListener(this);
		btn_alipay.setOnClickListener(this);
		btn_wxpay.setOnClickListener(this);
		btn_myWallet.setOnClickListener(this);
		mList = new ArrayList<OrderInfo>();
		docNos = new StringBuffer();
		// Only FragmentMainActivity gets this fragment as its OnResultListener, so scan results
		// reach onResult only under that host.
		if (getActivity().getClass() == FragmentMainActivity.class) {
			FragmentMainActivity activity = (FragmentMainActivity) getActivity();
			activity.setTwoCodeResult(this);
		}
		requestUserDoc();
	}

	private void showListView(List<OrderInfo> list) {
		// An empty or null list switches to the empty state but still reaches the adapter code
		// below, so the adapter is created or updated either way.
		if (list == null || list.size() < 1) {
			setShowListView(false);
		}
		if (mAdapter == null) {
			// The first call binds the adapter to the mList field; the handler has just assigned
			// that same list, and later calls pass the new list to onDateChange.
			mAdapter = new PrintInfoAdapter(mActivity, mList, R.layout.print_info_item);
			lv_un.setAdapter(mAdapter);
		} else {
			mAdapter.onDateChange(list);
		}
	}

	public void setShowListView(boolean isShowLv) {
		if (isShowLv) {
			srl_unPay.setVisibility(View.VISIBLE);
			ll_next.setVisibility(View.VISIBLE);
			tv_hint.setVisibility(View.VISIBLE);
			ll_hint.setVisibility(View.GONE);
		} else {
			srl_unPay.setVisibility(View.GONE);
			ll_next.setVisibility(View.GONE);
			tv_hint.setVisibility(View.GONE);
			ll_hint.setVisibility(View.VISIBLE);
		}
	}

	public Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {
			// Every message first closes the wait dialog and stops the refresh spinner, whatever
			// its code.
			DialogUtil.getInstance().dismissWaitDialog();
			srl_unPay.setRefreshing(false);
			switch (msg.what) {
			// GetUserOrderInfo is built with handler code 1, so this case receives the order list
			// it loads.
			case 1: // 订单列表
				mList = (List<OrderInfo>) msg.obj;
				setShowListView(true);
				showListView(mList);
				break;
			case PAY_SUCCEED:
				EventBus.getDefault().post(new PaySucceedEvent(0));
				break;
			case 2: // 没有订单
				setShowListView(false);
				break;
			// Opens pickup with the submitInfo that commitUnPrintInfo stored.
			case 18: // 跳转取件页面
				PickUpLoadActivity.startPickUpLoad(getActivity(), submitInfo);
				break;
			case 19: // 显示提示信息
				String message1 = (String) msg.obj;
				DialogUtil.getInstance().dismissWaitDialog();
				DialogUtil.getInstance().showAffirmDialog(getActivity(), message1, null);
				break;
			case RED_ENVELOPES_SUCCESS:
				LogUtil.E("UnPayFragment===========>" + msg.obj);
				LogUtil.E("Dialog.selectDialog ===========>" + Dialog.selectDialog);
				DialogUtil.getInstance().dismissWaitDialog();
				// The scanner opens only under FragmentMainActivity, the same host that routes
				// scan results back to onResult.
				if (getActivity().getClass() == FragmentMainActivity.class) {
					DialogUtil.getInstance().dismissWaitDialog();
					twoCode();
				}
				break;
			case SEL_WALLET:
				// The message carries the amount as a Double; walletpay only shows a confirm
				// dialog, and the actual charge waits for its OK button.
				double selWallet = (Double) msg.obj;
				walletpay(selWallet);
				break;
			case FIRST_PAY_SUCCESS:
				Dialog.get().showRedEnvelopesDialog(getActivity(), 2, mHandler);
				break;
			// Posted with a 2 s delay by paySucceed, so the list reloads after a payment.
			case REFRESH:
				requestUserDoc();
				break;
			case 257: // 支付宝支付结果
				PayResult payResult = new PayResult((String) msg.obj);

				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// 支付成功 先上传信息给后台
					paySucceed(0);
					T.Toast(R.string.AlipayOk, true);
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						T.Toast(R.string.AlipayIsOK, true);
					} else {
						// 支付失败
						T.Toast(R.string.AlipayNo, true);
					}

				}
				break;
			case 259: // 支付成功
				T.Toast(R.string.pay_succeed, false);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * @Description 检测是否有仍未支付的订单
	 */
	protected void requestUserDoc(List<String> list) {
		srl_unPay.setRefreshing(true);
		GetUserOrderInfo runn = new GetUserOrderInfo(mHandler, 1, "100", "1", list);
		MyApplication.threadPool.execute(runn);

	}

	/**
	 * @Description 检测是否有仍未支付的订单
	 */
	protected void requestUserDoc() {
		srl_unPay.setRefreshing(true);
		GetUserOrderInfo runn = new GetUserOrderInfo(mHandler, 1, "100", "1");
		MyApplication.threadPool.execute(runn);

	}

	public void onEventMainThread(SubSucceedEvent msg) {
		List<String> list = msg.list;
		// A non-null id list is passed to GetUserOrderInfo; without one, the plain request is
		// used.
		if (list != null) {
			requestUserDoc(list);
		} else {
			requestUserDoc();
		}
	}

	public void onEventMainThread(PaySucceedEvent msg) {
		L.e("EventBus 支付成功");
		// Only code 0 makes paySucceed show the confirm dialog and start a payment query; any code
		// schedules a reload.
		paySucceed(msg.code);
	}

	@Override
	public void onClick(View v) {
		DialogUtil.getInstance().dismissWaitDialog();
		int id = v.getId();
		// Also rebuilds docNos; a zero total, which includes the case of no selected order, skips
		// everything below the list rebuild.
		double payMoney = countMoney();
		if (UnPrintFragment.list_docNo == null) {
			UnPrintFragment.list_docNo = new ArrayList<String>();
		}

		// Filled with getDocumentId values, while docNos holds getId values; commitUnPrintInfo
		// sends this list to the printer.
		UnPrintFragment.list_docNo.clear();
		int len = mList.size();
		for (int i = 0; i < len; i++) {
			Boolean isSelect = mList.get(i).isIsSelect();
			if (isSelect) {
				String docNo = mList.get(i).getDocumentId();
				UnPrintFragment.list_docNo.add(docNo);
			}
		}

		if (payMoney != 0) {
			DialogUtil.getInstance().showWaitDialog(getActivity(), R.string.verify_order);

			int plattype = 0;
			switch (id) {
			case R.id.btn_myWallet:
				// Wallet payment skips the payment record: it submits only the amount, and its
				// reply goes to the handler.
				Runnable runn = new CommitWalletBalance(mHandler, payMoney);
				MyApplication.threadPool.execute(runn);
				return;
			case R.id.btn_alipay:
				// plattype becomes 1 for Alipay and 2 for WeChat and is sent with docNos to
				// CreatePayHis.
				plattype = 1;
				break;
			case R.id.btn_wxPay:
				if (isWXPay) {
					plattype = 2;
				} else {
					return;
				}
				break;
			default:
				break;
			}

			IInform<PayInfo> iinform = new IInform<PayInfo>() {

				@Override
				public void OnInform(PayInfo info, int code) {
					DialogUtil.getInstance().dismissWaitDialog();
					// 4098 equals PAY_QUERY_SUCCEED; the charge uses the server's PayCost, not the
					// local total, and a cost that won't parse becomes 0.
					if (code == 4098) {
						double cost = 0;

						try {
							cost = Double.parseDouble(info.PayCost);
						} catch (Exception e) {
						}

						switch (id) {
						case R.id.btn_wxPay:
							wxpay(cost, info.OutTradeNo);
							break;
						case R.id.btn_alipay:
							alipay(cost, info.OutTradeNo);

							break;
						default:
							break;
						}

					} else {
						// Any other code shows a network error and reloads the orders, so the list
						// matches the server again.
						T.Toast(R.string.Net_Request_Error, false);
						requestUserDoc();
					}

				}
			};

			Runnable runn = new CreatePayHis(iinform, docNos.toString(), 1, plattype);
			MyApplication.threadPool.execute(runn);
		}

	}

	// 支付宝支付
	private void alipay(double yuanMoney, String outTradeNo) {
		// Title, a description built as label + amount + unit, and the amount in yuan as text.
		ProductsInfo pInfo = new ProductsInfo(getString(R.string.ydd_print_price), //
				new StringBuilder().append(getString(R.string.print_price)).append(yuanMoney).append(getString(R.string.yuan)).toString(), //
				String.valueOf(yuanMoney));

		MyAlipay myAlipay = new MyAlipay();
		myAlipay.publicAlipay(getActivity(), mHandler, pInfo, outTradeNo, 1);
	}

	// 微信支付
	private void wxpay(double yuanMoney, String outTradeNo) {
		isWXPay = false;

		// Converts yuan to fen with rounding: 0.29 * 100 evaluates to 28.999999999999996, which
		// rounds to 29 where a plain cast would give 28.
		int wxMoney = (int) Math.round(yuanMoney * 100);
		L.e("wxpay  " + wxMoney);

		WXPay wxPay = new WXPay(getActivity());
		wxPay.Pay(new GoodsBean(getString(R.string.ydd_print_price), String.valueOf(wxMoney)), outTradeNo, 1);
		// paySucceed reads this static field only for its log line.
		WXPayEntryActivity.payType = 1 ;
	}

	// 余额支付
	private void walletpay(double yuanMoney) {

		// Always two decimals and at least one integer digit: 3.5 becomes "3.50" and 0.5 becomes
		// "0.50".
		DecimalFormat df = new DecimalFormat("######0.00");

		String strMoney = df.format(yuanMoney);
		// Shows the balance string stored in SPManager as it stands; it is not recomputed here.
		String strSurplusMoney = SPManager.findData("userData", "Amount");
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.wallet_pay, null);

		TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
		TextView tv_surplusMoney = (TextView) view.findViewById(R.id.tv_surplusMoney);
		tv_money.setText(strMoney);
		tv_surplusMoney.setText(strSurplusMoney);

		DialogUtil.getInstance().showAffirmDialog(getActivity(), getString(R.string.wallet_pay), view, getString(R.string.affirm_pay), new OkClickListener() {
			@Override
			public void OkClick() {
				DialogUtil.getInstance().showWaitDialog(getActivity(), R.string.msg_submitNow);

				// Charges the orders listed in docNos by the countMoney call that started this
				// payment.
				Runnable runn = new CommitWallet(mHandler, docNos.toString());
				MyApplication.threadPool.execute(runn);
			}
		});

	}

	/**
	 * @return
	 * @Description 计算总价
	 */
	private double countMoney() {
		// Totals reset on every call, so repeated taps don't add up.
		allPrice = 0;
		docNos.setLength(0);
		int docSize = 0;
		int len = mList.size();
		for (int i = 0; i < len; i++) {
			Boolean isSelect = mList.get(i).isIsSelect();
			if (isSelect) {
				String docPrice = mList.get(i).getCost();
				try {
					allPrice = allPrice + Double.parseDouble(docPrice);
				} catch (Exception e) {
					// Each selected order whose cost won't parse adds 0.1: costs "1.5" and "" give
					// 1.6.
					allPrice += 0.1;
				}
				String id = mList.get(i).getId();
				docNos.append(id);
				docNos.append(",");
				docSize++;
			}
		}

		if (docNos != null && docNos.length() > 1) {
			// Drops the trailing comma: "12,15," becomes "12,15".
			String docno = docNos.toString().substring(0, docNos.toString().length() - 1);
			docNos.setLength(0);
			docNos.append(docno);
		}

		// No selection shows a hint; the returned total is then 0, so onClick stops there.
		if (docSize < 1) {
			T.Toast(R.string.select_un_print_doc);
		}

		return allPrice;
	}

	// 支付成功
	public void paySucceed(int payType) {
		L.e("支付paySucceed " + payType + "  " + WXPayEntryActivity.payType);
		isWXPay = true;
		// The reload is queued for every payType, before the dialog below is even shown.
		mHandler.sendEmptyMessageDelayed(REFRESH, 2000);

		if (payType == 0) {

			DialogUtil.getInstance().showAffirmDialog(getActivity(), getActivity().getResources().getString(R.string.AlipayOk), new OkClickListener() {
				@Override
				public void OkClick() {
					// The flags are saved before the query starts; onResult clears isPay when a
					// scan fails to parse.
					SPManager.saveData("userData", "isPay", "true");
					SPManager.saveData("userData", "isScanCode", "false");
					// 获取支付状态
					Runnable runn = new PaymentQuery(UnPayFragment.this.mHandler, docNos.toString());
					MyApplication.threadPool.execute(runn);

				}
			});
		}

	}

	protected boolean isContain(String s1, String s2) {
		return s1.contains(s2);
	}

	/**
	 * 调起扫一扫
	 */
	private void twoCode() {
		DialogUtil.getInstance().dismissWaitDialog();
		Log.e("", "UnPayFragment:" + UnPrintFragment.list_docNo.toString());
		Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
		// Extra "from" = 1 and request code 1 go to CaptureActivity.
		openCameraIntent.putExtra("from", 1);
		startActivityForResult(openCameraIntent, 1);
	}

	/**
	 * commitUnPrintInfo:(提交打印信息到服务端，等待打印)
	 *
	 * @param shopNo
	 * @param printId
	 * @return void
	 */
	public void commitUnPrintInfo(String shopNo, String printId) {
		submitInfo = new PrintSubmitInfo();
		submitInfo.setPrinterId(printId);
		// Only the printer id and the document ids from list_docNo go into the request.
		submitInfo.setDocListId(UnPrintFragment.list_docNo);

		Runnable commitInfo = new CommitUnPrint(mHandler, getActivity(), submitInfo);
		MyApplication.threadPool.execute(commitInfo);
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String scanResult = bundle.getString("result");
				if (!TextTools.isNull(scanResult)) {
					String shopId;
					String printId;
					try {
						// A scan is expected as "shopId,printId": "S1,P7" gives shop S1 and
						// printer P7; text without a comma throws on infos[1] and is handled
						// below.
						String[] infos = scanResult.split(",");
						shopId = infos[0];
						printId = infos[1];
					} catch (Exception e) {
						e.printStackTrace();
						// The hint appears only while the isPay flag from paySucceed is set, and
						// the flag is cleared so it shows once.
						if (TextTools.isTextEqual("true", SPManager.findData("userData", "isPay"))) {
							T.Toast(R.string.scan_currect_two_code, false);
							SPManager.saveData("userData", "isPay", "false");
						}
						return;
					}
					commitUnPrintInfo(shopId, printId);

				}
			}
		}
	}

	@Override
	public void onRefresh() {
		requestUserDoc();
		srl_unPay.setRefreshing(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back from the WeChat app resumes this fragment, which makes the WeChat button
		// usable again.
		isWXPay = true;
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onDestroy() {
		// Both caches are emptied, so images load again over the network the next time this
		// fragment is created.
		EventBus.getDefault().unregister(this);
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
		super.onDestroy();
	}

}
