/*
 * Defines a GraphQL query with no variables that asks for search configuration, made of an app id
 * and a search API key. Request bodies are composed from the fixed QUERY_DOCUMENT with empty
 * variables. Responses are parsed by SearchConfigurationsMapper into Data, which wraps an optional
 * SearchConfigurations. The models are plain classes, and their equals, hashCode and toString
 * compare, hash and print every property. The parse overloads follow the same funneling as the
 * other operations: ByteString input goes through a Buffer, and DEFAULT adapters are used when
 * none are passed.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

class SearchConfigurationsQuery : Query<SearchConfigurationsQuery.Data, SearchConfigurationsQuery.Data, Operation.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    // The document declares no variables, so the shared empty variables object is returned and the
    // body carries none.
    return Operation.EMPTY_VARIABLES
  }

  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return SearchConfigurationsMapper()
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)
  }

  class Data(val searchConfigurations: SearchConfigurations?) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)

    /**
     * Equality depends only on searchConfigurations, so two Data objects that both hold null are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (searchConfigurations != other.searchConfigurations) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // A null searchConfigurations hashes to 0.
      return searchConfigurations?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(searchConfigurations=" + searchConfigurations + ")"
    }

      companion object {

        /**
         * The field has no arguments and is optional, so a null searchConfigurations in the reply
         * parses to Data(null).
         */
        @JvmField val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("searchConfigurations", "searchConfigurations", emptyMap(), true,
              emptyList())
        )

      }
  }

  class SearchConfigurations(val typename: String, val appId: String,
      val searchApiKey: String) {

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is SearchConfigurations) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (appId != other.appId) {
        return false
      }
      if (searchApiKey != other.searchApiKey) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // The hash is computed as (hash(typename) * 31 + hash(appId)) * 31 + hash(searchApiKey),
      // with Int overflow wrapping. For example, component hashes 1, 2 and 3 give (1*31+2)*31+3 =
      // 1026.
      var result = typename.hashCode()
      result *= 31
      result += appId.hashCode()
      result *= 31
      result += searchApiKey.hashCode()
      return result
    }

    /**
     * The labels use the response field names, such as __typename and app_id, rather than the
     * Kotlin property names.
     */
    override fun toString(): String {
      return "SearchConfigurations(__typename=$typename, app_id=$appId, " +
          "search_api_key=$searchApiKey)"
    }

      companion object {

        /**
         * All three strings are non-optional and are passed null for arguments and conditions.
         * Their order matches the positional reads in the mapper.
         */
        @JvmField val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("app_id", "app_id", null, false, null),
          ResponseField.forString("search_api_key", "search_api_key", null, false, null)
        )

      }
  }

  class SearchConfigurationsMapper : ResponseFieldMapper<Data> {

    /**
     * readObject yields null when searchConfigurations is null. Inside the object, each string is
     * forced with !!, so any missing one throws a NullPointerException.
     */
    override fun map(reader: ResponseReader): Data {
      return Data(
          reader.readObject<SearchConfigurations>(Data.FIELDS[0]) { itemReader ->
            SearchConfigurations(
                itemReader.readString(SearchConfigurations.FIELDS[0])!!,
                itemReader.readString(SearchConfigurations.FIELDS[1])!!,
                itemReader.readString(SearchConfigurations.FIELDS[2])!!
            )
          }
      )
    }
  }

  companion object {
    /**
     * operationId() returns this fixed identifier for the query.
     */
    val OPERATION_ID = "004f3c62746e96ed35c019587bdee6fd142a5bdc11369e0aa24cf6de9901c40f"

    /**
     * The concatenated document is compacted by minify, and its operation name must match
     * OPERATION_NAME.
     */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
        "query searchConfigurations {\n" +
            "  searchConfigurations {\n" +
            "    __typename\n" +
            "    app_id\n" +
            "    search_api_key\n" +
            "  }\n" +
            "}"
    )

    /**
     * The name returned here is the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "searchConfigurations"
      }
    }
  }

}
