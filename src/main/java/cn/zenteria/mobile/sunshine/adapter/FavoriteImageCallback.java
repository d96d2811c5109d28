package cn.zenteria.mobile.sunshine.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.utils.ImageCallback;

final class FavoriteImageCallback implements ImageCallback {

	final FavoriteGridAdapter adapter;
	
	FavoriteImageCallback(FavoriteGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Sets the bitmap only when it is non-null and the key still equals the view's tag. A failed
	 * load for that tag shows the fallback resource; an image for another tag is dropped.
	 */
	@Override
	public void onImageLoaded(Bitmap bitmap, String imageKey,ImageView imageView) {
		String url = (String)imageView.getTag();
		if(bitmap != null && imageKey.equals(url)) {  //显示图片
			imageView.setImageBitmap(bitmap);
		}else if (imageKey.equals(url)) {
			imageView.setImageResource(2131230770);
		}
	}

}
