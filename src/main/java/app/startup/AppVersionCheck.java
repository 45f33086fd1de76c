/*
 * Compares a version code stored in SharedPreferences with a fixed literal and rewrites the stored
 * value when they differ, returning the comparison as a Callable result.
 */
package app.startup;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

import app.remoteconfig.ShopConfig;

public final class AppVersionCheck implements Callable<Boolean> {
    public final AppUpdateInteractor holder;

    public AppVersionCheck(final AppUpdateInteractor holder) {
        this.holder = holder;
    }

    // Stores the current version code and reports whether it differs from the stored one.
    @Override
    public final Boolean call() {
        final SharedPreferences preferences = holder.appData.preferences;
        // With the key absent, 0 is read, so the first call returns true and writes 1951; the next
        // call reads 1951 and returns false. apply() saves to disk in the background, but the
        // in-memory value changes at once.
        final int storedVersionCode = preferences.getInt("APP_VERSION_CODE", 0);
        final String baseHost = ShopConfig.INSTANCE.getBaseHost();
        final int latestVersionCode = 1951;
        boolean versionChanged = storedVersionCode != latestVersionCode;
        if (versionChanged) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("APP_VERSION_CODE", latestVersionCode);
            editor.apply();
        }
        return versionChanged;
    }
}
