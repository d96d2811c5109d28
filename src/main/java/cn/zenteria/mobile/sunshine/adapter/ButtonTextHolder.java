/*
 * Groups a button and a title view for one row, as plain fields with no behavior.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.Button;
import android.widget.TextView;

final class ButtonTextHolder {
	/**
	 * 按钮，标题
	 */
	Button button;
	TextView title;
	
}
