/*
 * Delivers a drawable loaded by RemoteImageLoader to a ReflectiveListAdapter row. When the adapter
 * has a parent, it looks the view up by the same position-plus-URL tag, so a view since recycled
 * for another row is not found and the result is dropped. Otherwise it uses the view it captured.
 * A null drawable gets the fixed fallback background instead.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.zenteria.mobile.comm.remote.image.DrawableCallback;

final class ViewImageCallback implements DrawableCallback
{
	final ReflectiveListAdapter adapter;
	private final int position;
	private final String key;
	private final ImageView view;
	
	ViewImageCallback(ReflectiveListAdapter adapter, int position, String key, ImageView view)
	{
		this.adapter = adapter;
		this.position = position;
		this.key = key;
		this.view = view;
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable)
	{
		ImageView displayedView;
		if(adapter.parent != null)
			displayedView = (ImageView)adapter.parent.findViewWithTag((new StringBuilder(String.valueOf(String.valueOf(position)))).append(key).toString());
		else
			displayedView = view;
		if(displayedView == null)
			return;
		if(drawable == null)
		{
			displayedView.setBackgroundResource(0x7f020029);
			return;
		} else
		{
			displayedView.setImageDrawable(drawable);
			return;
		}
	}
}
