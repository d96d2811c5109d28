/*
 * Background loader for ShowImageActivity: execute takes a cache key then a URL, the activity's
 * image loader fetches the bitmap off the main thread, and onPostExecute hides the loading view,
 * scales any bitmap to screen width, installs it, links the view to the activity and registers a
 * layout listener to size it.
 */
package cn.zenteria.mobile.sunshine.ui.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class ImageLoadTask extends AsyncTask {
	final ShowImageActivity activity;

	@Override
	protected Object doInBackground(Object... params) {
		return loadImage((String[]) params);
	}

	/**
	 * 加载图片
	 */
	private Bitmap loadImage(String[] params) {
		// Any exception leaves this null, so onPostExecute only hides the loading view.
		Bitmap bitmap = null;
		try {
			bitmap = activity.imageLoader.loadImage(params[0],
					params[1], new ImageLoadListener(this),activity,
					activity.imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Object result) {
		Bitmap imageBitmap = (Bitmap) result;
		super.onPostExecute(imageBitmap);
		activity.hideLoading();
		if(imageBitmap!=null){
		
		imageBitmap=ShowImageActivity.scaleBitmap(imageBitmap,activity.screenWidth);
			activity.imageView.setImageBitmap(imageBitmap);	
			activity.imageView.setActivity(activity);
			activity.layoutObserver = activity.imageView.getViewTreeObserver();
			activity.layoutObserver.addOnGlobalLayoutListener(new ImageLayoutListener(this));			
	}
	}

	private ImageLoadTask(ShowImageActivity activity) {
		super();
		this.activity = activity;
	}

	ImageLoadTask(ShowImageActivity activity, byte b) {
		this(activity);
	}
}
