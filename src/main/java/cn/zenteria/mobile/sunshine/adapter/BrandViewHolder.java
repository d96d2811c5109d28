/*
 * Holds the logo and name views found once in a brand row, kept in the row tag so recycled rows
 * skip findViewById.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BrandViewHolder
{
	final BrandListAdapter adapter;
	ImageView logo;
	TextView name;

	BrandViewHolder(BrandListAdapter adapter)
	{
		this.adapter = adapter;
		logo = null;
		name = null;
	}
}
