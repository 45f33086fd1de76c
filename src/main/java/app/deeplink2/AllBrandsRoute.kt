package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.Country
import app.feature.MainAction

open class AllBrandsRoute(private val featureMainAction: MainAction) : LocalizedDeepLinkParser() {

    /**
     * The path word depends on the host country, while the prefix is always the language segment;
     * GR and NL share the same word, as do US, GB and MX.
     */
    override val pattern: String
        get() = when (hostLanguage) {
            Country.GR, Country.NL -> "/$language/alle-merken"
            Country.DE -> "/$language/alle-marken"
            Country.FR -> "/$language/marques"
            Country.IT -> "/$language/tutte-le-marche"
            Country.PL -> "/$language/marki"
            Country.ES -> "/$language/marcas"
            Country.US, Country.GB, Country.MX -> "/$language/all-brands"
        }

    /**
     * Final, so subclasses can change matching but not the action.
     */
    final override fun reset() {
        val gender = gender
        featureMainAction.openBrands(gender)
    }
}
