/*
 * Loads images by file name from CacheUtils or, on a miss, downloads them from a URL on a new
 * DownloadThread. That thread caches the bitmap and hands it through an ImageResultHandler to the
 * caller's ImageCallback on the main thread. targetWidth and targetHeight are shared with
 * DownloadThread and decide whether bitmaps are fitted to that size before being returned or
 * delivered.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class CachedImageLoader {

    /**
     * Both 0 means no scaling; if either is non-zero, cache hits and downloads go through
     * scaleBitmap. A running DownloadThread reads them only when its download ends, so set them
     * before calling loadImage.
     */
    int targetWidth = 0;
    int targetHeight = 0;

    public static Bitmap scaleBitmap(final Bitmap origin, final int newWidth, final int newHeight) {
        int h = origin.getHeight();
        int w = origin.getWidth();
        // Example: an 800x600 bitmap fitted to 400x400 gives scaleWidth 0.5 and scaleHeight about
        // 0.667; the smaller factor 0.5 wins, so the result is 400x300.
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;
        Matrix matrix = new Matrix();
        // keep the aspect ratio, fitting inside the target size
        if (scaleWidth > scaleHeight) {
            matrix.postScale(scaleHeight, scaleHeight);
        } else {
            matrix.postScale(scaleWidth, scaleWidth);
        }
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, w, h, matrix, true);
        return newBM;
    }

    public static Bitmap loadBitmap(final String urlString) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(urlString);
            // A malformed URL and a failure to open the stream both return null without logging.
            inputStream = url.openStream();
        } catch (MalformedURLException e) {
            return bitmap;
        } catch (IOException e) {
            return bitmap;
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inSampleSize = 1;
        // inJustDecodeBounds ends false, so the decode below returns pixels and not just sizes;
        // RGB_565 stores two bytes per pixel and has no alpha.
        option.inJustDecodeBounds = true;
        option.inJustDecodeBounds = false;
        option.inDither = false;
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            // decodeStream returns null for data it cannot decode, so callers get null both for
            // bad data and for a thrown exception.
            bitmap = BitmapFactory.decodeStream(inputStream, null, option);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * A cache hit returns the bitmap at once and fires no callback; a miss returns null and
     * delivers the result later through imageCallback on the main thread.
     */
    public final Bitmap loadImage(final String fileName, final String urlString, final ImageCallback imageCallback, Context context, ImageView imageView) {

        // Cached files hold the full-size bitmap, so every hit is scaled again here when a target
        // size is set; an unreadable cached file falls through to a new download.
        if (CacheUtils.isBitmapCached(fileName)) {
            Bitmap bitmap = CacheUtils.loadBitmap(fileName);
            if (bitmap != null) {
                if (this.targetWidth != 0 || this.targetHeight != 0) {
                    bitmap = scaleBitmap(bitmap, this.targetWidth, this.targetHeight);
                }
                return bitmap;
            }
        }

        final Handler handler = new ImageResultHandler(this, imageCallback, urlString, imageView);
        // Every miss starts its own thread, even when the same file is already being downloaded.
        DownloadThread downloadThread = new DownloadThread(this, urlString, context, fileName, handler);
        downloadThread.start();
        return null;
    }
}
