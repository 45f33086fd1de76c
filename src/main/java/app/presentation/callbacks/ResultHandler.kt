/*
 * Handles single-argument results for two unrelated targets, selected by kind. For a category
 * tapped on the designer home page, it records an analytics event built from the categories held
 * in presenter state, then either opens the category URL or navigates to the catalog by slug. For
 * checkout, it stores the carousel data on the presenter before showing its products.
 */
package app.presentation.callbacks

import app.dispatch3.ProductGroup
import app.home2.CategoryPreviewData
import app.home2.DesignerHomePageData
import app.home2.ProductsCarouselData
import app.navigation.navigate
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment

/**
 * Dispatches on kind: 0 handles a category selection, 1 handles checkout carousel data; other
 * kinds throw. Target and argument types must match the kind or the casts throw.
 */
class ResultHandler(
    private val target: Any,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val fragment = target as DesignerHomePageFragment
                val category = p1 as CategoryPreviewData
                val presenter = fragment.presenter
                (presenter.state as DesignerHomePageData?)?.categoriesItem?.let { categoriesItem ->
                    val categories = categoriesItem.data
                    val categoriesItems = categories.mapIndexed { index, item ->
                        CollectionItemAnalyticsData.Category.create(item, index + 1)
                    }
                    presenter.analytics.trackCarouselItemSelected(
                        CarouselItemSelectedAnalyticsData(
                            CollectionItemAnalyticsData.Category.create(category, categories.indexOf(category) + 1)
                        ),
                        CarouselAnalyticsData(
                            presenter.resources.getString(R.string.categories),
                            "category",
                            "category",
                            categoriesItems.size,
                            categoriesItems,
                        ),
                        null,
                        null,
                    )
                }
                val pavilionPresenter = fragment.presenter
                val url = category.url
                // A non-blank URL takes priority. Otherwise navigation needs a title, so a
                // category with neither a URL nor a title does nothing after analytics.
                if (!url.isNullOrBlank()) {
                    pavilionPresenter.openLink(url)
                } else {
                    val title = category.title
                    if (title != null) {
                        pavilionPresenter.catalogActions.navigate(
                            slug = category.slug,
                            title = title,
                            shopType = pavilionPresenter.shopType,
                            productGroup = ProductGroup.DesignerGroup.DESIGNER,
                        )
                    }
                }
            }
            1 -> {
                val presenter = target as CheckoutPresenter
                val productsCarouselData = p1 as ProductsCarouselData
                // productDetails is assigned before the view is told to render, so the presenter
                // already holds the data being shown.
                presenter.productDetails = productsCarouselData
                presenter.viewState.showTitledProducts(productsCarouselData.title, productsCarouselData.products)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
