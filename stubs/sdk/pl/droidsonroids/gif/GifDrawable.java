// Stand-in for android-gif-drawable (pl.droidsonroids.gif; its AAR needs native code a JVM can't load). Shows the first frame, decoded by the
// platform; no animation. Bytes that are no image throw IOException.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
	public GifDrawable(byte[] bytes) throws IOException {
		super(decode(bytes));
	}

	private static Bitmap decode(byte[] bytes) throws IOException {
		// Null bytes give IOException here; android-gif-drawable throws NullPointerException for
		// them.
		Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap == null) {
			throw new IOException("not an image");
		}
		return bitmap;
	}
}
