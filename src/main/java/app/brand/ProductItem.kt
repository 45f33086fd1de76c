/*
 * Models one product entry from a GraphQL response and builds it from an Apollo ResponseReader.
 * ProductItemMapper.map walks ProductItem.fields by index, reading scalars directly. It hands the
 * currency, the brand and each label to nested readers that index into Currency.fields,
 * Brand2.fields and Label.fields. Every field marked non-optional in those arrays is forced with
 * !!, so a missing required value stops the whole mapping with a NullPointerException instead of
 * giving a partial object. ProductItem and its nested classes define value equality, matching hash
 * codes and debug strings over all their properties.
 */
package app.brand

import app.graphql.input.CustomType
import app.graphql.input.ImageInfo
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Immutable product value produced by ProductItemMapper.map. The constructor takes its properties
 * in the same order as the fields array, index 0 through 13, and the nullable list properties
 * correspond to the fields declared optional there.
 */
class ProductItem(
  val typename: String,
  val id: String,
  val slug: String,
  val name: String,
  val thumbnail: String,
  val price: Double,
  val regularPrice: Double,
  val currency: Currency,
  val brand: Brand2,
  val translatedCategoryIds: List<Int?>?,
  val translatedCategoryNames: List<String>?,
  val labels: List<Label>?,
  val availableSizesLabel: String?,
  val availableSizes: List<String?>?
) {
    /**
     * Value equality over all fourteen properties. Lists are compared element by element through
     * their own equals, and a null list equals only another null list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductItem) return false
        if (typename != other.typename) return false
        if (id != other.id) return false
        if (slug != other.slug) return false
        if (name != other.name) return false
        if (thumbnail != other.thumbnail) return false
        // compareTo rather than == keeps equals consistent with hashCode. With IEEE ==, NaN would
        // never equal itself and 0.0 would equal -0.0 even though their hash codes differ. With
        // compareTo, NaN equals NaN and 0.0 differs from -0.0.
        if (price.compareTo(other.price) != 0) return false
        if (regularPrice.compareTo(other.regularPrice) != 0) return false
        if (currency != other.currency) return false
        if (brand != other.brand) return false
        if (translatedCategoryIds != other.translatedCategoryIds) return false
        if (translatedCategoryNames != other.translatedCategoryNames) return false
        if (labels != other.labels) return false
        if (availableSizesLabel != other.availableSizesLabel) return false
        if (availableSizes != other.availableSizes) return false
        return true
    }

    /**
     * Combines property hashes in the same order as equals, multiplying the running result by 31
     * before adding each one, so equal objects hash equally. A null optional property contributes
     * 0. For example, after a typename hash t and an id hash i the value is 31*t + i, and Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + regularPrice.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + (translatedCategoryIds?.hashCode() ?: 0)
        result = 31 * result + (translatedCategoryNames?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (availableSizesLabel?.hashCode() ?: 0)
        result = 31 * result + (availableSizes?.hashCode() ?: 0)
        return result
    }

    /**
     * The debug text uses the response key spellings, such as regular_price, rather than the
     * Kotlin property names. Nested objects and lists appear through their own toString.
     */
    override fun toString(): String {
        return "ProductItemResult(__typename=$typename, id=$id, slug=$slug, name=$name, thumbnail=$thumbnail, price=$price, regular_price=$regularPrice, currency=$currency, brand=$brand, translated_category_ids=$translatedCategoryIds, translated_category_names=$translatedCategoryNames, labels=$labels, available_sizes_label=$availableSizesLabel, available_sizes=$availableSizes)"
    }

    /**
     * Builds ProductItem instances from a response and holds the field descriptors that map
     * indexes into. Reordering fields means changing every index used in map.
     */
    companion object ProductItemMapper {
        fun map(reader: ResponseReader): ProductItem {
            // __typename is required, so !! throws if the reader returns null for it. The same
            // holds for each required scalar through regularPrice.
            val typename = reader.readString(fields[0])!!
            // The id is declared as a custom scalar of CustomType.ID, so it is read through
            // readCustomType, which needs the descriptor cast to CustomTypeField, and is decoded
            // as a String.
            val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
            val slug = reader.readString(fields[2])!!
            val name = reader.readString(fields[3])!!
            val thumbnail = reader.readString(fields[4])!!
            val price = reader.readDouble(fields[5])!!
            val regularPrice = reader.readDouble(fields[6])!!
            // The nested reader reads the currency object's four strings by index into
            // Currency.fields, in constructor order. The outer !! fails if the currency object
            // itself is absent.
            val currency = reader.readObject<Currency>(fields[7]) { currencyReader ->
                Currency(
                    currencyReader.readString(Currency.fields[0])!!,
                    currencyReader.readString(Currency.fields[1])!!,
                    currencyReader.readString(Currency.fields[2])!!,
                    currencyReader.readString(Currency.fields[3])!!
                )
            }!!
            // Brand values are read in constructor order, and the id is again a custom ID scalar.
            // brand_sale_type is declared as an enum field but is read as a raw string and passed
            // to ImageInfo.fromRawValue only when present, so a missing value stays null.
            val brand = reader.readObject<Brand2>(fields[8]) { brandReader ->
                Brand2(
                    brandReader.readString(Brand2.fields[0])!!,
                    brandReader.readCustomType<String>(Brand2.fields[1] as ResponseField.CustomTypeField)!!,
                    brandReader.readString(Brand2.fields[2])!!,
                    brandReader.readString(Brand2.fields[3])?.let { ImageInfo.fromRawValue(it) }
                )
            }!!
            // Elements stay nullable: a list such as [3, null, 5] is stored as is, and a missing
            // list stays null.
            val translatedCategoryIds = reader.readList<Int>(fields[9]) { itemReader ->
                itemReader.readInt()
            }
            // Unlike the ids, every name must be non-null: ["a", null] fails at it!! with a
            // NullPointerException, while a missing list just yields null.
            val translatedCategoryNames = reader.readList<String>(fields[10]) { itemReader ->
                itemReader.readString()
            }?.map { it!! }
            // Each element is an object read by its own nested reader. priority is read first,
            // from Label.fields[4], because the Label constructor takes priority as its first
            // parameter while the descriptor array lists it fifth. The first five values are
            // required and the last four may be null. Any null element in the list fails at the
            // final it!!.
            val labels = reader.readList<Label>(fields[11]) { itemReader ->
                itemReader.readObject<Label> { labelReader ->
                    Label(
                        labelReader.readInt(Label.fields[4])!!,
                        labelReader.readString(Label.fields[0])!!,
                        labelReader.readString(Label.fields[1])!!,
                        labelReader.readString(Label.fields[2])!!,
                        labelReader.readString(Label.fields[3])!!,
                        labelReader.readString(Label.fields[5]),
                        labelReader.readString(Label.fields[6]),
                        labelReader.readString(Label.fields[7]),
                        labelReader.readString(Label.fields[8])
                    )
                }
            }?.map { it!! }
            // Optional string that stays null when absent.
            val availableSizesLabel = reader.readString(fields[12])
            // Size strings keep null elements, like the category ids.
            val availableSizes = reader.readList<String>(fields[13]) { itemReader ->
                itemReader.readString()
            }
            // The arguments follow the constructor's parameter order, which matches the index
            // order of fields.
            return ProductItem(
                typename,
                id,
                slug,
                name,
                thumbnail,
                price,
                regularPrice,
                currency,
                brand,
                translatedCategoryIds,
                translatedCategoryNames,
                labels,
                availableSizesLabel,
                availableSizes
            )
        }

        @JvmField
        val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("slug", "slug", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("thumbnail", "thumbnail", null, false, null),
            ResponseField.forDouble("price", "price", null, false, null),
            ResponseField.forDouble("regular_price", "regular_price", null, false, null),
            ResponseField.forObject("currency", "currency", null, false, null),
            ResponseField.forObject("brand", "brand", null, false, null),
            ResponseField.forList("translated_category_ids", "translated_category_ids", null, true, null),
            ResponseField.forList("translated_category_names", "translated_category_names", null, true, null),
            ResponseField.forList("labels", "labels", null, true, null),
            ResponseField.forString("available_sizes_label", "available_sizes_label", null, true, null),
            ResponseField.forList("available_sizes", "available_sizes", null, true, null)
        )
    }

    /**
     * Currency attached to a product. All four strings are required, and map fills them from
     * Currency.fields in index order.
     */
    class Currency(
      val typename: String,
      val code: String,
      val symbol: String,
      val position: String
    ) {
        /**
         * Compares all four strings; hashCode below combines them in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Currency) return false
            if (typename != other.typename) return false
            if (code != other.code) return false
            if (symbol != other.symbol) return false
            if (position != other.position) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + code.hashCode()
            result = 31 * result + symbol.hashCode()
            result = 31 * result + position.hashCode()
            return result
        }

        override fun toString(): String {
            return "Currency(__typename=$typename, code=$code, symbol=$symbol, position=$position)"
        }

        /**
         * Holds only the descriptors; the construction logic lives in ProductItemMapper.map.
         */
        companion object CurrencyMapper {
            @JvmField
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("symbol", "symbol", null, false, null),
                ResponseField.forString("position", "position", null, false, null)
            )
        }
    }

    /**
     * A product label. The five required values come first and the four optional ones may be null.
     * The constructor puts priority first, unlike Label.fields, where priority sits at index 4.
     */
    class Label(
      val priority: Int,
      val typename: String,
      val color: String,
      val type: String,
      val value: String,
      val expiresAt: String?,
      val startsAt: String?,
      val textColor: String?,
      val backgroundColor: String?
    ) {
        /**
         * Compares all nine properties, with priority compared as a plain Int.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Label) return false
            if (typename != other.typename) return false
            if (color != other.color) return false
            if (type != other.type) return false
            if (value != other.value) return false
            if (priority != other.priority) return false
            if (expiresAt != other.expiresAt) return false
            if (startsAt != other.startsAt) return false
            if (textColor != other.textColor) return false
            if (backgroundColor != other.backgroundColor) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + color.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + value.hashCode()
            // priority is already an Int, so it is added without calling hashCode. For example,
            // priority 2 adds 2 to 31 times the running value.
            result = 31 * result + priority
            result = 31 * result + (expiresAt?.hashCode() ?: 0)
            result = 31 * result + (startsAt?.hashCode() ?: 0)
            result = 31 * result + (textColor?.hashCode() ?: 0)
            result = 31 * result + (backgroundColor?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Label(__typename=$typename, color=$color, type=$type, value=$value, priority=$priority, expires_at=$expiresAt, starts_at=$startsAt, text_color=$textColor, background_color=$backgroundColor)"
        }

        /**
         * Descriptors for a label object, indexed from the label reader in map; indexes 5 to 8 are
         * the optional ones.
         */
        companion object LabelMapper {
            @JvmField
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("color", "color", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("value", "value", null, false, null),
                ResponseField.forInt("priority", "priority", null, false, null),
                ResponseField.forString("expires_at", "expires_at", null, true, null),
                ResponseField.forString("starts_at", "starts_at", null, true, null),
                ResponseField.forString("text_color", "text_color", null, true, null),
                ResponseField.forString("background_color", "background_color", null, true, null)
            )
        }
    }

    /**
     * Brand attached to a product. brandSaleType is its only optional property, and map builds it
     * from the raw brand_sale_type string.
     */
    class Brand2(
      val typename: String,
      val id: String,
      val name: String,
      val brandSaleType: ImageInfo?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Brand2) return false
            if (typename != other.typename) return false
            if (id != other.id) return false
            if (name != other.name) return false
            if (brandSaleType != other.brandSaleType) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (brandSaleType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Brand(__typename=$typename, id=$id, name=$name, brand_sale_type=$brandSaleType)"
        }

        /**
         * Descriptors for the brand object. Index 1 is the custom ID scalar and index 3 the
         * optional enum field.
         */
        companion object BrandMapper {
            @JvmField
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forEnum("brand_sale_type", "brand_sale_type", null, true, null)
            )
        }
    }
}
