package filters

class FilterGroupsBuilder {

    val groups =
        mutableSetOf<g4.c_2<g4.a_2.a_3>>()

    fun addGroup(block: AttributeFiltersBuilder.() -> Unit) {
        val filters = AttributeFiltersBuilder().apply(block).build()
        val group: g4.c_2.a_2<g4.a_2.a_3> = g4.c_2.a_2.a_3(filters)
        // Groups whose filter set is empty are dropped, so the result never holds an empty group.
        if (group.isNotEmpty()) {
            groups.add(group)
        }
    }
}
