/*
 * One callback class whose kind, fixed at construction, picks how the argument becomes a result.
 * Kinds 0 and 1 return Unit. Most other kinds cast the argument to a ResponseReader, read GraphQL
 * response fields through their FIELDS entries and build a model, while kind 8 expects a
 * ListItemReader. An argument of the wrong type for a kind fails with ClassCastException.
 */
package app.di.providers

import app.brand.CatalogProductResult
import app.brand.ProductItem
import app.brand.PromotionBannerData
import app.cart.CartSetShippingPudoMutation
import app.cart2.CartResult
import app.cart2.ItemDetail
import app.cart2.ShippingDetail
import app.catalog.adapter.ProductPaymentTypeDelegate
import app.graphql.PdpCarouselsQuery
import com.apollographql.apollo.api.internal.ResponseReader

// Shared callback whose behaviour is selected by [kind].
class MappingFunction(private val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind outside 0 to 8 takes the else branch and builds a ShippingDetail.Delivery.
     */
    override fun invoke(u: Any?): Any? {
        return when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> {
                val reader = u as ResponseReader
                val catalogProductResult = CatalogProductResult.Mapper.map(reader)
                catalogProductResult
            }
            3 -> {
                val reader = u as ResponseReader
                val promotionBannerData = PromotionBannerData.Mapper.fromReader(reader)
                promotionBannerData
            }
            4 -> {
                val reader = u as ResponseReader
                // Field 0 is read as a required string. Here, as with every !! below, a missing
                // value throws NullPointerException.
                val readString = reader.readString(PdpCarouselsQuery.Product.FIELDS[0])!!
                val readObject = reader.readFragment(PdpCarouselsQuery.Product.Fragments.FIELDS[0]) { objectReader ->
                    ProductItem.Mapper.map(objectReader)
                }!!
                // Product takes the string and a Fragments wrapper around the mapped ProductItem.
                PdpCarouselsQuery.Product(readString, PdpCarouselsQuery.Product.Fragments(readObject as ProductItem))
            }
            5 -> {
                (u as dd.c_2).a(ProductPaymentTypeDelegate())
                // Kind 5 returns Unit after its call, whatever that call produces.
                Unit
            }
            6 -> {
                val reader = u as ResponseReader
                // The four Currency fields are read in FIELDS order, 0 to 3, and passed to the
                // constructor in that same order.
                val array = ProductItem.Currency.FIELDS
                val readString2 = reader.readString(array[0])!!
                val readString3 = reader.readString(array[1])!!
                val readString4 = reader.readString(array[2])!!
                val readString5 = reader.readString(array[3])!!
                ProductItem.Currency(readString2, readString3, readString4, readString5)
            }
            7 -> {
                val reader = u as ResponseReader
                val readString6 = reader.readString(CartSetShippingPudoMutation.UpdateMyCart.FIELDS[0])!!
                // Same shape as kind 4: a required string in field 0 and a required fragment,
                // mapped here by CartResult.Mapper.
                val readObject2 = reader.readFragment(CartSetShippingPudoMutation.UpdateMyCart.Fragments.FIELDS[0]) { objectReader ->
                    CartResult.Mapper.map(objectReader)
                }!!
                val fragments = CartSetShippingPudoMutation.UpdateMyCart.Fragments(readObject2 as CartResult)
                CartSetShippingPudoMutation.UpdateMyCart(readString6, fragments)
            }
            8 -> {
                val listItemReader = u as ResponseReader.ListItemReader
                // Reads one list element as an object; a null element fails the cast.
                val state = listItemReader.readObject { objectReader ->
                    ItemDetail.State.Mapper.map(objectReader)
                } as ItemDetail.State
                state
            }
            else -> {
                val reader = u as ResponseReader
                val array2 = ShippingDetail.Delivery.FIELDS
                val delivery = reader.readString(array2[0])!!
                // Field 0 is the delivery string, field 1 a list of items and field 2 a list of
                // parcels. Each list, and each element in it, must be non-null.
                val list = reader.readList(array2[1]) { listItemReader ->
                    listItemReader.readObject { objectReader -> ShippingDetail.Item.Mapper.map(objectReader) }
                }!!
                // Strips nullability one element at a time, so a single null item throws
                // NullPointerException.
                val list2 = list.map { item -> item!! }
                val list3 = reader.readList(ShippingDetail.Delivery.FIELDS[2]) { listItemReader ->
                    listItemReader.readObject { objectReader -> ShippingDetail.Parcel.Mapper.map(objectReader) }
                }!!
                val list4 = list3.map { parcel -> parcel!! }
                ShippingDetail.Delivery(delivery, list2, list4)
            }
        }
    }
}
