/*
 * Drag-and-pinch image view driven by a touch state machine: DOWN starts DRAG, a second pointer
 * switches to ZOOM, and pointer or final UP returns to NONE. Zooming resizes the view's own frame,
 * and two edge flags record whether it now covers the screen on each axis; dragging moves the view
 * only along a covered axis. When a pinch shrinks it so neither axis is covered, lifting a finger
 * hands the current frame to a RestoreTask.
 */
package cn.zenteria.mobile.sunshine.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view dragged with one finger and pinch-zoomed with two, by moving its own frame; a tap
 * that does not move finishes the activity given to setActivity.
 */
public class TapToCloseDragImageView extends ImageView {

	/**
	 * raw touch positions at ACTION_DOWN and ACTION_UP
	 */
	private float downRawX, downRawY, upRawX, upRawY;

	private int minWidth, screenWidth, screenHeight, bitmapWidth;
	/**
	 * last raw touch position and touch offset inside the view
	 */
	private int lastRawX, lastRawY, touchOffsetX, touchOffsetY;

	/**
	 * frame
	 */
	private int frameLeft, frameRight, frameTop, frameBottom;

	Activity activity;
	/**
	 * scale
	 */
	private float lastDistance, currentDistance, scale;

	private RestoreTask restoreTask;

	/**
	 * record initial position of the view<br>
	 * initial as -1 , means not initialized
	 */
	int initLeft = -1, initRight = -1, initTop = -1, initBottom = -1;

	private TouchMode mode = TouchMode.NONE;

	/**
	 * whether the scaled image covers the screen vertically / horizontally
	 */
	private boolean verticalEdgeHit = false;
	private boolean horizontalEdgeHit = false;

