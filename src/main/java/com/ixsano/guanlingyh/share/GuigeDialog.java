/*
 * Shows a bottom sheet for picking a product spec (SKU) and a quantity, then reports the pick to
 * other components through EventBus. onCreate sets up the window and shows goods-level image,
 * price and stock. It then calls getSpec, which posts the goods id and group-buy flag to the spec
 * endpoint. On success the attribute groups go to GoodsDetailGGAdapter with each group's first
 * value preselected, and getSkuData, judgeSku and changeSkuUI then find the SKU whose attribute
 * string matches the selected names and refresh price, stock, income and the amount cap. These
 * methods share datas, productSkuVosBeanList, choiceSKuVo and chooseNum. The tv_cancel button
 * dismisses the dialog and posts a GuigechooseEvent carrying the chosen SKU, the quantity and the
 * type given at construction.
 */
package com.ixsano.guanlingyh.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.adapter.GoodsDetailGGAdapter;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.GuigechooseEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.shop.bean.GoodsDetailEntity;
import com.ixsano.guanlingyh.model.shop.bean.GoodsSpecEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.AmountView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GuigeDialog extends Dialog implements View.OnClickListener {
    ImageView goodsImgs;
    AmountView amountView;
    TextView tvCancel, kucun,choosed_gg,shouyi_money,price;
    LinearLayout shouyi_layout;
    private Context ctx;
    private RecyclerView m_obj_gg_rv;
    RecyclerView gg_recyclerview;
    private GoodsDetailGGAdapter goodsDetailGGAdapter;
    /**
     * getSpec replaces this list with the response's own list, which is also the list handed to
     * the adapter.
     */
    private List<GoodsSpecEntity.DataEntity.ProductAttributeVosBean> datas = new ArrayList<>();
    private List<GoodsSpecEntity.DataEntity.ProductSkuVosBean> productSkuVosBeanList = new ArrayList<>();
    private String goodsId;
    private GoodsDetailEntity.DataEntity dataEntity;
    /**
     * Starts at 1 and follows the amount picker through its listener. This value is sent in the
     * posted event.
     */
    private int chooseNum = 1;
    private int type = 1;//1选规格 2加入购物车3立即购买4清空购物车
    private int istuangou = 0;//判断是否是拼团(0:普通商品(秒杀，折扣) 1:团购商品)
    private int from = 0;//0 商品详情 1 拼团 2秒杀 3折扣 4 分销
    private Activity activity;
    /**
     * Starts as an empty bean, so the posted event carries a non-null SKU even before the spec
     * loads or when no SKU has matched yet.
     */
    private GoodsSpecEntity.DataEntity.ProductSkuVosBean choiceSKuVo = new GoodsSpecEntity.DataEntity.ProductSkuVosBean();
    /**
     * type picks the event code posted on confirm, istuangou is sent as "type" in the spec
     * request, and from decides, together with the user type, whether the income row shows.
     */
    public GuigeDialog(Activity activity,Context ctx, GoodsDetailEntity.DataEntity dataEntity, String goodsId, int type, int istuangou, int from) {
        super(ctx, R.style.customPopUpDialogTheme);
        this.activity=activity;
        this.ctx = ctx;
        this.dataEntity = dataEntity;
        this.goodsId = goodsId;
        this.type = type;
        this.istuangou = istuangou;
        this.from = from;

        Log.e("guide", "GuigeDialog: 111111111111");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("guide", "GuigeDialog: 222222222222");
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.guige_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The views must be bound before getSpec, because its callback writes into them.
        initViews();
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        getSpec(goodsId);
    }
    private void initViews() {
        goodsImgs = findViewById(R.id.goodsImgs);
        amountView = findViewById(R.id.amount_view);
        kucun= findViewById(R.id.kucun);
        choosed_gg= findViewById(R.id.choosed_gg);
        shouyi_layout= findViewById(R.id.shouyi_layout);
        shouyi_money= findViewById(R.id.shouyi_money);
        price= findViewById(R.id.price);

        m_obj_gg_rv=(RecyclerView)findViewById(R.id.gg_recyclerview);

        // The image loads with no animation and no transformation except centerCrop.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .dontTransform()
                .dontTransform()
                .centerCrop();


        // bannerImage is a comma-separated list, and only its first entry is shown, prefixed with
        // App.PicURL(). For example, "a.jpg,b.jpg" loads PicURL + "a.jpg".
        if (!Util.isEmpty(dataEntity.getBannerImage())) {
            Glide.with(ctx).load(App.PicURL() + dataEntity.getBannerImage().split(",")[0])
                    .apply(options)
                    .into(goodsImgs);
        }

        // The income row shows only when from is 0 or 4, the user type is 3 or 4, and the goods
        // are a distribution item (isDistribution 1). For example, from = 1 hides the row whatever
        // the user type.
        if ((from == 0||from==4)&& (App.getUsertype(ctx) == 3 || App.getUsertype(ctx) == 4)) {
            if (dataEntity.getIsDistribution() == 1) {//是否是分销商品
                shouyi_layout.setVisibility(View.VISIBLE);
                shouyi_money.setText("￥"+dataEntity.getIncomePrice() + "");
            } else {
                shouyi_layout.setVisibility(View.GONE);
            }
        }else {
            shouyi_layout.setVisibility(View.GONE);
        }

        // Goods-level price and stock are shown until a SKU match replaces them in changeSkuUI.
        price.setText("￥"+dataEntity.getPrice()+"");

        kucun.setText("库存："+dataEntity.getStock());
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                chooseNum=amount;

            }
        });
    }

    /**
     * 初始化规格
     */
    private void initData(GoodsSpecEntity.DataEntity d) {
        // goodsDetailGGAdapter is created only in getSpec's success path, so this needs the spec
        // response to have arrived first.
        datas.clear();
        datas.addAll(d.getProductAttributeVos());
        goodsDetailGGAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tv_cancel:
                // The dialog dismisses first, and then an event is posted whose code equals type
                // for values 1 to 5. Type 3, for example, posts GuigechooseEvent(choiceSKuVo,
                // chooseNum, 3). Any other type posts nothing.
                dismiss();
                if (type == 1) {//选规格
                    EventBus.getDefault().post(new GuigechooseEvent(choiceSKuVo, chooseNum,1));
                } else if (type == 2) {//加购物车
                    EventBus.getDefault().post(new GuigechooseEvent(choiceSKuVo, chooseNum,2));
                } else if (type == 3) {//立即购买
                    EventBus.getDefault().post(new GuigechooseEvent(choiceSKuVo, chooseNum,3));
                } else if (type == 4) {//清空购物车
                    EventBus.getDefault().post(new GuigechooseEvent(choiceSKuVo, chooseNum,4));
                }else if (type == 5) {//清空详情界面
                    EventBus.getDefault().post(new GuigechooseEvent(choiceSKuVo, chooseNum,5));
                }
                break;
        }
    }

    /**
     * 商品规格
     */
    private void getSpec(String cid) {
        Map<String, Object> map = new HashMap<>();
        // "id" carries the goods id and "type" carries the group-buy flag (0 normal, 1 group buy).
        map.put("id", cid);
        map.put("type", istuangou);
        OkManager.getInstance().postRequest(ctx, UrlConstants.productSpec(), map, new OkManager.CallBack() {
            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }

            @Override
            public void onResponse(String response) {
                // The response is parsed once as CommonEntity2 just to read the code, and parsed
                // again as GoodsSpecEntity only for code 200.
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    GoodsSpecEntity go = new Gson().fromJson(response, GoodsSpecEntity.class);
                    datas = go.getData().getProductAttributeVos();
                    productSkuVosBeanList = go.getData().getProductSkuVos();

                    for (GoodsSpecEntity.DataEntity.ProductAttributeVosBean s :datas){
                        // Preselects the first value of each attribute group so that a SKU can
                        // match before the user taps anything. Every valueList must be non-empty,
                        // or get(0) throws.
                        s.getValueList().get(0).setSelected(true);
                    }
                    // Runs before the adapter is attached, so the default SKU's price, stock and
                    // income show as soon as the list appears.
                    getSkuData();
                    m_obj_gg_rv.setLayoutManager(new LinearLayoutManager(ctx));
                    //2.设置适配器
                    goodsDetailGGAdapter= new GoodsDetailGGAdapter(activity,ctx, datas);
                    m_obj_gg_rv.setAdapter(goodsDetailGGAdapter);
                    goodsDetailGGAdapter.notifyDataSetChanged();

                } else if (entity.getCode() == 102) {
                    // Code 102 posts a LoadExceptionEvent unless App.autoLogin is set. Codes not
                    // handled here are ignored silently.
                    if (!App.autoLogin) {
                        LoadExceptionEvent rd = new LoadExceptionEvent();
                        EventBus.getDefault().post(rd);
                    }
                } else if (entity.getCode() == 400) {
                    // For code 400 the data field is cast to String and shown as the message.
                    ToastUtil.show(ctx, (String) entity.getData());
                } else if (entity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }
        });
    }




    /**
     * Walks every value of every attribute group in list order and joins the names of the selected
     * ones, each followed by ';'. More than one selected value in a group adds all of them.
     */
    public void getSkuData(){
        StringBuilder sb=new StringBuilder();
        for (GoodsSpecEntity.DataEntity.ProductAttributeVosBean s :datas){
          List<GoodsSpecEntity.DataEntity.ProductAttributeVosBean.ValueListBean> value=s.getValueList();
          for (GoodsSpecEntity.DataEntity.ProductAttributeVosBean.ValueListBean m :value){
              if (m.isSelected()==true)
              {
                  sb.append(m.getName()+";");
              }
          }


        }

        // Drops the trailing ';'. For example, "red;XL;" becomes "red;XL". Goods without
        // attributes select nothing and match the SKU whose attrValueId is empty.
        String s=sb.substring(0,Math.max(sb.length()-1,0));


        judgeSku(s);
    }
    /**
     * Matching ignores order, because both sides are split on ';' and sorted. For example,
     * "XL;red" and attrValueId "red;XL" both become [XL, red] and are equal. The first matching
     * SKU wins. If none matches, choiceSKuVo keeps its previous value, and the UI is refreshed
     * either way.
     */
    private void judgeSku(String s){
        String [] g=s.split(";");


        Arrays.sort(g);
        for (GoodsSpecEntity.DataEntity.ProductSkuVosBean productSkuVosBean :productSkuVosBeanList){
            // Each SKU checked must have a non-null attrValueId, or split throws.
            String [] gg=productSkuVosBean.getAttrValueId().split(";");

            Arrays.sort(gg);


            boolean result=Arrays.equals(g,gg);

            if (result==true){
                choiceSKuVo=productSkuVosBean;
                break;
            }


        }


        changeSkuUI();


    }
    private void changeSkuUI(){


        // A null or empty attrValueId shows only the label prefix with nothing after it.
        if (choiceSKuVo.getAttrValueId()==null ){
            choosed_gg.setText("已选择："+"");
        }else {
            if ("".equals(choiceSKuVo.getAttrValueId())){
                choosed_gg.setText("已选择："+"");
            }else {
                choosed_gg.setText("已选择："+choiceSKuVo.getAttrValueId());
            }
        }



        price.setText("￥"+choiceSKuVo.getSkuPrice()+"");

        // getSkuStock is text. The amount cap below parses it with Integer.parseInt, so a non-null
        // value must be a decimal integer or a NumberFormatException is thrown.
        kucun.setText("库存："+choiceSKuVo.getSkuStock());

        shouyi_money.setText("￥"+choiceSKuVo.getIncomePrice()+"");

        // The value caps the amount picker; the empty SKU, kept when no SKU matches, has no stock.
        amountView.setGoods_storage(choiceSKuVo.getSkuStock() == null ? 0 : Integer.parseInt(choiceSKuVo.getSkuStock()));
    }



}
