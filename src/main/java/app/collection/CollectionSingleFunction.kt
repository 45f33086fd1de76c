package app.collection

import app.brands3.ProductDependencies
import app.home2.ProductCatalogRequestData
import app.repository.CatalogSearchSupplier
import com.dratero.shop.core.exceptions.response.CollectionNotFoundException
import com.dratero.shop.core.exceptions.response.NotFoundException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.collection.q_2
import y9.c_2
import y9.g_2
import y9.h_2

internal class CollectionSingleFunction(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any
) : c_2<Any?>, Function<Any, Any> {

    override fun apply(value: Any): Any {
        return when (kind) {
            // Kind 1 maps a failure: only NotFoundException is rewrapped with the slug, and any
            // other error passes through unchanged.
            1 -> {
                var error = value as Throwable
                val slug = argument as String
                if (error is NotFoundException) {
                    error = CollectionNotFoundException("collectionSlug=$slug, error=${error.errorMessage}")
                }
                Single.error<Any>(error)
            }
            else -> {
                // Any other kind treats the value as a member id and defers the catalog search
                // until subscription.
                val memberId = value as String
                val productCatalogRepository = (receiver as ProductDependencies).productCatalogRepository
                val productCatalogRequestData = argument as ProductCatalogRequestData
                val homePageSupplier =
                    CatalogSearchSupplier(productCatalogRepository, productCatalogRequestData, memberId)
                Single.defer(homePageSupplier)
            }
        }
    }

    override fun onComplete(task: g_2<Any?>) {
        val registry = receiver as q_2
        val source = argument as h_2<*>
        // The lock on registry.f guards registry.e, so removal must happen inside it.
        synchronized(registry.f) {
            registry.e.remove(source)
        }
    }
}
