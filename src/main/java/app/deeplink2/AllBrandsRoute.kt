/*
 * Matches a localized all-brands deep link and, on reset, opens the brands screen for the current
 * gender. The path word is chosen from hostLanguage, while the leading segment is language.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.Language
import app.feature.MainAction

open class AllBrandsRoute(private val featureMainAction: MainAction) : LocalizedDeepLinkParser() {

    /**
     * The when has no else branch, so it must cover every Language value. French, Polish and
     * Spanish give the same path as BrandsRoute.
     */
    override val pattern: String
        get() = when (hostLanguage) {
            Language.Dutch, Language.Belgian -> "/$language/alle-merken"
            Language.German -> "/$language/alle-marken"
            Language.French -> "/$language/marques"
            Language.Italian -> "/$language/tutte-le-marche"
            Language.Polish -> "/$language/marki"
            Language.Spanish -> "/$language/marcas"
            Language.EnglishEu, Language.EnglishGb, Language.EnglishUs -> "/$language/all-brands"
        }

    /**
     * Final here, so subclasses of this open class can change the pattern but not what reset does.
     */
    final override fun reset() {
        val gender = gender
        featureMainAction.openBrands(gender)
    }
}
