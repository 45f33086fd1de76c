/*
 * Defines an argument-free Apollo query for miscellaneous.pdp and its two size-fit string lists,
 * and maps the response into Data, Miscellaneous and Pdp. The parse overloads funnel into
 * SimpleOperationResponseParser, which reads through the mapper from responseFieldMapper. The
 * companion's document and operationName describe the request, and the variables are always the
 * empty set. Unlike the root in ShippingMethodDetailsQuery, both miscellaneous and pdp are
 * required here, so a null at either level throws instead of producing empty Data.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.Query
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

class SizeFitsSmallDataQuery : Query<SizeFitsSmallDataQuery.Data, SizeFitsSmallDataQuery.Data, Operation.Variables> {
    /**
     * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, and ByteString input is
     * first copied into a Buffer.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Default composition passes false then true as the two composer flags; the three-argument
     * overload at the end forwards the caller's choice instead.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun operationId(): String {
        // Fixed identifier for this operation, returned unchanged.
        return "7d9de8b90e9ad9bb943f287ac60acd52fe989ac36a2318709cd922ec8badcc4c"
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return SizeFitsSmallDataMapper()
    }

    override fun queryDocument(): String {
        return document
    }

    /**
     * It is used to adapt the response JSON data to domain model.
     */
    class SizeFitsSmallDataMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            val responseFields = Data.fields
            // Both objects are required (!!), while each list may be null; a present list with a
            // null entry throws at it!!, e.g. ["S", null] fails on its second item.
            val miscellaneous: Miscellaneous = reader.readObject<Miscellaneous>(
                responseFields.get(0)) { m ->
                Miscellaneous(m.readString(Miscellaneous.fields[0])!!, m.readObject<Pdp>(Miscellaneous.fields[1]) { p ->
                    Pdp(p.readString(Pdp.fields[0])!!, p.readList<String>(Pdp.fields[1]) { it.readString() }?.map { it!! },
                        p.readList<String>(Pdp.fields[2]) { it.readString() }?.map { it!! })
                }!!)
            }!! as Miscellaneous
            return Data(miscellaneous)
        }
    }

    class Data(miscellaneous: Miscellaneous) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        val miscellaneous: Miscellaneous

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            val that: Data = other
            return miscellaneous == that.miscellaneous
        }

        override fun hashCode(): Int {
            // No null branch is needed because miscellaneous is non-null here.
            return miscellaneous.hashCode()
        }

        override fun toString(): String {
            return "Data(miscellaneous=" + miscellaneous + ")"
        }

        companion object {
            /**
             * Empty arguments and false mark the root field as required and without parameters.
             */
            val fields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forObject(
                    "miscellaneous",
                    "miscellaneous",
                    emptyMap<String, Any>(),
                    false,
                    emptyList()
                )
            )
        }

        init {
            this.miscellaneous = miscellaneous
        }
    }

    class Miscellaneous(typename: String, pdp: Pdp) {
        val __typename: String
        val pdp: Pdp

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Miscellaneous) {
                return false
            }
            val that: Miscellaneous = other
            // Compares typename first and checks pdp only when the typenames match.
            return if (__typename != that.__typename) {
                false
            } else pdp == that.pdp
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            // E.g. a typename hash of 2 and a pdp hash of 5 give 2*31+5 = 67.
            result = 31 * result + pdp.hashCode()
            return result
        }

        override fun toString(): String {
            return "Miscellaneous(" +
                    "__typename=" + __typename + ", " +
                    "pdp=" + pdp +
                    ")"
        }

        companion object {
            /**
             * The mapper reads index 0 and then index 1, so the order must stay typename, then
             * pdp.
             */
            val fields: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap<String, Any>(),
                    false,
                    emptyList()
                ),
                ResponseField.forObject(
                    "pdp",
                    "pdp",
                    emptyMap<String, Any>(),
                    false,
                    emptyList()
                )
            )
        }

        init {
            this.__typename = typename
            this.pdp = pdp
        }
    }

    class Pdp(
        typename: String,
        brandSizeFitSmallList: List<String>?,
        categoriesSizeFitSmallList: List<String>?
    ) {
        val __typename: String
        val brandSizeFitSmallList: List<String>?
        val categoriesSizeFitSmallList: List<String>?

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Pdp) {
                return false
            }
            val that: Pdp = other
            if (__typename != that.__typename) {
                return false
            }
            // Kotlin != on nullable lists is null-safe, so two absent brand lists count as equal
            // without an explicit branch.
            if (brandSizeFitSmallList != that.brandSizeFitSmallList) {
                return false
            }
            // The same null-aware rule written out: null equals only null.
            return if (categoriesSizeFitSmallList != null) categoriesSizeFitSmallList == that.categoriesSizeFitSmallList else that.categoriesSizeFitSmallList == null
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            // Null lists contribute 0; e.g. a typename hash of 1, a null brand list and a
            // categories hash of 3 give (1*31+0)*31+3 = 964.
            result = 31 * result + if (brandSizeFitSmallList != null) brandSizeFitSmallList.hashCode() else 0
            result =
                31 * result + if (categoriesSizeFitSmallList != null) categoriesSizeFitSmallList.hashCode() else 0
            return result
        }

        override fun toString(): String {
            // Produces text such as Pdp(__typename=Pdp, brandSizeFitSmallList=null,
            // categoriesSizeFitSmallList=[S]).
            return (
                StringBuilder("Pdp(__typename=").append(
                    __typename
                ).append(
                    ", brandSizeFitSmallList="
                ).append(
                    brandSizeFitSmallList
                ).append(", categoriesSizeFitSmallList=").append(categoriesSizeFitSmallList).append(")")
            ).toString()
        }

        companion object {
            /**
             * Both lists are optional (true), matching the ?.map in the mapper that keeps a
             * missing list as null.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("brandSizeFitSmallList", "brandSizeFitSmallList", null, true, null),
                ResponseField.forList(
                    "categoriesSizeFitSmallList",
                    "categoriesSizeFitSmallList",
                    null,
                    true
                , null)
            )
        }

        init {
            this.__typename = typename
            this.brandSizeFitSmallList = brandSizeFitSmallList
            this.categoriesSizeFitSmallList = categoriesSizeFitSmallList
        }
    }

    override fun name(): OperationName {
        return operationName
    }

    override fun variables(): Operation.Variables {
        // The document declares no variables, so the shared empty set is returned.
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Data is already the result type, so it is returned unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun composeRequestBody(
        useCache: Boolean,
        useAutoPersisted: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Passes the caller's flags straight to the composer.
        return OperationRequestBodyComposer.compose(this, useCache, useAutoPersisted, scalarTypeAdapters)
    }

    companion object {
        val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return "SizeFitsSmallDataQuery"
            }
        }
        /**
         * trimMargin strips each line up to and including its leading |, and the minifier then
         * compacts the remaining whitespace.
         */
        val document: String = QueryDocumentMinifier.minify(
            """query SizeFitsSmallDataQuery {
            |  miscellaneous {
            |    __typename
            |    pdp {
            |      __typename
            |      brandSizeFitSmallList
            |      categoriesSizeFitSmallList
            |    }
            |  }
            |}""".trimMargin()
        )
    }
}
