/*
 * Shows a member's consumption records as an expandable list of card groups with shop rows.
 * initData reads cardType, memberId and memberToken from the launching Intent, creates the two
 * DAOs and shows the loading dialog. For card type "00" it shows a dialog that closes the screen;
 * otherwise it starts LoadNotesTask, which installs the adapter and the group and child click
 * listeners. Those helper classes read and write the package-visible fields directly.
 */
package cn.zenteria.mobile.sunshine.ui.item.expense;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.ScoreHistoryAdapter;
import cn.zenteria.mobile.sunshine.storage.MemberDao;
import cn.zenteria.mobile.sunshine.storage.ShopDao;

/**
 * 消费记录列表.
 *
 */

public class ExpenseNoteActivity extends BaseActivityItem implements View.OnClickListener{
    
    /**按钮*/
    private Button refreshButton = null;
    
    /**消费卡服务*/
    MemberDao expenseService = null;
    
    /**商家信息服务*/
    ShopDao shopService = null;

    /**可展开的列表*/
    ExpandableListView expandableListView;
    
    
    /**消息处理*/
    Handler handler = new ExpenseNoteHandler(this);
    
    /**GroupList适配器*/
    protected ScoreHistoryAdapter adapter ;

    /**会员id*/
    String memberId = null;
    
    /**会员token*/
    String memberToken = null;
    
    /**会员卡类型*/
    String cardType = null;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}
	
	
    @Override
	protected void onDestroy() {
    	// The adapter exists only after LoadNotesTask has finished, so it can still be null here,
    	// for example for a "00" card. Its helper is released before the base class tears down.
    	if (adapter!=null)adapter.getHelper().release();
    	super.onDestroy();
	}


	@Override
	protected final void initViews() {
			
		super.initViews();
			
		refreshButton = (Button) findViewById(android.R.id.button1);
		expandableListView = (ExpandableListView)findViewById(R.id.expenseList);
	}


	@Override
	protected final void initLayout() {
		
		setContentView(R.layout.item_exense);
		
	}

	@Override
	protected final void initListeners() {
		super.initListeners();

		//刷新按钮.
		refreshButton.setOnClickListener(new ReloadClickListener(this));
		
	}

	@Override
	protected final void initData() {
		super.initData();
		
		setTitleText("消费记录");
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setBackgroundResource(R.drawable.go_home_button_selector);
		
		Intent intent = getIntent();
		cardType = intent.getStringExtra("cardType");
		memberId = intent.getStringExtra("memberId");
		memberToken = intent.getStringExtra("memberToken");
		
		//消费卡服务
		expenseService = new MemberDao(this);
		
		//商家服务
		shopService = new ShopDao(this);
		
		showLoading();
		
		// The launching Intent must carry cardType, because equals is called on it directly.
		if (cardType.equals("00")){
			
		    new AlertDialog.Builder(this).setTitle("提示!")
		    .setMessage("虚拟卡,不能对其操作!").
		    setPositiveButton("确定", new ExitDialogListener(this)).show();
			
		}else{
			
		    //异步方式,消息处理方式:
            new LoadNotesTask(this).execute(new String[]{memberId,memberToken});
            
		}

	}
	
	public void onClick(View view) {
	}


}
