package app.cart.input

/**
 * Sets a custom type on a shipping of a cart.
 *
 * @property shippingKey Key of the shipping to set a custom type on.
 * @property fields The custom fields.
 * @property type Reference of an existing type.
 * @property typeKey The key of the type.
 * @property typeId The ID of the type.
 */
data class SetCartShippingCustomType(
    val shippingKey: s4.j_2<String> = s4.j_2(null, false),
    val fields: s4.j_2<List<CustomFieldInput>> = s4.j_2(null, false),
    val type: s4.j_2<ResourceIdentifierInput> = s4.j_2(null, false),
    val typeKey: s4.j_2<String> = s4.j_2(null, false),
    val typeId: s4.j_2<String> = s4.j_2(null, false),
) : s4.k
