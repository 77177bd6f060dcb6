/*
 * Builds an AmountView on a bare activity and records every amount its listener reports, then
 * drives it through a storage cap, a direct setAmount and a storage cut, checking that the shown
 * number and the reports differ only where the view changed the amount itself.
 */
package com.ixsano.guanlingyh.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmountViewTest {

    @Test
    public void staysBetweenOneAndTheStorageAndReportsOnlyRealChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AmountView amountView = new AmountView(activity);
        activity.setContentView(amountView);
        final List<Integer> reported = new ArrayList<>();
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                reported.add(amount);
            }
        });
        View minus = amountView.findViewById(R.id.view_amount_minus);
        View plus = amountView.findViewById(R.id.view_amount_plus);
        TextView num = amountView.findViewById(R.id.view_amount_num);

        // the spec dialog: the chosen sku has 2 in stock
        amountView.setGoods_storage(2);
        // Only a start of 1 fits the checks: minus at the floor does nothing, the first plus
        // reports 2, and the second is stopped by the storage of 2.
        minus.performClick();
        plus.performClick();
        plus.performClick();
        assertEquals("2", num.getText().toString());
        assertEquals("[2]", reported.toString());

        // the cart shows the saved amount without sending it back
        amountView.setAmount(5);
        assertEquals("5", num.getText().toString());
        assertEquals(1, reported.size());

        // a sku with less stock cuts the amount down and says so
        amountView.setGoods_storage(3);
        // A storage of 3 below the shown 5 clamps to 3 and reports it; the minus then reports 2,
        // giving [2, 3, 2].
        assertEquals("3", num.getText().toString());
        minus.performClick();
        assertEquals("[2, 3, 2]", reported.toString());
    }
}
