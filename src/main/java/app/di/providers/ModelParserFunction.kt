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
import com.apollographql.apollo.api.internal.ResponseReader as i_2

// Shared callback whose behaviour is selected by [kind].
class ModelParserFunction(private val kind: Int) : (Any?) -> Any? {
    /**
     * The first argument is ignored.
     */
    constructor(ch: Any?, kind: Int) : this(kind)

    override fun invoke(u: Any?): Any? {
        return when (kind) {
            0 -> Unit
            1 -> {
                (u as OkHttpConfig).config { retryOnConnectionFailure(true) }
                Unit
            }
            2 -> {
                val reader = u as i_2
                val readString = reader.readString(ConsciousHomepageQuery.BlockRef.FIELDS[0])!!
                val readObject = reader.readFragment(ConsciousHomepageQuery.BlockRef.BlockFragments.FIELDS[0]) { objectReader ->
                    BlockDataResult.Mapper.map(objectReader)
                }!!
                ConsciousHomepageQuery.BlockRef(
                    readString,
                    ConsciousHomepageQuery.BlockRef.BlockFragments(readObject as BlockDataResult)
                )
            }
            3 -> {
                val listItemReader = u as i_2.ListItemReader
                val promotionBanner = listItemReader.readObject { objectReader ->
                    DesignerHomepageQuery.PromotionBanner.Mapper.map(objectReader)
                } as DesignerHomepageQuery.PromotionBanner
                promotionBanner
            }
            4 -> {
                val listItemReader = u as i_2.ListItemReader
                val label = listItemReader.readObject { objectReader ->
                    HomepageQuery.Label.Mapper.map(objectReader)
                } as HomepageQuery.Label
                label
            }
            5 -> {
                val reader = u as i_2
                val array = UserRegisterMutation.UserToken.FIELDS
                val readString2 = reader.readString(array[0])!!
                val readString3 = reader.readString(array[1])!!
                UserRegisterMutation.UserToken(readString2, readString3)
            }
            // Returns the slug string instead of a parsed model.
            6 -> {
                (u as ProductShortData).productSlug
            }
            7 -> {
                val reader = u as i_2
                val readString4 = reader.readString(DeleteCartItemMutation.UpdateMyCart.FIELDS[0])!!
                val readObject2 = reader.readFragment(DeleteCartItemMutation.UpdateMyCart.Fragments.FIELDS[0]) { objectReader ->
                    CartResult.Mapper.map(objectReader)
                }!!
                val fragments = DeleteCartItemMutation.UpdateMyCart.Fragments(readObject2 as CartResult)
                DeleteCartItemMutation.UpdateMyCart(readString4, fragments)
            }
            8 -> {
                val reader = u as i_2
                Price.Mapper.read(reader)
            }
            9 -> {
                val reader = u as i_2
                val array2 = OrderDetail.PaymentStatus.FIELDS
                val readString5 = reader.readString(array2[0])!!
                // Only the first payment-status field is required; the other two may be null.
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
