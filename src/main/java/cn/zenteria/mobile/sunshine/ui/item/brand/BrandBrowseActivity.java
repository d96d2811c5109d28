/*
 * Shows a mall's brands grouped by category in an expandable list, with a drop-down category list
 * and a keyword search above it. initData reads the session extras, creates both DAOs and starts
 * two background tasks: LoadBrandGroupsTask fills groups, brands and brandAdapter, and
 * LoadCategoriesTask fills categoryAdapter. The listener classes in this package keep a reference
 * to the activity and read or write its package-visible fields directly, so those fields are state
 * shared between the activity, the listeners and the tasks. Background errors come back as
 * messages to messageHandler and appear as toasts.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.BrandAdapter;
import cn.zenteria.mobile.sunshine.adapter.ReflectiveListAdapter;
import cn.zenteria.mobile.sunshine.remote.response.entity.BrandInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.CatelogInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListCommodityEntity;
import cn.zenteria.mobile.sunshine.storage.BrandDao;
import cn.zenteria.mobile.sunshine.storage.CatelogDao;

import java.util.List;

/**
 * 品牌浏览
 */
@SuppressLint("HandlerLeak")
public class BrandBrowseActivity extends BaseActivityItem {
	/**
	 * 跳转到品牌商户信息页面
	 * 
	 * @param entity
	 */
	public final void openDetails(BrandInfo entity) {
		// Forwards the session values that initData read from the launch intent, together with the
		// chosen brand's id; of these, the details page shown here reads only _id.
		Intent intent = new Intent(this, BrandBrowseDetailsActivity.class);
		intent.putExtra("cardType", cardType);
		intent.putExtra("memberToken", memberToken);
		intent.putExtra("memberId", memberId);
		intent.putExtra("mallName", mallName);
		intent.putExtra("mallId", mallId);
		Log.i("1111", "memberId=" + memberId + "mallName=" + mallName);
		intent.putExtra("_id", entity.getId());
		this.startTabActivity("TAB_STORE_INFO", intent);

	}

	/**
	 * Built while the activity is constructed on the main thread, so the no-argument Handler binds
	 * to the main looper; the tasks send it messages from background threads and the toasts still
	 * appear on the UI thread.
	 */
	Handler messageHandler = new BrandBrowseMessageHandler(this);
	// 左右按钮
	private Button leftButton = null;
	/**
	 * rightButton and rightButtonAlt swap visibility: RightButtonClickListener shows the alternate
	 * button and the search panel, and RightButtonResetClickListener swaps them back.
	 */
	Button rightButton = null;
	// 展开的搜索搜索框和分类列表中的搜索按钮
	Button rightButtonAlt = null;

	// 品牌服务
	BrandDao brandService = null;

	// 从启动Intent获取的参数
	String mallId = null;
	private String mallName = null;
	private String cardType = null;
	private String memberToken = null;
	private String memberId = null;

	protected LinearLayout topLayout;
	protected EditText searchEditText;
	protected ImageButton searchButton;
	protected LinearLayout categoryContainer;
	protected ListView categoryListView;
	RelativeLayout searchPanel = null;
	// 是否需要从网络获取品牌
	boolean needsRemoteFetch = true;
	// 分类列表
	public boolean categoryListHidden = true;
	protected ExpandableListView expandableList;

	/**
	 * Groups shown by the brand adapter; LoadBrandGroupsTask assigns it from local storage, then
	 * clears it and adds back only groups that have brands, and the search and category listeners
	 * clear it before each reload.
	 */
	List<ListCommodityEntity<BrandInfo>> groups = null;
	/**
	 * Brands from the most recent loadBrandsByCategory call, overwritten once per queried group;
	 * null if that query threw.
	 */
	List<BrandInfo> brands = null;
	// 品牌适配器
	protected BrandAdapter brandAdapter;
	// 分类Key
	protected String selectedCategoryKey;
	/**
	 * Null until the search box first changes, and reset to an empty string by a category pick;
	 * loadBrandsByCategory sends it with every local query.
	 */
	protected String searchKeyword;
	// 初始化，显示分类列表
	boolean showCategoryList = true;
	// 选择分类
	boolean pendingCategorySelect = false;
	protected ReflectiveListAdapter<CatelogInfo> categoryAdapter;
	protected LayoutInflater inflater;
	// 选中的分类位置
	int selectedGroupIndex = 0;
	protected CatelogDao catalogService;
	/**
	 * Width of one grid cell in pixels. initViews replaces this default with one third of the
	 * screen width.
	 */
	int itemWidth = 92;

