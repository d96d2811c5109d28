/*
 * Shows the consumption detail lines for one shop. initData reads member_id, token and shop_id
 * from the Intent built by ExpenseChildClickListener, shows the loading dialog and starts
 * LoadDetailsTask. That task binds a ListBindingAdapter to detailList, or posts a message that
 * ExpenseDetailsHandler shows as a toast. onClick finishes the screen when the view with id
 * android.R.id.button1 is clicked.
 */
package cn.zenteria.mobile.sunshine.ui.item.expense;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenteria.mobile.comm.adapter.ListBindingAdapter;
import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.comm.util.LogUtils;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopDetailInfo;
import cn.zenteria.mobile.sunshine.storage.MemberDao;
import cn.zenteria.mobile.sunshine.storage.ShopDao;

/**
 * 消费记录明细列表.
 */
public class ExpenseNoteDetailsActivity extends BaseActivityItem implements View.OnClickListener {
	
	/**
	 * 消息处理.
	 */
	Handler handler = new ExpenseDetailsHandler(this);
	
	 /**按钮*/
    private Button headerButton = null;
    /**
     * Looked up as android.R.id.button2 in initViews and given this activity as click listener in
     * initListeners.
     */
    private Button backButton = null;
	
	/**
     * 商家信息服务.
     */
    ShopDao shopService = null;
	
	private MemberDao memberService = null;
	/** 当前登录会员. */
	private MemberInfo member = null;
	
	/**ListAdapter*/
	protected ListBindingAdapter<ShopDetailInfo> detailAdapter;
	
	/**消费明细*/
	ListView detailList = null;
	
	/** 项目名称. */
    private TextView itemNameView = null;

    /** 累计消费. */
    private TextView acceptSumView = null;
    
    /** 消费数量. */
    private TextView amountView = null;
    
    /** 零售价格. */
    private TextView retailPriceView = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log(this, "onCreate  " + this);
	}
	
	@Override
	protected final void initViews() {
			
		super.initViews();
			
		headerButton = (Button) findViewById(android.R.id.button1);
		backButton = (Button) findViewById(android.R.id.button2);
		// LoadDetailsTask.onPostExecute builds the adapter with detailList and sets it on
		// detailList, so this lookup has to happen before the task finishes.
		detailList = (ListView)findViewById(R.id.exp_details_list);
		itemNameView = (TextView) findViewById(R.id.itemName);
		acceptSumView = (TextView)findViewById(R.id.acceptSum);
		retailPriceView = (TextView)findViewById(R.id.retailPrice);
		amountView =(TextView)findViewById(R.id.amount);
	}


	@Override
	protected final void initLayout() {
		
		setContentView(R.layout.item_expense_note_details);
		
	}

	@Override
	protected final void initListeners() {
		super.initListeners();

		// headerButton (button1, the back button) has this as listener from BaseActivityItem.
		backButton.setOnClickListener(this);
			
	}

	@Override
	protected final void initData() {
		super.initData();
		
		setTitleText("消费记录明细");
		
		headerButton.setVisibility(View.VISIBLE);
		// The header button is shown with a back-arrow background, matching the finish call in
		// onClick.
		headerButton.setBackgroundResource(R.drawable.head_left_back_button_selector);
		
		memberService = new MemberDao(this);
		
		shopService = new ShopDao(this);
		
		//获取Intent对象中参数
			Intent intent = getIntent();
	    
		showLoading();
		
		//异步方式,消息处理方式:
        new LoadDetailsTask(this).execute(intent.getStringExtra("member_id"),
				intent.getStringExtra("token"),intent.getStringExtra("shop_id"));
		
		try {
			// member is never assigned before this point, so this block is skipped and
			// getLatestMember is not called.
			if (member != null) {
				member = memberService.getLatestMember();
				
				if (member.getId() != null && !"".equals(member.getId())
						&& member.getToken() != null
						&& !"".equals(member.getToken())) {
					
					

				}
			}

		} catch (BusinessException e) {
			e.printStackTrace();

		}
		
		
	}
	
	public void onClick(View view) {
		
		switch (view.getId()) {
		// button1 is the back button shown in initData; BaseActivityItem registers it with this.
		case android.R.id.button1:// 返回按钮
            finish();
            
            break;
        default:
            break;
		}
	}
}
