package com.dratero.shop.core.model

import java.util.Locale

/**
 * The language that the app shows: Default follows the root locale, Selected the locale of the
 * language that the user picked.
 */
sealed class AppLanguage(val locale: Locale) {

    object Default : AppLanguage(Locale.ROOT)

    class Selected(locale: Locale) : AppLanguage(locale)
}
