/*
 * Either no date at all, or a date already formatted as a string.
 */
package app.remoteconfig

sealed class DateFormatState {
    object EmptyDate : DateFormatState()

    data class FormattedDate(
        val date: String
    ) : DateFormatState()
}
