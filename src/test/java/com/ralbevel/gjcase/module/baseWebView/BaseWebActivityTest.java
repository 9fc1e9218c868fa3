/*
 * Drives BaseWebActivity under Robolectric through its generated builder and checks the WebView
 * settings, how the title bar reacts to page titles, how the JavaScript bridge answers, and how
 * share, back and close behave. Each test starts the activity the way the app would: the builder
 * fires an intent, open() takes it from the shadow application and runs the activity through its
 * lifecycle. Clicks are followed by idling the main looper, so that posted work such as bridge
 * replies and fragment transactions has run before anything is asserted.
 */
package com.ralbevel.gjcase.module.baseWebView;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.*;
import android.widget.*;
import com.ralbevel.gjcase.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;
import java.lang.reflect.Method;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    private String url;

    @Before
    public void setUp() throws Exception {
        // The url comes from the local server's base url, so the page really is served. The same
        // string is later compared with the last loaded url and with the shared text.
        url = AppHost.server().baseUrl() + "page/1.html";
    }

    private static BaseWebActivity open(BaseWebActivity_Builder.Builder builder) {
        // start() only records the intent on the shadow application. No activity exists until that
        // intent is handed to buildActivity.
        builder.start();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // and the first load has been issued before the caller looks.
        return Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
    }

    private static void click(BaseWebActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the caller sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(BaseWebActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void opensThePageAnswersTheBridgeSharesAndWalksBack() throws Exception {
        BaseWebActivity activity = open(BaseWebActivity_Builder.builder(RuntimeEnvironment.getApplication())
                .setUrl(url).setTitle("案例页").setContent("好看"));
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals(url, web.getLastLoadedUrl());
        // a secure page loads no plain-http resources
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertEquals("案例页", title(activity));
        // A title given by the caller is kept when the page reports its own.
        web.getWebChromeClient().onReceivedTitle(webView, "锦绣华庭");
        assertEquals("案例页", title(activity));

        // The page calls the "nativeHost" handler and gets the host's identifier back.
        Object bridge = web.getJavascriptInterface("NativeBridge");
        // callHandler is looked up by its three String parameters. setAccessible lets it be
        // invoked even if the bridge class is not public.
        Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
        call.setAccessible(true);
        // The empty second argument is the payload. "cb7" is the callback id, which must come back
        // as the first argument of onNativeBridgeCallback.
        call.invoke(bridge, "nativeHost", "", "cb7");
        // The reply is evaluated through posted work, so the looper must idle before the last
        // evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.onNativeBridgeCallback(\"cb7\",\"app_example_Android\")", web.getLastEvaluatedJavascript());

        // Share opens the panel; with no shareUrl its "more" entry shares the page url.
        click(activity, R.id.ivShare);
        // The share panel is looked up by the fragment tag "tag". CaseDetailActivityTest checks
        // the same tag.
        DialogFragment panel = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
        assertTrue(panel.getDialog().isShowing());
        panel.getDialog().findViewById(R.id.tv_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser that wraps the real send intent in EXTRA_INTENT. Its
        // text joins the title, the content and the url with newlines.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("案例页\n好看\n" + url, sent.getStringExtra(Intent.EXTRA_TEXT));

        // Back walks the page history first, then finishes.
        web.pushEntryToHistory(url);
        // Two history entries let the WebView go back exactly once. The first back press goes
        // back, and the second finds no history left and finishes.
        web.pushEntryToHistory(url + "#2");
        click(activity, R.id.ivBack);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        click(activity, R.id.ivBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageTitlesShowWithoutAGivenTitleAndBackRestoresThePreviousOne() {
        BaseWebActivity activity = open(BaseWebActivity_Builder.builder(RuntimeEnvironment.getApplication())
                .setUrl(url).setShare(false).setCacheMode(WebSettings.LOAD_NO_CACHE));
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        // The cache mode passed to the builder must reach the WebView settings, and
        // setShare(false) must hide the share icon.
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
        assertEquals(View.GONE, activity.findViewById(R.id.ivShare).getVisibility());

        WebChromeClient chrome = web.getWebChromeClient();
        // Each title is reported after its history entry is pushed, as a real navigation would do.
        // The back press below expects the first entry's title to return.
        web.pushEntryToHistory(url);
        chrome.onReceivedTitle(webView, "锦绣华庭");
        assertEquals("锦绣华庭", title(activity));
        // A page without its own title reports its url: the bar stays blank.
        web.pushEntryToHistory(url + "#2");
        chrome.onReceivedTitle(webView, url + "#2");
        assertEquals("", title(activity));
        click(activity, R.id.ivBack);
        assertEquals("锦绣华庭", title(activity));
        assertFalse(activity.isFinishing());
        // Close finishes at once, whatever history is left.
        web.pushEntryToHistory(url + "#3");
        click(activity, R.id.ivClose);
        assertTrue(activity.isFinishing());
        // The single goBack comes from the earlier back press. Close finished the activity without
        // going back through the remaining history.
        assertEquals(1, web.getGoBackInvocations());
    }
}
