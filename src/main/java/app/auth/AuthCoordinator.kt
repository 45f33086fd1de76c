/*
 * Implements the config-side auth contract on top of an AuthInteractor: it reports login state,
 * routes to the welcome screen and logs out. Logout does its local teardown at once when logout()
 * is called, before anyone subscribes. Only the remote logout call, with its subscribe and
 * completion actions, waits inside the returned Completable, so callers must subscribe for it to
 * run.
 */
package app.auth

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.account.SignOutHandler as ProductPhotosAdapter
import app.navigation4.ScreenRouter
import app.product.ResetAction
import app.screens.QuaternaryScreen
import app.auth.LogoutErrorFilter as ErrorFilter
import app.auth.EmptyCallback as SubscriptionCallback
import app.util.subscribeSafely
import auth.AuthInteractor
import auth.ConfigurationChange
import app.feature.ConfigInteractor
import io.reactivex.rxjava3.core.Completable
import navigation.BackEvent
import navigation.ShowScreen
import com.facebook.AuthenticationToken as IdentityToken
import com.facebook.Profile as ProfileStore
import com.facebook.AccessToken as TokenManager
import session.LogoutReason
import kotlin.concurrent.withLock

class AuthCoordinator(private val router: ScreenRouter, val authInteractor: AuthInteractor) : ConfigInteractor {
    /**
     * Blocks the calling thread until the current-user source yields; a non-null user means logged
     * in.
     */
    override val isLoggedIn: Boolean
        get() = authInteractor.userRepository.currentUser.blockingGet() != null

    override fun goToWelcome() {
        val screen = QuaternaryScreen.instance
        router.screen = screen
        router.execute(BackEvent(null), ShowScreen(screen))
    }

    override fun logout(reason: LogoutReason): Completable {
        val interactor = authInteractor
        val pendingActions = interactor.popupManager
        val subject = pendingActions.popups
        pendingActions.lock.withLock {
            // Throws if the subject holds no list yet; the list is emptied in place and re-emitted
            // so subscribers see the cleared state.
            val actions = requireNotNull(subject.value)
            actions.clear()
            subject.onNext(actions)
        }
        // Read before teardown so ConfigurationChange receives the configuration as it was when
        // logout started.
        val configuration = interactor.context.resources.configuration
        // Clear the stored tokens and profile, then disable express login
        TokenManager.setCurrentAccessToken(null)
        IdentityToken.setCurrentAuthenticationToken(null)
        ProfileStore.setCurrentProfile(null)
        val editor = interactor.context.getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE).edit()
        editor.putBoolean("express_login_allowed", false)
        editor.apply()
        // Posted rather than run, so the configuration change executes on the main thread after
        // the current main-thread message, not inside this call.
        Handler(Looper.getMainLooper()).post(ConfigurationChange(interactor, configuration))
        interactor.featureMainAction.reset()
        interactor.featureNotificationsAction.disable(false).subscribeSafely(onComplete = SubscriptionCallback(8))
        (interactor.featureCartAction as cartapi.CartService).releaseComponent()
        interactor.featureFavouritesAction.releaseComponent()
        interactor.featureCheckoutAction.release()
        interactor.userComponentHolder.clearUserComponent()
        val schedulersProvider = interactor.schedulersProvider
        // Errors accepted by ErrorFilter become completion, so a matching remote failure still
        // runs the doOnComplete action; other errors reach the subscriber on the ui scheduler.
        val completable = interactor.authRepository.logout()
            .compose { upstream ->
                upstream.subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .onErrorComplete(ErrorFilter)
            }
        return completable.doOnSubscribe(ProductPhotosAdapter(3, interactor, reason))
            .doOnComplete(ResetAction(interactor, 1))
    }
}
