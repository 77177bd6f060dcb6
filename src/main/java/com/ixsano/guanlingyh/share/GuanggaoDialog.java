/*
 * Shows a centred, full-width popup with one advert image and turns a tap on that image into
 * navigation to an app screen. The constructor keeps the context and advert entity, onCreate
 * builds the window, loads the image and wires the click handler, and onClick chooses the target
 * from the advert detail's type and value. The close button only dismisses the dialog. Tapping the
 * image starts the matching activity, usually with the advert value passed as an extra, and then
 * dismisses the dialog.
 */
package com.ixsano.guanlingyh.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.model.home.activity.ContentDetailActivity;
import com.ixsano.guanlingyh.model.home.bean.AdvertTailEntity;
import com.ixsano.guanlingyh.model.shop.activity.DiscountActivity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsListActivity;
import com.ixsano.guanlingyh.model.shop.activity.GroupbuyActivity;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

public class GuanggaoDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private AdvertTailEntity.DataEntity dataEntity;
    private RoundImageView roundImageView;

    public GuanggaoDialog(Context ctx, AdvertTailEntity.DataEntity dataEntity) {
        // The custom theme is passed to Dialog here, and the window animation style is applied
        // later in onCreate.
        super(ctx, R.style.customPopUpDialogTheme);
        this.context = ctx;
        this.dataEntity = dataEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_guanggao);
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        // A BitmapDrawable with no bitmap draws nothing, so it replaces the theme's window
        // background and only the inflated layout is visible.
        window.setBackgroundDrawable(new BitmapDrawable());
        // This is called after setContentView. It widens the window to the full screen width and
        // lets its height follow the layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        roundImageView = findViewById(R.id.roundImageView);
        // The image address comes from the advert detail. Util.loadHeadImage is given the round
        // image view to fill.
        Util.loadHeadImage(context, dataEntity.getAdvertTailContentDetail().getAdvertImg(), roundImageView);


        findViewById(R.id.close).setOnClickListener(this);
        roundImageView.setOnClickListener(this);
        // Touches outside do not close the dialog, so the close button or a tap on the image is
        // the only way out.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.close:
                dismiss();
                break;

            case R.id.roundImageView:
                // Types 0 and 1 open the same goods list. The advert value is passed as
                // "categoryId", so type 1 with value "12" opens GoodsListActivity with categoryId
                // "12". Types outside 0–5 start nothing.
                if (dataEntity.getAdvertTailContentDetail().getAdvertType() == 0 || dataEntity.getAdvertTailContentDetail().getAdvertType() == 1) {
                    Intent toGoodsList = new Intent();
                    toGoodsList.setClass(context, GoodsListActivity.class);
                    Bundle exceptionBundle = new Bundle();
                    exceptionBundle.putString("categoryId", dataEntity.getAdvertTailContentDetail().getAdvertValue());
                    toGoodsList.putExtras(exceptionBundle);
                    context.startActivity(toGoodsList);

                } else if (dataEntity.getAdvertTailContentDetail().getAdvertType() == 2) {
                    //app页面

                    App.myPage = 3;
                    // The static App.myPage is set to 3 just before MainActivity is started, so
                    // code that reads it then sees the new value.
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    context.startActivity(intent);

                } else if (dataEntity.getAdvertTailContentDetail().getAdvertType() == 3) {
                    // For type 3 the advert value is passed as "goodsId", and "from" is fixed at 0
                    // when opening the goods detail.
                    Intent toGoodsDetail = new Intent();
                    toGoodsDetail.setClass(context, GoodsDetailActivity.class);
                    Bundle goodsdetail = new Bundle();
                    goodsdetail.putString("goodsId", dataEntity.getAdvertTailContentDetail().getAdvertValue());
                    goodsdetail.putInt("from", 0);
                    toGoodsDetail.putExtras(goodsdetail);
                    context.startActivity(toGoodsDetail);


                } else if (dataEntity.getAdvertTailContentDetail().getAdvertType() == 4) {
                    //productPromotionType 0限时折扣 1拼团 2推荐

                    if (dataEntity.getAdvertTailContentDetail().getAdvertValue().equals("0")) {
                        //折扣
                        Intent toDiscountIntent = new Intent();
                        // For type 4 the advert value selects the screen by string comparison.
                        // Values "0" and "1" open their activities with no extras.
                        toDiscountIntent.setClass(context, DiscountActivity.class);
                        context.startActivity(toDiscountIntent);

                    } else if (dataEntity.getAdvertTailContentDetail().getAdvertValue().equals("1")) {
                        //拼团
                        Intent toGroupbuyActivity = new Intent();
                        toGroupbuyActivity.setClass(context, GroupbuyActivity.class);
                        context.startActivity(toGroupbuyActivity);

                    } else if (dataEntity.getAdvertTailContentDetail().getAdvertValue().equals("2")) {
                        //推荐
                        Intent toWeb = new Intent();
                        // The web URL is built from UrlConstants.goTJ() plus the token, user type,
                        // static App.lat and App.lng, and from=2. The values are appended as they
                        // are, with no URL encoding.
                        toWeb.setClass(context, WebActivity.class);
                        Bundle extras = new Bundle();
                        extras.putString("url", UrlConstants.goTJ() + "/?token=" + App.getToken(context) + "&userType=" + App.getUsertype(context) + "&lat=" + App.lat + "&lng=" + App.lng + "&from=2");
                        toWeb.putExtras(extras);
                        context.startActivity(toWeb, extras);

                    }

                } else if (dataEntity.getAdvertTailContentDetail().getAdvertType() == 5) {
                    // For type 5 the advert value is passed as "conId" to the content detail
                    // screen.
                    Intent intent = new Intent();
                    intent.setClass(context, ContentDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("conId", dataEntity.getAdvertTailContentDetail().getAdvertValue());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

                // The dialog dismisses after every image tap. This includes unknown types and type
                // 4 values other than "0"–"2", where no activity was started.
                dismiss();

                break;


        }
    }
}
