/*
 * Reuses the date dialog with the day wheel hidden and reports only year and month through its own
 * two-argument listener.
 */
package com.ixsano.guanlingyh.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

// 年月滚轮选择：ChooseDateDialog 隐去日
public class ChooseYMDialog extends ChooseDateDialog {
    /**
     * Separate from the parent's private listener, which stays null here; onSure is overridden, so
     * only this listener is ever called.
     */
    private OnBirthListener onBirthListener;

    public interface OnBirthListener {
        void onClick(String year, String month);
    }

    public ChooseYMDialog(Context context, String title) {
        super(context, title);
    }

    public void setDate(int year, int month) {
        // Day 1 exists in every month, so the preset always fits the day wheel.
        setDate(year, month, 1);
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden only after super.onCreate has created the wheels.
        wvDay.setVisibility(View.GONE);
    }

    @Override
    protected void onSure(String year, String month) {
        if (onBirthListener != null) {
            onBirthListener.onClick(year, month);
        }
    }
}