	/**
	 * if needs to restore
	 */
	private boolean needsRestore = false;
	public TapToCloseDragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TapToCloseDragImageView(Context context) {
		super(context);
	}
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);

		// Limits use the bitmap's pixel width, not the view's: a 480-pixel bitmap lets zoom act
		// while the view is 240 to 1440 wide. bitmap must not be null.
		this.bitmapWidth = bitmap.getWidth(); // initial bitmap width

		int bitmapHeight = bitmap.getHeight(); // initial bitmap height

		// 最大宽度为图片宽度的三倍，最小为一半
		this.maxWidth = bitmapWidth * 3;
		minWidth = this.bitmapWidth / 2;
	}
	

	/**
	 * Must be called before the first tap, which calls finish on this activity.
	 */
	public final void setActivity(Activity activity) {
		this.activity = activity;
		// the edge checks and the restore compare the frame with the screen
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		// Redeclared here so FrameUpdater in this package may call it.
		return super.setFrame(l, t, r, b);
	}
	private int maxWidth;

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The -1 sentinel makes only the first layout count; later layouts leave the initial
		// bounds as they were.
		if(initTop == -1) {
			this.initLeft = left;
			initRight = right;
			initTop = top;
			initBottom = bottom;
		}
	}
	@SuppressLint("FloatMath")
   private static float spacing(MotionEvent event) {
   float x = event.getX(0) - event.getX(1);
   float y = event.getY(0) - event.getY(1);
   return FloatMath.sqrt(x * x + y * y);
 }
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = TouchMode.DRAG;
			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			touchOffsetX = (int) event.getX();
			touchOffsetY = lastRawY - getTop();
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				mode = TouchMode.ZOOM;
				lastDistance = spacing(event);
			}
			break;

		case MotionEvent.ACTION_UP:
	        mode = TouchMode.NONE;
	        
	        upRawX = event.getRawX();
	        upRawY = event.getRawY();
	        
	        // Any movement between the raw DOWN and UP points, even one pixel, makes this non-zero
	        // and so not a tap.
	        double distance = Math.sqrt((Math.abs(downRawX - upRawX) * Math.abs(downRawX - upRawX))+(Math.abs(downRawY - upRawY) * Math.abs(downRawY - upRawY)));
	        
	        // a tap without movement closes the activity
	        if (distance==0) {
               activity.finish();
               return false;
			    }

			break;

		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one finger of a pinch ends the gesture; the remaining finger does not drag
			// until a new DOWN.
			mode = TouchMode.NONE;
			if (needsRestore) {
				restoreTask = new RestoreTask(this, screenWidth, getWidth(),
						getHeight());
				restoreTask.setTargetFrame(getLeft(), getTop(), getRight(),
						getBottom());
				restoreTask.execute();
				needsRestore = false;
			}

			break;

		case MotionEvent.ACTION_MOVE:
			if (mode == TouchMode.DRAG) {
				// drag
				int destLeft = lastRawX - touchOffsetX;
				int destRight = lastRawX + getWidth() - touchOffsetX;
				int destTop = lastRawY - touchOffsetY;
				int destBottom = lastRawY - touchOffsetY + getHeight();
				// On a covered axis the edge that would come inside the screen is pinned: with
				// screen width 480 and view width 960, a destLeft of 30 becomes 0..960. On an
				// uncovered axis the current position is kept, and with neither covered the view
				// does not move.
				if (horizontalEdgeHit) {
					if (destLeft >= 0) {
						destLeft = 0;
						destRight = getWidth();
					}
					if (destRight <= screenWidth) {
						destLeft = screenWidth - getWidth();
						destRight = screenWidth;
					}
				} else {
					destLeft = getLeft();
					destRight = getRight();
				}
				if (verticalEdgeHit) {
					if (destTop >= 0) {
						destTop = 0;
						destBottom = getHeight();
					}
					if (destBottom <= screenHeight) {
						destTop = screenHeight - getHeight();
						destBottom = screenHeight;
					}
				} else {
					destTop = getTop();
					destBottom = getBottom();
				}
				if (horizontalEdgeHit || verticalEdgeHit) {
					layout(destLeft, destTop, destRight, destBottom);
				}
				// Updated after the layout, so each move places the view from the previous event's
				// raw point.
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
			} else if (mode == TouchMode.ZOOM) {
				// scale

				// ignore small changes of the finger distance
				currentDistance = spacing(event);

				// lastDistance changes only past this threshold, so slow pinches accumulate until
				// they exceed 5 pixels.
				if (Math.abs(currentDistance - lastDistance) > 5f) {
					scale = currentDistance / lastDistance;
					int dX = 0, dY = 0;
					// Each side moves by a quarter of the size change: width 400 and distances 100
					// to 120 give scale 1.2, dX = 80 / 4 = 20, so the width grows by 40, 10
					// percent for a 20 percent pinch.
					dX = (int) (getWidth() * Math.abs(1 - scale)) / 4;
					dY = (int) (getHeight() * Math.abs(1 - scale)) / 4;
					// The limit is checked before growing, so one step may take the width past
					// maxWidth; shrinking likewise stops only once the width is below minWidth.
					if (scale > 1 && getWidth() <= maxWidth) {
						frameLeft = getLeft() - dX;
						frameTop = getTop() - dY;
						frameRight = getRight() + dX;
						frameBottom = getBottom() + dY;

						setFrame(frameLeft, frameTop, frameRight, frameBottom);
						if (frameTop <= 0 && frameBottom >= screenHeight) {
							// image covers the full height
							verticalEdgeHit = true;
						} else {
							verticalEdgeHit = false;
						}

						if (frameLeft <= 0 && frameRight >= screenWidth) {
							// image covers the full width
							horizontalEdgeHit = true;
						} else {
							horizontalEdgeHit = false;
						}
					} else if (scale < 1 && getWidth() >= minWidth) {
						// When shrinking would pull a covered edge inside the screen, that edge is
						// pinned and the opposite side takes the whole loss of 2*dY or 2*dX; if
						// that side then falls inside too, it is pinned as well and the axis is no
						// longer covered.
						frameLeft = getLeft() + dX;
						frameTop = getTop() + dY;
						frameRight = getRight() - dX;
						frameBottom = getBottom() - dY;

						// prevent frame out when scale
						if (verticalEdgeHit && frameTop > 0) {
							frameTop = 0;
							frameBottom = getBottom() - dY * 2;
							if (frameBottom < screenHeight) {
								frameBottom = screenHeight;
								verticalEdgeHit = false;
							}
						}
						if (verticalEdgeHit && frameBottom < screenHeight) {
							frameBottom = screenHeight;
							frameTop = getTop() + dY * 2;
							if (frameTop > 0) {
								frameTop = 0;
								verticalEdgeHit = false;
							}
						}
						if (horizontalEdgeHit && frameLeft >= 0) {
							frameLeft = 0;
							frameRight = getRight() - dX * 2;
							if (frameRight <= screenWidth) {
								frameRight = screenWidth;
								horizontalEdgeHit = false;
							}
						}
						if (horizontalEdgeHit && frameRight <= screenWidth) {
							frameRight = screenWidth;
							frameLeft = getLeft() + dX * 2;
							if (frameLeft >= 0) {
								frameLeft = 0;
								horizontalEdgeHit = false;
							}
						}

						// Both branches apply the same frame; the first also marks a restore,
						// which runs on the next ACTION_POINTER_UP.
						if (!horizontalEdgeHit && !verticalEdgeHit) {
							setFrame(frameLeft, frameTop, frameRight,
									frameBottom);
							// needs to restore the proper position
							needsRestore = true;
						} else {
							setFrame(frameLeft, frameTop, frameRight,
									frameBottom);
						}
					}
					lastDistance = currentDistance;
				}
			}
			break;
		}

		return true;
	}
}
