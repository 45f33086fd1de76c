package app.shop

import api.GraphqlApi

import java.util.LinkedHashMap

class AlgoliaBrandMapper private constructor(private val owner: Any) {

    // The remaining constructors only store a different owner.
    constructor(graphqlApi: GraphqlApi) : this(graphqlApi as Any)

    constructor() : this(LinkedHashMap<Any, Any>())

    /** The api client, when this was built on the GraphQL api. */
    val apiClient: Any
        get() = owner

    /** The held map, when this was built without arguments. */
    val source: Any
        get() = owner
}
