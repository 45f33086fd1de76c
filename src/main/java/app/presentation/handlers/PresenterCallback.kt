package app.presentation.handlers

import android.webkit.URLUtil
import app.aboutus.NavigationTarget
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.home.presentation.HomePagePresenter
import com.dratero.shop.inbox.presentation.InboxPresenter
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServiceFragment
import com.dratero.shop.search.presentation.categories.SearchPresenter
import app.adapters.DelegationManager
import app.filters.ActionCallback
import app.dispatch3.DispatchFunction
import app.dispatch3.Language
import app.options.OptionsAdapterDelegate
import app.options.SelectOptionDialog
import app.remoteconfig.UiHelper
import app.home2.HomePageData

// [kind] selects which callback body [invoke] runs for [receiver].
public class PresenterCallback(
    @JvmField public val receiver: Any?,
    @JvmField public val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The receiver and argument are cast to the types fixed by kind, so a mismatched pair fails
     * with ClassCastException when invoked.
     */
    public override operator fun invoke(p: Any?): Any? {
        when(this.kind) {
            0 -> {
                val presenter = this.receiver as SearchPresenter
                val language = p as Language
                // With no selected gender, nothing is reapplied and the language argument is
                // ignored.
                presenter.selectedGenderType?.let {
                    presenter.setGenderType(it)
                }
                return Unit
            }
            1 -> {
                // A null address yields null rather than failing; the string argument is unused.
                val address = this.receiver as Cart.CartAddress?
                val text = p as String?
                return address?.streetName
            }
            2 -> {
                val fragment = this.receiver as MenuCustomerServiceFragment
                val item = p as NavigationTarget
                val presenter = fragment.presenter
                val context = fragment.context
                if (item is NavigationTarget.PositionTarget) {
                    // The item position is used as a string resource id, and the context must be
                    // attached here or the call throws.
                    val link = context!!.getString(item.position)
                    // Only http or https links are opened; any other resource text is ignored.
                    if (URLUtil.isNetworkUrl(link)) {
                        UiHelper.openUrl(context, link, ActionCallback(presenter, 2))
                    }
                }
                return Unit
            }
            3 -> {
                val dialog = this.receiver as SelectOptionDialog
                val delegatesManager = p as DelegationManager
                // The delegate is added on every invocation, so calling this twice registers it
                // twice.
                delegatesManager.addDelegate(OptionsAdapterDelegate(DispatchFunction(dialog, 1)))
                return Unit
            }
            4 -> {
                val presenter = this.receiver as InboxPresenter
                @Suppress("UNCHECKED_CAST")
                val messages = p as List<Nothing>
                presenter.onItemsLoaded(messages)
                return Unit
            }
            else -> {
                // Every kind other than 0 to 4 lands here, so an unknown kind is treated as a home
                // page update.
                val presenter = this.receiver as HomePagePresenter
                val homePageData = p as HomePageData
                presenter.homePageData = homePageData
                presenter.refreshRibbons(true)
                val ribbons = presenter.ribbons
                // The ribbon list is cleared first so it holds only the new data's ribbons and
                // never keeps stale entries.
                ribbons.clear()
                val data = presenter.homePageData
                var ribbonsData: List<RibbonData>? = null
                if (data != null) {
                    val items = data.ribbonsItems
                    if (items != null) {
                        ribbonsData = qm.k.p(items.map { it.data })
                    }
                }
                // With no data or no ribbon items, ribbonItems keeps its old value while the list
                // stays empty.
                ribbonsData?.let {
                    ribbons.addAll(it)
                    presenter.ribbonItems = it
                }
                // The view is refreshed only when at least one ribbon exists.
                if (!ribbons.isEmpty()) {
                    presenter.viewState.showBrands(ribbons.map { it.text })
                    presenter.updateViewState(true)
                }
                return Unit
            }
        }
    }
}
