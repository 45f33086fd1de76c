/*
 * Routes a single Function1 call to one of three bodies, chosen by kind. The bodies insert a
 * category through the DAO's insert adapter on a SQLite connection, track a size-selected
 * analytics event for a cart product, or pass a diff result and RecyclerView to the carousel
 * listener. The receiver and element1 are fixed when the object is built, and the invoke argument
 * supplies the per-call value. Unchecked casts throw ClassCastException on mismatched types, and
 * any other kind throws IllegalArgumentException.
 */
package app.presentation.handlers

import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.toAnalyticsMap
import app.dao.CategoryDaoImpl
import cart.ui.CartListDiffResult
import cart.ui.CartProductsCarouselDelegate
import app.listing.Category
import app.home2.ProductVariantData
import analytics2.SizeSelectedParam

// [kind] selects which callback body [invoke] runs for [receiver] and [element1].
public class MixedCallback(
    @JvmField public val kind: Int,
    @JvmField public val receiver: Any?,
    @JvmField public val element1: Any?
) : Function1<Any?, Any?> {
    public override operator fun invoke(p: Any?): Any? {
        when(this.kind) {
            1 -> {
                val dao = this.receiver as CategoryDaoImpl
                val category = this.element1 as Category
                val connection = p as androidx.sqlite.SQLiteConnection
                // The adapter's result is returned from invoke unchanged, so this is the only
                // branch that yields a value instead of Unit.
                return dao.insertOrReplaceAdapter.insertAndReturnId(connection, category)
            }
            2 -> {
                val fragment = this.receiver as CartFragment
                val product = this.element1 as ProductShortData
                val variant = p as ProductVariantData
                val presenter = fragment.presenter
                val size = variant.size
                val analyticsManager = presenter.analyticsManager
                val mapping = product.toAnalyticsMap()
                // Map plus builds a new map. If the product map already has a SIZE_SELECTED key,
                // the variant's size replaces it. The product's own map is left unchanged.
                analyticsManager.trackEventWithParams(AnalyticsEvent.ProductSizeSelected, mapping + (SizeSelectedParam.SIZE_SELECTED to size))
                return Unit
            }
            3 -> {
                val delegate = this.receiver as CartProductsCarouselDelegate
                val diffResult = this.element1 as CartListDiffResult
                val recyclerView = p as RecyclerView
                // The listener is read from the delegate at call time, so a listener replaced
                // before invoke is the one called.
                delegate.carouselListener.invoke(diffResult, recyclerView)
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
