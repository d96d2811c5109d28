// Stand-in for the WeChat SDK (libammsdk, obfuscated names com.tencent.a.b.*; the SDK jar can't be had). WXMediaMessage: title b, description c, media object e, thumb a(Bitmap).
package com.tencent.a.b.e;

import android.graphics.Bitmap;

public class m {
	public String b;
	public String c;
	public p e;
	public Bitmap thumb;

	public void a(Bitmap thumb) {
		this.thumb = thumb;
	}
}
