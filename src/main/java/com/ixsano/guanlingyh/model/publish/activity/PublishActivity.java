/*
 * Lets the user compose a post from a category, content, a title, up to nine pictures, an optional
 * location and, for some user types, a product link, then sends it to the server. onActivityResult
 * appends picked pictures to mSelectItems, setImageData redraws the nine slots, and each new
 * picture is compressed with Luban and uploaded. Returned addresses collect in upImgs and are tied
 * back to the original path through compressSrc and upAddrs. The publish tap sends only once
 * upImgs holds as many addresses as there are pictures, and publishCanClick blocks further sends
 * while a request is pending. Category and location arrive as EventBus events.
 */
package com.ixsano.guanlingyh.model.publish.activity;

import android.content.ClipDescription;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.CategraySelectedEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.PosItemClickEvent;
import com.ixsano.guanlingyh.event.RefreshEvent;
import com.ixsano.guanlingyh.model.home.bean.AddMessagePicture;
import com.ixsano.guanlingyh.model.pcenter.activity.PhotoPickerActivity;
import com.ixsano.guanlingyh.model.publish.bean.CategrayEntity;
import com.ixsano.guanlingyh.model.publish.bean.MyOwnPosEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.dialog.CategrayDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * getLayoutId and onClick override hooks of BaseActivity. ctx, Toast and the startActivity(Class)
 * helpers used throughout are inherited.
 */
public class PublishActivity extends BaseActivity {

    /**
     * These fields stay non-private because PublishActivity$$ViewBinder assigns them directly.
     * They are null until that binding has run.
     */
    HeaderLayout headerLayout;
    EditText etName, etTitle;
    ImageView returnImg, returnImgDelete;
    /**
     * Slot k, from 1 to 9, is the RelativeLayout returnImgKLayout. setImageData shows the filled
     * slots and, while fewer than nine pictures are selected, one empty slot after them.
     */
    RelativeLayout returnImg1Layout, returnImg2Layout, returnImg3Layout, returnImg4Layout, returnImg5Layout,
            returnImg6Layout, returnImg7Layout, returnImg8Layout, returnImg9Layout;
    /**
     * The delete-button names don't follow one pattern (returnImgDelete4, returnImg2delete,
     * returnImgDelete7), so match each one to its slot by its id in onClick.
     */
    ImageView returnImg2, returnImg2delete, returnImg3, returnImg3delete, returnImg4, returnImgDelete4,
            returnImg5, returnImg5delete, returnImg6, returnImg6delete, returnImg7, returnImgDelete7,
            returnImg8, returnImg8delete, returnImg9, returnImg9delete;
    /**
     * A tap on uploadMain opens SelectPosActivity. setImageData shows imgSelectLayout2 from three
     * pictures on and imgSelectLayout3 from six on.
     */
    LinearLayout imgSelectLayout2, imgSelectLayout3, uploadMain;
    TextView publish;
    TextView addPos, concate;
    EditText linkaddr;
    LinearLayout goodsLinkLayout;

    private String url;

