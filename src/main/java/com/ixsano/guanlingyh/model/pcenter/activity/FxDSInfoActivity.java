/*
 * Lets the user edit a tutor profile made of name, WeChat number, portrait and QR code, then save
 * it to the server. onCreate requests the current profile and fills the form from the reply.
 * Tapping either image records in type which slot is being changed, asks for storage permission if
 * needed, and opens a single-photo picker. The chosen file is uploaded at once, and the returned
 * URL goes into dsUrl or ewmUrl according to type. Submit checks the text fields and the QR URL,
 * then posts every value with the shop id.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.MyDsInfoEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

public class FxDSInfoActivity extends BaseActivity {
    HeaderLayout headerLayout;
    EditText dsName;
    EditText wxCode;
    ImageView dsImg;
    ImageView ewmImg;
    /**
     * Holds the local path of the photo picked last; uploadFile sends this path as the "file" form
     * value.
     */
    private String uploadFilePath = "";
    /**
     * 1 means the portrait slot and 2 means the QR code slot. It is set before the permission
     * check, so the choice survives the permission dialog, the picker and the network call until
     * the upload callback reads it.
     */
    private int type = 1;
    /**
     * These hold server-side image URLs, not local paths. Both are filled by initData or by a
     * successful upload, and getMytutor submits them.
     */
    private String ewmUrl = "" ,dsUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The form stays empty until this request answers and initData runs.
        getMytutorInfo();
    }

    private void initView() {
        headerLayout.showTitle("导师资料");
        headerLayout.showLeftBackButton();
    }

    /**
     * The image URLs are copied into dsUrl and ewmUrl as well as shown. Without that, a resubmit
     * with unchanged images would send empty values and fail the QR code check.
     */
    private void initData(MyDsInfoEntity.DataEntity data) {
        Util.loadHeadImage(ctx, data.getTutorImage(), dsImg);
        Util.loadHeadImage(ctx, data.getQrCodePic(), ewmImg);
        dsName.setText(data.getTutorName());
        wxCode.setText(data.getWeixinNumber());
        dsUrl = data.getTutorImage();
        ewmUrl = data.getQrCodePic();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_daoshiinfo;
    }

    /**
     * Click target for the three views wired in the ViewBinder; any other id falls through the
     * switch and does nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.dsImg:
                type = 1;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is matched in onRequestPermissionsResult, which opens the
                    // picker once access is granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    choosePicture();
                }
                break;
            case R.id.ewmImg:
                type = 2;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    choosePicture();
                }
                break;
            case R.id.sumbit:
                // The checks run in order and the first failure shows a toast and stops. Example:
                // a filled name with an empty WeChat number stops at the second check and sends no
                // request.
                if (Util.isEmpty(dsName.getText().toString())) {
                    Toast("导师姓名不能为空");
                    return;
                }
                if (Util.isEmpty(wxCode.getText().toString())) {
                    Toast("导师微信号不能为空");
                    return;
                }
                if (Util.isEmpty(ewmUrl)) {
                    Toast("导师微信二维码不能为空");
                    return;
                }
                // Validation passed, so the profile save request goes out.
                getMytutor();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result is checked, because exactly one permission was requested.
                // An empty array, which Android reports when the request is cancelled, counts as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    choosePicture();
                } else {
                    Toast("拒绝了权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * At most one photo can be picked, with camera capture and GIFs allowed and no preview step.
     * The result comes back through onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    private void choosePicture() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or a cancelled picker, are ignored.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            // Only the first selected path is used, which matches the photo count of 1 set in
            // choosePicture.
            uploadFilePath = photos.get(0);
            File file = new File(uploadFilePath);
            try {
                uploadFile(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The upload starts as soon as a photo is picked, before submit. A success only updates the
     * URL field and the preview; the profile itself is saved later by getMytutor.
     */
    public void uploadFile(File file) throws FileNotFoundException {
        Map<String, String> map = new HashMap<>();
        map.put("file", uploadFilePath);
        OkManager.getInstance().postFileRequest(ctx, UrlConstants.uploadImage(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity commonEntity = new Gson().fromJson(response, CommonEntity.class);
                // 200 stores the returned URL in the slot chosen by type and shows it. 102 posts
                // LoadExceptionEvent with no autoLogin check, unlike the other two requests. 400
                // shows the server's message from data. 500 shows a generic error. Any other code
                // is ignored.
                if (commonEntity.getCode() == 200) {
                    if (type == 1) {
                        dsUrl = (String) commonEntity.getData();
                        Util.loadHeadImage(ctx, dsUrl, dsImg);
                    } else {
                        ewmUrl = (String) commonEntity.getData();
                        Util.loadHeadImage(ctx, ewmUrl, ewmImg);
                    }
                } else if (commonEntity.getCode() == 102) {
                    EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (commonEntity.getCode() == 400) {
                    Toast((String)commonEntity.getData());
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
        }, file);
    }

    /**
     * Sends the whole profile in one request, including image URLs from an earlier load or upload.
     */
    private void getMytutor() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tutorName", dsName.getText().toString());
        paramsMap.put("tutorImage", dsUrl);
        paramsMap.put("qrCodePic", ewmUrl);
        paramsMap.put("weixinNumber", wxCode.getText().toString());
        // The shop id is read from App at submit time and is not stored in the activity.
        paramsMap.put("shopId", App.getShopId(ctx));
        OkManager.getInstance().postRequest(ctx, UrlConstants.mytutorSaveupdate(), paramsMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                // Only a 200 reply closes the screen. On 102 or 500 the form stays open with its
                // values, so the user can try again.
                if (commonEntity.getCode() == 200) {
                    Toast("资料提交成功");
                    finish();
                } else if (commonEntity.getCode() == 102) {
                    // While App.autoLogin is set, code 102 is not reported through
                    // LoadExceptionEvent.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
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
     * Sends an empty parameter map, so the server alone decides which profile comes back.
     */
    private void getMytutorInfo() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.mytutorlist(), paramsMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The reply is parsed twice: first as CommonEntity2 to read the code and see
                // whether data is present, then as MyDsInfoEntity to get typed fields. A 200 reply
                // with null data leaves the form empty.
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    if (commonEntity.getData() != null) {
                        MyDsInfoEntity entity = new Gson().fromJson(response, MyDsInfoEntity.class);
                        initData(entity.getData());
                    }
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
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

}
