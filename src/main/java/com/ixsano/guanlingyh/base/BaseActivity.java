package com.ixsano.guanlingyh.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixsano.guanlingyh.event.EmptyEvent;
import com.ixsano.guanlingyh.util.StackManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.view.loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets getLayoutId() as content, binds the views, registers with EventBus
 * and keeps the activity on the StackManager until it is destroyed.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    public Context ctx;
    /** Shared loading dialog, shown by onCreateDialog and dismissed by the caller. */
    public static Dialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        StackManager.getStackManager().pushActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        StackManager.getStackManager().popActivity(this);
        super.onDestroy();
    }

    /** Gives every subclass one subscriber method, so the registration above is always allowed. */
    @Subscribe
    public void onEvent(EmptyEvent event) {
    }

    public void onCreateDialog() {
        loadingDialog = LoadingDialog.showLoadingMessage(this, null, true, 1);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void Toast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void Toast(int resId) {
        ToastUtil.show(this, resId);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void setResult(int resultCode, Bundle data) {
        setResult(resultCode, new Intent().putExtras(data));
    }

    @Override
    public void onClick(View v) {
    }
}
