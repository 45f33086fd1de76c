package app.shop.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dratero.shop.R

/**
 * One option row of the filter screens: a start icon, a title with an optional subtitle, and a
 * mode icon at the end that shows a check, a selection dot or an arrow to a nested list.
 */
class FilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class FilterItemMode {
        /** A check mark, shown only while the row is selected. */
        Check,
        /** A dot, filled while the row is selected and empty otherwise. */
        Dot,
        /** An arrow to a nested list; the row's selection doesn't change it. */
        Arrow,
    }

    val binding: ViewFilterItemBinding

    private var titleBoldOnSelected = false

    init {
        orientation = VERTICAL
        binding = ViewFilterItemBinding.inflate(LayoutInflater.from(context), this)
    }

    @set:JvmName("assignMode")
    var mode: FilterItemMode = FilterItemMode.Check
        set(value) {
            field = value
            binding.modeIcon.setImageResource(
                when (value) {
                    FilterItemMode.Check -> R.drawable.ic_check
                    FilterItemMode.Dot -> R.drawable.bg_filter_item_dot
                    FilterItemMode.Arrow -> R.drawable.ic_menu_arrow
                }
            )
            updateSelectionState()
        }

    @set:JvmName("assignTitle")
    var title: CharSequence?
        get() = binding.titleTextView.text
        set(value) {
            binding.titleTextView.text = value
        }

    /** A null or empty subtitle hides its line. */
    @set:JvmName("assignSubTitle")
    var subTitle: CharSequence?
        get() = binding.subtitleTextView.text
        set(value) {
            binding.subtitleTextView.text = value
            binding.subtitleTextView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /** A null drawable hides the start icon. */
    @set:JvmName("assignDrawableStart")
    var drawableStart: Drawable?
        get() = binding.firstIcon.drawable
        set(value) {
            binding.firstIcon.setImageDrawable(value)
            binding.firstIcon.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    init {
        mode = FilterItemMode.Check
    }

    fun setMode(mode: FilterItemMode) {
        this.mode = mode
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setSubTitle(subTitle: CharSequence?) {
        this.subTitle = subTitle
    }

    fun setDrawableStart(drawableStart: Drawable?) {
        this.drawableStart = drawableStart
    }

    fun setDividerVisible(visible: Boolean) {
        binding.divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** With this set, the title turns bold while the row is selected. */
    fun setTitleBoldOnSelected(boldOnSelected: Boolean) {
        titleBoldOnSelected = boldOnSelected
        updateSelectionState()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateSelectionState()
    }

    private fun updateSelectionState() {
        // The binding is not there yet while LinearLayout's own constructor runs.
        @Suppress("SENSELESS_COMPARISON")
        if (binding == null) return
        binding.modeIcon.visibility =
            if (mode == FilterItemMode.Check && !isSelected) View.INVISIBLE else View.VISIBLE
        binding.modeIcon.isSelected = isSelected
        binding.titleTextView.setTypeface(
            null,
            if (titleBoldOnSelected && isSelected) Typeface.BOLD else Typeface.NORMAL
        )
    }
}
