/*
 * Turns a parsed response into RecalculateCartMutation.Data by reading the updateMyCart object,
 * its __typename, and the CTCartResult fragment as a CartResult.
 */
package app.cart

import app.cart2.CartResult
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RecalculateCartResponseMapper : ResponseFieldMapper<RecalculateCartMutation.Data> {
    override fun map(reader: ResponseReader): RecalculateCartMutation.Data {
        // A null updateMyCart yields Data(null). When the object is present, a null __typename or
        // fragment makes !! throw.
        val responseFieldData =
            reader.readObject<RecalculateCartMutation.UpdateMyCart>(RecalculateCartMutation.Data.RESPONSE_FIELDS[0]) { RecalculateCartMutation.UpdateMyCart(it.readString(RecalculateCartMutation.UpdateMyCart.RESPONSE_FIELDS[0])!!,
                    RecalculateCartMutation.UpdateMyCart.Fragments(it.readFragment<CartResult>(RecalculateCartMutation.UpdateMyCart.Fragments.RESPONSE_FIELDS[0]) { r -> CartResult(r) }!!)) }
        return RecalculateCartMutation.Data(responseFieldData)
    }


}
