/*
 * Reads the optional storeSettings object into StoreConfigurationQuery.Data. Only __typename is
 * asserted non-null, so a missing settings object or a missing integer setting both come through
 * as null.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper

class StoreConfigurationQueryMapper :
    ResponseFieldMapper<StoreConfigurationQuery.Data> {

    override fun map(reader: ResponseReader): StoreConfigurationQuery.Data {
        return StoreConfigurationQuery.Data(
            reader.readObject(
                StoreConfigurationQuery.Data.FIELDS[0]
            ) { reader ->   StoreConfigurationQuery.StoreSettings(
                reader.readString(StoreConfigurationQuery.StoreSettings.FIELDS[0])!!,
                reader.readInt(StoreConfigurationQuery.StoreSettings.FIELDS[1])
            )
              } 
        )
    }
}
