/*
 * Uploads a batch of order documents one at a time on a worker thread, then turns the server's
 * final reply into a list for the order-submission screen. The constructor shows a wait dialog,
 * and run walks docList. Each file is read and Base64-encoded by FileToString, sent with a
 * "count,total" position string, and removed from docList once the server acknowledges it. Dialog
 * updates, listener calls and the activity start are all posted through mHandler rather than done
 * on the thread running run.
 */
package com.bradevik.module.homepage.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.norrodex.tools.IInformListener;
import cn.norrodex.tools.JsonParse;
import cn.norrodex.tools.L;
import cn.norrodex.tools.TextUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.bradevik.bean.OrderDocInfo;
import com.bradevik.module.homepage.SubmitOrdersActivity;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.MsgManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.kobjects.base64.Base64;

/**
 * @Description 上传文件
 */
public class UploadFileInfo implements Runnable {

	private final static String LOG_TAG = "UploadFileInfo";
	private Context mContext;
	/**
	 * Total batch size, captured on the first pass of run before any document is removed; it is
	 * static, so every instance shares it.
	 */
	private static int length = 0;
	private Handler mHandler;
	private List<OrderDocInfo> docList;
	/**
	 * Receives "UPLOAD_SUCCEED" for each acknowledged file and "ALL_UPLOAD_SUCCEED" once the final
	 * reply has been parsed.
	 */
	private IInformListener<String> inform;
	/**
	 * Filled from the last reply's List and handed to SubmitOrdersActivity as the "data" extra.
	 */
	private List<OrderDocInfo> submitList;

	public UploadFileInfo(Context mContext, Handler handler, List<OrderDocInfo> docList, IInformListener inform) {
		this.mContext = mContext;
		this.mHandler = handler;
		this.docList = docList;
		this.inform = inform;
		submitList = new ArrayList<>();
		// The dialog is up before run starts; run changes its text for each file and dismisses it
		// after full success or when the final List is empty.
		DialogUtil.getInstance().showWaitDialog(mContext, "正在上传 请稍候...");
	}

