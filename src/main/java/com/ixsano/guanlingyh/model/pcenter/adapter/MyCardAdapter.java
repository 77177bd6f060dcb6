/*
 * Shows the user's bank cards in a RecyclerView, one row per card with the holder name and the
 * card number. The caller passes a list to setData, which copies it into the adapter's own list.
 * getItemCount and onBindViewHolder then read that list, and each row's view holder caches its two
 * text views so that binding only sets text.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.MyBankListEntity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MyCardAdapter extends RecyclerView.Adapter<MyCardAdapter.BeautyViewHolder> {
    private Context ctx;
    private List<MyBankListEntity.DataBean> productVoBeanList = new ArrayList<>();

    public MyCardAdapter(Context ctx) {
        this.ctx=ctx;
    }

    /**
     * Refills the existing list rather than replacing it, so getDataList keeps returning the same
     * instance. A null argument leaves the old rows in place. No notifyDataSetChanged is called
     * here, so the caller must trigger the redraw after setting data.
     */
    public void setData(List<MyBankListEntity.DataBean> dataList ) {
        if (dataList != null){
            productVoBeanList.clear();
            productVoBeanList.addAll(dataList);
        }
    }

    public List<MyBankListEntity.DataBean> getDataList(){
        return productVoBeanList;
    }
    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }
    @Override
    public void onBindViewHolder(BeautyViewHolder viewHolder, int position) {
        MyBankListEntity.DataBean getMyCardEntity=getDataList().get(position);
        if (getMyCardEntity!=null){
            viewHolder.cardName.setText("持卡人      "+getMyCardEntity.getAccountName());
            // The bank number goes through Util.addCardStar before it is shown, and the bank name
            // follows in parentheses. A card at bank "X" therefore reads as the label, then the
            // processed number, then "(X)".
            viewHolder.cardNumber.setText("卡号        "+ Util.addCardStar(getMyCardEntity.getBankNo())+"("+getMyCardEntity.getBankName()+")");
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        TextView cardName,cardNumber;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            cardName = (TextView) itemView.findViewById(R.id.card_name);
            cardNumber = (TextView) itemView.findViewById(R.id.card_number);
        }
    }
}
