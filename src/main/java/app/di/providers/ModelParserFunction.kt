/*
 * Another kind-selected callback. Some kinds set an OkHttp client engine to retry on connection
 * failure, kind 6 returns a product slug, and kinds 8 and 9 read Price or
 * OrderDetail.PaymentStatus from a GraphQL ResponseReader. Kinds without their own branch, such as
 * 2 or 7, fall into else and behave like kind 1.
 */
package app.di.providers

import app.brand.BlockDataResult
import app.cart.DeleteCartItemMutation
import app.cart2.CartResult
import app.cart2.OrderDetail
import app.cart2.Price
import app.graphql.ConsciousHomepageQuery
import app.graphql.DesignerHomepageQuery
import app.graphql.HomepageQuery
import app.graphql.UserRegisterMutation
import com.dratero.shop.core.model.remote.ProductShortData
import io.ktor.client.engine.okhttp.OkHttpConfig
import com.apollographql.apollo.api.internal.ResponseReader

// Shared callback whose behaviour is selected by [kind].
class ModelParserFunction(private val kind: Int) : (Any?) -> Any? {
    /**
     * The first argument is dropped; only kind is kept.
     */
    constructor(ch: Any?, kind: Int) : this(kind)

    override fun invoke(u: Any?): Any? {
        return when (kind) {
            // Kind 0 ignores its argument and does nothing.
            0 -> Unit
            1 -> {
                (u as OkHttpConfig).config { retryOnConnectionFailure(true) }
                Unit
            }
            6 -> {
                (u as ProductShortData).productSlug
            }
            8 -> {
                val reader = u as ResponseReader
                Price.Mapper.read(reader)
            }
            9 -> {
                val reader = u as ResponseReader
                val array2 = OrderDetail.PaymentStatus.FIELDS
                val readString5 = reader.readString(array2[0])!!
                // Only field 0 is required; fields 1 and 2 may be null and are passed on
                // unchanged.
                val readString6 = reader.readString(array2[1])
                val readString7 = reader.readString(array2[2])
                OrderDetail.PaymentStatus(readString5, readString6, readString7)
            }
            else -> {
                (u as OkHttpConfig).config { retryOnConnectionFailure(true) }
                Unit
            }
        }
    }
}
