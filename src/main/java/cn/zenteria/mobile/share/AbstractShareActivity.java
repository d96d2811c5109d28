/*
 * Base for detail screens that can be shared. initShare opens the preferences, registers with the
 * WeChat SDK, builds the Weibo helpers and a Tencent OAuth object, and wires the share button.
 * Each click builds a new dialog. Its four share options get listeners holding the shareInfo and
 * shareBitmap references current at that moment, so reassigning those fields later does not change
 * an open dialog. Results from the Tencent authorization page are passed to imageShareHelper.
 */
package cn.zenteria.mobile.share;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShareBaseInfo;
import cn.zenteria.mobile.sunshine.utils.ImageShareHelper;
import cn.zenteria.mobile.sunshine.utils.WeiboShare;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 可分享的详情界面基类：子类在 initData 中先调用 initShare，再设置 shareInfo 与 shareBitmap；
 * 分享对话框在点击分享按钮时才创建，因此用的是当时的内容和图片。
 */
public abstract class AbstractShareActivity extends BaseActivityItem {

	/**
	 * The same id is used both to create the WeChat API object and to register the app with it.
	 */
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * 分享的内容
	 */
	public ShareBaseInfo shareInfo;
	/**
	 * 分享的图片，图片加载完成后由回调设置
	 */
	public Bitmap shareBitmap;

	private SharedPreferences prefs;
	private IWXAPI api;
	private WeiboShare weiboShare;
	private ImageShareHelper imageShareHelper;
	private com.tencent.weibo.oauthv2.OAuthV2 oauth;

	/**
	 * 初始化各分享平台，并给分享按钮设置点击事件
	 */
	protected void initShare() {
		// Must run after the layout is set, because it looks up bt_share. A screen without that
		// view gets no share listener.
		prefs = getSharedPreferences(AppConstants.appName, MODE_PRIVATE);
		api = WXAPIFactory.createWXAPI(this, APP_ID);
		api.registerApp(APP_ID);
		weiboShare = new WeiboShare(prefs, this);
		weiboShare.initialize();
		imageShareHelper = new ImageShareHelper(this);
		// This OAuth object uses the shared redirect address from AppConfig and is handed to the
		// Tencent Weibo option.
		oauth = new com.tencent.weibo.oauthv2.OAuthV2(AppConfig.redirectUri);
		View shareButton = findViewById(R.id.bt_share);
		if (shareButton != null) {
			shareButton.setOnClickListener(new ShareButtonListener(this));
		}
	}

	/**
	 * 显示分享对话框：新浪微博、腾讯微博、微信好友、微信朋友圈、取消
	 */
	public void showShareDialog() {
		// initShare must have run first; otherwise prefs, api and the helpers are still null when
		// they are handed to the listeners.
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share_msg_alert);
		dialog.findViewById(R.id.sina_user_select_share).setOnClickListener(
				new ShareClickListener(prefs, weiboShare, this, dialog, shareBitmap, shareInfo));
		dialog.findViewById(R.id.tencent_user_select_share).setOnClickListener(
				new QQWeiboShareClickListener(prefs, imageShareHelper, this, oauth, dialog, shareBitmap, shareInfo));
		// Both WeChat options use the same listener class; the first argument chooses between
		// sending to a chat and posting to the timeline.
		dialog.findViewById(R.id.wei_xin_user_chat_select_share).setOnClickListener(
				new WeChatShareClickListener("SendMsg", this, dialog, shareBitmap, shareInfo, api));
		dialog.findViewById(R.id.wei_xin_user_select_share).setOnClickListener(
				new WeChatShareClickListener("SendTimeline", this, dialog, shareBitmap, shareInfo, api));
		dialog.findViewById(R.id.share_cancel_select_share).setOnClickListener(new DismissClickListener(dialog));
		dialog.show();
	}

	/**
	 * 腾讯微博授权页返回（请求码 2）时保存授权信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// imageShareHelper is only set in initShare, so that call must have happened before any
		// result arrives.
		imageShareHelper.handleAuthResult(requestCode, resultCode, data);
	}
}
