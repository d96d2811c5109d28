package cn.zenteria.mobile.sunshine.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.ui.item.web.WebActivity;

import com.tencent.a.b.g.a_2;
import com.tencent.a.b.g.b;
import com.tencent.a.b.g.c;

/**
 * 自定义微信支付回调处理界面
 */
public class WXPayEntryActivity extends Activity implements b {

    private a_2 wxApi;

    /**
     * 支付结果回调方法
     *
     * @param resp 回调参数
     */
    @Override
    public final void a(com.tencent.a.b.d.b resp) {
        Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.a);
        // Only responses of type 5 show a toast; any other type just closes the screen.
        if (resp.a() == 5) {
            // WebActivity.wxPayResult is set only on failure and cancel; success leaves its
            // previous value.
            switch (resp.a) {//-2->取消 0->成功 1->失败
                case 0:// 支付成功
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1:// 支付失败
                    Toast.makeText(this, getString(R.string.errcode_failure, resp.b),
                            Toast.LENGTH_SHORT).show();
                    //微信支付错误码
                    WebActivity.wxPayResult = 1;
                    break;
                case -2:// 支付取消
                    Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                    //微信支付错误码
                    WebActivity.wxPayResult = -2;
                    break;
                default:
                    break;
            }
        }
        // Closes after every callback, whatever the outcome.
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        // Stores the new intent so getIntent() returns it, then hands it to the SDK for dispatch.
        setIntent(paramIntent);
        this.wxApi.a(paramIntent, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.entry);
        this.wxApi = c.a(this, "YOUR_WECHAT_APP_ID");
        this.wxApi.a(getIntent(), this);
    }
}
