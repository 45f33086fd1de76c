package environment

import app.dispatch3.Language
import app.feature.ConfigInteractor
import app.remoteconfig.LanguageManager
import io.reactivex.rxjava3.disposables.Disposable
import session.LogoutReason

/**
 * The account menu's shop environment: the store of the app's current language, whose www site
 * the login and returns links open on; [execute] runs the account menu's log-out row.
 */
class EnvironmentInteractor(
    private val languageManager: LanguageManager,
    private val configInteractor: ConfigInteractor,
) {
    fun getEnvironment(): Language = languageManager.getLanguage()

    /** Logs the user out at their request; a failed remote logout still leaves them logged out. */
    fun execute(): Disposable = configInteractor.logout(LogoutReason.User).onErrorComplete().subscribe()
}
