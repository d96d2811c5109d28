/*
 * Shows the malls available to a member and lets them pick one. initData creates the store service
 * and an adapter over mallList, shows the loading indicator and starts InitStoreTask, which chains
 * LoadMallTypesTask. Those tasks and the click listeners share this activity's package-private
 * fields, changing mallList in place and refreshing adapter. Member details from the starting
 * intent are forwarded when a mall is chosen.
 */
package cn.zenteria.mobile.sunshine.ui.item.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.MallListAdapter;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;
import cn.zenteria.mobile.sunshine.storage.MallDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 商场列表Activity
 */
public class SunStoreActivity extends BaseActivityItem implements View.OnClickListener {

	/**
	 * The handler is created during construction, so it is tied to the constructing thread's
	 * looper, where InitStoreTask's error messages are toasted.
	 */
	Handler handler = new StoreMessageHandler(this);//消息处理Handler
	
	List<MallInfo> mallList = null;//商场列表数据
	MallListAdapter adapter = null;//商场列表适配器
	
	MallDao storeService = null;//商场数据接口
	
	private ListView listView;
	
	private Button backButton = null;
	
	/**
	 * 是否第一次加载商场列表
	 */
	boolean firstLoad = true;
	
	/**
	 * 第一类型商场按钮
	 */
	Button firstCategoryButton = null;
	/**
	 * 第二类型商场按钮
	 */
	Button secondCategoryButton = null;
	/**
	 * 第三类型商场按钮
	 */
	Button thirdCategoryButton = null;
	
	/**
	 * The three member fields are filled from the intent in initViews and later copied into the
	 * intent for GoToTheShoppingActivity.
	 */
	String cardType = null;//卡类型
	
	String memberId = null;//会员ID
	
	String memberToken = null;//会员TOKEN
	
	SharedPreferences preferences = null;//存储所选商场信息
	
	/**
	 * 描述： 设置页面<br>
	 * @see BaseActivityItem#initLayout()
	 */
	@Override
	protected void initLayout() {
		setContentView(2130903099);
	}
	
	/**
	 * 描述： 实例化控件<br>
	 * @see BaseActivityItem#initViews()
	 */
	@Override
	protected void initViews() {
		super.initViews();
		Intent intent = getIntent();
		cardType = intent.getStringExtra("cardType");
		memberId = intent.getStringExtra("memberId");
		memberToken = intent.getStringExtra("memberToken");
		
		listView = (ListView)findViewById(R.id.mall_list);
		backButton = (Button) findViewById(android.R.id.button1);
		firstCategoryButton = (Button)findViewById(R.id.first_name);
		secondCategoryButton = (Button)findViewById(R.id.second_name);
		thirdCategoryButton = (Button)findViewById(R.id.third_name);
	}
	
	/**
	 * 描述： 设置监听<br>
	 * @see BaseActivityItem#initListeners()
	 */
	@Override
	protected void initListeners() {
		super.initListeners();
		listView.setOnItemClickListener(new MallItemClickListener(this));
	}

	/**
	 * 描述： 加载数据<br>
	 * @see BaseActivityItem#initData()
	 */
	@Override
	protected void initData() {
		super.initData();
		setTitleText("逛商场");
		preferences = this.getSharedPreferences(AppConstants.appName, Context.MODE_PRIVATE);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(2130837579);
		storeService = new MallDao(this);
		// mallList must keep this identity: the adapter wraps it, and every task and listener
		// clears and refills it rather than reassigning it.
		mallList = new ArrayList<MallInfo>();
		adapter = new MallListAdapter(this,mallList);
		listView.setAdapter(adapter);
		showLoading();
		// Executed with no parameters; InitStoreTask's onPostExecute hides the loading indicator
		// shown above.
		new InitStoreTask(this).execute();
	}
	
	/**
	 * 描述： 添加监听<br>
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			// 标题左侧的返回按钮
			case android.R.id.button1:finish();break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key finishes the activity and returns true so the event is not passed on.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
    }
}
