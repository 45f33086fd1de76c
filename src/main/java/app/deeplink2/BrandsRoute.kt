package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.Country
import app.feature.MainAction

internal class BrandsRoute(private val featureMainAction: MainAction) : LocalizedDeepLinkParser() {

    /**
     * The localized word for each country differs from the one used by AllBrandsRoute, for example
     * merken versus alle-merken.
     */
    override val pattern: String
        get() = when (hostLanguage) {
            Country.GR, Country.NL -> "/$language/merken"
            Country.DE -> "/$language/marken"
            Country.FR -> "/$language/marques"
            Country.IT -> "/$language/marche"
            Country.PL -> "/$language/marki"
            Country.ES -> "/$language/marcas"
            Country.US, Country.GB, Country.MX -> "/$language/brands"
        }

    override fun reset() {
        val gender = gender
        featureMainAction.openBrands(gender)
    }
}
