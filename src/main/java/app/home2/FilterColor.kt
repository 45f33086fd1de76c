/*
 * Models a colour filter choice as a named colour with a hex value, a multicolour option, or no
 * colour, which has a null id and name.
 */
package app.home2

sealed class FilterColor {
    abstract val id: String?
    abstract val name: String?

    data class Color(
        override val id: String,
        override val name: String,
        val colorHex: String
    ) : FilterColor()

    data class Multicolor(
        override val id: String,
        override val name: String
    ) : FilterColor()

    data object NoColor : FilterColor() {
        override val id: String? = null
        override val name: String? = null
    }
}
