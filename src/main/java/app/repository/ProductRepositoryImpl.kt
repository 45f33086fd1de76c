/*
 * Fetches a product by slug through the GraphQL gateway, maps the response with
 * ProductDetailsMapper and hands errors to ForwardingErrorHandler. Variant filtering runs after
 * the error step, so it also applies to any product the handler emits.
 */
package app.repository

import app.graphql.ProductBySlugQuery
import app.log.AppLogger
import app.home2.ProductVariantData
import app.shop.CatalogGateway
import app.shop.ForwardingErrorHandler
import app.repository.ProductDetailsMapper
import com.dratero.shop.core.exceptions.InvalidProductVariantException
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ProductRepositoryImpl(
    private val api: CatalogGateway
) : ProductRepository {

    override fun getProduct(productSlug: String): Single<ProductData> {
        return api.graphqlApi
            .fetchProductBySlug(ProductBySlugQuery(productSlug))
            .map(ProductDetailsMapper(api))
            .onErrorResumeNext(ForwardingErrorHandler(api) as Function<Throwable, Single<ProductData>>)
            .map(ValidVariantsMapper())
    }

    class ValidVariantsMapper : Function<ProductData, ProductData> {

        /**
         * Keeps a variant only if its size is non-empty and its quantity is not zero, and a null
         * variation list stays null. Example: sizes M, empty and S with quantities 2, 5 and 0
         * leave only M, and the empty-size variant is also logged.
         */
        override fun apply(productData: ProductData): ProductData = productData.copy(
            variations = productData.variations
                ?.filterTo(ArrayList()) { variantData: ProductVariantData ->
                    val sizeName = variantData.size

                    if (sizeName.isNullOrEmpty()) {
                        false.also { result: Boolean ->
                            // Variants without a size are dropped and reported.
                            val errorMessage =
                                "Product variant doesn't have mandatory data: product=$productData, variant=$variantData"
                            AppLogger.errorLogger.log(
                                InvalidProductVariantException(errorMessage)
                            )
                        }
                    } else variantData.quantity != 0
                }
        )
    }
}
