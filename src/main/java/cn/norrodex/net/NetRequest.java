/*
 * Opens HTTP connections and returns the response body as an InputStream, or null when the request
 * fails. The GET-style read takes its connect timeout from DPLoader. The POST sends a fixed
 * form-encoded body of three fields and uses this class's own timeout. The caller gets the raw
 * stream and is left to read and close it.
 */
package cn.norrodex.net;

import cn.norrodex.net.bitmap.DPLoader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetRequest {
	/**
	 * Connect timeout in milliseconds for the POST request; 6000 is six seconds.
	 */
	public static int HTTP_TIME_OUT = 6000;

	/**
	 * 以流的方式返回
	 */
	public static InputStream getInputStreamFromUrl(String strUrl) {
		// Stays null if the URL is malformed or the connection fails, so callers must check for
		// null.
		InputStream inputStream = null;
		try {
			URL url = new URL(strUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			// Only the connect timeout is set, taken from DPLoader rather than this class's field.
			con.setConnectTimeout(DPLoader.HTTP_TIME_OUT);
			// getInputStream sends the request; an error status makes it throw, which ends in the
			// catch with a null result.
			inputStream = new BufferedInputStream(con.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}

		return inputStream;
	}

	/**
	 * POST
	 */
	public static InputStream postByHttpConnection(String strUrl) {
		InputStream inputStream = null;
		try {
			URL post_url = new URL(strUrl);

			HttpURLConnection conn = (HttpURLConnection) post_url
					.openConnection();

			conn.setRequestMethod("POST");
			String uid = "1";
			String uname = "<username>";
			String upwd = "<password>";
			String data = "uid=" + uid + "&username=" + uname + "&userpwd="
					+ upwd;
			// Content-Length is taken from the byte array, not the string, so it matches what is
			// written.
			byte[] data_bytes = data.getBytes();
			// 设置请求体的类型是文本类型
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// 设置请求体的长度
			conn.setRequestProperty("Content-Length",
					String.valueOf(data_bytes.length));
			// 获得输出流，向服务器写入数据
			conn.setDoOutput(true);
			// 设置连接主机超时（单位：毫秒）
			conn.setConnectTimeout(HTTP_TIME_OUT);
			// getOutputStream works only because doOutput was enabled above, and all headers are
			// set before this call.
			OutputStream os = conn.getOutputStream();
			os.write(data_bytes);

			// Any status other than 200, such as 201 or 404, returns null just like a failure.
			if (200 == (conn.getResponseCode())) {
				inputStream = conn.getInputStream();
			}
		} catch (Exception e) {
			// Any exception returns null, since the stream is assigned only as the last step of
			// the try.
			return inputStream;
		}

		return inputStream;
	}
}
