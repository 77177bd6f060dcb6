/*
 * Lists the user's fans, each row with an avatar, a nickname, content and fan counts, and a
 * follow-state label. setData copies the list that onBindViewHolder reads by position. Tapping an
 * avatar opens that user's home page, passing the nickname and user id.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.home.activity.UserhomeActivity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyIntrestingEntity;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.BeautyViewHolder> {
    private Context ctx;
    private List<MyIntrestingEntity.DataBean> productVoBeanList = new ArrayList<>();

    public MyFansAdapter(Context ctx) {
        this.ctx=ctx;
    }

    /**
     * Refills the held list in place, and a null argument is ignored. The caller must notify the
     * adapter of the change.
     */
    public void setData(List<MyIntrestingEntity.DataBean> dataList ) {
        if (dataList != null){
            productVoBeanList.clear();
            productVoBeanList.addAll(dataList);
        }
    }

    public List<MyIntrestingEntity.DataBean> getDataList(){
        return productVoBeanList;
    }
    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myfoucs, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }
    @Override
    public void onBindViewHolder(BeautyViewHolder viewHolder, final int position) {
        MyIntrestingEntity.DataBean getMyFans=getDataList().get(position);
        if (getMyFans!=null){
            // The photo value is passed to the loader as given, with no App.PicURL() prefix added.
            Util.loadHeadImage(ctx, getMyFans.getUserPhoto(),viewHolder.img);
            viewHolder.name.setText(getMyFans.getNickName());
            // Builds the counts line. A contentCount of 3 and a fanCount of 10 give "3篇内容  10个粉丝".
            viewHolder.con.setText(getMyFans.getContentCount()+"篇内容  "+getMyFans.getFanCount()+"个粉丝");
            // An isHF of "0" shows "已关注" with the red background and the main text color. Any
            // other value shows "互相关注" with the gray outline and normal text color.
            if (getMyFans.getIsHF().equals("0")){
                viewHolder.guanzhu.setText("已关注");
                viewHolder.guanzhu.setBackgroundResource(R.drawable.btn_bg_red5);
                viewHolder.guanzhu.setTextColor(ctx.getResources().getColor(R.color.bg_main_color));
            }else{
                viewHolder.guanzhu.setText("互相关注");
                viewHolder.guanzhu.setBackgroundResource(R.drawable.btn_bg_grayline);
                viewHolder.guanzhu.setTextColor(ctx.getResources().getColor(R.color.home_text_color_nol));
            }
            // Only the avatar responds to taps. It re-reads the item at the captured position and
            // sends "name" and "userId" in a Bundle to UserhomeActivity.
            viewHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyIntrestingEntity.DataBean dataBean = getDataList().get(position);
                    Intent intent = new Intent(ctx, UserhomeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name",dataBean.getNickName());
                    bundle.putString("userId",dataBean.getUserId());
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });
        }

    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        TextView guanzhu,name,con;
        RoundImageView img;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            guanzhu = (TextView) itemView.findViewById(R.id.guanzhu);
            name = (TextView) itemView.findViewById(R.id.name);
            con= (TextView) itemView.findViewById(R.id.con);
            img = (RoundImageView) itemView.findViewById(R.id.roundImageView);
        }
    }

}
