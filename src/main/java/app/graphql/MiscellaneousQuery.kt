/*
 * Defines a GraphQL query with no variables for a nested miscellaneous block, and turns the
 * server's reply into typed Kotlin objects. Every parse overload ends in
 * SimpleOperationResponseParser, which gets its mapper from responseFieldMapper(). DataMapper then
 * walks the reader from Data down through Miscellaneous, Pdp and PaymentAndShipping. It reads each
 * level by index from that class's companion fields array. The arrays must keep the order those
 * indexes assume and must match the selection written in OPERATION_DEFINITION. Request bodies are
 * built from QUERY_DOCUMENT, the minified definition, with empty variables.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

/**
 * The GraphQL query
 */
class MiscellaneousQuery : Query<MiscellaneousQuery.Data, MiscellaneousQuery.Data, Operation.Variables> {
    /**
     * Hands the operation itself to the Apollo parser, which reads the JSON and uses
     * responseFieldMapper() to build Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in a fresh okio Buffer so the BufferedSource overload can do the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
     * query text rather than relying on a persisted id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        // The query declares no variables, so the shared empty instance from the library is
        // returned.
        return Operation.EMPTY_VARIABLES
    }

    override fun wrapData(data: Data?): Data? {
        // Data serves as both the response type and the wrapped type, so no conversion is needed.
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // A new mapper is returned on each call; it holds no state, so sharing one would behave
        // the same.
        return DataMapper()
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Data returned by the query
     */
    data class Data(val miscellaneous: Miscellaneous) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        override fun toString(): String {
            return "Data(" +
                    "miscellaneous=" + miscellaneous +
                    ")"
        }

        companion object {
            /**
             * Holds one required object field with no arguments; DataMapper reads it as
             * Data.fields[0].
             */
            val fields = arrayOf(
                ResponseField.forObject(
                    "miscellaneous",
                    "miscellaneous",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }
    }

    data class Miscellaneous(
        val __typename: String,
        val pdp: Pdp,
        val checkoutMessage: String
    ) {
        override fun toString(): String {
            return "Miscellaneous(__typename=$__typename, pdp=$pdp, checkoutMessage=$checkoutMessage)"
        }

        companion object {
            /**
             * DataMapper reads these as indexes 0, 1 and 2, so reordering the array changes which
             * value lands in which property.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pdp", "pdp", null, false, null),
                ResponseField.forString("checkoutMessage", "checkoutMessage", null, false, null)
            )
        }
    }

    /**
     * drateroOffers is declared as ArrayList<*>, but DataMapper fills it by reading each element
     * as a string. The two size-fit lists are the only nullable fields.
     */
    data class Pdp(
        val __typename: String,
        val delivery: String,
        val returns: String,
        val shipping: String,
        val drateroOffers: ArrayList<*>,
        val paymentAndShipping: ArrayList<PaymentAndShipping>,
        val brandSizeFitSmallList: List<String>?,
        val categoriesSizeFitSmallList: List<String>?
    ) {
        override fun toString(): String {
            return "Pdp(__typename=$__typename, delivery=$delivery, returns=$returns, shipping=$shipping, drateroOffers=$drateroOffers, paymentAndShipping=$paymentAndShipping, brandSizeFitSmallList=$brandSizeFitSmallList, categoriesSizeFitSmallList=$categoriesSizeFitSmallList)"
        }

        companion object {
            /**
             * Only indexes 6 and 7 are marked optional (true). The mapper forces every other field
             * with !!, so an absent value throws NullPointerException.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("delivery", "delivery", null, false, null),
                ResponseField.forString("returns", "returns", null, false, null),
                ResponseField.forString("shipping", "shipping", null, false, null),
                ResponseField.forList("drateroOffers", "drateroOffers", null, false, null),
                ResponseField.forList("paymentAndShipping", "paymentAndShipping", null, false, null),
                ResponseField.forList("brandSizeFitSmallList", "brandSizeFitSmallList", null, true, null),
                ResponseField.forList("categoriesSizeFitSmallList", "categoriesSizeFitSmallList", null, true, null)
            )
        }
    }

    data class PaymentAndShipping(
        val __typename: String,
        val title: String,
        val copy: String
    ) {
        override fun toString(): String {
            return "PaymentAndShipping(__typename=$__typename, title=$title, copy=$copy)"
        }

        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("copy", "copy", null, false, null)
            )
        }
    }

    class DataMapper : ResponseFieldMapper<Data> {
        /**
         * Builds the tree inside out through nested readObject lambdas. For example, a reply whose
         * miscellaneous is null fails at the outer !! with NullPointerException instead of
         * yielding a Data.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                reader.readObject<Miscellaneous>(
                    Data.fields[0]) { m ->
                    Miscellaneous(m.readString(Miscellaneous.fields[0])!!, m.readObject<Pdp>(Miscellaneous.fields[1]) { p ->
                        Pdp(p.readString(Pdp.fields[0])!!, p.readString(Pdp.fields[1])!!, p.readString(Pdp.fields[2])!!, p.readString(Pdp.fields[3])!!,
                            ArrayList(p.readList<String>(Pdp.fields[4]) { it.readString() }!!),
                            ArrayList(p.readList<PaymentAndShipping>(Pdp.fields[5]) { item -> item.readObject<PaymentAndShipping> {
                                // Each list item is an object read through a nested reader; map {
                                // it!! } rejects null items before copying into an ArrayList.
                                PaymentAndShipping(it.readString(PaymentAndShipping.fields[0])!!, it.readString(PaymentAndShipping.fields[1])!!, it.readString(PaymentAndShipping.fields[2])!!) } }!!.map { it!! }),
                            p.readList<String>(Pdp.fields[6]) { it.readString() }?.map { it!! }, p.readList<String>(Pdp.fields[7]) { it.readString() }?.map { it!! })
                    }!!, m.readString(Miscellaneous.fields[2])!!)
                }!! as Miscellaneous
            )
        }
    }

    companion object {
        /**
         * Field names and nesting here must match the fields arrays and the read order in
         * DataMapper.
         */
        const val OPERATION_DEFINITION: String = "query MiscellaneousQuery {\n" +
                "  miscellaneous {\n" +
                "    __typename\n" +
                "    pdp {\n" +
                "      __typename\n" +
                "      delivery\n" +
                "      returns\n" +
                "      shipping\n" +
                "      drateroOffers\n" +
                "      paymentAndShipping {\n" +
                "        __typename\n" +
                "        title\n" +
                "        copy\n" +
                "      }\n" +
                "      brandSizeFitSmallList\n" +
                "      categoriesSizeFitSmallList\n" +
                "    }\n" +
                "    checkoutMessage\n" +
                "  }\n" +
                "}"

        /**
         * Minified once when the companion is initialized and reused by queryDocument() for every
         * request.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(OPERATION_DEFINITION)
        val OPERATION_ID: String =
            "50258f603fe487a52dbc06dc334f18507e99e487467faeb9146a89a42f7b21fa"
        /**
         * A single anonymous OperationName shared by all instances; it always reports the fixed
         * name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "MiscellaneousQuery"
            }
        }
    }
}
