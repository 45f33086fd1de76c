package app.startup

import android.app.Activity
import android.content.Context
import app.appupdate.AppUpdateRepository
import app.remoteconfig.CompletableProvider
import app.remoteconfig.RemoteConfigProvider
import app.shop.AppPreferences
import cart.ui.CallbackAdapter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * In-app updates through the store: a required update is installed at once (immediate flow), any
 * other available one downloads in the background (flexible flow) and is installed once the user
 * confirms it.
 */
class AppUpdateInteractor(
    @JvmField val appData: AppPreferences,
    @JvmField val remoteConfig: CompletableProvider,
    @JvmField val analyticsManager: AnalyticsManager,
    @JvmField val remoteConfigProvider: RemoteConfigProvider,
    context: Context,
) {
    /** The store's update service; the forced update dialog restarts the flow through it. */
    @JvmField
    val repository: AppUpdateRepository = AppUpdateRepository(context)

    @JvmField
    val appUpdateManager: AppUpdateManager = repository.appUpdateManager()

    /** A high-priority update that the store allows to install at once must be installed. */
    fun isImmediateUpdateRequired(updateInfo: AppUpdateInfo): Boolean =
        updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
            updateInfo.updatePriority() >= HIGH_PRIORITY

    /**
     * On a fresh start: a required update starts the immediate flow; another available update
     * starts the flexible flow, and the stream then reports its download as it ends.
     */
    fun observeAppUpdate(activity: Activity): Observable<UpdateState> =
        Observable.create { emitter ->
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { info ->
                    val type = when {
                        isImmediateUpdateRequired(info) -> AppUpdateType.IMMEDIATE
                        info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> AppUpdateType.FLEXIBLE
                        else -> null
                    }
                    if (type == null) {
                        emitter.onNext(UpdateState.Unavailable)
                        emitter.onComplete()
                    } else if (type == AppUpdateType.IMMEDIATE) {
                        startUpdateFlow(info, type, activity)
                        emitter.onNext(UpdateState.ImmediateUpdateRequired)
                        emitter.onComplete()
                    } else {
                        val listener = UpdateStatusListener(emitter)
                        appUpdateManager.registerListener(listener)
                        emitter.setCancellable { appUpdateManager.unregisterListener(listener) }
                        startUpdateFlow(info, type, activity)
                    }
                }
                .addOnFailureListener { emitter.tryOnError(it) }
        }

    /**
     * On every resume: the state of the update as the store reports it now, so that a flexible
     * update downloaded meanwhile is offered for install.
     */
    fun continueAppUpdate(): Observable<UpdateState> =
        Observable.create { emitter ->
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { CallbackAdapter(1, this, emitter).invoke(it) }
                .addOnFailureListener { emitter.tryOnError(it) }
        }

    /** Installs a downloaded flexible update; the app restarts into the new version. */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    /** Reports the update as completed on the first start of a new version. */
    fun trackAppUpdateCompleted(): Completable =
        Single.fromCallable(AppVersionCheck(this))
            .flatMapCompletable { updated ->
                if (updated) {
                    Completable.fromAction { analyticsManager.trackEvent(AnalyticsEvent.AppUpdateCompleted) }
                } else {
                    Completable.complete()
                }
            }

    private fun startUpdateFlow(info: AppUpdateInfo, type: Int, activity: Activity) {
        analyticsManager.trackEvent(AnalyticsEvent.AppUpdateRequested)
        appUpdateManager.startUpdateFlowForResult(info, type, activity, UPDATE_REQUEST_CODE)
    }

    companion object {
        /** The request code that AppActivity checks for a cancelled update. */
        const val UPDATE_REQUEST_CODE = 8100

        private const val HIGH_PRIORITY = 4
    }
}
