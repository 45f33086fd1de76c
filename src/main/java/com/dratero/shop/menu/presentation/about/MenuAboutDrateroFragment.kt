/*
 * Shows the About Dratero screen as a list in a RecyclerView. Its presenter, taken from the shared
 * MenuComponent, pushes NavigationTarget items through showList into the adapter. Each item click
 * is turned into a PresenterAction for this fragment.
 */
package com.dratero.shop.menu.presentation.about

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.aboutus.NavigationTarget
import app.brands.ProductsView
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import app.ui.catalog.ItemListAdapter
import app.welcome.PresenterAction
import app.menu.di.MenuComponent2 as MenuComponent
import databinding.FragmentMenuItemsBinding as MenuAboutDrateroBinding
import moxy.presenter.InjectPresenter
import app.di.providers.BindingFragment2
import com.dratero.shop.menu.presentation.scoped

class MenuAboutDrateroFragment : BindingFragment2<MenuAboutDrateroBinding>(), ProductsView {

    override val analyticsScreen = AnalyticsScreen.AboutDratero

    override val layoutId = R.layout.fragment_menu_items

    override fun isBackAllowed(): Boolean {
        // Back is handled here by calling presenter.router.back(), and true is returned in every
        // case.
        presenter.router.back()
        return true
    }

    val component: MenuComponent by lazy { MenuComponent.ComponentHolder.get(this) }

    @InjectPresenter
    lateinit var presenter: MenuAboutDrateroPresenter

    override fun createBinding(view: View) = (MenuAboutDrateroBinding.bind(view))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarTitle(R.string.about_dratero)
        binding.recyclerView.run {
            // A default LinearLayoutManager lays the items out in one vertical list.
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
        }
    }

    override fun showList(items: List<NavigationTarget>) {
        itemsAdapter.submitList(items)
    }

    /**
     * The scoped delegate builds this adapter on first access. Each click builds a PresenterAction
     * for this fragment and invokes it with the lambda's receiver.
     */
    private val itemsAdapter: ItemListAdapter<Any> by scoped {
        ItemListAdapter<Any> { PresenterAction(this@MenuAboutDrateroFragment, 1)(this) }
    }
}
