/*
 * Routes small UI and analytics callbacks through one Function1 chosen by kind. Kind 0 reads a
 * city from an address. Kind 1 returns a chosen option from a dialog. Kind 3 shows a toast through
 * the main presenter. The remaining branch handles a tap on a popular category: it reports the tap
 * to analytics and then opens the category's link or its catalog page.
 */
package app.dispatch3

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.home2.CategoryPreviewData
import app.home2.HomePagePopularCategoriesItem
import app.options.SelectOptionDialog as SelectOptionDialogFragment
import com.dratero.shop.R
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.main.presentation.MainPresenter

internal class DispatchFunction(
    private val target:Any?,
    private val kind:Int,
) :Function1<Any?,Any?>{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1:Any?): Any? =
        when (kind) {
            // The nullable cast lets a null address give a null city instead of throwing.
            0 ->
                (target as Cart.CartAddress?)?.city
            1 -> {
                    val option = p1 as FormOption
                val dialog = target as SelectOptionDialogFragment
                // The option travels back through the Fragment Result API under this request key.
                // Only a listener registered with the same key gets the bundle, and the
                // SELECTED_OPTION key must match what that listener reads.
                dialog.setFragmentResult("SELECT_OPTION_REQUEST", bundleOf("SELECTED_OPTION" to option))
                // The dialog closes only after the result has been set.
                dialog.dismiss()
                Unit
            }
            3 -> {
                (target as MainPresenter).viewState.showToast(p1 as String)
                Unit
            }
            else -> {
                    val category = p1 as CategoryPreviewData
                val fragment = target as HomePageFragment
                val presenter = fragment.presenter
                // Categories come from the first popular-categories item in the presenter's list.
                // With no such item, the list is empty and the carousel reports 0 items.
                val categories =
                    presenter.items.filterIsInstance<HomePagePopularCategoriesItem>().firstOrNull()?.items ?: emptyList()
                // Positions reported to analytics start at 1
                val items = categories.mapIndexed { index, item ->
                    CollectionItemAnalyticsData.Category.create(item, index + 1)
                }
                // The tapped category's position is its index plus one, so the third category
                // reports 3. A category missing from the list gets indexOf -1 and reports 0.
                presenter.analytics.trackCarouselItemSelected(
                    CarouselItemSelectedAnalyticsData(
                        CollectionItemAnalyticsData.Category.create(category, categories.indexOf(category) + 1)
                    ),
                    CarouselAnalyticsData(
                        presenter.context.resources.getString(R.string.popular_categories),
                        "category",
                        "popular_categories",
                        items.size,
                        items
                    ),
                    null,
                    null
                )
                val homePresenter = fragment.presenter
                val url = category.url
                // A non-blank URL opens as a link. A null or blank URL falls back to opening the
                // category by slug, with the gender type used before the shop type.
                if (!url.isNullOrBlank()) {
                    homePresenter.openLink(url)
                } else {
                    homePresenter.productCatalogAction.openCategory(
                        homePresenter.genderType ?: homePresenter.shopType,
                        category.slug,
                        null, null, null, null
                    )
                }
                Unit
            }
        }
}
