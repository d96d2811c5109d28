/*
 * Receives finished logo loads for the mall list. It sets the bitmap only when the bitmap is
 * non-null and the view's tag still equals the key. On a failed load the view keeps the
 * placeholder that MallListAdapter set.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.utils.ImageCallback;

final class MallImageListener implements ImageCallback
{
	final MallListAdapter adapter;

	MallImageListener(MallListAdapter adapter)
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
