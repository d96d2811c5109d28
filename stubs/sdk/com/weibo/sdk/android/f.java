// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android, obfuscated names; the SDK jar can't be had). WeiboAuthListener: cancel a(), complete a(Bundle), errors a(i), a(j).
package com.weibo.sdk.android;

import android.os.Bundle;

public interface f {
	void a();

	void a(Bundle values);

	void a(i e);

	void a(j e);
}
