/*
 * An IllegalStateException with no message, so only its type tells that the welcome promo did not
 * load.
 */
package com.dratero.shop.core.exceptions

class WelcomePromoNotLoadedException : IllegalStateException()
