/*
 * Defines an argument-free GraphQL query that reads a single store setting, plus the types its
 * response is read into. The parse overloads reduce to SimpleOperationResponseParser, and request
 * bodies are built by OperationRequestBodyComposer. Responses go through
 * StoreConfigurationQueryMapper, which reads Data.FIELDS and StoreSettings.FIELDS by index.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.ByteString
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseFieldMapper

/**
 * Plain class with no constructor arguments, so every instance describes the same request.
 */
class StoreConfigurationQuery :
    Query<StoreConfigurationQuery.Data, StoreConfigurationQuery.Data, Operation.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * ByteString input is copied into an okio Buffer; the overloads without adapters use
     * ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Default body: no operation id, full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * Fixed identifier, sent only when composeRequestBody is asked to include the operation id.
     */
    override fun operationId(): String {
        return "d74e05bdf46cd716af1047afafa62120d824d87d5126cdd3609697511337bc10"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun wrapData(data: Data?): StoreConfigurationQuery.Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return StoreConfigurationQueryMapper()
    }

    override fun composeRequestBody() =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);

    override fun composeRequestBody(
        withOperationId: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ) = OperationRequestBodyComposer.compose(
        this,
        withOperationId,
        withQueryDocument,
        scalarTypeAdapters
    );

    /**
     * The query takes no arguments, so the shared empty variables object is returned.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    companion object {
        /**
         * Besides __typename, the query selects one scalar from storeSettings. The Kotlin property
         * keeps the server's snake_case name because no alias is used.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query StoreConfiguration {\n" +
                    "  storeSettings {\n" +
                    "    __typename\n" +
                    "    min_cart_subtotal_price_cent_amount\n" +
                    "  }\n" +
                    "}"
        )
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "StoreConfiguration"
            }
        }
    }

    /**
     * Index 0 is the type name and index 1 the nullable integer setting. The mapper relies on that
     * order, and a missing value stays null rather than failing.
     */
    data class StoreSettings(
        val __typename: String,
        val min_cart_subtotal_price_cent_amount: Int?
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forInt(
                    "min_cart_subtotal_price_cent_amount",
                    "min_cart_subtotal_price_cent_amount",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )
        }
    }
    /**
     * storeSettings is optional in FIELDS and nullable here, so a null storeSettings object in the
     * response yields Data holding null instead of an exception.
     */
    data class Data(val storeSettings: StoreSettings?):Operation.Data{
        override fun marshaller() = ResponseDataMarshaller(this)
    companion object {
        val FIELDS = arrayOf(
            ResponseField.forObject( "storeSettings", "storeSettings", emptyMap(), true, emptyList())
        )

    }

    }
}
