/*
 * Loads images by key behind a soft-reference memory cache. loadAsync returns cache hits at once
 * and otherwise queues a LoadTask on a five-thread pool; that task decodes through loadDrawable,
 * fills the cache and posts the result through mainHandler to the callback. display applies both
 * the immediate and the later result to an ImageView.
 */
package cn.zenteria.mobile.comm.remote.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.zenteria.mobile.comm.util.AppStorage;
import cn.zenteria.mobile.comm.util.Md5Utils;

/**
 * 异步加载图片
 */
public final class RemoteImageLoader {

	/**
	 * 图片缓存 <url, SoftReference<Drawable>>
	 */
	public Map<String, SoftReference<Drawable>> cache;

	private ExecutorService threadPool;

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so callbacks run on
	 * whichever thread builds the loader.
	 */
	final Handler mainHandler = new Handler();

	/**
	 * 构造函数
	 */
	public RemoteImageLoader() {
		// Soft references let the collector reclaim drawables under memory pressure; a cleared
		// entry counts as a miss. Synchronized because the pool threads put while the UI thread reads.
		cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
		this.threadPool = Executors.newFixedThreadPool(5);
	}

	/**
	 * Blocking lookup: the key is first tried as a local path, then as a cache file named by its
	 * MD5 hex. Failing that, it tries an asset copy or, for keys starting with "http", a download,
	 * and then decodes that file again.
	 */
	public static Drawable loadDrawable(Context context, ImageView imageView,
			String key) {

		if (key == null || key.length() == 0)
			return null;

		Drawable drawable = null;

		// md5
		String fileName = Md5Utils
				.md5(key.getBytes());

		File f = new File(key);
		if (!f.exists()) {
			f = new File(AppStorage.getCacheDir(), fileName);
		}

		if (f.isDirectory()) {
			return null;
		}

		if (f.exists()) {
			drawable = AppStorage.decodeSampledDrawable(f.toString(),
					imageView.getMeasuredWidth(),
					imageView.getMeasuredHeight());

			// Only a positive intrinsic width counts as a usable decode; otherwise the fetch below
			// runs.
			if (drawable != null && drawable.getIntrinsicWidth() > 0) {
				return drawable;
			}
		}

		try {
			String assetFile = AppStorage.copyAssetToCache(context, key);
			if (assetFile == null && key.startsWith("http")) {
				AppStorage.downloadImage(key,
						AppStorage.getCacheDir(), AppStorage
								.getCacheFilePath(key));
			}

			drawable = AppStorage.decodeSampledDrawable(f.toString(),
					imageView.getMeasuredWidth(),
					imageView.getMeasuredHeight());

		} catch (Exception e) {
			Log.e("tag", e.toString() + "图片下载及保存时出现异常 !");
		}

		return drawable;
	}

	/**
	 * 显示
	 */
	public static void display(Context context, ImageView imageView, String key,
			RemoteImageLoader imageLoader, ImageView.ScaleType scaleType) {
		Drawable drawable = imageLoader.loadAsync(context, imageView, key,
				new ImageViewCallback(imageView, scaleType));

		// Non-null means a cache hit, applied here with no callback; a miss returns null and
		// ImageViewCallback applies the image later.
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
			if (scaleType != null)
				imageView.setScaleType(scaleType);
		}
	}

	/**
	 * 异步加载图片
	 */
	public final Drawable loadAsync(Context context,
			final ImageView imageView, final String key,
			final DrawableCallback drawableCallback) {

		// A reference cleared by the collector, or one holding a null drawable, falls through to a
		// new load.
		if (this.cache.containsKey(key)) {
			SoftReference<Drawable> drawableRef = this.cache.get(key);
			if (drawableRef.get() != null) {
				return drawableRef.get();
			}
		}

		this.threadPool.submit(new LoadTask(this, context, imageView, key,
				drawableCallback));

		return null;
	}

	public final void release() {
		this.cache.clear();
		// After shutdown, further submits are rejected with RejectedExecutionException.
		this.threadPool.shutdown();
	}
}
