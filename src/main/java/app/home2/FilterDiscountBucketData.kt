/*
 * Holds the id and display name of one discount filter bucket.
 */
package app.home2

data class FilterDiscountBucketData(
    val id: String,
    val name: String
)
