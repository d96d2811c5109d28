/*
 * Applies a bitmap loaded for MallDetaileActivity only when it is non-null and its url equals the
 * ImageView tag set before loading; it then becomes the share image and loading is hidden.
 */
package cn.zenteria.mobile.sunshine.ui.item.mall;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.utils.ImageCallback;

final class MallDetailImageCallback implements ImageCallback {
    
     final MallDetaileActivity activity ;

	MallDetailImageCallback(MallDetaileActivity mallDetaileActivity) {
		this.activity = mallDetaileActivity;
	}
	
	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl, ImageView imageView) {
		String tag=(String)imageView.getTag();
		if(bitmap!=null&&imageUrl.equals(tag)){
			/**
			 * 设置图形获得的位图 
			 */
			activity.imageView.setImageBitmap(bitmap);
			activity.shareBitmap=bitmap;
			activity.hideLoading();
		}
	}
}
