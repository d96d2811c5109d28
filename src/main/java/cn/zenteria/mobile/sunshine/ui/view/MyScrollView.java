/*
 * ScrollView that shows every touch event to an external GestureDetector before normal dispatch,
 * then reports the event as handled whatever scrolling or the children did.
 */
package cn.zenteria.mobile.sunshine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    GestureDetector gestureDetector;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before the first touch arrives; dispatchTouchEvent uses the detector without
     * a null check.
     */
    public final void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to this view even when no child took
        // the down event.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent has already fed this event to the gesture detector
        return super.onTouchEvent(ev);

    }
}
