/*
 * Turns one input into a parsed GraphQL model or a debug log call, chosen by kind. Kind 0 and any
 * value outside 0 to 7 cast the input to a Throwable and log it through AppLogger. Kinds 1, 2, 5
 * and 6 hand a ResponseReader to the model's own mapper. Kinds 3, 4 and 7 read fields directly,
 * passing carousel and custom-field list items on to FieldMapper2 with the same kind number.
 */
package app.util

import app.brand.CatalogProductResult
import app.brand.HomePageBrandResult
import app.brand.ProductItem
import app.cart2.CartResult
import app.cart2.ItemDiscountDetail
import app.cart2.ShippingDetail
import app.graphql.PdpCarouselsQuery
import app.graphql.input.ImageInfo
import app.log.AppLogger
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/** Depending on [kind], logs an error or reads a GraphQL response model. */
internal class FieldParser(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val it = p1 as Throwable
                AppLogger.logger.d(it)
            }

            1 -> {
                val it = p1 as ResponseReader
                CatalogProductResult.ProductMapper.map(reader = it)
            }

            2 -> {
                val it = p1 as ResponseReader
                HomePageBrandResult.BrandMapper.map(reader = it)
            }

            3 -> {
                val it = p1 as ResponseReader
                // __typename is required; a missing carousels list stays null, but a null element
                // inside it throws in the map.
                PdpCarouselsQuery.PdpCarousels(
                    __typename = it.readString(PdpCarouselsQuery.PdpCarousels.FIELDS[0])!!,
                    carousels = it.readList(
                        PdpCarouselsQuery.PdpCarousels.FIELDS[1],
                        FieldMapper2(3) as (ResponseReader.ListItemReader) -> PdpCarouselsQuery.Carousel
                    )?.map { it!! }
                )
            }

            4 -> {
                val it = p1 as ResponseReader
                // typename, id and name are required, while a missing brandSaleType becomes null
                // without reaching fromRawValue.
                ProductItem.Brand2(
                    typename = it.readString(ProductItem.Brand2.fields[0])!!,
                    id = it.readCustomType<String>(ProductItem.Brand2.fields[1] as ResponseField.CustomTypeField)!!,
                    name = it.readString(ProductItem.Brand2.fields[2])!!,
                    brandSaleType = it.readString(ProductItem.Brand2.fields[3])?.let {
                        ImageInfo.Companion.fromRawValue(it)
                    }
                )
            }

            5 -> {
                val it = p1 as ResponseReader
                CartResult.CartResultMapper.fromReader(reader = it)
            }

            6 -> {
                val it = p1 as ResponseReader
                ItemDiscountDetail.Mapper.read(reader = it)
            }

            7 -> {
                val it = p1 as ResponseReader.ListItemReader
                // FieldMapper2(7) falls into its else branch and builds a
                // ShippingDetail.CustomFieldsRaw for each list item.
                it.readObject(FieldMapper2(7) as (ResponseReader) -> ShippingDetail.CustomFieldsRaw)
            }

            else -> {
                // Every kind below 0 or above 7 ends here, so its input must be a Throwable.
                val it = p1 as Throwable
                AppLogger.logger.d(it)
            }
        }
    }
}
