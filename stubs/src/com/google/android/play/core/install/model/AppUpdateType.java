// Stand-in for Google Play's in-app update library (com.google.android.play:app-update), which no
// registry here serves. The values are the store's own codes.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
