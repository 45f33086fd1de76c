/*
 * Maps one input to a result according to the selector given at construction. Selector 0 steps a
 * SQLite statement once and returns whether a row was produced. Selectors 1, 3 and 4 build brand,
 * category-order and warning models from a GraphQL response reader. Any other selector reads a
 * discounted shipping amount whose price comes from a nested fragment. Each branch casts its
 * input, so the caller must pass the type that matches the selector.
 */
package app.data

import app.brand.CarouselBrandResult
import app.brand.ProductResult
import app.cart2.Price
import app.cart2.ShippingDetail
import app.graphql.ProductFiltersOptionOrderQuery
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import androidx.sqlite.SQLiteStatement

class FieldMapper(val selector : Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when(selector) {
        0 -> {
            val statement = p1 as SQLiteStatement
            // The Boolean from step() is true when a row is available; execute discards it.
            statement.step()
        }
        1 -> {
            val reader = p1 as ResponseReader
            // Each field is read by its position in RESPONSE_FIELDS and forced non-null, so a
            // missing value throws.
            CarouselBrandResult(
                __typename = reader.readString(CarouselBrandResult.RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(CarouselBrandResult.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                slug = reader.readString(CarouselBrandResult.RESPONSE_FIELDS[2])!!,
                name = reader.readString(CarouselBrandResult.RESPONSE_FIELDS[3])!!,
                logo = reader.readString(CarouselBrandResult.RESPONSE_FIELDS[4])!!
            )
        }
        3 -> {
            val reader = p1 as ResponseReader
            ProductFiltersOptionOrderQuery.Category(
                __typename = reader.readString(ProductFiltersOptionOrderQuery.Category.FIELDS[0])!!,
                slug = reader.readString(ProductFiltersOptionOrderQuery.Category.FIELDS[1])!!,
                order = reader.readDouble(ProductFiltersOptionOrderQuery.Category.FIELDS[2])!!
            )
        }
        4 -> {
            val reader = p1 as ResponseReader
            ProductResult.Warning(
                __typename = reader.readString(ProductResult.Warning.FIELDS[0])!!,
                code = reader.readString(ProductResult.Warning.FIELDS[1])!!,
                message = reader.readString(ProductResult.Warning.FIELDS[2])!!
            )
        }
        else -> {
            val reader = p1 as ResponseReader
            ShippingDetail.DiscountedAmount(
                    __typename = reader.readString(ShippingDetail.DiscountedAmount.FIELDS[0])!!,
                    fragments = ShippingDetail.DiscountedAmount.Fragments(
                            price = reader.readFragment(ShippingDetail.DiscountedAmount.Fragments.FIELDS[0]) { Price.Mapper.fromReader(it) }
                    )
            )
        }
    }
}
