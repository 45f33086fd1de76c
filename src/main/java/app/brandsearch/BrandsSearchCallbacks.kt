/*
 * Bundles three unrelated callbacks behind one object and casts receiver to a different type in
 * each method. As a consumer it stores the brands on a BrandsSearchPresenter and refreshes them.
 * As a mapping function it adds an "all" label filter to a product catalog. As a JsonWritable it
 * writes the address of a SetCartBillingAddress. Only the method whose cast matches the receiver
 * passed in can run; the others throw a ClassCastException.
 */
package app.brandsearch

import app.api.ShopApi
import app.brands3.ProductDependencies
import app.cart.input.SetCartBillingAddress
import app.dispatch.MultiCallbackAdapter
import json.JsonWritable
import json.JsonWriter
import app.home2.FilterLabelData
import app.home2.ProductCatalogData
import app.home2.ProductCatalogFiltersData
import app.remoteconfig.RemoteConfigProvider
import app.ui.callbacks.CategoryCallbacks
import com.dratero.shop.R
import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter
import com.dratero.shop.core.model.LabelType
import com.dratero.shop.core.model.remote.BrandData
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class BrandsSearchCallbacks(
    val receiver: Any
) : Consumer<List<BrandData>>, Function<ProductCatalogData, ProductCatalogData>, JsonWritable {

    // graphql api
    constructor(graphqlApi: ShopApi) : this(graphqlApi as Any)

    // remote config
    constructor(remoteConfigManager: RemoteConfigProvider) : this(remoteConfigManager as Any)

    override fun accept(t: List<BrandData>) {
        (receiver as BrandsSearchPresenter).apply {
            brands = t
            refreshBrands(true)
        }
    }

    override fun apply(t: ProductCatalogData): ProductCatalogData {
        var filtersData = t.availableFilters

        // Only a catalog with a positive total gets the "all" filter; with a total of zero the
        // filters pass through unchanged.
        if (t.total > 0) {
            val allFilter = (receiver as ProductDependencies)
                .resources
                .getString(R.string.all)
                .let { title -> FilterLabelData(LabelType.All.id, title) }
                .let { filter -> listOf(filter) }

            // The "all" label goes after the existing labels, and distinctBy keeps the first entry
            // for each labelId, so an existing label with the same id wins over it.
            val labels = ((filtersData?.labels ?: emptyList()) + allFilter).distinctBy { it.labelId }

            // When there were no filters at all, a new filters object is built that holds only the
            // label list.
            filtersData = filtersData
                ?.copy(labels = labels)
                ?: ProductCatalogFiltersData(null, null, null, null, null, null, null, null, labels, null, null)
        }

        return t.copy(availableFilters = filtersData)
    }

    override fun writeTo(writer: JsonWriter) {
        val input = (receiver as SetCartBillingAddress).address

        // An undefined input writes nothing, so the address key is left out; a defined input with
        // a null value passes null to writeObject.
        if (input.defined) {
            writer.writeObject("address", input.value?.marshaller())
        }
    }
}
