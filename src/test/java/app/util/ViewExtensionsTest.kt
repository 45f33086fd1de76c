/*
 * Checks that a tap just below QuantityView's increment button still counts as a tap on it. A real
 * AppActivity hosts the view so that it gets laid out. A down event and an up event, both at the
 * button's centre x and 4 px below its bottom edge, then go to the button's parent, and quantity
 * must go from 1 to 2.
 */
package app.util

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.presentation.widgets.QuantityView
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The touch-area helper: once laid out, a tap just beside a small button still reaches it. */
@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest : FreshProcessTest() {

    @Test
    fun aTapBelowTheButtonReachesItThroughItsWiderTouchArea() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The quantity starts at 1 with maxQuantity 5, so one tap that gets through is expected to
        // read 2.
        val view = QuantityView(activity, Robolectric.buildAttributeSet().build()).apply { maxQuantity = 5; quantity = 1 }
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Idling the main looper lets layout run, so the button's left, right and bottom hold real
        // positions.
        shadowOf(Looper.getMainLooper()).idle()
        val button = view.findViewById<View>(R.id.incrementButton)
        // left, right and bottom are in the parent's coordinates, so the events are built in those
        // coordinates and sent to the parent.
        val parent = button.parent as View
        val x = (button.left + button.right) / 2f
        // 4 px below the bottom edge lies outside the button's own bounds, so only a touch area
        // wider than the button can catch the tap.
        val y = button.bottom + 4f

        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val time = SystemClock.uptimeMillis()
            // Each event uses the same time as its down time and event time, with metaState 0.
            parent.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()

        // 2 means exactly one increment happened for the down and up pair.
        assertEquals(2, view.quantity)
    }
}
