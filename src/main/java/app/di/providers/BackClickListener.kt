/*
 * Records a top-bar back selection in analytics for the given screen, then lets that screen handle
 * the back press.
 */
package app.di.providers

import analytics2.CartType
import android.view.View
import app.di.SharedStateHolder

class BackClickListener(val screen: BaseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        SharedStateHolder.component.analytics2.trackTopBarButtonSelected(
            CartType.Back, screen.analyticsScreen
        )
        screen.handleBackPressed()
    }
}
