/*
 * Applies a loaded drawable, and optionally a scale type, to one image view when the background
 * load finishes.
 */
package cn.zenteria.mobile.comm.remote.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageViewCallback implements DrawableCallback {

	private final ImageView imageView;
	private final ImageView.ScaleType scaleType;

	ImageViewCallback(final ImageView imageView, final ImageView.ScaleType scaleType) {
		this.imageView = imageView;
		this.scaleType = scaleType;
	}

	@Override
	public final void onDrawableLoaded(final Drawable drawable) {
		// A null drawable from a failed load leaves the view's current image untouched.
		if (imageView != null && drawable != null) {
			imageView.setImageDrawable(drawable);

			if (scaleType != null)
				imageView.setScaleType(scaleType);
		}
	}
}
