/*
 * Hosts the app's single fragment container and drives it with a Cicerone router. The navigator is
 * attached in onResumeFragments and removed in onPause. The stored app language is applied to the
 * configuration before any view is built. On a fresh start the activity routes to the main screen,
 * runs the launch actions, watches for app updates and passes the launch intent to the deep link
 * interactor, while later intents arrive through onNewIntent. Update subscriptions go into one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.dratero.shop.presentation

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.rxjava3.disposables.CompositeDisposable

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.dratero.shop.App
import com.dratero.shop.R
import app.startup.UpdateState as AppUpdateStatus
import com.dratero.shop.appupdate.ConfirmRequestListener
import app.update2.AppUpdateDialog as UpdateDialog
import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdateDialog
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager as AnalyticsHelper
import com.dratero.shop.core.model.AppLanguage
import com.dratero.shop.core.presentation.BaseFragmentHelper
import com.dratero.shop.core.presentation.navigation.AppNavigator
import com.dratero.shop.core.presentation.navigation.GlobalRouter
import com.dratero.shop.core.utils.LocaleManager
import com.dratero.shop.di.AppComponent
import com.dratero.shop.dialog.UpdateConfirmation
import app.util.showDialogWithClassTag as showDialog
import app.util.subscribeSafely
import app.dialogs.UnsupportedDeepLinkDialog
import app.dispatch3.DeepLinkErrorHandler
import app.dispatch3.Language
import app.deeplink3.DeepLinkRouter as AppLaunchInteractor
import com.dratero.shop.main.navigation.AppScreen
import com.dratero.shop.main.presentation.MainFragment

import java.util.Locale

import javax.inject.Inject

import androidx.fragment.app.setFragmentResultListener
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace

/**
 * The four injected fields are filled in onCreate, so nothing that runs earlier, such as
 * attachBaseContext, may read them.
 */
@Instrumented
class AppActivity : AppCompatActivity(), TraceFieldInterface {

    @Inject
    lateinit var globalRouter: GlobalRouter
    @Inject
    lateinit var navigatorHolder: com.github.terrakok.cicerone.NavigatorHolder
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper
    @Inject
    lateinit var appLaunchInteractor: AppLaunchInteractor

    /**
     * Lazy because attachBaseContext runs before onCreate and already needs localeManager through
     * this component.
     */
    private val appComponent: AppComponent by lazy { App.getComponent() }
    private val localeManager: LocaleManager by lazy { appComponent.localeManager() }
    /**
     * Built when the activity is constructed, but the router can use it only between
     * onResumeFragments and onPause.
     */
    private val navigator: Navigator = AppNavigator(this, R.id.container)
    /**
     * Holds the flexible-update dialog only while it is shown. onPause dismisses and clears it, so
     * a later download notice creates a new one.
     */
    private var updateDialog: UpdateDialog? = null
    private val disposables: CompositeDisposable by lazy(::CompositeDisposable)

    /**
     * Null when the container is empty or its fragment is not a BaseFragmentHelper. In that case
     * back presses get the default handling.
     */
    private val currentFragment: BaseFragmentHelper?
        get() = supportFragmentManager.findFragmentById(R.id.container) as? BaseFragmentHelper

    // Required by the New Relic trace instrumentation
    override fun _nr_setTrace(trace: Trace?) {}

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // This empty configuration is filled with a locale and a layout direction by the override
        // below. The same object is then pushed into the application resources, so strings read
        // from the app context follow the app language too.
        val configuration = Configuration()
        applyOverrideConfiguration(configuration)
        base.applicationContext.resources
            .updateConfiguration(configuration, base.applicationContext.resources.displayMetrics)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        val language = localeManager.getAppLanguage()
        val locale: Locale = when (language) {
            // The default choice maps to Locale.ROOT, which names no language, rather than to a
            // locale of its own.
            AppLanguage.Default -> Locale.ROOT
            else -> language.locale
        }

        // This changes the process-wide default, so any code elsewhere that formats with the
        // default locale also follows the app language.
        Locale.setDefault(locale)

        // The direction comes from the locale, so a right-to-left language flips the layout.
        overrideConfiguration.setLayoutDirection(locale)
        overrideConfiguration.setLocale(locale)

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("AppActivity")
        TraceMachine.enterMethod(null, "AppActivity#onCreate", null)

