/*
 * Bundles four small actions into one zero-argument function. The constructor fixes a kind code
 * and a target, and each invoke casts the target to the type that kind expects and runs one step.
 * Kinds 0 and 1 return Unit, while the other kinds return built screen parameters.
 */
package app.data

import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.catalog.presentation.collection.CollectionFragment
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog
import com.dratero.shop.core.analytics.AnalyticsScreen
import details.DetailsFragment
import params.ScreenParameters
import tasks.PendingTask

/**
 * Parameter-less function wrapper that captures one target and dispatches on [kind].
 */
class ActionWrapper(private val kind: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> { (target as PendingTask).run(); Unit }
        // Reports the collection screen to analytics
        1 -> {
            val fragment = target as CollectionFragment
            val presenter: BaseCatalogPresenter = fragment.presenter
            presenter.trackScreen(AnalyticsScreen.Collection)
            Unit
        }
        // Any kind other than 0, 1 or 2 falls to the details-fragment branch, and a target of
        // another type makes its cast throw.
        2 -> {
            val dialog = target as CheckoutDialog
            ScreenParameters.from(dialog.screenArgs)
        }
        else -> {
            val fragment = target as DetailsFragment
            ScreenParameters.from(fragment.resolveScreenArgs())
        }
    }
}
