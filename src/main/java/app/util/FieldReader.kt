/*
 * Reads one GraphQL response model, or logs a Throwable, chosen by kind. Kind 2 builds a homepage
 * Product by reading each FIELDS entry in index order, with currency from ModelParser(2) and brand
 * from ResponseFieldMapper(3). Kind 3 builds a PDP carousel, maps its target type onto
 * CarouselTarget and reads each product through ProductItem.map. Kind 4 reads a plain string list
 * item, kind 6 reads an item state, and kind 5 and the fallback hand off to the models' own
 * readers. FieldMapper2 calls it with kinds 2, 3, 5 and 7.
 */
package app.util

import app.banner.ResponseFieldMapper
import app.cart.ShippingMethodsByLocationQuery
import app.cart2.CustomFieldItem
import app.cart2.ItemDetail
import app.brand.ProductItem
import app.graphql.HomepageQuery
import app.graphql.ModelParser
import app.graphql.PdpCarouselsQuery
import app.graphql.input.CarouselTarget
import app.log.AppLogger
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/** Depending on [kind], logs an error or reads a GraphQL response model. */
internal class FieldReader(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kinds 1 and 7 have no branch and take the else path.
        return when (this.kind) {
            0 -> {
                val it = p1 as Throwable
                AppLogger.logger.d(it)
            }

            2 -> {
                val it = p1 as ResponseReader
                // A null __typename, id, slug, name, either price, currency, thumbnail or brand
                // throws at its !!. images, labels, brand_sale_type and sizes_available may be
                // null, but a null element inside images or labels still throws.
                HomepageQuery.Product(
                    __typename = it.readString(HomepageQuery.Product.FIELDS[0])!!,
                    id = it.readCustomType<String>(HomepageQuery.Product.FIELDS[1] as ResponseField.CustomTypeField)!!,
                    slug = it.readString(HomepageQuery.Product.FIELDS[2])!!,
                    name = it.readString(HomepageQuery.Product.FIELDS[3])!!,
                    price_float = it.readDouble(HomepageQuery.Product.FIELDS[4])!!,
                    regular_price_float = it.readDouble(HomepageQuery.Product.FIELDS[5])!!,
                    currency = it.readObject(
                        HomepageQuery.Product.FIELDS[6],
                        ModelParser(2) as (ResponseReader) -> HomepageQuery.Currency
                    )!!,
                    images = it.readList(
                        HomepageQuery.Product.FIELDS[7],
                        { item -> item.readString() }
                    )?.map { it!! },
                    thumbnail = it.readString(HomepageQuery.Product.FIELDS[8])!!,
                    brand_sale_type = it.readString(HomepageQuery.Product.FIELDS[9]),
                    brand = it.readObject(
                        HomepageQuery.Product.FIELDS[10],
                        ResponseFieldMapper(3) as (ResponseReader) -> HomepageQuery.Brand
                    )!!,
                    labels = it.readList(
                        HomepageQuery.Product.FIELDS[11],
                        { item -> item.readObject { r -> HomepageQuery.Label(r) } }
                    )?.map { it!! },
                    sizes_available = it.readString(HomepageQuery.Product.FIELDS[12])
                )
            }

            3 -> {
                val it = p1 as ResponseReader
                // Only __typename, id and title are required. An unknown target string becomes
                // CarouselTarget.UNKNOWN__, while a missing one leaves targetType null. Each
                // product needs its __typename and a non-null ProductItem fragment.
                PdpCarouselsQuery.Carousel(
                    __typename = it.readString(PdpCarouselsQuery.Carousel.FIELDS[0])!!,
                    id = it.readString(PdpCarouselsQuery.Carousel.FIELDS[1])!!,
                    title = it.readString(PdpCarouselsQuery.Carousel.FIELDS[2])!!,
                    targetType = it.readString(PdpCarouselsQuery.Carousel.FIELDS[3])?.let { target ->
                        CarouselTarget.values().firstOrNull {
                            // The first entry whose value equals the raw string wins.
                            it.value == target
                        } ?: CarouselTarget.UNKNOWN__
                    },
                    targetLink = it.readString(PdpCarouselsQuery.Carousel.FIELDS[4]),
                    responseSourceType = it.readString(PdpCarouselsQuery.Carousel.FIELDS[5]),
                    products = it.readList(
                        PdpCarouselsQuery.Carousel.FIELDS[6],
                        { item -> item.readObject { product -> PdpCarouselsQuery.Product(product.readString(PdpCarouselsQuery.Product.FIELDS[0])!!, PdpCarouselsQuery.Product.Fragments(product.readFragment(PdpCarouselsQuery.Product.Fragments.FIELDS[0]) { r -> ProductItem.map(r) }!!)) } }
                    )?.map { it!! }
                )
            }

            4 -> {
                val it = p1 as ResponseReader.ListItemReader
                // This kind expects a list item rather than a full reader and returns its string,
                // which may be null.
                it.readString()
            }

            5 -> {
                val it = p1 as ResponseReader
                // Read through the query's own reader, in the query's field order.
                ShippingMethodsByLocationQuery.ShippingMethod.read(it)
            }

            6 -> {
                val it = p1 as ResponseReader
                // Index 0 of the State1 fields is the required __typename and index 1 the optional
                // name.
                val field = ItemDetail.State1.fields
                ItemDetail.State1(
                    __typename = it.readString(field[0])!!,
                    name = it.readString(field[1])
                )
            }

            else -> {
                // Any other kind, including 7 from FieldMapper2's else branch, reads a
                // CustomFieldItem through its own mapper.
                val it = p1 as ResponseReader
                CustomFieldItem.CustomFieldItemMapper.map(reader = it)
            }
        }
    }
}
