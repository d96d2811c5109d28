/*
 * Shows a member's favorites on two tabs: a product grid backed by recommendList and a promotion
 * list backed by activityList. The package-private fields are the shared state that the listener
 * and task classes in this package read and change. That state covers the lists, their adapters,
 * the views, the member and mall values from the launching Intent, and favoriteStore. initData
 * fills that state and starts RecommendLoadTask for the grid, while the promotion list is loaded
 * later by PromotionTabListener. Each task hides the loading indicator when it finishes.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.FavoriteGridAdapter;
import cn.zenteria.mobile.sunshine.adapter.FavoriteListAdapter;
import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;
import cn.zenteria.mobile.sunshine.storage.FavoriteDao;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivityItem implements View.OnClickListener {
    
    /**
     * FavoriteMessageHandler calls Handler's no-argument constructor, so it binds to the Looper of
     * the thread creating the activity; tasks post error messages to it, and it shows them as
     * toasts.
     */
    Handler messageHandler = new FavoriteMessageHandler(this);
    
    private Button backButton = null;
    Button goodsButton = null;
    Button promotionButton = null;
    
    String memberId = null;
    String memberToken = null;
    String cardType = null;
    String mallId = null;
    String mallName = null;
    
    /**
     * The local favorites store. The load tasks use it to sync and read lists, and
     * RemoveFavoriteTask uses it to delete a record by its _id.
     */
    FavoriteDao favoriteStore = null;
    
    GridView productGrid = null;
    FavoriteGridAdapter gridAdapter = null;
    List<FavoriteInfo> recommendList = null;
    
    ListView activityListView = null;
    FavoriteListAdapter listAdapter = null;
    List<FavoriteInfo> activityList = null;
    
    /**
     * Cleared by PromotionTabListener after its first load, so switching back to that tab does not
     * fetch again.
     */
    boolean needsLoad = true;
    
    @Override
    public void onClick(View v) {
        
    }
    
    @Override
    protected void initLayout() {
        setContentView(R.layout.item_favorite);
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        
        // The header buttons are found by the framework ids button1 to button3 in the
        // item_favorite layout.
        this.backButton = (Button) findViewById(android.R.id.button1);
        this.goodsButton = (Button) findViewById(android.R.id.button2);
        this.promotionButton = (Button) findViewById(android.R.id.button3);
        
        this.productGrid = (GridView) findViewById(R.id.favorite_product_grid);
        this.activityListView = (ListView) findViewById(R.id.favorite_activity_list);
    }
    
    @Override
    protected void initListeners() {
        super.initListeners();
        
        // Relies on the views found in initViews; each listener gets this activity so it can reach
        // the shared fields.
        activityListView.setOnItemLongClickListener(new ActivityItemLongClickListener(this));
        productGrid.setOnItemLongClickListener(new RecommendItemLongClickListener(this));
        backButton.setOnClickListener(new BackButtonListener(this));
        productGrid.setOnItemClickListener(new RecommendItemClickListener(this));
        activityListView.setOnItemClickListener(new ActivityItemClickListener(this));
        goodsButton.setOnClickListener(new GoodsTabListener(this));
        promotionButton.setOnClickListener(new PromotionTabListener(this));
    }
    
    @Override
    protected void initData() {
        super.initData();
        
        this.setTitle("收藏");
        
        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.item_back_button_image);
        // The goods tab starts in the pressed style, the same look GoodsTabListener sets.
        goodsButton.setBackgroundResource(R.drawable.item_cuxiao_tab_button_pressed);
        goodsButton.setVisibility(View.VISIBLE);
        goodsButton.setText("商品");
        promotionButton.setBackgroundResource(R.drawable.item_cuxiao_tab_button_normal);
        promotionButton.setVisibility(View.VISIBLE);
        promotionButton.setText("促销");
        
        Intent intent = getIntent();
        // getStringExtra gives null for any extra the caller left out; these values are passed on
        // unchanged to the detail screen and the remove request.
        cardType = intent.getStringExtra("cardType");
        memberId = intent.getStringExtra("memberId");
        memberToken = intent.getStringExtra("memberToken");
        mallId = intent.getStringExtra("mallId");
        mallName = intent.getStringExtra("mallName");
        
        favoriteStore = new FavoriteDao(this);
        
        // The lists and adapters are created before the load task starts, because
        // RecommendLoadTask's onPostExecute appends to recommendList and refreshes gridAdapter.
        recommendList = new ArrayList<FavoriteInfo>();
        gridAdapter = new FavoriteGridAdapter(this, recommendList);
        productGrid.setAdapter(gridAdapter);
        
        activityList = new ArrayList<FavoriteInfo>();
        listAdapter = new FavoriteListAdapter(this, activityList);
        activityListView.setAdapter(listAdapter);
        
        showLoading();
        // Arguments are {memberId, type}; the loading indicator shown just above is hidden by the
        // task's onPostExecute.
        new RecommendLoadTask(this).execute(new String[] { memberId, "RECOMMEND" });
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
}
