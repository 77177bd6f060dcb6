/*
 * Lists the users the current user follows, each row with an avatar, a nickname and content and
 * fan counts. It inflates the same item_myfoucs row layout as the fans list. setData fills the
 * held list, onBindViewHolder draws each row by position, and tapping an avatar opens that user's
 * home page.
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

public class MyFoucsAdapter extends RecyclerView.Adapter<MyFoucsAdapter.BeautyViewHolder> {
    private Context ctx;
    private List<MyIntrestingEntity.DataBean> productVoBeanList = new ArrayList<>();


    public MyFoucsAdapter(Context ctx) {
        this.ctx=ctx;
    }

    /**
     * Replaces the held list's contents and ignores a null argument. The caller must notify the
     * adapter afterwards.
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
        MyIntrestingEntity.DataBean myFoucs=getDataList().get(position);
        if (myFoucs!=null){
            // The photo value goes straight to the loader, with no base address prepended.
            Util.loadHeadImage(ctx,myFoucs.getUserPhoto(),viewHolder.img);
            viewHolder.name.setText(myFoucs.getNickName());
            // Shows counts such as "5篇内容  2个粉丝" when contentCount is 5 and fanCount is 2.
            viewHolder.con.setText(myFoucs.getContentCount()+"篇内容  "+myFoucs.getFanCount()+"个粉丝");
            // The click reads the item at the captured position and passes its nickname and user
            // id to UserhomeActivity under "name" and "userId".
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

    /**
     * Looks up the same view ids as the fans row, because both adapters inflate item_myfoucs. The
     * guanzhu view is found here but is not set during binding.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        TextView guanzhu,name;
        TextView con;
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
