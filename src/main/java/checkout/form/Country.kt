package checkout.form

import androidx.annotation.StringRes
import com.dratero.shop.R

/**
 * The shipping countries of the address form: the ISO code that the form sends and the name shown
 * in the country picker.
 */
enum class Country(val code: String, @StringRes val nameRes: Int) {
    Austria("AT", R.string.country_austria),
    Belgium("BE", R.string.country_belgium),
    Croatia("HR", R.string.country_croatia),
    CzechRepublic("CZ", R.string.country_czech_republic),
    Denmark("DK", R.string.country_denmark),
    France("FR", R.string.country_france),
    Germany("DE", R.string.country_germany),
    Hungary("HU", R.string.country_hungary),
    Italy("IT", R.string.country_italy),
    Luxembourg("LU", R.string.country_luxembourg),
    Netherlands("NL", R.string.country_netherlands),
    Poland("PL", R.string.country_poland),
    Portugal("PT", R.string.country_portugal),
    Slovakia("SK", R.string.country_slovakia),
    Slovenia("SI", R.string.country_slovenia),
    Spain("ES", R.string.country_spain),
    Sweden("SE", R.string.country_sweden),
    UnitedKingdom("GB", R.string.country_united_kingdom),
    UnitedStates("US", R.string.country_united_states),
    ;

    companion object {
        /** Every delivery country, in declaration order. */
        val countries: List<Country> = values().toList()
    }
}
