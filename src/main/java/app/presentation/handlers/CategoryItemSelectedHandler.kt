/*
 * Handles a tap on a category tree node in CategoryListFragment. Every tap first logs a
 * MenuSubcategoriesItemSelected analytics event carrying the department code, the screen, a
 * 1-based position and an item map with the category's title, formatted color and slug. After
 * that, a node with children opens a deeper category screen through the presenter's router. A leaf
 * node is instead stored as the presenter's selected node, and the view is asked to show the
 * category options for it.
 */
package app.presentation.handlers

import app.dispatch3.CategoryTree.CategoryTreeNode
import app.navigation4.NavigationRouter
import app.util.MapConverter
import app.util.formatColorInt
import analytics2.ColorParam
import analytics2.ItemParam
import analytics2.TitleParam
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.search.presentation.categories.CategoryListFragment
import com.dratero.shop.search.presentation.categories.CategoryListPresenter

class CategoryItemSelectedHandler(
    val fragment: CategoryListFragment
) : Function3<CategoryTreeNode, Boolean, Int, Unit> {

    override fun invoke(
        node: CategoryTreeNode,
        hasChildren: Boolean,
        position: Int
    ) {
        // node.value holds the category whose name, color, slug and page id feed both the event
        // and the next screen.
        val category = node.value
        val presenter: CategoryListPresenter = fragment.presenter
        // The event is sent before the branch, so leaf and parent nodes are logged alike. The
        // position arrives 0-based and is logged plus one, so the first row reports 1. A null
        // category color leaves a null value in the item map.
        presenter.analytics.trackEventWithParams(
            AnalyticsEvent.MenuSubcategoriesItemSelected,
            mapOf(
                Pair(
                    AnalyticsParam.ShopTypeParam,
                    presenter.departmentRepository.getDepartment().code
                ),
                Pair(
                    AnalyticsParam.ScreenParam,
                    AnalyticsScreen.CategoryList
                ),
                Pair(
                    AnalyticsParam.PositionParam,
                    position + 1
                ),
                Pair(
                    ItemParam,
                    MapConverter.toLinkedHashMap(
                        mapOf(
                            Pair(
                                TitleParam.analyticsName,
                                category.name
                            ),
                            Pair(
                                ColorParam.analyticsName,
                                category.color?.let { formatColorInt(it) }
                            ),
                            Pair(
                                AnalyticsParam.CategorySlugParam.analyticsName,
                                category.slug
                            )
                        )
                    )
                )
            )
        )
        // A parent node opens a new screen for the current department and this category. The
        // screen keeps the root category type from the current screen arguments.
        if (hasChildren) {
            val presenter0 = fragment.presenter
            NavigationRouter.navigateWithOptions(
                presenter0.router,
                presenter0.treeBuilder.createScreen(
                    presenter0.departmentRepository.getDepartment(),
                    category.slug,
                    category.categoryPageId,
                    category.name,
                    null,
                    presenter0.screenArgs.rootCategoryType
                ),
                null,
                4
            )
            // Returning here keeps a parent node from also being marked as selected.
            return
        }
        val presenter2 = fragment.presenter
        // Only leaf nodes reach this point. The node is stored on the presenter before the view is
        // told to show the options with true and that same node.
        presenter2.selectedTreeNode = node
        presenter2.viewState.showCategoriesOptions(true, node)
    }
}
