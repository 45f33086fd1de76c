package app.cart.input

import s4.j_2
import s4.k

/**
 * country is the only parameter without a default, so every address must name a country. Each
 * other field defaults to j_2(null, false), and a caller sets only what it has. Data-class
 * equality compares country and all twenty-five wrappers, so two addresses differing in one field
 * are unequal.
 */
data class AddressInput(
    val id: j_2<String?> = j_2(null, false),
    val title: j_2<String?> = j_2(null, false),
    val salutation: j_2<String?> = j_2(null, false),
    val firstName: j_2<String?> = j_2(null, false),
    val lastName: j_2<String?> = j_2(null, false),
    val streetName: j_2<String?> = j_2(null, false),
    val streetNumber: j_2<String?> = j_2(null, false),
    val additionalStreetInfo: j_2<String?> = j_2(null, false),
    val postalCode: j_2<String?> = j_2(null, false),
    val city: j_2<String?> = j_2(null, false),
    val region: j_2<String?> = j_2(null, false),
    val state: j_2<String?> = j_2(null, false),
    val country: String,
    val company: j_2<String?> = j_2(null, false),
    val department: j_2<String?> = j_2(null, false),
    val building: j_2<String?> = j_2(null, false),
    val apartment: j_2<String?> = j_2(null, false),
    val pOBox: j_2<String?> = j_2(null, false),
    val phone: j_2<String?> = j_2(null, false),
    val mobile: j_2<String?> = j_2(null, false),
    val email: j_2<String?> = j_2(null, false),
    val fax: j_2<String?> = j_2(null, false),
    val additionalAddressInfo: j_2<String?> = j_2(null, false),
    val externalId: j_2<String?> = j_2(null, false),
    val key: j_2<String?> = j_2(null, false),
    val custom: j_2<CustomFieldsDraft?> = j_2(null, false),
) : k
