/*
 * Receives WeChat open SDK responses and routes them by type. Type 19 is read as
 * WXLaunchMiniProgram.Resp, and its extMsg decides whether MainActivity or the shop order list
 * opens. Type 1 is read as SendAuth.Resp: its code is posted on the EventBus as a LoginEvent2, and
 * a toast reports the errCode. Every other type gets only an errCode toast. Each path ends with
 * finish(), except a type-19 response whose extMsg matches neither value.
 */
package com.ixsano.guanlingyh.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.event.LoginEvent2;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderListActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    @Override
    public void onResp(BaseResp resp) {
        // 从小程序返回
        if (resp.getType() == 19) {
            // An extMsg matching neither "backsy" nor "seedd" leaves this activity open, with no
            // toast.
            String backToAppData = ((WXLaunchMiniProgram.Resp) resp).extMsg;

            if ("backsy".equals(backToAppData)) {
                // Resets the shared page index to 0 before MainActivity starts.
                App.myPage = 0;
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            } else if ("seedd".equals(backToAppData)){

                // 在这里面我们执行界面的跳转
                Intent intent = new Intent();
                // ShopOrderListActivity receives tabIndex 0 as an Intent extra.
                intent.putExtra("tabIndex", 0);
                intent.setClass(getApplicationContext(),  ShopOrderListActivity.class);
                startActivity(intent);
                finish();
            }

        } else if (resp.getType() == 1) {
            // 第三方授权, app登录
            SendAuth.Resp resp1 = (SendAuth.Resp) resp;
            //发送事件
            String wxResultCode = resp1.code;
            // The event is posted before errCode is checked, so subscribers receive the code even
            // when authorization was denied or cancelled.
            EventBus.getDefault().post(new LoginEvent2(wxResultCode));
            // Each branch shows a long toast and finishes, and only the message differs.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, "授权拒绝", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "授权成功", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "授权取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                default:
                    Toast.makeText(this, "授权返回", Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }else {

            // Other response types use the same toast-and-finish pattern keyed on errCode, with
            // messages worded for sharing.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, "分享拒绝", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                default:
                    Toast.makeText(this, "分享返回", Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }

}
