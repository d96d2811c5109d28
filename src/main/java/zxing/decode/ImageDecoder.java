/*
 * Decodes a barcode from an in-memory Bitmap by copying its ARGB pixels into an RGB luminance
 * source and running a MultiFormatReader with TRY_HARDER and UTF-8 hints; a null bitmap or no code
 * found gives null.
 */
package zxing.decode;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 解码图片中的条码/二维码；没有图片或找不到条码时返回 null
 */
public final class ImageDecoder {

	/**
	 * The same reader and hint map are reused on every call to this instance.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

	public ImageDecoder() {
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
	}

	public Result decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// One int per pixel is allocated on each call; a 1000x1000 image needs a 4 MB array.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		try {
			// The hints are passed with every call rather than set once on the reader.
			return reader.decode(binaryBitmap, hints);
		} catch (NotFoundException e) {
			// A null return can't be told apart from the null returned for a null bitmap.
			return null;
		}
	}
}
