package cn.zenteria.mobile.share;

/**
 * 分享平台的应用参数
 */
public final class AppConfig {

	/**
	 * 新浪微博 App Key
	 */
	public static final String APP_KEY = "YOUR_SINA_APP_KEY";

	/**
	 * 新浪微博授权回调地址，SinaAuthWebViewClient 在此页面截取 code
	 */
	public static final String sinaRedirectUri = "http://www.oauth-redirect.example/views/index.html";

	/**
	 * 新浪微博以 code 换取 access_token 的地址，后接 code
	 */
	public static final String accessTokenUrl = "https://api.weibo.com/oauth2/access_token?client_id=" + APP_KEY
			+ "&client_secret=YOUR_SINA_APP_SECRET&grant_type=authorization_code&redirect_uri=" + sinaRedirectUri
			+ "&code=";

	/**
	 * 腾讯微博授权回调地址
	 */
	public static final String redirectUri = "http://www.oauth-redirect.example/views/index.html";

	/**
	 * 腾讯微博 App Id / App Key
	 */
	public static final String qqAppId = "YOUR_QQ_APP_ID";
	/**
	 * The Tencent id and key must belong to the same application. redirectUri above is the address
	 * given to the Tencent OAuth object.
	 */
	public static final String qqAppKey = "YOUR_QQ_APP_KEY";
}
