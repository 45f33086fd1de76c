package app.di

import app.remoteconfig.GenderSelectionManager
import id.UserModule

/**
 * Builds the signed-in user's gender selection from the user's account and the remote config; the
 * user component memoizes it.
 */
class UserDependencyFactory(
    private val userModule: UserModule,
    private val accountRepositoryProvider: dagger.internal.Provider<app.repository.AccountRepository>,
    private val appComponentProvider: dagger.internal.Provider<AppComponent>,
) : dagger.internal.Provider<GenderSelectionManager> {
    override fun get(): GenderSelectionManager =
        GenderSelectionManager(accountRepositoryProvider.get(), appComponentProvider.get().getRemoteConfigProvider())
}
