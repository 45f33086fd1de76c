package app.cart.input

/**
 * Custom fields draft.
 *
 * @property typeId The ID of the custom resource type.
 * @property typeKey The key of the custom resource type.
 * @property type The custom resource type.
 * @property fields The custom fields of the resource type.
 */
data class CustomFieldsDraft(
    val typeId: s4.j_2<String> = s4.j_2(null, false),
    val typeKey: s4.j_2<String> = s4.j_2(null, false),
    val type: s4.j_2<ResourceIdentifierInput> = s4.j_2(null, false),
    val fields: s4.j_2<List<CustomFieldInput>> = s4.j_2(null, false),
) : s4.k
