/*
 * Serves two roles, depending on what that holds. As an Rx consumer, it stores a new catalog
 * filter on the search presenter, notifies the presenter and pushes the active filter count to the
 * view. As a JSON writer, it emits the shipping method of a cart input.
 */
package catalog.search

import com.dratero.shop.catalog.presentation.search.SearchCatalogPresenter
import app.product.details.ProductCatalogFilter
import app.cart.input.SetMyCartShippingMethod
import app.dispatch.MultiCallbackAdapter
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import json.JsonWritable
import json.JsonWriter

class FilterConsumer(val that: Any) : Consumer<ProductCatalogFilter>, JsonWritable {

    override fun accept(it: ProductCatalogFilter) {
        val presenter = that as SearchCatalogPresenter
        presenter.filter = it
        presenter.onFilterApplied(it)
        presenter.filter.activeFilterCount()
            .also { (presenter.viewState as SearchCatalogView).showSelectedFiltersCount(it) }
    }

    @Throws(IOException::class)
    override fun writeTo(writer: JsonWriter) {
        val method = (that as SetMyCartShippingMethod).shippingMethod
        // The field is written only when defined; a defined but null value is passed as null
        // rather than wrapped.
        if (method.defined) writer.writeObject("shippingMethod", method.value?.let { MultiCallbackAdapter(it) })
    }
}
