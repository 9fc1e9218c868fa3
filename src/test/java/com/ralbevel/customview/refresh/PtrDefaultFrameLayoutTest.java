package com.ralbevel.customview.refresh;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbevel.gjcase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
        assertTrue(began[0]);
        TextView title = ptr.getHeaderView().findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_title);
        assertEquals(RuntimeEnvironment.getApplication().getString(in.srain.cube.views.ptr.R.string.cube_ptr_refreshing),
                title.getText().toString());
    }
}
