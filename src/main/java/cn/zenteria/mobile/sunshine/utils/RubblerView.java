/*
 * A scratch-off text view in which a grey bitmap the size of the view covers the text and finger
 * strokes erase it. Each move that extends a stroke bumps a sequence number and sends it to a
 * LooperThread. The thread's PixelCountHandler counts cleared pixels and reports a percentage
 * through ProgressHandler to the listener. The worker copies the bitmap's pixels while holding the
 * bitmap's lock.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class RubblerView extends TextView {


    public static final String TAG = RubblerView.class.getSimpleName();
    private Canvas canvas;
    private Paint paint;

    private float lastX, lastY;
    /**
     * Moves shorter than 1 px on both axes are ignored.
     */
    private float touchTolerance = 1f;

    private Path path;

    /**
     * Incremented on each counted move; the worker ignores any number that is no longer current.
     */
    int sequence = 0;
    Bitmap bitmap;
    /**
     * Pixel buffer reused by the worker; onSizeChanged sets it to null, so the next count
     * allocates one of the new size.
     */
    int[] pixels;

    ProgressHandler uiHandler = new ProgressHandler(this);
    private LooperThread workerThread = null;

    RubblerListener listener = null;

    int viewWidth;
    int viewHeight;


    public RubblerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public RubblerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A grey layer of the view's size covers the text; the finger's path clears its pixels
        // to 0, which is what the worker counts as scratched. An empty view has no layer.
        if (w == 0 || h == 0)
            return;
        viewWidth = w;
        viewHeight = h;
        pixels = null;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(30);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The counting thread lives while the view is attached.
        workerThread = new LooperThread();
        workerThread.view = this;
        workerThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the counting thread; the next attach starts a fresh one.
        workerThread.quit();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap != null) {
            // The whole stroke since the last ACTION_DOWN is erased into the bitmap again on each
            // draw; earlier strokes stay erased because they were already drawn into it.
            this.canvas.drawPath(path, paint);
            canvas.drawBitmap(this.bitmap, 0, 0, null);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and MOVE change anything; returning true keeps the rest of the gesture coming
        // here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                try {
                    path.reset();
                    path.moveTo(x, y);

                    lastX = x;
                    lastY = y;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                try {
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);
                    if (dx >= touchTolerance || dy >= touchTolerance) {
                        // Smooths the stroke through midpoints. Example: last (10,10) and new
                        // (20,30) add a curve with control point (10,10) ending at (15,20).
                        path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);

                        lastX = x;
                        lastY = y;

                        invalidate();
                        // the worker only counts pixels for the latest sequence number
                        Message msg = this.workerThread.handler.obtainMessage();
                        // The count reads the bitmap as it is when the worker runs; the segment
                        // added here reaches the bitmap only on the next onDraw.
                        msg.obj = ++this.sequence;
                        this.workerThread.handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return true;
    }

}
