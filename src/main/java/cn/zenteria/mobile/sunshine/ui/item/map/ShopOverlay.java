/*
 * Draws the shop marker bitmap and the shop name at the screen position of the activity's shop
 * point on every map redraw. It reads shopPoint and shopInfo from the activity each time, so it
 * must be added only after both are set, as ShopInfoLoader does.
 */
package cn.zenteria.mobile.sunshine.ui.item.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;

import cn.zenteria.mobile.sunshine.R;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;

public final class ShopOverlay extends Overlay {
	final ShopMapLoctionActivity activity;
	private Paint paint = new Paint();

	public ShopOverlay(ShopMapLoctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void draw(Canvas canvas, final MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);
		Projection projection = activity.mapView.getProjection();
		// toPixels converts the geographic point to screen pixels for the current pan and zoom;
		// both the bitmap's top-left corner and the text baseline sit at that pixel.
		Point screenPnts = projection.toPixels(activity.shopPoint, null);
		paint.setTextSize(30);
		paint.setColor(activity.getResources().getColor(2131230739));
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		canvas.drawRect(20, 20, 20, 20, paint);
		// 绘制透明
		canvas.drawARGB(0x03, 0x04, 0x06, 0x07);
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.location_tag);
		canvas.drawBitmap(bmp, screenPnts.x, screenPnts.y, paint);
		canvas.drawText(activity.shopInfo.getName(), screenPnts.x, screenPnts.y, paint);
	}
}
