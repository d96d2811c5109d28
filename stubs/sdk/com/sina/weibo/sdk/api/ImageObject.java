// Stand-in for the Sina Weibo SDK, new form (com.sina.weibo.sdk, obfuscated names; the SDK jar can't be had). a(Bitmap) sets the image.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
	public Bitmap image;

	public void a(Bitmap image) {
		this.image = image;
	}
}
