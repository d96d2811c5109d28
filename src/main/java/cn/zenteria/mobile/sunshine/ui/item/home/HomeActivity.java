/*
 * Home screen activity: loads the home-page entries for the selected mall in a background task,
 * sorts them into tile URLs and two banner lists, and wires each tile to open a web page, the
 * login screen or another screen. initListeners creates the repositories, banner lists and
 * preferences, then starts HomeEntityTask when AppConstants.initialized is false. onResume reloads
 * when the saved mall differs from the loaded one, and on every resume it refreshes the member
 * fields through MemberInfoTask. Tile handlers read the URL and member fields at tap time, so they
 * use whatever the tasks last wrote. Back asks for confirmation, then goes to the launcher and
 * ends the process.
 */
package cn.zenteria.mobile.sunshine.ui.item.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.comm.util.ResourceUtils;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.remote.response.entity.HomeItem;
import cn.zenteria.mobile.sunshine.storage.CatelogDao;
import cn.zenteria.mobile.sunshine.storage.HomeRepository;
import cn.zenteria.mobile.sunshine.storage.MemberDao;
import cn.zenteria.mobile.sunshine.ui.item.draw.DrawActivity;
import cn.zenteria.mobile.sunshine.ui.item.group.MemberTabActivity;
import cn.zenteria.mobile.sunshine.ui.item.groupdynamics.GroupDynamicsActivity;
import cn.zenteria.mobile.sunshine.ui.item.login.NewLoginActivity;
import cn.zenteria.mobile.sunshine.ui.item.more.MoreActivity;
import cn.zenteria.mobile.sunshine.ui.item.store.SunStoreActivity;
import cn.zenteria.mobile.sunshine.ui.item.web.WebActivity;
import cn.zenteria.mobile.sunshine.ui.item.zxing.ZxingScanActivity;

