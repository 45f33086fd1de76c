/*
 * A single stateless Rx Function that maps a Language to its LanguageAttribute.
 */
package app.session

import app.dispatch3.Language
import app.dispatch3.LanguageAttribute
import io.reactivex.rxjava3.functions.Function

object LanguageTagMapper : Function<Language, LanguageAttribute> {

    override fun apply(value: Language): LanguageAttribute {
        return LanguageAttribute.fromLanguage(value)
    }
}
