/*
 * A banner that sizes itself to fit the longest of several ribbon texts, then shows one ribbon at
 * a time with its own colors. Callers run measureRibbons with every text first so the height stays
 * fixed across ribbons, then call showRibbon for each. Once the view is already visible, later
 * calls fade the background color and slide the label up before RibbonTextRunnable receives the
 * new text and color. In the layout editor it previews one sample ribbon.
 */
package com.dratero.shop.core.presentation.widgets

import app.shop.ui.RibbonTextRunnable
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.presentation.view.RibbonBinding
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.RibbonData
import app.util.RibbonColorListener
import app.util.getDimensionPixelSize
import app.util.layoutInflater
import app.util.parseColorOrNull
import app.util.setFormattedText
import app.util.show
import kotlin.math.ceil

class RibbonsView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val binding =
        RibbonBinding.bind(layoutInflater(this).inflate(R.layout.layout_ribbon, this))

    init {
        isFocusable = false

        if (isInEditMode) {
            val ribbons = listOf(
                RibbonData(
                    backgroundColor = "#FF5733",
                    textColor = "#FFFFFF",
                    text = "Free shipping on orders over $50!",
                    link = null
                )
            )
            measureRibbons(ribbons.map { it.text })
            showRibbon(ribbons.first())
        }
    }

    fun measureRibbons(ribbons: List<String>) {
        val textPaint = binding.labelView.paint
        // Texts are measured uppercased, and an empty list makes maxOf throw
        // NoSuchElementException.
        val textWidth = ribbons.maxOf { textPaint.measureText(it.uppercase()) }

        val labelWidth = resources.displayMetrics.widthPixels -
                context.getDimensionPixelSize(R.dimen.ribbon_padding) * 2
        val labelMinHeight = context.getDimensionPixelSize(R.dimen.ribbon_text_line_height)
        // Line count times line height: a 1500px text on a 1016px label wraps to ceil(1.48) = 2
        // lines, giving 2 × ribbon_text_line_height.
        val labelHeight = ceil(textWidth / labelWidth).toInt() * labelMinHeight

        val minHeight = context.getDimensionPixelSize(R.dimen.ribbon_layout_min_height)
        // Adds margin_8 above and below the label but never goes under ribbon_layout_min_height;
        // if layoutParams is still null, nothing is resized.
        layoutParams?.height =
            maxOf(minHeight, context.getDimensionPixelSize(R.dimen.margin_8) * 2 + labelHeight)
        binding.labelView.layoutParams?.height = labelHeight
    }

    fun showRibbon(ribbon: RibbonData) {
        var textColor = ribbon.textColor.parseColorOrNull()
        var backgroundColor = ribbon.backgroundColor.parseColorOrNull()
        // Both colors fall back together when either one fails to parse
        if (textColor == null || backgroundColor == null) {
            textColor = Color.WHITE
            backgroundColor = Color.BLACK
        }
        val wasVisible = visibility == View.VISIBLE
        if (!wasVisible) {
            show()
        }

        // Animates only when the ribbon was already on screen, while a first show or an editor
        // preview applies text and colors at once.
        if (wasVisible && !isInEditMode) {
            binding.labelView.apply {
                val currentBackgroundColor =
                    (this@RibbonsView.background as? ColorDrawable)?.color ?: Color.BLACK
                if (currentBackgroundColor != backgroundColor) {
                    ValueAnimator.ofObject(
                        ArgbEvaluator(), currentBackgroundColor,
                        backgroundColor
                    ).apply {
                        duration = 300L
                        // Each animated color value goes to RibbonColorListener, which is bound to
                        // this view.
                        addUpdateListener(RibbonColorListener(this@RibbonsView))
                        start()
                    }
                }
                val text = ribbon.text
                // Moves the label up by the view's bottom coordinate over 150ms, and the text and
                // textColor are handed over only in the end action.
                animate()
                    .translationY(-this@RibbonsView.bottom.toFloat())
                    .setDuration(150L)
                    .withEndAction(
                        RibbonTextRunnable(
                            this,
                            text,
                            textColor,
                            this@RibbonsView,
                            this@RibbonsView
                        )
                    )
                    .start()
            }
        } else {
            binding.labelView.setFormattedText(ribbon.text)
            binding.labelView.setTextColor(textColor)
            this.setBackgroundColor(backgroundColor)
        }
    }

    /** The home pages' name for [measureRibbons]. */
    fun setRibbons(ribbons: List<String>) = measureRibbons(ribbons)

    /** The home pages' name for [showRibbon]. */
    fun setRibbon(ribbon: RibbonData) = showRibbon(ribbon)

    fun setOnCloseClickListener(onClick: () -> Unit) {
        binding.iconView.setOnClickListener {
            onClick.invoke()
        }
    }
}
