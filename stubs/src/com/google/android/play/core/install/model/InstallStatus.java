// Stand-in for Google Play's in-app update library (com.google.android.play:app-update), which no
// registry here serves. The values are the store's own codes.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;

    private InstallStatus() {
    }
}
