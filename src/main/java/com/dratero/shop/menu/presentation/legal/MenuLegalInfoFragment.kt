package com.dratero.shop.menu.presentation.legal

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.shop.modules.core.presentation.BaseFragment
import app.shop.modules.core.presentation.adapter.BaseDelegationAdapter
import app.shop.modules.menu.databinding.FragmentMenuItemsBinding
import app.shop.modules.menu.di.PresenterComponent
import com.dratero.shop.menu.presentation.legal.LegalInfoView
import app.shop.modules.menu.presentation.legal.LegalPageDelegate
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.LegalPageData
import moxy.presenter.InjectPresenter

/**
 * Legal-info screen showing a list of legal pages. The presenter loads them, and this fragment
 * only renders and routes back.
 */
class MenuLegalInfoFragment : BaseFragment(), LegalInfoView {

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.LegalInfo

    override val layoutResId: Int
        get() = R.layout.fragment_menu_items

    /**
     * Lazy, so the component is built on first use, when the binder asks it for the presenter.
     */
    val presenterComponent by lazy { PresenterComponent.create(coreComponent()) }

    /**
     * The adapter is tied to the view lifecycle, so a recreated view gets a fresh adapter rather
     * than one holding the old view.
     */
    private val itemsAdapter by viewLifecycleLazy {
        BaseDelegationAdapter(
            delegate = LegalPageDelegate(this)
        )
    }

    @InjectPresenter
    lateinit var presenter: MenuLegalInfoPresenter

    /**
     * Back is handled through the presenter's router, and returning true stops the default back
     * handling from also running.
     */
    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        return true
    }

    /**
     * Replaces the whole adapter list, so each call is a full refresh rather than an append.
     */
    override fun showItems(items: List<LegalPageData>) {
        itemsAdapter.items = items
    }

    override fun createViewBinding(view: View): ViewBinding {
        return FragmentMenuItemsBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.legal)
        // The cast holds only because createViewBinding always returns FragmentMenuItemsBinding.
        val binding = viewBinding as FragmentMenuItemsBinding
        binding.content.layoutManager = LinearLayoutManager(binding.content.context)
        binding.content.adapter = itemsAdapter
    }
}
