package app.graphql.input

/**
 * Groups product labels under one slug; the label list is optional.
 */
data class FilterProductLabelInputGroup(
    val slug: String,
    val labels: s4.j_2<List<ProductLabelInput>>,
) : s4.k
