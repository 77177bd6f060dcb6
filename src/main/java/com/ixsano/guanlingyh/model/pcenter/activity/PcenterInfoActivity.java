/*
 * Shows and edits the user's profile: avatar, nickname, sex, birthday, signature and region.
 * onCreate loads the profile through getData, which fills the views in initData, and builds three
 * nested region lists from the bundled area.json for the picker. Row taps reach onClick, which
 * opens an editor screen, a dialog, the photo picker or the region picker. Each chosen value is
 * sent to the customer update endpoint, and the matching view changes only when the reply code is
 * 200. The avatar path runs picker, crop, compress and upload, then a second update call with the
 * uploaded address.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshAppEvent;
import com.ixsano.guanlingyh.event.SexEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.Area;
import com.ixsano.guanlingyh.model.pcenter.bean.MyUserInfoEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.ProvinceBean;
import com.ixsano.guanlingyh.model.pcenter.fragment.PCenterFragment;
import com.ixsano.guanlingyh.util.CropImageUtils;
import com.ixsano.guanlingyh.util.FileUtils;
import com.ixsano.guanlingyh.util.LogUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.RoundImageView;
import com.ixsano.guanlingyh.view.dialog.ChooseDateDialog;
import com.ixsano.guanlingyh.view.dialog.SexDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心个人资料界面
 */

public class PcenterInfoActivity extends BaseActivity {
    /**
     * Static so that other code can ask for a reload; onResume clears it before calling getData,
     * so each time it is set leads to one request.
     */
    public static boolean needRefresh;
    HeaderLayout headerLayout;
    RoundImageView avatarView;
    LinearLayout infoAvatarLayout;
    TextView nicknameView;
    LinearLayout nicknameViewLayout;
    TextView sexView;
    LinearLayout sexViewLayout;
    TextView birthdayView;
    LinearLayout birthdayViewLayout;
    TextView signView;
    LinearLayout signViewLayout;
    TextView cityView;
    LinearLayout cityViewLayout;

    /**
     * Becomes true at the first onResume; until then a refresh event does not reload the profile.
     */
    private boolean isCurrShow = false;
    /**
     * 上传图片文件路径
     */
    private String uploadFilePath;
    /**
     * Holds the last known avatar address: the server value after loading, or the local crop file
     * path after cropping.
     */
    String imageUrl;
    /**
     * Null until the first successful profile load; toEditActivity checks it before reading the
     * current values.
     */
    MyUserInfoEntity entity = null;
    /**
     * province, city and county hold the last region picked in the picker; they are sent together
     * as one locationName string.
     */
    private String province = "";
    private String city = "";
    private String county = "";
    /**
     * Three parallel lists filled by hasJsonData: provinces, then each province's city names, then
     * each city's county names, so the picker indexes them as [i1], [i1][i2] and [i1][i2][i3].
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    OptionsPickerView pvOptions;
    private Area area;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pcenter_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getData();
        // The picker is created before hasJsonData fills the lists; it is handed the lists only
        // when the region row is tapped.
        pvOptions = new OptionsPickerView(this);
        hasJsonData();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle(R.string.contact_personalInfo);
    }

    /**
     * Token失效后重新获取个人资料
     */
    @Subscribe
    public void onEvent(RefreshAppEvent event) {
        Log.e("Fly", "token失效后重新获取个人资料" + isCurrShow);
        if (isCurrShow) {
            getData();
        }
    }

