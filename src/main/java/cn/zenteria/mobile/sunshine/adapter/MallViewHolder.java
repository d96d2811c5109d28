/*
 * Holds the four child views of a mall row, found once and kept in the row tag so recycled rows
 * skip findViewById.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MallViewHolder
{
	final MallListAdapter adapter;
	TextView nameView;

	MallViewHolder(MallListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	TextView contactView;
	TextView addressView;
	ImageView logoView;
}
