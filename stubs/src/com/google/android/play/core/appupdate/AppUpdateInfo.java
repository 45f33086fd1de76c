// Stand-in for Google Play's in-app update library (com.google.android.play:app-update), which no
// registry here serves.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

/** What the store reports about an update of the installed app. */
public final class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;
    private final int updatePriority;

    public AppUpdateInfo(int updateAvailability, int installStatus, int updatePriority) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.updatePriority = updatePriority;
    }

    /** One of {@link UpdateAvailability}. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** One of {@link com.google.android.play.core.install.model.InstallStatus}. */
    public int getInstallStatus() {
        return installStatus;
    }

    public int updatePriority() {
        return updatePriority;
    }

    /** An update type is allowed only while an update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
