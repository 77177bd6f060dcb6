/*
 * Shows a bottom-anchored dialog with three number wheels for year, month and day, and hands the
 * chosen date to an OnBirthListener as strings. The title comes from the constructor and the start
 * date from setDate. onCreate reads those fields once, when it builds the wheels, so setDate must
 * come before the dialog is first shown. Moving the year or month wheel calls onChanged, which
 * rebuilds the day wheel for that month's length. The sure button goes through the overridable
 * onSure hook, so a subclass can change what is reported; month and day are zero-padded to two
 * digits.
 */
package com.ixsano.guanlingyh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.view.wheelview.OnWheelChangedListener;
import com.ixsano.guanlingyh.view.wheelview.WheelView;
import com.ixsano.guanlingyh.view.wheelview.WheelViewAdapter;

import java.util.Calendar;
import java.util.Locale;

// 年月日滚轮选择（生日），月、日补足两位
public class ChooseDateDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    /**
     * Year of the year wheel's first item; a wheel index becomes a year by adding it, e.g. index
     * 40 is 1990.
     */
    private static final int START_YEAR = 1950;
    private String title;
    /**
     * Date to preselect, with month and day counted from 1; onCreate turns each into a wheel index
     * by subtracting the wheel's first value.
     */
    private int year, month, day;
    protected WheelView wvYear, wvMonth, wvDay;
    private OnBirthListener onBirthListener;

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    public ChooseDateDialog(Context context, String title) {
        super(context, R.style.customPopUpDialogTheme);
        this.title = title;
    }

    //打开时选中的日期，month 为 1-12
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_choose_date);
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.date_title)).setText(title);
        wvYear = (WheelView) findViewById(R.id.wv_year);
        wvMonth = (WheelView) findViewById(R.id.wv_month);
        wvDay = (WheelView) findViewById(R.id.wv_day);
        // The range ends at the current year, or at the preset year if that is later, so a preset
        // year in the future stays reachable.
        int lastYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), year);
        wvYear.setViewAdapter(new NumberAdapter(START_YEAR, lastYear));
        // The wheel is not cyclic, so an index out of range is ignored. Without setDate the year
        // is 0, index -1950 is dropped and the wheel stays on the first year; a month or day of 0
        // likewise leaves the first item.
        wvYear.setCurrentItem(year - START_YEAR);
        wvMonth.setViewAdapter(new NumberAdapter(1, 12));
        wvMonth.setCurrentItem(month - 1);
        // Runs after year and month are set so the day count fits them, and before the day is
        // chosen so a day of 29 to 31 is still in range.
        updateDays();
        wvDay.setCurrentItem(day - 1);
        // Listeners are attached after the first selection, and only to year and month, the two
        // wheels that change how many days exist.
        wvYear.addChangingListener(this);
        wvMonth.addChangingListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays();
    }

    //按所选年月重设天数
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // The month index is already 0-based, as Calendar expects. The day is pinned to 1 because
        // a lenient Calendar given day 31 of a shorter month rolls into the next month and would
        // report that month's length.
        calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Each call makes a new adapter; setViewAdapter itself pulls a selected day past the new
        // end back to the last day, without firing change listeners.
        wvDay.setViewAdapter(new NumberAdapter(1, days));
        if (wvDay.getCurrentItem() >= days) {
            wvDay.setCurrentItem(days - 1);
        }
    }

    protected String selected(WheelView wheel, int first) {
        // Adds the wheel's first value and pads it, e.g. month index 2 with first 1 gives "03";
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d", first + wheel.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        // Only the sure button reports a choice; both buttons dismiss.
        if (v.getId() == R.id.tv_sure) {
            onSure(String.valueOf(START_YEAR + wvYear.getCurrentItem()), selected(wvMonth, 1));
        }
        dismiss();
    }

    protected void onSure(String year, String month) {
        // The day is read here rather than in onClick, so a subclass overriding onSure can leave
        // it out.
        if (onBirthListener != null) {
            onBirthListener.onClick(year, month, selected(wvDay, 1));
        }
    }

    //从 first 到 last 的数字
    static class NumberAdapter implements WheelViewAdapter {
        /**
         * Inclusive range: the item at index i shows first + i, so 1 to 12 gives 12 items.
         */
        private final int first, last;

        NumberAdapter(int first, int last) {
            this.first = first;
            this.last = last;
        }

        @Override
        public int getItemsCount() {
            return last - first + 1;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses a TextView if one is passed back in; WheelView's rebuild always passes null,
            // so a new one is made each time.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(String.valueOf(first + index));
            return textView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // No blank view is offered; WheelView substitutes an empty View for rows past either
            // end.
            return null;
        }

        /**
         * Observers are not kept because the range never changes; updateDays swaps in a new
         * adapter instead.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
