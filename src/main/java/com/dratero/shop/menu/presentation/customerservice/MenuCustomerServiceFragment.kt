/*
 * Shows the customer service menu as a list. The Moxy-injected presenter sends rows through
 * showItems into an adapter that onViewCreated attaches to the RecyclerView, with a vertical
 * LinearLayoutManager. Back presses always leave the screen through the presenter's router.
 */
package com.dratero.shop.menu.presentation.customerservice

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.providers.BindingFragment2 as BaseFragment
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import app.product.ViewFactoryInvoker
import app.ui.catalog.ItemListAdapter
import customerservice.MenuCustomerServiceView
import databinding.FragmentMenuItemsBinding
import app.menu.di.MenuComponent2 as MenuComponent
import app.aboutus.NavigationTarget as MenuItem
import moxy.presenter.InjectPresenter
import com.dratero.shop.menu.presentation.lifecycleAware

class MenuCustomerServiceFragment : BaseFragment<FragmentMenuItemsBinding>(), MenuCustomerServiceView {

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.CustomerService

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.fragment_menu_items

    @InjectPresenter
    lateinit var presenter: MenuCustomerServicePresenter

    val component: MenuComponent by lazy { MenuComponent.get(requireContext()) }

    /**
     * The adapter comes from ViewFactoryInvoker(this, 1) and is cast without a check; a value of
     * another class fails with ClassCastException when the adapter is first read.
     */
    private val itemsAdapter: ItemListAdapter<Any>
            by lifecycleAware { @Suppress("UNCHECKED_CAST") (ViewFactoryInvoker(this, 1).invoke() as ItemListAdapter<Any>) }

    /**
     * Always consumes back: the presenter's router exits and true is returned.
     */
    override fun isBackAllowed(): Boolean {
        presenter.router.exit()
        return true
    }

    /**
     * Each call replaces the list shown with the given items.
     */
    override fun showItems(items: List<MenuItem>) {
        itemsAdapter.submitList(items)
    }

    override fun createBinding(view: View) = FragmentMenuItemsBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbarTitle(R.string.customer_service_title)

        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = itemsAdapter
        }

    }

}
