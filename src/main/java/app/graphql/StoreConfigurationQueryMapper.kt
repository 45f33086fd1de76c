package app.graphql

import u4.ResponseFieldMapper

class StoreConfigurationQueryMapper :
    ResponseFieldMapper<StoreConfigurationQuery.Data> {

    /**
     * The reader lambda runs only when storeSettings is present. __typename is forced non-null,
     * while the cent amount may stay null.
     */
    override fun a(reader: j5.a_2): StoreConfigurationQuery.Data {
        return StoreConfigurationQuery.Data(
            reader.f(
                StoreConfigurationQuery.Data.FIELDS[0]
            ) { reader ->   StoreConfigurationQuery.StoreSettings(
                reader.readString(StoreConfigurationQuery.StoreSettings.FIELDS[0])!!,
                reader.readInt(StoreConfigurationQuery.StoreSettings.FIELDS[1])
            )
              } 
        )
    }
}
