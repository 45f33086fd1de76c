/*
 * Models a cart address read from an Apollo GraphQL response. Mapper.fromReader takes each
 * property from the ResponseReader using the FIELDS entry at the same position, so the order of
 * FIELDS and the indices used in fromReader must stay aligned. Only __typename and country are
 * forced non-null with !!, so a response missing either of them throws. Every other property may
 * be null.
 */
package app.cart2

import app.cart.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class CartAddress(
    val __typename: String,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val email: String?,
    val streetName: String?,
    val streetNumber: String?,
    val additionalStreetInfo: String?,
    val postalCode: String?,
    val city: String?,
    val state: String?,
    val country: String,
    val additionalAddressInfo: String?
) {
    object Mapper {
        fun fromReader(reader: ResponseReader): CartAddress {
            // country is read as the COUNTRY custom type. The cast to CustomTypeField works only
            // because FIELDS[11] is built with forCustomType, so changing that entry breaks this
            // read.
            return CartAddress(
                __typename = reader.readString(FIELDS[0])!!,
                firstName = reader.readString(FIELDS[1]),
                lastName = reader.readString(FIELDS[2]),
                phone = reader.readString(FIELDS[3]),
                email = reader.readString(FIELDS[4]),
                streetName = reader.readString(FIELDS[5]),
                streetNumber = reader.readString(FIELDS[6]),
                additionalStreetInfo = reader.readString(FIELDS[7]),
                postalCode = reader.readString(FIELDS[8]),
                city = reader.readString(FIELDS[9]),
                state = reader.readString(FIELDS[10]),
                country = reader.readCustomType<String>(FIELDS[11] as ResponseField.CustomTypeField)!!,
                additionalAddressInfo = reader.readString(FIELDS[12])
            )
        }
    }

    companion object {
        /**
         * The fourth argument of each entry is the nullable flag. It is false only for __typename
         * and country, which matches the !! reads in the Mapper.
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("firstName", "firstName", null, true, null),
            ResponseField.forString("lastName", "lastName", null, true, null),
            ResponseField.forString("phone", "phone", null, true, null),
            ResponseField.forString("email", "email", null, true, null),
            ResponseField.forString("streetName", "streetName", null, true, null),
            ResponseField.forString("streetNumber", "streetNumber", null, true, null),
            ResponseField.forString("additionalStreetInfo", "additionalStreetInfo", null, true, null),
            ResponseField.forString("postalCode", "postalCode", null, true, null),
            ResponseField.forString("city", "city", null, true, null),
            ResponseField.forString("state", "state", null, true, null),
            ResponseField.forCustomType("country", "country", emptyMap(), false, CustomType.COUNTRY, emptyList()),
            ResponseField.forString("additionalAddressInfo", "additionalAddressInfo", null, true, null)
        )
    }
}
