/*
 * Image-loader callback that shows a bitmap only when it is non-null and its path still equals the
 * view's tag, so a result for another URL is dropped.
 */
package cn.zenteria.mobile.sunshine.ui.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.utils.ImageCallback;

final class ImageLoadListener implements ImageCallback {
	final ImageLoadTask task;

	@Override
	public final void onImageLoaded(Bitmap bitmap,
			String path, ImageView iv) {
		String tag = (String) iv.getTag();
		if (bitmap != null
				&& path.equals(tag)) {
			iv.setImageBitmap(bitmap);
		}
	}

	ImageLoadListener(ImageLoadTask imageLoadTask) {
		this.task = imageLoadTask;
	}
}