        // The theme and the injection both come before super.onCreate, which may restore fragments
        // that expect a themed, injected activity.
        setTheme(R.style.Theme_Dratero)
        appComponent.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_app)
        setTransparentSystemUI()

        // Non-null only when the activity is recreated. The fragment manager then restores the
        // stack itself, and the launch, update and intent handling do not run again.
        if (savedInstanceState == null) {
            // A fresh start shows the main screen first; a deep link in the intent opens on top
            // of it. The command waits in the router until the navigator is attached.
            globalRouter.executeCommands(Replace(AppScreen.Main))
            appLaunchInteractor.executePostLaunchActions()

            // Statuses other than the two below are ignored here.
            val update = appLaunchInteractor
                .observeAppUpdate(this)
                .subscribeSafely({ status ->
                    if (status == AppUpdateStatus.FlexibleUpdateDownloaded) {
                        showUpdateDialog()
                    }
                    // A required update keeps the app behind the forced update notice, which
                    // starts the store's flow again if the user leaves it.
                    if (status == AppUpdateStatus.ImmediateUpdateRequired) {
                        supportFragmentManager.showDialog(ForcedAppUpdateDialog())
                    }
                })

            // Kept so onDestroy can dispose it together with the resume-time subscriptions.
            disposables.add(update)

            // An activity reopened from recents gets its old launch intent again. This check keeps
            // that stale deep link from being replayed.
            if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == ZERO_FLAG) {
                val isAuthorized = appLaunchInteractor.handleIntent(intent)
                // Only errors are handled; the emitted value is not used here.
                isAuthorized.subscribeSafely(onError = { DeepLinkErrorHandler(this, 1).invoke(it) })
            }
        }

        TraceMachine.exitMethod()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code of the in-app update flow
        if (requestCode == 8100 && resultCode == RESULT_CANCELED) {
            analyticsHelper.trackEvent(AnalyticsEvent.AppUpdateCanceled)
        }
    }

    override fun onDestroy() {
        // Disposed before super so that no update status reaches a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val authorized = appLaunchInteractor.handleIntent(intent)
        // A lambda, so the check runs when the answer arrives, against whatever fragment is
        // current at that moment.
        val goToMainScreen = { currentFragment !is MainFragment }

        // The link's routes run on the main thread (DeepLinkTask), where its answer comes before
        // they open the link's screens, so these go over the main screen.
        authorized.subscribeSafely({
            if (it && goToMainScreen.invoke()) {
                // BackTo(null) returns to the root screen and Replace swaps that root for the main
                // screen. Executing the pending transactions at once commits this before the
                // link's own screens are added.
                globalRouter.executeCommands(BackTo(null), Replace(AppScreen.Main))
                supportFragmentManager.apply {
                    executePendingTransactions()
                }
            }
        }, { DeepLinkErrorHandler(this, 1).invoke(it) })
    }

    override fun onBackPressed() {
        // A fragment that returns true has consumed the back press.
        if (currentFragment?.handleBackPressed() == true) return
        super.onBackPressed()
    }

    override fun onResumeFragments() {
        // Attached here rather than in onResume, once the fragments have resumed, so that any
        // buffered commands run against the restored fragments.
        navigatorHolder.setNavigator(navigator)
        super.onResumeFragments()
    }

    override fun onPause() {
        // From this point on, router commands wait until the next onResumeFragments instead of
        // committing while the activity is in the background.
        navigatorHolder.removeNavigator()
        updateDialog?.dismiss()
        updateDialog = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume. Only a finished flexible download acts here; a required update
        // is handled only on a fresh start.
        val update = appLaunchInteractor
            .continueAppUpdate()
            .subscribeSafely({ status ->
                if (status == AppUpdateStatus.FlexibleUpdateDownloaded) {
                    showUpdateDialog()
                }
            })

        disposables.add(update)
    }

    override fun onStart() {
        super.onStart()
        // Reports activity starts and stops so the monitoring agent can track whether the app is
        // in the foreground.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    private fun setTransparentSystemUI() {
        val window = window

        // API 30 and above use setDecorFitsSystemWindows. Older versions OR the layout flags into
        // the existing visibility, so the flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        }
        else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * Tells that a link of [deepLinkStore] can't open in [currentStore]; the link's store check
     * fails off the main thread, so the dialog is shown on it.
     */
    fun showUnsupportedStoreDialog(deepLinkStore: Language, currentStore: Language) = runOnUiThread {
        supportFragmentManager.showDialog(UnsupportedDeepLinkDialog.newInstance(deepLinkStore, currentStore))
    }

    private fun showUpdateDialog() {
        // Replaces any earlier reference without dismissing that dialog. The listener is
        // registered under "CONFIRM_REQUEST", so a result the dialog sets with that key reaches
        // ConfirmRequestListener.
        updateDialog = UpdateDialog().also {
            supportFragmentManager.showDialog(it)
            it.setFragmentResultListener("CONFIRM_REQUEST", ConfirmRequestListener(UpdateConfirmation(this)))
        }
    }

    companion object {
        /**
         * Compared against the history flag after masking, so zero means the flag is absent.
         */
        private const val ZERO_FLAG = 0
    }

}
