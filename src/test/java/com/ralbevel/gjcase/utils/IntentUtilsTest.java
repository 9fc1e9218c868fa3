package com.ralbevel.gjcase.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ralbevel.base.ui.BaseScreensTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {

    private BaseScreensTest.Screen screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tap(int button) {
        latestDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialsOnlyAfterConfirming() {
        IntentUtils.callPhoneNumber(screen, "4008001234");
        assertEquals("是否拨打 4008001234 ?", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(screen).getNextStartedActivity());
        IntentUtils.callPhoneNumber(screen, "4008001234");
        tap(DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
    }

    @Test
    public void opensAppSettingsFromAnActivityAndAFragmentAndWifiSettings() {
        Uri app = Uri.parse("package:" + screen.getPackageName());
        IntentUtils.openAppSettings(screen, 1000);
        ShadowActivity.IntentForResult fromActivity = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, fromActivity.intent.getAction());
        assertEquals(app, fromActivity.intent.getData());
        assertEquals(1000, fromActivity.requestCode);

        Fragment part = new Fragment();
        screen.getSupportFragmentManager().beginTransaction().add(part, "part").commitNow();
        IntentUtils.openAppSettings(part, 7);
        ShadowActivity.IntentForResult fromFragment = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, fromFragment.intent.getAction());
        assertEquals(app, fromFragment.intent.getData());
        assertEquals(7, fromFragment.requestCode & 0xffff);

        IntentUtils.openWifiSettings(screen);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void opensTheMarketOrSaysThereIsNone() {
        IntentUtils.openAppInMarket(screen);
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.ralbevel.gjcase"), market.getData());
        assertEquals("com.tencent.android.qqdownloader", market.getPackage());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentUtils.openAppInMarket(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }
}
