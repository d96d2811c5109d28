package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.graphics.Bitmap;
import android.view.View;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.ui.view.TapToCloseDragImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/***
 * 功能描述:查看图片大图
 */
public class AdvPicViewActivity extends BaseActivityItem  implements View.OnClickListener{
	/**
	 * The view's clicks are handled by FinishClickListener, so a tap anywhere on the picture
	 * closes this screen.
	 */
	private TapToCloseDragImageView picView=null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String imageUrl="";
	private DisplayImageOptions options;
	@Override
	protected final void initLayout() {
		setContentView(R.layout.picviewactivity);
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.loadingitemdefaultpic)
		.showImageForEmptyUri(R.drawable.loadingitemdefaultpic)
		.showImageOnFail(R.drawable.loadingitemdefaultpic)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.cacheOnDisc(true).build();
	}

	@Override
	protected final void initViews() {
		super.initViews();
		picView=(TapToCloseDragImageView)findViewById(R.id.adv_pic);
		picView.setActivity(this);
		picView.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		// The url extra is set by OpenPicClickListener; if it is absent, the loader falls back to
		// the empty-uri placeholder configured in initLayout.
		imageUrl=getIntent().getStringExtra("url");
		imageLoader.displayImage(imageUrl, picView, options);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// goBack is called after super.onDestroy, so it runs while the activity is already being
		// torn down.
		goBack();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
}
