// Stand-in for the WeChat SDK (libammsdk, obfuscated names com.tencent.a.b.*; the SDK jar can't be had). PayReq: appId c, partnerId d, prepayId e, nonceStr f, timeStamp g, package h, sign i.
package com.tencent.a.b.f;

public class a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
