/*
 * Receives an image that CachedImageLoader loads for the detail screen. It shows the image and
 * keeps it as the bitmap to share, or shows the placeholder background instead.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.utils.ImageCallback;

/**
 * 加载图片回调
 */
final class ImageLoadCallback implements ImageCallback {

	final PromotionDetailActivity activity;

	ImageLoadCallback(PromotionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onImageLoaded(Bitmap imageBitmap, String imageUrl,
			ImageView imageView) {
		String imageTag = (String) imageView.getTag();
		// The tag check drops a bitmap whose URL no longer matches the tag that loadImage last set
		// on the view.
		if (imageBitmap != null && imageUrl.equals(imageTag)) {
			imageView.setImageBitmap(imageBitmap);
			this.activity.shareBitmap = imageBitmap;
			this.activity.hideLoading();
		} else {
			this.activity.hideLoading();
			this.activity.imageView.setBackgroundResource(2131230770);
		}
	}
}
