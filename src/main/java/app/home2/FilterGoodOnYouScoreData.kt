/*
 * Holds the id and display name of one score filter option.
 */
package app.home2

data class FilterGoodOnYouScoreData(
    val id: String,
    val name: String
)
