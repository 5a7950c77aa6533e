/*
 * Wraps AndPermission. check answers at once, while apply starts an asynchronous runtime request
 * whose outcome reaches the callback exactly once, as granted or denied. On denial, if any
 * permission is blocked for good, a cancelable dialog also offers the system's details page for
 * this app.
 */
package com.garrenex.ttidiom.appcommon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garrenex.libsdk.enums.PermissionGrantedType;
import com.garrenex.libsdk.events.Action1;
import com.garrenex.ttidiom.appcommon.dialog.TwoBtnDialog;
import com.yanzhenjie.permission.AndPermission;

/**
 * Checks and requests runtime permissions. When permissions stay denied for good, a dialog with the given
 * remind text offers the app's settings page.
 */
public class PermissionCheckAuxiliary {

    /** Whether all the permissions are granted. */
    public boolean check(Activity activity, String... permissions) {
        return AndPermission.hasPermissions(activity, permissions);
    }

    public void apply(Activity activity, String remindText, Action1<PermissionGrantedType> callback, String... permissions) {
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> callback.call(PermissionGrantedType.granted))
                .onDenied(denied -> {
                    // Only permissions blocked for good get the dialog. After an ordinary denial
                    // the app can still ask again, so nothing extra is shown.
                    if (AndPermission.hasAlwaysDeniedPermission(activity, denied)) {
                        new TwoBtnDialog(activity, true).show(remindText, "设置", "取消",
                                new TwoBtnDialog.DialogItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", activity.getPackageName(), null)));
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                    // Reports denied whether or not the dialog appears, and before the user
                    // answers it. Opening the settings page never reports back through the
                    // callback.
                    callback.call(PermissionGrantedType.denied);
                })
                .start();
    }
}
