/*
 * Declares what the legal information screen can be told to show.
 */
package com.dratero.shop.menu.presentation.legal

import app.di.providers.ResultView
import com.dratero.shop.core.model.remote.LegalPageData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The legal information screen's view: the legal pages.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface LegalInfoView : ResultView {
    /**
     * Under the interface's AddToEndSingle strategy, a newer page list replaces the kept one.
     */
    fun showItems(items: List<LegalPageData>)
}
