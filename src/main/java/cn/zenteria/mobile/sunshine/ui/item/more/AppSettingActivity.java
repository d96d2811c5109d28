/*
 * Settings screen with a notification toggle and buttons for logout, unbinding and clearing the
 * cache. Each button opens a confirmation dialog whose buttons are handled by separate listener
 * classes. initViews sets the toggle from client_preferences. initListeners reads the two token
 * strings from the app-named preferences, picks the unbind button's image from them and starts a
 * member load. onClick later uses those same token fields. Leaving by the header button or the
 * back key opens MoreActivity and finishes this screen.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.comm.util.LogUtils;
import cn.zenteria.mobile.comm.util.ResourceUtils;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database2.DatabaseManager;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;
import cn.zenteria.mobile.sunshine.storage.CatelogDao;

public class AppSettingActivity extends BaseActivityItem {
	

	private Button headerButton = null;
	DatabaseManager accountManager = null;
	ImageButton exitLoginButton = null;
	ImageButton unbindQqButton = null;
	private ImageButton clearCacheButton = null;
	MemberInfo memberInfo = null;
	/**
	 * App-named preferences holding access_token and qq_access_token; kept apart from
	 * clientPreferences, which holds the notification flag.
	 */
	SharedPreferences preferences = null;
	private String qqAccessToken = null;
	private String accessToken = null;
	ToggleButton notificationToggle = null;
	SharedPreferences clientPreferences = null;
	CatelogDao dataService = null;

	/**
	 * Builds the dialog on the parent activity when this screen is hosted inside one (getParent
	 * non-null), otherwise on itself. A null onNegativeClick gives a dialog with only the OK
	 * button.
	 */
	private void showConfirmDialog(String title,String message,DialogInterface.OnClickListener onPositiveClick,DialogInterface.OnClickListener onNegativeClick){
		Activity activity = getParent();
		if(activity == null) activity = this;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setPositiveButton(ResourceUtils.getString(this, R.string.ok), onPositiveClick);
		if(onNegativeClick != null){
			builder.setNegativeButton(ResourceUtils.getString(this, R.string.cancel), onNegativeClick);
		}
		
		AlertDialog dialog = builder.create();
        dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.show();	
	}
	
	@Override
	protected final void initLayout() {
	   setContentView(R.layout.activity_more_settings);
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		this.headerButton = (Button) findViewById(android.R.id.button1);
	    this.exitLoginButton = (ImageButton) findViewById(R.id.settings_btnExitLogi);
		this.unbindQqButton = (ImageButton) findViewById(R.id.settings_btnUnbindQQ);
		this.clearCacheButton = (ImageButton) findViewById(R.id.settings_btnClearCache);
		this.notificationToggle = (ToggleButton) findViewById(R.id.settings_toggleMsgTips);
		this.clientPreferences = getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		// The toggle's checked state and background mirror SETTINGS_NOTIFICATION_ENABLED in
		// client_preferences. A missing key counts as off.
		this.notificationToggle.setChecked(clientPreferences.getBoolean("SETTINGS_NOTIFICATION_ENABLED", false));
		if (clientPreferences.getBoolean("SETTINGS_NOTIFICATION_ENABLED", false)){
			this.notificationToggle.setBackgroundResource(R.drawable.has);
		} else {
			this.notificationToggle.setBackgroundResource(R.drawable.not);
		}
	}
	
	@Override
	protected final void initData() {
		super.initData();
		this.headerButton.setOnClickListener(new ReturnToMoreListener(this));
		this.notificationToggle.setOnCheckedChangeListener(new NotificationToggleListener(this));
		// The three buttons share this activity's onClick, which dispatches on the view id.
		this.clearCacheButton.setOnClickListener(this);
		this.exitLoginButton.setOnClickListener(this);
		this.unbindQqButton.setOnClickListener(this);
	}
		
	@Override
	protected final void initListeners() {
		super.initListeners();
		this.setTitleText("设置");
		this.headerButton.setVisibility(View.VISIBLE);
		this.headerButton.setBackgroundResource(R.drawable.arrow_left);
		this.preferences = getSharedPreferences(AppConstants.appName, Context.MODE_PRIVATE);
		this.accessToken = preferences.getString("access_token", null);
		this.qqAccessToken = preferences.getString("qq_access_token", null);	
		this.dataService = new CatelogDao(this);
		//绑定按钮状态
		if ((qqAccessToken == null || "".equals(qqAccessToken)) && (accessToken == null || "".equals(accessToken))){
			// Both tokens null or empty selects no_tq; either one present selects yes_tq. The same
			// test in onClick decides whether the unbind button does anything.
			this.unbindQqButton.setBackgroundResource(R.drawable.no_tq);
		} else {
			this.unbindQqButton.setBackgroundResource(R.drawable.yes_tq);
		}
		
		this.accountManager = DatabaseManager.getInstance(this);
		// The byte argument only picks a constructor; the task is started with a single empty
		// string.
		MemberInfoTask task = new MemberInfoTask(this, (byte)0);
		task.execute(new String[] { "" });
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.settings_btnExitLogi: // 退出
			
			//退出登录的时候执行
			MemberInfoTask task = new MemberInfoTask(this, (byte)0);
		    // execute returns at once, so the null check below reads memberInfo as it stands when
		    // the button is pressed, not anything this task produces.
		    task.execute(new String[] { "" });
		    //判断答应信息是否为空
		    if (memberInfo == null) {
                Toast.makeText(this, "对不起!您还未登录.", Toast.LENGTH_SHORT).show();
                return;
            }
			// Only a non-null memberInfo reaches the logout confirmation.
			this.showConfirmDialog(ResourceUtils.getString(this, R.string.exit_prompt), ResourceUtils.getString(this, R.string.ensure_to_logout), new LogoutListener(this), new DismissDialogListener(this));
			break;
			
		case R.id.settings_btnUnbindQQ:
			// With neither token present there is nothing to unbind, so the click is ignored and
			// no dialog appears.
			if ((qqAccessToken == null || "".equals(qqAccessToken)) && (accessToken == null || "".equals(accessToken))){
				return;
			} else {
				this.showConfirmDialog(ResourceUtils.getString(this, R.string.exit_prompt), ResourceUtils.getString(this, R.string.ensure_to_clear_qqtoken), new ClearAuthorizationListener(this),new CancelDialogListener(this));
				break;
			}
			
			
		case R.id.settings_btnClearCache:
			this.showConfirmDialog(getString(R.string.prompt), getString(R.string.ensure_to_clear_cache), new CacheClearListener(this), new CloseDialogListener(this));
			break;	
		}		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.log(this, "onCreate  " + this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed. Instead of returning to whatever lies below, MoreActivity is
		// started explicitly and this activity finishes, the same as ReturnToMoreListener.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.setClass(this, MoreActivity.class);
			startActivity(intent);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
