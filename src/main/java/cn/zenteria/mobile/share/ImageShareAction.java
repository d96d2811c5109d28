/*
 * One-method callback contract for sharing content together with a bitmap.
 */
package cn.zenteria.mobile.share;

import android.graphics.Bitmap;

import cn.zenteria.mobile.sunshine.remote.response.entity.ShareBaseInfo;

/**
 * 带图片的分享
 */
public interface ImageShareAction {
	void shareWithImage(ShareBaseInfo info, Bitmap bitmap);
}
