/*
 * Downloads one image for CachedImageLoader off the main thread and saves it to the cache under
 * the given key. If the loader has a target size, it scales the bitmap to that size, then sends it
 * to the result handler as message 0.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class DownloadThread extends Thread {

	private final String cacheKey;
	private final Context context;
	private final Handler resultHandler;
	private final String url;
	final CachedImageLoader loader;

	DownloadThread(CachedImageLoader loader, String url, Context context,
			String fileName, Handler resultHandler) {
		this.loader = loader;

		this.url = url;
		this.context = context;
		this.cacheKey = fileName;
		this.resultHandler = resultHandler;
	}

	@Override
	public final void run() {
		Bitmap bitmap = CachedImageLoader.loadBitmap(this.url);
		// A failed download sends no message, so the callback is never called for it.
		if (bitmap != null) {
			// The unscaled bitmap is cached before scaling, so later cache hits start from full
			// size.
			CacheUtils.saveBitmap(this.cacheKey, bitmap);

			if (loader.targetWidth != 0 || loader.targetHeight != 0) {
				bitmap = CachedImageLoader.scaleBitmap(bitmap, loader.targetWidth,
						loader.targetHeight);
			}

			Message message = resultHandler.obtainMessage(0, bitmap);
			resultHandler.sendMessage(message);
		}
	}
}
