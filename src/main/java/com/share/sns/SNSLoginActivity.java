/*
 * Runs the OAuth login screen. onCreate reads OAuthParams from the "oauth" extra, builds a title
 * bar, a back button, a WebView and a progress bar in code, clears cookies and loads the
 * provider's authorize URL. AuthWebViewClient and ProgressChromeClient read and write the
 * package-private snsType, token, oauthParams and progressBar fields. When the user-info task
 * reports back, onUserInfoResult turns the platform's JSON into a UserInfo. It then finishes with
 * RESULT_OK and the extras "token", "user" and "sns_type", or with result code 2001 on failure.
 */
package com.share.sns;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.share.sns.oauth.AccessToken;
import com.share.sns.oauth.AccessTokenBuilder;
import com.share.sns.oauth.AuthProvider;
import com.share.sns.oauth.OAuthParams;
import com.share.sns.oauth.RenrenUser;
import com.share.sns.oauth.SinaUser;
import com.share.sns.oauth.TencentUser;
import com.share.sns.oauth.UserInfo;
import com.share.sns.task.UserInfoCallback;

/**
 * 登录
 */
public class SNSLoginActivity extends Activity implements UserInfoCallback {

	private WebView webView;
	ProgressBar progressBar;
	private RelativeLayout rootLayout;
	/**
	 * Reused for every child view; a fresh instance is assigned before each addView, so no rule
	 * carries over between views.
	 */
	private LayoutParams layoutParams = null;//布局参数
	
	SnsType snsType = null;//SNS平台类型
	/**
	 * Written by AuthWebViewClient once the redirect is parsed, and rebuilt in onUserInfoResult
	 * for RENREN to add the user id.
	 */
	AccessToken token = null;//SNS令牌
	OAuthParams oauthParams = null;//SNS授权信息
	
	/**
	 * 标题栏高度
	 */
	private int computeBarHeight() {
		Display disp = this.getWindowManager().getDefaultDisplay();//获取屏幕尺寸
		// Maps exact screen widths to bar heights: 320 gives 50, 480 gives 70, 640 gives 90, and
		// any other width, such as 720, gives 120.
		int height =  disp.getWidth() == 320 
				? 50 
				: (disp.getWidth() == 480) 
				 ? 70 
				 : (disp.getWidth() == 640)
					? 90 : 120;
		return height;
	}

