/*
 * Declares fetching one product's data by its slug as a Single.
 */
package app.repository

import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.core.Single

interface ProductRepository {

    fun getProduct(productSlug: String): Single<ProductData>
}
