package cn.zenteria.mobile.sunshine.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.utils.ImageCallback;

final class FavoriteStatusImageCallback implements ImageCallback {

	final FavoriteListAdapter adapter;
	
	FavoriteStatusImageCallback(FavoriteListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onImageLoaded(Bitmap bitmap, String imageKey,ImageView imageView) {
		// Sets the bitmap only when it is non-null and the key still equals the view's tag.
		// A failed load for that tag shows the fallback resource; an image for another tag is dropped.
		String url = (String)imageView.getTag();
		if(bitmap != null && imageKey.equals(url)) {  //显示图片
			imageView.setImageBitmap(bitmap);
		}else if (imageKey.equals(url)) {
			imageView.setImageResource(2131230770);
		}
	}

}
