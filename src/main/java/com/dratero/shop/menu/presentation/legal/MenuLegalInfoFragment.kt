/*
 * Shows a list of legal pages in a RecyclerView and acts as the LegalInfoView for a
 * MenuLegalInfoPresenter that Moxy injects. The presenter pushes data through showItems into an
 * adapter whose delegates LegalPageDelegate registers. onViewCreated sets the title and attaches
 * that adapter, and back presses go to the presenter's router.
 */
package com.dratero.shop.menu.presentation.legal

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.di.providers.BindingFragment2 as BaseFragment
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import databinding.FragmentMenuItemsBinding
import app.menu.di.MenuComponent2 as PresenterComponent
import com.dratero.shop.menu.presentation.legal.LegalInfoView
import menu.legal.LegalAdapterInitializer as LegalPageDelegate
import com.dratero.shop.menu.presentation.viewLifecycleLazy
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.LegalPageData
import moxy.presenter.InjectPresenter

class MenuLegalInfoFragment : BaseFragment<FragmentMenuItemsBinding>(), LegalInfoView {

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.AccessibilityAndPrivacyInfo

    override val layoutId: Int
        get() = R.layout.fragment_menu_items

    /**
     * The presenters binder reads this to build the presenter, and requireContext throws if it is
     * first read before the fragment is attached.
     */
    val presenterComponent by lazy { PresenterComponent.get(requireContext()) }

    private val itemsAdapter by viewLifecycleLazy {
        BaseDelegationAdapter<Any>().apply {
            LegalPageDelegate(this@MenuLegalInfoFragment)(delegationManager)
        }
    }

    @InjectPresenter
    lateinit var presenter: MenuLegalInfoPresenter

    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        return true
    }

    /**
     * Moxy's view state can replay this call when a view is attached again, so the same items are
     * set on the adapter that view uses.
     */
    override fun showItems(items: List<LegalPageData>) {
        itemsAdapter.setItems(items)
    }

    override fun createBinding(view: View): FragmentMenuItemsBinding {
        return FragmentMenuItemsBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarTitle(R.string.legal)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = itemsAdapter
    }
}
