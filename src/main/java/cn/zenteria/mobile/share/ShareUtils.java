/*
 * Static helpers for the share classes: thumbnail scaling, transaction ids, and posting an image
 * or text with a toast for the result.
 */
package cn.zenteria.mobile.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import cn.zenteria.mobile.sunshine.utils.ImageShareHelper;

public final class ShareUtils {

	public static Bitmap scaleBitmap(Bitmap bitmap) {
		// Scales each side independently to 100 pixels, so a 400x200 bitmap becomes 100x100 with
		// factors 0.25 and 0.5, and its aspect ratio is not kept.
		float scaleX = 100f / bitmap.getWidth();
		float scaleY = 100f / bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	public static String appendTimestamp(String str) {
		if (str == null)
			return String.valueOf(System.currentTimeMillis());
		return str + System.currentTimeMillis();
	}

	public static void shareImage(Activity activity,
			ImageShareHelper shareHelper, String title, Bitmap bitmap) {
		ShareResultToast resultCallback = new ShareResultToast(activity);
		// A null bitmap falls back to a text-only post.
		if (bitmap != null) {
			shareHelper.publishWithPicture(bitmap, resultCallback, title);
		} else {
			shareHelper.publishText(resultCallback, title);
		}
	}

}
