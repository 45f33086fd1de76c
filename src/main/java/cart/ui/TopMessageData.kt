/*
 * A row model that carries the message text shown by TopMessageDelegate.
 */
package cart.ui

data class TopMessageData(val message: String)
