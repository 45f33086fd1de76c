/*
 * Defines the parameterless WelcomePromoDataQuery operation for the Apollo client: its query text,
 * operation name and id, request body composition and response parsing. Parsing turns raw bytes
 * into a BufferedSource and hands it to SimpleOperationResponseParser. The mapper from
 * responseFieldMapper() then fills the nested Data, Miscellaneous and WelcomePopup classes. The
 * mapper reads the ResponseField arrays in those classes by index, so the arrays, the query
 * document and the mapper must stay in step.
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
import okio.ByteString

class WelcomePromoDataQuery : Query<WelcomePromoDataQuery.Data, WelcomePromoDataQuery.Data, Operation.Variables> {
    /**
     * All four parse overloads funnel into this one. ByteString input is written into a fresh
     * Buffer, and overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses the same settings as the no-argument overload: autoPersistQueries false and
     * withQueryDocument true, so the full query text goes into the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun operationId(): String = operationId

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data and the wrapped type are the same class, so data passes through unchanged, including
     * null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Creates a new mapper on each call; the mapper holds no state between calls.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = WelcomePromoDataMapper()

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    data class Data(val miscellaneous: Miscellaneous) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // The mapper reads index 0. The field is non-optional, which matches the non-null
            // miscellaneous property.
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("miscellaneous", "miscellaneous", mapOf(), false, emptyList())
            )
        }
    }

    data class Miscellaneous(val __typename: String, val welcomePopup: WelcomePopup) {
        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false, emptyList()),
                ResponseField.forObject("welcomePopup", "welcomePopup", mapOf(), false, emptyList())
            )
        }
    }

    data class WelcomePopup(
        val __typename: String, val title: String, val subTitle: String,
        val termsAndConditions: String, val cta: String, val mobileImage: String
    ) {
        companion object {
            /**
             * This array is named fields rather than RESPONSE_FIELDS and uses null arguments and
             * conditions instead of empty collections; the mapper reads indices 0 to 5 in this
             * order.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("subTitle", "subTitle", null, false, null),
                ResponseField.forString("termsAndConditions", "termsAndConditions", null, false, null),
                ResponseField.forString("cta", "cta", null, false, null),
                ResponseField.forString("mobileImage", "mobileImage", null, false, null)
            )
        }
    }

    companion object {
        /**
         * Returned as is by operationId().
         */
        val operationId: String = "ebb63912c606684eca2202120c6a49c786dad003c6a4c0ef2e9a24c48421e1a8"

        /**
         * Minified once, when the companion object is initialised; the selection set must list
         * every field the mapper reads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query WelcomePromoDataQuery {\n" +
            "  miscellaneous {\n" +
            "    __typename\n" +
            "    welcomePopup {\n" +
            "      __typename\n" +
            "      title\n" +
            "      subTitle\n" +
            "      termsAndConditions\n" +
            "      cta\n" +
            "      mobileImage\n" +
            "    }\n" +
            "  }\n" +
            "}"
        )

        /**
         * Returns the same name that follows the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "WelcomePromoDataQuery"
        }
    }
}
