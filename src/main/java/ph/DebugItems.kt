package ph

/** A section title row of a debug list. */
data class HeaderItem(val title: String)

/** A name and value row of a debug list. */
data class FieldItem(val name: String, val value: String)
