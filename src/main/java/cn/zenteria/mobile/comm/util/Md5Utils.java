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
			// Every Java platform must provide MD5, so this catch is not reached in practice.
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(bytes);
			byte[] hash = digest.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				// The mask keeps the byte unsigned, so -1 gives "ff" rather than "ffffffff".
				sb.append(Integer.toHexString(b & 0xff) + "");
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} 
	}
}
