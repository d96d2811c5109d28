/*
 * Hashes bytes with MD5 and returns the digest as 32 lowercase hex characters; a missing MD5
 * provider is rethrown unchecked.
 */
package cn.zenteria.mobile.comm.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
	/**
	 * 生成md5
	 */
	public static String md5(byte[] bytes){
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(bytes);
			// A 16-byte digest gives the 32 hex characters.
			byte[] hash = digest.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				// Two hex digits a byte: 10 gives "0a", -1 gives "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} 
	}
}
