/*
 * Loads one image URL in the background through CachedImageLoader and shows it in the activity's
 * map view. onPreExecute shows the loading indicator and onPostExecute hides it. It then either
 * sets the bitmap and applies floorListHidden to the floor list or, for a null bitmap, posts a
 * no-data toast through the handler.
 */
package cn.zenteria.mobile.sunshine.ui.item.floor;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

final class FloorMapLoadTask extends AsyncTask {
	
	Message message;
	Bundle data;

	final FloorLayoutActivity activity;

	FloorMapLoadTask(FloorLayoutActivity activity) {
		this.activity = activity;
		message = activity.handler.obtainMessage();
		data = new Bundle();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadBitmap((String[])params);
	}
	
	private Bitmap loadBitmap(String... params) {
		Bitmap bm = null;
		try {
			// Any exception is printed and leaves bm null, so it ends in the no-data toast.
			bm = CachedImageLoader.loadBitmap(params[0]);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bm = (Bitmap)result;
		super.onPostExecute(bm);
		activity.hideLoading();
		if(bm != null) {
			activity.mapImageView.setImageBitmap(bm);
			if(activity.floorListHidden) {
				activity.floorListLayout.setVisibility(View.GONE);
			} else {
				activity.floorListLayout.setVisibility(View.VISIBLE);
			}
		} else {
			data.putString("message","暂无数据!");
			message.setData(data);
			message.sendToTarget();
		}
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}
}
