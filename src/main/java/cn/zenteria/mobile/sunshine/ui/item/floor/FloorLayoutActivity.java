/*
 * Shows a mall's floor plans. initData reads the mall id from the launching intent and starts
 * FloorListTask, which fills floorListLayout with one button per floor and then loads the
 * whole-mall image. The list button, the layout button and each floor button all end in a
 * FloorMapLoadTask, which puts the bitmap into mapImageView. The package-private fields are the
 * state these helper classes share: handler turns their messages into toasts, the DAOs supply the
 * data, and floorListHidden tells the map task whether to collapse the floor list afterwards.
 */
package cn.zenteria.mobile.sunshine.ui.item.floor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.storage.FloorDao;
import cn.zenteria.mobile.sunshine.storage.MallInfoDao;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;
import cn.zenteria.mobile.sunshine.ui.view.TapToCloseDragImageView;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

@SuppressLint("HandlerLeak")
public class FloorLayoutActivity extends BaseActivityItem implements
		View.OnClickListener {
	/**
	 * Built with the field so it already exists when a task constructor calls obtainMessage on it.
	 */
	Handler handler = new FloorMessageHandler(this);
	CachedImageLoader imageLoader = null;
	
	// 申明其他控件
	private android.widget.Button sceneButton = null;
	private android.widget.Button layoutButton = null;
	private android.widget.Button planButton = null;
	LinearLayout floorListLayout = null;
	private LayoutAnimationController layoutAnimation = null;
    private Animation showAnimation = null;
    private Animation listAnimation = null;
	
	FloorDao floorService = null;
	MallInfoDao mallService = null;
	
	String mallId = null;
	TapToCloseDragImageView mapImageView = null;
	
	/**
	 * Starts true, so the first map load after initData leaves the floor list collapsed; the list
	 * button sets it false so that its reload keeps the list shown.
	 */
	boolean floorListHidden = true;
	
	@Override
	protected final void initLayout() {
		
		setContentView(2130903081);
	}
	@Override
	protected final void initViews() {
		super.initViews();
		// 绑定相应控件
		sceneButton = (android.widget.Button) findViewById(android.R.id.button1);
		layoutButton = (android.widget.Button) findViewById(android.R.id.button2);
		planButton = (android.widget.Button) findViewById(R.id.floor_list_button);
		mapImageView = (TapToCloseDragImageView) findViewById(R.id.dragimageview);
		floorListLayout =  (LinearLayout) findViewById(R.id.floor_list);
		
		// Both animations load the same resource and keep their final state; the layout animation
		// staggers each child by 0.1 of that animation's duration.
		showAnimation = AnimationUtils.loadAnimation(this,
                2130968581);
        showAnimation.setFillAfter(true);

        listAnimation = AnimationUtils.loadAnimation(this,
                2130968581);
        // 设置list views 过度动画
        listAnimation.setFillAfter(true);

        layoutAnimation = new LayoutAnimationController(listAnimation);
        layoutAnimation.setDelay(0.1f);
        
        //创建服务
        floorService = new FloorDao(this);
        mallService = new MallInfoDao(this);
        imageLoader = new CachedImageLoader();
        
        mapImageView.setActivity(this);
	}
	
	@Override
	protected final void initListeners() {
		super.initListeners();
		planButton.setOnClickListener(this);
	}
	
	@Override
	protected final void initData() {
		super.initData();
		sceneButton.setVisibility(View.VISIBLE);
		sceneButton.setBackgroundResource(2130837593);
		layoutButton.setVisibility(View.VISIBLE);
		layoutButton.setText("整体布局");
		layoutButton.setBackgroundResource(2130837595);
		// 设置标题
		setTitleText("平面图");
		
		mallId = this.getIntent().getStringExtra("mallId");
		// 加载楼层列表
		new FloorListTask(this).execute(new String[]{mallId});
		
		// Hidden again by the task's onPostExecute.
		showLoading();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.floor_list_button:
			// Old buttons are removed first because FloorListTask only appends, so a repeated tap
			// would otherwise list each floor twice.
			floorListLayout.removeAllViews();
			floorListHidden = false;
			new FloorListTask(this).execute(new String[]{mallId});
			break;
		case android.R.id.button2:
		
			// A null MallInfo or a failed lookup throws inside the try and is only printed,
			// leaving the list empty and no map task started.
			floorListLayout.removeAllViews();
			try {
				MallInfo mall = mallService.getMallInfo(mallId);
				floorListHidden = true;
				new FloorMapLoadTask(this).execute(new String[]{mall.getBigImageUrl()});
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;

		default:
			break;
		}

	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
