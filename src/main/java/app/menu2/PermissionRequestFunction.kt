package app.menu2

import app.remoteconfig.UiHelper
import app.util.hasPermissions

class PermissionRequestFunction(val f: NotificationsSettingsFragment) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        val permission = "android.permission.POST_NOTIFICATIONS"
        // Asks directly when the prompt can still be shown; otherwise sends the user to app
        // settings and rechecks in onResume.
        if (f.context.hasPermissions(permission) || f.shouldShowRequestPermissionRationale(permission)) {
            f.requestPermissions(arrayOf(permission), 2)
        } else {
            f.permissionPending = true
            UiHelper.openAppSettings(f.context)
        }
    }
}
