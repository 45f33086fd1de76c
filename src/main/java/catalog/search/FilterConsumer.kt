package catalog.search

import com.dratero.shop.catalog.presentation.search.SearchCatalogPresenter
import app.product.details.ProductCatalogFilter
import app.cart.input.SetMyCartShippingMethod
import app.dispatch.MultiCallbackAdapter
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import marshal.JsonWritable
import marshal.JsonWriter

/**
 * The same class serves two roles chosen by what that is: a filter consumer or a JSON writer.
 */
class FilterConsumer(val that: Any) : Consumer<ProductCatalogFilter>, JsonWritable {

    override fun accept(it: ProductCatalogFilter) {
        val presenter = that as SearchCatalogPresenter
        presenter.currentFilter = it
        presenter.applyFilter()
        // Shows the number of active filters after the new filter is applied.
        presenter.filterState().activeFilterCount()
            .also { (presenter.viewState as SearchCatalogView).showCount(it) }
    }

    @Throws(IOException::class)
    override fun writeTo(writer: JsonWriter) {
        val method = (that as SetMyCartShippingMethod).shippingMethod
        // The field is written only when the method is defined; a defined null is written as null.
        if (method.defined) writer.writeField("shippingMethod", method.value?.let { MultiCallbackAdapter(it) })
    }
}
