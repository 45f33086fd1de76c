/*
 * Handles a tap on a home image banner. It first offers the link to the app's own deep-link
 * routing, opens it in a browser only when routing refuses it and it is a network URL, and always
 * records a promotion click.
 */
package app.home3

import android.net.Uri
import android.webkit.URLUtil
import com.dratero.shop.home.presentation.HomePageFragment
import app.listing.ListItem
import app.remoteconfig.PromotionTrackingMapper
import app.remoteconfig.UiHelper
import app.home2.ImageBannerItem
import kotlin.jvm.functions.Function3

class HomeBannerClickHandler(val fragment: HomePageFragment) :
    Function3<ImageBannerItem, Int, Int, Unit> {

    override fun invoke(banner: ImageBannerItem, listPosition: Int, listColumnPosition: Int) {
        val presenter = fragment.presenter
        val url = banner.link
        // Links the app cannot route itself are opened as web pages
        if (!presenter.deepLinkEntry.handle(Uri.parse(url)) && URLUtil.isNetworkUrl(url)) {
            // Only http or https links reach here; other links the router rejects are silently
            // ignored. Toast messages from opening the page go to the view state.
            UiHelper.openUrl(presenter.context, url, presenter.viewState::showToast)
        }
        val listItem = ListItem(banner, listPosition, listColumnPosition)
        // Tracked whether or not anything was opened, with the banner's row and column positions.
        presenter.analytics.trackPromotionClicked(PromotionTrackingMapper.toPromotionTracking(listItem))
    }

}
