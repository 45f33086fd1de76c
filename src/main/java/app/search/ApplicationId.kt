/*
 * Wraps an application id string, rejects blank values when constructed, and prints as the raw
 * value.
 */
package app.search

import com.algolia.search.exception.EmptyStringException

/**
 * Encapsulate application's id.
 */
public data class ApplicationId(
    public val value: String,
) {

    init {
        // isBlank rejects both "" and whitespace-only values such as "   ".
        if (value.isBlank()) {
            throw EmptyStringException(
                "ApplicationID" + " must not have an empty string value.",
            )
        }
    }

    override fun toString(): String = value
}