	/**
	 * 获取用户信息后的回调
	 */
	@Override
	public final void onUserInfoResult(boolean isSuccess, String respond) {
		
		if (isSuccess) {
			// Starts from an empty instance of the platform's subclass, so a blank response still
			// returns a non-null user whose fields are unset.
			UserInfo user = UserInfo.create(snsType);
			Gson gson = new Gson();
			if (respond != null && !respond.equals("")) {
				
				//处理SNS平台的用户信息响应
				switch(snsType) {
				case SINA:
					user = gson.fromJson(respond, SinaUser.class);
					break;
				case TENCENT:
					// For TENCENT only the object under the "data" key is mapped to the user.
					JsonElement tencentJson = new JsonParser().parse(respond).getAsJsonObject().get("data");
					user = gson.fromJson(tencentJson, TencentUser.class);
					break;
				case RENREN:
					// For RENREN the response is a JSON array, and its first element is the user.
					JsonElement renRenJson = new JsonParser().parse(respond).getAsJsonArray().get(0);
					user = gson.fromJson(renRenJson, RenrenUser.class);
					// Rebuilds the token with the RENREN user id as uid and keeps the access token
					// and expiry; openKey is not set on the new token.
					token = new AccessTokenBuilder(token.getAccessToken(), token.getExpiresIn())
						.setUid(user.getId())
						.build();
					break;
				default:
					break;
				}
			}
		
			Intent intent = new Intent();
			// These extras use the Serializable overload of putExtra, which AccessToken, UserInfo
			// and SnsType all implement.
			intent.putExtra("token", token);
			intent.putExtra("user", user);
			intent.putExtra("sns_type", snsType);
			setResult(RESULT_OK,intent);
			finish();
		}
		else {//获取用户基本信息失败
			Log.e(getClass().getSimpleName(), "there is a error when request user info ,the error respond is:" + respond);
			// Uses the same result code 2001 as the error and callback-without-token paths in
			// AuthWebViewClient.
			setResult(2001);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//创建根布局
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
		setContentView(rootLayout);
		
		//获取Intent中携带的信息
		Intent intent = this.getIntent();
		// A missing extra or a missing snsType goes to the else branch, which shows a toast and
		// finishes without building any views.
		oauthParams = (OAuthParams) intent.getSerializableExtra("oauth");
		if (oauthParams != null && oauthParams.getSnsType() != null) {
			snsType = oauthParams.getSnsType();
			Log.d("SNSLogin", "the snsType is:" + snsType);
			
			//创建横幅区域
			TextView title = new TextView(this);
			// The WebView's BELOW rule refers to id 1, so the two values must stay equal.
			title.setId(1);
			String titleText = "账号授权";
			switch (snsType) {
			case SINA:
				titleText = "新浪微博授权";
				break;
			case TENCENT:
				titleText = "腾讯微博授权";
				break;
			case RENREN:
				titleText = "人人网授权";
				break;
			default:
				break;
			}
			title.setText(titleText);
			title.setTextColor(Color.WHITE);//文字颜色
			//根据屏幕大小设置标题栏字体大小
			Display disp = this.getWindowManager().getDefaultDisplay();
			// Uses the same width steps as computeBarHeight: 320 gives 16, 480 gives 18, 640 gives
			// 20, and any other width gives 22.
			int fontSize =  disp.getWidth() == 320 
					? 16 
					: (disp.getWidth() == 480) 
					 ? 18 
					 : (disp.getWidth() == 640) ? 20 : 22;
			title.setTextSize(fontSize);
			title.setGravity(Gravity.CENTER);
			//设置渐变色背景
			int[] colors = new int[]{
					Color.parseColor("#505050"),
					Color.parseColor("#484848"), 
					Color.parseColor("#404040"),
					Color.parseColor("#383838"),
					Color.parseColor("#303030"), 
					Color.parseColor("#282828"),
					Color.parseColor("#202020"),
					Color.parseColor("#181818"), 
					Color.parseColor("#101010"),
					Color.parseColor("#080808"),
                    Color.parseColor("#000000")}; 
			GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			title.setBackgroundDrawable(gradientDrawable);
			layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, computeBarHeight());
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//align to top
			rootLayout.addView(title, layoutParams);
			
			//创建返回按钮
			Button backBtn = new Button(this);
			backBtn.setVisibility(View.GONE);
			backBtn.setText("返回");
			backBtn.setOnClickListener(new BackClickListener(this));
			// At a width of 480 the button is 96 by 56 pixels, with a top margin of 7 (70 / 10),
			// which centres it in the 70-pixel bar.
			layoutParams = new LayoutParams(disp.getWidth() * 1 / 5, computeBarHeight() * 4 / 5);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.topMargin = computeBarHeight() / 10;
			layoutParams.leftMargin = 5;
			rootLayout.addView(backBtn, layoutParams);
			
			//创建webview
			AuthProvider provider = AuthProvider.create(snsType, oauthParams);
			// Removing all cookies first means the authorize page opens with no stored session.
			if (provider != null) {
				CookieSyncManager.createInstance(this); 
				CookieManager cookieManager = CookieManager.getInstance();  
				cookieManager.removeAllCookie();  

				webView = new WebView(this);
				webView.loadUrl(provider.getAuthorizeUrl());
				webView.setInitialScale(100);
				webView.clearCache(true);//not use cache
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setBackgroundColor(00000000);
				webView.setVerticalScrollBarEnabled(false);//disable vertical scroll bar
				// AuthWebViewClient handles the redirect, and ProgressChromeClient drives
				// progressBar.
				webView.setWebViewClient(new AuthWebViewClient(this));
				webView.setWebChromeClient(new ProgressChromeClient(this));
				
				layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				layoutParams.addRule(RelativeLayout.BELOW, 1);
				rootLayout.addView(webView,layoutParams);
			}
			
			//创建WebView加载时显示的进度条
			progressBar = new ProgressBar(this);
			layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rootLayout.addView(progressBar, layoutParams);
		}
		else {
			Log.d("SNSLogin", "the oauth is null");
			Toast.makeText(getApplicationContext(), "the oauth is null", Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only sets the result; the superclass still handles the key as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
		}
		return super.onKeyDown(keyCode, event);
	}
}
