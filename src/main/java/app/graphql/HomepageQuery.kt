/*
 * Defines one Apollo GraphQL query for the homepage. It supplies the operation text, name and id,
 * turns the constructor arguments into request variables, and maps the JSON response into a tree
 * of immutable data classes. Request bodies are built by OperationRequestBodyComposer from this
 * object, with variables taken from the private Variables object. Responses go through the parse
 * overloads to SimpleOperationResponseParser, which receives this query; the tree is built through
 * responseFieldMapper, then Data.invoke and Homepage.invoke, then one invoke per nested type. Each
 * nested type pairs a FIELDS array with an invoke that reads those entries by index, so FIELDS,
 * the reads and QUERY_DOCUMENT must stay in step.
 */
package app.graphql

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.Query
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.brand.BrandDataResult
import app.brand.HomePageBrandResult
import app.brand.PromotionBannerData
import app.graphql.input.CarouselRecommendTypeInput
import app.graphql.input.CustomType
import app.graphql.input.ImageInfo
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField

/**
 * Holds the two caller-supplied inputs. Both feed equals, hashCode, toString and the variables
 * object, while new_products_limit is not a constructor input and is fixed at 15. The type
 * arguments make parsed data and wrapped data the same Data type, which is why wrapData can return
 * its argument unchanged. carousel_recommend_type uses Apollo's Input so that "not sent" and "sent
 * as null" stay distinct.
 */
