/*
 * Uploads form fields and files as one multipart POST: Builder collects the URL, text params and
 * (part name, file) pairs, and upload builds the body, wraps it so written bytes are counted, and
 * enqueues it on the shared OkHttpClient. Every callback is posted through
 * OkHttpClientManager.deliver, so it runs on the main thread while network work stays on OkHttp's
 * threads.
 */
package cn.norrodex.okhttputils.request;

import android.util.Pair;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import cn.norrodex.okhttputils.OkHttpClientManager;
import cn.norrodex.okhttputils.callback.ResultCallback;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * multipart/form-data 上传：文字参数 params，每个文件一段（段名 pair.first，文件名 File.getName()）。
 * 异步执行，进度和结果都送到主线程。
 */
public class OkHttpRequest {

	public static class Builder {
		private String url;
		private Map<String, String> params;
		private Pair<String, File>[] files;

		public Builder url(String url) {
			this.url = url;
			return this;
		}

		public Builder params(Map<String, String> params) {
			this.params = params;
			return this;
		}

		public Builder files(Pair<String, File>... files) {
			this.files = files;
			return this;
		}

		/**
		 * url must be set before calling, since Request.Builder rejects a null URL; null params or
		 * files are skipped, but together they must yield at least one part for the multipart body
		 * to build.
		 */
		public void upload(final ResultCallback<String> callback) {
			MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					multipart.addFormDataPart(entry.getKey(), entry.getValue());
				}
			}
			if (files != null) {
				for (Pair<String, File> pair : files) {
					// The MIME type is guessed from the file name's extension; an unknown
					// extension falls back to application/octet-stream.
					String type = URLConnection.guessContentTypeFromName(pair.second.getName());
					multipart.addFormDataPart(pair.first, pair.second.getName(), RequestBody.create(
							MediaType.parse(type == null ? "application/octet-stream" : type), pair.second));
				}
			}
			final Request request = new Request.Builder().url(url)
					.post(progressBody(multipart.build(), callback)).build();
			final OkHttpClientManager manager = OkHttpClientManager.getInstance();
			manager.getOkHttpClient().newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Request req, IOException e) {
					error(req, e);
				}

				@Override
				public void onResponse(Response response) throws IOException {
					// Non-2xx responses go to onError with an IOException naming the status code,
					// never to onResponse.
					if (!response.isSuccessful()) {
						error(request, new IOException("HTTP " + response.code()));
						return;
					}
					// The body is read here on the OkHttp thread, before posting, because string()
					// consumes the network stream.
					final String body = response.body().string();
					manager.deliver(new Runnable() {
						public void run() {
							callback.onResponse(body);
						}
					});
				}

				private void error(final Request req, final Exception e) {
					manager.deliver(new Runnable() {
						public void run() {
							callback.onError(req, e);
						}
					});
				}
			});
		}
	}

	// 写出时统计字节数，每满1%报一次进度
	private static RequestBody progressBody(final RequestBody body, final ResultCallback<String> callback) {
		return new RequestBody() {
			@Override
			public MediaType contentType() {
				return body.contentType();
			}

			@Override
			public long contentLength() throws IOException {
				return body.contentLength();
			}

			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				final long total = contentLength();
				BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
					long written;
					int percent = -1;

					@Override
					public void write(Buffer source, long byteCount) throws IOException {
						super.write(source, byteCount);
						written += byteCount;
						// Progress is an integer percent: with total 2000 and writes of 500 bytes,
						// p goes 25, 50, 75, 100; an unknown total (0 or less) reports 100 at
						// once.
						final int p = total > 0 ? (int) (written * 100 / total) : 100;
						// percent starts at -1 so the first write always reports, and later writes
						// post only when the percent changes.
						if (p != percent) {
							percent = p;
							OkHttpClientManager.getInstance().deliver(new Runnable() {
								public void run() {
									callback.inProgress(p / 100f);
								}
							});
						}
					}
				});
				body.writeTo(counting);
				// Flushing pushes bytes still held in the wrapping buffer through the counting
				// sink; without it the tail would neither reach sink nor be counted.
				counting.flush();
			}
		};
	}
}
