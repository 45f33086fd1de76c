package app.menu2

import app.remoteconfig.UiHelper
import app.util.hasPermissions

class PermissionRequestFunction(val f: NotificationsSettingsFragment) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        val permission = "android.permission.POST_NOTIFICATIONS"
        // Asks directly the first time and while the prompt can still be shown; after a refusal
        // sends the user to app settings and rechecks in onResume.
        if (!f.permissionAsked || f.shouldShowRequestPermissionRationale(permission)) {
            f.permissionAsked = true
            f.requestPermissions(arrayOf(permission), 2)
        } else {
            f.permissionPending = true
            UiHelper.openAppSettings(f.context)
        }
    }
}
