/*
 * Configures the shared carousel base for brand card items as a horizontal list. Its cards fill
 * the parent's height, use the 16dp margin and the brand image height, take 90% of the screen
 * width, and use the explore title. Binding first runs the base logic, which sets the background
 * and submits the cards. It then restores the inner list's saved state from savedState under a key
 * derived from the card titles.
 */
package homepage

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.HomePageCardCarouselItem
import app.home2.HomePageCardData
import app.home2.HomePageCardsResult
import app.util.restoreRecyclerViewState
import com.dratero.shop.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

class BrandCarouselDelegate(
    val savedState: Bundle,
    disposables: CompositeDisposable,
    onItemClicked: (HomePageCardData, Int) -> Unit
) : CarouselDelegate(disposables, onItemClicked) {

    override fun matchesItem(
        position: Int,
        items: List<Any>
    ) = items[position] is HomePageCardCarouselItem

    override fun createLayoutManager(context: Context) = LinearLayoutManager(
        context,
        RecyclerView.HORIZONTAL,
        false
    )

    override fun getCardHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getImageHeightRes() = R.dimen.item_designer_home_page_card_carousel_brand_image_height

    override fun getMarginRes() = R.dimen.margin_16

    /**
     * On a 1080-pixel-wide screen this gives 972 pixels, because the result is truncated by toInt.
     */
    override fun getItemWidth(context: Context) = (super.getItemWidth(context) * 0.9).toInt()

    override fun getTitleRes() = R.string.explore

    override fun bindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        super.bindViewHolder(items, position, holder, payloads)
        val keys = (items[position] as HomePageCardsResult).data
        // For example, cards titled A and B give the key "CARD_CAROUSEL_BRANDS_STATE_A, B",
        // because joinToString separates with ", " by default. Null data gives an empty suffix,
        // and each distinct set of titles keeps its own state.
        val recyclerViewStateKey = String.format(
            "CARD_CAROUSEL_BRANDS_STATE_%s",
            keys.orEmpty().joinToString { it.title })
        holder.restoreRecyclerViewState(savedState, recyclerViewStateKey)
    }

}
