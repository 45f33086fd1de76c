package app.callbacks

import android.app.Activity
import app.appupdate.AppUpdateRepository
import app.startup.AppUpdateInteractor
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference

/**
 * Handles the store's update info for the forced update dialog (kind 2): when an update is
 * available, the immediate update flow starts over the activity, if the activity is still alive.
 */
class UpdateInfoCallback(
    val kind: Int,
    private val activityReference: WeakReference<out Activity>,
    private val repository: AppUpdateRepository,
) : (AppUpdateInfo) -> Unit {

    override fun invoke(info: AppUpdateInfo) {
        val activity = activityReference.get() ?: return
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            repository.appUpdateManager().startUpdateFlowForResult(
                info,
                AppUpdateType.IMMEDIATE,
                activity,
                AppUpdateInteractor.UPDATE_REQUEST_CODE,
            )
        }
    }
}
