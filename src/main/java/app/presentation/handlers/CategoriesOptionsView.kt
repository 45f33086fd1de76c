/*
 * Moxy view of the category options: with AddToEndSingleStrategy, each command keeps only its
 * latest call, which is replayed to a view that attaches later.
 */
package app.presentation.handlers

import app.di.providers.ResultView
import app.dispatch3.CategoryTree.CategoryTreeNode
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CategoriesOptionsView : ResultView {
    fun showCategoriesOptions(existingFilters: Boolean, root: CategoryTreeNode)
    fun showProgress()
    fun hideProgress()
    fun hideCategoriesOptions(root: CategoryTreeNode)
}
