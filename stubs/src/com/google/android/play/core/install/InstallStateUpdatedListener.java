// Stand-in for Google Play's in-app update library (com.google.android.play:app-update), which no
// registry here serves.
package com.google.android.play.core.install;

import com.google.android.play.core.listener.StateUpdatedListener;

/** Told of each change of an update's download and install. */
public interface InstallStateUpdatedListener extends StateUpdatedListener<InstallState> {
}
