/*
 * Moxy view contract for showing legal pages; AddToEndSingleStrategy keeps only the latest
 * showLegalPages call for replay on reattach.
 */
package menu.legal

import app.di.providers.ResultView
import com.dratero.shop.core.model.remote.LegalPageData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface LegalPagesView : ResultView {

    fun showLegalPages(pagesData: List<LegalPageData>)
}
