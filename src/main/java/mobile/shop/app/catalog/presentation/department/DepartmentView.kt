package mobile.shop.app.catalog.presentation.department

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The department page: its name and cover, then its items. Each command keeps only its latest
 * call for a view that attaches later.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface DepartmentView : ResultView {

    fun showProgress()

    fun hideProgress()

    fun showDepartmentInfo(name: String, imageUrl: String)

    fun showItems(items: List<Any>)
}
