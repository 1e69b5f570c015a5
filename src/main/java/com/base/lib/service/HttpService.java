/*
 * Base for HTTP services that turns a RequestConfig into a response body. request() fills in a
 * missing URL from the subclass's getUrl(), rejects URLs without a host, and maps every failure to
 * a ResponseInfo. executeRequest() builds a new DefaultHttpClient for each call and applies the
 * retry handler, timeouts, query string, optional gzip POST body and headers. It returns the body
 * only for status 200 and then shuts the client down.
 */
package com.base.lib.service;

import com.base.lib.AMApplication;
import com.base.lib.config.AppConfig;
import com.base.lib.NetworkUtils;
import com.base.lib.service.api.RequestConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.URI;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public abstract class HttpService {

	protected final String serviceName;

	/**
	 * Kept so that applyHeaders can read the session id on every request.
	 */
	protected AMApplication application;
	/**
	 * Taken from the application once, in the constructor; applyHeaders reads the client mark from
	 * this copy.
	 */
	protected AppConfig config;
	
	public HttpService(AMApplication application, String serviceName) {
		this.application = application;
		this.config = application.getConfig();
		this.serviceName = serviceName;
	}
	
	/**
	 * 读取response中的response body; 同时处理gzip内容
	 * 
	 * @param response
	 */
	private byte[] readBody(HttpResponse response, boolean gzip) throws IOException {
		// A response without an entity gives an empty array, not null.
		final HttpEntity entity = response.getEntity();
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		if (entity != null) {
			InputStream inputStream;
			if (gzip) {
				// The gzip stream inflates with a 4096-byte buffer, and the outer buffered stream
				// reads from it in 8192-byte chunks.
				inputStream = new BufferedInputStream(new GZIPInputStream(entity.getContent(), 4096), 8192);
			} else {
				inputStream = new BufferedInputStream(entity.getContent(), 8192);
			}
			byte[] buffer = new byte[8192];
			int len = 0;
			// The whole body is collected in memory before it is returned.
			while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
				outputStream.write(buffer, 0, len);
			}
		}
		return outputStream.toByteArray();
	}

	/**
	 * 对post参数进行压缩
	 * 
	 * @param data
	 */
	private byte[] gzipCompress(byte[] data) {
		// Stays null if compression throws; executeRequest then sends the uncompressed data.
		byte[] compressedData = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		GZIPOutputStream gZIPOutputStream = null;
		try {
			byteArrayOutputStream = new ByteArrayOutputStream();
			gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
			gZIPOutputStream.write(data);
			gZIPOutputStream.flush();
			// finish() writes the gzip trailer into the byte stream; taking the bytes before it
			// would give a truncated archive.
			gZIPOutputStream.finish();
			compressedData = byteArrayOutputStream.toByteArray();
		} catch (Exception exce) {
			exce.printStackTrace();
		} finally {
			try {
				gZIPOutputStream.close();
			} catch (Exception exce) {
			}
		}
		return compressedData;
	}

	/**
	 * Resolves the URL and delegates to executeRequest. A relative URL such as "/api/x" has a null
	 * host and fails here as ERROR_INTERNAL.
	 */
	protected final byte[] request(RequestConfig requestConfig) throws ResponseInfo {
		try {
			String urlStr = requestConfig.getUrl();
			if (urlStr == null) {
				urlStr = getUrl();
				// Written back because executeRequest reads the URL from requestConfig, not from
				// this local.
				requestConfig.setUrl(urlStr);
			}
			URI uri = new URI(urlStr);
			if (uri.getHost() == null) {
				throw new ResponseInfo(ResponseInfo.ERROR_INTERNAL, "请求的URL没有domain, urlStrl: " + urlStr);
			}
			return executeRequest(requestConfig);
		} catch (Exception e) {
			e.printStackTrace();
			// A ResponseInfo, or one wrapped as a cause, passes through unchanged. A
			// SocketException becomes ERROR_NETWORK. Anything else, including a malformed URI,
			// becomes ERROR_INTERNAL.
			if (e instanceof ResponseInfo) {
				throw (ResponseInfo) e;
			} else if (e.getCause() instanceof ResponseInfo) {
				throw (ResponseInfo) e.getCause();
			} else if (e instanceof SocketException) {
				throw new ResponseInfo(ResponseInfo.ERROR_NETWORK, "网络异常，请检查网络连接。", e);
			} else {
				throw new ResponseInfo(ResponseInfo.ERROR_INTERNAL, "处理异常", e);
			}
		}
	}

	final byte[] executeRequest(RequestConfig requestConfig) throws Exception {
		DefaultHttpClient httpClient = null;
		try {
			httpClient = NetworkUtils.createHttpClient(application);
			// Without this, the client keeps whatever retry behaviour NetworkUtils gave it.
			if (requestConfig.isRetryable()) {
				httpClient.setHttpRequestRetryHandler(new RetryHandler(this));
			}
			applyTimeouts(httpClient.getParams(), requestConfig);
			String urlStr = requestConfig.getUrl();
			HttpRequestBase request;
			if (requestConfig.getQueryString() != null) {
				// The query string is appended as given, plus a tt parameter holding the current
				// millis, e.g. "a=1" becomes "?a=1&tt=<millis>".
				urlStr += "?" + requestConfig.getQueryString() + "&tt=" + System.currentTimeMillis();
			}
			// A non-null body selects POST; otherwise the request is a GET.
			if (requestConfig.getBody() != null) {
				request = new HttpPost(urlStr);
				byte[] data = requestConfig.getBody();
				// Only bodies over 2048 bytes are compressed: a 3000-byte body is gzipped and
				// marked with the post-gzip header, while a 2048-byte body is sent as is.
				if (requestConfig.isGzipEnabled() && data.length > 2048) {
					byte[] gzipData = gzipCompress(data);
					if (gzipData != null) {
						data = gzipData;
						request.setHeader("post-gzip", "gzip");
					}
				}
				((HttpPost) request).setEntity(new ByteArrayEntity(data));
			} else {
				request = new HttpGet(urlStr);
			}
			// Headers are applied last, so a config header with the same name replaces post-gzip
			// or the default headers.
			applyHeaders(request, requestConfig);
			HttpResponse response = httpClient.execute(request);
			StatusLine status = response.getStatusLine();
			int statusCode = status.getStatusCode();
			// Only 200 counts as success; any other status, including 204, becomes a ResponseInfo
			// carrying that status code.
			if (statusCode == HttpStatus.SC_OK) {
				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				// The match is exact and case-sensitive, so only the value "gzip" triggers
				// decompression.
				if (contentEncoding != null && contentEncoding.getValue().equals("gzip")) {
					return readBody(response, true);
				} else {
					return readBody(response, false);
				}
			}
			throw new ResponseInfo(ResponseInfo.ERROR_INTERNAL, statusCode, "处理异常");
		} catch (Exception exception) {
			throw exception;
		} finally {
			if (httpClient != null) {
				// Each call owns its client, so shutting down the connection manager here releases
				// all of its connections.
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Supplies the URL used when the RequestConfig carries none.
	 */
	protected abstract String getUrl();

	/**
	 * 添加请求header
	 * 
	 * @param request
	 */
	protected void applyHeaders(HttpRequestBase request, RequestConfig requestConfig) {
		String sessionid = application.getSessionId();
		request.setHeader("clientmark", String.valueOf(config.getClientMark()));
		request.setHeader("sessionid", sessionid);
		// Sent on every request with this fixed value, before the config headers, which may
		// replace it.
		request.setHeader("cityid", "29");

		if (requestConfig.getHeaders() != null) {
			@SuppressWarnings("unchecked")
			Set<Map.Entry<String, String>> entrySet = requestConfig.getHeaders().entrySet();
			for (Map.Entry<String, String> entry : entrySet) {
				request.setHeader(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * 添加timeout
	 * 
	 * @param httpParams
	 * @param requestConfig
	 */
	protected void applyTimeouts(HttpParams httpParams, RequestConfig requestConfig) {
		int connectTimeout;
		int socketTimeout;
		// Non-positive values mean "use the default": RequestConfig starts at -1, which gives
		// 20000 ms.
		if (requestConfig.getConnectTimeout() > 0) {
			connectTimeout = requestConfig.getConnectTimeout();
		} else {
			connectTimeout = 20000;
		}
		if (requestConfig.getSocketTimeout() > 0) {
			socketTimeout = requestConfig.getSocketTimeout();
		} else {
			socketTimeout = 20000;
		}
		// These keys are HttpClient's connection and socket timeout parameter names, in
		// milliseconds.
		httpParams.setParameter("http.connection.timeout", connectTimeout);
		httpParams.setParameter("http.socket.timeout", socketTimeout);
	}
}
