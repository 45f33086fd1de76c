/*
 * Reads or maps one of several response shapes, chosen by the kind fixed at construction, so one
 * class can act as the callback for many readers. Most kinds cast the argument to ResponseReader
 * and then either read fields by position from a FIELDS array or hand off to an existing parser.
 * Kind 4 extracts a category name, and kind 5 runs a count query on a SQLite connection. An
 * argument of the wrong type for the kind fails with a ClassCastException at the cast.
 */
package app.graphql

import androidx.sqlite.SQLiteConnection
import app.graphql.ConsciousHomepageQuery.Data3 as BrandRef
import app.graphql.ConsciousHomepageQuery.MeetBrand
import app.graphql.ConsciousHomepageQuery.Product1 as ProductEntry
import app.graphql.HomepageQuery.Data3
import app.graphql.HomepageQuery.Data3.Fragments as Data3Fragments
import app.brand.AuthResult
import app.brand.HomePageBrandResult
import app.brand.WishlistProductResult as WishlistProduct
import app.cart2.CartResult
import app.cart2.CustomItemDetail
import app.cart2.CustomItemDetail.DiscountedPricePerQuantity
import app.cart2.CustomItemDetail.DiscountedPricePerQuantity.DiscountedPriceFragments
import app.cart2.ItemDiscountDetail
import app.cart2.OrderDetail
import app.cart.input.ItemShipmentState as PaymentStatus
import app.home2.FilterCategoryData
import app.util.FieldParser
import app.banner.ItemMapper
import app.banner.ResponseAdapterFactory
import com.apollographql.apollo.api.internal.ResponseReader

// Shared function object; kind selects which response is read or mapped.
class ResponseFieldAdapter(val kind: Int) : Function1<Any, Any?> {

    /**
     * Required fields are read and null-checked in FIELDS order. A missing one throws
     * NullPointerException, which aborts the whole read.
     */
    override fun invoke(obj: Any): Any? {
        return when (kind) {
            0 -> {
                val reader = obj as ResponseReader
                val fields = ConsciousHomepageQuery.MeetBrand.FIELDS
                val readString = reader.readString(fields[0]) ?: throw NullPointerException()
                val intValue = reader.readInt(fields[1]) ?: throw NullPointerException()
                // The nested object and the list elements are read by other kind-selected mappers,
                // and their results are cast to the expected types.
                val nested = reader.readObject(fields[2], ResponseAdapterFactory(1) as (ResponseReader) -> Any) as BrandRef
                // readList can return null elements. Any null element throws here, so the
                // resulting list holds only non-null products.
                val items = (reader.readList(fields[3], ProductEntryMapper(0)) as List<ProductEntry?>)
                    .map { it ?: throw NullPointerException() }
                MeetBrand(readString, intValue, nested, items)
            }
            1 -> {
                val reader = obj as ResponseReader
                AuthResult.AuthResultParser.read(reader)
            }
            2 -> {
                val reader = obj as ResponseReader
                val readString = reader.readString(HomepageQuery.Data3.FIELDS[0]) ?: throw NullPointerException()
                // Reads the fragment through a separate parser and wraps it in Data3Fragments
                // before building Data3.
                val nested = reader.readFragment(Data3Fragments.FIELDS[0], FieldParser(2) as (ResponseReader) -> Any) as HomePageBrandResult
                val fragments = Data3Fragments(nested)
                Data3(readString, fragments)
            }
            3 -> {
                val reader = obj as ResponseReader
                WishlistProduct.WishlistProductMapper.map(reader)
            }
            4 -> {
                val result = obj as FilterCategoryData
                result.name
            }
            5 -> {
                val holder = obj as SQLiteConnection
                // The finally block closes the statement even if step or a column read throws.
                val stmt = holder.prepare("SELECT COUNT(*) FROM FavouriteBrand")
                try {
                    var out: Int? = null
                    // Returns null when no row comes back or the count column is null. Otherwise
                    // the Long count is narrowed to Int, so three rows give 3.
                    if (stmt.step()) {
                        if (!stmt.isNull(0)) {
                            out = stmt.getLong(0).toInt()
                        }
                    }
                    out
                } finally {
                    stmt.close()
                }
            }
            6 -> {
                val reader = obj as ResponseReader
                CartResult.CartResultMapper.fromReader(reader)
            }
            7 -> {
                val reader = obj as ResponseReader
                val readString = reader.readString(CustomItemDetail.DiscountedPricePerQuantity.FIELDS[0]) ?: throw NullPointerException()
                val nested = reader.readFragment(DiscountedPriceFragments.FIELDS[0], ItemMapper(9) as (ResponseReader) -> Any) as ItemDiscountDetail
                val fragments = DiscountedPriceFragments(nested)
                DiscountedPricePerQuantity(readString, fragments)
            }
            else -> {
                val reader = obj as ResponseReader
                val fields = OrderDetail.Item.FIELDS
                val orderNumber = reader.readString(fields[0]) ?: throw NullPointerException()
                val displayName = reader.readString(fields[1]) ?: throw NullPointerException()
                val rawPaymentStatus = reader.readString(fields[2]) ?: throw NullPointerException()
                // A raw status that no constant's rawValue matches falls back to UNKNOWN__ instead
                // of throwing.
                val paymentStatus = PaymentStatus.values().firstOrNull { it.rawValue == rawPaymentStatus } ?: PaymentStatus.UNKNOWN__
                OrderDetail.Item(orderNumber, displayName, paymentStatus)
            }
        }
    }
}
