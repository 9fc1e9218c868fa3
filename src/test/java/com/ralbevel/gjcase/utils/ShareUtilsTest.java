/*
 * Exercises the ShareUtils panel as case 1's detail screen opens it. setUp starts
 * CaseDetailActivity through its generated builder and waits for a toolbar title, which shows the
 * case has loaded. Each tap reopens the share menu item, clicks one target in the panel's dialog
 * and checks that the panel fragment is gone. install() makes a package both installed and able to
 * receive a plain-text SEND intent, and sent() reads the intent a share produced. The tests cover
 * WeChat, QQ, Sina and More, the storage-permission prompt, the retry after a failed QQ share, and
 * a panel rebuilt after the activity is recreated.
 */
package com.ralbevel.gjcase.utils;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.ralbevel.gjcase.AppHost;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity;
import com.ralbevel.gjcase.module.cases.detail.CaseDetailActivity_Builder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The share panel as the case detail's menu opens it (case 1). */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    /**
     * Must match case 1's title on the stub server. Share text starts with it, then a newline, the
     * package line and the page URL.
     */
    private static final String TITLE = "锦绣华庭 三室两厅 110";
    private ActivityController<CaseDetailActivity> controller;
    private CaseDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        CaseDetailActivity_Builder.builder(app).setCaseId(1).start();
        // The builder only records an intent on the application. The activity is then built from
        // that intent, so it receives the case id extra.
        controller = Robolectric.buildActivity(CaseDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        detail = controller.get();
        AppHost.waitUntil(() -> ((android.support.v7.widget.Toolbar) detail.findViewById(R.id.toolbar)).getTitle().length() > 0);
    }

    private ShareUtils tap(int id) {
        shadowOf(detail).clickMenuItem(R.id.item_share);
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is a fragment added under the tag "tag"; its views live in its dialog, not in
        // the activity.
        ShareUtils panel = (ShareUtils) detail.getSupportFragmentManager().findFragmentByTag("tag");
        panel.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every target, even one that only shows a toast, must dismiss the panel.
        assertNull("the panel closes", detail.getSupportFragmentManager().findFragmentByTag("tag"));
        return panel;
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(detail.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Share";
        // Registering a resolver for a plain-text SEND intent aimed at the package lets share code
        // find a target there; installPackage alone only makes the package known.
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg), resolve);
    }

    private Intent sent(String pkg) {
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(pkg, intent.getPackage());
        return intent;
    }

    /** WeChat and Moments share only when WeChat is installed; the result gives the success toast. */
    @Test
    public void weChatNeedsWeChatInstalled() throws Exception {
        tap(R.id.tv_wx);
        assertEquals("未检测到微信，请在该手机安装微信", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion cannot pass on the toast from the first tap.
        ShadowToast.reset();
        tap(R.id.tv_wx_circle);
        assertEquals("未检测到微信，请在该手机安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        install("com.tencent.mm");
        tap(R.id.tv_wx);
        String text = sent("com.tencent.mm").getStringExtra(Intent.EXTRA_TEXT);
        // Compared with startsWith because more can follow the page URL, such as the image URL the
        // QQ test looks for.
        assertTrue(text, text.startsWith(TITLE + "\n半包基础套餐\n" + AppHost.server().baseUrl() + "page/1.html"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        tap(R.id.tv_wx_circle);
        sent("com.tencent.mm");
    }

    /** QQ and QZone need QQ installed and the storage permission; a refusal offers the settings. */
    @Test
    public void qqNeedsQqInstalledAndStoragePermission() throws Exception {
        tap(R.id.tv_qq);
        assertEquals("未安装QQ，不能进行QQ分享", ShadowToast.getTextOfLatestToast());
        tap(R.id.tv_qq_zone);
        assertEquals("未安装QQ，不能进行QQ空间分享", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mobileqq");
        ShadowToast.reset();
        tap(R.id.tv_qq);
        // Without storage permission, the QQ share asks for it. Robolectric records that request
        // as a started activity with this action and never answers it, so nothing else starts and
        // no toast shows.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(detail).getNextStartedActivity().getAction());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("读写手机存储 权限被关闭，是否设置开启？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Granting now lets the next tap go through; the QQ zone share is expected to use the same
        // QQ package.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.tv_qq_zone);
        sent("com.tencent.mobileqq");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** A failed QQ share is tried once more with the bundled icon; the next failure and a cancel are toasted. */
    @Test
    public void failedQqShareRetriesOnceWithBundledIcon() throws Exception {
        install("com.tencent.mobileqq");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareUtils panel = tap(R.id.tv_qq);
        String logo = AppHost.server().baseUrl() + "img/case1.png";
        // The first attempt appends the case's own image URL to the shared text.
        assertTrue(sent("com.tencent.mobileqq").getStringExtra(Intent.EXTRA_TEXT).endsWith(logo));

        ShadowToast.reset();
        // Called directly, the way the share library reports a failure: the first error resends to
        // QQ, this time without the case image.
        panel.onError(SHARE_MEDIA.QQ, new RuntimeException("share failed"));
        assertFalse(sent("com.tencent.mobileqq").getStringExtra(Intent.EXTRA_TEXT).contains(logo));
        ShadowToast.reset();
        panel.onError(SHARE_MEDIA.QQ, new RuntimeException("share failed"));
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        panel.onCancel(SHARE_MEDIA.QQ);
        assertEquals("分享已被取消", ShadowToast.getTextOfLatestToast());
    }

    /** Sina is always offered (its failure toasted); More starts a chooser with title, text and url, also from a panel rebuilt with the screen. */
    @Test
    public void sinaAndMore() throws Exception {
        tap(R.id.tv_sina);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        tap(R.id.tv_more);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("更多分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual SEND intent in EXTRA_INTENT, which is where the subject and
        // text are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(TITLE, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                TITLE + "\n半包基础套餐\n" + AppHost.server().baseUrl() + "page/1.html"));

        shadowOf(detail).clickMenuItem(R.id.item_share);
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating while the panel is open means the restored fragment must still produce the
        // case title and text, not only values set by the old activity.
        detail = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShareUtils panel = (ShareUtils) detail.getSupportFragmentManager().findFragmentByTag("tag");
        panel.getDialog().findViewById(R.id.tv_more).performClick();
        // Read without idling the looper, so the More click must start the chooser directly.
        send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TITLE, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(TITLE + "\n半包基础套餐\n"));
    }
}