import com.rendatia.common.view.AutoScroller;
import com.rendatia.common.view.ImageIndicatorView;
import com.baidu.android.pushservice.PushManager;
import com.baidu.push.PreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivityItem implements View.OnClickListener {

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new HomeMessageHandler(this);
	/**
	 * Tile target URLs filled by classifyHomeItems; a null or empty value makes the matching tile
	 * show a toast instead of opening WebActivity, and buyOnlineUrl also decides which toast the
	 * other tiles show.
	 */
	String foodEntertainmentUrl,topCustomersUrl,overseasBuyUrl,buyOnlineUrl,brandDiscountUrl,sunshineECardUrl;

	private RelativeLayout sunStoreLayout = null;
	private RelativeLayout drawLayout = null;
	private RelativeLayout upgradeLayout = null;
	private RelativeLayout memberLayout = null;
	private RelativeLayout sunshineECardLayout = null;
	private RelativeLayout scanLayout = null;
	private RelativeLayout brandDiscountLayout = null;
	private RelativeLayout topCustomersLayout = null;
	private RelativeLayout foodEntertainmentLayout = null;
	private RelativeLayout overseasBuyLayout = null;
	private RelativeLayout moreLayout = null;
	private LinearLayout buyOnlineLayout = null;
	private LinearLayout groupDynamicsLayout = null;
	/**
	 * Member fields stay null until MemberInfoTask finishes, then hold either the member's values
	 * or empty strings for a non-member; a null or empty memberId sends member and scan taps to
	 * the login screen.
	 */
	String cardType=null;
	String memberId=null;
	String memberToken=null;
	HomeRepository homeDataService = null;
	CatelogDao catelogDao = null;
	MemberDao memberInfoService = null;
	ImageIndicatorView topBannerView = null;
	/**
	 * Banner entries, each a map with urlAddress and urlImage keys; classifyHomeItems only appends
	 * to these lists, so they must be cleared before a reload or the entries appear twice.
	 */
	List<Map<String, String>> topBannerItems = null;
	ImageIndicatorView bottomBannerView = null;
	List<Map<String, String>> bottomBannerItems = null;
	/**
	 * Mall selection read from preferences; initListeners falls back to a built-in mall when
	 * either saved value is missing or empty.
	 */
	String mallName = null, mallId = null;
	private SharedPreferences preferences = null;
	/**
	 * Banner scroll intervals in seconds, multiplied by 1000 for AutoScroller, so the default of 3
	 * gives 3000 ms; HomeEntityTask overwrites them from the server only after configuring the
	 * scrollers, so new values take effect on the next load.
	 */
	int topBannerInterval = 3, bottomBannerInterval = 3;
	/**
	 * Created on the first successful load and reused on later loads.
	 */
	AutoScroller topSliderTimer;
	AutoScroller bottomSliderTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bottomBannerView.removeAllViews();
		topBannerView.removeAllViews();
	}

	/**
	 * Skips entries missing a type, status or name, and uses only entries whose status is ENABLE.
	 * GNLJ entries set the tile URL that matches their name, and a later entry with the same name
	 * overwrites an earlier one. LBT and TMH entries are appended as banner maps to the top and
	 * bottom lists; for example, an enabled LBT entry adds {urlAddress, urlImage} to
	 * topBannerItems. Called on the UI thread from HomeEntityTask.onPostExecute.
	 */
	public void classifyHomeItems(List<HomeItem> items) {
		for (HomeItem item : items) {
			String type = item.getUrlType();
			String urlName = item.getUrlName();
			String status = item.getStatus();
			if (TextUtils.isEmpty(type) || TextUtils.isEmpty(status) || TextUtils.isEmpty(urlName))
				continue;
			
			if (type.equals("GNLJ") && status.equals("ENABLE")) {
			    if (urlName.equals("FoodEntertainment")) foodEntertainmentUrl = item.getUrlAddress();
			    // Also copied into AppConstants.buyOnlineUrl so code without a reference to this
			    // activity can read it.
			    if (urlName.equals("BuyOnline")) {buyOnlineUrl = item.getUrlAddress();AppConstants.buyOnlineUrl=buyOnlineUrl;}
			    if (urlName.equals("TopCustomers")) topCustomersUrl = item.getUrlAddress();
			    if (urlName.equals("OverseasBuy")) overseasBuyUrl = item.getUrlAddress();
			    if (urlName.equals("BrandDiscount")) brandDiscountUrl = item.getUrlAddress();
			    if (urlName.equals("SunshineECard")) sunshineECardUrl = item.getUrlAddress();
			}
			if (type.equals("LBT") && status.equals("ENABLE")) {
				Map<String, String> banner = new HashMap<String, String>();
				banner.put("urlAddress", item.getUrlAddress());
				banner.put("urlImage", item.getUrlImage());
				topBannerItems.add(banner);
			}
			if (type.equals("TMH") && status.equals("ENABLE")) {
				Map<String, String> banner = new HashMap<String, String>();
				banner.put("urlAddress", item.getUrlAddress());
				banner.put("urlImage", item.getUrlImage());
				bottomBannerItems.add(banner);
			}
		}
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.home);
		// Push work is started only while PreUtils reports no binding, so the call is skipped once
		// a binding exists.
		if (!PreUtils.isBind(getApplicationContext())) {//未绑定
			PushManager.startWork(getApplicationContext(), 0,
					"YOUR_BAIDU_PUSH_API_KEY");
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		topCustomersLayout = (RelativeLayout) findViewById(R.id.top_customers);
		foodEntertainmentLayout = (RelativeLayout) findViewById(R.id.food_entertainment);
		overseasBuyLayout = (RelativeLayout) findViewById(R.id.overseas_buy);
		sunStoreLayout = (RelativeLayout) findViewById(R.id.sun_store);
		memberLayout = (RelativeLayout) findViewById(R.id.member_layout);
		sunshineECardLayout = (RelativeLayout) findViewById(R.id.sunshine_e_card);
		scanLayout = (RelativeLayout) findViewById(R.id.scan_layout);
		brandDiscountLayout = (RelativeLayout) findViewById(R.id.brand_discount);
		moreLayout = (RelativeLayout) findViewById(R.id.more_layout);
		drawLayout = (RelativeLayout) findViewById(R.id.draw);
		upgradeLayout = (RelativeLayout) findViewById(R.id.upgrade);
		buyOnlineLayout = (LinearLayout) findViewById(R.id.buy_online_layout);
		topBannerView = (ImageIndicatorView) findViewById(R.id.image_indicator_view);
		groupDynamicsLayout = (LinearLayout) findViewById(R.id.group_dynamics);
		bottomBannerView = (ImageIndicatorView) findViewById(R.id.image_indicator_view_2);
		memberInfoService=new MemberDao(this);
	}

	@Override
	protected void initData() {
		super.initData();
        // moreLayout is handled by this activity's onClick; the listener set for buyOnlineLayout
        // on the next line is replaced by the anonymous listener later in this method.
        moreLayout.setOnClickListener(this);
		buyOnlineLayout.setOnClickListener(this);
		// Web tiles share one pattern: a non-empty URL opens WebActivity with the url and flag 1.
		// Otherwise the first toast appears only when the network is available and buyOnlineUrl is
		// set, and the other toast appears in every remaining case.
		topCustomersLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 String url = topCustomersUrl;
				 if(!TextUtils.isEmpty(url)){
					Intent intent = new Intent();
					intent.setClass(HomeActivity.this, WebActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("flag", 1);
					startActivity(intent);
				}else{
					if(isNetworkAvailable()&&!TextUtils.isEmpty(buyOnlineUrl)){
					   Toast.makeText(HomeActivity.this, "功能升级中,敬请期待••••••", Toast.LENGTH_SHORT).show();
					}else{
					   Toast.makeText(HomeActivity.this, "网络不给力哦，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		foodEntertainmentLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				Intent intent = new Intent();
				 String url = foodEntertainmentUrl;
				 if(!TextUtils.isEmpty(url)){
					intent.setClass(HomeActivity.this, WebActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("flag", 1);
					startActivity(intent);
				}else{
					if(isNetworkAvailable()&&!TextUtils.isEmpty(buyOnlineUrl)){
					   Toast.makeText(HomeActivity.this, "功能升级中,敬请期待••••••", Toast.LENGTH_SHORT).show();
					}else{
					   Toast.makeText(HomeActivity.this, "网络不给力哦，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		overseasBuyLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				String url = overseasBuyUrl;
				 if(!TextUtils.isEmpty(url)){
					Intent intent = new Intent();
					intent.setClass(HomeActivity.this, WebActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("flag", 1);
					startActivity(intent);
				}else{
					if(isNetworkAvailable()&&!TextUtils.isEmpty(buyOnlineUrl)){
					   Toast.makeText(HomeActivity.this, "功能升级中,敬请期待••••••", Toast.LENGTH_SHORT).show();
					}else{
					   Toast.makeText(HomeActivity.this, "网络不给力哦，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		memberLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A member needs a non-empty memberId; cardType 00 is refused with a toast instead
				// of opening the member screen, and a missing memberId opens the login screen.
				if(memberId!=null&&!"".equals(memberId)){
					if(cardType.equals("00")){
						Toast.makeText(HomeActivity.this, "虚拟会员不能进行此操作", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent();
						intent.setClass(HomeActivity.this, MemberTabActivity.class);
						intent.putExtra("memberId", memberId);
						intent.putExtra("memberToken", memberToken);
						intent.putExtra("cardType", cardType);
						intent.putExtra("mallId", mallId);
						intent.putExtra("mallName", mallName);
						startActivity(intent);
					}
					}else{
						Intent intent = new Intent();
						intent.setClass(HomeActivity.this, NewLoginActivity.class);
						startActivity(intent);
					}
			}
		});
		sunshineECardLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = sunshineECardUrl;
				 if(!TextUtils.isEmpty(url)){
					Intent intent = new Intent();
					intent.setClass(HomeActivity.this, WebActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("flag", 1);
					startActivity(intent);
				}else{
					if(isNetworkAvailable()&&!TextUtils.isEmpty(buyOnlineUrl)){
					   Toast.makeText(HomeActivity.this, "功能升级中,敬请期待••••••", Toast.LENGTH_SHORT).show();
					}else{
					   Toast.makeText(HomeActivity.this, "网络不给力哦，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		scanLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Scanning requires a non-empty memberId; without one the login screen opens
				// instead.
				if(memberId!=null&&!"".equals(memberId)){
					//扫描二维码
					Intent intent = new Intent();
					intent.setClass(HomeActivity.this, ZxingScanActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClass(HomeActivity.this, NewLoginActivity.class);
					startActivity(intent);
				}
			}
		});
		brandDiscountLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = brandDiscountUrl;
				 if(!TextUtils.isEmpty(url)){
					Intent intent = new Intent();
					intent.setClass(HomeActivity.this, WebActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("flag", 1);
					startActivity(intent);
				}else{
					if(isNetworkAvailable()&&!TextUtils.isEmpty(buyOnlineUrl)){
					   Toast.makeText(HomeActivity.this, "功能升级中,敬请期待••••••", Toast.LENGTH_SHORT).show();
					}else{
					   Toast.makeText(HomeActivity.this, "网络不给力哦，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		drawLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, DrawActivity.class);
				startActivity(intent);
			}
		});	
		groupDynamicsLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, GroupDynamicsActivity.class);
				startActivity(intent);
			}
		});		
		// The store opens whether or not a member is known; the extras are null before
		// MemberInfoTask has finished and empty strings for a non-member.
		sunStoreLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, SunStoreActivity.class);
				intent.putExtra("memberId", memberId);
				intent.putExtra("memberToken", memberToken);
				intent.putExtra("cardType", cardType);
				startActivity(intent);
			}
		});
		// Replaces the listener set at the top of initData, so taps here open the shop URL and do
		// not reach onClick.
		buyOnlineLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = buyOnlineUrl;
				 if(!TextUtils.isEmpty(url)){
					Intent intent = new Intent();
					intent.setClass(HomeActivity.this, WebActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("flag", 1);
					startActivity(intent);
				}else{
					if(isNetworkAvailable()&&!TextUtils.isEmpty(buyOnlineUrl)){
					   Toast.makeText(HomeActivity.this, "功能升级中,敬请期待••••••", Toast.LENGTH_SHORT).show();
					}else{
					   Toast.makeText(HomeActivity.this, "网络不给力哦，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// This tile has no target and always shows the first toast.
		upgradeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(HomeActivity.this, "功能升级中,敬请期待••••••", Toast.LENGTH_SHORT).show();		
			}
		});		
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Creates the data sources, banner lists and preferences that HomeEntityTask and onResume
		// read, so the task must be started only after these lines.
		catelogDao = new CatelogDao(this);
		homeDataService = new HomeRepository(this);
		memberInfoService=new MemberDao(this);
		topBannerItems = new ArrayList<Map<String, String>>();
		preferences = getSharedPreferences(AppConstants.appName,
				Context.MODE_PRIVATE);
		bottomBannerItems = new ArrayList<Map<String, String>>();
		// While the flag is false the first load runs here; while it is true, onResume compares
		// the saved mall and loads if needed.
		if (!AppConstants.initialized) {
			mallName = preferences.getString("mallName", null);
			mallId = preferences.getString("mallId", null);
			// Example: with no saved mallName, or an empty saved mallId, both values fall back to
			// the built-in mall and the task loads for it.
			if (mallName == null || mallName.length() <= 0 || mallId == null
					|| mallId.length() <= 0) {
				mallName = "新世纪广场";
				mallId = "BTMSSBM103";
				new HomeEntityTask(this).execute();
				// loadedMallId records which mall the home data is being loaded for. onResume
				// compares it against the saved mall id.
				AppConstants.loadedMallId = "BTMSSBM103";
			} else {
				new HomeEntityTask(this).execute();
				AppConstants.loadedMallId = mallId;
			}
			// HomeEntityTask.onPostExecute hides this indicator whether or not data arrived.
			showLoading();
		}
	}

	/**
	 * Serves moreLayout, the only view still using this activity as its listener; every tap passes
	 * the member and mall fields as extras.
	 */
	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.more_layout:
			i.setClass(this, MoreActivity.class);
			break;
		default:
			break;
		}
		i.putExtra("memberId", memberId);
		i.putExtra("memberToken", memberToken);
		i.putExtra("cardType", cardType);
		i.putExtra("mallId", mallId);
		i.putExtra("mallName", mallName);
		startActivity(i);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A true flag makes this method re-read the saved mall; it is reset to false on both
		// paths, so the check runs once each time the flag is set.
		if (AppConstants.initialized) {
			mallName = preferences.getString("mallName", null);
			mallId = preferences.getString("mallId", null);
			if (AppConstants.loadedMallId.equals(mallId)) {
				AppConstants.initialized = false;
			} else {
				// Another mall was chosen: the home data is loaded again, refilling the cleared banners.
				bottomBannerItems.clear();
				topBannerItems.clear();
				AppConstants.initialized = false;
				AppConstants.loadedMallId = mallId;
				new HomeEntityTask(this).execute();
			}
		}
	        // Runs on every resume, so the member fields are re-read from MemberDao each time the
	        // screen returns.
	        new MemberInfoTask(HomeActivity.this).execute("");   //请求个人会员信息
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and shows a confirmation dialog; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			final String title = ResourceUtils.getString(this,
					R.string.dialog_confirm_title);
			final String content = ResourceUtils.getString(this,
					R.string.dialog_msg_logoff);
			// The dialog is built on the hosting activity when there is one, otherwise on this
			// activity.
			Activity parent = this.getParent();
			if (null == parent) {
				parent = this;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(parent)
					.setPositiveButton(ResourceUtils.getString(this,
							R.string.string_yes), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();// 关闭窗口
							// Confirming sets AppConstants.enabled, stores an update time for the
							// MALL refresh type with null arguments, moves to the launcher and
							// then ends the whole process.
							AppConstants.enabled = true;
							catelogDao.saveUpdateTime(RefreshType.MALL, null, null);
							Intent tmpIntent = new Intent(Intent.ACTION_MAIN);
							tmpIntent.addCategory(Intent.CATEGORY_HOME);
							tmpIntent
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(tmpIntent);
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					});
			builder.setNegativeButton(
					ResourceUtils.getString(this, R.string.string_no),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			AlertDialog dialog = builder.create();
			dialog.setTitle(title);
			dialog.setMessage(content);
			dialog.show();
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}
}
