/*
 * Runs CaseListActivity against the local server through the app's own Retrofit setup. setUp adds
 * an OkHttp interceptor that logs every request url and throws IOException for any url containing
 * the current failing substring. Tests reach the screen through start(), which keeps the
 * controller for tearDown and sets the pull header's close durations to zero. They wait with
 * AppHost.waitUntil for asynchronous pages to arrive and move the paused main looper clock by hand
 * with runFor and frames. Helpers read the adapter's ids, the state page title, the selected
 * option and per-page request counts, so assertions are phrased in terms of data rather than
 * views.
 */
package com.ralbevel.gjcase.module.cases.list;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevel.gjbaselib.config.AppConfig;
import com.ralbevel.customview.refresh.PtrDefaultFrameLayout;
import com.ralbevel.gjcase.AppHost;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity;
import com.ralbevel.gjcase.module.cases.search.CaseSearchActivity;
import com.ralbevel.gjcase.module.eventbus.CaseFilterEvent;
import com.ralbevel.gjcase.module.eventbus.CaseHasSoldOutEvent;
import com.ralbevel.stubserver.ApiServer;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The case list as the app runs it: GJApplication's Retrofit over loopback to the API stand-in. The
 * app's OkHttp client gets one more interceptor that records each request and fails those whose url
 * holds {@link #failing}, as a dropped network would.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseListActivityTest {

    /**
     * The interceptor appends from OkHttp's threads while tests iterate on the main thread, hence
     * the copy-on-write list.
     */
    private static final List<HttpUrl> requests = new CopyOnWriteArrayList<>();
    /**
     * A url string never contains a raw newline, so by default no request fails. Tests set a
     * substring such as "case_list" or "pageNo=2" to fail the matching requests. The field is
     * volatile because the interceptor reads it on another thread.
     */
    private static volatile String failing = "\n";
    /**
     * The ids page one must show, in server order.
     */
    private static final List<Long> PAGE_1 = Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L, 8L, 9L, 10L, 11L);

    private ApiServer server;
    private ActivityController<CaseListActivity> controller;
    private CaseListActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        // one EventBus lives on across the tests of a run: screens that earlier tests left open
        // would take the events posted here too
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        // The keys are copied first because unregister removes entries from the map being walked.
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        server = AppHost.server();
        // Both statics are reset, because they outlive each test.
        requests.clear();
        failing = "\n";
        Retrofit retrofit = AppConfig.getRetrofit();
        // newBuilder keeps the app client's configuration. addInterceptor appends an application
        // interceptor, so it sees each request after the app's own interceptors have shaped it.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            requests.add(chain.request().url());
            if (chain.request().url().toString().contains(failing)) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build();
        // The rebuilt Retrofit is stored in AppConfig before any activity is built, so the
        // screen's requests pass through the interceptor. Building the activity first would bypass
        // it.
        AppConfig.getBuilder().setRetrofit(retrofit.newBuilder().client(client).build());
    }

    @After
    public void tearDown() {
        // Destroys the activity if the test left it alive, so it does not linger into the next
        // test.
        if (list != null && !list.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private void start(ActivityController<CaseListActivity> built) {
        controller = built;
        list = built.get();
        rows = list.recyclerView;
        // the pull header's slide posts itself until its time is up, and the clock here only moves
        // when a test moves it: slide at once
        list.ptrDefaultFrameLayout.setDurationToClose(0);
        list.ptrDefaultFrameLayout.setDurationToCloseHeader(0);
    }

    private void open() throws InterruptedException {
        start(Robolectric.buildActivity(CaseListActivity.class).setup());
        // Twenty rows means pages one and two have both arrived. A visible filter icon is the
        // other condition the wait requires before a test goes on.
        AppHost.waitUntil(() -> list.adapter.getData().size() == 20 && list.findViewById(R.id.ivSelect).getVisibility() == View.VISIBLE);
    }

    private List<Long> ids() {
        List<Long> ids = new ArrayList<>();
        for (ProductCaseData data : list.adapter.getData()) {
            ids.add(data.getId());
        }
        return ids;
    }

    private void waitForIds(Long... expected) throws InterruptedException {
        // The ids must match exactly and in order, and the state page must be gone, so a stale
        // list never passes.
        AppHost.waitUntil(() -> !list.isShowing() && ids().equals(Arrays.asList(expected)));
    }

    private String stateTitle() {
        // Returns null when no state page shows, so a wait that compares with equals simply stays
        // false instead of throwing.
        return list.isShowing() ? ((TextView) list.findViewById(R.id.tvStateTitle)).getText().toString() : null;
    }

    /** Lets animations and delayed posts run, as time passing on the device would. */
    private static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws frames while time passes, as the device does while the drawer slides. */
    private void frames() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 40 frames of 25 ms give one second of drawn time, enough for the drawer to finish
        // sliding.
        for (int i = 0; i < 40; i++) {
            runFor(25);
            list.getWindow().getDecorView().draw(canvas);
        }
    }

    private View row(int position) {
        // The row has to be scrolled into view and laid out, which takes the 100 ms run, before
        // findViewHolderForAdapterPosition returns a holder rather than null.
        rows.scrollToPosition(position);
        runFor(100);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapOption(int recyclerViewId, int position) {
        RecyclerView options = list.findViewById(recyclerViewId);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        runFor(100);
    }

    private int selectedOption(int recyclerViewId) {
        RecyclerView options = list.findViewById(recyclerViewId);
        int selected = -1;
        // Only laid-out children are checked. The assertion fails if two are marked, and -1 comes
        // back when none is marked.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i).findViewById(R.id.ivSelected).getVisibility() == View.VISIBLE) {
                assertEquals("only one option is selected", -1, selected);
                selected = options.getChildAdapterPosition(options.getChildAt(i));
            }
        }
        return selected;
    }

    private int pageRequests(int page) {
        int count = 0;
        for (HttpUrl url : requests) {
            // Counts logged urls whose pageNo query equals the page. A retry of the same page
            // counts again.
            count += String.valueOf(page).equals(url.queryParameter("pageNo")) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void pageOneShowsTheLoadingPageThenRowsWithImageNameAndArea() throws Exception {
        // create() alone leaves the screen on its loading page, so that page can be seen before
        // the load completes.
        start(Robolectric.buildActivity(CaseListActivity.class).create());
        assertTrue(list.isShowing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.pbState).getVisibility());
        assertEquals(View.INVISIBLE, list.ivSelect.getVisibility());

        // Finishing the lifecycle here lets the first request's result be applied.
        controller.start().postCreate(null).resume().visible();
        AppHost.waitUntil(() -> !list.isShowing() && list.adapter.getData().size() >= 10);
        assertEquals(PAGE_1, ids().subList(0, 10));
        AppHost.waitUntil(() -> ((ImageView) row(0).findViewById(R.id.ivPic)).getDrawable() != null);
        assertEquals("锦绣华庭", ((TextView) row(0).findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("110㎡", ((TextView) row(0).findViewById(R.id.tvArea)).getText().toString());
        AppHost.waitUntil(() -> list.adapter.getData().size() == 20);
        // Index 10 is the first row of page two. Its area view is gone, whereas row 0 shows
        // "110㎡".
        assertEquals(12L, list.adapter.getData().get(10).getId());
        assertEquals(View.GONE, row(10).findViewById(R.id.tvArea).getVisibility());
    }

    @Test
    public void emptyResultShowsTheEmptyPageAndFailuresTheErrorPageWhoseButtonRetries() throws Exception {
        open();
        // style 7 gives nothing: the event's styleId reaches the API's style
        EventBus.getDefault().post(new CaseFilterEvent(null, 7L, null));
        AppHost.waitUntil(() -> "暂无数据".equals(stateTitle()));
        assertTrue(ids().isEmpty());

        EventBus.getDefault().post(new CaseFilterEvent(9L, null, null));
        AppHost.waitUntil(() -> "筛选条件不存在".equals(stateTitle()));
        assertEquals("重新加载", ((TextView) list.findViewById(R.id.btnState)).getText().toString());

        // Every list request now throws, so the error page replaces the list.
        failing = "case_list";
        EventBus.getDefault().post(new CaseFilterEvent(null, null, null));
        AppHost.waitUntil(() -> "网络错误".equals(stateTitle()));
        // The failure is cleared before the retry button is pressed, so the retry succeeds and
        // page one returns.
        failing = "\n";
        list.findViewById(R.id.btnState).performClick();
        AppHost.waitUntil(() -> !list.isShowing() && ids().size() >= 10);
        assertEquals(PAGE_1, ids().subList(0, 10));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageUntilTheLastAndAFailedPageRetriesOnTap() throws Exception {
        // Page one loads and page two fails, leaving the failed-load footer at position 10.
        failing = "pageNo=2";
        start(Robolectric.buildActivity(CaseListActivity.class).setup());
        // Exactly one page-two request must have been made, and the list must still hold ten ids.
        AppHost.waitUntil(() -> pageRequests(2) == 1 && ids().size() == 10);
        AppHost.waitUntil(() -> row(10).findViewById(R.id.tvLoadMoreFail).getVisibility() == View.VISIBLE);

        failing = "\n";
        // Tapping the failed footer retries page two.
        row(10).performClick();
        AppHost.waitUntil(() -> ids().size() >= 20);
        assertEquals(Arrays.asList(12L, 13L, 14L, 16L, 17L, 18L, 19L, 20L, 21L, 22L), ids().subList(10, 20));

        // Scrolling to the last row triggers the next page, which brings the list to 26 rows.
        row(19);
        AppHost.waitUntil(() -> ids().size() == 26);
        row(25);
        AppHost.waitUntil(() -> row(26).findViewById(R.id.tvLoadMoreEnd).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(24L, 25L, 26L, 27L, 28L, 29L), ids().subList(20, 26));
        // After another second, page four has been requested exactly once and page five never, so
        // the end footer stops further loading.
        runFor(1000);
        assertEquals(1, pageRequests(4));
        assertEquals(0, pageRequests(5));
        // scrolled to its end the bar is up, and the footer shows above the order button
        list.appBarLayout.setExpanded(false, false);
        View footer = row(26);
        assertTrue(windowTop(footer) + footer.getHeight() <= windowTop(list.findViewById(R.id.btnOrder)));
    }

    private static int windowTop(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void pullRefreshesPageOneOnlyWithTheBarExpandedAndTheTopButtonScrollsUp() throws Exception {
        open();
        // the pull gesture's animation can't run on the paused clock: ask the screen's handler as the layout would
        PtrDefaultFrameLayout ptr = list.ptrDefaultFrameLayout;
        PtrHandler handler = ReflectionHelpers.getField(ptr, "mPtrHandler");
        list.appBarLayout.setExpanded(false, false);
        runFor(100);
        // A collapsed bar refuses the refresh, and an expanded bar allows it.
        assertFalse(handler.checkCanDoRefresh(ptr, ptr.getContentView(), ptr.getHeaderView()));
        list.appBarLayout.setExpanded(true, false);
        runFor(100);
        assertTrue(handler.checkCanDoRefresh(ptr, ptr.getContentView(), ptr.getHeaderView()));
        // Calling onRefreshBegin directly starts the refresh as a completed pull would.
        handler.onRefreshBegin(ptr);
        // Two page-one requests means the first load plus the refresh. The list then rebuilds to
        // 20 rows with page one in front.
        AppHost.waitUntil(() -> pageRequests(1) == 2 && !list.isShowing() && ids().size() == 20);
        assertEquals(PAGE_1, ids().subList(0, 10));

        View top = list.ivScrollToTop;
        // At the top the scroll-to-top button stays hidden.
        runFor(1500);
        assertEquals(View.GONE, top.getVisibility());
        // Scrolling down to row 12 brings the button up.
        rows.smoothScrollToPosition(12);
        runFor(3000);
        assertEquals(View.VISIBLE, top.getVisibility());
        list.appBarLayout.setExpanded(false, false);
        // With the bar collapsed, the button scrolls back to the first row and re-expands the bar,
        // so the bar's top returns to 0.
        top.performClick();
        runFor(3000);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(0, ((LinearLayoutManager) rows.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals(0, list.appBarLayout.getTop());
    }

    @Test
    public void theDrawerAppliesPriceAreaStyleAndTagAndAPostedFilterEventAppliesToo() throws Exception {
        open();
        // Option counts per filter group, as the server supplies them.
        assertEquals(5, list.recyclerViewPrice.getAdapter().getItemCount());
        assertEquals(5, list.recyclerViewArea.getAdapter().getItemCount());
        assertEquals(8, list.recyclerViewStyle.getAdapter().getItemCount());
        assertEquals(10, list.recyclerViewTag.getAdapter().getItemCount());
        list.ivSelect.performClick();
        // frames() advances and draws the slide so that the drawer reports itself open.
        frames();
        assertTrue(list.drawerLayout.isDrawerOpen(Gravity.END));
        tapOption(R.id.recyclerViewPrice, 2);
        tapOption(R.id.recyclerViewArea, 2);
        assertEquals(2, selectedOption(R.id.recyclerViewPrice));
        // The untouched style group keeps its first option.
        assertEquals(0, selectedOption(R.id.recyclerViewStyle));
        list.findViewById(R.id.btnOk).performClick();
        frames();
        assertFalse(list.drawerLayout.isDrawerOpen(Gravity.END));
        // Once a filter is applied the filter icon switches to the selected drawable.
        assertEquals(R.mipmap.ic_case_selected, shadowOf(list.ivSelect.getDrawable()).getCreatedFromResId());
        // price 2 and area 2, tag "全部" sent as none
        waitForIds(22L, 27L);

        list.ivSelect.performClick();
        frames();
        assertEquals(2, selectedOption(R.id.recyclerViewArea));
        tapOption(R.id.recyclerViewTag, 5);
        list.findViewById(R.id.btnOk).performClick();
        waitForIds(27L);

        // a choice left without OK is dropped: reopening shows the applied one
        list.ivSelect.performClick();
        frames();
        tapOption(R.id.recyclerViewPrice, 1);
        // Back closes the open drawer instead of finishing the screen, and the unconfirmed price
        // tap is discarded.
        list.onBackPressed();
        frames();
        assertFalse(list.drawerLayout.isDrawerOpen(Gravity.END));
        assertFalse(list.isFinishing());
        list.ivSelect.performClick();
        frames();
        assertEquals(2, selectedOption(R.id.recyclerViewPrice));
        assertEquals(5, selectedOption(R.id.recyclerViewTag));

        // the event's style 2 with price 2, no area and the applied tag loft
        EventBus.getDefault().post(new CaseFilterEvent(2L, 2L, null));
        waitForIds(5L);

        // Passing data in directly shows that a group with options stays visible, while an empty
        // or absent group is hidden.
        list.showFilterData(new Gson().fromJson("{price:[{id:0,text:'全部'}],area:[],style:[]}", CaseFilterData.class));
        assertEquals(View.VISIBLE, list.layoutPrice.getVisibility());
        assertEquals(View.GONE, list.layoutArea.getVisibility());
        assertEquals(View.GONE, list.layoutStyle.getVisibility());
        assertEquals(View.GONE, list.layoutTag.getVisibility());
    }

    @Test
    public void theOrderButtonPostsTheTypedMobileAndShowsTheAnswer() throws Exception {
        open();
        // the bar expanded, as the screen opens: the button stands at the bottom edge, the title shows once
        View button = list.findViewById(R.id.btnOrder), content = list.findViewById(android.R.id.content);
        // With the bar expanded, the order button's bottom edge sits on the content's bottom edge.
        assertEquals(windowTop(content) + content.getHeight(), windowTop(button) + button.getHeight());
        assertEquals("", list.tvTitle.getText().toString());
        order("13800138000");
        AppHost.waitUntil(() -> "预约装修成功，稍后会有客服与您联系哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.reservations().contains("13800138000"));
        // The interceptor's log provides the reserve request, whose channel and entrance are sent
        // as query parameters.
        HttpUrl reserve = requests.stream().filter(url -> url.encodedPath().endsWith("/reserve/effect")).findFirst().get();
        assertEquals("4", reserve.queryParameter("channelId"));
        assertEquals("装修案例", reserve.queryParameter("entrance"));

        // A five-digit number must produce the format-error toast.
        order("12345");
        AppHost.waitUntil(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void order(String mobile) {
        list.findViewById(R.id.btnOrder).performClick();
        // The latest dialog Robolectric recorded is the one the order button just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("预约装修", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        ((EditText) dialog.findViewById(R.id.editText)).setText(mobile);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the posted reply and its toast run.
        runFor(100);
    }

    @Test
    public void aSoldOutCaseLeavesTheListAndAPostedLikeUpdatesItsRow() throws Exception {
        open();
        // The sold-out event removes case 1, so case 2 moves into the first row.
        EventBus.getDefault().post(new CaseHasSoldOutEvent(1));
        runFor(100);
        assertEquals(2L, ids().get(0).longValue());
        assertEquals("阳光新城", ((TextView) row(0).findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("滨江壹号", ((TextView) row(1).findViewById(R.id.tvAddress)).getText().toString());

        // Gson builds a partial ProductCaseData. Posting it updates the loaded case with id 3, now
        // at index 1, in place.
        ProductCaseData liked = new Gson().fromJson("{\"id\":3,\"hasLiked\":true,\"likesNum\":299}", ProductCaseData.class);
        EventBus.getDefault().post(liked);
        // The check follows the post with no looper idle, so the update must be applied during the
        // post itself.
        assertTrue(list.adapter.getData().get(1).isHasLiked());
        assertEquals(299, list.adapter.getData().get(1).getLikesNum());
    }

    @Test
    public void aRowOpensItsDetailAndTheSearchItemOpensSearch() throws Exception {
        open();
        row(2).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped case's id under "id" as a Long.
        assertEquals(3L, detail.getExtras().get("id"));

        // performIdentifierAction fires the search item as if it had been tapped.
        list.toolbar.getMenu().performIdentifierAction(R.id.item_search, 0);
        assertEquals(CaseSearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
