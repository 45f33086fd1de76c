/*
 * Pairs a filter kind with an optional count, which may be null.
 */
package app.product.details

data class FilterOption(
  val type: FilterType,
  val count: Int?,
)
