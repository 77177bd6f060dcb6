/*
 * Shows a scaled splash image for three seconds, then routes to either the guide screen or the
 * main screen. onCreate resets three App flags, reports an app-open points event when a token
 * exists, registers with the WeChat SDK and queues one delayed message. The handler opens the
 * chosen activity and finishes the splash. onDestroy clears the queue, so a splash destroyed
 * before the delay opens nothing.
 */
package com.ixsano.guanlingyh.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity  {
	private static final int GO_GUIDE_MSG=2;
	private static final int GO_MAIN_MSG=1;
	public static final int SPLASH_DURATION=3000;
	ImageView ivPic;
	private IWXAPI api;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}
    boolean isLoaded =false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.showGG=true;
		App.showGG2=true;
		App.showGG3=true;
		jfAdd();
		// When Util.myHeight reports more than 1920, the drawable version of the image is used,
		// otherwise the mipmap version; both are scaled into ivPic, which must already be bound.
		if(Util.myHeight(this)> 1920){
			Util.scaleImage(this,ivPic, R.drawable.splash_bg);
		}else{
			Util.scaleImage(this,ivPic, R.mipmap.splash_bg);
		}

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		time();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
private void startA(Class<?> cls){
	Intent intent=new Intent(this,cls);
	startActivity(intent);
}


	//已登录时上报“打开应用”积分
	private void jfAdd() {
		// Nothing is sent without a stored token. The request carries only type "openApp", and a
		// 200 reply needs no handling.
		if(Util.isEmpty(App.getToken(ctx))){
			return;
		}
		Map<String, Object> map1 = new HashMap<>();
		map1.put("type", "openApp");
		OkManager.getInstance().postRequest(ctx, UrlConstants.addPointByType(), map1, new OkManager.CallBack() {

			@Override
			public void onResponse(String result) {
				CommonEntity2 ce = new Gson().fromJson(result, CommonEntity2.class);
				if (ce.getCode() == 200) {
				} else if (ce.getCode() == 400) {
					Toast((String) ce.getData());
				} else if (ce.getCode() == 500) {
					Toast(R.string.inner_error);
				}
			}

			@Override
			public void onFailed() {
				Toast(R.string.service_error);
			}

			@Override
			public void onError() {

				Toast(R.string.api_error);
			}
		});
	}
    private void time(){
		// The guide is chosen whenever the "isGuide" key is absent from preferences, whatever its
		// value; this class only reads that key.
		if(!SPUtil.contains(ctx, "isGuide")){
			handler.sendEmptyMessageDelayed(GO_GUIDE_MSG,3000);
		}else{
			handler.sendEmptyMessageDelayed(GO_MAIN_MSG,3000);
		}
	}


	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case GO_GUIDE_MSG:startA(GuideActivity.class);
					break;
				case GO_MAIN_MSG:
					startA(MainActivity.class);
					break;
			}
			// finish runs after the switch for any message, so an unknown what still closes the
			// splash without opening another screen.
			finish();
		}
	};
}
