/*
 * Base for search entries: fixed title and color, a settable position, overridable display values.
 */
package app.presentation.handlers

abstract class SearchItem(title: String, color: Int?) {
    @JvmField
    var position: Int? = null

    @JvmField
    val title: String = title

    @JvmField
    val color: Int? = color

    open fun displayColor(): Int? = color

    open fun displayTitle(): String = title
}
