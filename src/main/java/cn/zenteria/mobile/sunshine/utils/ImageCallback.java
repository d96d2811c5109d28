package cn.zenteria.mobile.sunshine.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Receives a bitmap loaded asynchronously by CachedImageLoader.
 */
public interface ImageCallback {
  
  void onImageLoaded(Bitmap image, String url, ImageView imageView);

}
