/*
 * Builds a map from gender type to size-guide text out of the brand size-guide query results.
 */
package app.shop

import app.graphql.BrandSizeGuideBySlugQuery as BrandSizeGuideQuery
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.functions.Function

class GenderMapper : Function<List<BrandSizeGuideQuery.BrandSizeGuideBySlug>, Map<GenderType, String>> {

    override fun apply(t: List<BrandSizeGuideQuery.BrandSizeGuideBySlug>): Map<GenderType, String> {
        val guides: List<BrandSizeGuideQuery.BrandSizeGuideBySlug> = t
        // Guides whose codes resolve to the same GenderType collapse into one entry, and the last
        // one's text wins.
        return guides.associate { s -> GenderType.fromCode(s.gender) to s.text }
    }
}
