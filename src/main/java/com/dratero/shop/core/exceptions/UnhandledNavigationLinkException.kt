/*
 * An IllegalStateException for a navigation link that has no handler, whose message may be null.
 */
package com.dratero.shop.core.exceptions

class UnhandledNavigationLinkException(message: String?) : IllegalStateException(message)
