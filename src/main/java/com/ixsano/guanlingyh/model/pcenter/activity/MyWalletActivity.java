/*
 * Shows the wallet screen titled 我的钱包: the user's photo, name, phone, income and balance, above a
 * paged list of income records. onCreate sets up the views and then fires two separate requests:
 * getIndex fills the header through initData, and getList loads income records page by page into
 * dataAll, with loadMore and refresh moving the page counter. Clicking shiming or
 * tixian_money_layout calls getInfo, which fetches user info and then opens MyCardActivity with an
 * isReal flag, opens MyWithdrawActivity, or calls cardControl to fetch a URL and open it with an
 * ACTION_VIEW intent. Every response is first parsed as a status envelope and then handled
 * according to its code.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyShouyiAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyShouyiEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyUserInfoEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyWalletEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity implements BaseRefreshListener {

    /**
     * Package-private so the binder in this package can assign these; they stay null until bound.
     */
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;


    RoundImageView avatarView;
    TextView name;
    TextView phone;
    TextView shouyiMoney;
    TextView tixianMoney;
    LinearLayout jineLayout;
    ImageView shiming;
    LinearLayout tixianMoneyLayout;
    private MyShouyiAdapter mAdapter;
    /**
     * data holds the latest page only; dataAll accumulates pages since the last refresh and backs
     * the adapter.
     */
    private List<MyShouyiEntity.DataBean> data = new ArrayList<>();
    private List<MyShouyiEntity.DataBean> dataAll = new ArrayList<>();
    private int page = 1;
    private boolean isMore = false;
    /**
     * isReal is 0 or 1, recomputed on each successful getInfo from the server's isReal value: 0
     * stays 0 and any other value becomes 1.
     */
    private int isReal = 0;
    /**
     * getIndex and getList are separate requests with separate callbacks, so the header and the
     * list are filled independently of each other.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getIndex();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的钱包");
        pullToRefreshLayout.setRefreshListener(this);

        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new MyShouyiAdapter(ctx);
        recyclerView.setAdapter(mAdapter);


    }

    private void initData(MyWalletEntity.DataEntity entity) {
        // The photo address is App.PicURL() with getUserPhoto() appended as is.
        Util.loadHeadImage(ctx, App.PicURL() + entity.getUserPhoto(), avatarView);
        name.setText(entity.getNickName());
        phone.setText(entity.getPhone());
        // The amount row shows for every user type except 0 and 2; for example, type 1 shows it
        // and type 2 hides it.
        if (App.getUsertype(ctx) != 0 && App.getUsertype(ctx) != 2) {
            jineLayout.setVisibility(View.VISIBLE);
        } else {
            jineLayout.setVisibility(View.GONE);
        }
        // Concatenating with "" turns the values into strings, so setText receives text whatever
        // type the getters return.
        shouyiMoney.setText(entity.getIncome() + "");
        tixianMoney.setText(entity.getBalance() + "");


    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.incomeRecord(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String data) {
                Gson gson = new Gson();
                CommonEntity2 commonEntity = gson.fromJson(data, CommonEntity2.class);
                pullToRefreshLayout.finishRefresh();
                // Any non-200 code first rolls back a pending load-more, before the code-specific
                // handling below runs.
                if (commonEntity.getCode() != 200) {
                    loadMoreFailed();
                }
                if (commonEntity.getCode() == 200) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    MyShouyiEntity listEntity = gson.fromJson(data, MyShouyiEntity.class);
                    MyWalletActivity.this.data = listEntity.getData();
                    // An empty or null page adds nothing, so the list and the adapter keep what
                    // they already had.
                    if (MyWalletActivity.this.data != null && MyWalletActivity.this.data.size() > 0) {
                        for (int i = 0; i < MyWalletActivity.this.data.size(); i++) {
                            dataAll.add(MyWalletActivity.this.data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Visibility follows the accumulated list, so an empty later page keeps
                    // earlier rows visible.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // Only an empty page past the first triggers the 无更多数据 toast. page is left
                        // advanced, so the next loadMore asks for the following page.
                        if ((MyWalletActivity.this.data == null || MyWalletActivity.this.data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }

                } else if (commonEntity.getCode() == 102) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 500) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast(R.string.inner_error);

                }
            }

            @Override
            public void onFailed() {
                loadMoreFailed();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                loadMoreFailed();
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * Undoes a failed load-more: when isMore is set and page is above 1, it stops the load
     * indicator and steps page back. For example, a failed page 4 leaves page at 3, so the next
     * loadMore retries page 4. A failure on page 1 changes nothing.
     */
    private void loadMoreFailed() {
        if (isMore && page > 1) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // Resetting page and replacing dataAll makes the next non-empty response show only the
        // first page instead of appending to the old rows.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // isMore stays true from the first loadMore onward, because nothing clears it.
        page++;
        isMore = true;
        getList();
    }

    @Override
    public void onClick(View view) {
        // The view id chooses the type passed to getInfo: 1 for shiming leads to the card screen,
        // and 2 for tixian_money_layout leads to withdrawal or contract signing.
        switch (view.getId()) {
            case R.id.shiming:
                getInfo(1);
                break;
            case R.id.tixian_money_layout:
                getInfo(2);
                break;
        }
    }

    /**
     * 获取钱包信息
     */
    private void getIndex() {
        // The request carries no parameters; the map is sent empty.
        HashMap<String, Object> map = new HashMap<>();

        OkManager.getInstance().postRequest(ctx, UrlConstants.getIndex(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String data) {
                Gson gson = new Gson();
                CommonEntity2 commonEntity = gson.fromJson(data, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    MyWalletEntity entity = gson.fromJson(data, MyWalletEntity.class);
                    initData(entity.getData());
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    // For code 400 the data field is cast to String and shown as the message.
                    ToastUtil.show(ctx, (String) commonEntity.getData());
                } else if (commonEntity.getCode() == 500) {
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
     * Fetches user info on each click, then acts on type: 1 opens MyCardActivity with isReal in a
     * Bundle, and 2 checks isContract. Any other type value only updates isReal.
     */
    private void getInfo(final int type) {
        HashMap<String, Object> map = new HashMap<>();

        OkManager.getInstance().postRequest(ctx, UrlConstants.userInfo(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String data) {
                Gson gson = new Gson();
                CommonEntity2 commonEntity = gson.fromJson(data, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    MyUserInfoEntity entity = gson.fromJson(data, MyUserInfoEntity.class);
                    // Any isReal value other than 0 becomes 1; for example, 2 maps to 1.
                    if (entity.getData().getIsReal() == 0) {
                        isReal = 0;
                    } else {
                        isReal = 1;
                    }
                    if (type == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("isReal", isReal);
                        startActivity(MyCardActivity.class, bundle);
                    }
                    if (type == 2) {
                        // An isContract of exactly 1 opens withdrawal; any other value, such as 0,
                        // calls cardControl instead.
                        if (entity.getData().getIsContract() == 1) {
                            startActivity(MyWithdrawActivity.class);
                        } else {
                            cardControl();
                        }
                    }
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    Toast((String) commonEntity.getData());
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
     * Posts to signContract with no parameters. On 200 the data string is parsed as a Uri and
     * opened with ACTION_VIEW, leaving the choice of handling app to the system.
     */
    private void cardControl() {
        HashMap<String, Object> map = new HashMap<>();

        OkManager.getInstance().postRequest(ctx, UrlConstants.signContract(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String data) {
                Gson gson = new Gson();
                // Unlike the other handlers, this one parses the envelope as CommonEntity. Its
                // data is cast to String to build the Uri, and on 400 it is passed directly to
                // Toast.
                CommonEntity commonEntity = gson.fromJson(data, CommonEntity.class);
                if (commonEntity.getCode() == 200) {
                    Uri uri = Uri.parse((String) commonEntity.getData());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    Toast(commonEntity.getData());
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
