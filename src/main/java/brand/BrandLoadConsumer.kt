/*
 * Ignores the emitted value; on each emission it shows the presenter's brand for the current
 * gender type, then refreshes the promotion banner.
 */
package brand

import com.dratero.shop.catalog.presentation.brand.BrandPresenter
import io.reactivex.rxjava3.functions.Consumer

class BrandLoadConsumer(val presenter: BrandPresenter) : Consumer<Any> {
    override fun accept(response: Any) {
        presenter.viewState.showBrand(
            presenter.brand,
            presenter.currentGenderType()
        )
        val brand = presenter.brand
        // Promotion data is null when genderData holds no entry for the current gender type.
        BrandPresenter.updatePromotion(
            presenter,
            brand.genderData[presenter.currentGenderType()]?.promotionData,
            false
        )
    }
}
