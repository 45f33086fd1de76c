package product

import app.algolia.rx.applyQueryTagsOrDefault
import app.search.algolia.memberToken
import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Query
import com.dratero.shop.core.model.GenderType

/**
 * Sets up the products query that asks only for the brand facet of one shop type, for the given
 * member: no hits, up to 1000 facet values. id is the variant number that the caller passes, kept
 * as given.
 */
class ProductByIdResponseHandler(val id: Int, val memberId: String, val shopType: GenderType) : (Query) -> Unit {
    override fun invoke(query: Query) {
        query.query = ""
        query.hitsPerPage = 0
        query.maxValuesPerFacet = 1000
        query.analytics = true
        query.userToken = memberToken(memberId)
        query.getRankingInfo = true
        query.applyQueryTagsOrDefault(shopType)
        query.ruleContexts = listOf("android", "products_brands_facets")
        query.facets = setOf(Attribute("brand.meta"))
        query.facetFilters = listOf(listOf("genders:${shopType.code}"))
    }
}
