/*
 * Runs on the decode thread's looper. A decode message carries a landscape luminance frame that is
 * rotated to portrait, cropped to the activity's framing rectangle and given to the reader. The
 * outcome goes back to the activity's handler as decode_succeeded or decode_failed; quit stops
 * this looper.
 */
package zxing.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.zenteria.mobile.sunshine.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

import zxing.CaptureActivity;

/**
 * 解码一帧预览数据：横向的帧先转为竖向，再按扫描框（相机坐标系，没有时为整帧）裁剪后识别
 */
final class DecodeHandler extends Handler {

	private final CaptureActivity activity;
	/**
	 * One reader serves every frame; its hints are set once and its state is reset after each
	 * frame.
	 */
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
		this.activity = activity;
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		// 亮度数据顺时针旋转 90 度
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Source pixel (x, y) lands in row x, column height-1-y. For a 4x3 frame, pixel
				// (0,0) goes to index 0*3+3-0-1 = 2, the right end of the first 3-wide row, which
				// is a clockwise turn. Only the first width*height bytes, the luminance plane, are
				// read.
				rotated[x * height + height - y - 1] = data[x + y * width];
			}
		}
		int rotatedWidth = height;
		int rotatedHeight = width;
		// The framing rectangle has to be in rotated-frame coordinates; null means the whole
		// frame.
		Rect rect = activity.getFramingRect();
		if (rect == null) {
			rect = new Rect(0, 0, rotatedWidth, rotatedHeight);
		}
		Result rawResult = null;
		try {
			// false turns off mirroring. A rectangle reaching past the frame makes this
			// constructor throw IllegalArgumentException, which is caught below and treated as a
			// failed decode.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight,
					rect.left, rect.top, rect.width(), rect.height(), false);
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// continue
		} catch (IllegalArgumentException e) {
			// 扫描框超出了帧的范围
		} finally {
			multiFormatReader.reset();
		}
		// With no handler, the result is dropped and no new frame is asked for.
		Handler handler = activity.getHandler();
		if (handler != null) {
			if (rawResult != null) {
				Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
			} else {
				Message.obtain(handler, R.id.decode_failed).sendToTarget();
			}
		}
	}
}
