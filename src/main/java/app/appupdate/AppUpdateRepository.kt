package app.appupdate

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** The store's in-app update service for this app, created once with the interactor. */
class AppUpdateRepository(context: Context) {

    private val manager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    fun appUpdateManager(): AppUpdateManager = manager
}
