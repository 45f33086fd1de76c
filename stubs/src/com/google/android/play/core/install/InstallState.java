// Stand-in for Google Play's in-app update library (com.google.android.play:app-update), which no
// registry here serves.
package com.google.android.play.core.install;

/** The progress of an update's download and install. */
public final class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    /** One of {@link com.google.android.play.core.install.model.InstallStatus}. */
    public int installStatus() {
        return installStatus;
    }
}
