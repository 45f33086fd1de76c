/*
 * Matches the fixed path /cart, which has no language segment. On reset it hides the cart only
 * when the language manager reports the default language.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.feature.CartAction as AuthInteractor
import app.remoteconfig.LanguageManager

internal class CartRoute(
    private val featureCartAction: AuthInteractor,
    private val languageManager: LanguageManager,
) : LocalizedDeepLinkParser() {

    override val pattern: String = "/cart"

    override fun reset() {
        // For any other language, reset does nothing at all.
        val isDefaultLanguage = languageManager.getLanguage().isDefault
        if (isDefaultLanguage) {
            featureCartAction.setCartVisible(false)
        }
    }
}
