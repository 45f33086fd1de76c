/*
 * Handles the steps after sign-in and loads the signed-in user. onUserAuthorized clears the shared
 * presenter holder and resets the main feature at once, then queues an AuthorizedRunnable on the
 * main looper. loadUser checks for a stored user by blocking, then builds a user component and
 * refreshes through its account repository. It then reads the newsletter flag and starts the
 * experiment flags, in that order. After that it re-reads the stored user and registers the device
 * for notifications. cacheCredentials keeps the latest token and email pair for later reads.
 */
package auth

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.auth.AuthPresenters
import app.di.UserComponentProvider
import app.extensions.requestLog
import app.feature.CartAction
import checkoutapi.CheckoutLauncher as CheckoutAction
import navigation.DeepLinkEntry as DeepLinkingAction
import app.feature.MainAction
import app.feature.NotificationsAction
import services.FavouritesService as ProductRepository
import app.navigation4.ScreenRouter
import app.remoteconfig.ExperimentFlags
import app.remoteconfig.PopupQueue
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import app.repository.UserRepository as AuthRepository
import search.SearchService as BrandRepository
import app.repository.CategoryRepository
import app.repository.AccountRepository as UserRepository
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.infrastructure.AppInterface
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single

/**
 * Collaborators are injected through the constructor and exposed as public vals. The Facebook flow
 * and the consumers reach them through these vals.
 */
class AuthInteractor(
        val context: Context,
        val router: ScreenRouter,
        val featureMainAction: MainAction,
        val featureNotificationsAction: NotificationsAction,
        val featureFavouritesAction: ProductRepository,
        val featureCartAction: CartAction,
        val featureCheckoutAction: CheckoutAction,
        val featureDeepLinkingAction: DeepLinkingAction,
        val popupManager: PopupQueue,
        val facebookLoginManager: LoginManager,
        val googleSignInClient: GoogleSignInClient,
        val authRepository: AuthRepository,
        val userRepository: UserRepository,
        val categoriesRepository: CategoryRepository,
        val brandsRepository: BrandRepository,
        val remoteConfigManager: RemoteConfigProvider,
        val eppoRemoteConfigManager: ExperimentFlags,
        val analyticsHelper: AnalyticsManager,
        val schedulersProvider: SchedulerProvider,
        val userComponentHolder: UserComponentProvider) {

    fun onUserAuthorized(user: User) {
        // These resets run synchronously, so they finish before the posted runnable starts.
        AuthPresenters.AuthPresentersHolder.instance = null
        featureMainAction.reset()

        // Handler.post queues the work, so AuthorizedRunnable runs after this call returns, even
        // when the caller is already on the main thread.
        Handler(Looper.getMainLooper()).post(AuthorizedRunnable(this, user))
    }

    /** The last social sign-in's (access token, email); null until one succeeds. */
    var cachedCredentials: Pair<String, String>? = null

    fun cacheCredentials(token: String, email: String) {
        // The pair holds the token first and the email second.
        cachedCredentials = token to email
    }

    fun loadUser(): Single<User> {
        // without a stored user the returned single never emits
        if (userRepository.currentUser.blockingGet() != null) {
            // The context must be an AppInterface; otherwise this cast throws ClassCastException.
            val component = userComponentHolder.createUserComponent((context as AppInterface).appComponent)
            val repository = component.accountRepositoryProvider.get();
            // Errors from the refresh, newsletter or experiment steps go to AuthErrorMapper before
            // the stored user is read. A failed device registration is dropped by the empty
            // onError.
            return repository.refreshUser()
                    .andThen(remoteConfigManager.isNewsletterEnabled().ignoreElement())
                    .andThen(eppoRemoteConfigManager.initialize())
                    .onErrorResumeNext(AuthErrorMapper(this))
                    .andThen(userRepository.currentUser.toSingle())
                    .doOnSuccess { user ->
                        featureNotificationsAction.registerDevice(user).requestLog(onError = {})
                    }
        }
        // Single.never neither emits nor terminates, so callers chained on it stay pending until
        // they are disposed.
        return Single.never()
    }
}
