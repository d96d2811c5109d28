/*
 * Shows a shop's location on a map and plans a driving route to it from the device's position.
 * initLayout reads the shop number and name from the intent, initData sets up the map and a search
 * that reports to AddressSearchListener, and initListeners starts ShopInfoLoader.
 * LocationUpdateListener sets currentPoint once and triggers reverse geocoding, which fills
 * currentAddress. The navigate button then swaps in a search that reports to RouteSearchListener
 * and requests a driving route by address names. The package-private fields are the state that
 * these helper classes share with the activity.
 */
package cn.zenteria.mobile.sunshine.ui.item.map;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenteria.mobile.comm.core.BaseMapActivityItem;
import cn.zenteria.mobile.comm.core.MapListener;
import cn.zenteria.mobile.comm.util.LogUtils;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;
import cn.zenteria.mobile.sunshine.storage.MallDao;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

/**
 * 商家地址的地图Activity
 */
public class ShopMapLoctionActivity extends BaseMapActivityItem {

	private String shopNo;
	String shopName;
	String currentAddress;
	String shopAddress;
	/**
	 * Set once, from the first location fix, by LocationUpdateListener; a navigate press does
	 * nothing while it is null.
	 */
	GeoPoint currentPoint;
	GeoPoint shopPoint;
	MallInfo shopInfo;
	MallDao shopService;

	private LocationListener locationListener = null;
	private MyLocationOverlay myLocationOverlay = null;
	MapView mapView = null;
	MKSearch search = null;
	private Button actionButton = null;
	private Button navigateButton = null;
	protected TextView infoView;
	/**
	 * Flipped by each navigate press made while GPS is on and a fix exists: the press that sets it
	 * sends a route request, and the next press only clears it, so requests go out on alternate
	 * presses.
	 */
	private Boolean routing = false;
	/**
	 * Route endpoints: named by address in onClick, or replaced by coordinate-only nodes when
	 * RouteSearchListener retries a driving search.
	 */
	MKPlanNode startNode = null;
	MKPlanNode endNode = null;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.shop_map_location);
		this.shopService = new MallDao(this);
		this.locationListener = new LocationUpdateListener(this);
		this.shopNo = getIntent().getStringExtra("param_no");
		this.shopName = getIntent().getStringExtra("param_name");
	}

	@Override
	protected final void initViews() {
		super.initViews();
		actionButton = (Button) findViewById(android.R.id.button1);
		navigateButton = (Button) findViewById(android.R.id.button2);
		mapView = (MapView) findViewById(R.id.location_mapview);
		infoView = (TextView) findViewById(R.id.info);
		setTitleText("导航");
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setBackgroundResource(R.drawable.back_white);
		navigateButton.setVisibility(View.VISIBLE);
		navigateButton.setBackgroundResource(R.drawable.title_btn_nav);
		navigateButton.setText("导航");
	}

	@Override
	protected final void initData() {
		super.initData();
		// The map manager is created and initialised with the key only once; later calls just
		// restart it before it is passed to initMapActivity.
		if (mapManager == null) {
			mapManager = new BMapManager(getApplication());
			mapManager.init(mapKey, new MapListener(this));
		}
		mapManager.start();
		super.initMapActivity(mapManager);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
		mapView.setDoubleClickZooming(false);
		// Its location updates and compass are switched on in onResume and off in onPause.
		myLocationOverlay = new MyLocationOverlay(this, mapView);
		mapView.getOverlays().add(myLocationOverlay);
		mapView.getController().setZoom(16);
		search = new MKSearch();
		// Search results go to AddressSearchListener until navigation replaces this object.
		search.init(mapManager, new AddressSearchListener(this));
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		// 获取商户信息
		new ShopInfoLoader(this).execute(new String[] { this.shopNo });
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case android.R.id.button2:
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			boolean gpsIsOpened = locationManager
					.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
			// Without the GPS provider, the user is offered the location settings and no route is
			// requested on this press.
			if (!gpsIsOpened) {
				new AlertDialog.Builder(this).setTitle("GPS服务器未开启")
						.setMessage("是否开启GPS服务器!")
						.setCancelable(false)
						.setNegativeButton("暂不开启", new CancelDialogListener(this))
						.setPositiveButton("开启GPS", new OpenLocationSettingsListener(this)).show();
			} else {
				// Before the first fix arrives, the press does nothing else.
				if (currentPoint != null) {
					mapView.getController().animateTo(currentPoint);
					if (!routing) {
						routing = true;
						// Replacing the search hands later address results to RouteSearchListener,
						// which still stores them, so navigation works on a later press once the
						// address has arrived.
						search = new MKSearch();
						search.init(mapManager, new RouteSearchListener(this));
						if (currentAddress != null && !currentAddress.equals("")) {
							if (shopAddress != null && !shopAddress.equals("")) {
								// The destination city comes from the shop record when it has one,
								// otherwise from a fixed default city name; the start city is
								// always that default.
								String cityName = "";
								if (shopInfo != null && shopInfo.getCity() != null
										&& !shopInfo.getCity().equals("")) {
									cityName = shopInfo.getCity();
								} else {
									cityName = "邯郸市";
								}
								startNode = new MKPlanNode();
								endNode = new MKPlanNode();
								startNode.name = this.currentAddress;
								endNode.name = this.shopAddress;
								search.drivingSearch("邯郸市", startNode, cityName, endNode);
								Toast.makeText(getContext(), "路线获取中...", Toast.LENGTH_SHORT)
										.show();
							} else {
								Toast.makeText(getContext(), "不能获得目标位置...", Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							Toast.makeText(getContext(), "不能获得当前位置...", Toast.LENGTH_SHORT).show();
						}
					} else {
						routing = false;
					}
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.log(this, "onCreate  " + this);
	}

	@Override
	protected void onPause() {
		// Location updates are registered only between onResume and onPause; the map manager is
		// stopped here and restarted in onResume.
		if (locationListener != null) {
			mapManager.getLocationManager().removeUpdates(locationListener);
		}
		myLocationOverlay.disableMyLocation();
		myLocationOverlay.disableCompass();
		mapManager.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (locationListener != null) {
			mapManager.getLocationManager().requestLocationUpdates(locationListener);
		}
		myLocationOverlay.enableMyLocation();
		myLocationOverlay.enableCompass();
		mapManager.start();
		super.onResume();
	}
}
