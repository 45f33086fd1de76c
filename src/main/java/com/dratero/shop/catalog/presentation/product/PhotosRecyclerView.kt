/*
 * A RecyclerView that declines to intercept touches while more than one pointer is down or a scale
 * flag is set, so two-finger gestures reach the child views instead of scrolling the list.
 */
package com.dratero.shop.catalog.presentation.product

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

class PhotosRecyclerView : RecyclerView {
    // Nullable because touch events may arrive before this field is initialized.
    private val scaleDetector: ScaleGestureDetector? = ScaleGestureDetector(context, ScaleListener())

    private var isScaling = false
    private var isMultiTouch = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The flags are updated before super because the dispatch done by super is what calls
     * onInterceptTouchEvent for this same event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector?.onTouchEvent(ev)
        isMultiTouch = ev.pointerCount > 1
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the event with the touched child for as long as the gesture is
        // multi-touch.
        return if (isScaling || isMultiTouch) {
            false
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            isScaling = true
            return false
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return false
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            isScaling = false
        }
    }
}
