/*
 * Checks how HeaderListAdapter lays out positions: a header view first, then the data rows, then a
 * footer view. Each row is bound through a CommonViewHolder2 subclass that the adapter receives as
 * a class.
 */
package com.ixsano.guanlingyh.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HeaderListAdapterTest {

    /**
     * Public and static with a (Context, ViewGroup) constructor, since the adapter is handed the
     * class rather than an instance.
     */
    public static class NameHolder extends CommonViewHolder2<String> {
        public NameHolder(Context context, ViewGroup root) {
            super(context, root, android.R.layout.simple_list_item_1);
        }

        /**
         * Writes the data with its position so the test sees the position the adapter passes; the
         * header takes position 0, so "a" shows as "a@1".
         */
        @Override
        public void bindData(String data, int position) {
            ((TextView) itemView).setText(data + "@" + position);
        }
    }

    @Test
    public void theHeaderComesFirstTheFooterLastAndTheRowsBetween() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        HeaderListAdapter<String> adapter = new HeaderListAdapter<>(NameHolder.class);
        // Assigned before setAdapter so the first layout already holds three rows.
        adapter.dataList = Arrays.asList("a", "b", "c");
        TextView header = new TextView(activity);
        TextView footer = new TextView(activity);
        adapter.setHeaderView(header);
        adapter.setFooterView(footer);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        // Three rows plus the header and the footer.
        assertEquals(5, list.getChildCount());
        // Header and footer are wrapped inside root views found by these ids, not used as the row
        // itself.
        assertEquals(header, ((ViewGroup) list.getChildAt(0).findViewById(R.id.common_header_root_view)).getChildAt(0));
        assertEquals("a@1", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("c@3", ((TextView) list.getChildAt(3)).getText().toString());
        assertEquals(footer, ((ViewGroup) list.getChildAt(4).findViewById(R.id.common_footer_root_view)).getChildAt(0));
    }
}
