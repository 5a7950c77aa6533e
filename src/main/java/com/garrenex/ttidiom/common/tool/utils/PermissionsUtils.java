package com.garrenex.ttidiom.common.tool.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where the user can grant permissions.
 */
public class PermissionsUtils {

    private static final PermissionsUtils instance = new PermissionsUtils();

    public static PermissionsUtils getInstance() {
        return instance;
    }

    /** The result comes back to activity.onActivityResult with requestCode. */
    public void startAppInfoSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
