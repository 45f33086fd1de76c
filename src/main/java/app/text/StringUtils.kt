package app.text

/** String helpers that the brand list sorting reads. */
object StringUtils {
    /** The comparator that orders strings ignoring case. */
    fun caseInsensitiveOrder(): Comparator<String> = String.CASE_INSENSITIVE_ORDER
}
