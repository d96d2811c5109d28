/*
 * Receives WeChat payment results. onCreate creates the IWXAPI and passes the launching intent to
 * handleIntent, which calls back onReq or onResp on this activity. onNewIntent does the same when
 * an existing instance is reused. onResp shows a toast for pay responses, stores failure or
 * cancellation in the static WebActivity.wxPayResult, and finishes the activity.
 */
package cn.zenteria.mobile.sunshine.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.ui.item.web.WebActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 自定义微信支付回调处理界面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    /**
     * Incoming requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 支付结果回调方法
     *
     * @param resp 回调参数
     */
    @Override
    public final void onResp(BaseResp resp) {
        Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // Only pay responses show a toast; any other type just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {//-2->取消 0->成功 1->失败
                case 0:// 支付成功
                    // Success only shows a toast and leaves wxPayResult at whatever value it
                    // already had.
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1:// 支付失败
                    // The errcode_failure string resource is formatted with the error text
                    // supplied by the SDK.
                    Toast.makeText(this, getString(R.string.errcode_failure, resp.errStr),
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
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery before it is handled.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.entry);
        // wxApi is created before the intent is handled because both this call and onNewIntent
        // route results through it.
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        this.wxApi.handleIntent(getIntent(), this);
    }
}
