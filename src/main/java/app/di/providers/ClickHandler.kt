/*
 * Routes a click to one of three screens, picked by the type code given at construction. Type 0
 * tracks a Back click with the web page's analytics screen and then calls O() on its parent
 * fragment manager. Type 1 tracks a Back click with no screen and closes the wishlist. Any other
 * type asks the checkout user-info presenter's router to exit.
 */
package app.di.providers

import android.view.View
import analytics2.CartType
import app.di.SharedStateHolder
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import wishlist.WishlistFragment

class ClickHandler(
    val target: BindingFragment2<*>,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the target is another screen; once it
                // passes, Kotlin treats target as that type in the lines after it.
                target as WebPageFragment
                val analytics = SharedStateHolder.component.analytics2
                analytics.trackClick(
                    CartType.Back,
                    target.analyticsScreen2()
                )
                target.parentFragmentManager.O()
            }
            1 -> {
                target as WishlistFragment
                val analytics = SharedStateHolder.component.analytics2
                analytics.trackClick(
                    CartType.Back,
                    null
                )
                target.close()
            }
            else -> {
                target as CheckoutUserInfoFragment
                target.getPresenter().router.exit()
            }
        }
    }
}
