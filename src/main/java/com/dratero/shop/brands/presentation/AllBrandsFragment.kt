/*
 * Shows a two-column grid of brands whose content AllBrandsPresenter pushes through the
 * AllBrandsView callbacks. The recycler view is set up once in onViewCreated, and each
 * showAlphabeticBrands call replaces the adapter's whole item list. The presenter comes from
 * presenterComponent, and onDestroy resets the holder's shared component only when isFinishing is
 * true.
 */
package com.dratero.shop.brands.presentation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import moxy.presenter.InjectPresenter
import shop.base.modules.brands.databinding.AllBrandsBinding
import shop.base.modules.brands.di.AllBrandsComponent
import shop.base.modules.brands.ui.AllBrandsDelegate
import shop.base.modules.brands.ui.AllBrandsView
import shop.base.modules.brands.ui.CartClickListener
import shop.base.modules.brands.ui.GridSpacingDecoration
import shop.base.modules.brands.ui.SpanLookup
import shop.base.modules.brands.ui.items.ViewAlphabeticListItem
import shop.base.modules.core.model.department.DepartmentArgsData
import app.di.providers.BaseFragment
import shop.base.modules.core.ui.adapter.DepartmentAdapter
import shop.base.modules.core.ui.adapter.items.DepartmentTitle
import shop.base.modules.core.utils.ViewUtils

class AllBrandsFragment : BaseFragment<AllBrandsBinding>(), AllBrandsView {
    /**
     * Built on first access from fragmentDependencies; the presenter binder reads its value when
     * Moxy asks for a presenter.
     */
    val presenterComponent: Lazy<AllBrandsComponent> = lazy {
        AllBrandsComponent.Holder.create(this.fragmentDependencies)
    }

    /**
     * The delegate gets the fragment itself, and the item type is Any because the list mixes
     * header, title and department items.
     */
    val adapter: DepartmentAdapter<Any> by adapterProperty { DepartmentAdapter<Any>(delegate = AllBrandsDelegate(this)) }

    @InjectPresenter
    lateinit var presenter: AllBrandsPresenter

    override val layoutId = R.layout.fragment_all_brands
    override val analyticsScreen = AnalyticsScreen.AllBrands

    override fun trackScreenOpened(arguments: Map<AnalyticsParam, Any>?) {
        super.trackScreenOpened(null)
        // Reads brands and the helpers from the presenter, so it needs the injected presenter; the
        // event carries the brand count and current shop type code.
        with(presenter) {
            analyticsHelper.trackEvent(
                AnalyticsEvent.AllBrandsViewed, brands,
                mapOf(
                    AnalyticsParam.ShopType to shopTypeManager.getCurrentShopType().code,
                    AnalyticsParam.Brands_count to brands.size
                )
            )
        }
    }

    override fun createBinding(view: View): AllBrandsBinding = AllBrandsBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cartButton.setOnClickListener(CartClickListener(this))

        // With no item animator, full list replacements redraw without animated changes.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = this.adapter
        // Two spans per row; SpanLookup gives each position's span size.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = SpanLookup(this@AllBrandsFragment)
        }

        val margin = resources.getDimensionPixelOffset(R.dimen.margin_16)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(this, margin))
    }

    override fun showAlphabeticBrands(
        viewAlphabeticListItem: ViewAlphabeticListItem,
        title: DepartmentTitle?,
        departments: List<DepartmentArgsData>?
    ) {
        // The alphabetic header always comes first, then the optional title and departments; with
        // both null, as the presenter sends before a load, only the header is shown.
        adapter.items = mutableListOf<Any>().apply {
            add(viewAlphabeticListItem)
            if (title != null) {
                add(title)
            }
            if (departments != null) {
                addAll(departments)
            }
        }
    }

    override fun showProgress() {
        ViewUtils.show(binding.progressBar.root)
    }

    override fun hideProgress() {
        ViewUtils.hide(binding.progressBar.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) AllBrandsComponent.Holder.instance = null
    }
}
