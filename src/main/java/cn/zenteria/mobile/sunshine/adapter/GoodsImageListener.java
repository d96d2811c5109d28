/*
 * Receives finished image loads for the goods list. It sets the bitmap only when the bitmap is
 * non-null and the view's tag still equals the key, so a recycled view never shows another row's
 * image. A failed load leaves the view as it was.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.utils.ImageCallback;

final class GoodsImageListener implements ImageCallback
{
	final GoodsListAdapter adapter;

	GoodsImageListener(GoodsListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String key, ImageView view)
	{
		String url = (String)view.getTag();
		if(bitmap != null && key.equals(url))
			view.setImageBitmap(bitmap);
	}
}
