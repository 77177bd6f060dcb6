/*
 * Collects a consignee, phone, region and street address and posts them to the add endpoint, or to
 * the edit endpoint when the "from" extra is 2 and a serialized entry prefills the form. Tapping
 * the region row opens an AddressChooseDialog. The ProvinceEvent, CityEvent and AreaEvent handlers
 * then store each level's name and code and ask the dialog for the next level, so they rely on
 * arriving in that order after the dialog exists. After a 200 reply, modes 1 and 2 post a
 * list-refresh event, mode 0 posts the created address, and the screen closes.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.AreaEvent;
import com.ixsano.guanlingyh.event.CityEvent;
import com.ixsano.guanlingyh.event.NewAddAddrEvent;
import com.ixsano.guanlingyh.event.ProvinceEvent;
import com.ixsano.guanlingyh.event.RefreshAddressListEvent;
import com.ixsano.guanlingyh.model.shop.bean.AddAddressEntity;
import com.ixsano.guanlingyh.model.shop.bean.AddressListEntity;
import com.ixsano.guanlingyh.share.AddressChooseDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddAddressActivity extends BaseActivity {

    HeaderLayout headerLayout; //头部控件

    EditText name;

    EditText phone;

    TextView address;

    LinearLayout addrLayout;

    EditText addrDetail;

    CheckBox setDefault;

    TextView saveAndUse;

    /**
     * Display text for the picked region, built as province+city+area names with no separator. It
     * is only written to the address label when the area level arrives.
     */
    private String choosedAddr = "";

    /**
     * These six values are sent to the server as they stand. They stay empty until a region is
     * picked or an edited entry is loaded.
     */
    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";

    /**
     * Mirrors the checkbox: 1 when it is checked, 0 otherwise, and it is sent as an int.
     */
    private int isDefault = 0;

    /**
     * 0 means add (button reads "save and use", created address posted back), 1 means add (list
     * refresh posted), 2 means edit an existing entry.
     */
    private int from = 0;

    /**
     * A new dialog is created on each tap of the region row. The event handlers dereference this
     * field, so a region event that arrives before any tap would find it null.
     */
    private AddressChooseDialog dialog;

    /**
     * Only assigned when from is 2. In the other modes it stays null and initView does not read
     * it.
     */
    private AddressListEntity.DataBean bjDataBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_addr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getIntExtra("from", 0);
        if (from == 2) {
            bjDataBean = (AddressListEntity.DataBean) getIntent().getSerializableExtra("addrEntity");
        }
        initView();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        if (from == 0 || from == 1) {
            headerLayout.showTitle("添加收货地址");
        } else {
            headerLayout.showTitle("编辑收货地址");
            name.setText(bjDataBean.getConsignee());
            phone.setText(bjDataBean.getPhone());
            // Uses the same unseparated name concatenation that the AreaEvent handler later
            // produces.
            address.setText(bjDataBean.getProvinceName() + bjDataBean.getCityName() + bjDataBean.getAreaName());
            addrDetail.setText(bjDataBean.getAddress());
            // isDefault is set by hand because setChecked runs before the change listener is
            // registered below, so that listener does not fire for this initial state.
            if (bjDataBean.getIsDefault() == 1) {
                setDefault.setChecked(true);
                isDefault = 1;
            } else {
                setDefault.setChecked(false);
            }
            // Copying the stored names and codes means saving without re-picking the region
            // resubmits the entry's original region.
            provinceName = bjDataBean.getProvinceName();
            cityName = bjDataBean.getCityName();
            areaName = bjDataBean.getAreaName();

            provinceCode = bjDataBean.getProvinceCode();
            cityCode = bjDataBean.getCityCode();
            areaCode = bjDataBean.getAreaCode();
        }

        if (from == 0) {
            saveAndUse.setText("保存并使用");
        } else {
            saveAndUse.setText("保存");
        }

        setDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called from the bound click listeners for both the region row and the save button.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.addrLayout:
                dialog = new AddressChooseDialog(ctx);
                dialog.show();
                break;
            case R.id.saveAndUse:
                // The checks run in this order and stop at the first empty field, so only one
                // message shows at a time. The region label is only non-empty after an AreaEvent
                // or the edit prefill.
                if (Util.isEmpty(name.getText().toString())) {
                    Toast("收货人不能为空");
                } else if (Util.isEmpty(phone.getText().toString())) {
                    Toast("手机号不能为空");
                } else if (Util.isEmpty(address.getText().toString())) {
                    Toast("省市区不能为空");
                } else if (Util.isEmpty(addrDetail.getText().toString())) {
                    Toast("详细地址不能为空");
                } else {
                    addressAdd();
                }

                break;
        }
    }

    private void addressAdd() {
        Map<String, Object> params = new HashMap<>();

        String urlAdd = "";
        // Editing reuses the same parameter set plus the existing entry's id, and it targets the
        // edit URL instead of the add URL.
        if (from == 2) {
            urlAdd = UrlConstants.addressEdit();
            params.put("id", bjDataBean.getId());
        } else {
            urlAdd = UrlConstants.addressAdd();
        }

        params.put("consignee", name.getText().toString());
        params.put("phone", phone.getText().toString());
        params.put("address", addrDetail.getText().toString());
        params.put("isDefault", isDefault);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        params.put("areaCode", areaCode);

        OkManager.getInstance().postRequest(ctx, urlAdd, params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The reply is parsed first as a generic entity to read its code. In mode 0 it is
                // parsed again as AddAddressEntity to pass the created address on in the event.
                CommonEntity2 commonEntity2 = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity2.getCode() == 200) {
                    if (from == 1 || from == 2) {
                        EventBus.getDefault().post(new RefreshAddressListEvent());
                        finish();
                    } else {
                        AddAddressEntity addAddressEntity = new Gson().fromJson(response, AddAddressEntity.class);
                        EventBus.getDefault().post(new NewAddAddrEvent(addAddressEntity.getData()));
                        finish();
                    }

                } else if (commonEntity2.getCode() == 500) {
                    // Every non-200 code shows the server's data field, converted to text by
                    // string concatenation.
                    Toast("" + commonEntity2.getData());
                } else if (commonEntity2.getCode() == 400) {
                    Toast("" + commonEntity2.getData());
                } else {
                    Toast("" + commonEntity2.getData());
                }
            }

            @Override
            public void onFailed() {
                // The network-failure and API-error paths only show a message. The form stays
                // filled so the user can retry.
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }

    @Subscribe
    public void onEvent(ProvinceEvent event) {
        dialog.getCity(event.code, event.name);
        choosedAddr = event.name;
        provinceName = event.name;
        provinceCode = event.code;
    }

    @Subscribe
    public void onEvent(CityEvent event) {
        dialog.getArea(event.code, event.name);
        choosedAddr = choosedAddr + event.name;
        cityCode = event.code;
        cityName = event.name;
    }

    @Subscribe
    public void onEvent(AreaEvent event) {
        choosedAddr = choosedAddr + event.name;
        areaCode = event.code;
        areaName = event.name;
        dialog.closeDialog(event.name);
        address.setText(choosedAddr);
    }

}
