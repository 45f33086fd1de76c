package com.dratero.shop.cart.presentation.cart.coupon

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The add-coupon dialog's view: progress, the coupon error and the applied coupon.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AddCouponView : ResultView {
    fun showLoading()

    fun hideLoading()

    fun showErrorMessage(message: String?)

    fun clearErrorMessage()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCouponApplied()
}
