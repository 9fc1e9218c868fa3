/*
 * Checks two widgets on a plain activity. ByteLengthInputFilter is fed text through an EditText.
 * RecyclerViewScroller runs on a 200-pixel-high list of text rows from StringFilterAdapter.
 * settle() advances the main looper by three seconds so layout and any smooth scroll finish before
 * positions are read.
 */
package com.ralbevel.gjcase.widget;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralbevel.gjcase.module.cases.list.StringFilterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theByteLengthFilterCountsWideCharactersTwiceAndKeepsWhatFits() {
        EditText field = new EditText(activity);
        // With a limit of 5 and wide characters counting 2: "ab" uses 2 and "中" brings it to 4, so
        // "文" would reach 6 and is dropped. Then "c" makes 5, "d" is cut, and any later input is
        // refused.
        field.setFilters(new InputFilter[]{new ByteLengthInputFilter(5)});
        field.append("ab");
        field.append("中文");
        assertEquals("ab中", field.getText().toString());
        field.append("cd");
        assertEquals("ab中c", field.getText().toString());
        field.append("e");
        assertEquals("ab中c", field.getText().toString());
        // typing over a selection: the replaced text no longer counts
        field.getText().replace(2, 3, "xy");
        assertEquals("abxyc", field.getText().toString());
    }

    private RecyclerView list(int rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            texts.add("row " + i);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new StringFilterAdapter<>(texts, null));
        // The fixed 200-pixel height lets 3 rows fit while 100 rows overflow, which is the
        // contrast hasHiddenItems is checked against.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        settle();
        return list;
    }

    private static void settle() {
        // Three seconds covers a smooth scroll's animation; positions read earlier could be taken
        // mid-scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static int first(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    @Test
    public void theScrollerReachesEitherEndFromNearOrFarAndTellsWhenRowsAreHidden() {
        assertFalse(RecyclerViewScroller.hasHiddenItems(list(3)));
        RecyclerView list = list(100);
        assertTrue(RecyclerViewScroller.hasHiddenItems(list));

        RecyclerViewScroller.scrollToBottom(list);
        settle();
        assertEquals(99, ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition());
        RecyclerViewScroller.scrollToTop(list);
        settle();
        assertEquals(0, first(list));

        // Scrolling 100 pixels leaves the list just past the top, so scrollToTop is also checked
        // from a short distance after the long trip from the bottom.
        list.scrollBy(0, 100);
        settle();
        assertTrue(first(list) > 0);
        RecyclerViewScroller.scrollToTop(list);
        settle();
        assertEquals(0, first(list));
    }
}
