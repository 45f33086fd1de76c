package ui.listeners

import app.brand.CatalogProductResult
import app.brand.SummaryBrandResult
import app.cart2.CartDiscountDetail
import app.cart2.CartResult
import app.cart2.DiscountDetail
import androidx.sqlite.SQLiteConnection as Connection
import app.graphql.ConsciousHomepageQuery
import app.graphql.HomepageQuery
import com.apollographql.apollo.api.internal.ResponseReader as GraphqlReader
import app.search.model.SearchBrand

/**
 * kind picks the mapping, and input is cast to the type that kind expects, so any other input
 * throws ClassCastException.
 */
class GraphqlResponseMapper constructor(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> return (input as SearchBrand).id
            1 -> {
                val reader = input as GraphqlReader
                // The string and the fragment are both required; a null from the reader throws
                // NullPointerException here.
                val typename = reader.readString(HomepageQuery.SummaryBrandRef.FIELDS[0])!!
                val summaryBrandFragments = reader.readFragment(
                    HomepageQuery.SummaryBrandRef.SummaryBrandFragments.FIELDS[0]
                ) { reader ->
                    SummaryBrandResult.fields.map(reader)
                }!!

                return HomepageQuery.SummaryBrandRef(
                    typename,
                    HomepageQuery.SummaryBrandRef.SummaryBrandFragments(summaryBrandFragments as SummaryBrandResult)
                )
            }
            2 -> return CatalogProductResult.fields.map(input as GraphqlReader)
            3 -> {
                val reader = input as GraphqlReader
                val fieldArray = ConsciousHomepageQuery.Currency1.FIELDS
                // All four fields are required strings, read in FIELDS order; any null throws.
                return ConsciousHomepageQuery.Currency1(
                    reader.readString(fieldArray[0])!!,
                    reader.readString(fieldArray[1])!!,
                    reader.readString(fieldArray[2])!!,
                    reader.readString(fieldArray[3])!!
                )
            }
            // Deletes every Cart row; finally closes the statement even when step() throws.
            4 -> {
                val connection = input as Connection
                val preparedStatement = connection.prepare("DELETE FROM Cart")
                try {
                    preparedStatement.step()
                    return Unit
                } finally {
                    preparedStatement.close()
                }
            }
            5 -> return CartResult.fields.fromReader(input as GraphqlReader)
            6 -> {
                val reader = input as GraphqlReader
                val fieldArray = CartDiscountDetail.Target.FIELDS
                // Both fields are required strings, read in FIELDS order.
                return CartDiscountDetail.Target(
                    reader.readString(fieldArray[0])!!,
                    reader.readString(fieldArray[1])!!
                )
            }
            else -> return DiscountDetail.fields.map(input as GraphqlReader)
        }
    }
}
