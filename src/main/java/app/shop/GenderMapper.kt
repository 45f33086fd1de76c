package app.shop

import app.graphql.BrandSizeGuideQuery
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.functions.Function

/**
 * Maps gender to size-guide text; guides with the same gender keep the last text.
 */
class GenderMapper : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val guides: List<BrandSizeGuideQuery.BrandSizeGuide> = t as List<BrandSizeGuideQuery.BrandSizeGuide>
        return guides.associate { s -> GenderType.fromCode(s.gender) to s.text }
    }
}
