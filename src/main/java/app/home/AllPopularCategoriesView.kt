/*
 * Moxy view for popular categories, where AddToEndSingleStrategy keeps only the latest call of
 * each command for replay.
 */
package app.home

import app.di.providers.ResultView
import app.home2.CategoryPreviewData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AllPopularCategoriesView : ResultView {

    fun showLoading()

    fun hideLoading()

    fun showCategories(categories: List<CategoryPreviewData>)

}
