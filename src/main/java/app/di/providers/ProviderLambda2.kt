package app.di.providers

import android.content.Context
import androidx.sqlite.SQLiteDriver as DatabaseFactory
import app.events.Event
import app.handlers.ItemClickHandler
import app.injection.SearchComponent
import app.product.ProductConsciousFragment
import app.product.ProductConsciousViewModel
import app.ui.catalog.ItemListAdapter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.infrastructure.AppInterface
import com.dratero.shop.menu.presentation.about.MenuAboutDrateroFragment
import com.dratero.shop.search.presentation.categories.SearchFragment

/**
 * Zero-argument provider used with lazy; receiver is cast per type, so the code must match the
 * object passed in.
 */
class ProviderLambda2(val receiver: Any?, val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // The application context must implement AppInterface, otherwise the cast fails
                // when the component is first read.
                val applicationContext: Context = (receiver as BaseFragment).context.applicationContext
                return (applicationContext as AppInterface).appComponent
            }
            // Builds a database in memory, so nothing it holds survives the process.
            1 -> return (receiver as DatabaseFactory).open(":memory:")
            2 -> return SearchComponent.create((receiver as SearchFragment).appComponent)
            3 -> return ItemListAdapter(ItemClickHandler(receiver as MenuAboutDrateroFragment, 1))
            else -> {
                // Analytics is recorded before the click event is posted; the null argument means
                // no custom parameters.
                val viewModel = (receiver as ProductConsciousFragment).viewModel as ProductConsciousViewModel
                viewModel.trackEvent(AnalyticsEvent.ProductConsciousHowWeRateClicked, null)
                viewModel.howWeRateClickedEvent.h(Event(Unit))
                return Unit
            }
        }
    }

}
