package app.commands

import android.view.View
import app.checkout2.DeliveryOptionData
import app.delivery.options.DeliveryOptionsAdapter
import app.dispatch3.MenuLanguageItem
import app.menu.language.LanguageMenuAdapter
import com.dratero.shop.core.model.remote.HomePageProductsCarouselItem

// Click handler shared by several adapters; [type] selects which one it serves.
class ForwardingClickListener(
    val type: Int,
    val value: Any,
    val argument: Any,
) : View.OnClickListener {

    // The two-argument form of ForwardingClickListener.java: a carousel's view-all click.
    constructor(action: ProductsCarouselDelegate, item: HomePageProductsCarouselItem) : this(0, action, item)

    override fun onClick(view: View) {
        // Each type must be paired with the matching value and argument classes, or the casts
        // below throw ClassCastException.
        when (type) {
            0 -> {
                val delegate = value as BaseProductsCarouselDelegate
                val item = argument as HomePageProductsCarouselItem
                delegate.onViewAllClick(item)
            }
            1 -> {
                val adapter = value as LanguageMenuAdapter
                val item = argument as MenuLanguageItem
                adapter.listener(item)
            }
            else -> {
                val adapter = value as DeliveryOptionsAdapter
                val option = argument as DeliveryOptionData
                // Only report a click on an option that is not already selected.
                if (adapter.selectedOption != option) {
                    adapter.optionsProvider(option)
                }
            }
        }
    }
}
