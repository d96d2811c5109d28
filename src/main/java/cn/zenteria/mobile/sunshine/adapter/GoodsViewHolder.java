/*
 * Holds the image view of a goods row, kept in the row tag so recycled rows skip findViewById.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.ImageView;

final class GoodsViewHolder
{
	final GoodsListAdapter adapter;
	public ImageView imageView;
	
	GoodsViewHolder(GoodsListAdapter adapter)
	{
		this.adapter = adapter;
		imageView = null;
	}
	
}
