/*
 * Holds the image, name, date and status views of one favorites list row, kept in the row's tag.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FavoriteStatusHolder {

	final FavoriteListAdapter adapter;
	ImageView image = null;
	TextView name = null;
	TextView date = null;
	TextView status = null;
	
	FavoriteStatusHolder(FavoriteListAdapter adapter) {
		this.adapter = adapter;
	}
}
