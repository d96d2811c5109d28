/*
 * Shows one mall's guide screen: opening hours, address, bus routes, a phone button, an image
 * gallery with indicator dots, and buttons that open the promotion, floor, brand and map screens.
 * initViews binds the views and the two data-access objects, initListeners wires the clicks, and
 * initData reads the mall and member extras and starts MallInfoLoadTask and ShopPreloadTask. The
 * package's listeners, tasks and ShoppingHandler read and write its package-private fields
 * directly, so those fields are shared state.
 */
package cn.zenteria.mobile.sunshine.ui.item.bazaar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.GoodsListAdapter;
import cn.zenteria.mobile.sunshine.storage.CatelogDao;
import cn.zenteria.mobile.sunshine.storage.MallDao;
import cn.zenteria.mobile.sunshine.ui.item.brand.BrandBrowseActivity;
import cn.zenteria.mobile.sunshine.ui.item.floor.FloorLayoutActivity;
import cn.zenteria.mobile.sunshine.ui.item.map.ShopMapLoctionActivity;
import cn.zenteria.mobile.sunshine.ui.item.promotion.PromotionActivity;
import cn.zenteria.mobile.sunshine.ui.view.FollowGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物导航
 */
@SuppressLint("HandlerLeak")
public class GoToTheShoppingActivity extends BaseActivityItem implements View.OnClickListener {

	private Button promotionButton;
	private Button floorButton;
	private Button brandButton;
	
	/**
	 * Created when the activity is constructed, so it is bound to that thread's looper.
	 * MallInfoLoadTask obtains its messages from it.
	 */
	Handler handler = new ShoppingHandler(this);
	private Button backButton = null;
	CatelogDao shopDataService = null;
	MallDao mallInfoService = null;
	TextView openHoursView = null;
	TextView addressView = null;
	TextView busView = null;
	Button phoneButton = null;
	FollowGallery gallery = null;
	GoodsListAdapter galleryAdapter = null;
	/**
	 * Backing list for galleryAdapter. MallInfoLoadTask appends to it and then notifies the
	 * adapter, so it must stay the same list instance.
	 */
	List<String> imageUrls = null;
	LinearLayout indicatorLayout = null;
	/**
	 * Index of the highlighted indicator dot, kept in step with the gallery by
	 * GalleryItemSelectedListener.
	 */
	int selectedIndex = 0;
	List<ImageView> indicatorViews = null;
	
	/**
	 * Read by ShoppingHandler to decide when the gallery wraps back to the first image: the last
	 * image's index, set by MallInfoLoadTask.
	 */
	int imageCount = 0;
	/**
	 * Set in onDestroy; stops GalleryRotateTask.
	 */
	volatile boolean stopped = false;
	
	String mallId = null;
	private String mallName = null;
	String contactNumber = null;
	
	private String cardType = null;
    private String memberId = null;
    private String memberToken = null;
    
	@Override
	protected final void initLayout() {
		setContentView(R.layout.process_layout_bazaar_guide);
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		
		/**
		 * 热门导航
		 * */
		this.promotionButton = (Button) findViewById(R.id.prebutton);
		this.floorButton = (Button) findViewById(R.id.flloutbutton);
		this.brandButton = (Button) findViewById(R.id.brandbutton);
		
		this.backButton = (Button) findViewById(android.R.id.button1);
		
		gallery = (FollowGallery) findViewById(R.id.gallery);
		indicatorLayout = (LinearLayout)findViewById(R.id.layout_indicator);
		openHoursView = (TextView) findViewById(R.id.open_hours_view);
		addressView = (TextView) findViewById(R.id.address_view);
		busView = (TextView) findViewById(R.id.bus_view);
		phoneButton = (Button) findViewById(R.id.phone_button);
		
		mallInfoService = new MallDao(this);
		shopDataService = new CatelogDao(this);
	}

	@Override
	protected final void initListeners(){
		super.initListeners();
		// Uses views found in initViews, so initViews must have run first or these calls throw
		// NullPointerException.
		addressView.setOnClickListener(this);
		// The phone button opens a confirmation dialog instead of acting directly; the other
		// navigation clicks go to this activity's onClick.
		phoneButton.setOnClickListener(new OpenDialogClickListener(this));
		backButton.setOnClickListener(new BackButtonListener(this));
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		this.promotionButton.setOnClickListener(this);
		this.floorButton.setOnClickListener(this);
		this.brandButton.setOnClickListener(this);
	}
	
	@Override
	protected final void initData() {
		super.initData();
		
		Intent intent = this.getIntent();
		mallId = intent.getStringExtra("mallId");
		mallName = intent.getStringExtra("mallName");
	     
	    this.cardType = intent.getStringExtra("cardType");
	    this.memberId = intent.getStringExtra("memberId");
	    this.memberToken = intent.getStringExtra("memberToken");
	    
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.cart);
		
		// Created before MallInfoLoadTask starts, because its onPostExecute adds one dot per image
		// to this list.
		indicatorViews = new ArrayList<ImageView>();
		
		showLoading();
		
		setTitleText(mallName);
		
		new MallInfoLoadTask(this).execute(mallId);
		
		// Set up after execute but still in time: the task's onPostExecute is queued to the main
		// thread and runs only after this method returns, provided initData runs on the main
		// thread.
		imageUrls = new ArrayList<String>();
		galleryAdapter = new GoodsListAdapter(this, imageUrls);
		gallery.setAdapter(galleryAdapter);

		new ShopPreloadTask(this).execute();
	}
	
	@Override
	public void onBackPressed() {
		// When this activity is hosted inside a parent activity, back handling goes to that parent
		// instead of finishing only this child.
		if(this.getParent() != null) {
			this.getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.flloutbutton: 
			intent.setClass(this, FloorLayoutActivity.class);
			break;
		case R.id.prebutton: 
			intent.setClass(this, PromotionActivity.class);
			break;
		case R.id.brandbutton: 
			intent.setClass(this, BrandBrowseActivity.class);
			break;
		case R.id.address_view:
			intent.setClass(this, ShopMapLoctionActivity.class);
			intent.putExtra("param_name", mallName);
			intent.putExtra("param_no", mallId);
			break;
		default:
			break;
		}
		// Every target screen receives the member and mall extras; the map screen also gets the
		// mall name and id as param_name and param_no.
		intent.putExtra("memberId", memberId);
	    intent.putExtra("memberToken", memberToken);
	    intent.putExtra("cardType", cardType);
	    intent.putExtra("mallId", mallId);
	    intent.putExtra("mallName", mallName);
	    this.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopped = true;
	}
}
