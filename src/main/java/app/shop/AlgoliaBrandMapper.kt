package app.shop

import api.GraphqlApi

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData

import io.reactivex.rxjava3.functions.Function

import java.util.LinkedHashMap

class AlgoliaBrandMapper private constructor(private val owner: Any) : Function<AlgoliaSearchBrandData, Any> {

    /**
     * The public constructors only pick which owner is stored; the constructor's type decides
     * nothing else.
     */
    constructor(repository: AlgoliaBrandRepository) : this(repository as Any)

    // The remaining constructors only store a different owner.
    constructor(graphqlApi: GraphqlApi) : this(graphqlApi as Any)

    constructor() : this(LinkedHashMap<Any, Any>())

    override fun apply(user: AlgoliaSearchBrandData): Any {
        // Casts the owner to AlgoliaBrandRepository, so instances built from GraphqlApi or with no
        // arguments throw ClassCastException here.
        return AlgoliaBrandRepository.mapBrand(owner as AlgoliaBrandRepository, user)
    }

}
