/*
 * Assembles a GoogleSignInManager on each get() from one value of each of the five providers.
 */
package auth

import android.content.Context
import app.repository.UserRepository
import com.dratero.shop.core.analytics.AnalyticsManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import inject.Provider

/**
 * Builds the Google sign-in flow of the auth graph from its parts' providers.
 */
class SignUpDepsProvider(
    private val context: Provider<Context>,
    private val authRepository: Provider<UserRepository>,
    private val authInteractor: Provider<AuthInteractor>,
    private val signInClient: javax.inject.Provider<*>,
    private val analytics: Provider<AnalyticsManager>,
) : Provider<GoogleSignInManager> {

    /**
     * signInClient is the only untyped provider, and its value is cast to GoogleSignInClient. A
     * value of another type therefore fails here with a ClassCastException rather than at compile
     * time.
     */
    override fun get(): GoogleSignInManager = GoogleSignInManager(
        context.get(),
        authRepository.get(),
        authInteractor.get(),
        signInClient.get() as GoogleSignInClient,
        analytics.get(),
    )
}
