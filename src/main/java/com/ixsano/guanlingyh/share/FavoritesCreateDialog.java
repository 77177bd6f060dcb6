/*
 * Bottom sheet that asks for a new favorites folder name and saves the given content into a folder
 * of that name. The cancel button closes it. The finish button checks that the name is not empty
 * and then posts the content id, the typed name and collection=1. On code 200 it toasts success,
 * closes and posts RefreshFavoEvent. Any other outcome keeps it open, so the name can be edited
 * and sent again.
 */
package com.ixsano.guanlingyh.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshFavoEvent;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FavoritesCreateDialog extends Dialog implements View.OnClickListener {
    private Context ctx;
    /**
     * Id of the content being collected, sent under the key "contendId" as written in
     * addFavorites.
     */
    private String contentId;
    private EditText etName;

    public FavoritesCreateDialog(Context context,String contentId) {
        super(context, R.style.customPopUpDialogTheme);
        this.ctx = context;
        this.contentId=contentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.favorites_create_dialog);
        window.setAttributes(window.getAttributes());
        // 设置弹出动画
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        //设置背景
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Kept as a field because addFavorites reads the name again when building the request.
        etName=findViewById(R.id.et_name);
        findViewById(R.id.favo_create_cancel).setOnClickListener(this);
        findViewById(R.id.favo_create_finish).setOnClickListener(this);
        //设置弹出框以外不可点击
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.favo_create_cancel:
                FavoritesCreateDialog.this.dismiss();
                break;
            case R.id.favo_create_finish:
                // An empty name stops here with a toast and no request is made.
                if(Util.isEmpty(etName.getText().toString())){
                    ToastUtil.show(ctx,"收藏夹名称不能为空");
                }else{
                    addFavorites();
                }
                break;
        }
    }

    private void addFavorites(){
        Map<String,Object> params=new HashMap<>();
        params.put("contendId",contentId);
        params.put("favoriteName",etName.getText().toString());
        // collection is 1 both here and in the pick-a-folder request in FavoritesDialog.
        params.put("collection",1);
        OkManager.getInstance().postRequest(ctx, UrlConstants.addContentCollectionByFavoriteName(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson=new Gson();
                CommonEntity2 commonEntity=gson.fromJson(result, CommonEntity2.class);
                // Only code 200 closes the dialog. 102 posts LoadExceptionEvent unless
                // App.autoLogin is set, 400 toasts the server's data text and 500 a fixed error.
                // Other codes do nothing and leave the dialog open.
                if(commonEntity.getCode()==200){
                    ToastUtil.show(ctx, "收藏成功");
                    FavoritesCreateDialog.this.dismiss();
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
                // Transport failure and API error both only toast, so the dialog stays open for a
                // retry.
                ToastUtil.show(ctx,R.string.service_error);
            }
            @Override
            public void onError() {
                ToastUtil.show(ctx,R.string.api_error);
            }
        });
    }
}
