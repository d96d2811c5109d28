/*
 * A pinch-zoom and drag image view that resizes and moves its own frame instead of transforming
 * the drawable. Touch events switch a TouchMode between DRAG and ZOOM. Zoom steps grow or shrink
 * the frame around its centre and track whether it still covers the whole screen on each axis, and
 * a drag moves the frame only along a covered axis. When a pinch ends with the frame covering
 * neither axis, a FrameAnimTask grows it back towards the first layout bounds. Callers must set
 * the screen size, the activity and a bitmap.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class DragImageView extends ImageView {

    /**
     * Bounds of the first layout, with -1 meaning not yet recorded; FrameAnimTask never grows the
     * frame past them.
     */
    int initTop = -1;
    int initRight = -1;
    int initBottom = -1;
    int initLeft = -1;

    private int screenWidth;
    private int screenHeight;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Set by setImageBitmap to three times and to half the bitmap size; only the width limits are
     * checked.
     */
    private int maxWidth;
    private int maxHeight;
    private int minWidth;
    private int minHeight;

    private int frameTop;
    private int frameRight;
    private int frameBottom;
    private int frameLeft;

    /**
     * Finger position within the view at ACTION_DOWN, so that a drag keeps the same point of the
     * image under the finger.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    private int lastRawX;
    private int lastRawY;

    private float lastSpacing;
    private float currentSpacing;

    private float scale;
    private TouchMode mode = TouchMode.NONE;

    /**
     * True while the frame spans the whole screen on that axis, from 0 to the screen size.
     */
    private boolean verticalFit = false;
    private boolean horizontalFit = false;

    /**
     * Set when a shrink leaves neither axis covering the screen; cleared once the snap-back
     * starts.
     */
    private boolean needsSnapBack = false;

    private FrameAnimTask snapBackTask;
    /**
     * FrameAnimTask posts every frame through this activity, so it must be set before a pinch can
     * end in a snap-back.
     */
    Activity activity;

    public final void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Redeclared here so FrameUpdateRunnable in this package may call it.
        return super.setFrame(l, t, r, b);
    }

    public DragImageView(final Context context) {
        super(context);
    }

    public DragImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout is recorded; later layouts caused by zooming or dragging leave
        // these bounds alone.
        if (initTop == -1) {
            initTop = top;
            initLeft = left;
            initBottom = bottom;
            initRight = right;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Masking drops the pointer index, so secondary down and up events match whichever finger
        // they came from.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                mode = TouchMode.DRAG;

                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();

                touchOffsetX = (int) event.getX();
                touchOffsetY = lastRawY - getTop();

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom starts only on the second finger; a third finger leaves the mode and the
                // spacing unchanged.
                if (event.getPointerCount() == 2) {

                    mode = TouchMode.ZOOM;
                    lastSpacing = getFingerSpacing(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:

                // Lifting a finger of a pinch ends the gesture, and the finger still down does not
                // drag until a new ACTION_DOWN.
                mode = TouchMode.NONE;

                if (needsSnapBack) {

                    this.snapBackTask = new FrameAnimTask(this, this.screenWidth, this.getWidth(), this.getHeight());
                    this.snapBackTask.setBounds(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
                    this.snapBackTask.execute();

                    needsSnapBack = false;
                }

                break;
            case MotionEvent.ACTION_UP:

                mode = TouchMode.NONE;

                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == TouchMode.ZOOM) {
                    currentSpacing = getFingerSpacing(event);

                    // Changes of 5 px or less are ignored and leave lastSpacing as it was, so a
                    // slow pinch builds up until it passes the threshold.
                    if (Math.abs(currentSpacing - lastSpacing) > 5.0F) {

                        scale = currentSpacing / lastSpacing;

                        // Example: width 400 with spacing going from 100 to 120 gives scale 1.2
                        // and dx = 80 / 4 = 20, so the frame grows 20 px per side to 440.
                        int dx = (int) (this.getWidth() * Math.abs(1 - scale)) / 4;
                        int dy = (int) (this.getHeight() * Math.abs(1 - scale)) / 4;

                        // The limit is checked before the step, so the last step can overshoot by
                        // one step; shrinking works the same way against minWidth.
                        if (scale > 1f && this.getWidth() <= maxWidth) {

                            frameLeft = this.getLeft() - dx;
                            frameTop = this.getTop() - dy;
                            frameRight = this.getRight() + dx;
                            frameBottom = this.getBottom() + dy;

                            this.setFrame(frameLeft,
                                    frameTop,
                                    frameRight,
                                    frameBottom);

                            if (frameTop <= 0 && frameBottom >= this.screenHeight) {
                                verticalFit = true;
                            } else {
                                verticalFit = false;
                            }

                            if (frameLeft <= 0 && frameRight >= this.screenWidth) {
                                horizontalFit = true;
                            } else {
                                horizontalFit = false;
                            }

                        } else if (scale < 1f && this.getWidth() >= minWidth) {

                            frameLeft = this.getLeft() + dx;
                            frameTop = this.getTop() + dy;
                            frameRight = this.getRight() - dx;
                            frameBottom = this.getBottom() - dy;

                            // While the frame covers the screen vertically, a shrink that would
                            // open a gap at one edge pins that edge and takes the whole change
                            // from the other. If the other edge then leaves the screen uncovered,
                            // it is pinned too and verticalFit is cleared.
                            if (verticalFit) {
                                if (frameTop > 0) {
                                    frameTop = 0;
                                    frameBottom = this.getBottom() - dy * 2;
                                    if (frameBottom < this.screenHeight) {
                                        frameBottom = this.screenHeight;
                                        verticalFit = false;
                                    }
                                }
                                if (frameBottom < this.screenHeight) {
                                    frameBottom = this.screenHeight;
                                    frameTop = this.getTop() + dy * 2;
                                    if (frameTop > 0) {
                                        frameTop = 0;
                                        verticalFit = false;
                                    }
                                }
                            }

                            if (horizontalFit && frameLeft >= 0) {
                                frameLeft = 0;
                                frameRight = this.getRight() - dx * 2;
                                if (frameRight <= this.screenWidth) {
                                    frameRight = this.screenWidth;
                                    horizontalFit = false;
                                }
                            }
                            if (horizontalFit && frameRight <= this.screenWidth) {
                                frameRight = this.screenWidth;
                                frameLeft = this.getLeft() + dx * 2;
                                if (frameLeft >= 0) {
                                    frameLeft = 0;
                                    horizontalFit = false;
                                }
                            }

                            // Both branches set the same frame; the only difference is that a
                            // frame covering neither axis is marked for snap-back.
                            if (horizontalFit || verticalFit) {
                                this.setFrame(frameLeft, frameTop, frameRight, frameBottom);
                            } else {
                                this.setFrame(frameLeft, frameTop, frameRight, frameBottom);
                                this.needsSnapBack = true;
                            }
                        }

                        lastSpacing = currentSpacing;
                    }
                } else if (mode == TouchMode.DRAG) {

                    // Uses the raw position from the previous event; the current one is stored at
                    // the end for the next move.
                    int left = lastRawX - touchOffsetX;
                    int right = lastRawX + this.getWidth() - touchOffsetX;
                    int top = lastRawY - touchOffsetY;
                    int bottom = lastRawY - touchOffsetY + this.getHeight();

                    // On a covered axis the frame is pinned to 0 or to the screen size, so no
                    // screen edge is left uncovered.
                    if (horizontalFit) {
                        if (left >= 0) {
                            left = 0;
                            right = this.getWidth();
                        }
                        if (right <= this.screenWidth) {
                            left = this.screenWidth - this.getWidth();
                            right = this.screenWidth;
                        }
                    } else {
                        left = this.getLeft();
                        right = this.getRight();
                    }

                    if (verticalFit) {
                        if (top >= 0) {
                            top = 0;
                            bottom = this.getHeight();
                        }
                        if (bottom <= this.screenHeight) {
                            top = this.screenHeight - this.getHeight();
                            bottom = this.screenHeight;
                        }
                    } else {
                        top = this.getTop();
                        bottom = this.getBottom();
                    }

                    // With neither axis covered, a drag does nothing.
                    if (horizontalFit || verticalFit) {
                        this.layout(left, top, right, bottom);
                    }

                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                }
                break;
        }
        return true;
    }

    private static float getFingerSpacing(final MotionEvent event) {
        // Reads pointers 0 and 1, so it needs at least two fingers down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // bitmap must be non-null.
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        this.maxWidth = this.bitmapWidth * 3;
        this.maxHeight = this.bitmapHeight * 3;
        this.minWidth = this.bitmapWidth / 2;
        this.minHeight = this.bitmapHeight / 2;
    }

    public final void setScreenHeight(final int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
