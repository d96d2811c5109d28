/*
 * A scratch-off text view that, only while enabled is true, erases finger strokes into its own
 * bitmap through canvas and paint and paints that bitmap over the text. Unlike RubblerView, it
 * reports no progress. bitmap, canvas, paint and path are used only while enabled is true and must
 * be set by then.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class Text_Rubbler extends TextView {

    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private float lastX, lastY;
    /**
     * At its default of 0, every move passes the threshold check and extends the path.
     */
    private float touchTolerance;
    private Path path;
    private boolean enabled = false;

    public Text_Rubbler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);



    }

    public Text_Rubbler(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.enabled) {
            // Draws the stroke in progress on every frame so it shows before the finger lifts.
            this.canvas.drawPath(path, paint);
            canvas.drawBitmap(this.bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.enabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    float x = event.getX();
                    float y = event.getY();
                    this.path.reset();
                    this.path.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    float x = event.getX();
                    float y = event.getY();
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);
                    if (dx >= touchTolerance || dy >= touchTolerance) {
                        this.path.quadTo(lastX, lastY, (lastX + x) / 2,
                                (lastY + y) / 2);
                        lastX = x;
                        lastY = y;
                    }
                    // Redraws on every move, including moves too small to extend the path.
                    invalidate();
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    float x = event.getX();
                    float y = event.getY();
                    // On lift the stroke is finished at the lift point and committed to the
                    // bitmap, then reset, so onDraw stops drawing it again.
                    this.path.lineTo(x, y);
                    this.canvas.drawPath(path, paint);
                    this.path.reset();
                    invalidate();

                    break;
                }
            }
        }

        // Consumes every touch, even while disabled.
        return true;
    }

}
