/*
 * Holds the thumbnail, title and date views of one news row, found once in NewsListAdapter.getView
 * and kept in the row tag.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsViewHolder
{
	final NewsListAdapter adapter;

	NewsViewHolder(NewsListAdapter adapter)
	{
		this.adapter = adapter;
		thumbnail = null;
		titleView = null;
		dateView = null;
	}

	public ImageView thumbnail;
	public TextView titleView;
	public TextView dateView;
}
