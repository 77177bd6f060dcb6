/*
 * Displays a payment result. onCreate reads the "payway" and "payprice" extras, and initView fills
 * the header, the amount prefixed with ￥ and, for ways 3 and 4, a method label; the two buttons
 * either return to the main screen or open the order list.
 */
package com.ixsano.guanlingyh.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderListActivity;
import com.ixsano.guanlingyh.view.HeaderLayout;

public class SuccessActivity extends BaseActivity {

    HeaderLayout headerLayout;
    TextView price;
    TextView payStyle;
    TextView backHome;
    TextView seeOrder;

    private int payway=1;//3 扫码付款 4 快捷付款
    private String payprice="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payway=getIntent().getIntExtra("payway",1);
        // getStringExtra gives null when the extra is absent, and string concatenation then shows
        // "￥null".
        payprice=getIntent().getStringExtra("payprice");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initView(){
        headerLayout.hideLeftBackButton();
        headerLayout.showTitle("支付成功");
        price.setText("￥"+payprice);
        // Any other payway, including the default 1, leaves payStyle with the text from the
        // layout.
        if(payway==3){
            payStyle.setText("扫码付款");
        }else if(payway==4){
            payStyle.setText("快捷付款");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.backHome:
                // App.myPage is set to 0 before MainActivity starts; this screen is not finished
                // here.
                App.myPage=0;
                startActivity(MainActivity.class);
                break;
            case R.id.seeOrder:
                Intent intent=new Intent();
                // The order list opens with tabIndex 0, and this screen stays in the back stack.
                intent.putExtra("tabIndex",0);
                intent.setClass(this,ShopOrderListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
