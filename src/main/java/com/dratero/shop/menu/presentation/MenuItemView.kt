/*
 * A FrameLayout that inflates a menu-row layout into itself and sets up its title text, title
 * color, typeface and start and end icons from XML attributes. Both constructors call
 * applyAttributes. Its first use of binding triggers the inflation. Public setters and a
 * data-binding adapter can change the title and icons afterwards.
 */
package com.dratero.shop.menu.presentation

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.dratero.shop.R
import databinding.ItemMenuBinding
import extensions.getFontCompat
import extensions.gone
import extensions.layoutInflater
import extensions.setTextOrGone
import extensions.visible
import styleables.MenuStyleables

class MenuItemView : FrameLayout {

    /**
     * BindingFactory creates this lazily, so the first read inflates the layout and attaches it as
     * a child of this view.
     */
    private val binding by lazy(BindingFactory(this))

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    /**
     * Each optional setting is read by styleable index and applied only when its resource id is
     * greater than 0, since 0 means the attribute was not set.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // This is the first access to binding, so it forces inflation before any child view is
        // touched.
        binding.root.isSelected = true
        val attributes = context.obtainStyledAttributes(attrs, MenuStyleables.MenuItemView, 0, 0)
        val titleTextRes = attributes.getText(4)
        val showEndArrow = attributes.getBoolean(2, false)

        val titleStyleRes = attributes.getResourceId(3, 0)
        val typefaceRes = attributes.getResourceId(0, 0)
        if (showEndArrow) {
            showEndArrow()
        } else {
            // Without the flag, the end image stays hidden until showEndArrow or setDrawableEnd is
            // called.
            binding.endImageView.gone()
        }

        val drawableStart = attributes.getResourceId(1, 0)
        if (drawableStart > 0) {
            setDrawableStart(drawableStart)
        }
        // When the title attribute is missing, getText returns null and the title is left empty.
        binding.titleTextView.text = titleTextRes

        if (titleStyleRes > 0) {
            binding.titleTextView.setTextColor(ContextCompat.getColor(context, titleStyleRes))
        }

        if (typefaceRes > 0) {
            binding.titleTextView.typeface = context.getFontCompat(typefaceRes)

        }
        // The TypedArray is recycled only after every value above has been read from it.
        attributes.recycle()
    }

    fun showEndArrow() {
        binding.endImageView.visible()
        binding.endImageView.setImageResource(R.drawable.ic_menu_arrow)
    }

    fun setDrawableEnd(@DrawableRes res: Int) {
        binding.endImageView.visible()
        binding.endImageView.setImageResource(res)
    }

    fun setDrawableStart(@DrawableRes res: Int) {
        binding.startImageView.visible()
        binding.startImageView.setImageResource(res)
    }

    fun setTitle(@StringRes res: Int) = binding.titleTextView.setText(res)

    fun setTitleTypeface(typeface: Typeface) {
        binding.titleTextView.typeface = typeface
    }

    companion object {

        /**
         * Lets layouts set the title through data binding, using setTextOrGone rather than plain
         * setText.
         */
        @BindingAdapter(value = ["title"])
        @JvmStatic
        fun bindTitle(view: MenuItemView, title: String) = view.binding.titleTextView.setTextOrGone(title)

    }


    /**
     * Used as the lazy initializer, it keeps a reference to the view so inflation can use that
     * view's layoutInflater and parent.
     */
    private class BindingFactory(private val menuItemView: MenuItemView) : () -> ItemMenuBinding {

        override fun invoke(): ItemMenuBinding {
            val layoutInflater = menuItemView.layoutInflater
            // Inflates the layout and attaches it to this view before binding
            val binding = ItemMenuBinding.inflate(layoutInflater, menuItemView, true)
            return binding
        }

    }

}