    private void getData() {
        Map<String, Object> param = new HashMap<>();
        // Sends an empty parameter map. The reply is parsed twice, first into CommonEntity2 to
        // read the code and then, on 200, into MyUserInfoEntity for the fields.
        OkManager.getInstance().postRequest(ctx, UrlConstants.userInfo(), param, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 impleOrder = new Gson().fromJson(result, CommonEntity2.class);
                if (impleOrder.getCode() == 200) {
                    entity = new Gson().fromJson(result, MyUserInfoEntity.class);
                    initData();
                } else if (impleOrder.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (impleOrder.getCode() == 400) {
                    // On 400 the data field is cast to String and shown as the message.
                    Toast((String) impleOrder.getData());
                } else if (impleOrder.getCode() == 500) {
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
     * 显示个人资料
     */
    private void initData() {
        // Reads entity.getData() repeatedly and relies on the 200 reply carrying a data object.
        Util.loadHeadImage(ctx, entity.getData().getUserPhoto(), avatarView);
        imageUrl = entity.getData().getUserPhoto();
        LogUtil.printLogE("头像地址==" + entity.getData().getUserPhoto());
        nicknameView.setText(entity.getData().getNickName());
        // Sex "1" shows 男 and "2" shows 女, and any other value clears the text; equals is called
        // on the returned value, so the field must be present.
        if (entity.getData().getSex().equals("1")) {
            sexView.setText("男");
        } else if (entity.getData().getSex().equals("2")) {
            sexView.setText("女");
        } else {
            sexView.setText("");
        }

        if (!Util.isEmpty(entity.getData().getBirthDate())) {
            birthdayView.setText(entity.getData().getBirthDate());
        } else {
            birthdayView.setText("");
        }
        // An empty location or signature leaves whatever text the view already had, unlike
        // birthday, which is cleared.
        if (!Util.isEmpty(entity.getData().getLocationName())) {
            cityView.setText(entity.getData().getLocationName());
        }

        if (!Util.isEmpty(entity.getData().getSignature())) {
            signView.setText(entity.getData().getSignature());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.infoAvatarLayout:// 头像
                // Without storage write permission a request with code 1 is made and the picker
                // opens later from onRequestPermissionsResult; otherwise it opens at once.
                if (ContextCompat.checkSelfPermission(PcenterInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PcenterInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    choosePicture();
                }
                break;
            case R.id.nicknameViewLayout:// 昵称
                toEditActivity(1);
                break;
            case R.id.sexViewLayout:// 性别
                // The dialog's choice comes back as a SexEvent, handled by onEvent(SexEvent),
                // which sends it to the server.
                new SexDialog(ctx).show();
                break;
            case R.id.signViewLayout:// 个性签名
                toEditActivity(2);
                break;
            case R.id.birthdayViewLayout: //生日
                chooseTime();
                break;
            case R.id.cityViewLayout:  //地区
                initPickerView();
                break;
        }
    }

    /**
     * 选择生日
     */
    private void chooseTime() {
        ChooseDateDialog chooseDateDialog = new ChooseDateDialog(ctx, "选择生日");
        // Calendar.MONTH counts from 0, so one is added: in March get returns 2 and the dialog is
        // preset to 3. The dialog starts at today's date.
        Calendar calendar = Calendar.getInstance();
        chooseDateDialog.setDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar
                        .get(Calendar.DAY_OF_MONTH));
        chooseDateDialog.show();
        chooseDateDialog.setBirthdayListener(new ChooseDateDialog.OnBirthListener() {

            @Override
            public void onClick(String year, String month, String day) {
                String a = year + "-" + month + "-" + day;
                // The picked parts are joined with hyphens, so "1990", "5" and "3" give 1990-5-3;
                // the parts are used exactly as the dialog returns them, with no padding added.
                postDataBirthday(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * 选择性别
     */
    @Subscribe
    public void onEvent(SexEvent evt) {
        // Passes the event's timeType on as the sex value.
        postDataSex(evt.timeType);
    }

    /*
    * 选择照片
    */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in onClick; other codes are ignored here.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePicture();
            } else {
                Toast("拒绝了权限");
            }
        }
    }

    private void toEditActivity(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        // Flag 1 passes the current nickname and flag 2 the signature; the value is left out while
        // the profile has not loaded yet.
        if (flag == 1 && entity != null) {
            bundle.putString("value", entity.getData().getNickName());
        } else if (flag == 2) {
            if (entity != null) {
                bundle.putString("value", entity.getData().getSignature());
            }
        }
        startActivity(PcenterEditInfoActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            getData();
        }
        // Set after the reload check, so on the first resume only needRefresh decides whether
        // getData runs again after the call in onCreate.
        isCurrShow = true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result starts cropping of the first selected photo; choosePicture limits the
        // picker to one photo.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            ArrayList<String> list = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            String photo = list.get(0);
            Log.e("Fly", photo);
            LogUtil.printLogE("photo==" + photo);
            CropImageUtils.getInstance().cropPicture(this, photo);
        }
        // Called for every result, so the crop screen's own result is also handled here and
        // reaches cropPictureFinish with the saved file path.
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void cropPictureFinish(String filePath) {
                LogUtil.printLogE("裁剪保存在：" + filePath);
                uploadFilePath = filePath;
                imageUrl = filePath;
                // Compresses the cropped file in place before the upload reads it.
                FileUtils.compress(uploadFilePath, 100);
                LogUtil.printLogE("剪切后头像地址==" + uploadFilePath);
                LogUtil.printLogE(" 上传头像：" + uploadFilePath);
                File file2 = new File(uploadFilePath);
                try {
                    uploadFile(file2);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void choosePicture() {
        // Allows one photo, the camera and GIFs, with preview off; the result arrives in
        // onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    // 上传头像文件
    public void uploadFile(File file) throws FileNotFoundException {
        Map<String, String> params = new HashMap<String, String>();
        // The "file" parameter carries the uploadFilePath field, while the File argument is passed
        // separately for the request's file part.
        params.put("file", uploadFilePath);
        OkManager.getInstance().postFileRequest(ctx, UrlConstants.uploadImage(), params, new OkManager.CallBack() {

            @Override
            public void onResponse(String response) {
                CommonEntity entity = new Gson().fromJson(response, CommonEntity.class);
                if (entity.getCode() == 200) {
                    // On 200 the data field is the uploaded image's address; it is shown in the
                    // avatar and then saved to the profile by postData.
                    Util.loadHeadImage(ctx, entity.getData(), avatarView);
                    Toast("上传图片成功");
                    postData(entity.getData());
                } else if (entity.getCode() == 102) {
                    EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity.getCode() == 400) {
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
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
        }, file);

    }

    /**
     * 更新头像地址
     *
     * @param url
     */
    private void postData(String url) {
        // Second step of the avatar change: stores the uploaded address as the profile's
        // userPhoto.
        Map<String, Object> param = new HashMap<>();
        param.put("userPhoto", url);
        OkManager.getInstance().postRequest(ctx, UrlConstants.customerUpdate(), param, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    // Only flags PCenterFragment to reload; this screen's avatar was already
                    // updated after the upload.
                    PCenterFragment.isNeedrefresh = true;
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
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
     * 更新性别，1为男，其他为女
     */
    private void postDataSex(final int sex) {
        Map<String, Object> param = new HashMap<>();
        // The sex value is sent as given; on 200 a value of 1 shows 男 and anything else shows 女.
        param.put("sex", sex);
        OkManager.getInstance().postRequest(ctx, UrlConstants.customerUpdate(), param, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    if (sex == 1) {
                        sexView.setText("男");
                    } else {
                        sexView.setText("女");
                    }
                } else if (entity.getCode() == 102) {
                    EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity.getCode() == 400) {
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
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
     * 上传生日
     *
     * @param birthday
     */
    private void postDataBirthday(final String birthday) {
        Map<String, Object> param = new HashMap<>();
        param.put("birthDate", birthday);
        OkManager.getInstance().postRequest(ctx, UrlConstants.customerUpdate(), param, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    // The view shows the new birthday only after the server accepts it.
                    birthdayView.setText(birthday);
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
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
     * Reads area.json from assets into one buffer sized by available(), decodes it as UTF-8,
     * parses it with Gson into Area and flattens it into the three picker lists. An IOException is
     * printed and leaves the lists only as far as they were filled.
     */
    private void hasJsonData() {
        Gson gson = new Gson();
        AssetManager assets = getResources().getAssets();
        try {
            InputStream inputStream = assets.open("area.json");
            byte[] buf;
            try {
                int size = inputStream.available();
                buf = new byte[size];
                inputStream.read(buf);
            } finally {
                inputStream.close();
            }

            String address = new String(buf, "UTF-8");
            area = gson.fromJson(address, Area.class);
            for (Area.RootBean root : area.getRoot()) {
                String name = root.getName();
                ArrayList<Area.RootBean.CitiesBean> citiesList = root.getCitys();
                // Each province gets a ProvinceBean that holds only its name, which is the text
                // the picker shows.
                options1Items.add(new ProvinceBean(0, name, "", ""));
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                ArrayList<String> options2Items_01_01 = new ArrayList<>();

                if (citiesList != null) {
                    for (Area.RootBean.CitiesBean cities : citiesList) {
                        options2Items_01_01.add(cities.getName());
                        ArrayList<Area.RootBean.CitiesBean.CountiesBean> countyList = cities.getAreas();
                        ArrayList<String> countiesList = new ArrayList<>();
                        if (countyList != null) {
                            for (Area.RootBean.CitiesBean.CountiesBean countys : countyList) {
                                countiesList.add(countys.getName());
                            }
                            options3Items_01.add(countiesList);
                        } else {
                            countiesList.add("");
                            options3Items_01.add(countiesList);
                        }
                    }
                    options2Items.add(options2Items_01_01);
                } else {
                    // A province without cities gets a single "" city, so index i1 in
                    // options2Items still lines up with options1Items.
                    options2Items_01_01.add("");
                    options2Items.add(options2Items_01_01);
                }
                options3Items.add(options3Items_01);

                // After the city loop one more list holding "" is appended to this province's
                // county lists. A province with no cities therefore still has a county entry at
                // index 0, and a province with n cities ends up with n+1 county lists.
                ArrayList<String> county = new ArrayList<>();
                county.add("");
                options3Items_01.add(county);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initPickerView() {
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        // Opens at the first province, first city and first county each time.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i1, int i2, int i3) {
                String option1 = options1Items.get(i1).getPickerViewText();
                //返回的分别是三个级别的选中位置
                if ("北京市".equals(option1) || "上海市".equals(option1) || "天津市".equals(option1) || "重庆市".equals(option1)) {
                    province = options1Items.get(i1).getPickerViewText();
                    city = options2Items.get(i1).get(i2);
                    county = options3Items.get(i1).get(i2).get(i3);

                } else if (option1.contains("澳门") || option1.contains("香港") || "台湾省".equals(option1)) {
                    province = options1Items.get(i1).getPickerViewText();
                    city = options2Items.get(i1).get(i2);
                    county = "";
                } else {
                    province = options1Items.get(i1).getPickerViewText();
                    city = options2Items.get(i1).get(i2);
                    county = options3Items.get(i1).get(i2).get(i3);
                }
                pvOptions.dismiss();
                // The view first shows all three parts separated by spaces, before the server
                // replies.
                cityView.setText(province + " " + city + " " + county);
                postDataCity(province, city, county);
            }
        });
        pvOptions.show();

    }

    /**
     * 上传地区
     *
     * @param province
     * @param city
     * @param county
     */
    private void postDataCity(final String province, final String city, String county) {
        final Map param = new HashMap();
        // The parts are joined with no separator for the server: province A, city B and county C
        // are sent as ABC.
        param.put("locationName", province + city + county);
        OkManager.getInstance().postRequest(ctx, UrlConstants.customerUpdate(), param, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    // On 200 the view is rewritten with province and city only, replacing the
                    // three-part text set when the region was picked.
                    cityView.setText(province + " " + city);
                } else if (entity.getCode() == 102) {
                    EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity.getCode() == 400) {
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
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
}
