/*
 * Provides a section header view whose title, subtitle, top padding and view-all control are set
 * from XML attributes at construction and through setters afterwards. The lazy binding inflates
 * the layout on first access, and applyAttributes triggers that during construction. The two
 * private fields hold the view-all state. setViewAllButton and setIsViewAllVisible change that
 * state only when the value actually changes, and then call updateViewAllState to redraw.
 */
package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dratero.shop.R
import styles.Styleables
import app.util.getDimensionPixelSize
import app.util.hide
import app.listeners.setTextOrHide
import app.util.show
import databinding.LayoutSectionHeaderBinding

class SectionHeader : FrameLayout {

    val binding: LayoutSectionHeaderBinding
        by lazy(BindingInitializer(this))

    /**
     * These are the start values that the setters compare against. A setter passed the same value
     * skips updateViewAllState, so these defaults decide whether the first call from
     * applyAttributes redraws.
     */
    private var isViewAllVisible = true
    private var viewAllButton = ViewAllStyle.Arrow

    enum class ViewAllStyle(val value: Int) {
        Arrow(0),
        Text(1)
    }

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, Styleables.SectionHeader, 0, 0)


        val title = typedArray.getText(3)
        val subtitle = typedArray.getText(2)

        // The default Arrow.ordinal is 0, which equals Arrow's value. A stored 1 maps to Text, and
        // any value other than 0 or 1 makes single throw.
        val viewAllValue = typedArray.getInt(
            4,
            ViewAllStyle.Arrow.ordinal
        )
        val viewAllButton: ViewAllStyle = ViewAllStyle.values().single {
            it.value == viewAllValue
        }

        val isViewAllVisible = typedArray.getBoolean(
            1,
            false
        )
        val isTopMarginVisible = typedArray.getBoolean(
            0,
            true
        )

        // A blank or missing title leaves the layout's own title text. The subtitle is set even
        // when it is null, so that it gets hidden.
        if (!title.isNullOrBlank()) {
            setTitle(title)
        }
        setSubtitle(subtitle)
        setViewAllButton(viewAllButton)
        setIsViewAllVisible(isViewAllVisible)
        setIsTopMarginVisible(isTopMarginVisible)

        typedArray.recycle()
    }

    /**
     * Arrow style always hides viewAllLayout and shows the arrow as the title's end drawable while
     * view-all is visible. Text style clears the title drawables and lets viewAllLayout follow the
     * flag.
     */
    private fun updateViewAllState() {
        when (viewAllButton) {
            ViewAllStyle.Arrow -> {
                binding.viewAllLayout.isVisible = false
                with(binding.titleTextView) {
                    if (isViewAllVisible) {
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrow_view_all,
                            0,
                        )
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }
            }
            ViewAllStyle.Text -> {
                binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.viewAllLayout.isVisible = isViewAllVisible
            }
        }
    }

    fun setIsTopMarginVisible(isTopMarginVisible: Boolean) {
        with(binding.root) {
            if (isTopMarginVisible) {
                // Only the top padding of the inflated root changes, set to the margin_16
                // dimension or to 0. The other sides keep their current values.
                setPadding(paddingLeft, context.getDimensionPixelSize(R.dimen.margin_16), paddingRight, paddingBottom)
            } else {
                setPadding(paddingLeft, 0, paddingRight, paddingBottom)
            }
        }
    }

    fun setIsViewAllVisible(isViewAllVisible: Boolean) {
        if (this.isViewAllVisible != isViewAllVisible) {
            this.isViewAllVisible = isViewAllVisible
            updateViewAllState()
        }
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        // The same listener is set on viewAllLayout, so a tap on the text-style button fires it
        // just as a tap on the header does.
        binding.viewAllLayout.setOnClickListener(l)
    }

    fun setSubtitle(text: CharSequence?) {
        if (text.isNullOrBlank()) {
            binding.subtitleTextView.hide()
        } else {
            binding.subtitleTextView.show()
            binding.subtitleTextView.setTextOrHide(
                text.toString().trim()
            )
        }
    }

    fun setTitle(text: CharSequence) {
        binding.titleTextView.setTextOrHide(
            text.toString().trim()
        )
    }

    fun setViewAllButton(viewAllButton: ViewAllStyle) {
        if (this.viewAllButton != viewAllButton) {
            this.viewAllButton = viewAllButton
            updateViewAllState()
        }
    }

    fun setViewAllButtonText(text: String?) {
        if (text != null) {
            binding.viewAllTextView.text = text
        } else {
            // A null text restores the default view_all string.
            binding.viewAllTextView.setText(R.string.view_all)
        }
    }
}
