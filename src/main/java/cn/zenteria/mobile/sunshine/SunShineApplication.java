/*
 * Configures the shared Universal Image Loader singleton once, when the application process
 * starts. Adapters that call ImageLoader.getInstance() then find it ready. The disc cache sits
 * under the app cache directory, with MD5-hashed file names and no size limit, and the memory
 * cache is an LRU capped at 2 MB.
 */
package cn.zenteria.mobile.sunshine;

import cn.zenteria.mobile.comm.util.AppStorage;

import com.baidu.frontia.FrontiaApplication;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class SunShineApplication extends FrontiaApplication
{
	@Override
	public void onCreate()
	{
		// The superclass setup runs before the loader is configured.
		super.onCreate();
		File cacheDir = new File(AppStorage.getCacheDir());
		// Loader threads run at priority 3 (normal 5 minus 2). LIFO loads the most recently
		// requested images first, and only one size of each image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.discCache(new UnlimitedDiscCache(cacheDir))
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.enableLogging()
		.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
}
