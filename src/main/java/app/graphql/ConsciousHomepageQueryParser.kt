/*
 * Builds ConsciousHomepageQuery.Data from a response by reading the consciousPage object,
 * described by Data.FIELDS, with ConsciousPageReader.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.graphql.ConsciousHomepageQuery.ConsciousPage
import app.graphql.ConsciousHomepageQuery.Data

class ConsciousHomepageQueryParser : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data {
        val consciousPage = reader.readObject(Data.FIELDS[0], ConsciousPageReader(0))
        // A null page throws NullPointerException here.
        return Data(consciousPage!! as ConsciousPage)
    }
}
