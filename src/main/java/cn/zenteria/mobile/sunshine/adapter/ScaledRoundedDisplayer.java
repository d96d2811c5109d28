package cn.zenteria.mobile.sunshine.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Displays bitmaps with corners rounded by half of the adapter's cell width, giving a circle when the image is
 * square at that size.
 */
final class ScaledRoundedDisplayer extends RoundedBitmapDisplayer
{
	final BrandAdapter adapter;

	public ScaledRoundedDisplayer(BrandAdapter adapter)
	{
		// The radius passed here is unused, since display computes its own.
		super(0);
		this.adapter = adapter;
	}

	@Override
	public final Bitmap display(Bitmap bitmap, ImageView view, LoadedFrom loadedFrom)
	{
		Bitmap displayBitmap = roundCorners(bitmap, view, adapter.itemWidth / 2);
		view.setImageBitmap(displayBitmap);
		return displayBitmap;
	}
}
