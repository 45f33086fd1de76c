/*
 * Rx function that keeps only navigation links whose parsed URI the shop's link checker allows,
 * passing top-level categories through unchanged.
 */
package app.member

import android.net.Uri
import app.home2.NavigationItemsData
import io.reactivex.rxjava3.functions.Function

class NavigationFilter(val context: Any) : Function<NavigationItemsData, NavigationItemsData> {

    constructor() : this(ArrayList<Any?>())

    override fun apply(navigationData: NavigationItemsData): NavigationItemsData {
        // The context must be a ShopContext; any other value makes apply throw ClassCastException.
        val shopContext = context as ShopContext
        return NavigationItemsData(
            navigationLinks = navigationData.navigationLinks.filter { link ->
                shopContext.linkChecker.isAllowed(Uri.parse(link.link))
            },
            topLevelCategories = navigationData.topLevelCategories
        )
    }
}
