/*
 * Packs several single-argument functions into one class, chosen by the index given at
 * construction. Indices 0 and 2 return Unit, and 1 returns a product item's id. Indices 3 to 8
 * build GraphQL response models from Apollo readers. Any other index configures a search Query in
 * place.
 */
package app.di.providers

import brand.BrandFields
import brand.BrandsQuery
import com.algolia.search.model.search.Query
import com.apollographql.apollo.api.internal.ResponseReader
import fragments.ProductFields
import app.graphql.DefaultSearchCarouselsQuery
import graphql.FilterLambda
import app.graphql.HomepageQuery
import app.brand.ProductItem
import search.applyQueryTagsOrDefault

/**
 * Single-argument lambdas grouped under one class and selected by [index].
 */
class ConfigurationLambda(private val index: Int) : (Any?) -> Any? {

    /**
     * Each branch casts value to the type it expects, so a value of another type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? =
        when (index) {
            0 -> Unit
            1 -> (value as ProductItem).id
            2 -> Unit
            3 -> (value as ResponseReader.ListItemReader).readObject { reader -> HomepageQuery.Section(reader) }
            4 -> (value as ResponseReader.ListItemReader).readObject { reader -> DefaultSearchCarouselsQuery.Carousel(reader) }
            5 -> ProductFields(value as ResponseReader)
            6 -> (value as ResponseReader.ListItemReader).readObject { reader -> ProductFields.Image(reader) }
            7 -> BrandFields(value as ResponseReader)
            8 -> (value as ResponseReader.ListItemReader).readObject { reader -> BrandsQuery.Brand(reader) }
            else -> {
                // Reached for any index outside 0 to 8. It changes the passed Query instead of
                // returning a new one, and the result is Unit.
                val query = value as Query
                query.query = ""
                // Asks for up to 1000 hits per page, with ranking info included in each hit.
                query.hitsPerPage = 1000
                query.getRankingInfo = true
                query.applyQueryTagsOrDefault()
                val contexts = x3.b_2(null)
                // Rule contexts "android" and "all_categories" are collected and set on the query.
                contexts.a("android")
                contexts.a("all_categories")
                query.ruleContexts = contexts.a
                val filterGroups = z3.b_2(null)
                filterGroups.a(FilterLambda(8))
                val groups: Set<g4.c_2<g4.a_2.a_3>> = filterGroups.a
                query.facetFilters = g4.d_2.a_2.a(groups, false)
                Unit
            }
        }
}
