/*
 * Posts a Sina Weibo status with the share's text and an image, using the token stored for the
 * SINA platform and the activity inherited from AbstractShare.
 */
package cn.zenteria.mobile.share;

import android.graphics.Bitmap;

import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShareBaseInfo;

import com.weibo.sdk.android.WeiboParameters;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class SinaWeiboShare extends AbstractShare implements ImageShareAction {

	@Override
	public void shareWithImage(ShareBaseInfo info, Bitmap bitmap) {
		String accessToken = getAccessToken(PlatformType.SINA);
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", accessToken);
		// Name and description are joined with no separator, e.g. "Title" and "Text" give
		// "TitleText".
		params.put("status", info.getName() + info.getDescription());
		params.put("url", info.getImageUrl());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality 100 has no effect; a null bitmap throws here before any
		// upload.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		HttpPostClient.upload(activity,
				"https://api.weibo.com/2/statuses/upload_url_text.json",
				params, baos.toByteArray());
		WeiboParameters weiboParameters = new WeiboParameters();
		weiboParameters.add("access_token", accessToken);
	}

}
