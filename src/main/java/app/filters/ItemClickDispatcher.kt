package app.filters

import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BindingFragment2
import app.dispatch3.CategoryTree.CategoryTreeNode
import app.home2.DesignerHomePageItem
import app.home2.PromotionBanner
import app.presentation.callbacks.VisibleProductsCallable
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import common.BannerData
import io.reactivex.rxjava3.core.Single

class ItemClickDispatcher(
    private val target: BindingFragment2,
    private val kind: Int,
) : Function2<Any, Any, Unit> {
    /**
     * kind picks both the fragment type and how a and b are read; a mismatch throws
     * ClassCastException.
     */
    override fun invoke(a: Any, b: Any) = when (kind) {
        0 -> {
            val fragment = target as FilterByFragment
            fragment.onCategoryItemClick(a as CategoryTreeNode, b as List<CategoryTreeNode>)
            Unit
        }
        1 -> {
            val fragment = target as DesignerHomePageFragment
            val item = a as DesignerHomePageItem
            val recyclerView = b as RecyclerView
            fragment.handleVisibleProducts(item, Single.fromCallable(VisibleProductsCallable(recyclerView)))
            Unit
        }
        else -> {
            val fragment = target as HomePageFragment
            val banner = a as PromotionBanner
            val position = b as Int
            val presenter = fragment.presenter
            // A banner without an end date throws here instead of opening.
            val endDate = requireNotNull(banner.endDate)
            // An expired banner only shows a notice and is never opened, yet the click is still
            // reported for its position.
            if (BannerData.now() > endDate) {
                presenter.viewState.showPromotionExpired()
            } else {
                presenter.openPromotion(banner.id)
            }
            fragment.onPromotionBannerClicked(position)
            Unit
        }
    }
}
