/*
 * Lists users for a follow screen in a ListView-style BaseAdapter, each row with an avatar,
 * nickname, fan and content counts, and a pair of follow and unfollow buttons where only one shows
 * at a time. Button clicks swap the visible button at once, record the new state per user id in
 * the followed map, and call guanzhu to post the change. On later redraws getView uses that map,
 * or the layout's own default visibilities when the user has no entry yet.
 */
package com.ixsano.guanlingyh.model.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.bean.HomeFoucsListEntity2;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FoucsAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes to the caller's list show here after the adapter is told to
     * redraw.
     */
    private List<HomeFoucsListEntity2.DataBean> list;
    private Context mContext;
    /**
     * Follow state set by clicks in this adapter, keyed by user id: true means followed, false
     * means unfollowed. A user with no entry uses the layout defaults.
     */
    private final Map<String, Boolean> followed = new HashMap<>();
    /**
     * Visibilities of the two buttons as the freshly inflated layout declares them, captured
     * before getView changes anything.
     */
    private int noFoucsDefault;
    private int yesFoucsDefault;


    public FoucsAdapter(Context context, List<HomeFoucsListEntity2.DataBean> lists) {
        list = lists;
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_foucs2, null);
            // The defaults are read only from a newly inflated view, because a recycled view may
            // already show another row's state.
            noFoucsDefault = convertView.findViewById(R.id.noFoucs).getVisibility();
            yesFoucsDefault = convertView.findViewById(R.id.yesFoucs).getVisibility();
        }
        RoundImageView avatarView = (RoundImageView) convertView.findViewById(R.id.profile_avatar_view);
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView conView = (TextView) convertView.findViewById(R.id.con);
        TextView describeView = (TextView) convertView.findViewById(R.id.describe);
        final TextView noFoucs = (TextView) convertView.findViewById(R.id.noFoucs);
        final TextView yesFoucs = (TextView) convertView.findViewById(R.id.yesFoucs);
        // Without an entry the layout defaults apply. For example, a stored true shows yesFoucs
        // and hides noFoucs, and false does the opposite.
        Boolean state = followed.get(list.get(position).getUserId());
        if (state == null) {
            noFoucs.setVisibility(noFoucsDefault);
            yesFoucs.setVisibility(yesFoucsDefault);
        } else {
            yesFoucs.setVisibility(state ? View.VISIBLE : View.GONE);
            noFoucs.setVisibility(state ? View.GONE : View.VISIBLE);
        }
        Util.loadHeadImage(mContext, App.PicURL() + list.get(position).getUserPhoto(), avatarView);
        nameView.setText(list.get(position).getNickName());
        // The text is the fan count and the note count joined with fixed text.
        conView.setText(list.get(position).getFanCount() + "粉丝，" + list.get(position).getNoteCount() + "篇内容");
        // The UI and the map switch to followed before the request answers, and stay that way
        // whatever the response.
        noFoucs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guanzhu(list.get(position).getUserId(), 1);
                followed.put(list.get(position).getUserId(), true);
                yesFoucs.setVisibility(View.VISIBLE);
                noFoucs.setVisibility(View.GONE);
            }
        });
        // Mirror of the follow click: it sends type 0, stores false and shows noFoucs again.
        yesFoucs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guanzhu(list.get(position).getUserId(), 0);
                followed.put(list.get(position).getUserId(), false);
                yesFoucs.setVisibility(View.GONE);
                noFoucs.setVisibility(View.VISIBLE);
            }
        });

        return convertView;
    }


    // zan: 1 = follow, 0 = unfollow
    public void guanzhu(String id, int zan) {
        // Posts the user id as "focusUserId" and the 1 or 0 as "type". A code of 200 is only
        // logged, so the button state set by the click is kept and never changed from the
        // response.
        final int type = zan;
        Map<String, Object> map = new HashMap<>();
        map.put("focusUserId", id);
        map.put("type", zan);
        OkManager.getInstance().postRequest(mContext, UrlConstants.addOrCancelFocus(), map,
                new OkManager.CallBack() {

                    @Override
                    public void onResponse(String json) {
                        CommonEntity entity = new Gson().fromJson(json, CommonEntity.class);
                        if (entity.getCode() == 200) {
                            Log.e("Fly", "操作关注" + type);
                        } else if (entity.getCode() == 102) {
                            if (!App.autoLogin){
                                EventBus.getDefault().post(new LoadExceptionEvent());
                            }
                        }else if(entity.getCode() == 500){
                            ToastUtil.show(mContext,R.string.inner_error);
                        }
                    }

                    @Override
                    public void onFailed() {
                        // Both failure paths only show a toast. The followed map and buttons keep
                        // the state the click gave them.
                        ToastUtil.show(mContext, R.string.service_error);
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(mContext, R.string.api_error);
                    }
                });
    }

}
