// Stand-in for the WeChat SDK (libammsdk, obfuscated names com.tencent.a.b.*; the SDK jar can't be had). SendMessageToWX.Req: transaction a, message c, scene d (0 chat, 1 timeline).
package com.tencent.a.b.e;

public class h {
	public String a;
	public m c;
	public int d;
}
