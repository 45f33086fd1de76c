/*
 * Handles toolbar back taps on checkout step 2 by tracking a top-bar Back selection, then closing
 * the fragment through isBackAllowed.
 */
package app.checkout.payment

import analytics2.CartType
import android.view.View
import app.di.SharedStateHolder
import com.dratero.shop.core.analytics.AnalyticsScreen

class BackClickListener(private val closableTarget: CheckoutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val target = SharedStateHolder.component.analytics2
        target.trackTopBarButtonSelected(CartType.Back, AnalyticsScreen.CheckoutStep2)
        closableTarget.isBackAllowed()
    }
}
