/*
 * Selects one of nine jobs by an integer fixed at construction. Selector 0 escapes a single
 * matched character for JSON. Selectors 1 to 7 read Apollo response readers into cart, order or
 * homepage models, and any other selector reads a Price. The input must be the type the selector
 * expects, or the cast throws ClassCastException.
 */
package app.util

import app.cart.OrdersQuery
import app.cart2.CartAddress
import app.cart2.CartResult
import app.cart2.OrderDetail
import app.cart2.Price
import app.di.ParserLambda
import app.graphql.DesignerHomepageQuery
import app.graphql.HomepageQuery
import app.graphql.UpToTwentySixModelReader as ModelReader
import app.graphql.NewProductsItem
import app.graphql.ResponseMappers
import app.graphql.StorefrontParser
import app.graphql.readFragment
import app.graphql.readObject
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The result of the selector 0 branch and of case 5 comes from the outer when expression, which is
 * returned.
 */
class JsonAdapterDispatcher(@JvmField val selector: Int) : Function1<Any, Any?> {
    override fun invoke(input: Any): Any? {
        return when (selector) {
            0 -> {
                // Selector 0 expects a one-character MatchResult. A match of a newline gives a
                // backslash followed by n, and "/" gives "\/". Any other match is returned
                // unchanged.
                val match = input as MatchResult
                // Escape a single JSON special character
                when (match.value) {
                    "\\" -> "\\\\"
                    "\"" -> "\\\""
                    "\b" -> "\\b"
                    "\n" -> "\\n"
                    "\r" -> "\\r"
                    "\t" -> "\\t"
                    "/" -> "\\/"
                    else -> match.value
                }
            }
            else -> when (selector) {
                1 -> {
                    val reader = input as ResponseReader.ListItemReader
                    // Reads one list element as an object through StorefrontParser(0).
                    return reader.readObject(StorefrontParser(0)) as DesignerHomepageQuery.BrandData?
                }
                2 -> {
                    val reader = input as ResponseReader
                    val fields = HomepageQuery.Category.FIELDS
                    // Fields are read in FIELDS order. Each !! turns a missing required field into
                    // a NullPointerException.
                    val slug = reader.readString(fields[0])!!
                    val title = reader.readString(fields[1])!!
                    val updatedAt = reader.readInt(fields[2])!!
                    // The nested product object is parsed by ResponseMappers(1) and must be a
                    // HomepageQuery.Data5.
                    val product = reader.readObject(fields[3], ResponseMappers(1))!!
                    return HomepageQuery.Category(slug, title, updatedAt, product as HomepageQuery.Data5)
                }
                3 -> {
                    val reader = input as ResponseReader
                    val fields = NewProductsItem.Entry.FIELDS
                    val slug = reader.readString(fields[0])!!
                    val title = reader.readString(fields[1])!!
                    val url = reader.readString(fields[2])!!
                    return NewProductsItem.Entry(slug, title, url)
                }
                4 -> {
                    val reader = input as ResponseReader.ListItemReader
                    // Reads one list element as a string, which may be null.
                    return reader.readString()
                }
                5 -> {
                    val reader = input as ResponseReader
                    val value1 = reader.readString(OrdersQuery.Result.RESPONSE_FIELDS[0])!!
                    // The order fragment is parsed by StorefrontParser(4) and must be an
                    // OrderDetail.
                    val value2 = reader.readFragment(OrdersQuery.Result.Fragments.RESPONSE_FIELDS[0], StorefrontParser(4))!!
                    OrdersQuery.Result(value1, OrdersQuery.Result.Fragments(value2 as OrderDetail))
                }
                6 -> {
                    val reader = input as ResponseReader
                    val value1 = reader.readString(CartResult.BillingAddress.FIELDS[0])!!
                    // The address fragment is parsed by ModelReader(5) and must be a CartAddress.
                    val value2 = reader.readFragment(CartResult.BillingAddress.Fragments.FIELDS[0], ModelReader(5))!!
                    return CartResult.BillingAddress(value1, CartResult.BillingAddress.Fragments(value2 as CartAddress))
                }
                7 -> {
                    val reader = input as ResponseReader
                    val fields = OrderDetail.PaymentInfo.FIELDS
                    val value1 = reader.readString(fields[0])!!
                    val payments = reader.readList(fields[1], ParserLambda(8))!!

                    // The list is read with ParserLambda(8). map with !! throws if any element is
                    // null.
                    return OrderDetail.PaymentInfo(value1, payments.map { it!! })
                }
                else -> {
                    // Every selector not matched above, including negative values, falls through
                    // to this branch.
                    val reader = input as ResponseReader
                    val fields = Price.FIELDS
                    return Price.Mapper.read(reader)
                }
            }
        }
    }
}
