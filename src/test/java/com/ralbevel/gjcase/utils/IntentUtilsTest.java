/*
 * Checks IntentUtils against Robolectric's record of started activities. Each call is made on a
 * bare screen activity, and the shadow's next started intent is read and compared. Dialing goes
 * through a confirm dialog first. App settings are opened for a result from an activity or a
 * fragment. The market link targets one store package and falls back to a toast when nothing can
 * handle it.
 */
package com.ralbevel.gjcase.utils;

import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import com.ralbevel.base.ui.BaseScreensTest;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {

    private BaseScreensTest.Screen screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
    }

    private static void tap(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling lets the dialog's posted click handling run before the test looks for a started
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSettingsStarted(int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals(Uri.parse("package:com.ralbevel.gjcase"), started.intent.getData());
        // Only the low 16 bits are compared because a support fragment's startActivityForResult
        // goes through its activity, which packs a fragment index into the upper bits. Code 7 from
        // the fragment therefore arrives as a larger number whose low 16 bits are 7.
        assertEquals(requestCode, started.requestCode & 0xffff);
    }

    @Test
    public void dialsOnlyAfterConfirming() {
        IntentUtils.callPhoneNumber(screen, "4008001234");
        assertEquals("是否拨打 4008001234 ?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        tap(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling must start nothing; this null also shows that no earlier start is left in the
        // queue for the next check.
        assertNull(shadowOf(screen).getNextStartedActivity());
        IntentUtils.callPhoneNumber(screen, "4008001234");
        tap(DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
    }

    @Test
    public void opensAppSettingsFromAnActivityAndAFragmentAndWifiSettings() {
        IntentUtils.openAppSettings(screen, 1000);
        assertSettingsStarted(1000);
        Fragment part = new Fragment();
        screen.getSupportFragmentManager().beginTransaction().add(part, "part").commitNow();
        IntentUtils.openAppSettings(part, 7);
        assertSettingsStarted(7);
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

        // With checkActivities on, Robolectric throws for an intent that no installed activity
        // resolves, as a device without a store would. The call must catch that and show a toast
        // instead of starting anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentUtils.openAppInMarket(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }
}
