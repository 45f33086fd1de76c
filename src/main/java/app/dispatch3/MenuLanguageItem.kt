/*
 * Pairs a language attribute with whether it is the chosen one.
 */
package app.dispatch3

data class MenuLanguageItem(
    val languageAttribute: LanguageAttribute,
    val chosen: Boolean
)
