package com.dratero.shop.menu.presentation.language

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.providers.BindingFragment2
import app.dispatch.MenuLanguageView
import app.dispatch3.MenuLanguageItem
import app.dispatch2.ShopCallbackDispatch1
import app.ui.catalog.ItemListAdapter
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.menu.presentation.scoped
import databinding.FragmentMenuItemsBinding
import app.menu.di.MenuComponent2 as MenuComponent
import moxy.presenter.InjectPresenter

/**
 * The store-language menu: one row per store language, the current one checked; a tap switches the
 * store (ActionHandler kind 3, set up by ShopCallbackDispatch1 kind 3) and the screen applies the new language once it is saved.
 */
class MenuLanguageFragment : BindingFragment2<FragmentMenuItemsBinding>(), MenuLanguageView {

    override val layoutId = R.layout.fragment_menu_items

    override val analyticsScreen = AnalyticsScreen.Language

    val component: MenuComponent by lazy { MenuComponent.ComponentHolder.get(this) }

    @InjectPresenter
    lateinit var presenter: MenuLanguagePresenter

    private val languagesAdapter: ItemListAdapter<Any> by scoped {
        ItemListAdapter { ShopCallbackDispatch1(this@MenuLanguageFragment, 3)(this) }
    }

    override fun createBinding(view: View): FragmentMenuItemsBinding = FragmentMenuItemsBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarTitle(R.string.menu_language)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = languagesAdapter
    }

    override fun showLanguages(languages: List<MenuLanguageItem>) {
        languagesAdapter.updateItems(languages) {}
    }

    override fun showProgress() {
        binding.recyclerView.isEnabled = false
    }

    override fun hideProgress() {
        binding.recyclerView.isEnabled = true
    }

    /** The new store language is saved: the screens are built again in it. */
    override fun applyLanguage() {
        requireActivity().recreate()
    }

    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        return true
    }
}
