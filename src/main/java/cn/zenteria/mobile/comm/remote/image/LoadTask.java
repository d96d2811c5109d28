/*
 * Background job that loads one image key through RemoteImageLoader.loadDrawable, caches the
 * result and posts it back for delivery on the handler's thread.
 */
package cn.zenteria.mobile.comm.remote.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

final class LoadTask implements Runnable {

	final RemoteImageLoader loader;
	private final Context context;
	private final ImageView imageView;
	private final DrawableCallback callback;
	private final String key;

	LoadTask(RemoteImageLoader loader, Context context, ImageView imageView,
			String key, DrawableCallback callback) {
		this.loader = loader;
		this.context = context;
		this.imageView = imageView;
		this.key = key;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			// The result may be null; it is still cached, and because its soft reference then
			// reads null, loadAsync treats the key as a miss and loads it again.
			Drawable drawable = RemoteImageLoader.loadDrawable(context,
					imageView, key);

			// 将加载的图片放到缓存Map中
			this.loader.cache.put(key, new SoftReference<Drawable>(drawable));

			// 发布给ui线程更新
			this.loader.mainHandler.post(new DeliverTask(this, this.callback,
					drawable));
		} catch (Exception e) {
			// The task is queued with ExecutorService.submit, so this exception is held in the
			// Future that submit returns rather than thrown on the pool thread.
			throw new RuntimeException(e);
		}
	}
}
