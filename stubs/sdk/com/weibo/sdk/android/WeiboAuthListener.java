// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android; the SDK jar can't be had). WeiboAuthListener.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	void onCancel();

	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);
}
