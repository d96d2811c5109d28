/*
 * Gallery that forwards flings with the horizontal velocity replaced by zero, so a fling carries
 * no horizontal speed into the gallery, while the vertical velocity passes through unchanged.
 */
package cn.zenteria.mobile.sunshine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GuidePageGallery extends Gallery {

	public GuidePageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public GuidePageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GuidePageGallery(Context context) {
		super(context);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return super.onFling(e1, e2, 0, velocityY);
	}
	
}
