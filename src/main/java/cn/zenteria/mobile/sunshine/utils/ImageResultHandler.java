package cn.zenteria.mobile.sunshine.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/**
 * Hands a downloaded bitmap, on the main thread, to the callback together with
 * the URL and view it was asked for.
 */
final class ImageResultHandler extends Handler {
	private final ImageCallback callback;
	private final String url;
	private final ImageView view;

	ImageResultHandler(final CachedImageLoader imageLoader,
			ImageCallback callback, String url, ImageView view) {
		super(Looper.getMainLooper());
		this.callback = callback;
		this.url = url;
		this.view = view;
	}

	@Override
	public final void handleMessage(final Message message) {
		callback.onImageLoaded((Bitmap) message.obj, url, view);
	}
}
