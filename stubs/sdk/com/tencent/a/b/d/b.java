// Stand-in for the WeChat SDK (libammsdk, obfuscated names com.tencent.a.b.*; the SDK jar can't be had). BaseResp: errCode a, errStr b, type a() (5 = pay).
package com.tencent.a.b.d;

public class b {
	public int a;
	public String b;
	private final int type;

	public b(int type) {
		this.type = type;
	}

	public int a() {
		return type;
	}
}
