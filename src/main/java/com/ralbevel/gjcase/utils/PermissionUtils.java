/*
 * Requests groups of runtime permissions through RxPermissions and reports the combined result
 * through PermissionCallback. Each request emits one Boolean that is true only when every listed
 * permission is granted. On false, onDenied runs and a confirm dialog offers to open the app's
 * settings page through IntentUtils.openAppSettings. The request code passed along lets the
 * Activity recognise the return in onActivityResult. Below JELLY_BEAN the storage and phone
 * variants report granted at once without asking. Callers usually extend
 * PermissionCallbackAdapter, so only onGranted has to be written.
 */
package com.ralbevel.gjcase.utils;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionUtils {

    /**
     * Request code for the settings trip after a denial of storage, storage plus camera, storage
     * plus phone, or phone state.
     */
    private static final int REQUEST_CODE_STORAGE = 1000;
    /**
     * Request code for the settings trip after a location denial.
     */
    private static final int REQUEST_CODE_LOCATION = 2000;

    /**
     * CheckResult is suppressed because the subscription's Disposable is not kept, so the request
     * cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public static void requestStoragePermission(Activity activity, PermissionCallbackAdapter callback) {
        // READ_EXTERNAL_STORAGE arrived in API 16. Older versions skip the request and grant
        // straight away in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // A new RxPermissions instance is created on every call, bound to the given activity.
            RxPermissions mRxPermissions = new RxPermissions(activity);
            // Requesting several permissions at once emits a single combined Boolean. For example,
            // READ granted with WRITE denied emits false.
            mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                callback.onGranted();
                            } else {
                                // onDenied runs before the dialog is shown, so the caller learns
                                // of the denial whether or not the user then opens settings. The
                                // outcome of that settings trip is not reported back through the
                                // callback.
                                callback.onDenied();
                                DialogUtils.showConfirmDialog(activity, "读写手机存储 权限被关闭，是否设置开启？", "取消", "设置",
                                        new DialogUtils.DialogButtonAdapter() {
                                            @Override
                                            public void onPositiveClick() {
                                                // The Activity overload of openAppSettings is used,
                                                // so the return arrives in the activity's
                                                // onActivityResult with REQUEST_CODE_STORAGE.
                                                IntentUtils.openAppSettings(activity, REQUEST_CODE_STORAGE);
                                            }

                                            @Override
                                            public void onNegativeClick() {
                                            }
                                        });
                            }
                        }
                    });
        } else {
            // The else branch for versions below JELLY_BEAN: storage access is treated as granted.
            callback.onGranted();
        }
    }

    /**
     * Unlike the other requests, this one has no SDK check and always asks for both location
     * permissions. It subscribes with a full DisposableObserver instead of a Consumer.
     */
    public static void requestLocationPermission(Activity activity, PermissionCallbackAdapter callback) {
        RxPermissions mRxPermissions = new RxPermissions(activity);
        mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is raw-typed, so each item arrives as Object and is cast
                        // back to the Boolean that request() emits.
                        handleLocationResult((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // The same granted and denied handling as in the Consumer-based methods, kept
                    // as a helper on the observer.
                    public void handleLocationResult(Boolean aBoolean) {
                        if (aBoolean) {
                            callback.onGranted();
                        } else {
                            callback.onDenied();
                            DialogUtils.showConfirmDialog(activity, "定位权限被关闭,是否设置开启？", "取消", "设置",
                                    new DialogUtils.DialogButtonAdapter() {
                                        @Override
                                        public void onPositiveClick() {
                                            // The location request code lets onActivityResult tell
                                            // this settings trip apart from storage ones.
                                            IntentUtils.openAppSettings(activity, REQUEST_CODE_LOCATION);
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Asks for storage and the camera together: a denial of any one of the three yields false and
     * shows the dialog.
     */
    public static void requestStorageAndCameraPermission(Activity activity, PermissionCallbackAdapter callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            RxPermissions mRxPermissions = new RxPermissions(activity);
            mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                callback.onGranted();
                            } else {
                                callback.onDenied();
                                DialogUtils.showConfirmDialog(activity, "拍照或者读写存储权限被关闭,是否设置开启？", "取消", "设置",
                                        new DialogUtils.DialogButtonAdapter() {
                                            @Override
                                            public void onPositiveClick() {
                                                // Returns with the storage request code even though
                                                // the camera is part of this request.
                                                IntentUtils.openAppSettings(activity, REQUEST_CODE_STORAGE);
                                            }

                                            @Override
                                            public void onNegativeClick() {
                                            }
                                        });
                            }
                        }
                    });
        } else {
            callback.onGranted();
        }
    }

    /**
     * Asks for storage and phone state together under the same JELLY_BEAN guard. A denial of any
     * of the three leads to the storage settings trip.
     */
    public static void requestStorageAndPhonePermission(Activity activity, PermissionCallbackAdapter callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            RxPermissions mRxPermissions = new RxPermissions(activity);
            mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                callback.onGranted();
                            } else {
                                callback.onDenied();
                                DialogUtils.showConfirmDialog(activity, "读写手机存储 权限被关闭，是否设置开启？", "取消", "设置",
                                        new DialogUtils.DialogButtonAdapter() {
                                            @Override
                                            public void onPositiveClick() {
                                                IntentUtils.openAppSettings(activity, REQUEST_CODE_STORAGE);
                                            }

                                            @Override
                                            public void onNegativeClick() {
                                            }
                                        });
                            }
                        }
                    });
        } else {
            callback.onGranted();
        }
    }

    /**
     * A single-permission request for phone state: the emitted Boolean reflects that one
     * permission only.
     */
    public static void requestPhoneStatePermission(Activity activity, PermissionCallbackAdapter callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            RxPermissions mRxPermissions = new RxPermissions(activity);
            mRxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                callback.onGranted();
                            } else {
                                callback.onDenied();
                                DialogUtils.showConfirmDialog(activity, "读写手机状态 权限被关闭，是否设置开启？", "取消", "设置",
                                        new DialogUtils.DialogButtonAdapter() {
                                            @Override
                                            public void onPositiveClick() {
                                                // The phone-state settings trip reuses
                                                // REQUEST_CODE_STORAGE, so onActivityResult cannot
                                                // tell it apart from a storage one.
                                                IntentUtils.openAppSettings(activity, REQUEST_CODE_STORAGE);
                                            }

                                            @Override
                                            public void onNegativeClick() {
                                            }
                                        });
                            }
                        }
                    });
        } else {
            callback.onGranted();
        }
    }

    /**
     * onGranted runs when every requested permission is granted. onDenied runs when at least one
     * is refused, right before the settings dialog.
     */
    public interface PermissionCallback {

        void onGranted();

        void onDenied();
    }

    /**
     * Leaves onDenied empty so subclasses need only implement onGranted. The settings dialog still
     * appears on a denial either way.
     */
    public static abstract class PermissionCallbackAdapter implements PermissionCallback {

        @Override
        public void onDenied() {

        }
    }
}
