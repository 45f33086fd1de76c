package favourites

import app.algolia.rx.applyQueryTagsOrDefault
import app.mapping.ResponseMapper
import app.presentation.handlers.ViewCallback
import attributes.AttributeListBuilder
import com.algolia.search.model.insights.UserToken
import com.algolia.search.model.search.Query
import com.dratero.shop.core.model.GenderType
import tags.TagListBuilder

// Kind 0 forwards a favourite toggle to the adapter; any other kind configures a brands facet query.
class FavouriteLambda(val kind: Int, val context: Any?, val payload: Any?) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (context as FavouriteProductAdapter).onFavouriteClick.invoke(payload as FavouriteProductItem)
            else -> {
                val localeTag: String = context as String
                val genderType: GenderType = payload as GenderType
                val query = p1 as Query
                // Only the kind-1 branch reads p1; it must be the Query being configured, and
                // context and payload must be the locale tag and GenderType.
                query.a = ""
                query.u = 0
                query.k = 1000
                query.c0 = true
                // The locale tag doubles as the insights user token for this query.
                query.userToken = UserToken(localeTag)
                query.a0 = true
                query.applyQueryTagsOrDefault(genderType)
                val metaAttributes = TagListBuilder(null)
                metaAttributes.add("android")
                metaAttributes.add("products_brands_facets")
                // Tags mark the query as the Android brands-facet request; they replace any tags
                // already set on N.
                query.N = metaAttributes.items
                val targetAttrs = AttributeListBuilder(null)
                targetAttrs.add("brand.meta")
                query.j = targetAttrs.items
                // ViewCallback is built with the same gender and the constant 4, so gender
                // filtering matches the tags applied above.
                ResponseMapper.configureQuery(query, ViewCallback(genderType, 4))
            }
        }
    }
}