    /**
     * Set to false just before publish() sends. Request failures and upload failures set it back
     * to true. After a successful publish it stays false.
     */
    private boolean publishCanClick = true;
    /**
     * Selected pictures in slot order, at most nine. Slot k's image, its delete button and the
     * picker limit all index into this list, and its size chooses the branch in setImageData.
     */
    private ArrayList<AddMessagePicture> mSelectItems = new ArrayList<>();
    /**
     * Set by CategraySelectedEvent and checked with Util.isEmpty before publishing. A successful
     * publish resets it to an empty string.
     */
    private String cateId = null;
    /**
     * Replaced by the result of each category request, which every choosecon tap makes again.
     */
    private List<CategrayEntity.DataBean> cateList = null;
    /**
     * publish sends its coordinates only when both are positive.
     */
    private MyOwnPosEntity.DataEntity posEntity = null;//位置内容
    /**
     * Filled in the order upload responses arrive, not in slot order. Its size is compared with
     * mSelectItems to decide whether all uploads have finished.
     */
    private List<String> upImgs = new ArrayList<>();//已经上传到服务器的图片地址
    /**
     * Written in yasuo when compression succeeds. Read in uploadFile's success callback to get
     * back to the original path.
     */
    private Map<String, String> compressSrc = new HashMap<>();//压缩文件路径对应的本地图片路径
    /**
     * Lets a delete find the address to drop from upImgs. An entry is added for each successful
     * upload and none is removed in this class.
     */
    private Map<String, String> upAddrs = new HashMap<>();//本地图片路径对应的服务器地址
    private String hPos = "";
    /**
     * Sent back to SelectPosActivity as haschoosePos on each uploadMain tap. It is 0 until a
     * PosItemClickEvent arrives.
     */
    private int pos;//已经选择过的pos ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI dereferences headerLayout and goodsLinkLayout, so they must already be bound when
        // it runs.
        initUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_publish;
    }

    private void initUI() {
        // The paste below reads WebActivity's clipboard, which is set only once a web page has opened.
        WebActivity.mClipboardManager = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The back arrow sets App.myPage to 0 and starts MainActivity; it does not call finish.
        headerLayout.showLeftBackButton(R.mipmap.ic_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.myPage = 0;
                startActivity(MainActivity.class);
            }
        });
        headerLayout.showTitle("发布内容");

        // Only user types 1, 2, 3 and 4 see the product link row; every other type gets it hidden.
        if (App.getUsertype(ctx) == 1 || App.getUsertype(ctx) == 2 || App.getUsertype(ctx) == 3 || App.getUsertype(ctx) == 4) {
            goodsLinkLayout.setVisibility(View.VISIBLE);
        } else {
            goodsLinkLayout.setVisibility(View.GONE);
        }
    }

    //获取内容类目
    private void getCateList() {
        // Requests the category list with no parameters. On code 200 it opens CategrayDialog with
        // the list, and the user's choice comes back through CategraySelectedEvent.
        HashMap<String, String> params = new HashMap<>();
        OkManager.getInstance().getRequest(ctx, UrlConstants.noteCategory(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // The response is parsed twice: first as BaseEntity to read the code, then as
                // CategrayEntity only when the code is 200. Codes other than 200, 102 and 500
                // produce no reaction.
                BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);

                if (baseEntity.getCode() == 200) {
                    CategrayEntity categrayEntity = new Gson().fromJson(result, CategrayEntity.class);
                    cateList = categrayEntity.getData();
                    new CategrayDialog(ctx, cateList).show();
                } else if (baseEntity.getCode() == 102) {
                    // Code 102 posts LoadExceptionEvent only when App.autoLogin is false.
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (baseEntity.getCode() == 500) {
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick(v) runs first, then this switch dispatches on the view id. Every clickable
        // view bound in PublishActivity$$ViewBinder arrives here.
        switch (v.getId()) {
            case R.id.choosecon:
                getCateList();
                break;
            case R.id.linkaddr:
                // Only plain-text clips are pasted. The first item's text replaces the link field,
                // and a clip whose text is null leaves the field unchanged.
                if (WebActivity.mClipboardManager.hasPrimaryClip() &&
                        WebActivity.mClipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    CharSequence cs = WebActivity.mClipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (cs == null)
                        return;
                    linkaddr.setText(cs);
                }
                break;
            case R.id.publish:
                // Checks run in this order: category, content, title, at least one picture, all
                // pictures uploaded. The first one that fails shows a toast and returns without
                // sending.
                if (publishCanClick) {
                    if (Util.isEmpty(cateId)) {
                        Toast("请选择内容类目");
                        publishCanClick = true;
                        return;
                    }
                    if (Util.isEmpty(etName.getText().toString())) {
                        Toast("请输入内容");
                        publishCanClick = true;
                        return;
                    }
                    if (Util.isEmpty(etTitle.getText().toString())) {
                        Toast("请输入内容标题");
                        publishCanClick = true;
                        return;
                    }
                    if (mSelectItems.size() <= 0) {
                        Toast("请至少选择一张图片");
                        publishCanClick = true;
                        return;
                    }
                    // When the counts differ, upImgs is emptied and every selected picture is
                    // compressed and uploaded again. Example: 3 pictures with 2 addresses leaves
                    // upImgs empty and starts 3 new compress and upload jobs.
                    if (mSelectItems.size() != upImgs.size()) {//图片上传未完成，重新压缩上传
                        Toast("图片上传未完成，请等待10s后再发布");
                        upImgs.clear();
                        if (mSelectItems.size() > 0) {
                            for (int i = 0; i < mSelectItems.size(); i++) {
                                yasuo(mSelectItems.get(i).getPath());
                            }
                        }
                        publishCanClick = true;
                        return;
                    }
                    // Cleared before publish(), so taps that arrive while the request is pending
                    // skip this whole branch.
                    publishCanClick = false;
                    publish();
                }
                break;
            case R.id.return_img:
                //已选取图片则显示图片，否则启动图片选择器
                if (mSelectItems.size() > 0) {
                    // A filled slot opens its picture in a viewer, and the empty slot opens the
                    // picker. Slot 1 is the empty slot only when nothing is selected, so its limit
                    // is 9.
                    showImage(mSelectItems.get(0).getPath());
                } else {
                    choosePicture(9);
                }
                break;
            case R.id.return_img2:
                if (mSelectItems.size() > 1) {
                    showImage(mSelectItems.get(1).getPath());
                } else {
                    // Slot 2 is the empty slot only when one picture is selected, so 8 more are
                    // allowed. Each later slot k follows the same rule, with a limit of 10 − k,
                    // which keeps the total at nine.
                    choosePicture(8);
                }
                break;
            case R.id.return_img3:
                if (mSelectItems.size() > 2) {
                    showImage(mSelectItems.get(2).getPath());
                } else {
                    choosePicture(7);
                }
                break;
            case R.id.return_img4:
                if (mSelectItems.size() > 3) {
                    showImage(mSelectItems.get(3).getPath());
                } else {
                    choosePicture(6);
                }
                break;
            case R.id.return_img5:
                if (mSelectItems.size() > 4) {
                    showImage(mSelectItems.get(4).getPath());
                } else {
                    choosePicture(5);
                }
                break;
            case R.id.return_img6:
                if (mSelectItems.size() > 5) {
                    showImage(mSelectItems.get(5).getPath());
                } else {
                    choosePicture(4);
                }
                break;
            case R.id.return_img7:
                if (mSelectItems.size() > 6) {
                    showImage(mSelectItems.get(6).getPath());
                } else {
                    choosePicture(3);
                }
                break;
            case R.id.return_img8:
                if (mSelectItems.size() > 7) {
                    showImage(mSelectItems.get(7).getPath());
                } else {
                    choosePicture(2);
                }
                break;
            case R.id.return_img9:
                if (mSelectItems.size() > 8) {
                    showImage(mSelectItems.get(8).getPath());
                } else {
                    choosePicture(1);
                }
                break;
            case R.id.uploadMain:
                // Sends pos as haschoosePos, so the location screen receives the id chosen last
                // time.
                Bundle bundle = new Bundle();
                bundle.putInt("haschoosePos", pos);//选择位置
                startActivity(SelectPosActivity.class, bundle);
                break;
            case R.id.return_img_delete:

                // A delete button is visible only on a filled slot, so index k exists in
                // mSelectItems here. upImgs loses the address uploaded for that picture, if its
                // upload has finished.
                removeUploaded(0);
                // removeUploaded must run before remove because it reads the path still at this
                // index. After the removal, later pictures shift down one slot and setImageData
                // redraws them.
                mSelectItems.remove(0);

                setImageData();
                break;

            case R.id.return_img_2delete:
                // Slots 2 to 9 follow the same pattern: slot k removes index k − 1.
                removeUploaded(1);
                mSelectItems.remove(1);
                setImageData();

                break;

            case R.id.return_img_3delete:
                removeUploaded(2);
                mSelectItems.remove(2);

                setImageData();

                break;

            case R.id.return_img_delete4:

                removeUploaded(3);
                mSelectItems.remove(3);

                setImageData();

                break;
            case R.id.return_img_5delete:

                removeUploaded(4);
                mSelectItems.remove(4);

                setImageData();

                break;

            case R.id.return_img_6delete:

                removeUploaded(5);
                mSelectItems.remove(5);

                setImageData();

                break;

            case R.id.return_img_delete7:

                removeUploaded(6);
                mSelectItems.remove(6);

                setImageData();

                break;

            case R.id.return_img_8delete:

                removeUploaded(7);
                mSelectItems.remove(7);

                setImageData();

                break;
            case R.id.return_img_9delete:

                removeUploaded(8);
                mSelectItems.remove(8);

                setImageData();

                break;
        }
    }

    public void publish() {
        // A raw Map is used because the values mix Strings with numeric coordinates.
        Map params = new HashMap<>();
        params.put("categoryId", cateId);
        params.put("content", etName.getText().toString());
        params.put("title", etTitle.getText().toString());
        if (posEntity != null) {
            // Coordinates go out only if longitude and latitude are both greater than zero. A
            // location with either value at zero or below is sent without lat and lng.
            if (posEntity.getLatLonPoint().getLongitude() > 0 && posEntity.getLatLonPoint().getLatitude() > 0) {
                params.put("lng", posEntity.getLatLonPoint().getLongitude());
                params.put("lat", posEntity.getLatLonPoint().getLatitude());
            }
        }
        if (upImgs.size() > 0) {
            // A single address is sent as is. Several are joined with commas and no trailing
            // comma. Example: with [a, b, c] the string grows from "a," to "a,b," to "a,b,c".
            if (upImgs.size() == 1) {
                params.put("pictures", upImgs.get(0));
            } else {
                String imgs = "";
                for (int i = 0; i < upImgs.size(); i++) {
                    if (i < (upImgs.size() - 1))
                        imgs = imgs + upImgs.get(i) + ",";
                    else if (i == (upImgs.size() - 1))
                        imgs = imgs + upImgs.get(i);
                }
                params.put("pictures", imgs);
            }
            // productUrl is added only inside the pictures branch, and only when the link field is
            // not empty.
            if (!Util.isEmpty(linkaddr.getText().toString())) {
                params.put("productUrl", linkaddr.getText().toString());
            }
        }

        OkManager.getInstance().postRequest(ctx, UrlConstants.publish(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
                // On code 200 the form is reset: both text fields, the two labels, location,
                // category, upImgs and mSelectItems. The slots are then redrawn empty, App.myPage
                // is set to 0, MainActivity starts and RefreshEvent is posted.
                if (baseEntity.getCode() == 200) {
                    Toast("发布成功");
                    // Stays false after success, so a later publish tap on this instance skips the
                    // send branch.
                    publishCanClick = false;
                    etName.setText("");
                    etTitle.setText("");
                    posEntity = null;
                    addPos.setText("添加位置");
                    concate.setText("选择内容类目");
                    linkaddr.setText("");
                    cateId = "";
                    upImgs.clear();
                    mSelectItems.clear();
                    setImageData();
                    App.myPage = 0;
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshEvent());

                } else if (baseEntity.getCode() == 102) {//加载获取token异常界面
                    // Codes 102 and 500 re-enable publish. Any other non-200 code leaves
                    // publishCanClick false.
                    publishCanClick = true;
                    EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (baseEntity.getCode() == 500) {
                    publishCanClick = true;
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // A transport failure or error re-enables publish and shows a toast.
                publishCanClick = true;
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                publishCanClick = true;
                Toast(R.string.api_error);

            }
        });
    }

    @Subscribe
    public void onEvent(PosItemClickEvent event) {
        // Keeps both the location and its id. The id goes back on the next uploadMain tap, and the
        // area address replaces the add-location label.
        this.posEntity = event.entity;
        this.pos = event.pos;

        addPos.setText(posEntity.getArea_addr());

        Log.e("Fly", "" + posEntity.toString() + "pos===" + pos);
    }

    @Subscribe
    public void onEvent(CategraySelectedEvent event) {
        // carId becomes the categoryId sent by publish, and the label shows the chosen name.
        this.cateId = event.carId;
        concate.setText(event.name);
    }

    private void setImageData() {
        // Every slot and both extra rows are hidden first, so slots left from a larger count
        // disappear after a delete. Exactly one size branch below then shows what the current
        // count needs.
        returnImg1Layout.setVisibility(View.GONE);
        returnImg2Layout.setVisibility(View.GONE);
        returnImg3Layout.setVisibility(View.GONE);
        returnImg4Layout.setVisibility(View.GONE);
        returnImg5Layout.setVisibility(View.GONE);
        returnImg6Layout.setVisibility(View.GONE);
        returnImg7Layout.setVisibility(View.GONE);
        returnImg8Layout.setVisibility(View.GONE);
        returnImg9Layout.setVisibility(View.GONE);
        imgSelectLayout2.setVisibility(View.GONE);
        imgSelectLayout3.setVisibility(View.GONE);

        // With zero pictures only slot 1 shows, empty and without a delete button. Its bitmap is
        // cleared so a removed picture does not stay on screen.
        if (mSelectItems.size() == 0) {
            imgSelectLayout2.setVisibility(View.GONE);
            imgSelectLayout3.setVisibility(View.GONE);
            returnImg1Layout.setVisibility(View.VISIBLE);
            returnImgDelete.setVisibility(View.GONE);
            returnImg.setImageBitmap(null);
        }
        // The branch for n pictures loads paths 0 to n−1 into slots 1 to n, shows their delete
        // buttons, clears slot n+1's bitmap and hides its delete button. Example, n = 4: slots 1
        // to 5 are visible, imgSelectLayout2 is shown and imgSelectLayout3 is hidden.
        if (mSelectItems.size() == 1) {
            imgSelectLayout2.setVisibility(View.GONE);
            imgSelectLayout3.setVisibility(View.GONE);
            returnImg1Layout.setVisibility(View.VISIBLE);
            returnImg2Layout.setVisibility(View.VISIBLE);

            Util.loadHeadImageLocal(ctx, mSelectItems.get(0).getPath(), returnImg);

            returnImg2delete.setVisibility(View.GONE);
            returnImg2.setImageBitmap(null);
            returnImgDelete.setVisibility(View.VISIBLE);
            returnImg2delete.setVisibility(View.GONE);
            returnImg3delete.setVisibility(View.GONE);
        }
        if (mSelectItems.size() == 2) {
            imgSelectLayout2.setVisibility(View.GONE);
            imgSelectLayout3.setVisibility(View.GONE);
            returnImg1Layout.setVisibility(View.VISIBLE);
            returnImg2Layout.setVisibility(View.VISIBLE);
            returnImg3Layout.setVisibility(View.VISIBLE);
            returnImg3.setImageBitmap(null);

            Util.loadHeadImageLocal(ctx, mSelectItems.get(0).getPath(), returnImg);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(1).getPath(), returnImg2);
            returnImgDelete.setVisibility(View.VISIBLE);
            returnImg2delete.setVisibility(View.VISIBLE);
            returnImg3delete.setVisibility(View.GONE);
        }
        // From three pictures on, the empty slot is slot 4, so imgSelectLayout2 becomes visible.
        // imgSelectLayout3 follows the same rule from six pictures on.
        if (mSelectItems.size() == 3) {
            imgSelectLayout2.setVisibility(View.VISIBLE);
            imgSelectLayout3.setVisibility(View.GONE);
            returnImg1Layout.setVisibility(View.VISIBLE);
            returnImg2Layout.setVisibility(View.VISIBLE);
            returnImg3Layout.setVisibility(View.VISIBLE);
            returnImg4Layout.setVisibility(View.VISIBLE);
            returnImg4.setImageBitmap(null);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(0).getPath(), returnImg);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(1).getPath(), returnImg2);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(2).getPath(), returnImg3);
            returnImgDelete.setVisibility(View.VISIBLE);
            returnImg2delete.setVisibility(View.VISIBLE);
            returnImg3delete.setVisibility(View.VISIBLE);
            returnImgDelete4.setVisibility(View.GONE);
        }
        if (mSelectItems.size() == 4) {
            imgSelectLayout2.setVisibility(View.VISIBLE);
            imgSelectLayout3.setVisibility(View.GONE);
            returnImg1Layout.setVisibility(View.VISIBLE);
            returnImg2Layout.setVisibility(View.VISIBLE);
            returnImg3Layout.setVisibility(View.VISIBLE);
            returnImg4Layout.setVisibility(View.VISIBLE);
            returnImg5Layout.setVisibility(View.VISIBLE);
            returnImg5.setImageBitmap(null);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(0).getPath(), returnImg);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(1).getPath(), returnImg2);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(2).getPath(), returnImg3);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(3).getPath(), returnImg4);

            returnImgDelete.setVisibility(View.VISIBLE);
            returnImg2delete.setVisibility(View.VISIBLE);
            returnImg3delete.setVisibility(View.VISIBLE);
            returnImgDelete4.setVisibility(View.VISIBLE);
            returnImg5delete.setVisibility(View.GONE);
        }
        if (mSelectItems.size() == 5) {
            imgSelectLayout2.setVisibility(View.VISIBLE);
            imgSelectLayout3.setVisibility(View.GONE);
            returnImg1Layout.setVisibility(View.VISIBLE);
            returnImg2Layout.setVisibility(View.VISIBLE);
            returnImg3Layout.setVisibility(View.VISIBLE);
            returnImg4Layout.setVisibility(View.VISIBLE);
            returnImg5Layout.setVisibility(View.VISIBLE);
            returnImg6Layout.setVisibility(View.VISIBLE);
            returnImg6.setImageBitmap(null);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(0).getPath(), returnImg);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(1).getPath(), returnImg2);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(2).getPath(), returnImg3);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(3).getPath(), returnImg4);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(4).getPath(), returnImg5);
            returnImgDelete.setVisibility(View.VISIBLE);
            returnImg2delete.setVisibility(View.VISIBLE);
            returnImg3delete.setVisibility(View.VISIBLE);
            returnImgDelete4.setVisibility(View.VISIBLE);
            returnImg5delete.setVisibility(View.VISIBLE);
            returnImg6delete.setVisibility(View.GONE);
        }
        if (mSelectItems.size() == 6) {
            imgSelectLayout2.setVisibility(View.VISIBLE);
            imgSelectLayout3.setVisibility(View.VISIBLE);
            returnImg1Layout.setVisibility(View.VISIBLE);
            returnImg2Layout.setVisibility(View.VISIBLE);
            returnImg3Layout.setVisibility(View.VISIBLE);
            returnImg4Layout.setVisibility(View.VISIBLE);
            returnImg5Layout.setVisibility(View.VISIBLE);
            returnImg6Layout.setVisibility(View.VISIBLE);
            returnImg7Layout.setVisibility(View.VISIBLE);
            returnImg7.setImageBitmap(null);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(0).getPath(), returnImg);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(1).getPath(), returnImg2);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(2).getPath(), returnImg3);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(3).getPath(), returnImg4);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(4).getPath(), returnImg5);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(5).getPath(), returnImg6);

            returnImgDelete.setVisibility(View.VISIBLE);
            returnImg2delete.setVisibility(View.VISIBLE);
            returnImg3delete.setVisibility(View.VISIBLE);
            returnImgDelete4.setVisibility(View.VISIBLE);
            returnImg5delete.setVisibility(View.VISIBLE);
            returnImg6delete.setVisibility(View.VISIBLE);
            returnImgDelete7.setVisibility(View.GONE);
        }
        if (mSelectItems.size() == 7) {
            imgSelectLayout2.setVisibility(View.VISIBLE);
            imgSelectLayout3.setVisibility(View.VISIBLE);
            returnImg1Layout.setVisibility(View.VISIBLE);
            returnImg2Layout.setVisibility(View.VISIBLE);
            returnImg3Layout.setVisibility(View.VISIBLE);
            returnImg4Layout.setVisibility(View.VISIBLE);
            returnImg5Layout.setVisibility(View.VISIBLE);
            returnImg6Layout.setVisibility(View.VISIBLE);
            returnImg7Layout.setVisibility(View.VISIBLE);
            returnImg8Layout.setVisibility(View.VISIBLE);
            returnImg8.setImageBitmap(null);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(0).getPath(), returnImg);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(1).getPath(), returnImg2);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(2).getPath(), returnImg3);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(3).getPath(), returnImg4);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(4).getPath(), returnImg5);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(5).getPath(), returnImg6);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(6).getPath(), returnImg7);

            returnImgDelete.setVisibility(View.VISIBLE);
            returnImg2delete.setVisibility(View.VISIBLE);
            returnImg3delete.setVisibility(View.VISIBLE);
            returnImgDelete4.setVisibility(View.VISIBLE);
            returnImg5delete.setVisibility(View.VISIBLE);
            returnImg6delete.setVisibility(View.VISIBLE);
            returnImgDelete7.setVisibility(View.VISIBLE);
            returnImg8delete.setVisibility(View.GONE);
        }
        if (mSelectItems.size() == 8) {
            imgSelectLayout2.setVisibility(View.VISIBLE);
            imgSelectLayout3.setVisibility(View.VISIBLE);
            returnImg1Layout.setVisibility(View.VISIBLE);
            returnImg2Layout.setVisibility(View.VISIBLE);
            returnImg3Layout.setVisibility(View.VISIBLE);
            returnImg4Layout.setVisibility(View.VISIBLE);
            returnImg5Layout.setVisibility(View.VISIBLE);
            returnImg6Layout.setVisibility(View.VISIBLE);
            returnImg7Layout.setVisibility(View.VISIBLE);
            returnImg8Layout.setVisibility(View.VISIBLE);
            returnImg9Layout.setVisibility(View.VISIBLE);
            returnImg9.setImageBitmap(null);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(0).getPath(), returnImg);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(1).getPath(), returnImg2);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(2).getPath(), returnImg3);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(3).getPath(), returnImg4);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(4).getPath(), returnImg5);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(5).getPath(), returnImg6);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(6).getPath(), returnImg7);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(7).getPath(), returnImg8);

            returnImgDelete.setVisibility(View.VISIBLE);
            returnImg2delete.setVisibility(View.VISIBLE);
            returnImg3delete.setVisibility(View.VISIBLE);
            returnImgDelete4.setVisibility(View.VISIBLE);
            returnImg5delete.setVisibility(View.VISIBLE);
            returnImg6delete.setVisibility(View.VISIBLE);
            returnImgDelete7.setVisibility(View.VISIBLE);
            returnImg8delete.setVisibility(View.VISIBLE);
            returnImg9delete.setVisibility(View.GONE);
        }
        // Nine pictures fill every slot, so no empty slot is shown and a tap on any slot only
        // opens the viewer.
        if (mSelectItems.size() == 9) {
            imgSelectLayout2.setVisibility(View.VISIBLE);
            imgSelectLayout3.setVisibility(View.VISIBLE);
            returnImg1Layout.setVisibility(View.VISIBLE);
            returnImg2Layout.setVisibility(View.VISIBLE);
            returnImg3Layout.setVisibility(View.VISIBLE);
            returnImg4Layout.setVisibility(View.VISIBLE);
            returnImg5Layout.setVisibility(View.VISIBLE);
            returnImg6Layout.setVisibility(View.VISIBLE);
            returnImg7Layout.setVisibility(View.VISIBLE);
            returnImg8Layout.setVisibility(View.VISIBLE);
            returnImg9Layout.setVisibility(View.VISIBLE);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(0).getPath(), returnImg);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(1).getPath(), returnImg2);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(2).getPath(), returnImg3);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(3).getPath(), returnImg4);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(4).getPath(), returnImg5);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(5).getPath(), returnImg6);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(6).getPath(), returnImg7);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(7).getPath(), returnImg8);
            Util.loadHeadImageLocal(ctx, mSelectItems.get(8).getPath(), returnImg9);
            returnImgDelete.setVisibility(View.VISIBLE);
            returnImg2delete.setVisibility(View.VISIBLE);
            returnImg3delete.setVisibility(View.VISIBLE);
            returnImgDelete4.setVisibility(View.VISIBLE);
            returnImg5delete.setVisibility(View.VISIBLE);
            returnImg6delete.setVisibility(View.VISIBLE);
            returnImgDelete7.setVisibility(View.VISIBLE);
            returnImg8delete.setVisibility(View.VISIBLE);
            returnImg9delete.setVisibility(View.VISIBLE);
        }
    }

    private void showImage(String path) {
        // An empty path opens nothing. Otherwise PhotoPickerActivity receives a one-item PATHS
        // list, starting at item 0.
        if (!Util.isEmpty(path)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(path);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("PATHS", list);
            bundle.putInt("ARG_CURRENT_ITEM", 0);
            startActivity(PhotoPickerActivity.class, bundle);
        }
    }

    private void choosePicture(int maxNumImg) {
        // Request code 233 ties the result to onActivityResult. The camera and GIFs are offered
        // and preview is off.
        PhotoPicker.builder()
                .setPhotoCount(maxNumImg)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, 233);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 233) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

            // Marks where the new pictures start, so only they are compressed and uploaded below.
            // Pictures already selected keep their uploads.
            int compressStart = mSelectItems.size();

            // Each branch gives new picture i the 1-based slot number size + i + 1. Example: with
            // 2 selected and 3 picked, the numbers are 3, 4 and 5. With 9 already selected no
            // branch matches and the picks are dropped.
            if (mSelectItems.size() == 0) {
                for (int i = 0; i < photos.size(); i++) {
                    mSelectItems.add(new AddMessagePicture(photos.get(i), (i + 1)));
                }
            } else if (mSelectItems.size() == 1) {
                for (int i = 0; i < photos.size(); i++) {
                    mSelectItems.add(new AddMessagePicture(photos.get(i), (i + 2)));
                }
            } else if (mSelectItems.size() == 2) {
                for (int i = 0; i < photos.size(); i++) {
                    mSelectItems.add(new AddMessagePicture(photos.get(i), (i + 3)));
                }
            } else if (mSelectItems.size() == 3) {
                for (int i = 0; i < photos.size(); i++) {
                    mSelectItems.add(new AddMessagePicture(photos.get(i), (i + 4)));
                }
            } else if (mSelectItems.size() == 4) {
                for (int i = 0; i < photos.size(); i++) {
                    mSelectItems.add(new AddMessagePicture(photos.get(i), (i + 5)));
                }
            } else if (mSelectItems.size() == 5) {
                for (int i = 0; i < photos.size(); i++) {
                    mSelectItems.add(new AddMessagePicture(photos.get(i), (i + 6)));
                }
            } else if (mSelectItems.size() == 6) {
                for (int i = 0; i < photos.size(); i++) {
                    mSelectItems.add(new AddMessagePicture(photos.get(i), (i + 7)));
                }
            } else if (mSelectItems.size() == 7) {
                for (int i = 0; i < photos.size(); i++) {
                    mSelectItems.add(new AddMessagePicture(photos.get(i), (i + 8)));
                }
            } else if (mSelectItems.size() == 8) {
                for (int i = 0; i < photos.size(); i++) {
                    mSelectItems.add(new AddMessagePicture(photos.get(i), (i + 9)));
                }
            }
            // Slots are redrawn before compression starts, so the new pictures show at once while
            // their compression and upload finish later.
            setImageData();
            if (mSelectItems.size() > 0) {
                // Example: compressStart 2 with size 5 compresses indices 2, 3 and 4.
                for (int i = compressStart; i < mSelectItems.size(); i++) {
                    yasuo(mSelectItems.get(i).getPath());
                }
            }
        }
    }

    private void yasuo(final String path) {
        // Compresses one picture with Luban; ignoreBy(200) leaves files under 200 KB uncompressed.
        // Success passes the file to uploadFile. onError does nothing, so that picture gets no
        // address until a publish tap finds the counts unequal and starts again.
        Luban.with(this)
                .load(path)
                .ignoreBy(200)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            // Records compressed path → original path before uploading, so
                            // uploadFile's callback can link the server address to the picture
                            // shown in the slot.
                            compressSrc.put(file.getAbsolutePath(), path);
                            uploadFile(file, file.getAbsolutePath());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    //启动压缩
    }

    /**
     * Drops the server address uploaded for the picture in slot index, if its upload has finished.
     */
    private void removeUploaded(int index) {
        // List.remove(Object) drops the first matching string, so the address's position in upImgs
        // does not need to match the slot index.
        upImgs.remove(upAddrs.get(mSelectItems.get(index).getPath()));
    }

    public void uploadFile(File fileImage, String fileName) throws FileNotFoundException {
        // The file itself travels as fileImage. The file field carries its absolute path, which is
        // also the compressSrc key looked up on success.
        Map<String, String> param = new HashMap<>();
        param.put("file", fileName);

        OkManager.getInstance().postFileRequest(ctx, UrlConstants.uploadImage(), param, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity commonEntity = new Gson().fromJson(result, CommonEntity.class);
                if (commonEntity.getCode() == 200) {
                    // Both the address and the original path → address entry are recorded only on
                    // code 200.
                    upImgs.add(commonEntity.getData());
                    upAddrs.put(compressSrc.get(fileName), commonEntity.getData());
                } else if (commonEntity.getCode() == 102) {//加载获取token异常界面
                    // Upload problems re-enable publish: codes 102 and 500 here, and onFailed and
                    // onError below.
                    publishCanClick = true;
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (commonEntity.getCode() == 500) {
                    publishCanClick = true;
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                publishCanClick = true;
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                publishCanClick = true;
                Toast(R.string.api_error);

            }
        }, fileImage);
    }
}
