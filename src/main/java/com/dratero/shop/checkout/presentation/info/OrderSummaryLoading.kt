package com.dratero.shop.checkout.presentation.info

import com.dratero.shop.core.presentation.widgets.OrderSummaryView

/** The continue button of the order summary shows its progress while the form is sent. */
internal fun OrderSummaryView.showLoading() = clearContinueButtonText()

/** The continue button gets its text back when the form's sending ends. */
internal fun OrderSummaryView.hideLoading() = setContinueButtonText()
