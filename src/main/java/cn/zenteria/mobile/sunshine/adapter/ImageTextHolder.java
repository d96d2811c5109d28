/*
 * Groups three image views and three text views for one row, as plain fields with no behavior.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	TextView firstText;
	TextView secondText;
	TextView thirdText;
}
