/*
 * Carries the query for the empty-results row; equality compares query.
 */
package ui.listeners

data class TextSearchEmptyItem(val query: String)
