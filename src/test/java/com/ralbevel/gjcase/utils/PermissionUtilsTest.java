package com.ralbevel.gjcase.utils;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private BaseScreensTest.Screen screen;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();
    }

    private PermissionUtils.PermissionCallbackAdapter callback(String name) {
        return new PermissionUtils.PermissionCallbackAdapter() {
            @Override
            public void onGranted() {
                calls.add(name + " granted");
            }

            @Override
            public void onDenied() {
                calls.add(name + " denied");
            }
        };
    }

    private void requestAll() {
        PermissionUtils.requestStoragePermission(screen, callback("storage"));
        PermissionUtils.requestStorageAndCameraPermission(screen, callback("camera"));
        PermissionUtils.requestStorageAndPhonePermission(screen, callback("storage+phone"));
        PermissionUtils.requestPhoneStatePermission(screen, callback("phone"));
        PermissionUtils.requestLocationPermission(screen, callback("location"));
    }

    @Test
    public void eachRequestAsksForItsOwnPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        requestAll();
        assertEquals(Arrays.asList("storage granted", "camera granted", "storage+phone denied", "phone denied",
                "location granted"), calls);
    }

    @Test
    public void aDeniedRequestOffersTheAppSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String[] messages = {"读写手机存储 权限被关闭，是否设置开启？", "拍照或者读写存储权限被关闭,是否设置开启？",
                "读写手机存储 权限被关闭，是否设置开启？", null, "定位权限被关闭,是否设置开启？"};
        int[] codes = {1000, 1000, 1000, 0, 2000};
        Runnable[] requests = {
            () -> PermissionUtils.requestStoragePermission(screen, callback("storage")),
            () -> PermissionUtils.requestStorageAndCameraPermission(screen, callback("camera")),
            () -> PermissionUtils.requestStorageAndPhonePermission(screen, callback("storage+phone")),
            () -> PermissionUtils.requestPhoneStatePermission(screen, callback("phone")),
            () -> PermissionUtils.requestLocationPermission(screen, callback("location"))};
        for (int i = 0; i < requests.length; i++) {
            requests[i].run();
            if (messages[i] == null) {
                continue;
            }
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(messages[i], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The latest start comes first; the permission request itself came before it.
            ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(screen).clearNextStartedActivities();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
            assertEquals(codes[i], settings.requestCode);
        }
        assertEquals(Arrays.asList("storage denied", "camera denied", "storage+phone denied", "phone granted",
                "location denied"), calls);
    }
}
