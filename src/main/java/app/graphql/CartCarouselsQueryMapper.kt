/*
 * Turns a CartCarouselsQuery response into its Data object by reading nested objects and lists in
 * a fixed order of FIELDS indexes.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.brand.ProductItem
import app.graphql.input.TargetType
import com.apollographql.apollo.api.internal.ResponseFieldMapper

class CartCarouselsQueryMapper : ResponseFieldMapper<CartCarouselsQuery.Data> {

    override fun map(reader: ResponseReader): CartCarouselsQuery.Data {
        val field = CartCarouselsQuery.Data.FIELDS[0]
        // A null list stays null, but a null element inside carousels or products throws through
        // the it!! in the trailing map calls.
        var readObject = reader.readObject<CartCarouselsQuery.CartCarousels>(field) { carousels ->
            CartCarouselsQuery.CartCarousels(carousels.readString(CartCarouselsQuery.CartCarousels.FIELDS[0])!!,
                carousels.readList<CartCarouselsQuery.Carousel>(CartCarouselsQuery.CartCarousels.FIELDS[1]) { item ->
                    item.readObject<CartCarouselsQuery.Carousel> {
                        val fields = CartCarouselsQuery.Carousel.FIELDS
                        // Constructor arguments follow Carousel.FIELDS positions. readString on
                        // fields[4] gives the raw enum text for TargetType.safeValueOf, and each
                        // product is built from its type name plus its ProductItem fragment.
                        CartCarouselsQuery.Carousel(it.readString(fields[0])!!, it.readString(fields[1])!!, it.readString(fields[2])!!,
                            it.readBoolean(fields[3])!!, it.readString(fields[4])?.let { value -> TargetType.safeValueOf(value) },
                            it.readString(fields[5]), it.readString(fields[6]),
                            it.readList<CartCarouselsQuery.Product>(fields[7]) { productItem ->
                                productItem.readObject<CartCarouselsQuery.Product> { product ->
                                    CartCarouselsQuery.Product(product.readString(CartCarouselsQuery.Product.FIELDS[0])!!, CartCarouselsQuery.Product.Fragments(
                                        product.readFragment<ProductItem>(CartCarouselsQuery.Product.Fragments.FIELDS[0]) { ProductItem.map(it) }!!))
                                }
                            }?.map { it!! })
                    }
                }?.map { it!! })
        }
        // A null cartCarousels object throws here instead of yielding Data.
        return CartCarouselsQuery.Data(readObject!! as CartCarouselsQuery.CartCarousels)
    }

}
