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
import inject.Provider
import navigation.DeepLinkEntry
import search.SearchService
import services.FavouritesService

/**
 * Builds a new AuthInteractor on each get() from the auth graph's providers, given in the order of
 * AuthInteractor's constructor.
 */
class AuthInteractorProvider(
    private val context: Provider<Context>,
    private val router: Provider<ScreenRouter>,
    private val mainAction: Provider<out MainAction>,
    private val notificationsAction: Provider<out NotificationsAction>,
    private val cartAction: Provider<out CartAction>,
    private val favouritesService: Provider<out FavouritesService>,
    private val checkoutLauncher: Provider<out CheckoutLauncher>,
    private val deepLinkEntry: Provider<out DeepLinkEntry>,
    private val popupQueue: Provider<PopupQueue>,
    private val loginManager: javax.inject.Provider<*>,
    private val signInClient: javax.inject.Provider<*>,
    private val userRepository: Provider<UserRepository>,
    private val accountRepository: Provider<AccountRepository>,
    private val categoryRepository: Provider<CategoryRepository>,
    private val searchService: Provider<SearchService>,
    private val remoteConfigProvider: Provider<RemoteConfigProvider>,
    private val experimentFlags: Provider<ExperimentFlags>,
    private val analytics: Provider<AnalyticsManager>,
    private val schedulers: Provider<SchedulerProvider>,
    private val userComponentProvider: Provider<UserComponentProvider>,
) : Provider<AuthInteractor> {

    override fun get(): AuthInteractor = AuthInteractor(
        context.get(),
        router.get(),
        mainAction.get(),
        notificationsAction.get(),
        favouritesService.get(),
        cartAction.get(),
        checkoutLauncher.get(),
        deepLinkEntry.get(),
        popupQueue.get(),
        loginManager.get() as LoginManager,
        signInClient.get() as GoogleSignInClient,
        userRepository.get(),
        accountRepository.get(),
        categoryRepository.get(),
        searchService.get(),
        remoteConfigProvider.get(),
        experimentFlags.get(),
        analytics.get(),
        schedulers.get(),
        userComponentProvider.get(),
    )
}
