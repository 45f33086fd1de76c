package app.feature

/**
 * Actions on the bag and checkout that deep links run.
 */
interface CartAction {

    fun setCartVisible(visible: Boolean)

    /** Opens checkout at [checkoutPath], the whole link that asked for it. */
    fun openCheckout(checkoutPath: String)

    fun injectToContent(inject: Boolean)

    /** Reports that payment [paymentId] came back at checkout [step]. */
    fun paymentCompleted(paymentId: String, step: String)
}
