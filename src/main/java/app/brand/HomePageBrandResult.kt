/*
 * Maps a home-page brand from a GraphQL response into HomePageBrandResult with its nested Label
 * values. BrandMapper.map reads each field by index from the companion's fields array and builds
 * the object with named arguments. It reads labels through a per-item object reader and genders as
 * a list of strings. Required values are unwrapped with !!, so a missing one throws
 * NullPointerException, while the optional fields stay null.
 */
package app.brand

import app.graphql.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * designer_brand, brand_sale_type, labels and genders are the nullable properties, matching the
 * four fields declared optional at the end of the companion array.
 */
data class HomePageBrandResult(
    val __typename: String,
    val id: String,
    val slug: String,
    val name: String,
    val discount: String,
    val overlay_logo: String,
    val image: String,
    val cover_image: String,
    val designer_brand: kotlin.Boolean?,
    val brand_sale_type: String?,
    val labels: List<Label?>?,
    val genders: List<String>?
) {

    /**
     * Only text_color is optional; the other five label values are required and unwrapped with !!
     * when read.
     */
    data class Label(
        val __typename: String,
        val type: String,
        val value: String,
        val color: String,
        val text_color: String?,
        val priority: kotlin.Int
    ) {
        companion object {
            /**
             * Descriptor positions 0 to 5 follow the Label constructor, which the label lambda in
             * BrandMapper relies on.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("value", "value", null, false, null),
                ResponseField.forString("color", "color", null, false, null),
                ResponseField.forString("text_color", "text_color", null, true, null),
                ResponseField.forInt("priority", "priority", null, false, null)
            )
        }
    }

    object BrandMapper {
        /**
         * The index passed for each property must match its entry in the companion fields array;
         * for example discount is fields[4], the fifth descriptor.
         */
        fun map(reader: ResponseReader): HomePageBrandResult {
            // For labels and genders, a missing list stays null, while a null element inside a
            // present list fails the it!! in the map call that follows; brand_sale_type is kept as
            // the raw string.
            return HomePageBrandResult(
                __typename = reader.readString(fields[0])!!,
                id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                slug = reader.readString(fields[2])!!,
                name = reader.readString(fields[3])!!,
                discount = reader.readString(fields[4])!!,
                overlay_logo = reader.readString(fields[5])!!,
                image = reader.readString(fields[6])!!,
                cover_image = reader.readString(fields[7])!!,
                designer_brand = reader.readBoolean(fields[8]),
                brand_sale_type = reader.readString(fields[9]),
                labels = reader.readList<Label>(fields[10]) { item -> item.readObject<Label> { reader ->
                    Label(reader.readString(Label.fields[0])!!, reader.readString(Label.fields[1])!!, reader.readString(Label.fields[2])!!,
                        reader.readString(Label.fields[3])!!, reader.readString(Label.fields[4]), reader.readInt(Label.fields[5])!!) }
                }?.map { it!! },
                genders = reader.readList<String>(fields[11]) { reader ->
                    reader.readString()
                }?.map { it!! }
            )
        }
    }

    companion object {
        /**
         * Twelve descriptors in constructor order; the last four are marked optional, and labels
         * and genders are list fields whose items BrandMapper reads itself.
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
            ResponseField.forString(
                "discount",
                "discount",
                null,
                false,
                null
            ),
            ResponseField.forString(
                "overlay_logo",
                "overlay_logo",
                null,
                false,
                null
            ),
            ResponseField.forString(
                "image",
                "image",
                null,
                false,
                null
            ),
            ResponseField.forString(
                "cover_image",
                "cover_image",
                null,
                false,
                null
            ),
            ResponseField.forBoolean("designer_brand", "designer_brand", null, true, null),
            ResponseField.forString(
                "brand_sale_type",
                "brand_sale_type",
                null,
                true,
                null
            ),
            ResponseField.forList(
                "labels",
                "labels",
                null,
                true,
                null
            ),
            ResponseField.forList(
                "genders",
                "genders",
                null,
                true,
                null
            )
        )
    }
}
