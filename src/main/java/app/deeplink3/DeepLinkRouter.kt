/*
 * Routes incoming deep links and runs start-up work. handleIntent resolves a Uri from an Intent,
 * rejects a localized link whose host belongs to another language's store, then passes it to
 * handleUri, which defers to a DeepLinkTask of kind 0. executePostLaunchActions starts
 * fire-and-forget streams and, while the IS_FIRST_LAUNCH preference is unset or true, reads the
 * install referrer. The referrer consumers clear that flag, and ReferrerUriMapper sends the
 * referrer's link back through handleUri.
 */
package app.deeplink3

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.net.Uri
import app.auth.AuthCoordinator
import app.auth2.DeepLinkResolver
import app.deeplink.DeepLinkParser
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.Language
import app.flow.MainNavigator
import app.inbox.InboxLayoutHolder
import app.deeplink4.DeepLinkRouter as DeepLinkManager
import app.remoteconfig.CrashReporter
import app.remoteconfig.ItemsRepository
import app.remoteconfig.LanguageManager
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.ShopConfig
import app.routing.ScreenRouter
import app.di.UserComponentProvider
import app.shop.AppPreferences
import app.startup.AppUpdateInteractor
import app.startup.UpdateState
import app.remoteconfig.awaitInstallReferrerData
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.exceptions.UnsupportedDeepLinkStoreException
import com.dratero.shop.core.infrastructure.AppInterface
import com.dratero.shop.core.utils.InstallReferrerManager
import com.dratero.shop.core.utils.InstallReferrerParser
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeOnSubscribe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier

class DeepLinkRouter(
    @JvmField val context: Context,
    @JvmField val deepLinks: DeepLinkManager,
    @JvmField val experiments: AuthCoordinator,
    @JvmField val mainNavigator: MainNavigator,
    @JvmField val screenRouter: ScreenRouter,
    @JvmField val inboxLayoutHolder: InboxLayoutHolder,
    @JvmField val appUpdateManager: AppUpdateInteractor,
    @JvmField val installReferrerManager: InstallReferrerManager,
    @JvmField val remoteConfigProvider: RemoteConfigProvider,
    @JvmField val itemsRepository: ItemsRepository,
    @JvmField val schedulerProvider: SchedulerProvider,
    @JvmField val userComponentProvider: UserComponentProvider,
    @JvmField val crashReporter: CrashReporter,
    @JvmField val languageManager: LanguageManager,
    @JvmField val analyticsManager: AnalyticsManager,
    @JvmField val appPreferences: AppPreferences
) {
    @Suppress("UNCHECKED_CAST")
    fun handleIntent(intent: Intent): Maybe<Boolean> {
        // DeepLinkResolver decides whether a Uri is emitted at all; when it completes empty, the
        // returned Maybe is empty and no analytics or routing happen. Its subscribe runs on the IO
        // scheduler.
        val maybe = Maybe.create(
            DeepLinkResolver(intent, this) as MaybeOnSubscribe<Uri>
        ).subscribeOn(this.schedulerProvider.getIoScheduler())
        val maybe1 = maybe.flatMapSingle(
            Function { uri: Uri ->
                Single.defer<Uri> {
                    val handler = deepLinks.deepLinkHandler
                    var matched: DeepLinkParser? = null
                    // Picks the first handler, in list order, whose matches accepts the uri;
                    // parseUri is called on each one tried before its check. With no match, found
                    // stays null and the uri passes unchanged.
                    for (parser in handler.handlers) {
                        parser.parseUri(uri, false)
                        if (parser.matches(uri)) {
                            matched = parser
                            break
                        }
                    }
                    val found = matched
                    // A localized link must belong to the store of the user's current language
                    if (found is LocalizedDeepLinkParser && found.isLocalized) {
                        // A uri without a host cannot be tied to a store and is passed on.
                        val host = uri.host ?: return@defer Single.just(uri)
                        // The link's language is the first entry, in Language.entries order, whose
                        // built base URL contains the host, compared case-sensitively; if none
                        // does, the uri is passed on.
                        val deepLinkLanguage = Language.entries
                            .firstOrNull { ShopConfig.buildBaseUrl(it).contains(host, false) }
                            ?: return@defer Single.just(uri)
                        val userLanguage = languageManager.getLanguage()
                        // Only a mismatch fails: the error ends the Maybe with the user's
                        // language, the link's language and the uri, and handleUri is skipped.
                        if (deepLinkLanguage != userLanguage) {
                            return@defer Single.error(
                                UnsupportedDeepLinkStoreException(userLanguage, deepLinkLanguage, uri)
                            )
                        }
                    }
                    Single.just(uri)
                }
            }
        )
        return maybe1.flatMapSingle(
            Function { uri: Uri -> DeepLinkRouter.handleUri(this, uri) }
        )
    }

    /**
     * Work that runs once per fresh start: the user session is made (a guest's, after a log out
     * dropped it), the update of a new version is reported, and on the first launch the install
     * referrer is read, attributed and its deep link handled.
     */
    fun executePostLaunchActions() {
        // The context must implement AppInterface or this cast throws.
        userComponentProvider.createUserComponent((context as AppInterface).appComponent)
        // Errors become completion and the subscription is not kept, so neither this nor the
        // experiment start can fail or be cancelled from here.
        appUpdateManager.trackAppUpdateCompleted()
            .subscribeOn(schedulerProvider.getIoScheduler())
            .onErrorComplete()
            .subscribe()
        // The experiment client starts at every start, with the stored user or a guest's default
        // attributes; signing in starts it again with the user (AuthInteractor.loadUser).
        experiments.authInteractor.eppoRemoteConfigManager.initialize()
            .subscribeOn(schedulerProvider.getIoScheduler())
            .onErrorComplete()
            .subscribe()
        // A missing key reads as true, so a fresh install takes this branch until either referrer
        // consumer writes false.
        if (appPreferences.preferences.getBoolean("IS_FIRST_LAUNCH", true)) {
            // doOnSuccess runs before flatMapCompletable, so the flag is already false when the
            // referrer's link is handled; a failure there is swallowed by onErrorComplete and is
            // not retried on a later start. doOnError sees failures of the read and of the parse.
            rxSingle { awaitInstallReferrerData(installReferrerManager) }
                .map(InstallReferrerParser(installReferrerManager))
                .subscribeOn(schedulerProvider.getIoScheduler())
                .doOnSuccess(ReferrerAttributionConsumer(this))
                .doOnError(ReferrerErrorConsumer(this))
                .flatMapCompletable(ReferrerUriMapper(this))
                .onErrorComplete()
                .subscribe()
        }
    }

    fun observeAppUpdate(activity: Activity): Observable<UpdateState> =
        appUpdateManager.observeAppUpdate(activity)

    fun continueAppUpdate(): Observable<UpdateState> = appUpdateManager.continueAppUpdate()

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleUri(router: DeepLinkRouter, uri: Uri): Single<Boolean> {
            // The cast relies on kind 0 of DeepLinkTask returning a Single of Boolean; get runs
            // anew for each subscription, so each one sends its own analytics event.
            return Single.defer(DeepLinkTask(0, router, uri) as Supplier<SingleSource<Boolean>>)
        }
    }
}
