package app.graphql

import app.banner.BannerFieldReader
import u4.ResponseFieldMapper

class CartCarouselsQueryMapper : ResponseFieldMapper<CartCarouselsQuery.Data> {

    /**
     * The non-null cartCarousels object is read through BannerFieldReader(1), and !! throws if it
     * is absent.
     */
    override fun a(reader: j5.a_2): CartCarouselsQuery.Data {
        val field = CartCarouselsQuery.Data.FIELDS[0]
        var mapper = BannerFieldReader(1)
        var readObject = reader.f(field, mapper)
        return CartCarouselsQuery.Data(readObject!! as CartCarouselsQuery.CartCarousels)
    }

}
