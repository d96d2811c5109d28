/*
 * Handles an image loaded for a saved favorite. If the view still carries the same URL tag, the
 * image is shown, kept for sharing and loading is hidden.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.utils.ImageCallback;

final class FavoriteImageCallback implements ImageCallback {
	final BrandRecommendDetailActivity activity;

	FavoriteImageCallback(BrandRecommendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onImageLoaded(Bitmap image, String imageUrl,
			ImageView imageView) {
		String tag = (String) imageView.getTag();
		// A null tag never equals the URL, so an untagged view takes the fallback branch.
		if ((image != null) && (imageUrl.equals(tag))) {
			imageView.setImageBitmap(image);
			this.activity.shareBitmap = image;
			this.activity.hideLoading();
		} else {
			this.activity.hideLoading();
			this.activity.imageView.setBackgroundResource(2131230770);
		}
	}
}
