/*
 * Draws a horizontal row of equal-width light gray bars, one per gallery item, and paints the bar
 * at selectedIndex black on top of them. Callers set the number of bars through setCount, which
 * also shows the view for more than one item and hides it otherwise. Changing selectedIndex
 * redraws the view at once. onMeasure makes the view a thin strip, 2dp plus vertical padding,
 * unless the parent fixes its height. count and selectedIndex are written into a SavedState on
 * save and read back on restore.
 */
package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import app.util.Dimensions
import app.util.makeInvisible
import app.util.show
import kotlin.random.Random
import kotlin.random.nextInt

class PhotoGalleryIndicatorView : View {

    companion object {

        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun PhotoGalleryIndicatorView.setSelectedIndex(selectedIndex: Int) {
            this.selectedIndex = selectedIndex
            invalidate()
        }
    }


    /**
     * Gap between bars as a fraction of one bar's width.
     */
    private val lineSpacingRatio = 0.08f

    private val linesPaint by lazy {
        Paint().apply {
            color = Color.LTGRAY
        }
    }

    private val selectedLinePaint by lazy {
        Paint().apply {
            color = Color.BLACK
        }
    }

    /** Set through setCount, which also hides the indicator for a single item. */
    var count = 0
        /**
         * Callers outside the class must go through setCount, so visibility always follows the
         * count.
         */
        private set
    var selectedIndex = 0
        set(value) {
            field = value
            invalidate()
        }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Random preview state for the layout editor
        if (isInEditMode) {
            // The range 3..7 includes both ends, and nextInt(count) gives 0 until count, so the
            // preview always has a valid selection.
            count = Random.nextInt(3..7)
            selectedIndex = Random.nextInt(count)
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With no bars the divisor below would be 0 + 0.08 * -1, a negative width, so drawing
        // stops here.
        if (count <= 0) {
            return
        }

        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        // Bars and gaps fill the content width exactly. For example, width 300 and count 5 give 5
        // + 0.08 * 4 = 5.32, so each bar is about 56.39 wide and each gap about 4.51; 5 bars plus
        // 4 gaps make 300.
        val shapeWidth = width / (count + lineSpacingRatio * (count - 1))
        val spacing = lineSpacingRatio * shapeWidth

        for (index in 0 until count) {
            val left = paddingLeft.toFloat() + (shapeWidth + spacing) * index
            canvas.drawRect(
                left,
                paddingTop.toFloat(),
                left + shapeWidth,
                paddingTop.toFloat() + height,
                linesPaint
            )
        }

        // Clamps the selected bar between the left padding and the last bar slot, so an index
        // below 0 or at count or above still draws inside the content area.
        val selectedLeft = (paddingLeft.toFloat() + (shapeWidth + spacing) * (0f + selectedIndex)).coerceIn(
            paddingLeft.toFloat(),
            (this.width - paddingRight - shapeWidth)
        )

        canvas.drawRect(
            selectedLeft,
            paddingTop.toFloat(),
            selectedLeft + shapeWidth,
            paddingTop.toFloat() + height,
            selectedLinePaint
        )
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val desiredHeight = Dimensions.dpToPx(2f) + paddingTop + paddingBottom

        // With EXACTLY the parent's size is used, with AT_MOST the desired height is capped by it,
        // and UNSPECIFIED takes the desired height. The result is passed on as EXACTLY so super
        // records it unchanged.
        val finalHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> Math.min(desiredHeight, heightSize)
            else -> desiredHeight
        }

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        )
    }


    override fun onRestoreInstanceState(state: Parcelable?) {
        // Sets the count field directly, without setCount, so visibility is not recomputed on
        // restore.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            count = state.count
            selectedIndex = state.selectedIndex
        } else {
            super.onRestoreInstanceState(state)
        }
    }


    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).apply {
            count = this@PhotoGalleryIndicatorView.count
            selectedIndex = this@PhotoGalleryIndicatorView.selectedIndex
        }
    }


    fun setCount(count: Int) {
        this.count = count
        if (count > 1) show() else makeInvisible()
        invalidate()
    }


    /**
     * Carries count and selectedIndex alongside the superclass's saved state.
     */
    class SavedState : BaseSavedState {

        var count = 0

        var selectedIndex = 0


        constructor(state: Parcelable?) : super(state)

    }

}
