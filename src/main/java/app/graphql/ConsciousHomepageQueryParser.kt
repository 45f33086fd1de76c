package app.graphql

import app.graphql.ConsciousHomepageQuery.ConsciousPage
import app.graphql.ConsciousHomepageQuery.Data

class ConsciousHomepageQueryParser : u4.h_2<Data> {
    override fun a(reader: j5.a_2): Data {
        // Reads the single top-level field; the nested reader starts at index 0 of the
        // ConsciousPage fields.
        val consciousPage = reader.f(Data.FIELDS[0], ConsciousPageReader(0))
        // consciousPage is declared non-null in FIELDS, so a missing value throws here.
        return Data(consciousPage!! as ConsciousPage)
    }
}
