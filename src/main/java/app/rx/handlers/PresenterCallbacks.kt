/*
 * Bundles two working roles into one class: an RxJava mapping function and an Apollo input
 * marshaller, with an empty consumer beside them. apply ignores type and always maps
 * search-recommendation data through the AlgoliaProductMapper target into SearchPopularResults.
 * marshal writes ProductLabelInput fields only when type is 1, and the target must match whichever
 * role is called.
 */
package app.rx.handlers

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter


import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import java.io.IOException



import app.graphql.input.CustomType
import app.graphql.input.ProductLabelInput
import app.shop.AlgoliaProductMapper
import app.search.model.SearchPopularResults
import algolia.SearchRecommendedProductsResultsData

class PresenterCallbacks(val target: Any, val type: Int) :
    Function<Any, Any>, InputFieldMarshaller, Consumer<Any> {
    override fun apply(t: Any): Any {
        return when (type) {
            else -> {
                // Input of any other class fails this cast, whatever the type.
                val searchMetadata = t as SearchRecommendedProductsResultsData
                val searchProducts = searchMetadata.products
                val mapper = target as AlgoliaProductMapper
                // Only the products are converted; the metadata is carried over from the input as
                // it is.
                SearchPopularResults(
                    products = mapper.toSearchProducts(searchProducts),
                    metadata = searchMetadata.metadata
                )
            }
        }
    }

    override fun accept(t: Any) {
        when (type) {
        }
    }

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        when (type) {
            1 -> {
                val attributes = target as ProductLabelInput
                // The required fields type, value, color and priority are written unconditionally.
                // The optional ones below are written only when their wrapper is marked defined.
                writer.writeString("type", attributes.type)
                writer.writeString("value", attributes.value)
                writer.writeString("color", attributes.color)
                writer.writeInt("priority", attributes.priority)
                // An undefined optional is skipped entirely, while a defined one holding null is
                // still written, so an absent field and an explicit null stay distinct in the
                // output.
                if (attributes.starts_at.defined) writer.writeString("starts_at", attributes.starts_at.value)
                // Timestamps go through writeCustom with the UNIXTIMESTAMP scalar type rather than
                // writeString like the plain date fields beside them.
                if (attributes.starts_at_timestamp.defined) writer.writeCustom(
                    "starts_at_timestamp",
                    CustomType.UNIXTIMESTAMP,
                    attributes.starts_at_timestamp.value
                )
                if (attributes.expires_at.defined) writer.writeString("expires_at", attributes.expires_at.value)
                if (attributes.expires_at_timestamp.defined) writer.writeCustom(
                    "expires_at_timestamp",
                    CustomType.UNIXTIMESTAMP,
                    attributes.expires_at_timestamp.value
                )
                if (attributes.text_color.defined) writer.writeString("text_color", attributes.text_color.value)
                if (attributes.background_color.defined) writer.writeString("background_color",
                    attributes.background_color.value)
            }
        }
    }
}
