/*
 * An Rx Function that turns a Language into a LanguageAttribute through
 * LanguageAttribute.fromLanguage, for use in map calls.
 */
package auth

import app.dispatch3.Language
import app.dispatch3.LanguageAttribute
import io.reactivex.rxjava3.functions.Function

object LanguageMapper : Function<Language, LanguageAttribute> {
    override fun apply(t: Language): LanguageAttribute = LanguageAttribute.fromLanguage(t)
}