	/**
	 * 根据分类和搜索关键字取品牌列表
	 * 
	 * @param categoryKey
	 * @return
	 */
	final List<BrandInfo> loadBrandsByCategory(String categoryKey) {
		// The exception is printed and swallowed, so callers get either the DAO's list or null.
		List<BrandInfo> brands = null;
		try {
			brands = brandService.queryBrands(categoryKey, searchKeyword, mallId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return brands;
	}

	/**
	 * Each call starts a new LoadBrandGroupsTask with the values in the order category key, brand
	 * name, mall id, which the task reads as params[0], params[1] and params[2].
	 */
	void loadBrands(String categoryKey, String brandName, String mallId) {
		if (categoryKey != null && !categoryKey.equals("")) {
			new LoadBrandGroupsTask(this).execute(new String[] { categoryKey, brandName, mallId });
		} else {
			new LoadBrandGroupsTask(this).execute(new String[] { categoryKey, brandName, mallId });
		}
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	/**
	 * 设置内容视图
	 */
	@Override
	protected final void initLayout() {
		// Runs before initViews, so the inflater and layout exist before any view lookup.
		setContentView(2130903071);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 查找所有视图
	 */
	@Override
	protected final void initViews() {
		super.initViews();
		// 左按钮
		leftButton = (Button) findViewById(android.R.id.button1);
		// 顶部右侧按钮
		rightButton = (Button) findViewById(android.R.id.button2);
		rightButtonAlt = (Button) findViewById(android.R.id.button3);
		topLayout=(LinearLayout)findViewById(R.id.title_linearlayout);
		// 搜索框
		searchEditText = (EditText) findViewById(R.id.search_edittext);
		// 搜索按钮
		searchButton = (ImageButton) findViewById(R.id.search_button);
		// 顶部布局
		categoryContainer = (LinearLayout) findViewById(R.id.category_container);
		// 下拉列表
		categoryListView = (ListView) findViewById(R.id.category_listview);
		// 横排分类面板
		searchPanel = (RelativeLayout) findViewById(R.id.category_search_layout);
		searchPanel.setVisibility(View.GONE);
		// 初始化品牌列表
		expandableList = (ExpandableListView) findViewById(R.id.visular_merchant_list);
		itemWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Integer division: a 1080-pixel-wide display gives (1080 - 10) / 3 = 356 pixels per cell,
		// which LoadBrandGroupsTask passes to BrandAdapter.
		itemWidth = (itemWidth - 10) / 3;

	}

	/**
	 * 绑定监听事件
	 */
	@Override
	protected final void initListeners() {
		super.initListeners();
		// 搜索文本框
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
		// 顶部左按钮
		leftButton.setOnClickListener(new LeftButtonClickListener(this));
		// 搜索按钮事件
		searchButton.setOnClickListener(new ToggleCategoryListClickListener(this));
		rightButton.setOnClickListener(new RightButtonClickListener(this));

		rightButtonAlt.setOnClickListener(new RightButtonResetClickListener(this));
		expandableList.setOnGroupClickListener(new GroupClickListener(this));// 不处理点击后的模板展开折叠事件
	}

	/**
	 * 设置初始数据
	 */ 
	@Override
	protected final void initData() {
		super.initData();
		setTitleText("品牌列表");
		// mallId scopes every brand and category query, and openDetails forwards all five values
		// to the details page.
		Intent inent = this.getIntent();
		cardType = inent.getStringExtra("cardType");
		memberId = inent.getStringExtra("memberId");
		memberToken = inent.getStringExtra("memberToken");
		mallId = inent.getStringExtra("mallId");
		mallName = inent.getStringExtra("mallName");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(2130837579);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(2130837737);
		rightButtonAlt.setBackgroundResource(2130837737);
		// The brand list is shown and the category list hidden here, but the first
		// LoadBrandGroupsTask result swaps them because showCategoryList starts true.
		expandableList.setVisibility(View.VISIBLE);
		categoryListView.setVisibility(View.GONE);
		expandableList.setDivider(null);
		// 品牌服务
		catalogService = new CatelogDao(this);
		// Both DAOs must exist before the tasks below start, because the tasks call them from
		// background threads.
		brandService = new BrandDao(this);
		// LoadBrandGroupsTask.onPostExecute hides this indicator; selectedCategoryKey and
		// searchKeyword are still null, so the first load covers all categories.
		showLoading();
		// 默认加载显示的品牌
		this.loadBrands(this.selectedCategoryKey, this.searchKeyword, mallId);
		if (categoryAdapter == null) {
			// 加载分类列表
			LoadCategoriesTask categoryTask = new LoadCategoriesTask(this);
			categoryTask.execute();
		}
	}

	/**
	 * 切换分类列表的显示状态
	 */
	protected final void toggleCategoryList() {
		// Reads the view's visibility, not categoryListHidden, and then updates the flag so that
		// the right-button listeners see the current state.
		int value = categoryListView.getVisibility();
		Log.i("value", "value=" + value);
		if (value == View.GONE) {
			categoryListView.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, 2130968587);
			categoryListView.startAnimation(animation);
			categoryListHidden = false;
		} else {
			categoryListHidden = true;
			Animation animation = AnimationUtils.loadAnimation(this, 2130968588);
			categoryListView.startAnimation(animation);
			categoryListView.setVisibility(View.GONE);
		}
	}
}
