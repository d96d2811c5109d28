/*
 * File helpers for the image cache. They cover a cache directory under external storage set by the
 * cache_path property, file names built from the MD5 hex of a key, copying bundled assets or
 * downloading URLs into that directory, and decoding a cached file at reduced size.
 * RemoteImageLoader calls them in order: decode if the file is present, otherwise copy or
 * download, then decode.
 */
package cn.zenteria.mobile.comm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import cn.zenteria.mobile.comm.config.ConfigLoader;

/**
 * 图片缓存
 */
public final class AppStorage {

	/**
	 * 读取sd卡下的图片
	 * 
	 * @param pathName
	 *            图片地址
	 * @param reqWidth
	 *            压缩图片宽度
	 * @param reqHeight
	 *            压缩图片高度
	 */
	public static Drawable decodeSampledDrawable(String pathName,
			int reqWidth, int reqHeight) {

		if (pathName == null || pathName.length() == 0){
			return null;
		}
		
		File f = new File(pathName);
		if (!f.exists() || !f.isFile()){
			return null;
		}
		
		Drawable drawable = null;
		try {
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 uses two bytes per pixel instead of four and drops alpha.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			
			// Sampling is worked out only for positive sizes; an unmeasured view passes zeros and
			// gets a full-size decode.
			if (reqWidth > 0 && reqHeight > 0){
				options.inJustDecodeBounds = true;
				// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
				BitmapFactory.decodeFile(pathName, options);
				int widthRatio = (int) ((float) options.outWidth / reqWidth);
				int heightRatio = (int) ((float) options.outHeight / reqHeight);
				// Takes the smaller ratio so that neither side drops below the request. For
				// 1600x1200 into 400x400 the ratios are 4 and 3, so 3 is used, which the decoder
				// rounds down to the power of two 2. A ratio of 0, from an image smaller than
				// requested, becomes 1.
				if (widthRatio > heightRatio) {
					options.inSampleSize = (heightRatio > 0 ? heightRatio : 1);
				} else {
					options.inSampleSize = (widthRatio > 0 ? widthRatio : 1);
				}
			}
			
			options.inJustDecodeBounds = false;
			Bitmap temp = BitmapFactory.decodeFile(pathName, 
					options);
			drawable = new BitmapDrawable(temp);
			
		} catch (Exception e) {
			// Decode exceptions yield null instead of propagating.
			drawable = null;
		}
		return drawable;
	}

	/**
	 * 获得缓存目录
	 */
	public static String getCacheDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ ConfigLoader.getProperty("cache_path");
	}

	/**
	 * 将Assets中的文件缓存到SD卡,并返回缓存地址
	 * 
	 * @param context
	 *            上下文
	 * @param assetName
	 *            资源的名称
	 * @return 返回缓存的地址
	 */
	public static String copyAssetToCache(Context context, String assetName) {
		if (assetName == null || assetName.equals("")) {
			return null;
		}

		File dir = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ ConfigLoader.getProperty("cache_path"));
		if(!dir.exists()){
			// cache_path may be several levels deep.
			dir.mkdirs();
		}
		
		// The cache copy is named by the MD5 hex of the asset name, and the asset itself is opened
		// under that same hex name.
		String cacheFile = getCacheFilePath(assetName);

		File f = new File(cacheFile);
		try {
			
			// 从assets中获取对应文件 写到sd中
			InputStream myInput = context.getResources().getAssets()
					.open(Md5Utils.md5(assetName.getBytes()));
			// The asset is opened first, so a missing asset fails before any output file is
			// created.
			FileOutputStream myOutput = new FileOutputStream(f);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) != -1) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.close();
			myInput.close();
			
		} catch (IOException e) {
			Log.d("write file", "error");
			// Null tells callers such as RemoteImageLoader that no asset copy exists.
			cacheFile = null;
		}
		
		return cacheFile;
	}

	/**
	 * 返回获取要保存的文件地址
	 */
	public static String getCacheFilePath(String url) {
		// Plain concatenation, so the file lands inside the directory only when cache_path ends
		// with a separator.
		String cacheFile = getCacheDir()
				+ Md5Utils.md5(url.getBytes());
		return cacheFile;
	}
	
	/** 
     * 下载指定的图片,存到指定的目录中 
     * @param url 图片的绝对路径 
     * @param dirPath 存放图片的目录 
     * @param filePath 存放图片的路径包含图片名字 
     * @return 返回图片的路径,如果下载失败,返回Null 
     */  
    public static String downloadImage(String url,String dirPath,String filePath){  
         File dir=new File(dirPath);  
         if(!dir.exists()){  
                 dir.mkdirs();  
         }   
         
         File f=new File(filePath);                   
         // A directory at filePath is not overwritten, and null is returned.
         if(f.isDirectory()){  
                 filePath=null;  
         }else{  
                 try {  
                         FileOutputStream outputStream=new FileOutputStream(f);  
                         //创建一个URL对象  
                         URL myurl=new URL(url);  
                         //打开一个链接  
                         InputStream inputStream=myurl.openStream();                      
                         byte[] buffer=new byte[1024];  
                         int length;  
                         //边读边写  
                         while((length=inputStream.read(buffer))!=-1){  
                                 outputStream.write(buffer,0,length);  
                         }  
                         //关闭资源  
                         outputStream.close();  
                         inputStream.close();  
                         Log.e("tag","---------------filename:"+filePath);
                 } catch (IOException e) {  
                         Log.e("tag",e.toString()+"图片下载及保存时出现异常 !");  
                         // Null on any I/O failure, the same result as the directory case.
                         filePath=null;  
                 }  
         }  
         return filePath;
    }
}
