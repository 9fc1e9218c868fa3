/*
 * Runs all five PermissionUtils requests in each test, with a different set of permissions granted
 * up front, and records each callback as the request name plus granted or denied. Every run uses
 * one fresh screen activity. Where settingsCodes holds a nonzero entry, the request must show a
 * dialog with the matching DENIED text. Pressing that dialog's positive button must start the
 * app-details settings for a result with that code. The tests then compare the full callback
 * sequence.
 */
package com.ralbevel.gjcase.utils;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import com.ralbevel.base.ui.BaseScreensTest;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * NAMES, DENIED and the switch in requestAll share one index order, so entry i of each belongs
     * to the same request.
     */
    private static final String[] NAMES = {"storage", "storage+camera", "storage+phone", "phone", "location"};
    private static final String[] DENIED = {"读写手机存储 权限被关闭，是否设置开启？", "拍照或者读写存储权限被关闭,是否设置开启？",
            "读写手机存储 权限被关闭，是否设置开启？", "读写手机状态 权限被关闭，是否设置开启？", "定位权限被关闭,是否设置开启？"};
    private final List<String> calls = new ArrayList<>();

    /** Runs the five requests; each denied one shows its dialog, whose 设置 opens the app settings with settingsCodes[i]. */
    private void requestAll(int... settingsCodes) {
        BaseScreensTest.Screen screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
        for (int i = 0; i < NAMES.length; i++) {
            String name = NAMES[i];
            PermissionUtils.PermissionCallbackAdapter callback = new PermissionUtils.PermissionCallbackAdapter() {
                public void onGranted() { calls.add(name + " granted"); }
                public void onDenied() { calls.add(name + " denied"); }
            };
            // Counting dialogs before the call lets the check below tell whether this call added
            // one, rather than seeing a dialog left by an earlier request.
            int before = ShadowDialog.getShownDialogs().size();
            switch (i) {
                case 0: PermissionUtils.requestStoragePermission(screen, callback); break;
                case 1: PermissionUtils.requestStorageAndCameraPermission(screen, callback); break;
                case 2: PermissionUtils.requestStorageAndPhonePermission(screen, callback); break;
                case 3: PermissionUtils.requestPhoneStatePermission(screen, callback); break;
                default: PermissionUtils.requestLocationPermission(screen, callback);
            }
            // A zero code means no dialog may appear. In the first test, for example, storage
            // needs no dialog because both storage permissions were granted.
            assertEquals(settingsCodes[i] != 0, ShadowDialog.getShownDialogs().size() > before);
            if (settingsCodes[i] != 0) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals(DENIED[i], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The latest start comes first; the permission request itself came before it.
                ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
                // Clearing drops the earlier permission-request start, so the next denied request
                // reads only its own settings intent.
                shadowOf(screen).clearNextStartedActivities();
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
                assertEquals(settingsCodes[i], settings.requestCode);
            }
        }
    }

    @Test
    public void eachRequestAsksForItsOwnPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Storage, camera and location are granted, so only the two requests that need
        // READ_PHONE_STATE are denied and show a dialog, each with code 1000.
        requestAll(0, 0, 1000, 1000, 0);
        assertEquals(Arrays.asList("storage granted", "storage+camera granted", "storage+phone denied", "phone denied",
                "location granted"), calls);
    }

    @Test
    public void aDeniedRequestOffersTheAppSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With only phone state granted, the codes show that location settings are requested with
        // 2000 and the other dialogs use 1000.
        requestAll(1000, 1000, 1000, 0, 2000);
        assertEquals(Arrays.asList("storage denied", "storage+camera denied", "storage+phone denied", "phone granted",
                "location denied"), calls);
    }
}
