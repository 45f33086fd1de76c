/*
 * Dispatches two-argument list callbacks by kind. Each branch casts target and both arguments to
 * the types it expects, so a wrong kind for the inputs fails with ClassCastException. The branches
 * cover carousel visibility tracking in text search, icons on conscious-score filter options,
 * banner clicks on both home pages and product clicks in a carousel view, and every branch returns
 * Unit.
 */
package app.rx.handlers

import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import content.ConsciousScore
import content.FilterValue
import app.home2.PromotionBanner
import filterviews.FilterOptionView
import io.reactivex.rxjava3.core.Single
import searchitems.ProductsCarouselItem
import viewutils.getDrawableCompat

// Several two-argument callbacks share this class; kind selects which one runs.
class ItemBindingHandler(val target: Any, val kind: Int) : (Any?, Any?) -> Any {

	override operator fun invoke(p1: Any?, p2: Any?): Any {
		when (kind) {
			0 -> {
				val fragment = target as TextSearchFragment
				val item = p1 as ProductsCarouselItem
				val recyclerView = p2 as RecyclerView
				// Single.fromCallable only stores the callable; it runs when the Single is
				// subscribed, so visible items are read at that point and not here.
				val visibleItems = Single.fromCallable(TextSearchFragment.VisibleCarouselItemsCallable(recyclerView))
				fragment.subscribeOnGoodsVisibilityChange(item, visibleItems)
				return Unit
			}
			1 -> {
				val fragment = target as FilterByFragment
				val itemView = p1 as FilterOptionView
				val item = p2 as FilterValue
				// -1 when the value is not a known conscious score
				val drawableRes = when (ConsciousScore.fromValue(item.value)) {
					// Only SCORE_3 to SCORE_5 get an icon; any other result from fromValue goes to
					// the else branch.
					ConsciousScore.SCORE_5 -> R.drawable.ic_conscious_score_small_5
					ConsciousScore.SCORE_4 -> R.drawable.ic_conscious_score_small_4
					ConsciousScore.SCORE_3 -> R.drawable.ic_conscious_score_small_3
					else -> -1
				}
				itemView.setDrawableStart(getDrawableCompat(fragment.context, drawableRes))
				return Unit
			}
			2 -> {
				val fragment = target as DesignerHomePageFragment
				val banner = p1 as PromotionBanner
				val position = p2 as Int
				// The designer page opens the banner link before recording the click at its
				// position; the default branch differs only by passing the link to
				// postBottomOffset.
				fragment.requirePresenter().openLink(banner.link)
				fragment.trackBannerClick(position)
				return Unit
			}
			3 -> {
				val view = target as ProductsCarouselView
				val product = p1 as ProductShortData
				val position = p2 as Int
				// The safe call does nothing when no listener is set.
				view.listener?.invoke(product, position)
				return Unit
			}
			else -> {
				val fragment = target as HomePageFragment
				val banner = p1 as PromotionBanner
				val position = p2 as Int
				fragment.requirePresenter().postBottomOffset(banner.link)
				fragment.trackBannerClick(position)
				return Unit
			}
		}
	}
}
