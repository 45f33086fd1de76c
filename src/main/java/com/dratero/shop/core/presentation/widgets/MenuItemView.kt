/*
 * Shows a menu row made of a start icon, a title and an end icon, set up from XML attributes at
 * construction and adjustable later through setters. The binding is inflated lazily into this view
 * on its first use, which is initAttributes in either constructor, so the setters always work on a
 * layout that is already attached.
 */
package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dratero.shop.R
import databinding.ItemMenuBinding
import res.ResourceIds
import app.util.getFontOrNull
import app.util.hide
import app.util.layoutInflater
import app.util.setFormattedText
import app.util.show

class MenuItemView : FrameLayout {

    private val binding: ItemMenuBinding by lazy {
        ItemMenuBinding.inflate(layoutInflater, this, true)
    }

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    /**
     * Reads attributes by position in ResourceIds.toolbarIconIds: index 4 for the title, 2 for the
     * arrow flag, 3 for a colour resource, 0 for a font resource and 1 for an icon resource. A
     * resource id of 0, meaning the attribute is absent, skips that step and leaves the layout's
     * default. The typed array is recycled only after every value has been read.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        binding.root.isSelected = true
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.toolbarIconIds, 0, 0)
        val title = typedArray.getText(4)
        val showArrow =
            typedArray.getBoolean(2, false)
        val textColorId =
            typedArray.getResourceId(3, 0)
        val fontFamilyId =
            typedArray.getResourceId(0, 0)
        val iconId = typedArray.getResourceId(1, 0)
        if (showArrow) {
            setEndArrow()
        } else {
            binding.endImageView.hide()
        }
        iconId.takeIf { it > 0 }?.let { setDrawableStart(it) }
        binding.titleTextView.text = title
        textColorId.takeIf { it > 0 }?.let {
            binding.titleTextView.setTextColor(ContextCompat.getColor(context, it))
        }
        fontFamilyId.takeIf { it > 0 }?.let {
            binding.titleTextView.typeface = context.getFontOrNull(it)
        }
        typedArray.recycle()
    }

    /**
     * Both this and setDrawableEnd show the end image; this one fixes the drawable to
     * ic_menu_arrow.
     */
    fun setEndArrow() {
        binding.endImageView.show()
        binding.endImageView.setImageResource(R.drawable.ic_menu_arrow)
    }

    fun setDrawableEnd(resId: Int) {
        binding.endImageView.show()
        binding.endImageView.setImageResource(resId)
    }

    fun setDrawableStart(resId: Int) {
        binding.startImageView.show()
        binding.startImageView.setImageResource(resId)
    }

    fun setTitle(resId: Int) {
        binding.titleTextView.setText(resId)
    }

    fun setTitleText(title: String) {
        binding.titleTextView.setFormattedText(title, 4)
    }

    fun setTitleTypeface(typeface: Typeface?) {
        binding.titleTextView.typeface = typeface
    }
}
