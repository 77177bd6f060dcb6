/*
 * Lets the user pick a province, then a city, then an area in a dialog pinned to the bottom of the
 * screen, fetching each level from the server. onCreate loads the provinces; getCity and getArea
 * each request the next level by code and, on success, show that list in place of the earlier one,
 * and closeDialog appends the final area and dismisses. The growing choice is kept in addr and
 * shown in choosedAddr. All three requests handle server codes the same way: 200 fills the
 * adapter, 102 reports a load exception unless auto-login is on, 400 shows the server message and
 * 500 a generic error.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.shop.adapter.AreaAdapter;
import com.ixsano.guanlingyh.model.shop.adapter.CityAdapter;
import com.ixsano.guanlingyh.model.shop.adapter.ProvinceAdapter;
import com.ixsano.guanlingyh.model.shop.bean.AreaEntity;
import com.ixsano.guanlingyh.model.shop.bean.CityEntity;
import com.ixsano.guanlingyh.model.shop.bean.ProvinceEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressChooseDialog extends Dialog{

    private Context ctx;

    private RecyclerView provinceRecyclerview;
    private RecyclerView cityRecyclerview;
    private RecyclerView areaRecyclerview;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;
    private TextView choosedAddr;
    /**
     * Starts empty, is reset to the province by getCity and grows by one space-separated part in
     * getArea and closeDialog: P, then P C, then P C A.
     */
    private String addr="";

    public AddressChooseDialog(Context context) {
        super(context, R.style.customPopUpDialogTheme);
        this.ctx = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  // 此处可以设置dialog显示的位置

        setContentView(R.layout.add_addr_dialog);
        // 设置Window属性
        WindowManager.LayoutParams lp = window.getAttributes();// 获取对话框当前的参值

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.customPopUpDialogAnim);  // 添加动画
        // An empty drawable replaces the theme's window background.
        window.setBackgroundDrawable(new BitmapDrawable());
        // Spans the full screen width; height follows the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // initViews needs the content view set above and must run before getProvince, whose
        // callback fills provinceAdapter.
        initViews();

        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        getProvince();

    }

    /**
     * Each list gets its own vertical LinearLayoutManager and an adapter that stays empty until
     * its request succeeds.
     */
    private void initViews() {
        choosedAddr= (TextView)findViewById(R.id.choosedAddr);
        provinceRecyclerview= (RecyclerView)findViewById(R.id.province_recyclerview);
        cityRecyclerview= (RecyclerView)findViewById(R.id.city_recyclerview);
        areaRecyclerview= (RecyclerView)findViewById(R.id.area_recyclerview);

        provinceRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));
        cityRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));
        areaRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));
        provinceAdapter=new ProvinceAdapter(ctx);
        cityAdapter=new CityAdapter(ctx);
        areaAdapter=new AreaAdapter(ctx);

        provinceRecyclerview.setAdapter(provinceAdapter);
        cityRecyclerview.setAdapter(cityAdapter);
        areaRecyclerview.setAdapter(areaAdapter);

    }




    /**
     * Sends no parameters. The reply is parsed first as CommonEntity2 to read the code and again
     * as ProvinceEntity only for 200; codes other than 200, 102, 400 and 500 are ignored.
     */
    private void getProvince() {
        Map<String, String> map = new HashMap<>();
        OkManager.getInstance().getRequest(ctx, UrlConstants.getSysProvince(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String s) {
                CommonEntity2 entity = new Gson().fromJson(s, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    ProvinceEntity entity1=new Gson().fromJson(s,ProvinceEntity.class);
                    provinceAdapter.setData(entity1.getData());
                    provinceAdapter.notifyDataSetChanged();

                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    // For 400 the data field is cast to String and shown as the message.
                    ToastUtil.show(ctx, (String) entity.getData());

                } else if (entity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);

                }

            }

            // Transport failures and errors show different messages and leave the lists unchanged.
            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

    /**
     * Resets addr to the province instead of appending, so picking a province again starts the
     * label over; the label changes before the request, even if it later fails.
     */
    public void getCity(String code,String province) {
        addr=province;
        choosedAddr.setText(addr);

        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        OkManager.getInstance().getRequest(ctx, UrlConstants.getSysCity(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String s) {
                CommonEntity2 entity = new Gson().fromJson(s, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    CityEntity entity1=new Gson().fromJson(s,CityEntity.class);
                    // The province list is hidden only once cities arrive, so after a failure it
                    // stays in view.
                    provinceRecyclerview.setVisibility(View.GONE);
                    cityRecyclerview.setVisibility(View.VISIBLE);
                    cityAdapter.setData(entity1.getData());
                    cityAdapter.notifyDataSetChanged();

                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) entity.getData());

                } else if (entity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);

                }

            }

            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

    public void getArea(String code,String city) {
        // Appends the city after a space, turning P into P C; on success the area list replaces
        // both earlier lists.
        addr=addr+" "+city;
        choosedAddr.setText(addr);
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        OkManager.getInstance().getRequest(ctx, UrlConstants.getSysArea(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String s) {
                CommonEntity2 entity = new Gson().fromJson(s, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    AreaEntity entity1=new Gson().fromJson(s,AreaEntity.class);
                    provinceRecyclerview.setVisibility(View.GONE);
                    cityRecyclerview.setVisibility(View.GONE);
                    areaRecyclerview.setVisibility(View.VISIBLE);
                    areaAdapter.setData(entity1.getData());
                    areaAdapter.notifyDataSetChanged();
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) entity.getData());

                } else if (entity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);

                }

            }

            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

    /**
     * Appends the area and dismisses at once, turning P C into P C A.
     */
    public void closeDialog( String area) {
        addr=addr+" "+area;
        choosedAddr.setText(addr);
        this.dismiss();
    }

}
