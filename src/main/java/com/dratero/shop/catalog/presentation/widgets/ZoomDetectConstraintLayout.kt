/*
 * Reports taps and pinch gestures on a ConstraintLayout through separate listeners. Each touch
 * event goes to both a GestureDetector, whose single taps call the stored click listener, and a
 * ScaleGestureDetector, whose first large zoom-in step calls the zoom listener once per pinch.
 * While two or more pointers are down or a scale gesture runs, the parent is asked not to
 * intercept touches, so a scrolling parent does not take the pinch.
 */
package com.dratero.shop.catalog.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.Unit
import kotlin.lazy as lazyInit

class ZoomDetectConstraintLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val gestureDetector by lazyInit { GestureDetector(context, GestureListener()) }
    private val scaleDetector by lazyInit { ScaleGestureDetector(context, ScaleListener()) }

    private var zoomed = false
    private var zoomListener: Function0<Unit>? = null
    private var clickListener: OnClickListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val clickDetected: Boolean = gestureDetector.onTouchEvent(event)
        val scaleDetected: Boolean = scaleDetector.onTouchEvent(event)
        // Keep the parent from intercepting while more than one pointer is down.
        when (event.actionMasked) {
            // Each new gesture starts by letting the parent intercept again, so single-finger
            // drags can still scroll a parent.
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_POINTER_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount > 1) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(
                false
            )
        }
        if (clickDetected) {
            super.performClick()
        }
        // Returning true keeps this view receiving the rest of the gesture's events.
        return scaleDetected || clickDetected || super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    // The listener is invoked on single taps detected by the gesture detector.
    override fun setOnClickListener(l: OnClickListener?) {
        // The listener is stored instead of passed to super, so View's own click handling never
        // calls it.
        clickListener = l
    }

    fun setOnZoomGestureListener(listener: Function0<Unit>) {
        this.zoomListener = listener
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true from onDown lets the detector keep tracking the gesture so it can report
         * the tap.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            clickListener?.onClick(this@ZoomDetectConstraintLayout)
            return true
        }
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        private val triggerLevel = 1.2f

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            zoomed = false
            parent?.requestDisallowInterceptTouchEvent(true)
            return true
        }

        // Reports a zoom-in gesture once per scale gesture.
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // scaleFactor is the ratio from the previous scale event, so one step must exceed 1.2:
            // a span growing from 100 to 125 pixels gives 1.25 and fires; shrinking pinches never
            // do.
            return if (!zoomed && detector.scaleFactor > triggerLevel) {
                zoomed = true
                zoomListener?.invoke()
                true
            } else {
                false
            }
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // Releases the parent once the pinch ends.
            zoomed = false
            parent?.requestDisallowInterceptTouchEvent(false)
            super.onScaleEnd(detector)
        }
    }
}
