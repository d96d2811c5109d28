package cn.zenteria.mobile.comm.remote.image;

import android.graphics.drawable.Drawable;

/**
 * 返回接口
 */
public interface DrawableCallback {
	/**
	 * 返回后执行
	 */
	public void onDrawableLoaded(Drawable drawable);
}
