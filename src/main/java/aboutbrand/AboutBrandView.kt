package aboutbrand

import app.di.providers.ResultView
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.CertificationData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The about-brand page: the brand itself and, for a rated brand, its conscious scores and
 * certifications. Each command keeps only its latest call for a view that attaches later.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AboutBrandView : ResultView {

    fun showBrand(brand: Brand)

    fun showProgress()

    fun hideProgress()

    fun showCertifications(
        peopleScore: Int?,
        planetScore: Int?,
        animalsScore: Int?,
        overallScore: Int,
        certifications: List<CertificationData>,
        brandName: String
    )
}
