/*
 * When the Custom Tabs service connects, stores the client and a new session on the fragment and
 * warms up the browser. If the presenter is ready, it opens the returns page with a login URL
 * built from the environment's base URL. On disconnect both fields are cleared.
 */
package app.menu2

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import app.remoteconfig.ShopConfig
import com.dratero.shop.menu.presentation.account.MenuMyAccountFragment

class MenuServiceConnection(private val f: MenuMyAccountFragment) : CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        f.customTabsBuilder = client
        client.warmup(0L)
        f.launcher = client.newSession(null)
        val p = f.presenter
        if (p.isReady) {
            p.viewState.openReturnsPage(
                p.buildLoginUrl(ShopConfig.getBaseUrl(p.shopEnvironment) + "/returns?app=android")
            )
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        f.customTabsBuilder = null
        f.launcher = null
    }
}
