/*
 * Carries the label that TextSearchShowAllDelegate shows on its show-all button.
 */
package ui.listeners

data class TextSearchShowAllItem(val buttonText: String)
