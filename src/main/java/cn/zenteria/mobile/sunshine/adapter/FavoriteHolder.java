/*
 * Holds a grid cell's image view so FavoriteGridAdapter finds it once.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.ImageView;

final class FavoriteHolder {

	final FavoriteGridAdapter adapter;
	ImageView image = null;
	
	FavoriteHolder(FavoriteGridAdapter adapter) {
		this.adapter = adapter;
	}
	
}
