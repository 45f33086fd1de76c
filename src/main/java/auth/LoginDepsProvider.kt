/*
 * Assembles a FacebookAuthInteractor on each get() from one value of each of the four providers.
 */
package auth

import app.repository.UserRepository
import com.dratero.shop.core.analytics.AnalyticsManager
import com.facebook.login.LoginManager
import inject.Provider

/**
 * Builds the Facebook sign-in flow of the auth graph from its parts' providers.
 */
class LoginDepsProvider(
    private val loginManager: javax.inject.Provider<*>,
    private val authRepository: Provider<UserRepository>,
    private val authInteractor: Provider<AuthInteractor>,
    private val analytics: Provider<AnalyticsManager>,
) : Provider<FacebookAuthInteractor> {

    /**
     * Only loginManager is untyped and cast, so a provider yielding something other than a
     * LoginManager fails here with a ClassCastException.
     */
    override fun get(): FacebookAuthInteractor = FacebookAuthInteractor(
        loginManager.get() as LoginManager,
        authRepository.get(),
        authInteractor.get(),
        analytics.get(),
    )
}