	@Override
	public void run() {

		// Counts attempts independently of i, because i is stepped back whenever a document is
		// removed.
		int sent = 0;
		for (int i = 0; i < docList.size(); i++) {
			if (sent == 0) {
				length = docList.size();
			}
			OrderDocInfo docInfo = docList.get(i);
			int count = ++sent;
			String fileName = docInfo.getFileName();
			String filePath = docInfo.getFilePath();
			String extension = docInfo.getExtension();
			String color = docInfo.getColor();
			String duplex = docInfo.getDuplex();
			int copies = docInfo.getCopies();

			String param = FileToString(filePath);
			// For example, the second of three documents is sent as "2,3".
			String listCount = count + "," + length;
			setDialogMsg("正在上传  " + fileName);
			String result = HttpManager.uploadFileDoc(param, fileName, extension, color, duplex, copies, listCount);

			String msgResult = listCount + "    Result:  " + result;
			L.e(msgResult);

			// With no reply, an error toast is shown and the remaining files are not sent.
			if (result == null) {
				MsgManager.toast(MsgManager.ETag.MSG_ERROR);
				break;
			}

			String msg = JsonParse.getStrFromJson(result, "Msg");
			// A non-empty Msg from the server is shown to the user and stops the batch.
			if (!TextUtils.isNull(msg)) {
				MsgManager.toast(MsgManager.ETag.MSG_INFO, msg);
				break;
			}
			String listCountFromResult = JsonParse.getStrFromJson(result, "ListCount");
			if (!TextUtils.isNull(listCountFromResult)) {
				docList.remove(docInfo);
				// Stepping back makes the loop's i++ land on the same index, which now holds the
				// next document; with three documents i stays 0 while count goes 1, 2, 3.
				i--;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						inform.OnInform("UPLOAD_SUCCEED");
					}
				});
			}
			// True only for the upload whose count equals the original batch size, so List is read
			// once, from the last reply.
			if (count == length) {
				submitList.clear();
				String list = JsonParse.getStrFromJson(result, "List");
				if (!TextUtils.isNull(list)) {
					try {
						JSONArray ja = new JSONArray(list);
						int len = ja.length();
						for (int j = 0; j < len; j++) {
							JSONObject jo = (JSONObject) ja.get(j);
							String docNo = jo.getString("DocNo");
							String docName = jo.getString("DocName");
							String isBlackWhite = jo.getString("IsBlackWhite");
							String isSingleFace = jo.getString("IsSingleFace");
							String fraction = jo.getString("Fraction");
							String pager = jo.getString("Pager");
							String unitPrice = jo.getString("UnitPrice");
							String totalPrice = jo.getString("TotalPrice");
							String docPreViewUrl = jo.getString("DocPreViewUrl");

							// Every field arrives enciphered and is run through Des.deciphering
							// before use.
							docNo = Des.deciphering(docNo);
							docName = Des.deciphering(docName);
							isBlackWhite = Des.deciphering(isBlackWhite);
							isSingleFace = Des.deciphering(isSingleFace);
							fraction = Des.deciphering(fraction);
							pager = Des.deciphering(pager);
							unitPrice = Des.deciphering(unitPrice);
							totalPrice = Des.deciphering(totalPrice);
							docPreViewUrl = Des.deciphering(docPreViewUrl);

							String colorStrMsg = isBlackWhite + " " + isSingleFace + " " + fraction;
							L.e(colorStrMsg);
							// Stays 1 when the deciphered fraction is not an integer.
							int fractionInt = 1;
							try {
								fractionInt = Integer.parseInt(fraction);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Each entry takes the filePath and extension of the document uploaded
							// last, not its own.
							OrderDocInfo newDocInfo = new OrderDocInfo(docNo, docName, filePath, extension,
									isBlackWhite, isSingleFace, fractionInt, pager, unitPrice, totalPrice, docPreViewUrl);
							submitList.add(newDocInfo);
						}
					} catch (Exception e) {
						e.printStackTrace();
						MsgManager.toast(MsgManager.ETag.MSG_INFO, "数据解析失败!");
						return;
					}
				} else {
					MsgManager.toast(MsgManager.ETag.MSG_INFO, "数据解析失败!");
					L.e(LOG_TAG, "解析结果: List 为空");
					dismissDialog();
					return;
				}
				MsgManager.toast(MsgManager.ETag.MSG_INFO, "上传成功!");
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						DialogUtil.getInstance().dismissWaitDialog();
						inform.OnInform("ALL_UPLOAD_SUCCEED");
						Intent submitOrdersIntent = new Intent(mContext, SubmitOrdersActivity.class);
						submitOrdersIntent.putExtra("data", (Serializable) submitList);
						mContext.startActivity(submitOrdersIntent);
					}
				});
			}
		}
	}

	/**
	 * Reads the whole file into memory in 1024-byte chunks and returns it Base64-encoded; any
	 * exception is logged and yields null, which run passes to the upload unchanged.
	 */
	private String FileToString(String fileName) {
		ByteArrayOutputStream baos;
		FileInputStream fis = null;
		String result = null;
		baos = null;

		try {
			fis = new FileInputStream(fileName);
			baos = new ByteArrayOutputStream();
			int count;
			byte[] buffer = new byte[1024];
			// read returns -1 only at end of file, so a zero-byte read keeps looping.
			while ((count = fis.read(buffer)) >= 0) {
				baos.write(buffer, 0, count);
			}
			result = new String(Base64.encode(baos.toByteArray()));// 进行Base64编码

		} catch (Exception e) {
			L.e("读写异常");
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private void dismissDialog() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				DialogUtil.getInstance().dismissWaitDialog();
			}
		});
	}

	/**
	 * Posted so the dialog text changes on the handler's thread while run is blocked on the
	 * upload.
	 */
	public void setDialogMsg(final String msg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				DialogUtil.getInstance().setWaitDoalogMsg(mContext, msg);
			}

		});
	}
}
