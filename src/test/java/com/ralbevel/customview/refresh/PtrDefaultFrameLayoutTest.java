/*
 * Inflates the search-result layout under the app theme and checks two things about
 * PtrDefaultFrameLayout. It must bring its own classic header as a direct child. Starting a
 * refresh from code must call the handler and switch the header title to the library's refreshing
 * text.
 */
package com.ralbevel.customview.refresh;

import android.view.*;
import android.widget.TextView;
import com.ralbevel.gjcase.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import in.srain.cube.views.ptr.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PtrDefaultFrameLayoutTest {

    @Test
    public void inflatesWithTheClassicHeaderThatFollowsTheRefresh() {
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(R.layout.activity_case_search_result_list, null);
        PtrDefaultFrameLayout ptr = root.findViewById(R.id.ptrDefaultFrameLayout);
        assertTrue(ptr.getHeaderView() instanceof PtrClassicDefaultHeader);
        assertSame(ptr, ptr.getHeaderView().getParent());
        boolean[] began = {false};
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                began[0] = true;
            }
        });
        // (no idling after this: the pull animation reposts itself while the clock stands still)
        ptr.autoRefresh(true);
        // onRefreshBegin has already run when autoRefresh returns, with no looper idle in between.
        assertTrue(began[0]);
        TextView title = ptr.getHeaderView().findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_title);
        assertEquals(RuntimeEnvironment.getApplication().getString(in.srain.cube.views.ptr.R.string.cube_ptr_refreshing),
                title.getText().toString());
    }
}
