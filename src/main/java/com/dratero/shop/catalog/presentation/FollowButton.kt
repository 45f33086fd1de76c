/*
 * Provides a FrameLayout holding a single centered text view that shows a follow or following
 * label with a matching tinted icon. The constructor reads the text size and icon colour from
 * styled attributes, builds the text view, adds it, and shows the not-following state. Callers
 * then switch between the two states with updateState and may supply their own label text.
 */
package com.dratero.shop.catalog.presentation

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dratero.shop.R
import app.ui.theme.ThemeAttrIds
import app.util.getDimension2
import app.util.getDimensionPixelSize2
import app.util.getDrawableOrThrow
import app.util.getFontOrNull

class FollowButton : FrameLayout {

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }

    private val textView: AppCompatTextView

    /**
     * Starts as black and is then replaced in the constructor by the styled colour at index 1.
     * updateState uses it for both the text colour and the icon tint.
     */
    @ColorInt
    private var color: Int = ContextCompat.getColor(context, R.color.black)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0) {
        val outValue = TypedValue()
        // Resolves the theme's selectable background so that the whole frame gives press feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
        // Index 0 (text size) and index 1 (colour) are positions within ThemeAttrIds.SECOND_ATTRS.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, ThemeAttrIds.SECOND_ATTRS, 0, 0)
        color = typedArray.getColor(1, ContextCompat.getColor(context, R.color.black))
        textView = AppCompatTextView(context).apply {
            layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            // Text size is in pixels: the styled value if set, otherwise the text_size_16
            // dimension.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(0, context.getDimensionPixelSize2(R.dimen.text_size_16)).toFloat()
            )
            setTextColor(color)
            typeface = context.getFontOrNull(R.font.source_sans_pro_semibold)
            letterSpacing = 0.03F
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            compoundDrawablePadding = context.getDimension2(R.dimen.margin_8).toInt()
        }
        // Recycled only after both attribute reads are done. typedArray must not be read after
        // this line.
        typedArray.recycle()
        addView(textView)
        // Sets the default label and icon so that the button is never blank before a caller sets
        // the state.
        updateState(false)
    }

    /**
     * textProvider gets the same flag, so one lambda can supply both labels. When it is null, the
     * built-in follow or following strings are used.
     */
    fun updateState(isFollowing: Boolean, textProvider: ((isFollowing: Boolean) -> String)? = null) {
        val stateText: String
        val drawable: Drawable
        if (isFollowing) {
            stateText = textProvider?.let { it(isFollowing) } ?: textView.context.getString(R.string.following)
            drawable = textView.context.getDrawableOrThrow(R.drawable.ic_brand_following)
        } else {
            stateText = textProvider?.let { it(isFollowing) } ?: textView.context.getString(R.string.follow)
            drawable = textView.context.getDrawableOrThrow(R.drawable.ic_brand_follow)
        }
        // SRC_IN replaces the icon's own colours with color while keeping its shape.
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        textView.text = stateText
        // Marks the text view as selected while following, so that selector-based drawables or
        // colours can react.
        textView.isSelected = isFollowing
    }
}
