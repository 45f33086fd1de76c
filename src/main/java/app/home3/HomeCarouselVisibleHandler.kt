/*
 * Reports that a products carousel was shown. The visible products are wrapped in a Single, so
 * VisibleProductsCallable reads the RecyclerView only when subscribed.
 */
package app.home3

import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.home.presentation.HomePageFragment
import io.reactivex.rxjava3.core.Single
import app.home2.HomePageItemBase

class HomeCarouselVisibleHandler(private val fragment: HomePageFragment) :
    (HomePageItemBase, RecyclerView) -> Unit {

    override fun invoke(parent: HomePageItemBase, view: RecyclerView) {
        fragment.onProductsCarouselShown(parent, Single.fromCallable(VisibleProductsCallable(view)))
    }

}
