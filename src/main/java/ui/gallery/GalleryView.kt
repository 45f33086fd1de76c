/*
 * Moxy view contract for a gallery screen: loading, error, images and scroll position are replayed
 * to a reattached view, keeping only each command's latest call.
 */
package ui.gallery

import android.net.Uri
import app.di.providers.ResultView
import androidx.browser.customtabs.CustomTabsSession
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface GalleryView : ResultView {
    fun showLoading()
    fun showError()
    fun showImages(images: List<Any>)
    fun scrollToImage(position: Int)

    /**
     * Sharing runs once and is not replayed when the view reattaches.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun shareImage(image1: CustomTabsSession?, uri: Uri)
}
