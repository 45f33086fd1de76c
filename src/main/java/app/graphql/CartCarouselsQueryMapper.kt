package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.banner.BannerFieldReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper

class CartCarouselsQueryMapper : ResponseFieldMapper<CartCarouselsQuery.Data> {

    /**
     * The non-null cartCarousels object is read through BannerFieldReader(1), and !! throws if it
     * is absent.
     */
    override fun map(reader: ResponseReader): CartCarouselsQuery.Data {
        val field = CartCarouselsQuery.Data.FIELDS[0]
        var mapper = BannerFieldReader(1)
        var readObject = reader.readObject(field, mapper)
        return CartCarouselsQuery.Data(readObject!! as CartCarouselsQuery.CartCarousels)
    }

}
