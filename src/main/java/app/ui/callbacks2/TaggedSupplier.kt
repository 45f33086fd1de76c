/*
 * Bundles a receiver with an integer kind into a no-argument supplier whose invoke casts the
 * receiver to the type that kind expects. Some kinds build and return objects: the shared auth
 * component, a catalog component, a form-field binding or a page listener. Others run side effects
 * and return Unit: opening the cart with tracking or requesting push consent. Kind 3 also adds a
 * freshly inflated view to its receiver each time it is invoked.
 */
package app.ui.callbacks2

import android.view.View
import analytics2.CartType
import app.auth.AuthComponentApi
import app.auth.AuthComponentImpl
import app.auth.AuthModule
import app.catalog.di.CatalogComponent2
import app.di.ComponentRegistry
import app.presentation.view.FormFieldsBinding
import app.rx.actions.FinallyAction
import app.rx.consumers.SubscribeConsumer
import app.rx.handlers.PresenterCompleteHandler
import app.util.isNetworkAvailable
import app.util.layoutInflater
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.signup.SignUpFragment
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.exceptions.NoNetworkException
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesFragment
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentFragment
import form.field.views.PaymentResultEvent
import androidx.viewbinding.ViewBindings
import notifications.PushConsentMapper

class TaggedSupplier(
    val receiver: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> run {
                val recv = receiver as SignUpFragment
                val c = recv.getAnalytics()
                // The auth component is created once and shared afterwards
                if (AuthComponentApi.AuthComponentProvider.component == null) {
                    val registry = ComponentRegistry.get()
                    AuthComponentApi.AuthComponentProvider.component = AuthComponentImpl(AuthModule(), c, registry)
                }
                AuthComponentApi.AuthComponentProvider.component as AuthComponentApi
            }

            1 -> run {
                val recv = receiver as AllPopularCategoriesFragment
                val presenter = recv.presenter
                // The top-bar click is tracked before the cart opens.
                presenter.analytics.trackTopBarClick(CartType.Cart, AnalyticsScreen.AllPopularCategories)
                presenter.router.openCart(false)
                Unit
            }

            2 -> run {
                val recv = receiver as FilterByFragment
                CatalogComponent2.get(recv.getAnalytics())
            }

            3 -> run {
                val recv = receiver as PaymentResultEvent
                val layoutManager = recv.layoutInflater

                // The view is inflated with attachToRoot false and added by hand, so the returned
                // root is the inflated view itself.
                val inflateView: View = layoutManager.inflate(
                    R.layout.layout_input_text_form_field, recv, false
                )
                recv.addView(inflateView)

                val id = R.id.fieldInputEditText
                // A layout without the edit-text child throws with the resource name instead of
                // returning a partial binding.
                val view = ViewBindings.findChildViewById(inflateView, id) as TextInputEditText?

                if (view == null) {
                    val resources = inflateView.resources
                    val name = resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $name")
                }

                // The layout's root must be a TextInputLayout, or this cast fails.
                FormFieldsBinding(inflateView as TextInputLayout, view, inflateView)
            }

            4 -> run {
                val recv = receiver as NotificationsConsentFragment
                val presenter = recv.getPresenter()
                // Without a network nothing is requested, and a NoNetworkException goes to the
                // presenter's error handler instead.
                if (isNetworkAvailable(presenter.context)) {
                    val manager = presenter.pushNotificationManager
                    // The push token is fetched first, and flatMapCompletable turns it into the
                    // consent request through PushConsentMapper. The chain then gets progress
                    // handling and a finally action before the presenter executes it.
                    val completable = manager.repository.getPushToken()
                        .flatMapCompletable(PushConsentMapper(manager))
                    val finalCompletable = presenter.withProgress(completable)
                        .k(SubscribeConsumer(presenter, 4))
                        .doFinally(FinallyAction(presenter, 1))
                    presenter.execute(finalCompletable, PresenterCompleteHandler(presenter, 7))
                } else {
                    presenter.getErrorHandler().invoke(NoNetworkException())
                }
                Unit
            }

            else -> HomePageFragment.PageListener(receiver as HomePageFragment)
        }
    }
}
