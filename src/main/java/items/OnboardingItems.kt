package items

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import com.dratero.shop.R
import com.dratero.shop.core.extentions.loadImage
import models.BrandPreference
import models.ShopPreference

/** The title row of an onboarding stage: its title and description, and the step of [steps] when there are steps. */
data class OnboardingHeader(val title: String, val position: Int, val description: String, val steps: Int)

/** The row that tells how many brands there are to choose from. */
data class PlusBrandsItem(val text: String)

/** The row at the end of the brands while more are hidden: showing it reveals the next page. */
class LoadingItem

/** A row of one item type, shown in a view built in code and bound by [bind]. */
abstract class OnboardingRowDelegate<I : Any, V : android.view.View>(private val type: Class<I>) : AdapterDelegate<List<Any>>() {

    abstract fun createView(parent: ViewGroup): V

    abstract fun bind(view: V, item: I)

    override fun isForViewType(position: Int, items: List<Any>) = type.isInstance(items[position])

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(createView(parent)) {}

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        bind(holder.itemView as V, type.cast(items[position]))
}

private fun ViewGroup.textRow(textSize: Float) = TextView(context).apply {
    this.textSize = textSize
    setPadding(32, 24, 32, 24)
}

class OnboardingHeaderDelegate : OnboardingRowDelegate<OnboardingHeader, TextView>(OnboardingHeader::class.java) {
    override fun createView(parent: ViewGroup) = parent.textRow(18f)

    override fun bind(view: TextView, item: OnboardingHeader) {
        val step = if (item.steps > 0) "${item.position}/${item.steps}\n" else ""
        view.text = "$step${item.title}\n${item.description}"
    }
}

class BrandLoadingPlaceholder : OnboardingRowDelegate<PlusBrandsItem, TextView>(PlusBrandsItem::class.java) {
    override fun createView(parent: ViewGroup) = parent.textRow(14f)

    override fun bind(view: TextView, item: PlusBrandsItem) {
        view.text = item.text
    }
}

/** A brand cell; a tap hands its brand to [onClick]. */
class BrandItemDelegate(private val onClick: (BrandPreference) -> Unit) :
    OnboardingRowDelegate<BrandPreference, TextView>(BrandPreference::class.java) {
    override fun createView(parent: ViewGroup) = parent.textRow(16f).apply {
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.background_selectable_rounded_white_three)
    }

    override fun bind(view: TextView, item: BrandPreference) {
        view.text = item.brand.name
        view.isSelected = item.isSelected
        view.setOnClickListener { onClick(item) }
    }
}

/** The loading row; once it shows, [onShown] runs (after the list's layout). */
class LoadMoreItem(private val onShown: () -> Unit) : OnboardingRowDelegate<LoadingItem, ProgressBar>(LoadingItem::class.java) {
    override fun createView(parent: ViewGroup) = ProgressBar(parent.context)

    override fun bind(view: ProgressBar, item: LoadingItem) {
        view.post(onShown)
    }
}

/** A shop cell of [width] pixels: its image and name; a tap hands its shop to [onClick]. */
class ShopPreferenceDelegate(private val width: Int, private val onClick: (ShopPreference) -> Unit) :
    OnboardingRowDelegate<ShopPreference, LinearLayout>(ShopPreference::class.java) {
    override fun createView(parent: ViewGroup) = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(this@ShopPreferenceDelegate.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.background_selectable_rounded_white_three)
        addView(android.widget.ImageView(context), ViewGroup.LayoutParams.MATCH_PARENT, this@ShopPreferenceDelegate.width / 2)
        addView(textRow(16f).apply { gravity = Gravity.CENTER })
    }

    override fun bind(view: LinearLayout, item: ShopPreference) {
        (view.getChildAt(0) as android.widget.ImageView).loadImage(view.context, item.imageUrl, {})
        (view.getChildAt(1) as TextView).text = item.name
        view.isSelected = item.isSelected
        view.setOnClickListener { onClick(item) }
    }
}
