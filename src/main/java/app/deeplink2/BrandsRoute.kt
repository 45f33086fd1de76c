/*
 * Matches the localized brands deep link and, on reset, opens the brands screen for the current
 * gender. It works like AllBrandsRoute, but with shorter path words and a reset that is not final.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.Language
import app.feature.MainAction

internal class BrandsRoute(private val featureMainAction: MainAction) : LocalizedDeepLinkParser() {

    /**
     * Dutch and Belgian share one path, and so do the three English variants. For French, Polish
     * and Spanish the result equals AllBrandsRoute's pattern.
     */
    override val pattern: String
        get() = when (hostLanguage) {
            Language.Dutch, Language.Belgian -> "/$language/merken"
            Language.German -> "/$language/marken"
            Language.French -> "/$language/marques"
            Language.Italian -> "/$language/marche"
            Language.Polish -> "/$language/marki"
            Language.Spanish -> "/$language/marcas"
            Language.EnglishEu, Language.EnglishGb, Language.EnglishUs -> "/$language/brands"
        }

    override fun reset() {
        val gender = gender
        featureMainAction.openBrands(gender)
    }
}
