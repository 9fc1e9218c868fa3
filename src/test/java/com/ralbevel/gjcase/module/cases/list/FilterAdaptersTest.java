/*
 * Checks which option each filter grid marks as chosen when it is built. CaseFilterAdapter takes
 * id-keyed options parsed with Gson plus an optional id, and StringFilterAdapter takes plain
 * strings plus an optional text. selectedRow lays an adapter out in a three-column grid on a live
 * activity and scans the rows for a visible check mark. It also leaves that grid in a field, so
 * the test can read the last grid's rows afterwards.
 */
package com.ralbevel.gjcase.module.cases.list;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbevel.gjcase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Where the drawer's option grids start: the applied choice given, or the first option when none is.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterAdaptersTest {

    /**
     * The JSON is lenient, with unquoted keys and single quotes, and Gson accepts it. Ids run 0 to
     * 3, so the list index of each option equals its id.
     */
    private static final List<CaseFiltrateData> PRICES = new Gson().fromJson("[{id:0,text:'全部',unit:''},{id:1,text:'5-10',unit:'万'},"
            + "{id:2,text:'10-20',unit:'万'},{id:3,text:'20-30',unit:'万'}]", new TypeToken<List<CaseFiltrateData>>() { }.getType());
    private static final List<String> TAGS = Arrays.asList("全部", "小户型", "收纳", "温馨");

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private RecyclerView grid;

    /** The grid as the drawer shows it; returns the one row whose check mark shows, -1 for none. */
    private int selectedRow(RecyclerView.Adapter<?> adapter) {
        // Each call builds a fresh RecyclerView and replaces the content view, so grid always
        // refers to the adapter passed last.
        grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // Idling the main looper runs the pending layout pass. The loop below then assumes every
        // item has a laid-out child, which holds for these four-item lists in three columns.
        shadowOf(activity.getMainLooper()).idle();
        int selected = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.ivSelected).getVisibility() == View.VISIBLE) {
                // Asserting -1 before the assignment fails the test if a second row also shows its
                // mark, so at most one row may be selected.
                assertEquals(-1, selected);
                selected = i;
            }
        }
        return selected;
    }

    @Test
    public void theGivenChoiceOrElseTheFirstOptionStartsSelected() {
        CaseFilterAdapter<?> prices = new CaseFilterAdapter<>(PRICES, 3L);
        // Id 3 marks the fourth row. The third row shows the option's text directly followed by
        // its unit.
        assertEquals(3, selectedRow(prices));
        assertEquals("10-20万", ((TextView) grid.getChildAt(2).findViewById(R.id.tvItem)).getText().toString());
        // A null id falls back to the first option, whose id is 0.
        prices = new CaseFilterAdapter<>(PRICES, null);
        assertEquals(0, selectedRow(prices));
        assertEquals(0L, prices.getSelectedId().longValue());

        assertEquals(3, selectedRow(new StringFilterAdapter<>(TAGS, "温馨")));
        // An empty string counts as no choice, so the first tag starts selected and is reported as
        // the selected text.
        StringFilterAdapter<?> tags = new StringFilterAdapter<>(TAGS, "");
        assertEquals(0, selectedRow(tags));
        assertEquals("全部", tags.getSelectedText());
    }
}
