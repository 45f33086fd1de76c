package app.cart.input

/**
 * Resource identifier input.
 *
 * @property typeId The type ID.
 * @property id The ID of a resource.
 * @property key The key of a resource.
 */
data class ResourceIdentifierInput(
    val typeId: s4.j_2<String> = s4.j_2(null, false),
    val id: s4.j_2<String> = s4.j_2(null, false),
    val key: s4.j_2<String> = s4.j_2(null, false),
) : s4.k
