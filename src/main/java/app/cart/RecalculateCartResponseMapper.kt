package app.cart

import app.di.ParserLambda
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the response root to Data by reading only the single updateMyCart field.
 */
class RecalculateCartResponseMapper : ResponseFieldMapper<RecalculateCartMutation.Data> {
    override fun map(reader: ResponseReader): RecalculateCartMutation.Data {
        // Reads RESPONSE_FIELDS[0], so Data.RESPONSE_FIELDS must keep updateMyCart first; a null
        // object yields Data(null).
        val responseFieldData =
            reader.readObject(RecalculateCartMutation.Data.RESPONSE_FIELDS[0], ParserLambda(6))
                    as RecalculateCartMutation.UpdateMyCart?
        return RecalculateCartMutation.Data(responseFieldData)
    }


}
