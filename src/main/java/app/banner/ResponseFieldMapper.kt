package app.banner

import app.cart2.CartResult
import app.cart2.Price
import app.graphql.HomepageQuery
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The object reader that kind picks: 3 a homepage product's brand, 6 a price fragment, 8 an
 * absolute discount value. The reader must point at an object of that kind.
 */
class ResponseFieldMapper(val kind: Int) : (ResponseReader) -> Any {
    override fun invoke(reader: ResponseReader): Any = when (kind) {
        3 -> HomepageQuery.Brand(reader)
        6 -> Price.Mapper.read(reader)
        8 -> CartResult.AsAbsoluteDiscountValue.read(reader)
        else -> throw IllegalArgumentException("No object reader of kind $kind")
    }
}
