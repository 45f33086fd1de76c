package appreview

import android.os.Looper
import app.di.AppComponent
import com.dratero.shop.FreshProcess
import com.dratero.shop.presentation.AppActivity
import org.junit.After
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
class AppReviewManagerTest {

    init {
        FreshProcess.reset()
    }

    @After
    fun leaveNoProcessState() = FreshProcess.reset()

    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    private val manager = AppComponent.Holder.get().getAuth().manager

    private fun request() {
        val observer = manager.requestReview(activity).test()
        shadowOf(Looper.getMainLooper()).idle()
        observer.assertComplete()
    }

    @Test
    fun afterAnAddToCartTheReviewIsRequestedAndItsTimeKept() {
        manager.requestCount++ // as the product page does after an add to cart
        val before = System.currentTimeMillis()

        request()

        assertTrue(manager.appData.getLastAppReviewRequestTime() >= before)
    }

    @Test
    fun noNewRequestWithinTheInterval() {
        manager.requestCount++
        val recent = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(59)
        manager.appData.setLastAppReviewRequestTime(recent)

        request()

        assertEquals(recent, manager.appData.getLastAppReviewRequestTime())
    }
}
