/*
 * Adapts the auth graph's twenty providers into AuthInteractor's constructor: each get() asks
 * every provider for its value, casts it to the parameter's type and passes it on positionally.
 * The providers are stored untyped, so a provider that yields another type still compiles and only
 * fails with a ClassCastException when get() runs. loginManager and signInClient come as
 * javax.inject providers and the rest as dagger.internal ones, and both kinds are read the same
 * way, through get().
 */
package auth

import android.content.Context
import app.di.UserComponentProvider
import app.navigation4.ScreenRouter
import app.remoteconfig.ExperimentFlags
import app.remoteconfig.PopupQueue
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import app.repository.AccountRepository
import app.repository.CategoryRepository
import app.repository.UserRepository
import app.feature.MainAction
import app.feature.NotificationsAction
import app.feature.CartAction
import checkoutapi.CheckoutLauncher
import com.dratero.shop.core.analytics.AnalyticsManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import dagger.internal.Provider
import navigation.DeepLinkEntry
import search.SearchService
import services.FavouritesService

/**
 * Builds a new AuthInteractor on each get() from the auth graph's providers, given in the order of
 * AuthInteractor's constructor.
 */
class AuthInteractorProvider(
    private val context: Provider<*>,
    private val router: Provider<*>,
    private val mainAction: Provider<*>,
    private val notificationsAction: Provider<*>,
    private val cartAction: Provider<*>,
    private val favouritesService: Provider<*>,
    private val checkoutLauncher: Provider<*>,
    private val deepLinkEntry: Provider<*>,
    private val popupQueue: Provider<*>,
    private val loginManager: javax.inject.Provider<*>,
    private val signInClient: javax.inject.Provider<*>,
    private val userRepository: Provider<*>,
    private val accountRepository: Provider<*>,
    private val categoryRepository: Provider<*>,
    private val searchService: Provider<*>,
    private val remoteConfigProvider: Provider<*>,
    private val experimentFlags: Provider<*>,
    private val analytics: Provider<*>,
    private val schedulers: Provider<*>,
    private val userComponentProvider: Provider<*>,
) : inject.Provider<AuthInteractor> {

    /**
     * Arguments are positional, so the order of this call, not the field order, is what lines up
     * with AuthInteractor's parameters: favouritesService is passed before cartAction although its
     * field comes after. Whether two interactors share a dependency depends on whether that
     * provider hands back a cached instance or a new one on each get().
     */
    override fun get(): AuthInteractor = AuthInteractor(
        context.get() as Context,
        router.get() as ScreenRouter,
        mainAction.get() as MainAction,
        notificationsAction.get() as NotificationsAction,
        favouritesService.get() as FavouritesService,
        cartAction.get() as CartAction,
        checkoutLauncher.get() as CheckoutLauncher,
        deepLinkEntry.get() as DeepLinkEntry,
        popupQueue.get() as PopupQueue,
        loginManager.get() as LoginManager,
        signInClient.get() as GoogleSignInClient,
        userRepository.get() as UserRepository,
        accountRepository.get() as AccountRepository,
        categoryRepository.get() as CategoryRepository,
        searchService.get() as SearchService,
        remoteConfigProvider.get() as RemoteConfigProvider,
        experimentFlags.get() as ExperimentFlags,
        analytics.get() as AnalyticsManager,
        schedulers.get() as SchedulerProvider,
        userComponentProvider.get() as UserComponentProvider,
    )
}
