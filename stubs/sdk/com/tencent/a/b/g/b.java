// Stand-in for the WeChat SDK (libammsdk, obfuscated names com.tencent.a.b.*; the SDK jar can't be had). IWXAPIEventHandler.
package com.tencent.a.b.g;

public interface b {
	void a(com.tencent.a.b.d.b resp);
}
