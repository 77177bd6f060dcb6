// Stand-in for Umeng share's WXCallbackActivity: the base of the app's wxapi.WXEntryActivity,
// which WeChat starts with a response in its extras (the WeChat SDK's own bundle format, as
// BaseResp.toBundle writes it). It rebuilds the response and hands it to onResp.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        int type = extras == null ? ConstantsAPI.COMMAND_UNKNOWN : extras.getInt("_wxapi_command_type");
        switch (type) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                onResp(new SendAuth.Resp(extras));
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                onResp(new SendMessageToWX.Resp(extras));
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                onResp(new WXLaunchMiniProgram.Resp(extras));
                break;
            default:
                finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
