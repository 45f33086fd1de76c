/*
 * Checks when the review manager records a review request. A raised request count followed by
 * opening a product page stores a request time. A request made while the last one is recent leaves
 * the stored time as it was. The activity and manager are built in field initializers, which run
 * after the base class has reset process state, and each check waits on the main looper.
 */
package appreview

import android.os.Looper
import app.di.AppComponent
import app.product.ProductFragment
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The review prompt: asked for after the user has added to the cart, at most once in the interval. */
@RunWith(RobolectricTestRunner::class)
class AppReviewManagerTest : FreshProcessTest() {

    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    private val manager = AppComponent.Holder.get().getAuth().manager

    private fun request() {
        val observer = manager.requestReview(activity).test()
        shadowOf(Looper.getMainLooper()).idle()
        observer.assertComplete()
    }

    /** After an add to cart (the count that CartAction raises), the next product page opened asks for the review. */
    @Test
    fun afterAnAddToCartTheNextProductPageRequestsTheReview() {
        val before = System.currentTimeMillis()
        manager.requestCount++

        openProduct()

        // The time is taken before the page opens, so a stored time at or after it can only come
        // from a request made during this test.
        assertTrue(idleUntil { manager.appData.getLastAppReviewRequestTime() >= before })
    }

    private fun openProduct() {
        shadowOf(Looper.getMainLooper()).idle()
        (App.getComponent() as app.di2.AppComponent).createAppLinkHandler().openProductDetail("linen-tote-bag-1004", null)
        assertTrue(idleUntil {
            val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
            val home = main.childFragmentManager.findFragmentByTag("HOME")!!
            val screen = home.childFragmentManager.findFragmentById(R.id.container)
            screen is ProductFragment && screen.isResumed
        })
    }

    @Test
    fun noNewRequestWithinTheInterval() {
        manager.requestCount++
        val recent = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(59)
        manager.appData.setLastAppReviewRequestTime(recent)

        request()

        // This holds only while the manager's interval is longer than the 59 days set above.
        assertEquals(recent, manager.appData.getLastAppReviewRequestTime())
    }
}
