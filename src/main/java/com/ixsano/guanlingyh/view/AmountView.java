package com.ixsano.guanlingyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;

/**
 * 数量选择: "-", the amount, "+". The amount stays between 1 and the goods storage (unbounded
 * until setGoods_storage). Only the user's taps and the storage cap report a change.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    private int goodsStorage = Integer.MAX_VALUE;
    private OnAmountChangeListener listener;

    private TextView minus;
    private TextView num;
    private TextView plus;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this, true);
        minus = findViewById(R.id.view_amount_minus);
        num = findViewById(R.id.view_amount_num);
        plus = findViewById(R.id.view_amount_plus);
        minus.setOnClickListener(this);
        plus.setOnClickListener(this);
        show();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows an amount without reporting it (the cart sets the saved amount on each bind).
     */
    public void setAmount(int amount) {
        this.amount = amount;
        show();
    }

    /**
     * 库存: the largest amount that can be chosen; a larger amount is cut down to it.
     */
    public void setGoods_storage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
        if (amount > goodsStorage && goodsStorage >= 1) {
            change(goodsStorage);
        } else {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == minus && amount > 1) {
            change(amount - 1);
        } else if (v == plus && amount < goodsStorage) {
            change(amount + 1);
        }
    }

    private void change(int newAmount) {
        amount = newAmount;
        show();
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    private void show() {
        num.setText(String.valueOf(amount));
        minus.setEnabled(amount > 1);
        plus.setEnabled(amount < goodsStorage);
        minus.setTextColor(amount > 1 ? 0xFF212121 : 0xFFBDBDBD);
        plus.setTextColor(amount < goodsStorage ? 0xFF212121 : 0xFFBDBDBD);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
