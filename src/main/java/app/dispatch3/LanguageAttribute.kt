/*
 * Maps each Language to the resources a menu needs for it: a string resource for its name with its
 * currency, and a flag drawable. The when in fromLanguage has no else branch, so it must name
 * every constant, including the unsupported EnglishGb and EnglishUs. A new Language constant stops
 * this file compiling until a row is added here.
 */
package app.dispatch3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dratero.shop.R

/**
 * How a language is shown in menus: its name with the store's currency, and a flag.
 */
class LanguageAttribute(
    val language: Language,
    @StringRes val title: Int,
    @DrawableRes val iconRes: Int,
) {
    /**
     * Returns iconRes unchanged, so both names read the same flag drawable.
     */
    val icon: Int
        get() = iconRes

    companion object {
        fun fromLanguage(language: Language): LanguageAttribute = when (language) {
            Language.Dutch -> LanguageAttribute(language, R.string.language_currency_dutch, R.drawable.ic_flag_nl)
            Language.Belgian -> LanguageAttribute(language, R.string.language_currency_belgian, R.drawable.ic_flag_be)
            Language.German -> LanguageAttribute(language, R.string.language_currency_german, R.drawable.ic_flag_de)
            Language.French -> LanguageAttribute(language, R.string.language_currency_french, R.drawable.ic_flag_fr)
            Language.Italian -> LanguageAttribute(language, R.string.language_currency_italian, R.drawable.ic_flag_it)
            Language.Polish -> LanguageAttribute(language, R.string.language_currency_polish, R.drawable.ic_flag_pl)
            Language.Spanish -> LanguageAttribute(language, R.string.language_currency_spanish, R.drawable.ic_flag_es)
            Language.EnglishEu -> LanguageAttribute(language, R.string.language_currency_english_eu, R.drawable.ic_flag_eu)
            Language.EnglishGb -> LanguageAttribute(language, R.string.language_currency_english_gb, R.drawable.ic_flag_gb)
            Language.EnglishUs -> LanguageAttribute(language, R.string.language_currency_united_states, R.drawable.ic_flag_us)
        }

        /**
         * Gives the same result as fromLanguage. Each call builds a new LanguageAttribute, and
         * this plain class compares by identity, so compare the language field instead of
         * instances.
         */
        fun of(language: Language): LanguageAttribute = fromLanguage(language)
    }
}
