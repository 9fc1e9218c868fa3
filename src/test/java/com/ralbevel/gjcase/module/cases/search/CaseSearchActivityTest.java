/*
 * Drives CaseSearchActivity against the local HTTP server that AppHost.server() starts, and counts
 * hits on the suggestion path TIPS to see when suggestion requests go out. Activities are opened
 * either from the list's menu item or through the generated CaseSearchActivity_Builder, whose
 * started intent is replayed into Robolectric. Each test waits for the hot-search tags before
 * typing, so the first load's work is done. Counts are always compared against a value read just
 * before typing, never against zero.
 */
package com.ralbevel.gjcase.module.cases.search;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralbevel.gjbaselib.config.AppConfig;
import com.ralbevel.gjcase.AppHost;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.list.CaseListActivity;
import com.ralbevel.gjcase.module.cases.search.resultList.CaseSearchResultListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaseSearchActivityTest {

    private static final String TIPS = "v2/effect/case_search_tips";

    @Before
    public void setUp() throws Exception {
        // Starts the server before any activity is built. The return value is not needed here.
        AppHost.server();
    }

    private static int tips() throws Exception {
        // Returns the server's running total for the path, so callers compare differences rather
        // than absolute values.
        return AppHost.server().requestCount(TIPS);
    }

    private static CaseSearchActivity open(Long goodsId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The builder starts the activity on the application. getNextStartedActivity pops that
        // intent, so buildActivity receives the same extras, goodsId included.
        CaseSearchActivity_Builder.builder(app).setGoodsId(goodsId).start();
        CaseSearchActivity search = Robolectric.buildActivity(CaseSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        FlexboxLayout tags = search.findViewById(R.id.tabHotSearch);
        AppHost.waitUntil(() -> tags.getChildCount() > 0);
        return search;
    }

    /** Job 9: the list's search item opens search; hot keys, suggestions for typed text, a suggestion or tag opens results, Cancel closes. */
    @Test
    public void searchFromListShowsHotKeysAndSuggestions() throws Exception {
        CaseListActivity list = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        // The menu item must start the search screen. Its intent is passed on unchanged.
        shadowOf(list).clickMenuItem(R.id.item_search);
        Intent intent = shadowOf(list).getNextStartedActivity();
        CaseSearchActivity search = Robolectric.buildActivity(CaseSearchActivity.class, intent).setup().get();
        FlexboxLayout tags = search.findViewById(R.id.tabHotSearch);
        AppHost.waitUntil(() -> tags.getChildCount() > 0);
        assertEquals(10, tags.getChildCount());  // the stand-in has 12 hot keys
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvHot).getVisibility());

        int before = tips();
        ((EditText) search.findViewById(R.id.etSearchCase)).setText("套");
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        // A single character yields three suggestion rows and exactly one new request.
        AppHost.waitUntil(() -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() == 3);
        assertEquals(before + 1, tips());
        assertEquals("半包基础套餐", ((TextView) rows.getChildAt(0).findViewById(R.id.tvKey)).getText().toString());

        // The third suggestion's text becomes the searchKey extra of the results screen.
        rows.getChildAt(2).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(CaseSearchResultListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("全包精装套餐", results.getStringExtra("searchKey"));
        // A hot tag passes its own label as the searchKey.
        tags.getChildAt(3).performClick();
        assertEquals(((TextView) tags.getChildAt(3)).getText().toString(),
                shadowOf(search).getNextStartedActivity().getStringExtra("searchKey"));

        search.findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();  // lets the click debouncer take clicks again
        assertTrue(search.isFinishing());
    }

    /** Typing is asked after a pause, only for the last text, never for empty text; goodsId goes along; an empty answer hides the list. */
    @Test
    public void suggestionsDebouncedSkipEmptyAndCarryGoodsId() throws Exception {
        // With goodsId 1 the same text "套" yields one suggestion instead of the three seen without
        // it, which is how the test sees the id sent along.
        CaseSearchActivity search = open(1L);
        EditText field = search.findViewById(R.id.etSearchCase);
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        int before = tips();
        // Of four quick edits, only the last non-empty text is asked: the count rises by one, and
        // the empty text in between sends nothing.
        field.setText("游");
        field.setText("游泳");
        field.setText("");
        field.setText("套");
        AppHost.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("全包精装套餐", ((TextView) rows.getChildAt(0).findViewById(R.id.tvKey)).getText().toString());
        assertEquals(before + 1, tips());

        // Clearing the field sends no request and leaves the previous rows visible.
        field.setText("");
        // The wait is measured in wall-clock time for 800 ms. After it, the request count must
        // still be unchanged.
        long pause = System.currentTimeMillis() + 800;
        AppHost.waitUntil(() -> System.currentTimeMillis() > pause);
        assertEquals(before + 1, tips());
        assertEquals(View.VISIBLE, rows.getVisibility());

        // This text gets an empty answer, which sets the list to GONE and counts as the second
        // request.
        field.setText("游泳");
        AppHost.waitUntil(() -> rows.getVisibility() == View.GONE);
        assertEquals(before + 2, tips());
    }

    /** A suggestion request that fails on the network ends only itself: later typing still gets suggestions. */
    @Test
    public void aFailedSuggestionRequestLeavesLaterOnesComing() throws Exception {
        Retrofit retrofit = AppConfig.getRetrofit();
        // Copies the app's OkHttp client and adds an interceptor that throws IOException for any
        // URL containing "offline". That request fails before it reaches the server, while other
        // requests go through unchanged.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            if (chain.request().url().toString().contains("offline")) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build();
        // Installs the rebuilt Retrofit into AppConfig before the activity opens, so the
        // activity's calls go through the interceptor.
        AppConfig.getBuilder().setRetrofit(retrofit.newBuilder().client(client).build());
        CaseSearchActivity search = open(null);
        EditText field = search.findViewById(R.id.etSearchCase);
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        int before = tips();
        field.setText("offline");
        long pause = System.currentTimeMillis() + 800;
        AppHost.waitUntil(() -> System.currentTimeMillis() > pause);
        // The failed request never reached the server, so the count stays the same.
        assertEquals(before, tips());

        field.setText("套");
        // Later text still produces three suggestions and one request, so the failure did not end
        // the suggestion stream.
        AppHost.waitUntil(() -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() == 3);
        assertEquals(before + 1, tips());
    }
}
