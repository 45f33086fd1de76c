/*
 * Wraps one of six actions as a no-argument function picked by the integer action, casting the
 * untyped target to the type that action expects when invoked. Cases 0, 3 and the default run side
 * effects and return Unit, while 1, 2 and 4 return a newly built object, so callers must cast the
 * Any result themselves.
 */
package app.dispatch2

import com.dratero.shop.catalog.presentation.product.SizeChartFragment
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import app.util.hide
import app.util.visible
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.shop.AppPreferences
import app.ui.holder.CheckoutUserInfoFragmentBinding
import widgets.FlashSaleBinding
import app.catalog.di.CatalogComponent2
import vi.ProfileComponent
import java.util.Optional

class ActionFunction(val target: Any, val action: Int) : () -> Any {

    override fun invoke(): Any = when (action) {
        0 -> {
            (target as BaseCatalogFragment).apply {
                presenter.handleRequestPermission(true)
            }
            Unit
        }
        1 -> {
            ProfileComponent.create((target as ConsciousHomePageFragment).appComponent)
        }
        2 -> {
            CatalogComponent2.create((target as SizeChartFragment).appComponent)
        }
        3 -> {
            (target as FlashSaleBinding).apply {
                overlayView.visible()
                subtitleTextView.hide()
                exploreTextView.hide()
            }
            Unit
        }
        4 -> {
            // The subject starts with the stored USER string wrapped in Optional, which is empty
            // when nothing is stored under that key.
            BehaviorSubject.createDefault(Optional.ofNullable((target as AppPreferences).preferences.getString("USER", null)))
        }
        else -> {
            (target as CheckoutUserInfoFragment).apply {
                (binding as CheckoutUserInfoFragmentBinding).orderSummaryLayout.root.hide()
            }
            Unit
        }
    }

}
