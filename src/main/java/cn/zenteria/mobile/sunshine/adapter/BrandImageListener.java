package cn.zenteria.mobile.sunshine.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.utils.ImageCallback;

/**
 * Shows a loaded bitmap if the view's tag matches the key, and the placeholder if that load failed.
 */
final class BrandImageListener implements ImageCallback
{
	final BrandListAdapter adapter;

	BrandImageListener(BrandListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String key, ImageView view)
	{
		String url = (String)view.getTag();
		if (bitmap != null && key.equals(url)) {
			view.setImageBitmap(bitmap);
		}else if (key.equals(url)) {
			// A mismatch leaves the view alone: a recycled row already shows its own image.
			view.setImageResource(2131230770);
		}
	}
}
