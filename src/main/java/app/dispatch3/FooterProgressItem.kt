package app.dispatch3

/**
 * The loading row at the end of a list. It carries no data, so any two are equal and a list diff
 * keeps the same row.
 */
class FooterProgressItem {
    override fun equals(other: Any?): Boolean = other is FooterProgressItem

    override fun hashCode(): Int = FooterProgressItem::class.hashCode()
}
