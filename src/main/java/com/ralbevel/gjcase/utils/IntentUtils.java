/*
 * Wraps common Android intents: confirming and opening the dialer, opening this app's system
 * settings page from an Activity or a Fragment, opening Wi-Fi settings, and showing the app's
 * store page. Each launch guards against a missing handler, either by catching the failure and
 * showing a toast or by ignoring it.
 */
package com.ralbevel.gjcase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.ralbevel.gjbaselib.utils.ToastUtils;

public class IntentUtils {

    public static void callPhoneNumber(Context context, String phoneNumber) {
        // The dial intent fires only from the dialog's positive button.
        DialogUtils.showConfirmDialog(context, "是否拨打 " + phoneNumber + " ?", "取消", "确定", new DialogUtils.DialogButtonAdapter() {
            @Override
            public void onPositiveClick() {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no call
                    // permission. The catch covers devices with no dialer app.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("设备不支持拨打电话");
                }
            }

            @Override
            public void onNegativeClick() {
                super.onNegativeClick();
            }
        });

    }

    public static void openAppSettings(Context context, int requestCode) {
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // A non-Activity context does nothing here, because startActivityForResult needs an
        // Activity to deliver the result to.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(localIntent, requestCode);
        }
    }

    public static void openAppSettings(Fragment fragment, int requestCode) {
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The fragment must be attached, because getActivity() supplies the package name.
        localIntent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        // Launched through the fragment so the result comes back to its own onActivityResult with
        // requestCode.
        fragment.startActivityForResult(localIntent, requestCode);
    }

    public static void openWifiSettings(Activity activity) {
        // A failure, such as no settings screen for Wi-Fi, is swallowed with no message.
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void openAppInMarket(Context context){
        try {
            // The first attempt restricts the market URI to one particular store package. If that
            // store is missing, startActivity throws and the fallback below lets any market
            // handler open it.
            Uri uri = Uri.parse("market://details?id=com.ralbevel.gjcase");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.setPackage("com.tencent.android.qqdownloader");//这里对应的是想要跳转的应用市场包名
            // NEW_TASK is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e1){
            try {
                Uri uri = Uri.parse("market://details?id=com.ralbevel.gjcase");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2){
                // Reached only when no installed app handles the market URI.
                ToastUtils.show("未找到应用市场");
            }
        }
    }
}
