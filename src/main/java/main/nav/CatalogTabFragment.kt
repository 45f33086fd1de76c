/*
 * Catalog tab container rooted at the auth component's screen. It also refreshes the bottom bar
 * once its view exists.
 */
package main.nav

import android.os.Bundle
import android.view.View
import app.bridge.Checkpoint

class CatalogTabFragment : BaseTabFragment() {

    override val screen: Checkpoint
        get() = component.authComponent.rootScreen()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBottomNavigation()
    }
}
