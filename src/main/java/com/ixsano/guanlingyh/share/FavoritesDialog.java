/*
 * Bottom sheet that lists existing favorites folders and adds one content item to whichever folder
 * is tapped. The caller supplies the content id and the folder list. Tapping a row sends that
 * folder's id with collection=1, while the create button hands the content id to
 * FavoritesCreateDialog and closes this dialog. A 200 reply toasts success, closes the dialog and
 * posts RefreshFavoEvent; other replies leave it open.
 */
package com.ixsano.guanlingyh.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshFavoEvent;
import com.ixsano.guanlingyh.model.home.adapter.FavoritesAdapter;
import com.ixsano.guanlingyh.model.home.bean.FavoritesEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FavoritesDialog extends Dialog implements View.OnClickListener {
    private Context ctx;
    private String contentId;
    private RecyclerView favoRecycleview;
    private FavoritesAdapter mAdapter;
    /**
     * Folder list from the caller. It feeds the adapter and is also indexed by the row click, so
     * both use the same order.
     */
    private List<FavoritesEntity.DataBean> entity;

    public FavoritesDialog(Context context,String contentId,List<FavoritesEntity.DataBean> entity) {
        super(context, R.style.customPopUpDialogTheme);
        this.ctx = context;
        this.contentId=contentId;
        this.entity=entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.favorites_dialog);
        window.setAttributes(window.getAttributes());
        // 设置弹出动画
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        //设置背景
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        favoRecycleview=findViewById(R.id.favo_recycleview);
        favoRecycleview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new FavoritesAdapter(ctx);
        // Data is set before the adapter is attached, so the first layout already has the rows.
        mAdapter.setData(entity);
        favoRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new FavoritesAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int i) {
                // Position i is looked up in the same entity list the adapter shows, so tapping
                // the third row sends entity.get(2).getId().
                addFavorites(entity.get(i).getId());
            }
        });

        findViewById(R.id.favo_cancel).setOnClickListener(this);
        findViewById(R.id.favo_create).setOnClickListener(this);
        //设置弹出框以外不可点击
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.favo_cancel:
                FavoritesDialog.this.dismiss();
                break;
            case R.id.favo_create:
                // The create dialog is shown before this one is dismissed. It receives the same
                // content id and does the saving itself.
                FavoritesCreateDialog fcd=new FavoritesCreateDialog(ctx,contentId);
                fcd.show();
                FavoritesDialog.this.dismiss();
                break;
        }
    }

    private void addFavorites(String favoriteId){
        Map<String,Object> params=new HashMap<>();
        params.put("contendId",contentId);
        params.put("favoriteId",favoriteId);
        // collection is always 1 here, so each tap issues the same kind of request and only the
        // folder id differs.
        params.put("collection",1);
        OkManager.getInstance().postRequest(ctx, UrlConstants.addOrCancelContentCollection(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson=new Gson();
                CommonEntity2 commonEntity=gson.fromJson(result, CommonEntity2.class);
                // Success closes the dialog and posts RefreshFavoEvent. 102 posts
                // LoadExceptionEvent unless App.autoLogin is set, 400 and 500 toast, and other
                // codes do nothing.
                if(commonEntity.getCode()==200){
                    ToastUtil.show(ctx, "收藏成功");
                    FavoritesDialog.this.dismiss();
                    EventBus.getDefault().post(new RefreshFavoEvent());
                }else if(commonEntity.getCode()==102){
                    if(!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                }else if(commonEntity.getCode()==400){
                    ToastUtil.show(ctx, (String) commonEntity.getData());
                }else if(commonEntity.getCode()==500){
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }
            @Override
            public void onFailed() {
                // Failures only toast, so the list stays open and another folder can be tapped.
                ToastUtil.show(ctx,R.string.service_error);
            }
            @Override
            public void onError() {
                ToastUtil.show(ctx,R.string.api_error);
            }
        });
    }
}
