package com.dratero.shop.auth.presentation.promo

import app.di.providers.ResultView
import com.dratero.shop.core.model.remote.WelcomePromoData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The welcome promo screen's view: the promo and the loading state.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface WelcomePromoView : ResultView {
    fun showPromo(welcomePromoData: WelcomePromoData)

    fun showLoading()

    fun hideLoading()
}
