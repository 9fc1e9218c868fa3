/*
 * Exercises what the three base screen types share through BaseView: state pages that take the
 * content view's place, the progress dialog and the top bar message. For the activity it also
 * covers the status bar colour and the toolbar. Each nested subclass only supplies the splash
 * layout and names its first child as content, so the checks see the base classes' own behaviour.
 * The same two helpers run against the activity, a fragment inside it and a dialog fragment over
 * it. The last test turns to the real case list screen for injection and item creation.
 */
package com.ralbevel.base.ui;

import android.app.*;
import android.os.*;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.TextView;
import com.ralbevel.gjbaselib.mvp.*;
import com.ralbevel.gjcase.*;
import com.ralbevel.gjcase.module.cases.list.CaseListActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.observers.TestObserver;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /** A screen, a part and a sheet showing the splash layout, whose content is its first child. */
    public static class Screen extends BaseActivity<BasePresenter> {
        @Override public int getLayoutId() { return R.layout.activity_splash; }
        @Override public View getContentView() { return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0); }
        @Override public void initData(Bundle savedInstanceState) { }
    }

    public static class Part extends BaseFragment<BasePresenter> {
        @Override public int getLayoutId() { return R.layout.activity_splash; }
        @Override public View getContentView() { return ((ViewGroup) rootView).getChildAt(0); }
        @Override public void initViews(View view, Bundle savedInstanceState) { }
    }

    public static class Sheet extends BaseDialogFragment<BasePresenter> {
        @Override public int getLayoutId() { return R.layout.activity_splash; }
        @Override public View getContentView() { return ((ViewGroup) rootView).getChildAt(0); }
        @Override public void initViews(View view, Bundle savedInstanceState) { }
    }

    private Screen screen;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** An error page with a working retry button replaces the content; dismiss puts it back. */
    private static void checkErrorPageAndDismiss(BaseView view, View content) {
        // The content's slot is recorded before the state page is shown. The test then finds the
        // page in that slot and confirms the content returns to the exact same index after
        // dismiss.
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        // A one-element array lets the lambda record the tap, because captured locals must be
        // effectively final.
        boolean[] retried = {false};
        view.showErrorWithAction("加载失败", v -> retried[0] = true);
        assertTrue(view.isShowing());
        // A null parent proves the content was detached, not just hidden.
        assertNull(content.getParent());
        View page = parent.getChildAt(index);
        assertEquals("加载失败", text(page, R.id.tvStateTitle));
        assertEquals("重新加载", text(page, R.id.btnState));
        page.findViewById(R.id.btnState).performClick();
        assertTrue(retried[0]);
        view.dismiss();
        assertFalse(view.isShowing());
        assertSame(content, parent.getChildAt(index));
    }

    /** showMessage shows the progress dialog, hideLoading closes it; showToastLong shows the top bar. */
    private void checkDialogAndTopBar(BaseView view) {
        view.showMessage("请稍候");
        // getLatestDialog returns the most recent dialog shown anywhere, so this check holds only
        // if no other dialog opens in between.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        assertEquals("请稍候", shadowOf((ProgressDialog) dialog).getMessage().toString());
        view.hideLoading();
        assertFalse(dialog.isShowing());
        view.showToastLong("已保存");
        // The top bar text is looked up under the activity's content even for the fragment and
        // dialog views. Those views must therefore attach the bar there as well.
        assertEquals("已保存", text(screen.findViewById(android.R.id.content), com.androidadvance.topsnackbar.R.id.snackbar_text));
    }

    @Test
    public void activityStatePagesDialogsTopBarToolbarAndStatusBar() {
        // Opaque white is what the base activity leaves on the status bar.
        assertEquals(0xffffffff, screen.getWindow().getStatusBarColor());
        View content = screen.getContentView();
        checkErrorPageAndDismiss(screen, content);
        ViewGroup parent = (ViewGroup) content.getParent();

        screen.showLoading();
        // After dismiss the content sits at index 0 of its parent, so the loading page takes that
        // slot.
        View page = parent.getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.pbState).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btnState).getVisibility());

        boolean[] tapped = {false};
        screen.showState(R.mipmap.icon_search_nothing, "没有结果", "换个词试试", "去看看", v -> tapped[0] = true);
        // showState reuses the page already in place instead of adding a second one.
        assertSame(page, parent.getChildAt(0));
        assertEquals(View.GONE, page.findViewById(R.id.pbState).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivState).getVisibility());
        assertEquals("没有结果", text(page, R.id.tvStateTitle));
        assertEquals("换个词试试", text(page, R.id.tvStateText));
        assertEquals("去看看", text(page, R.id.btnState));
        page.findViewById(R.id.btnState).performClick();
        assertTrue(tapped[0]);

        // Showing only a title hides the icon, text and button left over from showState.
        screen.showEmpty("暂无数据");
        assertEquals(View.GONE, page.findViewById(R.id.ivState).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tvStateText).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btnState).getVisibility());
        screen.dismiss();
        assertSame(content, parent.getChildAt(0));

        checkDialogAndTopBar(screen);

        Toolbar toolbar = new Toolbar(screen);
        parent.addView(toolbar);
        screen.setupToolbar(toolbar);
        assertNotNull(screen.getSupportActionBar());
        assertNotNull(toolbar.getNavigationIcon());
        // Clicking every child reaches the navigation button without having to look it up. Its
        // press finishes the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            toolbar.getChildAt(i).performClick();
        }
        assertTrue(screen.isFinishing());
    }

    /** Also: the view's creation reaches lifecycle-bound streams, and leaving closes the progress dialog. */
    @Test
    public void fragmentStatePagesDialogAndTopBar() {
        Part part = new Part();
        // Subscribed before the fragment is added, so every lifecycle event from the transaction
        // is recorded.
        TestObserver<FragmentEvent> events = part.lifecycle().test();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
        assertTrue(events.values().contains(FragmentEvent.CREATE_VIEW));
        checkErrorPageAndDismiss(part, part.getContentView());
        checkDialogAndTopBar(part);

        part.showMessage("请稍候");
        // The fragment is removed while the dialog from showMessage is still up, to prove that
        // leaving closes it.
        screen.getSupportFragmentManager().beginTransaction().remove(part).commitNow();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dialogFragmentStatePagesDialogAndTopBar() {
        Sheet sheet = new Sheet();
        sheet.show(screen.getSupportFragmentManager(), "sheet");
        // show commits the transaction asynchronously, so the main looper is idled before the
        // dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getDialog().isShowing());
        checkErrorPageAndDismiss(sheet, sheet.getContentView());
        // The state page swaps content inside the dialog without dismissing the dialog itself.
        assertTrue(sheet.getDialog().isShowing());
        checkDialogAndTopBar(sheet);
    }

    @Test
    public void realScreensGetTheirPresenterAndAdapterInjected() throws Exception {
        CaseListActivity list = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        assertNotNull(list.presenter);
        assertNotNull(list.adapter);
        // Waits for at least 10 rows loaded from the API server, so there is a full page for
        // onRangeChanged to replace.
        AppHost.waitUntil(() -> list.adapter.getData().size() >= 10);
        // onRangeChanged fills the page with new items of the screen's own item type.
        list.onRangeChanged(3, 1);
        assertEquals(3, list.adapter.getData().size());
        assertEquals(0, list.adapter.getData().get(2).getId());
    }
}
