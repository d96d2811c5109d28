/*
 * Holds the image, name and date views of one mall activity row, stored in its tag.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MallActivityHolder {

	final MallActivityAdapter adapter;
	ImageView image = null;
	TextView name = null;
	TextView date = null;
	
	MallActivityHolder(MallActivityAdapter adapter) {
		this.adapter = adapter;
	}
	
}
