/*
 * Rows of a size filter grid: headers carrying an optional schema and unit, and size cells with an
 * id, a label and a column count.
 */
package app.filters

sealed class FilterListItem {
    data class HeaderItem(
        val schema: String?,
        val unit: String?
    ) : FilterListItem() {
        override fun toString(): String = "Header(schema=$schema, unit=$unit)"
    }

    data class SizeItem(val numColumns: Int, val id: String, val label: String) : FilterListItem() {
        /**
         * Combines the same three fields that equals compares, with factor 31, so equal items hash
         * alike.
         */
        override fun hashCode(): Int = (id.hashCode() * 31 + label.hashCode()) * 31 + numColumns.hashCode()

        override fun toString(): String = "Size(id=$id, label=$label, numColumns=$numColumns)"
    }
}
