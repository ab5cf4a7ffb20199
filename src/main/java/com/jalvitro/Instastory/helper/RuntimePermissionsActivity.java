/*
 * Base activity that turns the platform permission dialog into one callback. Subclasses call
 * requestAppPermissions and implement onPermissionsGranted, which runs only when every requested
 * permission was granted. A denial or an empty result calls nothing, so a refusal gives subclasses
 * no callback at all.
 */
package com.jalvitro.Instastory.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks Android for a set of permissions and calls onPermissionsGranted once all were granted.
 */
public abstract class RuntimePermissionsActivity extends Activity {

    /**
     * Receives the same request code that was passed to requestAppPermissions.
     */
    public abstract void onPermissionsGranted(int requestCode);

    public void requestAppPermissions(String[] permissions, int requestCode) {
        // Before API 23 permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        } else {
            // On this path the callback runs at once, before requestAppPermissions returns. On the
            // path above it runs later, from onRequestPermissionsResult.
            onPermissionsGranted(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted: nothing was granted.
        if (grantResults.length == 0) {
            return;
        }
        // One denied permission among several is enough to skip the callback.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }
}
