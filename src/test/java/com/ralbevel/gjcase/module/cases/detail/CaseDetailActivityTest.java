/*
 * Exercises CaseDetailActivity against the local server in four situations: opening from a list
 * row, a sold-out case, a missing id and a failed request. Activities are started through the
 * generated builder or through a bare intent and are driven to the resumed state.
 * AppHost.waitUntil polls until the asynchronous fetch fills productCase or the state page
 * changes. The sold-out test subscribes its own listener on the default EventBus and always
 * unregisters it. The network-error test routes http through a closed proxy port only while the
 * activity opens.
 */
package com.ralbevel.gjcase.module.cases.detail;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbevel.gjcase.AppHost;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.list.CaseListActivity;
import com.ralbevel.gjcase.module.eventbus.CaseHasSoldOutEvent;
import com.ralbevel.gjcase.utils.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaseDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // The call only makes sure the server is running before any activity fetches, so its
        // return value is ignored.
        AppHost.server();
    }

    private static CaseDetailActivity open(long id) {
        CaseDetailActivity_Builder.builder(RuntimeEnvironment.getApplication()).setCaseId(id).start();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CaseDetailActivity.class, intent).setup().get();
    }

    /** Job 7: a tapped list row opens its case: project name as title, result page in the WebView, share menu. */
    @Test
    public void rowOpensDetailWithTitlePageAndShare() throws Exception {
        CaseListActivity list = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for at least two rows and for the loading page to be gone, then taps the second
        // row.
        AppHost.waitUntil(() -> rows.getChildCount() > 1 && !list.isShowing());
        rows.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CaseDetailActivity.class.getName(), intent.getComponent().getClassName());
        CaseDetailActivity detail = Robolectric.buildActivity(CaseDetailActivity.class, intent).setup().get();
        // The menu is tapped before the case has loaded. At that point no panel must be added, so
        // the share action depends on loaded data.
        shadowOf(detail).clickMenuItem(R.id.item_share);  // not loaded yet: no panel
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("tag"));
        // A non-null productCase marks the end of the detail fetch. The title and the page url are
        // checked only after that.
        AppHost.waitUntil(() -> detail.productCase != null);
        assertEquals("阳光新城", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(AppHost.server().baseUrl() + "page/2.html",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        shadowOf(detail).clickMenuItem(R.id.item_share);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("tag") instanceof ShareUtils);
    }

    public static class SoldOutListener {
        /**
         * ids records the case id of every event in the order the events arrive.
         */
        public final List<Long> ids = new ArrayList<>();

        @Subscribe
        public void on(CaseHasSoldOutEvent event) {
            ids.add(event.getCaseId());
        }
    }

    /** Code 1021: the sold-out event with the id goes out, the message shows, and the screen goes back a second later. */
    @Test
    public void soldOutCasePostsEventAndGoesBack() throws Exception {
        SoldOutListener listener = new SoldOutListener();
        EventBus.getDefault().register(listener);
        try {
            CaseDetailActivity detail = open(7);
            // The event goes out once the detail request answers, so the test waits on the
            // listener rather than on the screen.
            AppHost.waitUntil(() -> !listener.ids.isEmpty());
            assertEquals(7L, (long) listener.ids.get(0));
            assertEquals("该案例已下架", ShadowToast.getTextOfLatestToast());
            assertFalse(detail.isFinishing());
            // The main looper clock moves only when a test moves it. Advancing it by exactly 1000
            // ms runs the delayed finish, which is why isFinishing was still false just before.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertTrue(detail.isFinishing());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this listener on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(listener);
        }
    }

    /** No id: "该案例不存在", the screen closes and nothing is requested. */
    @Test
    public void missingIdClosesWithoutRequest() throws Exception {
        // The request count for the detail path with id 0 is taken before and after. An unchanged
        // count proves that no fetch went out for an intent without a case id.
        int before = AppHost.server().requestCount("v2/effect/detail2/0");
        // A bare intent built without the builder carries no case id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity.class);
        CaseDetailActivity detail = Robolectric.buildActivity(CaseDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        assertEquals("该案例不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppHost.server().requestCount("v2/effect/detail2/0"));
    }

    /** A failed request shows the error page; its button fetches the case again. */
    @Test
    public void networkErrorPageRetries() throws Exception {
        // Send loopback through a closed proxy port, so the connection really fails.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");
        System.setProperty("http.nonProxyHosts", "");
        CaseDetailActivity detail;
        try {
            detail = open(3);
            AppHost.waitUntil(() -> detail.isShowing() && detail.findViewById(R.id.btnState).getVisibility() == View.VISIBLE);
        } finally {
            // The properties are cleared in finally once the error page shows. The retry below
            // then reaches the server normally, and later tests are not affected.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
        assertEquals("网络错误", ((TextView) detail.findViewById(R.id.tvStateTitle)).getText().toString());
        assertNull(detail.productCase);
        // The state button runs the fetch again. With the proxy gone it succeeds, and the case
        // title replaces the error page.
        detail.findViewById(R.id.btnState).performClick();
        AppHost.waitUntil(() -> detail.productCase != null && !detail.isShowing());
        assertEquals("滨江壹号", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
