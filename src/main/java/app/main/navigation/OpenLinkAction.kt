/*
 * Runs when an in-app message link is tapped: records the click, offers the link to the deep-link
 * router, and for network links the router declines opens the URL through UiHelper.
 */
package app.main.navigation

import android.net.Uri
import android.webkit.URLUtil
import app.deeplink.handleDeepLink
import app.dispatch3.DispatchFunction
import app.foreground.EventTracker
import app.foreground.InAppMessage
import app.foreground.MessageSource
import app.remoteconfig.UiHelper
import com.dratero.shop.main.presentation.MainFragment

class OpenLinkAction(val source: InAppMessage, val link: String, val fragment: MainFragment) : Function0<Unit> {
  override fun invoke() {
    EventTracker.trackLinkClick(source, link, MessageSource.IN_APP)
    val presenter = fragment.presenter

    // Network links the router can't handle open externally; everything else is logged.
    if (!presenter.router.handleDeepLink(Uri.parse(link)) && URLUtil.isNetworkUrl(link)) {
      // The callback passes UiHelper's result on to a DispatchFunction built on the presenter.
      UiHelper.openUrl(presenter.context, link) { DispatchFunction(presenter, 3).invoke(it) }
    } else {
      timber.log.Timber.e(IllegalArgumentException("Url can't be null"))
    }
  }
}
