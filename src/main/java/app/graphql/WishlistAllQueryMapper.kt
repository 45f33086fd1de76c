/*
 * Builds WishlistAllQuery.Data by reading the two root objects by FIELDS index and passing each to
 * its read function: products at index 0, brands at index 1. Both results are nullable, matching
 * their optional fields.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WishlistAllQueryMapper : ResponseFieldMapper<WishlistAllQuery.Data> {
    override fun map(reader: ResponseReader): app.graphql.WishlistAllQuery.Data {
        return WishlistAllQuery.Data(
            reader.readObject(app.graphql.WishlistAllQuery.Data.FIELDS[0]) { WishlistAllQuery.WishlistProducts.read(it) },
            reader.readObject(app.graphql.WishlistAllQuery.Data.FIELDS[1]) { WishlistAllQuery.WishlistBrands.read(it) }
        )
    }
}
