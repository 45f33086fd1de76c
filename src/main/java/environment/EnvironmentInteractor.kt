package environment

import app.dispatch3.Language
import app.menu2.MyOrdersScreen
import app.menu2.navigateWithOptions
import app.navigation4.RootRouter
import app.remoteconfig.LanguageManager

/**
 * The account menu's shop environment: the store of the app's current language, whose www site
 * the login and returns links open on; [execute] runs the account menu's my-orders row.
 */
class EnvironmentInteractor(
    private val languageManager: LanguageManager,
    private val router: RootRouter,
) {
    fun getEnvironment(): Language = languageManager.getLanguage()

    /** Opens the signed-in user's orders. */
    fun execute() = router.navigateWithOptions(MyOrdersScreen.instance)
}