class HomepageQuery(
    val gender: String,
    val carousel_recommend_type: Input<CarouselRecommendTypeInput>
) : Query<HomepageQuery.Data, HomepageQuery.Data, Operation.Variables> {
    /**
     * Every parse overload ends here. The ByteString forms wrap the bytes in an okio Buffer, and
     * the forms without adapters pass ScalarTypeAdapters.DEFAULT. The adapters that reach this
     * call therefore decide how custom scalars, such as the ID fields read with readCustomType,
     * are converted.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * This overload and the no-argument one below pass false for autoPersistQueries and true for
     * withQueryDocument, so both send the full query text. Only the three-argument overload lets
     * the caller choose.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Marked transient, so Java serialization skips it. It is built once per query instance, and
     * it reads the constructor properties each time valueMap or marshaller runs, not at
     * construction.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // LinkedHashMap keeps insertion order, so keys come out as gender, new_products_limit,
        // then carousel_recommend_type. Example: HomepageQuery("g", Input.absent()) gives
        // {gender=g, new_products_limit=15}. With Input.fromNullable(null), the map also holds
        // carousel_recommend_type=null.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            this["gender"] = this@HomepageQuery.gender
            // The limit is a literal here and again in the marshaller, so both must change
            // together. The query declares this variable as Int!, so it has to be present in every
            // request.
            this["new_products_limit"] = 15
            // Only a defined Input adds the key; an absent one leaves it out entirely. The query
            // allows this because $carousel_recommend_type is declared without a trailing !.
            if (this@HomepageQuery.carousel_recommend_type.defined) {
                this["carousel_recommend_type"] = this@HomepageQuery.carousel_recommend_type.value
            }
        }

        // Writes the same variables as valueMap, in the same order. The two are written out
        // separately, so a variable added or changed in one has to be mirrored in the other.
        override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = com.apollographql.apollo.api.internal.InputFieldMarshaller { writer ->
            writer.writeString("gender", this@HomepageQuery.gender)
            // Written with writeInt to match the Int! type that QUERY_DOCUMENT declares for
            // $new_products_limit.
            writer.writeInt("new_products_limit", 15)
            if (this@HomepageQuery.carousel_recommend_type.defined) {
                // For a defined Input whose value is null, the ?. call passes null to writeObject
                // rather than skipping the key, matching the explicit null in valueMap. Otherwise
                // the value's own marshaller writes its fields.
                writer.writeObject("carousel_recommend_type",
                    this@HomepageQuery.carousel_recommend_type.value?.marshaller())
            }
        }
    }

    /**
     * A fixed string returned as is. Nothing here derives it from QUERY_DOCUMENT, so editing the
     * query text leaves this value unchanged.
     */
    override fun operationId(): String = "a6d5f2e8d789c9f09c4a19bde2c5b32cb17e6ebb10e9a6b2043dd1b1be36a8e8"

    /**
     * Returns a new mapper object on each call. Its map only hands the reader to Data.invoke,
     * which is where the whole response tree is built.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Returns the minified text built once in the companion object, not the multi-line literal
     * written there.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Identity, because the query's data type and wrapped type are both Data; a null argument
     * comes back as null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The general form passes autoPersistQueries and withQueryDocument through as given. A caller
     * can, for example, ask for persisted-query mode without the document text, while the other
     * two overloads fix these flags to false and true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Returns the one Variables object held by this instance rather than building a new one on
     * each call.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Shares the single OPERATION object from the companion, whose name matches the operation name
     * declared in QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION

    /**
     * Compares only the two constructor properties. The fixed limit is the same for every
     * instance, so leaving it out changes no result. carousel_recommend_type is compared with
     * Input's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomepageQuery) return false
        return gender == other.gender && carousel_recommend_type == other.carousel_recommend_type
    }

    // new_products_limit is always 15 and still counts in the hash and the text form.
    override fun hashCode(): Int {
        // Worked example: gender "a" has hashCode 97, so 97 * 31 = 3007, plus 15 gives 3022, times
        // 31 gives 93682, and the Input's hash is added to that. Larger values wrap around in Int
        // arithmetic without error.
        return (gender.hashCode() * 31 + 15) * 31 + carousel_recommend_type.hashCode()
    }

    override fun toString(): String {
        // Example: gender "a" with an absent Input prints gender=a and new_products_limit=15,
        // followed by carousel_recommend_type= and the Input's own toString text.
        return "HomepageQuery(gender=$gender, new_products_limit=15, carousel_recommend_type=$carousel_recommend_type)"
    }

    /**
     * One entry of the homepage ActionBlocks list. type and position are plain values, and data is
     * a single required Data7 object, so a block without data fails the parse.
     */
    data class ActionBlock(
        val __typename: String,
        val type: String,
        val position: Int,
        val data: Data7
    ) {
        companion object {
            /**
             * Index order here is the contract with invoke. FIELDS[0] to FIELDS[3] are read by
             * position, so inserting an entry in the middle shifts every later read onto the wrong
             * key. The boolean argument marks an entry optional, and it is false for all four.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forObject("data", "data", null, false, null)
            )

            /**
             * Reads in FIELDS order and unwraps each value with !!. A null __typename, type,
             * position or data throws a NullPointerException, which propagates out of this invoke
             * and the enclosing ones.
             */
            operator fun invoke(responseReader: ResponseReader): ActionBlock {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val position = responseReader.readInt(FIELDS[2])!!
                // readObject runs the lambda with a reader for the nested object, so Data7 reads
                // its own FIELDS relative to that object.
                val data = responseReader.readObject(FIELDS[3]) { Data7(it) }!!
                return ActionBlock(
                    __typename = __typename,
                    type = type,
                    position = position,
                    data = data
                )
            }
        }
    }

    /**
     * The brand of a Product in the Categories section. All three fields are required, and id is
     * an ID scalar read through the custom-type path rather than as a plain string.
     */
    data class Brand(
        val __typename: String,
        val id: String,
        val name: String
    ) {
        companion object {
            /**
             * The id entry is built as ResponseField.d_2 with CustomType.ID, and invoke casts it back to
             * that type. Building it with another factory would make the cast fail.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", emptyMap(), false, CustomType.ID, emptyList()),
                ResponseField.forString("name", "name", null, false, null)
            )

            /**
             * The raw id is converted by the adapter for CustomType.ID from the ScalarTypeAdapters
             * given to parse. The !! then rejects a null id.
             */
            operator fun invoke(responseReader: ResponseReader): Brand {
                val __typename = responseReader.readString(FIELDS[0])!!
                val id = responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val name = responseReader.readString(FIELDS[2])!!
                return Brand(
                    __typename = __typename,
                    id = id,
                    name = name
                )
            }
        }
    }

    /**
     * One brand inside a Departments entry. Apart from __typename, all its content comes from the
     * HomePageBrandResult fragment held in Fragments. Data3 has the same shape for the Shops
     * section.
     */
    data class Brand1(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )

            /**
             * __typename is read first through FIELDS[0]. Fragments then reads from the same
             * reader, so the fragment sees this same object rather than a nested one.
             */
            operator fun invoke(responseReader: ResponseReader): Brand1 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val fragments = Fragments(responseReader)
                return Brand1(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * Wraps the fragment result, keeping the selections from ...HomePageBrandResult in
         * QUERY_DOCUMENT apart from the fields this type selects itself.
         */
        data class Fragments(
            val homePageBrandResult: HomePageBrandResult
        ) {
            companion object {
                /**
                 * A fragment entry keyed by __typename with an empty condition list, so no
                 * type-name condition is attached to it.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )

                operator fun invoke(responseReader: ResponseReader): Fragments {
                    // Mapping the fragment's fields is left to HomePageBrandResult.BrandMapper.
                    // The !! turns a null fragment result into a NullPointerException.
                    val homePageBrandResult = responseReader.readFragment(FIELDS[0]) { HomePageBrandResult.BrandMapper.map(it) }!!
                    return Fragments(homePageBrandResult = homePageBrandResult)
                }
            }
        }
    }

    /**
     * The brand of a Product1 in NewProductBlocks. Unlike Brand, it also selects brand_sale_type,
     * which becomes the ImageInfo type instead of staying text. Product's own brand_sale_type
     * stays a String?.
     */
    data class Brand2(
        val __typename: String,
        val id: String,
        val name: String,
        val brand_sale_type: ImageInfo?
    ) {
        companion object {
            /**
             * brand_sale_type is declared with forEnum and marked optional, yet invoke reads it
             * with readString and converts the text itself.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", emptyMap(), false, CustomType.ID, emptyList()),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forEnum("brand_sale_type", "brand_sale_type", null, true, null)
            )

            operator fun invoke(responseReader: ResponseReader): Brand2 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val id = responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val name = responseReader.readString(FIELDS[2])!!
                // A null value stays null; a string that matches no ImageInfo value is UNKNOWN__.
                val brandSaleType = responseReader.readString(FIELDS[3])?.let { ImageInfo.fromRawValue(it) }
                return Brand2(
                    __typename = __typename,
                    id = id,
                    name = name,
                    brand_sale_type = brandSaleType
                )
            }
        }
    }

    /**
     * One entry of the homepage Cards list. Unlike the other block types it has no type field, and
     * data is a required list of Data10 entries, each carrying a BrandDataResult fragment.
     */
    data class Card(
        val __typename: String,
        val position: Int,
        val data: List<Data10>
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forList("data", "data", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Card {
                val __typename = responseReader.readString(FIELDS[0])!!
                val position = responseReader.readInt(FIELDS[1])!!
                // Nulls are checked at two levels: !! after readList rejects a missing list, and
                // map { it!! } rejects any null element. An empty list passes and gives an empty
                // data.
                val data = responseReader.readList(FIELDS[2]) { item -> item.readObject { Data10(it) } }!!.map { it!! }
                return Card(
                    __typename = __typename,
                    position = position,
                    data = data
                )
            }
        }
    }

    /**
     * One entry of the homepage Categories list. Its data is a single required Data5 category,
     * which has an optional product list.
     */
    data class Category(
        val __typename: String,
        val type: String,
        val position: Int,
        val data: Data5
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forObject("data", "data", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Category {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val position = responseReader.readInt(FIELDS[2])!!
                val data = responseReader.readObject(FIELDS[3]) { Data5(it) }!!
                return Category(
                    __typename = __typename,
                    type = type,
                    position = position,
                    data = data
                )
            }
        }
    }

    /**
     * The currency of a Product in Categories. position is a String here, read with readString,
     * unlike the Int position of the block types. All four fields are required.
     */
    data class Currency(
        val __typename: String,
        val code: String,
        val symbol: String,
        val position: String
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("symbol", "symbol", null, false, null),
                ResponseField.forString("position", "position", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Currency {
                val __typename = responseReader.readString(FIELDS[0])!!
                val code = responseReader.readString(FIELDS[1])!!
                val symbol = responseReader.readString(FIELDS[2])!!
                val position = responseReader.readString(FIELDS[3])!!
                return Currency(
                    __typename = __typename,
                    code = code,
                    symbol = symbol,
                    position = position
                )
            }
        }
    }

    /**
     * Has the same four required string fields as Currency, but is a separate type used only by
     * Product1 in NewProductBlocks. A change to one type does not carry over to the other.
     */
    data class Currency1(
        val __typename: String,
        val code: String,
        val symbol: String,
        val position: String
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("symbol", "symbol", null, false, null),
                ResponseField.forString("position", "position", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Currency1 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val code = responseReader.readString(FIELDS[1])!!
                val symbol = responseReader.readString(FIELDS[2])!!
                val position = responseReader.readString(FIELDS[3])!!
                return Currency1(
                    __typename = __typename,
                    code = code,
                    symbol = symbol,
                    position = position
                )
            }
        }
    }

    /**
     * Root of the parsed result and the only type here that implements Operation.Data. It holds
     * exactly one required homepage object, so a response without it fails with a
     * NullPointerException in invoke.
     */
    data class Data(
        val homepage: Homepage
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // The arguments map ties the homepage gender argument to the operation variable named
            // gender, which valueMap and the marshaller always provide from the constructor.
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject( "homepage", "homepage",
                    mapOf("gender" to mapOf("kind" to "Variable", "variableName" to "gender")),
                    false, emptyList())
            )

            // Entry point reached from responseFieldMapper. readObject hands a nested reader to
            // Homepage.invoke, which builds every section below.
            operator fun invoke(responseReader: ResponseReader): Data {
                val homepage = responseReader.readObject(FIELDS[0]) { Homepage(it) }!!
                return Data(homepage = homepage)
            }
        }
    }

    /**
     * One alert banner inside a DynamicAlertBanner. All five strings are required, and the colours
     * and link are kept as raw text with no parsing or checks here.
     */
    data class Data1(
        val __typename: String,
        val bg_color: String,
        val text_color: String,
        val content: String,
        val link: String
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("bg_color", "bg_color", null, false, null),
                ResponseField.forString("text_color", "text_color", null, false, null),
                ResponseField.forString("content", "content", null, false, null),
                ResponseField.forString("link", "link", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Data1 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val bgColor = responseReader.readString(FIELDS[1])!!
                val textColor = responseReader.readString(FIELDS[2])!!
                val content = responseReader.readString(FIELDS[3])!!
                val link = responseReader.readString(FIELDS[4])!!
                return Data1(
                    __typename = __typename,
                    bg_color = bgColor,
                    text_color = textColor,
                    content = content,
                    link = link
                )
            }
        }
    }

    /**
     * A card entry that carries only its own __typename plus the BrandDataResult fragment.
     */
    data class Data10(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )

            operator fun invoke(responseReader: ResponseReader): Data10 {
                val __typename = responseReader.readString(FIELDS[0])!!
                // Fragments reads from this same reader, so the fragment fields are taken from the
                // card's data object itself.
                val fragments = Fragments(responseReader)
                return Data10(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * Holds the BrandDataResult fragment result. This is the only Fragments type here that
         * builds its result by calling BrandDataResult with the reader instead of a named mapper
         * object.
         */
        data class Fragments(
            val brandDataResult: BrandDataResult
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )

                operator fun invoke(responseReader: ResponseReader): Fragments {
                    // A null fragment result throws here through !!.
                    val brandDataResult = responseReader.readFragment(FIELDS[0]) { BrandDataResult(it) }!!
                    return Fragments(brandDataResult = brandDataResult)
                }
            }
        }
    }

    /**
     * One promotion banner inside PromotionBanners. Its content comes from the
     * PromotionBannerDataResult fragment of QUERY_DOCUMENT, whose result type here is
     * PromotionBannerData.
     */
    data class Data2(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )

            operator fun invoke(responseReader: ResponseReader): Data2 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val fragments = Fragments(responseReader)
                return Data2(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments(
            val promotionBannerDataResult: PromotionBannerData
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )

                operator fun invoke(responseReader: ResponseReader): Fragments {
                    // Mapping is done by PromotionBannerData.Mapper. The property keeps the
                    // fragment's name, while its type is PromotionBannerData.
                    val promotionBannerDataResult = responseReader.readFragment(FIELDS[0]) { PromotionBannerData.Mapper.map(it) }!!
                    return Fragments(promotionBannerDataResult = promotionBannerDataResult)
                }
            }
        }
    }

    /**
     * A brand entry of a Shop. It has the same layout as Brand1, and both read the
     * HomePageBrandResult fragment, but it is a separate type for the Shops section.
     */
    data class Data3(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )

            operator fun invoke(responseReader: ResponseReader): Data3 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val fragments = Fragments(responseReader)
                return Data3(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments(
            val homePageBrandResult: HomePageBrandResult
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )

                operator fun invoke(responseReader: ResponseReader): Fragments {
                    val homePageBrandResult = responseReader.readFragment(FIELDS[0]) { HomePageBrandResult.BrandMapper.map(it) }!!
                    return Fragments(homePageBrandResult = homePageBrandResult)
                }
            }
        }
    }

    /**
     * One popular category inside a PopularCategory block. All seven fields are required, with id
     * read as an ID custom scalar and curated read as a Boolean.
     */
    data class Data4(
        val __typename: String,
        val id: String,
        val slug: String,
        val title: String,
        val thumbnail: String,
        val curated: Boolean,
        val url: String
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", emptyMap(), false, CustomType.ID, emptyList()),
                ResponseField.forString("slug", "slug", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("thumbnail", "thumbnail", null, false, null),
                ResponseField.forBoolean("curated", "curated", null, false, null),
                ResponseField.forString("url", "url", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Data4 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val id = responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val slug = responseReader.readString(FIELDS[2])!!
                val title = responseReader.readString(FIELDS[3])!!
                val thumbnail = responseReader.readString(FIELDS[4])!!
                val curated = responseReader.readBoolean(FIELDS[5])!!
                val url = responseReader.readString(FIELDS[6])!!
                return Data4(
                    __typename = __typename,
                    id = id,
                    slug = slug,
                    title = title,
                    thumbnail = thumbnail,
                    curated = curated,
                    url = url
                )
            }
        }
    }

    /**
     * Category data for a Category block. Every field except products is required. products is
     * optional, so the list may come back null, but a list that is present may not contain null
     * products.
     */
    data class Data5(
        val __typename: String,
        val id: String,
        val slug: String,
        val title: String,
        val subtitle: String,
        val url: String,
        val banner_image_mobile: String,
        val curated: Boolean,
        val products: List<Product>?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", emptyMap(), false, CustomType.ID, emptyList()),
                ResponseField.forString("slug", "slug", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("subtitle", "subtitle", null, false, null),
                ResponseField.forString("url", "url", null, false, null),
                ResponseField.forString("banner_image_mobile", "banner_image_mobile", null, false, null),
                ResponseField.forBoolean("curated", "curated", null, false, null),
                ResponseField.forList("products", "products", null, true, null)
            )

            operator fun invoke(responseReader: ResponseReader): Data5 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val id = responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val slug = responseReader.readString(FIELDS[2])!!
                val title = responseReader.readString(FIELDS[3])!!
                val subtitle = responseReader.readString(FIELDS[4])!!
                val url = responseReader.readString(FIELDS[5])!!
                val bannerImageMobile = responseReader.readString(FIELDS[6])!!
                val curated = responseReader.readBoolean(FIELDS[7])!!
                // ?.map keeps a null list null and only checks elements when the list exists. For
                // example, null gives products = null, [] gives an empty list, and [p, null]
                // throws.
                val products = responseReader.readList(FIELDS[8]) { item -> item.readObject { Product(it) } }?.map { it!! }
                return Data5(
                    __typename = __typename,
                    id = id,
                    slug = slug,
                    title = title,
                    subtitle = subtitle,
                    url = url,
                    banner_image_mobile = bannerImageMobile,
                    curated = curated,
                    products = products
                )
            }
        }
    }

    /**
     * Department data: three required strings and an optional list of Brand1 entries, each built
     * from the HomePageBrandResult fragment.
     */
    data class Data6(
        val __typename: String,
        val department_title: String,
        val department_subtitle: String,
        val department_slug: String,
        val brands: List<Brand1>?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("department_title", "department_title", null, false, null),
                ResponseField.forString("department_subtitle", "department_subtitle", null, false, null),
                ResponseField.forString("department_slug", "department_slug", null, false, null),
                ResponseField.forList("brands", "brands", null, true, null)
            )

            operator fun invoke(responseReader: ResponseReader): Data6 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val departmentTitle = responseReader.readString(FIELDS[1])!!
                val departmentSubtitle = responseReader.readString(FIELDS[2])!!
                val departmentSlug = responseReader.readString(FIELDS[3])!!
                val brands = responseReader.readList(FIELDS[4]) { item -> item.readObject { Brand1(it) } }?.map { it!! }
                return Data6(
                    __typename = __typename,
                    department_title = departmentTitle,
                    department_subtitle = departmentSubtitle,
                    department_slug = departmentSlug,
                    brands = brands
                )
            }
        }
    }

    /**
     * Content of an ActionBlock. All eight fields, including code and button_link, are required
     * strings, so a null in any of them throws in invoke.
     */
    data class Data7(
        val __typename: String,
        val title: String,
        val subtitle: String,
        val description: String,
        val code: String,
        val image: String,
        val button_title: String,
        val button_link: String
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("subtitle", "subtitle", null, false, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("image", "image", null, false, null),
                ResponseField.forString("button_title", "button_title", null, false, null),
                ResponseField.forString("button_link", "button_link", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Data7 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val title = responseReader.readString(FIELDS[1])!!
                val subtitle = responseReader.readString(FIELDS[2])!!
                val description = responseReader.readString(FIELDS[3])!!
                val code = responseReader.readString(FIELDS[4])!!
                val image = responseReader.readString(FIELDS[5])!!
                val buttonTitle = responseReader.readString(FIELDS[6])!!
                val buttonLink = responseReader.readString(FIELDS[7])!!
                return Data7(
                    __typename = __typename,
                    title = title,
                    subtitle = subtitle,
                    description = description,
                    code = code,
                    image = image,
                    button_title = buttonTitle,
                    button_link = buttonLink
                )
            }
        }
    }

    /**
     * Content of a NewProductBlock, the section the query fetches through the productBlocks alias.
     * Unlike Data5, products is required here, and response_source_type is the only optional
     * field.
     */
    data class Data8(
        val __typename: String,
        val title: String,
        val url: String,
        val products: List<Product1>,
        val personalised: Boolean,
        val response_source_type: String?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("url", "url", null, false, null),
                ResponseField.forList("products", "products", null, false, null),
                ResponseField.forBoolean("personalised", "personalised", null, false, null),
                ResponseField.forString("response_source_type", "response_source_type", null, true, null)
            )

            operator fun invoke(responseReader: ResponseReader): Data8 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val title = responseReader.readString(FIELDS[1])!!
                val url = responseReader.readString(FIELDS[2])!!
                // The list and its elements must both be non-null; an empty product list is
                // accepted.
                val products = responseReader.readList(FIELDS[3]) { item -> item.readObject { Product1(it) } }!!.map { it!! }
                val personalised = responseReader.readBoolean(FIELDS[4])!!
                // No !! here, so a missing or null response_source_type simply stays null.
                val responseSourceType = responseReader.readString(FIELDS[5])
                return Data8(
                    __typename = __typename,
                    title = title,
                    url = url,
                    products = products,
                    personalised = personalised,
                    response_source_type = responseSourceType
                )
            }
        }
    }

    /**
     * One entry of a MarketingBlock's data list. It has its own position in addition to the
     * block's, plus a required list of Image_banner entries.
     */
    data class Data9(
        val __typename: String,
        val position: Int,
        val image_banners: List<Image_banner>
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forList("image_banners", "image_banners", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Data9 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val position = responseReader.readInt(FIELDS[1])!!
                val imageBanners = responseReader.readList(FIELDS[2]) { item -> item.readObject { Image_banner(it) } }!!.map { it!! }
                return Data9(
                    __typename = __typename,
                    position = position,
                    image_banners = imageBanners
                )
            }
        }
    }

    /**
     * One entry of the homepage Departments list, whose single required data object is Data6.
     */
    data class Department(
        val __typename: String,
        val type: String,
        val position: Int,
        val data: Data6
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forObject("data", "data", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Department {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val position = responseReader.readInt(FIELDS[2])!!
                val data = responseReader.readObject(FIELDS[3]) { Data6(it) }!!
                return Department(
                    __typename = __typename,
                    type = type,
                    position = position,
                    data = data
                )
            }
        }
    }

    /**
     * One entry of the homepage DynamicAlertBanners list. Unlike most block types, its data list
     * is optional.
     */
    data class DynamicAlertBanner(
        val __typename: String,
        val type: String,
        val position: Int,
        val data: List<Data1>?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            operator fun invoke(responseReader: ResponseReader): DynamicAlertBanner {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val position = responseReader.readInt(FIELDS[2])!!
                // A null data list gives data = null, but a list with a null element still throws.
                val data = responseReader.readList(FIELDS[3]) { item -> item.readObject { Data1(it) } }?.map { it!! }
                return DynamicAlertBanner(
                    __typename = __typename,
                    type = type,
                    position = position,
                    data = data
                )
            }
        }
    }

    /**
     * Groups the homepage sections. Apart from __typename, each property is nullable, so a section
     * the response leaves out or sets to null becomes null instead of failing the parse.
     * PromotionBanners is the only section read as a single object rather than a list.
     */
    data class Homepage(
        val __typename: String,
        val dynamicAlertBanners: List<DynamicAlertBanner>?,
        val promotionBanners: PromotionBanners?,
        val shops: List<Shop>?,
        val popularCategories: List<PopularCategory>?,
        val categories: List<Category>?,
        val departments: List<Department>?,
        val actionBlocks: List<ActionBlock>?,
        val newProductBlocks: List<NewProductBlock>?,
        val marketingBlocks: List<MarketingBlock>?,
        val cards: List<Card>?
    ) {
        companion object {
            /**
             * Response names start with capitals because they must match the keys the query asks
             * for, such as DynamicAlertBanners. FIELDS[8] is the one aliased entry: the response
             * key NewProductBlocks maps to the schema field productBlocks. Its limit comes from
             * new_products_limit (15), labels is fixed to the literal list NEW_IN, and
             * carousel_recommend_type comes from the variable of that name.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("DynamicAlertBanners", "DynamicAlertBanners", null, true, null),
                ResponseField.forObject("PromotionBanners", "PromotionBanners", null, true, null),
                ResponseField.forList("Shops", "Shops", null, true, null),
                ResponseField.forList("PopularCategories", "PopularCategories", null, true, null),
                ResponseField.forList("Categories", "Categories", null, true, null),
                ResponseField.forList("Departments", "Departments", null, true, null),
                ResponseField.forList("ActionBlocks", "ActionBlocks", null, true, null),
                ResponseField.forList("NewProductBlocks",
                        "productBlocks",
                        mapOf(
                            "limit" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "new_products_limit"
                            ),
                            "labels" to listOf("NEW_IN"),
                            "carousel_recommend_type" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "carousel_recommend_type"
                            )
                        ), true, null),
                ResponseField.forList("MarketingBlocks", "MarketingBlocks", null, true, null),
                ResponseField.forList("Cards", "Cards", null, true, null)
            )

            /**
             * Reads the eleven entries in FIELDS order, and the index in each read picks the
             * section. For example, FIELDS[8] is NewProductBlocks and FIELDS[10] is Cards.
             */
            operator fun invoke(responseReader: ResponseReader): Homepage {
                val __typename = responseReader.readString(FIELDS[0])!!
                val dynamicAlertBanners = responseReader.readList(FIELDS[1]) { item -> item.readObject { DynamicAlertBanner(it) } }?.map { it!! }
                // readObject without !! leaves promotionBanners null when the object is missing.
                val promotionBanners = responseReader.readObject(FIELDS[2]) { PromotionBanners(it) }
                val shops = responseReader.readList(FIELDS[3]) { item -> item.readObject { Shop(it) } }?.map { it!! }
                val popularCategories = responseReader.readList(FIELDS[4]) { item -> item.readObject { PopularCategory(it) } }?.map { it!! }
                val categories = responseReader.readList(FIELDS[5]) { item -> item.readObject { Category(it) } }?.map { it!! }
                val departments = responseReader.readList(FIELDS[6]) { item -> item.readObject { Department(it) } }?.map { it!! }
                val actionBlocks = responseReader.readList(FIELDS[7]) { item -> item.readObject { ActionBlock(it) } }?.map { it!! }
                val newProductBlocks = responseReader.readList(FIELDS[8]) { item -> item.readObject { NewProductBlock(it) } }?.map { it!! }
                val marketingBlocks = responseReader.readList(FIELDS[9]) { item -> item.readObject { MarketingBlock(it) } }?.map { it!! }
                val cards = responseReader.readList(FIELDS[10]) { item -> item.readObject { Card(it) } }?.map { it!! }
                return Homepage(
                    __typename = __typename,
                    dynamicAlertBanners = dynamicAlertBanners,
                    promotionBanners = promotionBanners,
                    shops = shops,
                    popularCategories = popularCategories,
                    categories = categories,
                    departments = departments,
                    actionBlocks = actionBlocks,
                    newProductBlocks = newProductBlocks,
                    marketingBlocks = marketingBlocks,
                    cards = cards
                )
            }
        }
    }

    /**
     * One image banner in a marketing block, with all ten strings required. endDate is kept as
     * text and is not parsed as a date.
     */
    data class Image_banner(
        val __typename: String,
        val block_uuid: String,
        val title: String,
        val title_color: String,
        val subtitle: String,
        val subtitle_color: String,
        val image_mobile: String,
        val link: String,
        val displayType: String,
        val endDate: String
    ) {
        companion object {
            /**
             * The last two entries have a response name different from the field name, matching
             * the aliases displayType: display_type and endDate: end_date in QUERY_DOCUMENT.
             * Values are read under the response name.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("block_uuid", "block_uuid", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("title_color", "title_color", null, false, null),
                ResponseField.forString("subtitle", "subtitle", null, false, null),
                ResponseField.forString("subtitle_color", "subtitle_color", null, false, null),
                ResponseField.forString("image_mobile", "image_mobile", null, false, null),
                ResponseField.forString("link", "link", null, false, null),
                ResponseField.forString("displayType", "display_type", null, false, null),
                ResponseField.forString("endDate", "end_date", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Image_banner {
                val __typename = responseReader.readString(FIELDS[0])!!
                val blockUuid = responseReader.readString(FIELDS[1])!!
                val title = responseReader.readString(FIELDS[2])!!
                val titleColor = responseReader.readString(FIELDS[3])!!
                val subtitle = responseReader.readString(FIELDS[4])!!
                val subtitleColor = responseReader.readString(FIELDS[5])!!
                val imageMobile = responseReader.readString(FIELDS[6])!!
                val link = responseReader.readString(FIELDS[7])!!
                val displayType = responseReader.readString(FIELDS[8])!!
                val endDate = responseReader.readString(FIELDS[9])!!
                return Image_banner(
                    __typename = __typename,
                    block_uuid = blockUuid,
                    title = title,
                    title_color = titleColor,
                    subtitle = subtitle,
                    subtitle_color = subtitleColor,
                    image_mobile = imageMobile,
                    link = link,
                    displayType = displayType,
                    endDate = endDate
                )
            }
        }
    }

    /**
     * A label attached to a Product in Categories. type, value, color and priority are required,
     * while the two dates and two colours are optional strings with no parsing.
     */
    data class Label(
        val __typename: String,
        val type: String,
        val value: String,
        val color: String,
        val priority: Int,
        val expires_at: String?,
        val starts_at: String?,
        val text_color: String?,
        val background_color: String?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("value", "value", null, false, null),
                ResponseField.forString("color", "color", null, false, null),
                ResponseField.forInt("priority", "priority", null, false, null),
                ResponseField.forString("expires_at", "expires_at", null, true, null),
                ResponseField.forString("starts_at", "starts_at", null, true, null),
                ResponseField.forString("text_color", "text_color", null, true, null),
                ResponseField.forString("background_color", "background_color", null, true, null)
            )

            operator fun invoke(responseReader: ResponseReader): Label {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val value = responseReader.readString(FIELDS[2])!!
                val color = responseReader.readString(FIELDS[3])!!
                val priority = responseReader.readInt(FIELDS[4])!!
                // The four optional values are read without !!, so a null stays null.
                val expiresAt = responseReader.readString(FIELDS[5])
                val startsAt = responseReader.readString(FIELDS[6])
                val textColor = responseReader.readString(FIELDS[7])
                val backgroundColor = responseReader.readString(FIELDS[8])
                return Label(
                    __typename = __typename,
                    type = type,
                    value = value,
                    color = color,
                    priority = priority,
                    expires_at = expiresAt,
                    starts_at = startsAt,
                    text_color = textColor,
                    background_color = backgroundColor
                )
            }
        }
    }

    /**
     * Has the same fields and null rules as Label, but is used by Product1 in NewProductBlocks.
     */
    data class Label1(
        val __typename: String,
        val type: String,
        val value: String,
        val color: String,
        val priority: Int,
        val expires_at: String?,
        val starts_at: String?,
        val text_color: String?,
        val background_color: String?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("value", "value", null, false, null),
                ResponseField.forString("color", "color", null, false, null),
                ResponseField.forInt("priority", "priority", null, false, null),
                ResponseField.forString("expires_at", "expires_at", null, true, null),
                ResponseField.forString("starts_at", "starts_at", null, true, null),
                ResponseField.forString("text_color", "text_color", null, true, null),
                ResponseField.forString("background_color", "background_color", null, true, null)
            )

            operator fun invoke(responseReader: ResponseReader): Label1 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val value = responseReader.readString(FIELDS[2])!!
                val color = responseReader.readString(FIELDS[3])!!
                val priority = responseReader.readInt(FIELDS[4])!!
                val expiresAt = responseReader.readString(FIELDS[5])
                val startsAt = responseReader.readString(FIELDS[6])
                val textColor = responseReader.readString(FIELDS[7])
                val backgroundColor = responseReader.readString(FIELDS[8])
                return Label1(
                    __typename = __typename,
                    type = type,
                    value = value,
                    color = color,
                    priority = priority,
                    expires_at = expiresAt,
                    starts_at = startsAt,
                    text_color = textColor,
                    background_color = backgroundColor
                )
            }
        }
    }

    /**
     * One entry of the homepage MarketingBlocks list. Its data is a required list of Data9
     * entries, each holding image banners.
     */
    data class MarketingBlock(
        val __typename: String,
        val type: String,
        val position: Int,
        val data: List<Data9>
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forList("data", "data", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): MarketingBlock {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val position = responseReader.readInt(FIELDS[2])!!
                // Nulls are rejected at both levels: a missing list and any null element throw,
                // while an empty list passes.
                val data = responseReader.readList(FIELDS[3]) { item -> item.readObject { Data9(it) } }!!.map { it!! }
                return MarketingBlock(
                    __typename = __typename,
                    type = type,
                    position = position,
                    data = data
                )
            }
        }
    }

    /**
     * One entry of the aliased NewProductBlocks list, with a single required Data8 object as its
     * data.
     */
    data class NewProductBlock(
        val __typename: String,
        val type: String,
        val position: Int,
        val data: Data8
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forObject("data", "data", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): NewProductBlock {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val position = responseReader.readInt(FIELDS[2])!!
                val data = responseReader.readObject(FIELDS[3]) { Data8(it) }!!
                return NewProductBlock(
                    __typename = __typename,
                    type = type,
                    position = position,
                    data = data
                )
            }
        }
    }

    /**
     * One entry of the homepage PopularCategories list, whose data is a required list of Data4
     * entries.
     */
    data class PopularCategory(
        val __typename: String,
        val type: String,
        val position: Int,
        val data: List<Data4>
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forList("data", "data", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): PopularCategory {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val position = responseReader.readInt(FIELDS[2])!!
                val data = responseReader.readList(FIELDS[3]) { item -> item.readObject { Data4(it) } }!!.map { it!! }
                return PopularCategory(
                    __typename = __typename,
                    type = type,
                    position = position,
                    data = data
                )
            }
        }
    }

    /**
     * A product shown under a category in Categories. Prices come from price_float and
     * regular_price_float as Doubles, and currency and brand are required objects. images, labels,
     * brand_sale_type and sizes_available may be null.
     */
    data class Product(
        val __typename: String,
        val id: String,
        val slug: String,
        val name: String,
        val price_float: Double,
        val regular_price_float: Double,
        val currency: Currency,
        val images: List<String>?,
        val thumbnail: String,
        val brand_sale_type: String?,
        val brand: Brand,
        val labels: List<Label>?,
        val sizes_available: String?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", emptyMap(), false, CustomType.ID, emptyList()),
                ResponseField.forString("slug", "slug", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forDouble("price_float", "price_float", null, false, null),
                ResponseField.forDouble("regular_price_float", "regular_price_float", null, false, null),
                ResponseField.forObject("currency", "currency", null, false, null),
                ResponseField.forList("images", "images", null, true, null),
                ResponseField.forString("thumbnail", "thumbnail", null, false, null),
                ResponseField.forString("brand_sale_type", "brand_sale_type", null, true, null),
                ResponseField.forObject("brand", "brand", null, false, null),
                ResponseField.forList("labels", "labels", null, true, null),
                ResponseField.forString("sizes_available", "sizes_available", null, true, null)
            )

            /**
             * Reads thirteen entries in FIELDS order. Required values use !! and optional ones do
             * not, while nested objects and lists are built by Currency, Brand and Label.
             */
            operator fun invoke(responseReader: ResponseReader): Product {
                val __typename = responseReader.readString(FIELDS[0])!!
                val id = responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val slug = responseReader.readString(FIELDS[2])!!
                val name = responseReader.readString(FIELDS[3])!!
                val priceFloat = responseReader.readDouble(FIELDS[4])!!
                val regularPriceFloat = responseReader.readDouble(FIELDS[5])!!
                val currency = responseReader.readObject(FIELDS[6]) { Currency(it) }!!
                // images is a list of scalars, so each item is read with readString instead of
                // readObject. A null list stays null, but a null entry throws.
                val images = responseReader.readList(FIELDS[7]) { item -> item.readString() }?.map { it!! }
                val thumbnail = responseReader.readString(FIELDS[8])!!
                val brandSaleType = responseReader.readString(FIELDS[9])
                val brand = responseReader.readObject(FIELDS[10]) { Brand(it) }!!
                val labels = responseReader.readList(FIELDS[11]) { item -> item.readObject { Label(it) } }?.map { it!! }
                val sizesAvailable = responseReader.readString(FIELDS[12])
                return Product(
                    __typename = __typename,
                    id = id,
                    slug = slug,
                    name = name,
                    price_float = priceFloat,
                    regular_price_float = regularPriceFloat,
                    currency = currency,
                    images = images,
                    thumbnail = thumbnail,
                    brand_sale_type = brandSaleType,
                    brand = brand,
                    labels = labels,
                    sizes_available = sizesAvailable
                )
            }
        }
    }

    /**
     * A product inside a NewProductBlock. It selects price and regular_price instead of Product's
     * _float fields, has no images or sizes_available, and uses Currency1, Brand2 and Label1.
     */
    data class Product1(
        val __typename: String,
        val id: String,
        val slug: String,
        val name: String,
        val price: Double,
        val regular_price: Double,
        val currency: Currency1,
        val brand: Brand2,
        val thumbnail: String,
        val labels: List<Label1>?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", emptyMap(), false, CustomType.ID, emptyList()),
                ResponseField.forString("slug", "slug", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forDouble("price", "price", null, false, null),
                ResponseField.forDouble("regular_price", "regular_price", null, false, null),
                ResponseField.forObject("currency", "currency", null, false, null),
                ResponseField.forObject("brand", "brand", null, false, null),
                ResponseField.forString("thumbnail", "thumbnail", null, false, null),
                ResponseField.forList("labels", "labels", null, true, null)
            )

            /**
             * Reads ten entries in FIELDS order. Only labels may be null, and Brand2 converts the
             * nested brand_sale_type while the brand is read.
             */
            operator fun invoke(responseReader: ResponseReader): Product1 {
                val __typename = responseReader.readString(FIELDS[0])!!
                val id = responseReader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val slug = responseReader.readString(FIELDS[2])!!
                val name = responseReader.readString(FIELDS[3])!!
                val price = responseReader.readDouble(FIELDS[4])!!
                val regularPrice = responseReader.readDouble(FIELDS[5])!!
                val currency = responseReader.readObject(FIELDS[6]) { Currency1(it) }!!
                val brand = responseReader.readObject(FIELDS[7]) { Brand2(it) }!!
                val thumbnail = responseReader.readString(FIELDS[8])!!
                val labels = responseReader.readList(FIELDS[9]) { item -> item.readObject { Label1(it) } }?.map { it!! }
                return Product1(
                    __typename = __typename,
                    id = id,
                    slug = slug,
                    name = name,
                    price = price,
                    regular_price = regularPrice,
                    currency = currency,
                    brand = brand,
                    thumbnail = thumbnail,
                    labels = labels
                )
            }
        }
    }

    /**
     * The single PromotionBanners object of the homepage. The section itself may be null, but once
     * present, its data list and each Data2 in it are required.
     */
    data class PromotionBanners(
        val __typename: String,
        val type: String,
        val position: Int,
        val data: List<Data2>
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forList("data", "data", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): PromotionBanners {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val position = responseReader.readInt(FIELDS[2])!!
                val data = responseReader.readList(FIELDS[3]) { item -> item.readObject { Data2(it) } }!!.map { it!! }
                return PromotionBanners(
                    __typename = __typename,
                    type = type,
                    position = position,
                    data = data
                )
            }
        }
    }

    /**
     * One entry of the homepage Shops list. url and title are optional, and data is a required
     * list of Data3 brand entries.
     */
    data class Shop(
        val __typename: String,
        val type: String,
        val position: Int,
        val url: String?,
        val title: String?,
        val data: List<Data3>
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forInt("position", "position", null, false, null),
                ResponseField.forString("url", "url", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("data", "data", null, false, null)
            )

            operator fun invoke(responseReader: ResponseReader): Shop {
                val __typename = responseReader.readString(FIELDS[0])!!
                val type = responseReader.readString(FIELDS[1])!!
                val position = responseReader.readInt(FIELDS[2])!!
                // url and title skip !!, so either one can be null without failing the parse.
                val url = responseReader.readString(FIELDS[3])
                val title = responseReader.readString(FIELDS[4])
                val data = responseReader.readList(FIELDS[5]) { item -> item.readObject { Data3(it) } }!!.map { it!! }
                return Shop(
                    __typename = __typename,
                    type = type,
                    position = position,
                    url = url,
                    title = title,
                    data = data
                )
            }
        }
    }

    /**
     * Shared by every instance. The query text and operation name are built once, when the
     * companion object is first initialized.
     */
    companion object {
        /**
         * The selection set must mirror the FIELDS arrays above, response names and aliases
         * included. The variable declarations match valueMap: gender and new_products_limit are
         * non-null, and carousel_recommend_type is nullable. The three fragment definitions at the
         * end back the Fragments types. The \$ escapes keep Kotlin from treating the variable
         * names as string templates, and the text is minified once here.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query HomepageQuery(\$gender: String!, \$new_products_limit: Int!, \$carousel_recommend_type: CarouselRecommendTypeInput) {\n" +
                "  homepage(gender: \$gender) {\n" +
                "    __typename\n" +
                "    DynamicAlertBanners {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        bg_color\n" +
                "        text_color\n" +
                "        content\n" +
                "        link\n" +
                "      }\n" +
                "    }\n" +
                "    PromotionBanners {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        ...PromotionBannerDataResult\n" +
                "      }\n" +
                "    }\n" +
                "    Shops {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      url\n" +
                "      title\n" +
                "      data {\n" +
                "        __typename\n" +
                "        ...HomePageBrandResult\n" +
                "      }\n" +
                "    }\n" +
                "    PopularCategories {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        id\n" +
                "        slug\n" +
                "        title\n" +
                "        thumbnail\n" +
                "        curated\n" +
                "        url\n" +
                "      }\n" +
                "    }\n" +
                "    Categories {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        id\n" +
                "        slug\n" +
                "        title\n" +
                "        subtitle\n" +
                "        url\n" +
                "        banner_image_mobile\n" +
                "        curated\n" +
                "        products {\n" +
                "          __typename\n" +
                "          id\n" +
                "          slug\n" +
                "          name\n" +
                "          price_float\n" +
                "          regular_price_float\n" +
                "          currency {\n" +
                "            __typename\n" +
                "            code\n" +
                "            symbol\n" +
                "            position\n" +
                "          }\n" +
                "          images\n" +
                "          thumbnail\n" +
                "          brand_sale_type\n" +
                "          brand {\n" +
                "            __typename\n" +
                "            id\n" +
                "            name\n" +
                "          }\n" +
                "          labels {\n" +
                "            __typename\n" +
                "            type\n" +
                "            value\n" +
                "            color\n" +
                "            priority\n" +
                "            expires_at\n" +
                "            starts_at\n" +
                "            text_color\n" +
                "            background_color\n" +
                "          }\n" +
                "          sizes_available\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    Departments {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        department_title\n" +
                "        department_subtitle\n" +
                "        department_slug\n" +
                "        brands {\n" +
                "          __typename\n" +
                "          ...HomePageBrandResult\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    ActionBlocks {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        title\n" +
                "        subtitle\n" +
                "        description\n" +
                "        code\n" +
                "        image\n" +
                "        button_title\n" +
                "        button_link\n" +
                "      }\n" +
                "    }\n" +
                "    NewProductBlocks: productBlocks(limit: \$new_products_limit, labels: [NEW_IN], carousel_recommend_type: \$carousel_recommend_type) {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        title\n" +
                "        url\n" +
                "        products {\n" +
                "          __typename\n" +
                "          id\n" +
                "          slug\n" +
                "          name\n" +
                "          price\n" +
                "          regular_price\n" +
                "          currency {\n" +
                "            __typename\n" +
                "            code\n" +
                "            symbol\n" +
                "            position\n" +
                "          }\n" +
                "          brand {\n" +
                "            __typename\n" +
                "            id\n" +
                "            name\n" +
                "            brand_sale_type\n" +
                "          }\n" +
                "          thumbnail\n" +
                "          labels {\n" +
                "            __typename\n" +
                "            type\n" +
                "            value\n" +
                "            color\n" +
                "            priority\n" +
                "            expires_at\n" +
                "            starts_at\n" +
                "            text_color\n" +
                "            background_color\n" +
                "          }\n" +
                "        }\n" +
                "        personalised\n" +
                "        response_source_type\n" +
                "      }\n" +
                "    }\n" +
                "    MarketingBlocks {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        position\n" +
                "        image_banners {\n" +
                "          __typename\n" +
                "          block_uuid\n" +
                "          title\n" +
                "          title_color\n" +
                "          subtitle\n" +
                "          subtitle_color\n" +
                "          image_mobile\n" +
                "          link\n" +
                "          displayType: display_type\n" +
                "          endDate: end_date\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    Cards {\n" +
                "      __typename\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        ...BrandDataResult\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment PromotionBannerDataResult on PromotionBannerData {\n" +
                "  __typename\n" +
                "  title\n" +
                "  title_color\n" +
                "  description\n" +
                "  button_title\n" +
                "  button_text_colour\n" +
                "  button_colour\n" +
                "  condition_text\n" +
                "  banner_link\n" +
                "  mobile_image\n" +
                "  mobile_image_width\n" +
                "  mobile_image_height\n" +
                "  background_colour\n" +
                "  type\n" +
                "  promo_code\n" +
                "  promo_code_colour\n" +
                "  text_colour\n" +
                "  start_date\n" +
                "  end_date\n" +
                "  hide_cta_button\n" +
                "  disable_promo_code_component\n" +
                "}\n" +
                "fragment HomePageBrandResult on HomePageSingleBrand {\n" +
                "  __typename\n" +
                "  id\n" +
                "  slug\n" +
                "  name\n" +
                "  discount\n" +
                "  overlay_logo\n" +
                "  image\n" +
                "  cover_image\n" +
                "  designer_brand\n" +
                "  brand_sale_type\n" +
                "  labels {\n" +
                "    __typename\n" +
                "    type\n" +
                "    value\n" +
                "    color\n" +
                "    text_color\n" +
                "    priority\n" +
                "  }\n" +
                "  genders\n" +
                "}\n" +
                "fragment BrandDataResult on BrandData {\n" +
                "  __typename\n" +
                "  image\n" +
                "  labels {\n" +
                "    __typename\n" +
                "    color\n" +
                "    priority\n" +
                "    text_color\n" +
                "    type\n" +
                "    value\n" +
                "    background_color\n" +
                "  }\n" +
                "  link\n" +
                "  linkCTA\n" +
                "  subtitle\n" +
                "  title\n" +
                "  cardDisplayType\n" +
                "  timerEndDate\n" +
                "}")

        /**
         * A single OperationName instance whose name matches the operation declared at the top of
         * QUERY_DOCUMENT.
         */
        val OPERATION: OperationName = object : OperationName {
            override fun name(): String {
                return "HomepageQuery"
            }
        }
    }
}
