/*
 * Reports that the designers carousel was shown. The RecyclerView's viewport items are wrapped in
 * a Single, so ViewportItemsCallable runs only when the fragment subscribes to it.
 */
package app.home3

import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.home.presentation.HomePageFragment
import io.reactivex.rxjava3.core.Single
import app.home2.DesignerHomePageItem
import app.shop.ViewportItemsCallable

class HomeCarouselItemHandler(private val fragment: HomePageFragment) :
    (DesignerHomePageItem, RecyclerView) -> Unit {

    override fun invoke(item: DesignerHomePageItem, recyclerView: RecyclerView) {
        fragment.onDesignersCarouselShown(item, Single.fromCallable(ViewportItemsCallable(recyclerView, 1)))
    }

}
