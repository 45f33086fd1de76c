package app.feature

/**
 * Actions on the account tab that deep links run.
 */
interface MyAccountAction {

    fun openOrders()
}
