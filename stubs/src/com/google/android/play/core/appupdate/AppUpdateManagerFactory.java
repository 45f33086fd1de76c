// Stand-in for Google Play's in-app update library (com.google.android.play:app-update), which no
// registry here serves. There is no store on this machine: the manager reports the installed
// version as the newest, so no update is ever available, and it never starts an update flow.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/** Creates the app's update manager. */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new StoreLessUpdateManager();
    }

    private static final class StoreLessUpdateManager implements AppUpdateManager {
        /** No store: the installed version is always the newest. */
        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            return Tasks.forResult(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN, 0));
        }

        /** No download ever runs, so no install state ever changes to report. */
        @Override
        public void registerListener(InstallStateUpdatedListener listener) {
        }

        @Override
        public void unregisterListener(InstallStateUpdatedListener listener) {
        }

        /** Without a store no update flow can start. */
        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
            return false;
        }

        /** Nothing was downloaded, so there is nothing to install. */
        @Override
        public Task<Void> completeUpdate() {
            return Tasks.forResult(null);
        }
    }
}
