/*
 * Adds a bank card through a chain of server requests. On start it fetches the user's profile to
 * fill the name and identity text views. When the card number field loses focus, or on submit with
 * an unchecked number, it asks the server for the card's type, which shows or hides the validity
 * and security-code rows. Submit validates the form and posts an apply request; that reply is kept
 * in bankLSEntity and opens TLPayDialog. The dialog's six-digit code is posted with the reply's
 * transaction data to bind the card, and the activity closes on success.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.MyBankBinEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyBankLSEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyUserInfoEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCardAddActivity extends BaseActivity {

	/**
	 * Filled in by MyCardAddActivity$$ViewBinder; name and idCard are later read back as form
	 * values.
	 */
	HeaderLayout headerLayout;
	TextView name;
	TextView idCard;
	EditText cardNo;
	EditText phone;
	TextView submit;
	EditText youxiaoqi;
	LinearLayout yxqLayout;
	EditText anquanma;
	LinearLayout aqmLayout;

	/**
	 * Written only by a successful card-type lookup, so it stays 0 until one succeeds.
	 */
	private int cardType = 0; // 1储蓄卡 2信用卡
	/** The card number that cardType was looked up for. */
	private String binCardNo = null;
	/**
	 * Reply of the apply request. bindBankCard reads its transaction number and date, so it must
	 * be set before the code dialog confirms, which holds because the dialog opens only after it
	 * is stored.
	 */
	private MyBankLSEntity bankLSEntity = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_card_add;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		getInfo();
	}

	private void initView() {
		headerLayout.showLeftBackButton();
		headerLayout.showTitle("添加银行卡");
		// Losing focus with a non-empty card number starts a type lookup, so the type is usually
		// known before the user taps submit; an empty field starts nothing.
		cardNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!Util.isEmpty(cardNo.getText().toString())) {
						getBankCardBin();
					}
				}
			}
		});
	}

	/**
	 * Called from getInfo's success branch. userBankApply later sends these two texts as name and
	 * identityNo, so a submit before they arrive sends whatever the views held.
	 */
	private void initData(MyUserInfoEntity.DataEntity dataEntity) {
		name.setText(dataEntity.getRealName());
		idCard.setText(dataEntity.getIdentityNo());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			if (Util.isEmpty(cardNo.getText().toString())) {
				Toast("卡号不能为空");
				return;
			}
			if (Util.isEmpty(phone.getText().toString())) {
				Toast("卡绑定的手机号不能为空");
				return;
			}
			// binCardNo records which number the current cardType belongs to. If the number was
			// edited after the last lookup, or no lookup has succeeded yet (binCardNo is null, so
			// equals is false), a fresh lookup starts and the user must tap submit again.
			if (!cardNo.getText().toString().equals(binCardNo)) {
				getBankCardBin();
				Toast("正在识别银行卡类型，请稍后再提交");
				return;
			}
			// Only type 2 requires the validity and security code; type 1 skips these checks.
			if (cardType == 2) {
				if (Util.isEmpty(youxiaoqi.getText().toString())) {
					Toast("信用卡有效期不能为空");
					return;
				}
				if (Util.isEmpty(anquanma.getText().toString())) {
					Toast("信用卡安全码不能为空");
					return;
				}
			}
			// At this point the stored type matches the entered number; the apply reply drives the
			// next step by opening the code dialog.
			userBankApply();

			break;
		}
	}

	// 获取银行卡的类型
	private void getBankCardBin() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The number is captured before the request, so binCardNo records the number actually
		// looked up even if the field changes while the request is in flight.
		final String no = cardNo.getText().toString();
		params.put("cardNo", no);
		OkManager.getInstance().postRequest(ctx, UrlConstants.getBankCardBin(), params, new OkManager.CallBack() {
			@Override
			public void onResponse(String s) {
				// The reply is parsed twice: first as CommonEntity2 to read the status code, then,
				// on 200, as MyBankBinEntity to read the typed data.
				CommonEntity2 commonEntity = new Gson().fromJson(s, CommonEntity2.class);
				if (commonEntity.getCode() == 200) {
					MyBankBinEntity bankBinEntity = new Gson().fromJson(s, MyBankBinEntity.class);
					cardType = bankBinEntity.getData().getCardType();
					binCardNo = no;
					// Any type other than 1 shows both rows. For example, a reply of 2 shows the
					// validity and security-code rows, and the submit check then requires them.
					if (bankBinEntity.getData().getCardType() ==1){
						// 储蓄卡
						yxqLayout.setVisibility(View.GONE);
						aqmLayout.setVisibility(View.GONE);
					}else{
						// 信用卡
						yxqLayout.setVisibility(View.VISIBLE);
						aqmLayout.setVisibility(View.VISIBLE);
					}
				} else if (commonEntity.getCode() == 102) {
					// Code 102 posts LoadExceptionEvent on the EventBus unless App.autoLogin is
					// set. Codes other than 200, 102, 400 and 500 leave the screen unchanged, as
					// in every callback in this class.
					if (!App.autoLogin) {
						EventBus.getDefault().post(new LoadExceptionEvent());
					}
				} else if (commonEntity.getCode() == 400) {
					// For 400 the data field is cast to String and shown, so the user sees the
					// server's error text.
					Toast((String) commonEntity.getData());
				} else if (commonEntity.getCode() == 500) {
					Toast(R.string.inner_error);
				}
			}

			@Override
			public void onFailed() {
				// Neither failure callback retries or changes cardType or binCardNo, so each later
				// submit keeps starting lookups until one succeeds.
				Toast(R.string.service_error);
			}

			@Override
			public void onError() {
				Toast(R.string.api_error);
			}
		});
	}

	// 个人信息
	private void getInfo() {
		// Posts with no parameters; the response carries the profile whose name and identity
		// number fill the form.
		HashMap<String, Object> params = new HashMap<>();
		OkManager.getInstance().postRequest(ctx, UrlConstants.userInfo(), params, new OkManager.CallBack() {
			@Override
			public void onResponse(String s) {
				CommonEntity2 commonEntity = new Gson().fromJson(s, CommonEntity2.class);
				if (commonEntity.getCode() == 200) {
					MyUserInfoEntity entity = new Gson().fromJson(s, MyUserInfoEntity.class);
					initData(entity.getData());
				} else if (commonEntity.getCode() == 102) {
					if (!App.autoLogin) {
						EventBus.getDefault().post(new LoadExceptionEvent());
					}
				} else if (commonEntity.getCode() == 400) {
					Toast((String) commonEntity.getData());
				} else if (commonEntity.getCode() == 500) {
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

	// 快捷支付申请
	private void userBankApply() {
		// Sends the card number, phone, and the profile name and identity number. validate and
		// cvv2 are added only for type 2, matching the checks in onClick.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardNo", cardNo.getText().toString());
		params.put("phone", phone.getText().toString());
		params.put("name", name.getText().toString());
		params.put("identityNo", idCard.getText().toString());
		if(cardType ==2){
			params.put("validate", youxiaoqi.getText().toString());
			params.put("cvv2", anquanma.getText().toString());
		}
		OkManager.getInstance().postRequest(ctx, UrlConstants.userBankApply(), params, new OkManager.CallBack() {
			@Override
			public void onResponse(String s) {
				CommonEntity2 commonEntity = new Gson().fromJson(s, CommonEntity2.class);
				if (commonEntity.getCode() == 200) {
					// The whole reply is kept so bindBankCard can send its tranceNum and transDate
					// back; the dialog is opened only after it is stored.
					bankLSEntity = new Gson().fromJson(s, MyBankLSEntity.class);
					new TLPayDialog(ctx).show();
				} else if (commonEntity.getCode() == 102) {
					if (!App.autoLogin) {
						EventBus.getDefault().post(new LoadExceptionEvent());
					}
				} else if (commonEntity.getCode() == 400) {
					Toast((String) commonEntity.getData());
				} else if (commonEntity.getCode() == 500) {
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

	// 快捷支付绑卡
	private void bindBankCard(String code) {
		// Second step, called from TLPayDialog with the six-digit code. It needs bankLSEntity set,
		// and it resends the phone and, for type 2, the validity and cvv2, all read from the
		// fields at this moment.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("verificationCode", code);
		params.put("tranceNum", bankLSEntity.getData().getTranceNum());
		// transDate is sent only when the apply reply carried a non-empty one, while tranceNum is
		// always sent.
		if (!Util.isEmpty(bankLSEntity.getData().getTransDate())) {
			params.put("transDate", bankLSEntity.getData().getTransDate());
		}
		params.put("phone", phone.getText().toString());
		if(cardType ==2){
			params.put("validate", youxiaoqi.getText().toString());
			params.put("cvv2", anquanma.getText().toString());
		}
		OkManager.getInstance().postRequest(ctx, UrlConstants.bindBank(), params, new OkManager.CallBack() {
			@Override
			public void onResponse(String s) {
				CommonEntity2 commonEntity = new Gson().fromJson(s, CommonEntity2.class);
				if (commonEntity.getCode() == 200) {
					// On 200 the data field holds a message to show, and the activity closes.
					// Other codes do not call finish here, so the entered values stay on screen.
					Toast((String) commonEntity.getData());
					MyCardAddActivity.this.finish();
				} else if (commonEntity.getCode() == 102) {
					if (!App.autoLogin) {
						EventBus.getDefault().post(new LoadExceptionEvent());
					}
				} else if (commonEntity.getCode() == 400) {
					Toast((String) commonEntity.getData());
				} else if (commonEntity.getCode() == 500) {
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

	/**
	 * Dialog with six single-character boxes for the verification code. On confirm it joins them
	 * and hands the code to the enclosing activity's bindBankCard.
	 */
	public class TLPayDialog extends Dialog implements View.OnClickListener {
		EditText et1;
		EditText et2;
		EditText et3;
		EditText et4;
		EditText et5;
		EditText et6;

		public TLPayDialog(Context context) {
			super(context, R.style.customPopUpDialogTheme);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Window window = getWindow();
			window.setGravity(Gravity.CENTER);
			setContentView(R.layout.tlpay_dialog);
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setAttributes(lp);
			window.setWindowAnimations(R.style.customPopUpDialogAnim);
			// An empty BitmapDrawable replaces the theme's window background. The layout call then
			// makes the dialog span the screen width while sizing to its content height.
			window.setBackgroundDrawable(new BitmapDrawable());
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			et1 = (EditText) findViewById(R.id.et1);
			et2 = (EditText) findViewById(R.id.et2);
			et3 = (EditText) findViewById(R.id.et3);
			et4 = (EditText) findViewById(R.id.et4);
			et5 = (EditText) findViewById(R.id.et5);
			et6 = (EditText) findViewById(R.id.et6);
			findViewById(R.id.sure).setOnClickListener(this);
			setCanceledOnTouchOutside(true);

			et1.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// When a box reaches one character, focusability moves to the next box; et6
					// has no watcher, so the chain ends there.
					if (s.length() == 1) {
						et1.setFocusable(false);
						et2.setFocusable(true);
					}
				}
			});
			et2.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.length() == 1) {
						et2.setFocusable(false);
						et3.setFocusable(true);
					}
				}
			});
			et3.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.length() == 1) {
						et3.setFocusable(false);
						et4.setFocusable(true);
					}
				}
			});
			et4.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.length() == 1) {
						et4.setFocusable(false);
						et5.setFocusable(true);
					}
				}
			});
			et5.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.length() == 1) {
						et5.setFocusable(false);
						et6.setFocusable(true);
					}
				}
			});

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sure:
				// All six boxes must be non-empty; a blank box shows a toast and keeps the dialog
				// open.
				if (!Util.isEmpty(et1.getText().toString()) && !Util.isEmpty(et2.getText().toString()) &&
						!Util.isEmpty(et3.getText().toString()) && !Util.isEmpty(et4.getText().toString()) &&
						!Util.isEmpty(et5.getText().toString()) && !Util.isEmpty(et6.getText().toString())) {

					// Boxes are joined in order from et1 to et6, so entries 1, 2, 3, 4, 5, 6 give
					// the code "123456".
					StringBuilder sb = new StringBuilder();
					sb.append(et1.getText().toString());
					sb.append(et2.getText().toString());
					sb.append(et3.getText().toString());
					sb.append(et4.getText().toString());
					sb.append(et5.getText().toString());
					sb.append(et6.getText().toString());

					bindBankCard(sb.toString());
					// The dialog closes right after the bind request starts, without waiting for
					// its reply. A failed bind leaves the activity open with no dialog, and the
					// next valid submit runs userBankApply again.
					dismiss();
				} else {
					ToastUtil.show(ctx, "请输入六位验证码");
				}
				break;
			}
		}
	}
}
