/*
 * Opens the designers list for the parsed gender and prefix, tracking navigation first when
 * enabled, and narrows URI matching by gender.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.Language
import app.remoteconfig.LanguageManager
import com.dratero.shop.core.model.GenderType
import app.feature.HomeAction
import app.feature.MainAction

class DesignersListRoute(
    private val mainAction: MainAction,
    private val homeAction: HomeAction,
    private val languageManager: LanguageManager,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() = "/products/$segment/designers"

    override fun reset() {
        if (enabled) mainAction.trackNavigation()
        homeAction.openDesignersList(requireNotNull(gender), prefix)
    }

    // Kids designers are not available for the US shop.
    override fun matches(uri: Uri): Boolean = when (gender) {
        GenderType.Men, GenderType.Women -> super.matches(uri)
        // For Kids, the language check and both host checks run before super.matches, so a US
        // language or either listed host rejects the URI without pattern matching; a null gender
        // never matches.
        GenderType.Kids -> languageManager.getLanguage() != Language.EnglishUs &&
                uri.host != Language.EnglishUs.host &&
                uri.host != "us-staging.shop.example" &&
                super.matches(uri)
        null -> false
    }
}
