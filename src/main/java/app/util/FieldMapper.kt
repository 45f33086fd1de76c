/*
 * Maps one input to one value through a branch chosen by kind. Most branches read a GraphQL
 * response object from an Apollo ResponseReader into a generated model type, handing nested lists
 * and fragments to other numbered mappers. The others look for RecyclerViews under a view, get an
 * adapter, unwrap a throwable's cause, or pick a category label. Each branch casts the input to
 * the type it expects, so pairing a kind with the wrong input throws ClassCastException.
 */
package app.util

import com.apollographql.apollo.api.internal.ResponseReader
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.brand.PromotionBannerData
import app.brand.WishlistItemBasic
import app.brands.carousel.ResponseFieldMapper
import app.cart2.CartResult
import app.cart2.CustomFieldItem
import app.cart2.OrderDetail
import app.cart2.VariantDetail
import app.data.ResultMapper
import app.graphql.HomepageQuery
import app.graphql.ReaderMapperC
import app.graphql.ResponseParser
import app.graphql.SizeFitsSmallDataQuery
import app.home2.CategoryPreviewData

/**
 * Several single-argument mappers in one class; [kind] selects the one that runs.
 */
class FieldMapper(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // kind is fixed at construction, so each instance runs the same branch every time; any
        // kind outside 0 to 10 falls to the category label branch.
        return when (kind) {
            0 -> {
                val child = input as View
                child.findRecyclerViews()
            }
            1 -> {
                val reader = input as ResponseReader
                PromotionBannerData.invoke(reader)
            }
            2 -> {
                val reader = input as ResponseReader
                WishlistItemBasic.invoke(reader)
            }
            3 -> {
                val reader = input as ResponseReader.ListItemReader
                // ResultMapper(2) reads the list element's object, and the cast throws if it
                // yields another type.
                reader.readObject(ResultMapper(2)) as HomepageQuery.Item
            }
            4 -> {
                val reader = input as ResponseReader
                val fields = SizeFitsSmallDataQuery.Details.RESPONSE_FIELDS
                // Fields are read in RESPONSE_FIELDS order; the !! makes a null first field throw
                // NullPointerException instead of building a partial Details.
                val first = reader.readString(fields[0])!!
                // Both lists stay nullable here and are passed to Details as read.
                val firstList = reader.readList(fields[1], ReaderMapperC(2))
                val secondList = reader.readList(fields[2], ResponseFieldMapper(4))
                SizeFitsSmallDataQuery.Details(first, firstList, secondList)
            }
            5 -> {
                val recyclerView = input as RecyclerView
                // Gives null when no adapter is set.
                recyclerView.adapter
            }
            6 -> {
                // The cause of a throwable, unless it is the throwable itself.
                val throwable = input as Throwable
                val cause = throwable.cause
                // A null cause also gives null.
                if (cause != throwable) cause else null
            }
            7 -> {
                val reader = input as ResponseReader.ListItemReader
                // Reads a scalar list element as a string, which may be null.
                reader.readString()
            }
            8 -> {
                val reader = input as ResponseReader
                val first = reader.readString(CartResult.Details.RESPONSE_FIELDS[0])!!
                // The fragment is required, and the result of ReaderMapperC(4) must be a
                // CustomFieldItem; null or another type throws.
                val field = reader.readFragment(CartResult.Details.Fragments.RESPONSE_FIELDS[0], ReaderMapperC(4))!! as CustomFieldItem
                CartResult.Details(first, CartResult.Details.Fragments(field))
            }
            9 -> {
                val reader = input as ResponseReader
                val fields = OrderDetail.Group.RESPONSE_FIELDS
                val first = reader.readString(fields[0])!!
                // A missing entry list stays null, but each element of a present list must be
                // non-null.
                val entries = reader.readList(fields[1], ResponseParser(8))?.map { it!! as OrderDetail.Entry }
                OrderDetail.Group(first, entries)
            }
            10 -> {
                val reader = input as ResponseReader
                val fields = VariantDetail.Group.RESPONSE_FIELDS
                val first = reader.readString(fields[0])!!
                // Unlike branch 9, the list itself is required here, so null throws before the
                // elements are mapped.
                val entries = reader.readList(fields[1], ReaderMapperC(6))!!
                VariantDetail.Group(first, entries.map { it!! as VariantDetail.Entry })
            }
            else -> {
                // Prefers the display name unless it is missing or blank.
                val item = input as CategoryPreviewData
                // displayName "Shoes" gives "Shoes"; a displayName of "  " or null gives name.
                item.displayName?.ifBlank { item.name } ?: item.name
            }
        }
    }
}
