/*
 * Viewer for one image whose URL comes in the "imageUrl" extra. onCreate records the display size,
 * initListeners starts ImageLoadTask with a cache key and the URL, and that task's callbacks scale
 * the bitmap to screen width and size the DragImageView; the package-private fields are the state
 * those helper classes read and write.
 */
package cn.zenteria.mobile.sunshine.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.utils.DragImageView;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

public class ShowImageActivity extends BaseActivityItem {
	

	DragImageView imageView = null;
	
	CachedImageLoader imageLoader = null;
	int screenWidth;
	int screenHeight;
	int statusBarHeight;
	/**
	 * Scales both axes by targetWidth / bitmap width, keeping the aspect ratio: a 1200x800 bitmap
	 * at target 480 gives scale 0.4 and a 480x320 result. The float cast avoids integer division,
	 * which would give 0 here.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		float scale = (float)targetWidth/bitmapWidth;
		matrix.postScale(scale, scale);

		// 得到新的图片
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
				bitmapHeight, matrix, true);
		return newbmp;
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.mobile_core_showimage);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		imageView = (DragImageView) findViewById(R.id.iv_show_source_img);
	}

	@Override
	protected final void initData() {
		super.initData();
	}
	ViewTreeObserver layoutObserver;

	@Override
	protected final void initListeners() {
		super.initListeners();
		
		imageLoader = new CachedImageLoader();
		Intent intent = getIntent();
		String imageUrl = intent.getStringExtra("imageUrl");
		if (imageUrl != null && !"".equals(imageUrl)) {
			imageView.setTag(imageUrl);
			String tag = imageUrl.replace("/", "").replace(".", "").replace(":", "");
			showLoading();
			new ImageLoadTask(this, (byte) 0).execute(new String[] { tag, imageUrl });
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取屏幕尺寸
		WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();		
		screenHeight = display.getHeight();
   
	}
}
