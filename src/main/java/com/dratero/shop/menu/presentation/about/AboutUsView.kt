/*
 * Moxy view contract of the about-us screen.
 */
package com.dratero.shop.menu.presentation.about

import app.di.providers.ResultView
import com.dratero.shop.core.model.remote.AboutUsImagesData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The about-us screen's view: the brand images.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AboutUsView : ResultView {
    /**
     * Takes the interface's AddToEndSingleStrategy, so only the latest images are replayed to a
     * recreated view.
     */
    fun showImages(images: AboutUsImagesData)
}
