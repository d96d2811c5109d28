/*
 * Shows one mall's activities. initData reads the member and mall values from the launching
 * Intent, binds an adapter over an empty list, shows the loading indicator and starts
 * MallActivityLoadTask for the mall id. The task fills activities and refreshes the adapter, and
 * errors become toasts through handler. The click listeners reuse the same fields and list to open
 * the detail screens.
 */
package cn.zenteria.mobile.sunshine.ui.item.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.MallActivityAdapter;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;
import cn.zenteria.mobile.sunshine.storage.MallActivityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 商场的商家活动信息
 */
@SuppressLint("HandlerLeak")
public class MallActivity extends BaseActivityItem {
    
    private Button       mallPromotion  = null; // 商场活动
    
    private GridView     mallGrid = null; // 网格布局
    
    private ListView     listView = null;
    
    /**
     * Created in initData; MallActivityLoadTask calls it from its background thread to sync and
     * query this mall's activities.
     */
    MallActivityDao      mallService    = null; // 商场活动
    
    /**
     * These five values come from the launching Intent and stay null when an extra is missing; the
     * click listeners pass them on unchanged.
     */
    String               memberId       = null; // 会员id
    
    String               memberToken    = null; // 登录令牌
    
    String               cardType       = null; // 卡类型
    
    String               mallId         = null; // 商场id
    
    String               mallName       = null; // 商场名称
    
    MallActivityAdapter  adapter        = null;
    
    /**
     * Created when the activity is instantiated on the UI thread, so it binds to the main looper
     * and background errors can be shown as toasts.
     */
    Handler  handler  = new MallMessageHandler(this);
    
    /**
     * 商场活动集合
     */
    
    List<MallActivityInfo> activities = null;
    
    /**
     * 设置页面视图
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.mall_header_activity);
    }
    

    @Override
    protected void initViews() {
    	super.initViews();
        /**
         *  初始化控件
         */
    	mallPromotion = (Button) findViewById(android.R.id.button1);
    	mallGrid = (GridView) findViewById(R.id.grid_activity);
    	listView = (ListView) findViewById(R.id.list_activity);
    }
    
    /**
     * 设置监听器
     */
    @Override
    protected void initListeners() {
    	super.initListeners();
    	listView.setOnItemClickListener(new MallPromotionItemClickListener(this));
        mallPromotion.setOnClickListener(new MallButtonClickListener(this));
        mallGrid.setOnItemClickListener(new MallDetailItemClickListener(this));
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * 初始化数据的方法
     */
    @Override
    protected void initData() {
        super.initData();
        /**
         *  初始化数据  
         */
        Intent intent = getIntent();
        cardType = intent.getStringExtra("cardType");
        memberId = intent.getStringExtra("memberId");
        memberToken = intent.getStringExtra("memberToken");
        mallId = intent.getStringExtra("mallId");
        mallName = intent.getStringExtra("mallName");
        // Must exist before the task starts at the end of this method, since the task's background
        // work uses it.
        mallService = new MallActivityDao(this);
        mallPromotion.setVisibility(View.VISIBLE);
        mallPromotion.setBackgroundResource(R.drawable.mall_activity_promotion_selector);
        
        // The adapter and the load task share this list: the task only appends to it and then
        // calls notifyDataSetChanged.
        activities = new ArrayList<MallActivityInfo>();
        adapter = new MallActivityAdapter(this,activities);
        /**
         * 设置ListView Adapter
         */
        listView.setAdapter(adapter);
        // 显示加载框
        showLoading();
        // The explicit String[] matters: doInBackground casts its params to String[], which would
        // fail if a lone String were wrapped in an Object[].
        new MallActivityLoadTask(this).execute(new String[]{mallId});
    }
    
    
  
    
    
}
