/*
 * Changes the account's phone number in two steps. A tap on forgetGetCode validates the number,
 * starts a countdown on timeHandler and asks the SMS endpoint for a code. A tap on chatBtn
 * validates the number and code and posts them to the base-mobile endpoint; a 200 reply stores the
 * number under "phone" via SPUtil and closes the screen. Two text watchers enable the buttons only
 * for plausible input, and the phone watcher reads the countdown's pending MSG_UPDATE_TIME
 * message. onDestroy empties the handler's queue so no tick outlives the activity.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号
 */
public class PcenterSafetyActivity extends BaseActivity {
	
    /**
     * These fields are set by PcenterSafetyActivity$$ViewBinder and nulled by its unbind.
     */
    HeaderLayout headerLayout;
    EditText myPhone;
    TextView forgetCode;
    EditText forgetCodeText;
    TextView forgetGetCode;
    TextView chatBtn;

    /**
     * Seconds left in the countdown. It is reset to 60 on each code request and decremented before
     * display, so the button shows 59 down to 1.
     */
    private int MSG_TOTAL_TIME = 60; // 获取验证码时长
    /**
     * The what-code for countdown ticks. The phone watcher checks for a pending tick to detect a
     * running countdown.
     */
    private final int MSG_UPDATE_TIME = 1;


    /**
     * These hold the trimmed phone number and code most recently read in onClick.
     */
    String userName = "";
    String code = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pcenter_safety;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }


    @Override
    protected void onDestroy() {
        // Pending ticks are removed before teardown so handleMessage cannot fire after the
        // activity is destroyed.
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void initView() {
    	headerLayout.showLeftBackButton();
        headerLayout.showTitle("修改手机号");

        myPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The request button is enabled only at exactly 11 characters while no countdown
				// is running. onClick still checks the format with Util.isMobileNo.
				if(editable.length() == 11 && !timeHandler.hasMessages(MSG_UPDATE_TIME)) {
					forgetGetCode.setEnabled(true);
				} else {
					forgetGetCode.setEnabled(false);
				}
			}
		});


        forgetCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty code, even whitespace, enables chatBtn; onClick trims the code and
                // checks it again.
                int length = editable.length();
                if (length > 0) {
                    chatBtn.setEnabled(true);
                } else {
                    chatBtn.setEnabled(false);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Both buttons arrive here through the binder's debounced listeners.
        switch (v.getId()) {
        	case R.id.forget_get_code:
        		userName = myPhone.getText().toString().trim();
        		if(Util.isEmpty(userName)) {
        			Toast("手机号码不能为空");
        			return;
        		} else if(!Util.isMobileNo(userName)) {
        			Toast("手机号码格式不正确");
        			return;
        		} else {
        			// The button is disabled at once because the first tick is only queued here,
        			// so without this a second tap could land before the tick runs.
        			forgetGetCode.setEnabled(false);
        			// Resets the counter so a new round, after the button is re-enabled at zero,
        			// starts again from 60.
        			MSG_TOTAL_TIME = 60;
					Message message = new Message();
					message.what = MSG_UPDATE_TIME;
					// The first tick is sent without delay and immediately shows 59. Fifty-nine
					// more ticks, one second apart, bring the counter to 0, at which point the
					// retry label returns and the button is enabled.
					timeHandler.sendMessage(message);
        			// The countdown starts before the request is sent, and no response branch
        			// stops it, so the button stays locked until zero even when sending fails.
        			vcode(userName); // 获取验证码
        			forgetCodeText.requestFocus();
        		}
        		break;
            case R.id.chatBtn:
                userName = myPhone.getText().toString().trim();
                code = forgetCodeText.getText().toString().trim();
                if (Util.isEmpty(userName)) {
                    Toast("手机号码不能为空");
                    return;
                } else if (!Util.isMobileNo(userName)) {
                    Toast("手机号码格式不正确");
                    return;
                } else if (Util.isEmpty(code)) {
                    Toast("验证码不能为空");
                    return;
                } else {
                    // Checks run in this order: empty phone, bad format, empty code. Only input
                    // that passes all three is sent.
                    checkMobile(userName, code);
                }
                break;
        }
    }


    /**
     * 验证码
     */
    private void vcode(String mobile) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone",mobile);
        OkManager.getInstance().postRequest(ctx, UrlConstants.sms(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String ret) {
                Gson gson = new Gson();
                CommonEntity2 commonEntity = gson.fromJson(ret, CommonEntity2.class);
                // 102 posts LoadExceptionEvent unless App.autoLogin is set, 400 shows the server's
                // data as text, and 500 shows a generic error. Any other code does nothing.
                if (commonEntity.getCode() == 200) {
                    Toast("发送成功，请注意查收");
                } else if(commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if(commonEntity.getCode() == 400) {
                    Toast((String)commonEntity.getData());
                } else if(commonEntity.getCode() == 500)  {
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

    
    
    private void checkMobile(final String mobile, String random) {
        // Shows loadingDialog; each callback dismisses it only if it exists and is still showing.
        onCreateDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone",mobile);
        params.put("random", random);
        OkManager.getInstance().postRequest(ctx, UrlConstants.baseMobile(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String ret) {
                if (loadingDialog!=null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Gson gson = new Gson();
                CommonEntity2 commonEntity = gson.fromJson(ret, CommonEntity2.class);
                // On 200 the new number is saved under "phone" before finish(). Here 102 posts
                // LoadExceptionEvent without the App.autoLogin check that vcode uses.
                if (commonEntity.getCode() == 200) {
                    Toast("修改成功");
                    SPUtil.put(ctx, "phone", mobile);
                    finish();
                } else if(commonEntity.getCode().intValue() == 102) {
                    EventBus.getDefault().post(new LoadExceptionEvent());
                } else if(commonEntity.getCode().intValue() == 400) {
                    Toast((String)commonEntity.getData());
                } else if(commonEntity.getCode().intValue() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                if (loadingDialog!=null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                if (loadingDialog!=null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast(R.string.api_error);
            }
        });
    }
    
    
    
    
    
    
    /**
     * The handler is created with the activity on the main thread, so the no-argument Handler uses
     * the main Looper and handleMessage may update views. Each tick decrements first, then either
     * shows the count and queues the next tick 1000 ms later or, at zero, restores the button. For
     * example, with MSG_TOTAL_TIME at 2, one tick shows 1 and reschedules, and the next reaches 0
     * and re-enables the button.
     */
    public Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == MSG_UPDATE_TIME) {
      			MSG_TOTAL_TIME--;
      			if(MSG_TOTAL_TIME>0) {
      				// If the button is null after unbind, no next tick is queued and the countdown
      				// ends.
      				if(forgetGetCode != null) {
      					forgetGetCode.setText(Util.fromHtml("<big>" + MSG_TOTAL_TIME + "</big> 秒"));
      					forgetGetCode.setEnabled(false);
      					Message message = obtainMessage();
      					message.what = MSG_UPDATE_TIME;
      					sendMessageDelayed(message,1000);
      				}
      			} else {
      				if(forgetGetCode != null) {
      					// Reached once the counter hits 0; the label switches to the retry text
      					// and the button accepts taps again.
      					forgetGetCode.setText("重新获取");
      					forgetGetCode.setEnabled(true);
      				}
      			}
			}
		}
	};
}
