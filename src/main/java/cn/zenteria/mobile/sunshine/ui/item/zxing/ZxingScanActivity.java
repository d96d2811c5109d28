/*
 * A camera scan screen built on CaptureActivity that routes each decoded code to either a shopping
 * barcode lookup or a prize lookup. The two top images toggle between these modes. Decoding pauses
 * the scan line, and resetScanState restarts it for a given activity. The bottom buttons close the
 * screen, open manual code entry, or open the shopping cart in WebActivity; the last two need a
 * current login session.
 */
package cn.zenteria.mobile.sunshine.ui.item.zxing;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.ui.item.login.NewLoginActivity;
import cn.zenteria.mobile.sunshine.ui.item.qrcode.TwoDimensionCodeActivity;
import cn.zenteria.mobile.sunshine.ui.item.web.WebActivity;

import com.google.zxing.Result;

import zxing.CaptureActivity;

public class ZxingScanActivity extends CaptureActivity {
	
	@Override
	public final void handleDecode(Result rawResult) {
		// The scan-line animation stops while the lookup runs; resetScanState turns it back on.
		super.setScanLineAnimating(false);
		// The Result's toString is used as the code for lookups, while the empty-result branch
		// below passes getText.
		String result = rawResult.toString();
		
		// 解析返回结果
		if(isShopping){
			new ScanBarcodeQueryTask(this, (byte) 0).execute(new String[] { result });
		}else{
			// In prize mode, an empty decode opens TwoDimensionCodeActivity with the raw text and
			// closes the scanner instead of querying.
			if(!TextUtils.isEmpty(result)){
				new ScanPrizeQueryTask(this, (byte) 0).execute(new String[] { result });
			}else{
				Intent intent = new Intent(this, TwoDimensionCodeActivity.class);
				intent.putExtra("QRcode", rawResult.getText());
				this.startActivity(intent);
				this.finish();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.third_button:
			finish();
			break;
		case R.id.top_left_image:
			// The top-left image selects shopping mode and shows the cart button; the top-right
			// image selects prize mode and hides it.
			isShopping = true;
			secondButton.setVisibility(View.VISIBLE);
			topLeftImage.setImageResource(R.drawable.activity_web_topbar_shop_bg);
			topRightImage.setImageResource(R.drawable.log_title_prize_left);
			return;
		case R.id.top_right_image:
			isShopping = false;
			secondButton.setVisibility(View.INVISIBLE);
			topLeftImage.setImageResource(R.drawable.activity_web_topbar_shop_default_bg);
			topRightImage.setImageResource(R.drawable.log_title_prize);
			return;
		case R.id.second_button:
			// second_button opens the cart (target 2), and first_button opens manual entry (target
			// 1).
			navigate(2);
			return;
		case R.id.first_button:
			navigate(1);
			return;
		}
	}

	static void resetScanState(ZxingScanActivity activity) {
		activity.setScanLineAnimating(true);
	}

	private void navigate(int target) {
		LoginSession loginSession = LoginSession.current();
		// Without a current session, both targets open the login screen instead, and this screen
		// stays open.
		if (loginSession == null) {
			Intent intent = new Intent();
			intent.setClass(this, NewLoginActivity.class);
			startActivity(intent);
		} else if (target == 1) {
			Intent intent = new Intent(this, ZxingInputActivity.class);
			// The current mode is passed on so that the input screen runs the same kind of lookup.
			intent.putExtra("isShopping", isShopping);
			startActivity(intent);
		} else {
			String url = AppConstants.buyOnlineUrl + "order/shoppingCart.aspx";
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("url", url);
			// A flag of 1 allows one login-script injection on the cart page.
			intent.putExtra("flag", 1);
			startActivity(intent);
		}
	}
}
