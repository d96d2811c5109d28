/*
 * Form-encodes text as UTF-8, so spaces become "+". UTF-8 is always available on Java platforms,
 * so the checked exception is rethrown unchecked.
 */
package com.share.sns.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL编码（UTF-8）
 */
public final class UrlEncoder {

	public static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
