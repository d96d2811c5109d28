package cn.zenteria.mobile.sunshine.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.utils.ImageCallback;

/**
 * 商场图片加载回调类
 */
final class MallActivityImageCallback implements ImageCallback {

	final MallActivityAdapter adapter;
	
	MallActivityImageCallback(MallActivityAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Shows the bitmap only when it is non-null and the view's tag still equals the key passed in.
	 * A failed load for that tag gets the fallback resource; an image for another tag is dropped.
	 */
	@Override
	public void onImageLoaded(Bitmap bitmap, String imageKey, ImageView imageView) {
		String url = (String)imageView.getTag();
		if(bitmap != null && imageKey.equals(url)) {
			imageView.setImageBitmap(bitmap);
		}else if (imageKey.equals(url)) {
			imageView.setImageResource(2131230770);
		}
	}

}
