/*
 * Exercises the keyword results screen end to end against the local server. open replays the
 * builder's intent with a searchKey. ids reads the adapter's data, and ended looks for the
 * load-more end footer, so tests can page to the end by scrolling to the last row on each poll.
 * proxy sets JVM-wide HTTP proxy properties to send requests to a throwaway server or to a closed
 * port. Every test that sets it clears it in a finally block, so later requests go direct.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevel.gjcase.AppHost;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity;
import com.ralbevel.gjcase.module.cases.search.CaseSearchActivity;
import com.ralbevel.gjcase.module.cases.search.CaseSearchActivity_Builder;
import com.ralbevel.gjcase.module.eventbus.CaseCommentAddOneEvent;
import com.ralbevel.gjcase.module.eventbus.CaseHasSoldOutEvent;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaseSearchResultListActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static CaseSearchResultListActivity open(String key) {
        Application app = RuntimeEnvironment.getApplication();
        // The builder starts the activity on the application. The popped intent carries the key
        // into the built activity.
        CaseSearchResultListActivity_Builder.builder(app).searchKey(key).start();
        return Robolectric.buildActivity(CaseSearchResultListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static List<Long> ids(CaseSearchResultListActivity results) {
        List<Long> ids = new ArrayList<>();
        for (ProductCaseData c : results.adapter.getData()) {
            ids.add(c.getId());
        }
        return ids;
    }

    private static boolean ended(RecyclerView rows) {
        // The end footer exists only after paging stops, so a null view counts as not ended.
        View end = rows.findViewById(R.id.tvLoadMoreEnd);
        return end != null && end.getVisibility() == View.VISIBLE;
    }

    /** Routes the app's http requests through a proxy on the given port (1: closed, so they fail). */
    private static void proxy(int port) {
        // Port 0 clears all three properties and restores direct connections.
        if (port == 0) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        } else {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            System.setProperty("http.nonProxyHosts", "");
        }
    }

    /** Job 10: the keyword's pages until an empty page ends paging; no pull-to-refresh; a row opens its detail. */
    @Test
    public void keywordPagesAndRowOpensDetail() throws Exception {
        CaseSearchResultListActivity results = open("套餐");
        RecyclerView rows = results.recyclerView;
        assertEquals("套餐", ((TextView) results.findViewById(R.id.tvSearchCase)).getText().toString());
        AppHost.waitUntil(() -> {
            // Scrolling to the last row on every poll triggers the next page load until an empty
            // page shows the end footer.
            rows.scrollToPosition(results.adapter.getItemCount() - 1);
            return ended(rows);
        });
        // The keyword yields 26 cases with no duplicate ids across pages, and case 7 is not among
        // them.
        assertEquals(26, results.adapter.getData().size());
        assertEquals(26, new java.util.HashSet<>(ids(results)).size());
        assertFalse(ids(results).contains(7L));
        // Pull-to-refresh is disabled on this screen.
        assertFalse(results.ptrDefaultFrameLayout.isEnabled());

        rows.scrollToPosition(0);
        // After scrolling back, waits until the first child is adapter position 0, so the click
        // lands on the first case.
        AppHost.waitUntil(() -> rows.getChildCount() > 0 && rows.getChildAdapterPosition(rows.getChildAt(0)) == 0);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(CaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the first case's id as the "id" extra.
        assertEquals((long) ids(results).get(0), detail.getLongExtra("id", 0));
    }

    /** Tapping the keyword hands it back to the open search and closes; the back arrow closes results and search. */
    @Test
    public void keywordTapReturnsToSearchAndBackArrowClosesBoth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The search screen is opened first and kept in a controller, so it can be destroyed at
        // the end.
        CaseSearchActivity_Builder.builder(app).start();
        org.robolectric.android.controller.ActivityController<CaseSearchActivity> controller =
                Robolectric.buildActivity(CaseSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        CaseSearchActivity search = controller.get();
        CaseSearchResultListActivity results = open("北欧");
        // Tapping the keyword writes it into the search field with the cursor after its two
        // characters. It finishes the results screen only.
        results.findViewById(R.id.tvSearchCase).performClick();
        EditText field = search.findViewById(R.id.etSearchCase);
        assertEquals("北欧", field.getText().toString());
        assertEquals(2, field.getSelectionStart());
        assertTrue(results.isFinishing());
        assertFalse(search.isFinishing());

        CaseSearchResultListActivity again = open("北欧");
        // The back arrow finishes both the results screen and the search screen beneath it.
        again.findViewById(R.id.ivLeft).performClick();
        shadowOf(Looper.getMainLooper()).idle();  // lets the click debouncer take clicks again
        assertTrue(again.isFinishing());
        assertTrue(search.isFinishing());
        controller.destroy();  // its pending suggestion request for the key goes too
    }

    /** Nothing at all: the "nothing found" page; only recommendations: loading goes; an empty later page: no more. */
    @Test
    public void emptyBranches() throws Exception {
        // Port 0 lets the system choose a free port. Every path answers with the same body, in
        // which both lists are empty.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            byte[] body = "{\"returnCode\":\"0\",\"msg\":\"\",\"data\":{\"resultList\":[],\"recommendList\":[]}}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Connection", "close");  // nothing pooled past this server
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        empty.start();
        CaseSearchResultListActivity none;
        try {
            // Sets the proxy to this server. The finally block restores direct connections and
            // stops the server even if the wait fails.
            proxy(empty.getAddress().getPort());
            none = open("客厅");
            // The state views may not exist yet, so the check guards against null before reading
            // visibility.
            AppHost.waitUntil(() -> none.findViewById(R.id.tvStateText) != null
                    && none.findViewById(R.id.tvStateText).getVisibility() == View.VISIBLE);
        } finally {
            proxy(0);
            empty.stop(0);
        }
        assertEquals("搜不到你要的内容，换个关键词试试哦", ((TextView) none.findViewById(R.id.tvStateText)).getText().toString());
        assertEquals(View.VISIBLE, none.findViewById(R.id.ivState).getVisibility());
        assertNotNull(((ImageView) none.findViewById(R.id.ivState)).getDrawable());
        // isShowing() stays true on the nothing-found page, unlike the cases below.
        assertTrue(none.isShowing());

        // This key gives no results but does give recommendations: loading ends and the adapter
        // stays empty.
        CaseSearchResultListActivity recommended = open("游泳池");
        AppHost.waitUntil(() -> !recommended.isShowing());
        assertTrue(recommended.adapter.getData().isEmpty());

        // This key has eight cases in all. A later empty page ends paging without the
        // nothing-found page.
        CaseSearchResultListActivity eight = open("湾");
        RecyclerView rows = eight.recyclerView;
        AppHost.waitUntil(() -> {
            rows.scrollToPosition(eight.adapter.getItemCount() - 1);
            return ended(rows);
        });
        assertEquals(8, eight.adapter.getData().size());
        assertFalse(eight.isShowing());
    }

    /** A failed search shows the retry page; its button loads page 1 again. */
    @Test
    public void errorShowsRetryThatReloadsFromPageOne() throws Exception {
        CaseSearchResultListActivity results;
        try {
            // Nothing listens on port 1, so every request through the proxy fails and the retry
            // page appears.
            proxy(1);
            results = open("北欧");
            AppHost.waitUntil(() -> results.findViewById(R.id.btnState) != null
                    && results.findViewById(R.id.btnState).getVisibility() == View.VISIBLE);
        } finally {
            proxy(0);
        }
        assertEquals("网络状态异常，请刷新重试", ((TextView) results.findViewById(R.id.tvStateTitle)).getText().toString());
        // The proxy is cleared by now, so the retry reaches the server and loads page 1 again.
        results.findViewById(R.id.btnState).performClick();
        AppHost.waitUntil(() -> !results.isShowing() && !results.adapter.getData().isEmpty());
        List<Long> expected = new ArrayList<>();
        for (long id : new long[]{5, 11, 17, 29}) expected.add(id);
        assertEquals(expected, ids(results));
    }

    /** Sold-out removes the row, a comment adds one, a like changes state and count; the no-data footer grid opens details. */
    @Test
    public void eventsUpdateRowsAndFooterGridOpensDetail() throws Exception {
        CaseSearchResultListActivity results = open("北欧");
        RecyclerView rows = results.recyclerView;
        AppHost.waitUntil(() -> {
            rows.scrollToPosition(results.adapter.getItemCount() - 1);
            return ended(rows);
        });
        // The order is 5, 11, 17, 29, so index 2 is case 17. The same object is checked after each
        // event.
        ProductCaseData c17 = results.adapter.getData().get(2);
        int comments = c17.getCommentsNum();

        // The ids are asserted right after post, so the sold-out handler must update the data on
        // the posting thread.
        EventBus.getDefault().post(new CaseHasSoldOutEvent(11));
        assertEquals(java.util.Arrays.asList(5L, 17L, 29L), ids(results));
        // After the removal, each position is scrolled into view, and its bound address must match
        // the data at that position, so no row shows a stale case.
        for (int p = 0; p < 3; p++) {  // each row shows its own case
            int at = p;
            AppHost.waitUntil(() -> {
                rows.scrollToPosition(at);
                return rows.findViewHolderForAdapterPosition(at) != null;
            });
            assertEquals(results.adapter.getData().get(p).getPrjName(), ((TextView) rows.findViewHolderForAdapterPosition(p)
                    .itemView.findViewById(R.id.tvAddress)).getText().toString());
        }

        // The comment event raises the count on the list's own object for case 17 by one.
        EventBus.getDefault().post(new CaseCommentAddOneEvent(17));
        assertEquals(comments + 1, c17.getCommentsNum());
        // The posted object has only id, hasLiked and likesNum. hasLiked is flipped and likesNum
        // is one higher, and the handler copies them onto the matching case.
        ProductCaseData like = new com.google.gson.Gson().fromJson("{\"id\":17,\"hasLiked\":" + !c17.isHasLiked()
                + ",\"likesNum\":" + (c17.getLikesNum() + 1) + "}", ProductCaseData.class);
        EventBus.getDefault().post(like);
        assertEquals(like.isHasLiked(), c17.isHasLiked());
        assertEquals(like.getLikesNum(), c17.getLikesNum());

        // The footer built from the current data is a RecyclerView with two spans.
        RecyclerView grid = (RecyclerView) results.createNoDataFooter(results.adapter.getData());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // a phone's width: each half-width cell has its image on top and its texts, as wide, under it
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 320, grid.getMeasuredHeight());
        // The three remaining cases give three cells.
        assertEquals(3, grid.getChildCount());
        View pic = grid.getChildAt(0).findViewById(R.id.ivPic), texts = (View) grid.getChildAt(0).findViewById(R.id.tvAddress).getParent();
        assertEquals(pic.getWidth(), texts.getWidth());
        assertTrue(texts.getTop() >= pic.getBottom());
        // The second cell is case 17, whose id reaches the detail intent.
        grid.getChildAt(1).performClick();
        assertEquals(17L, shadowOf(results).getNextStartedActivity().getLongExtra("id", 0));
    }
}
