/*
 * Checks BaseListFragment's paging, pull-to-refresh and failure handling through a minimal
 * subclass that records each page it is asked for instead of loading it. The fragment is hosted in
 * BaseScreensTest's plain Screen activity, and its adapter is injected by hand through
 * BaseListFragment_MembersInjector. The test plays the presenter's part by calling onRangeChanged,
 * showErrorWithAction and showEmptyWithAction. The steps run in one fixed sequence, and each
 * relies on the list state the previous step left.
 */
package com.ralbevel.base.ui;

import android.os.*;
import android.support.v7.widget.*;
import android.view.View;
import com.ralbevel.customview.refresh.PtrDefaultFrameLayout;
import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjcase.*;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.gjcase.module.cases.list.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.time.Duration;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    /**
     * Borrows the search-result layout for its ptr frame and recycler view. asked keeps page
     * numbers in call order, duplicates included, so a retry shows up as a repeated page.
     */
    public static class Cases extends BaseListFragment<BasePresenter, ProductCaseAdapter<Cases>, ProductCaseData> {
        final List<Integer> asked = new ArrayList<>();

        @Override public int getLayoutId() { return R.layout.activity_case_search_result_list; }
        @Override public void loadData(int page) { asked.add(page); }
        @Override public void initListViews(View rootView, Bundle savedInstanceState) { }
        @Override public PtrDefaultFrameLayout getPtrFrame() { return rootView.findViewById(R.id.ptrDefaultFrameLayout); }
        @Override public RecyclerView getRecyclerView() { return rootView.findViewById(R.id.recyclerView); }
        @Override public RecyclerView.LayoutManager getLayoutManager() { return new LinearLayoutManager(getContext()); }
    }

    /** Scrolls to the end of the list and gives back its last row (the footer once paging is on). */
    private static View showEnd(Cases cases) {
        RecyclerView list = cases.getRecyclerView();
        // The first idle lets pending adapter changes lay out. The second lets the scroll's layout
        // and any load-more request triggered by reaching the end run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildAt(list.getChildCount() - 1);
    }

    @Test
    public void pagesRefreshesAndFailsLikeTheListScreen() throws Exception {
        AppHost.server();
        BaseScreensTest.Screen screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
        Cases cases = new Cases();
        // The first provider supplies a null presenter. The adapter factory is given the fragment
        // itself.
        BaseListFragment_MembersInjector.create(() -> null, ProductCaseAdapterFactory.create(() -> cases)).injectMembers(cases);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cases).commitNow();

        // An empty list shows the loading page and asks for page 1.
        cases.refreshOrLoad();
        assertTrue(cases.isShowing());
        assertEquals(Arrays.asList(1), cases.asked);
        // Delivering 10 rows as page 1 is what hides the loading page.
        cases.onRangeChanged(10, 1);
        assertFalse(cases.isShowing());

        // Reaching the end asks for the next page; pull is off until it comes.
        showEnd(cases);
        assertEquals(Arrays.asList(1, 2), cases.asked);
        assertFalse(cases.getPtrFrame().isEnabled());
        // Ten more rows as page 2 make 20 in all (10 + 10), and pull-to-refresh is enabled again.
        cases.onRangeChanged(10, 2);
        assertEquals(20, cases.adapter.getData().size());
        assertTrue(cases.getPtrFrame().isEnabled());

        // A failed later page keeps the rows and shows the footer's failure, which retries.
        showEnd(cases);
        assertEquals(Arrays.asList(1, 2, 3), cases.asked);
        // A failure while page 3 is pending leaves the 20 rows in place. isShowing stays false
        // because no full-screen state page appears.
        cases.showErrorWithAction("网络错误", v -> { });
        View footer = showEnd(cases);
        assertEquals(20, cases.adapter.getData().size());
        assertFalse(cases.isShowing());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.tvLoadMoreFail).getVisibility());
        // Tapping the failed footer asks for page 3 again, hence the list 1, 2, 3, 3.
        footer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2, 3, 3), cases.asked);
        // An empty later page ends paging.
        cases.showEmptyWithAction("暂无更多", null);
        assertEquals(View.VISIBLE, showEnd(cases).findViewById(R.id.tvLoadMoreEnd).getVisibility());

        // With rows shown, refreshing pulls for page 1; its failure clears the rows for the error page.
        // (no idling here: the pull animation reposts itself while the clock stands still)
        cases.refreshOrLoad();
        assertEquals(1, (int) cases.asked.get(cases.asked.size() - 1));
        cases.showErrorWithAction("网络错误", v -> { });
        assertTrue(cases.isShowing());
        // A failure of page 1 differs from a later-page failure: the rows are cleared and the
        // state page is shown.
        assertEquals(0, cases.adapter.getData().size());
    }
}
