package filters

class FacetGroupsBuilder {

    /**
     * Set semantics prevent adding an equal group twice.
     */
    val groups =
        mutableSetOf<g4.c_2<g4.a_2.b_2>>()

}
