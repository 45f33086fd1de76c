/*
 * Configures the carousel base for collection items as a vertical list of wrap-content cards. They
 * use the collection image height and the shop_collection title, and inherit the full screen
 * width.
 */
package homepage

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.HomePageCardCollectionItem
import app.home2.HomePageCardData
import com.dratero.shop.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CollectionCarouselDelegate(
    disposables: CompositeDisposable,
    onItemClicked: (HomePageCardData, Int) -> Unit
) : CarouselDelegate(disposables, onItemClicked) {

    override fun matchesItem(
        position: Int,
        items: List<Any>
    ) = items[position] is HomePageCardCollectionItem

    override fun createLayoutManager(context: Context) = LinearLayoutManager(
        context,
        RecyclerView.VERTICAL,
        false
    )

    override fun getCardHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getImageHeightRes() = R.dimen.item_designer_home_page_card_collection_brand_image_height

    /**
     * -1 marks no margin: registration then uses 0 pixels instead of looking up a dimension.
     */
    override fun getMarginRes() = -1

    override fun getTitleRes() = R.string.shop_collection
}
