/*
 * Handles a tap on a banner card by resolving the link of the bound message's default action, then
 * passing it to the embedded manager and to click tracking.
 */
package app.banner

import android.view.View
import com.iterable.iterableapi.IterableApi

class BannerClickListener(val holder: EmbeddedBannerDelegate.BannerViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val message = holder.message

        val target = message.elements?.defaultAction
        // Uses the action's data when it is not empty, otherwise its type; with no default action,
        // or with neither value, the click is ignored.
        val link = target?.data?.takeIf { it.isNotEmpty() } ?: target?.type ?: return
        val api = IterableApi.getInstance()
        api.embeddedManager.b(message, link)
        api.trackEmbeddedClick(message, null, link)
    }
}
