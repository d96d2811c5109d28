// Stand-in for the WeChat SDK (libammsdk, obfuscated names com.tencent.a.b.*; the SDK jar can't be had). WXWebpageObject: url a.
package com.tencent.a.b.e;

public class p {
	public String a;
}
