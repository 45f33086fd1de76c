/*
 * Loads a brand's size guide for one gender and sends it to the view as HTML. A stored lookup by
 * slug runs first, then a fetch by id with promotions attached. The view may therefore get the
 * stored chart and then a fresh one. Progress shows on subscribe and hides after termination.
 */
package com.dratero.shop.catalog.presentation.product

import app.brands3.BrandLoader
import app.di.providers.ErrorMessageMapper
import app.product.CartView
import app.product.HideProgressAction
import app.remoteconfig.SchedulerProvider
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.presentation.BasePresenter
import io.reactivex.rxjava3.core.Maybe
import moxy.InjectViewState

@InjectViewState
class SizeChartPresenter(
    private val brandInteractor: BrandLoader,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BasePresenter<CartView>(
    schedulerProvider,
    errorMessageMapper,
) {
    lateinit var brandId: String
    lateinit var genderType: GenderType

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Last markup handed to the view; the stored and the fetched brand may carry the same chart
        var sizeChartHtml = ""
        val brandId = this.brandId
        // The same brandId value is used as the slug here and as the id below.
        val brandFlowable = brandInteractor.brandRepository.findBrandBySlug(brandId)
        val brandSingle = brandInteractor.brandRepository.getBrandById(brandId)
            .flatMap { brandInteractor.attachPromotions(it!!) }
            .toMaybe()

        Maybe.concat(brandFlowable, brandSingle)
            .toObservable()
            .map { brand -> brand!!.genders[genderType]?.sizeGuide ?: "" }
            .withLoading(true)
            .doOnSubscribe {
                viewState.showProgress()
            }
            .doAfterTerminate(HideProgressAction(this))
            .subscribeObservable({ html ->
                if (html != sizeChartHtml) {
                    sizeChartHtml = html
                    viewState.showMessage(html)
                }
            })
    }
}
