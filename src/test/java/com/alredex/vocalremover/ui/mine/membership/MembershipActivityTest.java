/*
 * Checks that the membership screen lists the plans served by the Backend class rule, selects the
 * default plan, and binds its name and price into the second row. Plans load asynchronously, so
 * the test polls the list before measuring and laying out the RecyclerView by hand to read row
 * views.
 */
package com.alredex.vocalremover.ui.mine.membership;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alredex.vocalremover.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class MembershipActivityTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    @Test
    public void backendPlansAreListedWithTheDefaultOneSelected() throws Exception {
        MembershipActivity activity = Robolectric.buildActivity(MembershipActivity.class).setup().get();
        // Waits up to 10 seconds, sleeping 20 ms and idling the looper each pass, and stops early
        // once membershipList has items. There is no assertion on timeout; the checks below fail
        // instead.
        for (long end = System.currentTimeMillis() + 10000; activity.membershipList.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measure and layout are done by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        activity.vipList.measure(0, 0);
        activity.vipList.layout(0, 0, 1080, 600);

        // Three plans are expected. The selected item is "Yearly", drawn at position 1 with the
        // price "¥ 68.00".
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(2, activity.adapter.selectedId);
        assertEquals("Yearly", activity.selectedItem.getName());
        TextView name = activity.vipList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.A1);
        assertEquals("Yearly", name.getText().toString());
        TextView price = activity.vipList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.E1);
        assertEquals("¥ 68.00", price.getText().toString());
    }
}
