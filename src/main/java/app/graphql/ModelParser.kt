package app.graphql

import app.cart.CartQuery
import catalog.BrandInvalidate
import catalog.HomeCategoryFragment
import com.apollographql.apollo.api.internal.ResponseReader
import fragment.CommonFragment
import app.cart2.Price
import app.cart2.VariantDetail
import parsing.CategoryParser
import parsing.QueryParser

// Reads one kind of response object; caseIndex picks which one.
class ModelParser(private val caseIndex: Int) : Function1<Any, Any> {
    /**
     * Most branches cast p1 to ResponseReader. Cases 0 and 1 are list elements and need a
     * ResponseReader.ListItemReader, and anything else fails the cast.
     */
    override fun invoke(p1: Any): Any {
        return when (caseIndex) {
            0 -> {
                val reader = p1 as ResponseReader.ListItemReader

                // Each element is read as an object by QueryParser(1) and cast to
                // ListingQuery.Listing. A mismatched parser result throws ClassCastException.
                reader.readObject(QueryParser(1)) as ListingQuery.Listing
            }

            1 -> {
                val reader = p1 as ResponseReader.ListItemReader

                reader.readObject(QueryParser(2)) as WishlistQuery.Entry
            }

            2 -> {
                val reader = p1 as ResponseReader

                // All four currency fields are required. A missing code, symbol or position throws
                // NullPointerException.
                val fields = HomepageQuery.Currency.FIELDS
                val typename = reader.readString(fields[0])!!
                val code = reader.readString(fields[1])!!
                val symbol = reader.readString(fields[2])!!
                val position = reader.readString(fields[3])!!
                HomepageQuery.Currency(typename, code, symbol, position)
            }

            3 -> {
                val reader = p1 as ResponseReader

                val typename = reader.readString(HomeCategoryQuery.HomeCategory.FIELDS[0])!!
                val categoryFragment = reader.readFragment(
                    HomeCategoryQuery.HomeCategory.Fragments.FIELDS[0],
                    CategoryParser(4)
                )!! as HomeCategoryFragment
                // The typename and the category fragment are both required and are wrapped
                // together as one HomeCategory.
                HomeCategoryQuery.HomeCategory(typename, HomeCategoryQuery.HomeCategory.Fragments(categoryFragment))
            }

            4 -> {
                val reader = p1 as ResponseReader

                val fields = BrandInvalidate.Currency.FIELDS
                val typename = reader.readString(fields[0])!!
                val code = reader.readString(fields[1])!!
                val symbol = reader.readString(fields[2])!!
                val position = reader.readString(fields[3])!!
                BrandInvalidate.Currency(typename, code, symbol, position)
            }

            5 -> {
                val reader = p1 as ResponseReader

                val fields = CartQuery.InStore.FIELDS
                val typename = reader.readString(fields[0])!!
                // The me object is required here, so a cart response without it throws.
                val me = reader.readObject(fields[1], QueryParser(6))!! as CartQuery.Me
                CartQuery.InStore(typename, me)
            }

            6 -> {
                val reader = p1 as ResponseReader

                Price.invoke(reader)
            }

            7 -> {
                val reader = p1 as ResponseReader

                CommonFragment.invoke(reader)
            }

            else -> {
                val reader = p1 as ResponseReader

                val typename = reader.readString(VariantDetail.Value.FIELDS[0])!!
                val price = reader.readFragment(
                    VariantDetail.Value.ValueFragments.FIELDS[0],
                    PriceParser(8)
                ) as Price?
                VariantDetail.Value(typename, VariantDetail.Value.ValueFragments(price))
            }
        }
    }
}
