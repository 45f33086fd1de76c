/*
 * Holds one size filter option; schema and unit may be absent.
 */
package app.home2

data class FilterSizeData(
    val id: String,
    val slug: String,
    val name: String,
    val schema: String?,
    val unit: String?,
)
