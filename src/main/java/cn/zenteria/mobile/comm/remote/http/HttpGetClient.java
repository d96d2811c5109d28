/*
 * Static GET helper that borrows HttpPostClient's UTF-8 form encoding and response reader. It adds
 * the encoded parameters to the URL, reads the body, and wraps IO failures in NetworkException.
 */
package cn.zenteria.mobile.comm.remote.http;

import cn.zenteria.mobile.comm.exception.NetworkException;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * GET 请求（UTF-8）
 */
public final class HttpGetClient {

	private HttpGetClient() {
	}

	/**
	 * 参数拼在地址后，返回应答内容；连接失败或应答非 2xx 时抛出 NetworkException
	 */
	public static String get(String url, List<? extends NameValuePair> params) {
		String query = HttpPostClient.encode(params);
		if (query.length() > 0) {
			// Uses & when the URL already has a query. For example, /list?x=1 with a=b becomes
			// /list?x=1&a=b, and /list becomes /list?a=b.
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			return HttpPostClient.read(conn);
		} catch (IOException e) {
			throw new NetworkException(e.getMessage());
		} finally {
			// The connection is released on success and on failure, after read has used up the
			// body.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
