/*
 * Shows brand search results in a RecyclerView, one row per BrandData in the items list. Each row
 * shows the name, an optional label and a favourite button. Taps on the row and on the button are
 * forwarded to the PresenterCallback. BrandDiffCallback lets DiffUtil compare two lists, matching
 * rows by id and checking their content by equality.
 */
package brand.search

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BindingViewHolder
import app.filters.PresenterCallback
import app.presentation.handlers.ViewCallback
import app.util.getDimensionPixelSize2
import app.util.layoutInflater
import app.util.postAfterLayout
import app.util.setFormattedText
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData
import ui.CatalogHeaderBinding

internal class BrandSearchAdapter(
  private val router: PresenterCallback,
  @JvmField val imageLoader: ViewCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Editing this list does not notify the adapter, so the caller must trigger the update.
   */
  val items = ArrayList<BrandData>()

  override fun getItemCount() = items.size

  /**
   * The cast holds because onCreateViewHolder ignores viewType and always creates a
   * BrandViewHolder.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as BrandViewHolder).bind(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return BrandViewHolder(
      CatalogHeaderBinding.inflate(parent.layoutInflater(), parent, false)
    )
  }

  class BrandDiffCallback(
    private val oldItems: List<BrandData>,
    private val newItems: ArrayList<BrandData>,
  ) : DiffUtil.Callback() {

    /**
     * This relies on BrandData equality, and DiffUtil only asks it for pairs whose ids already
     * matched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
      oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
      oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun getNewListSize() = newItems.size

    override fun getOldListSize() = oldItems.size
  }

  inner class BrandViewHolder(
    private val binding: CatalogHeaderBinding
  ) : BindingViewHolder<BrandData>(binding) {

    @SuppressLint("SetTextI18n")
    override fun bind(item: BrandData) {
      val title = binding.titleTextView
      val label = binding.labelTextView
      title.setFormattedText(item.name)
      // Designer takes priority, so a designer brand with a high ethical score still shows only
      // the designer label.
      when {
        item.isDesigner    -> {
          label.setText(R.string.designer)
          label.setTextColor(ContextCompat.getColor(context, R.color.gold))
          label.visibility = View.VISIBLE
        }
        (item.ethicalScore2 ?: 0) >= 3 -> {
          label.setText(R.string.ethically_rated_brand)
          label.setTextColor(ContextCompat.getColor(context, R.color.tabriz_blue))
          label.visibility = View.VISIBLE
        }
        else               -> {
          // Holders are recycled, so the label must be cleared here or a previous row's label
          // would remain.
          label.text = ""
          label.visibility = View.GONE
        }
      }

      with(binding.favouriteButton) {
        isSelected = item.isFavourite
        postAfterLayout(context.getDimensionPixelSize2(R.dimen.margin_16))
        // Listeners are set again on each bind so they capture the item currently bound.
        setOnClickListener { router.toggleBrandFavourite(item) }
      }

      binding.root.setOnClickListener { router.openBrand(item) }
    }
  }
}
