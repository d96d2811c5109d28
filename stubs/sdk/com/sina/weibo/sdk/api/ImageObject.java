// Stand-in for the Sina Weibo SDK, new form (com.sina.weibo.sdk; the SDK jar can't be had).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
	public Bitmap image;

	/**
	 * Keeps the Bitmap itself, where the Weibo SDK compresses it into imageData bytes.
	 */
	public void setImageObject(Bitmap image) {
		this.image = image;
	}
}
