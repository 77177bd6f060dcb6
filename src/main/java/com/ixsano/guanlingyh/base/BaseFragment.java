/*
 * Runs a page's view lifecycle and loads it lazily. onCreateView inflates the subclass layout into
 * view, binds it and registers with EventBus once. lazyLoad then runs either from onViewCreated,
 * if the page is already visible, or from setUserVisibleHint once a view exists, and stopLoad runs
 * when the page is hidden. onDestroyView clears view, so hints after it do nothing, while the
 * EventBus registration lasts until onDestroy and so survives the view being rebuilt.
 */
package com.ixsano.guanlingyh.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsano.guanlingyh.event.EmptyEvent;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.view.loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

/**
 * Base of every page: inflates setContentView() into view, binds it, registers with EventBus, and
 * calls lazyLoad each time the page becomes visible (stopLoad when it is hidden).
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; setUserVisibleHint uses it as its test
     * for whether a view exists.
     */
    public View view;
    public Context ctx;
    /**
     * Per fragment, unlike the static field in BaseActivity; nothing here dismisses it.
     */
    public Dialog loadingDialog;

    public abstract int setContentView();

    protected abstract void lazyLoad();

    protected abstract void stopLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned only here, so ctx is the activity from the most recent onCreateView.
        ctx = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, view);
        // onCreateView runs again each time the view is rebuilt while the fragment object lives
        // on, and EventBus throws on a second registration, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a hint set to true before the view existed, which setUserVisibleHint skipped.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints before onCreateView or after onDestroyView are dropped; a true one that came early
        // is replayed by onViewCreated.
        if (view == null) {
            return;
        }
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            stopLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With view null, later visibility changes skip lazyLoad and stopLoad until a new view is
        // built.
        view = null;
    }

    @Override
    public void onDestroy() {
        // Undone here rather than in onDestroyView, so events still reach a fragment whose view is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Gives every subclass one subscriber method, so the registration above is always allowed. */
    @Subscribe
    public void onEvent(EmptyEvent event) {
    }

    public void onCreateDialog() {
        loadingDialog = LoadingDialog.showLoadingMessage(ctx, null, true, 1);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void Toast(String msg) {
        ToastUtil.show(ctx, msg);
    }

    public void Toast(int resId) {
        ToastUtil.show(ctx, resId);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(ctx, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(ctx, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }
}
