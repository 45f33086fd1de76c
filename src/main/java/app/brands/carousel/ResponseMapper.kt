/*
 * Maps GraphQL response readers, brands, filter options and filters into model values or strings.
 * Each instance is fixed to one branch by its variant, so several instances cover different
 * fields.
 */
package app.brands.carousel

import app.brand.ProductResult
import app.brand.PromotionResult
import app.brand.WishlistItemBasic
import app.cart2.CartResult
import app.cart2.Price
import app.cart2.ShippingDetail
import app.data.FragmentReaderLambda
import app.di.providers.ResponseReaderLambda
import app.filters.FilterData
import app.graphql.DeleteWishlistItemMutation
import app.graphql.HomepageQuery
import app.graphql.PromotionBySlugQuery
import app.graphql.QueryReaderLambda
import app.home2.FilterOptionData
import app.home2.GoodOnYouScore
import app.mappers.ObjectReaderLambda
import app.text.toFilterValue
import com.apollographql.apollo.api.internal.ResponseReader
import com.dratero.shop.core.model.remote.BrandData

// Groups several small mapping functions; the variant picks which one runs.
class ResponseMapper(val variant: Int) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? = when (variant) {
        // Returns only the brand's id.
        0 -> {
            val brand = value as BrandData
            brand.id
        }
        1 -> {
            val responseReader = value as ResponseReader
            // Each !! throws a NullPointerException when the required field is absent. A value of
            // the wrong type fails the cast first with a ClassCastException.
            val typename = responseReader.readString(DeleteWishlistItemMutation.DeleteWishlistItem.FIELDS[0])!!
            val wishlistItem = responseReader.readFragment(
                DeleteWishlistItemMutation.DeleteWishlistItem.Fragments.FIELDS[0],
                FragmentReaderLambda(1)
            )!! as WishlistItemBasic
            DeleteWishlistItemMutation.DeleteWishlistItem(
                typename,
                DeleteWishlistItemMutation.DeleteWishlistItem.Fragments(wishlistItem)
            )
        }
        2 -> {
            val responseReader = value as ResponseReader
            val fields = HomepageQuery.Section.FIELDS
            val typename = responseReader.readString(fields[0])!!
            val text = responseReader.readString(fields[1])!!
            val number = responseReader.readInt(fields[2])!!
            val entries = responseReader.readList(fields[3], QueryReaderLambda(2))!!
                .map { it as HomepageQuery.SectionEntry }
            // Fields are read as typename, text, number and entries, but the constructor takes
            // number first.
            HomepageQuery.Section(number, typename, text, entries)
        }
        3 -> {
            val responseReader = value as ResponseReader
            val typename = responseReader.readString(PromotionBySlugQuery.Promotion.FIELDS[0])!!
            val promotion = responseReader.readFragment(
                PromotionBySlugQuery.Promotion.Fragments.FIELDS[0],
                FragmentReaderLambda(3)
            )!! as PromotionResult
            PromotionBySlugQuery.Promotion(typename, PromotionBySlugQuery.Promotion.Fragments(promotion))
        }
        4 -> {
            // A known score prefixes the title. For example, Great with title Ethical gives 5/5
            // Ethical, while any other score leaves the title alone.
            val option = value as FilterOptionData
            val title = option.title
            val score = GoodOnYouScore.fromKey(option.id)
            val prefix = when (score) {
                GoodOnYouScore.Great -> "5/5"
                GoodOnYouScore.Good -> "4/5"
                GoodOnYouScore.ItsAStart -> "3/5"
                else -> null
            }
            if (prefix != null) "$prefix $title" else title
        }
        5 -> {
            val responseReader = value as ResponseReader
            val fields = ProductResult.Entry.FIELDS
            val typename = responseReader.readString(fields[0])!!
            val text = responseReader.readString(fields[1])!!
            ProductResult.Entry(typename, text)
        }
        6 -> {
            val filter = value as FilterData
            toFilterValue(filter.value)
        }
        7 -> {
            val responseReader = value as ResponseReader
            CartResult.fromReader(responseReader)
        }
        8 -> {
            // List items are read as objects through a nested reader and then cast to
            // CartResult.Entry.
            val listItemReader = value as ResponseReader.ListItemReader
            listItemReader.readObject(ResponseReaderLambda(6)) as CartResult.Entry
        }
        9 -> {
            val responseReader = value as ResponseReader
            Price.fromReader(responseReader)
        }
        else -> {
            // Every variant outside 0 to 9, such as -1 or 12, ends up here and reads a
            // ShippingDetail.Option.
            val listItemReader = value as ResponseReader.ListItemReader
            listItemReader.readObject(ObjectReaderLambda(8)) as ShippingDetail.Option
        }
    }
}
