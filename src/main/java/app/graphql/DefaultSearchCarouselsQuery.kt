/*
 * Builds a GraphQL query that fetches the default search carousels for one ProductGender and turns
 * the JSON reply into typed Kotlin objects. The query object holds shopType and exposes it through
 * variables, both as a value map and through an InputFieldWriter. OperationRequestBodyComposer
 * combines those variables with QUERY_DOCUMENT when a request body is built. On the way back,
 * every parse overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to
 * walk Data.FIELDS, then DefaultSearchCarousels.FIELDS, then the per-carousel and per-item FIELDS
 * arrays by index, so each array's order must match the reads in map. Edit carousels and brand
 * carousels share one shape and differ only in the fragment read for their items.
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
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import app.brand.CarouselBrandResult
import app.brand.CarouselEditResult
import okio.ByteString
import app.graphql.input.ProductGender

/**
 * The raw result and the wrapped data are both Data, because wrapData passes the value through
 * unchanged. equals and hashCode depend only on shopType, because variables is declared in the
 * class body rather than in the constructor.
 */
data class DefaultSearchCarouselsQuery(
    val shopType: ProductGender,
) : Query<DefaultSearchCarouselsQuery.Data, DefaultSearchCarouselsQuery.Data, Operation.Variables> {
    /**
     * Each parse overload ends up here: a ByteString is first written into an okio Buffer, and the
     * one-argument forms supply ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The Boolean arguments false and true are autoPersistQueries and withQueryDocument, in the
     * parameter order of the three-argument overload below, so a body built this way carries the
     * full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // The key must match the $shopType variable in QUERY_DOCUMENT; the map stores the enum
            // itself, while marshal below writes its rawValue string.
            result["shopType"] = this@DefaultSearchCarouselsQuery.shopType
            return result
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // shopType is non-null, so the required $shopType: ProductGender! variable in the
                // document always receives a value.
                writer.writeString("shopType", this@DefaultSearchCarouselsQuery.shopType.rawValue)
            }
        }
    }

    /**
     * A constant string handed to the request machinery; it does not change with shopType.
     */
    override fun operationId(): String =
        "eebf9851b358e34951a190906f7dab9aaf339bb0c07840be3d7c65660bb7a762"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables =
        variables

    /**
     * No wrapping takes place: the parsed Data is returned as it is, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    // Reads the response tree into Data.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        // The outer reads run on responseReader; each nested lambda gets its own reader, which
        // shadows the outer one, so the FIELDS indices used inside it refer to the object being
        // read at that depth.
        override fun map(responseReader: ResponseReader): Data = responseReader.run {
            // defaultSearchCarousels is optional in Data.FIELDS, so this value may be null and is
            // passed on without !!.
            val defaultSearchCarouselsReader =
                readObject<DefaultSearchCarousels>(Data.FIELDS[0]) { reader ->
                    val __typenameReader = reader.readString(DefaultSearchCarousels.FIELDS[0])
                    // The list must be present (the !! after readList) and every element must be
                    // non-null (map { it!! }); a null list or element throws NullPointerException
                    // and fails the whole parse, while an empty list simply yields an empty
                    // editCarousels.
                    val editCarouselsReader = reader.readList<EditCarousel>(DefaultSearchCarousels.FIELDS[1]) { listReader ->
                        listReader.readObject<EditCarousel> { reader ->
                            val __typenameReader = reader.readString(EditCarousel.FIELDS[0])
                            // position and title are required in EditCarousel.FIELDS and are
                            // forced with !! below; viewAllUrl is optional and stays nullable.
                            val positionReader = reader.readInt(EditCarousel.FIELDS[1])
                            val titleReader = reader.readString(EditCarousel.FIELDS[2])
                            val viewAllUrlReader = reader.readString(EditCarousel.FIELDS[3])
                            val itemsReader = reader.readList<Item>(EditCarousel.FIELDS[4]) { listReader ->
                                listReader.readObject<Item> { reader ->
                                    val __typenameReader = reader.readString(Item.FIELDS[0])
                                    // The fragment is read through Item.Fragments.FIELDS[0], not
                                    // Item.FIELDS, and is built by CarouselEditResult(reader); if
                                    // readFragment returns null, !! throws.
                                    val fragmentsReader = Item.Fragments(
                                        carouselEditResult = reader.readFragment<CarouselEditResult>(
                                            Item.Fragments.FIELDS[0]
                                        ) { reader ->
                                            CarouselEditResult(reader)
                                        }!!
                                    )

                                    Item(
                                        __typename = __typenameReader!!,
                                        fragments = fragmentsReader
                                    )
                                }
                            }!!.map { it!! }

                            // Example: an edit carousel with position 2, a title, a null
                            // view_all_url and three items becomes EditCarousel(position = 2,
                            // viewAllUrl = null, items of size 3).
                            EditCarousel(
                                __typename = __typenameReader!!,
                                position = positionReader!!,
                                title = titleReader!!,
                                viewAllUrl = viewAllUrlReader,
                                items = itemsReader
                            )
                        }
                    }!!.map { it!! }
                    // Brand carousels repeat the edit-carousel steps with BrandCarousel.FIELDS and
                    // Item1, so the same null rules apply: a missing list, element, position or
                    // title throws.
                    val brandCarouselsReader = reader.readList<BrandCarousel>(DefaultSearchCarousels.FIELDS[2]) { listReader ->
                        listReader.readObject<BrandCarousel> { reader ->
                            val __typenameReader = reader.readString(BrandCarousel.FIELDS[0])
                            val positionReader = reader.readInt(BrandCarousel.FIELDS[1])
                            val titleReader = reader.readString(BrandCarousel.FIELDS[2])
                            val viewAllUrlReader = reader.readString(BrandCarousel.FIELDS[3])
                            val itemsReader = reader.readList<Item1>(BrandCarousel.FIELDS[4]) { listReader ->
                                listReader.readObject<Item1> { reader ->
                                    val __typenameReader = reader.readString(Item1.FIELDS[0])
                                    // CarouselBrandResult is built from the item's reader; a
                                    // missing fragment makes !! throw.
                                    val fragmentsReader = Item1.Fragments(
                                        carouselBrandResult = reader.readFragment<CarouselBrandResult>(
                                            Item1.Fragments.FIELDS[0]
                                        ) { reader ->
                                            CarouselBrandResult(reader)
                                        }!!
                                    )

                                    Item1(
                                        __typename = __typenameReader!!,
                                        fragments = fragmentsReader
                                    )
                                }
                            }!!.map { it!! }

                            BrandCarousel(
                                __typename = __typenameReader!!,
                                position = positionReader!!,
                                title = titleReader!!,
                                viewAllUrl = viewAllUrlReader,
                                items = itemsReader
                            )
                        }
                    }!!.map { it!! }

                    // This __typenameReader is the one read for the DefaultSearchCarousels object;
                    // the inner variables with the same name are scoped to their own lambdas and
                    // do not replace it.
                    DefaultSearchCarousels(
                        __typename = __typenameReader!!,
                        editCarousels = editCarouselsReader,
                        brandCarousels = brandCarouselsReader
                    )
                }

            // Data is built even when defaultSearchCarousels is null, so callers must handle a
            // null field rather than a missing Data.
            return@run Data(
                defaultSearchCarousels = defaultSearchCarouselsReader
            )
        }
    }

    /**
     * Produces the same body as the one-argument overload, using the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * This is the only overload that lets the caller choose both flags; the others fix them to
     * false and true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )

    /**
     * Returns the shared OPERATION_NAME instance, so every query object reports the same name
     * whatever its shopType.
     */
    override fun name(): OperationName = OPERATION_NAME

    companion object {
        /**
         * Built once in the companion. The \$ escapes stop Kotlin from treating $shopType as a
         * string template. Aliases such as editCarousels: edit_carousels make the reply use the
         * camelCase keys that the responseName values in FIELDS expect. The two fragments at the
         * end are the targets of the ...CarouselEditResult and ...CarouselBrandResult spreads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query DefaultSearchCarouselsQuery(\$shopType: ProductGender!) {\n" +
                "  defaultSearchCarousels(shop_type: \$shopType) {\n" +
                "    __typename\n" +
                "    editCarousels: edit_carousels {\n" +
                "      __typename\n" +
                "      position\n" +
                "      title\n" +
                "      viewAllUrl: view_all_url\n" +
                "      items {\n" +
                "        __typename\n" +
                "        ...CarouselEditResult\n" +
                "      }\n" +
                "    }\n" +
                "    brandCarousels: brand_carousels {\n" +
                "      __typename\n" +
                "      position\n" +
                "      title\n" +
                "      viewAllUrl: view_all_url\n" +
                "      items {\n" +
                "        __typename\n" +
                "        ...CarouselBrandResult\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment CarouselEditResult on Edit {\n" +
                "  __typename\n" +
                "  id\n" +
                "  name\n" +
                "  image\n" +
                "  url\n" +
                "}\n" +
                "fragment CarouselBrandResult on SummaryBrand {\n" +
                "  __typename\n" +
                "  id\n" +
                "  slug\n" +
                "  name\n" +
                "  logo\n" +
                "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "DefaultSearchCarouselsQuery"
        }
    }

    /**
     * Root of the response tree. Its single field passes shop_type as a reference to the shopType
     * variable rather than as a literal value, so one Data.FIELDS serves every query instance.
     */
    data class Data(
        val defaultSearchCarousels: DefaultSearchCarousels?,
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    responseName = "defaultSearchCarousels",
                    fieldName = "defaultSearchCarousels",
                    arguments = mapOf(
                        "shop_type" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopType"
                        )
                    ),
                    optional = true,
                    conditions = emptyList()
                )
            )
        }
    }

    /**
     * responseName is the aliased key read from the reply and fieldName is the schema field. Both
     * lists are non-optional here and non-null in the class, which matches the !! checks in map.
     * map reads these entries by index: 0 is __typename, 1 is editCarousels and 2 is
     * brandCarousels.
     */
    data class DefaultSearchCarousels(
        val __typename: String,
        val editCarousels: List<EditCarousel>,
        val brandCarousels: List<BrandCarousel>,
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forList(
                    responseName = "editCarousels",
                    fieldName = "edit_carousels",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forList(
                    responseName = "brandCarousels",
                    fieldName = "brand_carousels",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                )
            )
        }
    }

    /**
     * map reads these fields by index: 0 is __typename, 1 is position, 2 is title, 3 is viewAllUrl
     * and 4 is items, so inserting an entry shifts every later index in the mapper.
     */
    data class EditCarousel(
        val __typename: String,
        val position: Int,
        val title: String,
        val viewAllUrl: String?,
        val items: List<Item>,
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forInt(
                    responseName = "position",
                    fieldName = "position",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "title",
                    fieldName = "title",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "viewAllUrl",
                    fieldName = "view_all_url",
                    arguments = null,
                    optional = true,
                    conditions = emptyList()
                ),
                ResponseField.forList(
                    responseName = "items",
                    fieldName = "items",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                )
            )
        }
    }

    /**
     * Only __typename is read directly on an edit item; the rest of its data comes through
     * Fragments.
     */
    data class Item(
        val __typename: String,
        val fragments: Fragments,
    ) {
        /**
         * Fragments.FIELDS[0] is the entry passed to readFragment in map.
         */
        data class Fragments(
            val carouselEditResult: CarouselEditResult,
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * map reads only index 0 of this array.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )
        }
    }

    /**
     * Uses the same field layout and index order as EditCarousel, but its items are Item1 values
     * that hold a CarouselBrandResult.
     */
    data class BrandCarousel(
        val __typename: String,
        val position: Int,
        val title: String,
        val viewAllUrl: String?,
        val items: List<Item1>,
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forInt(
                    responseName = "position",
                    fieldName = "position",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "title",
                    fieldName = "title",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "viewAllUrl",
                    fieldName = "view_all_url",
                    arguments = null,
                    optional = true,
                    conditions = emptyList()
                ),
                ResponseField.forList(
                    responseName = "items",
                    fieldName = "items",
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                )
            )
        }
    }

    data class Item1(
        val __typename: String,
        val fragments: Fragments,
    ) {
        /**
         * Its FIELDS[0] is the entry passed to readFragment when each brand item is read.
         */
        data class Fragments(
            val carouselBrandResult: CarouselBrandResult,
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * map reads only index 0 of this array.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )
        }
    }
}
