package app.text

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Text checks in the static form that Java-style callers use. */
object TextChecks {

    /** True for null, empty or whitespace-only text. */
    @OptIn(ExperimentalContracts::class)
    fun isNullOrBlank(text: CharSequence?): Boolean {
        contract { returns(false) implies (text != null) }
        return text.isNullOrBlank()
    }
}
