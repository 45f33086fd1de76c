/*
 * Maps a catalog product from a GraphQL response into CatalogProductResult and its nested
 * Currency, Brand and Label values. Each type pairs a data class with a fields array of
 * ResponseField descriptors. ProductMapper.map walks the outer array by index and opens nested
 * objects and list items with their own readers and the nested types' arrays. The companion invoke
 * forwards to ProductMapper.map, so both entry points give the same result. Required fields are
 * unwrapped with !!, so a missing required value throws NullPointerException instead of producing
 * a partial object.
 */
package app.brand

import app.graphql.input.CustomType
import app.graphql.input.ImageInfo
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * labels and is_personalised are the only nullable properties at this level; they match the two
 * fields marked optional in the companion's array.
 */
data class CatalogProductResult(
    val __typename: String,
    val id: String,
    val slug: String,
    val name: String,
    val price: Double,
    val regular_price: Double,
    val currency: Currency,
    val brand: Brand,
    val thumbnail: String,
    val labels: List<Label?>?,
    val is_personalised: kotlin.Boolean?
) {

    /**
     * brand_sale_type arrives as a raw string and is turned into ImageInfo by ProductMapper; it
     * stays null when the response omits it.
     */
    data class Brand(
        val __typename: String,
        val id: String,
        val name: String,
        val brand_sale_type: ImageInfo?
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forEnum("brand_sale_type", "brand_sale_type", null, true, null)
            )
        }
    }

    /**
     * Функция для маппинга ответа сервера в CatalogProductResult
     */
    object ProductMapper {
        /**
         * Each property is read by its position in the companion fields array, so indices 0 to 10
         * here must stay aligned with that array and with the constructor order.
         */
        fun map(reader: ResponseReader): CatalogProductResult {
            val typename = reader.readString(fields[0])!!
            val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
            val slug = reader.readString(fields[2])!!
            val name = reader.readString(fields[3])!!
            val price = reader.readDouble(fields[4])!!
            val regularPrice = reader.readDouble(fields[5])!!
            // The lambda's reader parameter shadows the outer one and reads from the nested
            // currency object, using Currency.fields rather than the product's array.
            val currency = reader.readObject(fields[6]) { reader ->
                Currency(reader.readString(Currency.fields[0])!!, reader.readString(Currency.fields[1])!!, reader.readString(Currency.fields[2])!!, reader.readString(Currency.fields[3])!!)
            }!!
            // Brand.fields[3] is read as a string and passed to ImageInfo.fromRawValue only when
            // non-null, so an absent sale type yields null without a conversion call.
            val brand = reader.readObject(fields[7]) { reader ->
                Brand(reader.readString(Brand.fields[0])!!, reader.readCustomType<String>(Brand.fields[1] as ResponseField.CustomTypeField)!!, reader.readString(Brand.fields[2])!!,
                    reader.readString(Brand.fields[3])?.let { ImageInfo.fromRawValue(it) })
            }!!
            val thumbnail = reader.readString(fields[8])!!
            // A missing labels list stays null, but any null element inside a present list fails
            // the it!! in the map step.
            val labels = reader.readList<Label>(fields[9]) { item -> item.readObject<Label> { reader ->
                Label(reader.readString(Label.fields[0])!!, reader.readString(Label.fields[1])!!, reader.readString(Label.fields[2])!!, reader.readString(Label.fields[3])!!,
                    reader.readInt(Label.fields[4])!!, reader.readString(Label.fields[5]), reader.readString(Label.fields[6]), reader.readString(Label.fields[7])) }
            }?.map { it!! }
            // is_personalised is optional and has no !!, so a null from the reader is passed
            // through as null.
            val isPersonalised = reader.readBoolean(fields[10])
            return CatalogProductResult(
                typename,
                id,
                slug,
                name,
                price,
                regularPrice,
                currency,
                brand,
                thumbnail,
                labels,
                isPersonalised
            )
        }
    }

    /**
     * expires_at, starts_at and background_color are optional and stay null when absent; priority
     * is a required integer.
     */
    data class Label(
        val __typename: String,
        val type: String,
        val value: String,
        val color: String,
        val priority: kotlin.Int,
        val expires_at: String?,
        val starts_at: String?,
        val background_color: String?
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("value", "value", null, false, null),
                ResponseField.forString("color", "color", null, false, null),
                ResponseField.forInt("priority", "priority", null, false, null),
                ResponseField.forString("expires_at", "expires_at", null, true, null),
                ResponseField.forString("starts_at", "starts_at", null, true, null),
                ResponseField.forString("background_color", "background_color", null, true, null)
            )
        }
    }

    /**
     * All four currency properties are required strings, read in Currency.fields order by the
     * lambda in ProductMapper.map.
     */
    data class Currency(
        val __typename: String,
        val code: String,
        val symbol: String,
        val position: String
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("symbol", "symbol", null, false, null),
                ResponseField.forString("position", "position", null, false, null)
            )
        }
    }

    /**
     * Both invoke and ProductMapper.map reach the same code, so editing ProductMapper.map changes
     * both entry points.
     */
    companion object {
        /** Reads the fragment as ProductMapper does, for the readers that call it on the type. */
        operator fun invoke(reader: ResponseReader): CatalogProductResult = ProductMapper.map(reader)

        /**
         * Eleven descriptors in constructor order; currency and brand are object fields read
         * through nested readers, and labels is a list field.
         */
        val fields = arrayOf(
            ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            ),
            ResponseField.forCustomType(
                "id",
                "id",
                null,
                false, CustomType.ID, null),
            ResponseField.forString(
                "slug",
                "slug",
                null,
                false,
                null
            ),
            ResponseField.forString(
                "name",
                "name",
                null,
                false,
                null
            ),
            ResponseField.forDouble(
                "price",
                "price",
                null,
                false,
                null
            ),
            ResponseField.forDouble(
                "regular_price",
                "regular_price",
                null,
                false,
                null
            ),
            ResponseField.forObject(
                "currency",
                "currency",
                null,
                false,
                null
            ),
            ResponseField.forObject(
                "brand",
                "brand",
                null,
                false,
                null
            ),
            ResponseField.forString(
                "thumbnail",
                "thumbnail",
                null,
                false,
                null
            ),
            ResponseField.forList(
                "labels",
                "labels",
                null,
                true,
                null
            ),
            ResponseField.forBoolean("is_personalised", "is_personalised", null, true, null)
        )
    }
}
