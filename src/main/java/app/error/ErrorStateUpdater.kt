/*
 * Handles errors by opening an error screen through NavigationRouter, at most once while the
 * router's container stays set.
 */
package app.error

import com.dratero.shop.core.exceptions.response.ServerResponseException
import app.errorhandling.ErrorHandler
import app.navigation4.NavigationRouter
import app.navigation4.ScreenRouter
import app.presentation.fragment.ErrorFragmentFactory
import app.presentation.fragment.ErrorFragmentFactoryWrapper

class ErrorStateUpdater(val model: ScreenRouter) : ErrorHandler {

    override fun onError(throwable: Exception) {
        // A non-null container blocks further navigation, and storing the factory before
        // navigating sets that guard, so a second error is ignored.
        if (model.container == null) {
            val isNetworkError = throwable is ServerResponseException
            val factory = ErrorFragmentFactoryWrapper(ErrorFragmentFactory(isNetworkError), 0)
            model.container = factory
            NavigationRouter.navigateTo(model, factory)
        }
    }

    /** Opens the generic error screen, as an error that is not a server response does. */
    fun setError() = onError(Exception())
}
