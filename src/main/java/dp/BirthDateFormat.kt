package dp

import java.time.format.DateTimeFormatter

/**
 * The form in which the sign-up sends a birthday to the account API: the ISO calendar date
 * (yyyy-MM-dd), as the API's Date type reads it.
 */
object BirthDateFormat {
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
}
