package app.dispatch3

import java.util.Locale

/**
 * The shop's languages, each with the domain of its store. The order is fixed: deep link routes
 * pick their path words by ordinal, Dutch and Belgian first and the three English stores last.
 */
enum class Language(
    val code: String,
    val locale: Locale,
    val domain: String,
    val isSupported: Boolean = true,
) {
    Dutch("nl", Locale("nl", "NL"), "shop.example.nl"),
    Belgian("nl-be", Locale("nl", "BE"), "shop.example.be"),
    German("de", Locale.GERMANY, "shop.example.de"),
    French("fr", Locale.FRANCE, "shop.example.fr"),
    Italian("it", Locale.ITALY, "shop.example.it"),
    Polish("pl", Locale("pl", "PL"), "shop.example.pl"),
    Spanish("es", Locale("es", "ES"), "shop.example.es"),
    EnglishEu("en", Locale("en", "150"), "shop.example.com"),
    // The UK and US stores are closed: their users get the closed-store notice.
    EnglishGb("en-gb", Locale.UK, "shop.example.co.uk", isSupported = false),
    EnglishUs("en-us", Locale.US, "us.shop.example", isSupported = false);

    /**
     * A store can be switched to only when the app supports it.
     */
    fun isValid(): Boolean = isSupported

    /**
     * The end of the host names of this language's store: a link's host that ends with it belongs
     * to that store.
     */
    val hostSuffix: String
        get() = domain

    /** The host of this language's store, as the routes compare a link's host with it. */
    val host: String
        get() = domain

    /** The host of this language's store, as the designers link names it. */
    val countryUrl: String
        get() = domain

    /** The currency that this language's store sells in. */
    val currency: Currency
        get() = when (this) {
            Polish -> Currency.PLN
            EnglishGb -> Currency.GBP
            EnglishUs -> Currency.USD
            else -> Currency.EUR
        }

    /** Whether this is the language the app starts in. */
    val isDefault: Boolean
        get() = this == DEFAULT

    /** The prefix of this language's search indexes, such as "en" in "en_products". */
    val indexPrefix: String
        get() = code

    /** The key of this language's store, which the API requests and cart mutations name. */
    fun getStoreKey(): String = code

    companion object {
        val ALL: List<Language> = entries
        val FALLBACK = EnglishEu
        val DEFAULT = EnglishEu

        fun fromCode(code: String): Language? = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
