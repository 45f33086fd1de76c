package app.data

import algolia.AlgoliaFilterSizeData
import algolia.AlgoliaSizeComparator
import android.text.TextUtils
import app.brand.CarouselBrandResult
import app.brand.ProductResult
import app.cart.UpdateMyCartMutation
import app.cart2.CartResult
import app.cart2.ItemDiscountDetail
import app.cart2.Price
import app.cart2.ShippingDetail
import app.graphql.FragmentMapper
import app.graphql.HomepageQuery
import app.graphql.ProductFiltersOptionOrderQuery
import app.graphql.ResponseFieldMapper
import app.graphql.ResponseReaderDispatcher
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import mappers.ObjectFieldMapper
import readers.FragmentReader
import androidx.sqlite.SQLiteStatement as Statement
import text.StringUtils

/**
 * The selector picks which mapping this instance runs; each branch casts the argument to the type
 * it expects, so a wrong argument fails with a cast error.
 */
class FieldMapper(val selector : Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when(selector) {
        0 -> {
            // Steps the statement once and returns whether the step succeeded, as the result of
            // execute.
            val statement = p1 as Statement
            statement.step()
        }
        1 -> {
            val reader = p1 as ResponseReader
            // Every field here is read with a non-null assertion, so a missing field fails the
            // whole read instead of giving a partial object.
            CarouselBrandResult(
                __typename = reader.readString(CarouselBrandResult.RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType(CarouselBrandResult.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String,
                slug = reader.readString(CarouselBrandResult.RESPONSE_FIELDS[2])!!,
                name = reader.readString(CarouselBrandResult.RESPONSE_FIELDS[3])!!,
                logoUrl = reader.readString(CarouselBrandResult.RESPONSE_FIELDS[4])!!
            )
        }
        2 -> {
            val reader = p1 as ResponseReader
            HomepageQuery.ActionBlock(
                __typename = reader.readString(HomepageQuery.ActionBlock.RESPONSE_FIELDS[0])!!,
                type = reader.readString(HomepageQuery.ActionBlock.RESPONSE_FIELDS[1])!!,
                position = reader.readInt(HomepageQuery.ActionBlock.RESPONSE_FIELDS[2])!!,
                data = reader.readObject(HomepageQuery.ActionBlock.RESPONSE_FIELDS[3], ObjectFieldMapper(3))!! as HomepageQuery.Data7
            )
        }
        3 -> {
            val reader = p1 as ResponseReader
            ProductFiltersOptionOrderQuery.Category(
                __typename = reader.readString(ProductFiltersOptionOrderQuery.Category.RESPONSE_FIELDS[0])!!,
                slug = reader.readString(ProductFiltersOptionOrderQuery.Category.RESPONSE_FIELDS[1])!!,
                order = reader.readDouble(ProductFiltersOptionOrderQuery.Category.RESPONSE_FIELDS[2])!!
            )
        }
        4 -> {
            val reader = p1 as ResponseReader
            ProductResult.Warning(
                __typename = reader.readString(ProductResult.Warning.RESPONSE_FIELDS[0])!!,
                code = reader.readString(ProductResult.Warning.RESPONSE_FIELDS[1])!!,
                message = reader.readString(ProductResult.Warning.RESPONSE_FIELDS[2])!!
            )
        }
        5 -> {
            val filter = p1 as AlgoliaFilterSizeData
            var index = -1
            // Only the first 157 entries of sizeOrder are searched, and the first entry whose text
            // matches the slug gives the rank.
            for (i in 0 until 157) {
                if (StringUtils.sameText(AlgoliaSizeComparator.sizeOrder[i], filter.slug)) {
                    index = i
                    break
                }
            }
            // Unlisted sizes sort after the listed ones: digit-only names first, any other text last.
            when {
                index != -1 -> index
                // Listed sizes rank 0 to 156, so any unlisted size sorts after all of them; for
                // example a slug found at entry 3 ranks 3.
                !TextUtils.isDigitsOnly(filter.name) -> 158
                else -> 157
            }
        }
        6 -> {
            val reader = p1 as ResponseReader
            UpdateMyCartMutation.UpdateMyCart(
                __typename = reader.readString(UpdateMyCartMutation.UpdateMyCart.RESPONSE_FIELDS[0])!!,
                fragments = UpdateMyCartMutation.UpdateMyCart.Fragments(
                        cartResult = reader.readFragment(UpdateMyCartMutation.UpdateMyCart.Fragments.RESPONSE_FIELDS[0], FragmentReader(7))!! as CartResult
                )
            )
        }
        7 -> {
            val reader = p1 as ResponseReader.ListItemReader
            // Each list item is read as an object and may be null; the caller decides what to do
            // with null entries.
            reader.readObject(ResponseReaderDispatcher(5)) as CartResult.LineItem?
        }
        8 -> {
            val reader = p1 as ResponseReader
            ItemDiscountDetail.DiscountedAmount(
                    __typename = reader.readString(ItemDiscountDetail.DiscountedAmount.RESPONSE_FIELDS[0])!!,
                    fragments = ItemDiscountDetail.DiscountedAmount.Fragments(
                            price = reader.readFragment(ItemDiscountDetail.DiscountedAmount.Fragments.RESPONSE_FIELDS[0], ResponseFieldMapper(6)) as Price?
                    )
            )
        }
        else -> {
            val reader = p1 as ResponseReader
            ShippingDetail.DiscountedAmount(
                    __typename = reader.readString(ShippingDetail.DiscountedAmount.RESPONSE_FIELDS[0])!!,
                    fragments = ShippingDetail.DiscountedAmount.Fragments(
                            price = reader.readFragment(ShippingDetail.DiscountedAmount.Fragments.RESPONSE_FIELDS[0], FragmentMapper(7)) as Price?
                    )
            )
        }
    }
}
