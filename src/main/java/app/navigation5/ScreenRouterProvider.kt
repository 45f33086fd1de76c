/*
 * Exposes an optional Router, such as the one ScreenHolder carries.
 */
package app.navigation5

interface ScreenRouterProvider {
    fun getRouter(): Router?
}
