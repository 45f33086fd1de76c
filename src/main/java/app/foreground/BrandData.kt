package app.foreground

import analytics2.BrandIdParam
import analytics2.BrandNameParam
import analytics2.ImageUrlParam
import analytics2.LabelsParam
import com.dratero.shop.core.model.remote.BrandData

/**
 * The brand's analytics params (Java facade BrandDataKt), as PostalCodeChangePredicate's
 * BrandData.toFieldMap builds them: null values dropped, insertion order kept, missing labels an
 * empty list. The brand favourite events add their own id and title pairs after these.
 */
fun BrandData.toAnalyticsParams(): LinkedHashMap<Any?, Any?> =
    mapOf<Any, Any?>(
        BrandIdParam.BRAND_ID to brandId,
        BrandNameParam.BRAND_NAME to name,
        LabelsParam.LABELS to (labels?.map { it.name } ?: emptyList()),
        ImageUrlParam.IMAGE_URL to imageUrl,
    ).filterTo(LinkedHashMap<Any?, Any?>()) { it.value != null }
