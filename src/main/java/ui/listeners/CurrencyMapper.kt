package ui.listeners

import app.graphql.HomepageQuery
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Object reader of a currency; kind 3 (the one that app.util.ModelReaderDispatcher reads a
 * HomepageQuery product's currency with) builds a HomepageQuery.Currency1 through the query's own
 * reader.
 */
class CurrencyMapper(private val kind: Int) : (ResponseReader) -> Any {

    override fun invoke(reader: ResponseReader): Any = HomepageQuery.Currency1(reader)
}
