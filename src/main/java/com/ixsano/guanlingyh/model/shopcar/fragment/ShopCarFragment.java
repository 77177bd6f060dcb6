/*
 * Shows the user's shopping cart as a list, keeps a running total of the selected rows and sends
 * that selection to checkout, to favourites or to deletion. getList posts to the cart endpoint and
 * either fills the adapter or shows the empty layout. Selection changes arrive from the adapter as
 * EventBus events, which rebuild the comma-joined id strings and totals and keep the choose-all
 * box in step. The manage button swaps which of rlLayout1 and rlLayout2 is shown. The remove and
 * delete requests clear the selection and reload the list on success, and each request handles
 * server codes 200, 102 and 500 the same way.
 */
package com.ixsano.guanlingyh.model.shopcar.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshShopcarEvent;
import com.ixsano.guanlingyh.event.ShopCheckboxEvent;
import com.ixsano.guanlingyh.event.ShopcarEvent;
import com.ixsano.guanlingyh.model.shop.activity.ConfirmOrderActivity;
import com.ixsano.guanlingyh.model.shopcar.adapter.ShopcarAdapter;
import com.ixsano.guanlingyh.model.shopcar.bean.ShopcarListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopCarFragment extends BaseFragment {
    /**
     * These view fields are package-private because the generated view binder assigns them in bind
     * and clears them in unbind.
     */
    TextView titleView;
    TextView guanli;
    RecyclerView fragmentRecycleview;
    LinearLayout emptyLayout;
    TextView goshop;
    CheckBox chooseall;
    TextView price;
    TextView count;
    TextView jiesuan;
    TextView remove;
    TextView delete;
    RelativeLayout rlLayout;
    RelativeLayout rlLayout1;
    RelativeLayout rlLayout2;

    private ShopcarAdapter shopcarAdapter;
    /**
     * Holds the last cart list loaded from the server. It is null before the first reply and while
     * a reload is pending, and its data order is the index order that ShopcarEvent relies on.
     */
    private ShopcarListEntity entityList = null;
    private int totalCount = 0;
    private Double totalPrice = 0.0;
    /**
     * Holds the comma-joined cart ids of the selected rows and is empty when nothing is selected.
     * Checkout, remove and delete all refuse to run while it is empty.
     */
    private String chooseIds = "";
    /**
     * Holds the product ids of the same selected rows, in the same order as chooseIds. They are
     * sent with the cart ids when items move to favourites.
     */
    private String proIds = "";
    /**
     * Holds the result of the last ShopCheckboxEvent scan. It keeps its old value when an event
     * carries no rows.
     */
    private boolean chooseAllOrNot = false;
    /**
     * Set by the first lazyLoad so that later lazy loads do not fetch the list again.
     */
    private boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        initView();
        getList();
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void stopLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        titleView.setText("购物车");

        fragmentRecycleview.setLayoutManager(new LinearLayoutManager(ctx));
        shopcarAdapter = new ShopcarAdapter(ctx);
        fragmentRecycleview.setAdapter(shopcarAdapter);

        // Only react to user taps, not to programmatic setChecked calls
        chooseall.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (isChecked) {
                    shopcarAdapter.ChooseAll();
                } else {
                    shopcarAdapter.NoChoose();
                }
            }
        });
    }

    /**
     * Resets the totals, the selection and the choose-all box, then fetches the cart again. The
     * setChecked call here is not a user press, so the choose-all listener leaves the adapter's
     * selection alone.
     */
    @Subscribe
    public void onEvent(RefreshShopcarEvent event) {
        totalCount = 0;
        totalPrice = 0.0;
        count.setText("（共计" + totalCount + "件，不含运费）");
        price.setText("￥" + totalPrice);
        chooseIds = "";
        proIds = "";
        chooseall.setChecked(false);
        entityList = null;
        getList();
    }

    /**
     * Rebuilds the selection from the per-row flags in event.maps and the quantities in
     * event.amountMaps, whose index i must match row i of entityList. For example, rows 0 and 2
     * selected with amounts 2 and 1 and prices "10.5" and "3" give totalCount 3, totalPrice 10.5*2
     * + 3*1 = 24.0, and chooseIds holding those two ids joined by a comma. With no list loaded the
     * loop does not run and zeros are shown.
     */
    @Subscribe
    public void onEvent(ShopcarEvent event) {
        totalCount = 0;
        totalPrice = 0.0;
        chooseIds = "";
        proIds = "";

        for (int i = 0; entityList != null && i < event.maps.size(); i++) {
            if (event.maps.get(i)) {
                // The empty check decides whether a separator is needed, so the first id is stored
                // bare and each later one is prefixed with a comma.
                if (Util.isEmpty(chooseIds)) {
                    chooseIds = entityList.getData().get(i).getId();
                } else {
                    chooseIds = chooseIds + "," + entityList.getData().get(i).getId();
                }
                if (Util.isEmpty(proIds)) {
                    proIds = entityList.getData().get(i).getProductId();
                } else {
                    proIds = proIds + "," + entityList.getData().get(i).getProductId();
                }
                totalCount = totalCount + event.amountMaps.get(i);
                // Each row's price string is parsed here, and a non-numeric string throws
                // NumberFormatException.
                totalPrice = totalPrice + Double.parseDouble(entityList.getData().get(i).getPrice()) * event.amountMaps.get(i);
            }
        }
        count.setText("（共计" + totalCount + "件，不含运费）");
        price.setText("￥" + totalPrice);
    }

    /**
     * Unchecks the choose-all box at the first unselected row and checks it only when every row is
     * selected. Both setChecked calls are programmatic, so they update the box without selecting
     * or clearing rows in the adapter.
     */
    @Subscribe
    public void onEvent(ShopCheckboxEvent event) {
        for (int i = 0; i < event.maps.size(); i++) {
            if (!event.maps.get(i)) {
                chooseAllOrNot = false;
                chooseall.setChecked(false);
                break;
            } else {
                chooseAllOrNot = true;
            }
        }
        if (chooseAllOrNot) {
            chooseall.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.guanli:
                if (entityList != null && entityList.getData().size() > 0) {
                    // Manage mode is toggled from the button's own label. The label "管理" shows
                    // rlLayout2 and changes the label to "完成", and any other label switches back.
                    // Nothing happens while the cart is empty or not loaded.
                    if (guanli.getText().toString().equals("管理")) {
                        guanli.setText("完成");
                        rlLayout2.setVisibility(View.VISIBLE);
                        rlLayout1.setVisibility(View.GONE);
                    } else {
                        guanli.setText("管理");
                        rlLayout2.setVisibility(View.GONE);
                        rlLayout1.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.goshop:
                App.myPage = 1;
                startActivity(MainActivity.class);
                break;
            case R.id.jiesuan:
                if (Util.isEmpty(chooseIds)) {
                    Toast("请至少选择一件商品");
                    return;
                }
                bundle.putInt("flag", 0);
                bundle.putInt("fromShopcar", 1);
                bundle.putString("ids", chooseIds);
                startActivity(ConfirmOrderActivity.class, bundle);
                break;
            case R.id.remove:
                if (Util.isEmpty(chooseIds)) {
                    Toast("请选择要移入收藏夹的商品");
                    return;
                }

                saveCollect(chooseIds, proIds);
                break;
            case R.id.delete:
                if (Util.isEmpty(chooseIds)) {
                    Toast("请选择要删除的商品");
                    return;
                }
                // Deletion waits for confirmation in a dialog that cannot be cancelled by back or
                // outside taps. The positive button reads chooseIds at the moment it is tapped.
                new AlertDialog.Builder(ctx)
                    .setMessage("您确定将选中商品移除购物车？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        deleteCart(chooseIds);
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setCancelable(false)
                    .create()
                    .show();
                break;
        }
    }

    /**
     * Posts an empty parameter map to the cart list endpoint. The reply is parsed as BaseEntity to
     * read the code, and parsed again as ShopcarListEntity on 200. Code 102 posts
     * LoadExceptionEvent unless App.autoLogin is set, 500 shows an inner-error toast, and other
     * codes are ignored. Transport failures and errors each show their own toast.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.cartProductList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                if (entity.getCode() == 200) {
                    entityList = new Gson().fromJson(response, ShopcarListEntity.class);

                    // A reply with no items shows the empty layout and hides the list and
                    // rlLayout. In that case the title keeps whatever text it had before.
                    if (entityList != null && entityList.getData().size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        rlLayout.setVisibility(View.VISIBLE);
                        fragmentRecycleview.setVisibility(View.VISIBLE);
                        titleView.setText("购物车(" + entityList.getData().size() + ")");

                        shopcarAdapter.setData(entityList.getData());
                        shopcarAdapter.notifyDataSetChanged();
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rlLayout.setVisibility(View.GONE);
                        fragmentRecycleview.setVisibility(View.GONE);
                    }
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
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
     * Deletes the cart rows with the given comma-joined ids. On 200 it leaves manage mode, clears
     * the selection and reloads the list, and other codes are handled as in getList.
     */
    private void deleteCart(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        OkManager.getInstance().postRequest(ctx, UrlConstants.deleteCart(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                if (entity.getCode() == 200) {
                    guanli.setText("管理");
                    rlLayout2.setVisibility(View.GONE);
                    rlLayout1.setVisibility(View.VISIBLE);
                    chooseIds = "";
                    proIds = "";
                    // entityList is cleared before the reload, so a ShopcarEvent arriving in the
                    // meantime builds no selection from stale rows.
                    entityList = null;
                    getList();
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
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
     * Moves the selected cart rows to favourites, sending the cart ids together with their product
     * ids. Success shows a toast and then does the same reset and reload as deleteCart.
     */
    private void saveCollect(String ids, String products) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("products", products);
        OkManager.getInstance().postRequest(ctx, UrlConstants.saveCollect(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                if (entity.getCode() == 200) {
                    Toast("已成功移入收藏夹");
                    chooseIds = "";
                    proIds = "";
                    guanli.setText("管理");
                    rlLayout2.setVisibility(View.GONE);
                    rlLayout1.setVisibility(View.VISIBLE);
                    entityList = null;
                    getList();
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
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

    @Override
    public void lazyLoad() {
        // isLoad limits lazy loading to one fetch per fragment instance. Later refreshes come from
        // RefreshShopcarEvent and from the delete and favourite callbacks.
        if (!isLoad) {
            isLoad = true;
            getList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public int setContentView() {
        // This layout must contain every id the view binder looks up, or binding fails.
        return R.layout.fragment_shopcar;
    }
}
