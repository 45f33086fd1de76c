package app.shop

import app.ui.consent.ContentView
import com.dratero.shop.core.exceptions.response.NotFoundException
import com.dratero.shop.core.exceptions.response.ProductNotFoundException
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * One object serves two roles, and target must be of the type each role casts to.
 */
class ForwardingErrorHandler(
    val target: Any
) : Function<Any, Any>, Consumer<Any> {

    override fun apply(t: Any): Any {
        var error = t as Throwable
        // The handler is bound to a CatalogGateway when used as an error mapper.
        target as CatalogGateway
        if (error is NotFoundException) {
            // A not-found error becomes ProductNotFoundException keeping the message; other errors
            // pass unchanged.
            error = ProductNotFoundException(error.message)
        }
        return Single.error<Any>(error)
    }

    override fun accept(t: Any) {
        // On success, the consent screen switches to its content state.
        val presenter = target as NotificationsConsentPresenter
        (presenter.viewState as ContentView).showContent()
    }
}
