/*
 * Static HTTP POST helpers over HttpURLConnection. post sends name/value pairs as a form. request
 * sends a plain-text body and returns an empty string on failure. upload builds a multipart body
 * in memory. All three pass through send, which writes the body with a fixed length; read then
 * checks the status and decodes the whole reply as UTF-8. IO errors and non-2xx statuses become
 * NetworkException.
 */
package cn.zenteria.mobile.comm.remote.http;

import android.content.Context;

import cn.zenteria.mobile.comm.exception.NetworkException;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * POST 请求（UTF-8）
 */
public final class HttpPostClient {

	static final String CHARSET = "UTF-8";

	/**
	 * upload uses this boundary both inside the body and in the Content-Type header, so the two
	 * always match.
	 */
	private static final String BOUNDARY = "----SunShineFormBoundary";

	private HttpPostClient() {
	}

	/**
	 * 以表单提交参数，返回应答内容；连接失败或应答非 2xx 时抛出 NetworkException
	 */
	public static String post(String url, List<? extends NameValuePair> params) {
		return send(url, "application/x-www-form-urlencoded; charset=" + CHARSET, toBytes(encode(params)));
	}

	/**
	 * 以原样的报文体提交，失败时返回空串
	 */
	public static String request(String url, String body) {
		try {
			// Only NetworkException is caught here, so an empty result means either a failed
			// request or an empty reply.
			return send(url, "text/plain; charset=" + CHARSET, toBytes(body));
		} catch (NetworkException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * multipart 上传：文本字段加一张 PNG 图片（字段名 pic）
	 */
	public static String upload(Context context, String url, Map<String, String> params, byte[] data) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			// Each text field becomes one part: a boundary line, a Content-Disposition header
			// naming the field, a blank line, the value, then CRLF. For example, {uid=7} adds a
			// part whose body line is 7.
			for (Map.Entry<String, String> e : params.entrySet()) {
				body.write(toBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + e.getValue() + "\r\n"));
			}
			body.write(toBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"pic.png\""
					+ "\r\nContent-Type: image/png\r\n\r\n"));
			// The image bytes follow the part headers unchanged.
			body.write(data);
			// The closing boundary ends with two extra dashes, which marks the end of the
			// multipart body.
			body.write(toBytes("\r\n--" + BOUNDARY + "--\r\n"));
		} catch (IOException e) {
			// In-memory writes to ByteArrayOutputStream do not fail, but the write method still
			// declares IOException; wrapping it keeps this method unchecked.
			throw new NetworkException(e.getMessage());
		}
		return send(url, "multipart/form-data; boundary=" + BOUNDARY, body.toByteArray());
	}

	/**
	 * 参数按 UTF-8 编码为 a=1&b=2
	 */
	static String encode(List<? extends NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				// The separator goes before every pair except the first, so a null or empty list
				// gives an empty string. For example, [a=1, b=x y] gives a=1&b=x+y, because
				// URLEncoder turns a space into +. A null value gives name=.
				if (sb.length() > 0) {
					sb.append('&');
				}
				try {
					sb.append(URLEncoder.encode(p.getName(), CHARSET)).append('=')
							.append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), CHARSET));
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is always supported by Java, so this branch does not run in practice.
					throw new IllegalStateException(e);
				}
			}
		}
		return sb.toString();
	}

	private static byte[] toBytes(String s) {
		try {
			return s.getBytes(CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String send(String url, String contentType, byte[] body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			// Fixed-length mode sends a Content-Length header and streams the body without
			// buffering it a second time.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			// Closing the stream finishes the request body before read asks for the status.
			out.close();
			return read(conn);
		} catch (IOException e) {
			throw new NetworkException(e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 读取应答内容；应答非 2xx 时抛出 NetworkException
	 */
	static String read(HttpURLConnection conn) throws IOException {
		int status = conn.getResponseCode();
		// Integer division groups statuses by their hundreds: 200 and 204 pass, while 301, 404 and
		// 500 throw.
		if (status / 100 != 2) {
			throw new NetworkException("HTTP " + status);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The whole body is gathered before decoding, so a multi-byte UTF-8 character split across
		// two 4096-byte reads still decodes correctly.
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		in.close();
		return new String(buf.toByteArray(), CHARSET);
	}
}
