/*
 * Turns Gallery selection events into WheelSelectListener calls that pass the gallery itself. This
 * way a listener can read getSelectedPosition directly. Only one wheel listener is kept.
 */
package cn.zenteria.mobile.sunshine.ui.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Vertical-looking card wheel: a Gallery that reports the item it settles on to a WheelSelectListener.
 */
public class TosGallery extends Gallery {

	private WheelSelectListener wheelSelectListener;

	public TosGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TosGallery(Context context) {
		super(context);
	}

	public int getSelectedPosition() {
		return getSelectedItemPosition();
	}

	/**
	 * Replaces any OnItemSelectedListener set before. The field is read at each event, so a later
	 * call swaps the listener.
	 */
	public void setOnWheelSelectListener(WheelSelectListener listener) {
		this.wheelSelectListener = listener;
		setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Passes the gallery rather than the position, so the listener asks it for the
				// selection.
				wheelSelectListener.onSelected(TosGallery.this);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
}
