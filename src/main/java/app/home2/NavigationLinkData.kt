/*
 * A titled link with an optional colour held as an Int.
 */
package app.home2

data class NavigationLinkData(val title: String, val link: String, val color: Int?)
