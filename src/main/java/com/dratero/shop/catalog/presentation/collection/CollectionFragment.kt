/*
 * Shows one catalog collection under a collapsing header that holds an image, a title and a
 * subtitle, above the list, filter bar, filter labels and ribbons that the base catalog fragment
 * drives. Each view getter casts the binding to the CollapsingHeaderBinding that createBinding
 * returns, so they work only once the view is bound. The presenter fills the screen through
 * showCollection, showProgress and hideProgress. The collection component is created lazily under
 * fragmentScopeName and released in onDestroy only when isLeaving() is true. As the app bar
 * collapses, a banner fades in.
 */
package com.dratero.shop.catalog.presentation.collection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.di.providers.FragmentArguments
import app.ui.state.CollapsingHeaderBinding
import catalog.CatalogView
import app.dispatch2.BaseCatalogFragment
import com.google.android.material.appbar.AppBarLayout
import com.dratero.shop.R
import com.dratero.shop.catalog.navigation.CollectionScreenArgs
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.widgets.RibbonsView
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView
import imageloading.loadCenterCrop
import app.catalog.di.CatalogComponent2
import app.catalog.di.CollectionComponent
import app.catalog.di.getCollectionComponent
import app.catalog.di.releaseScope
import app.home2.CollectionData
import moxy.presenter.InjectPresenter
import util.OffsetListener
import app.util.hideView
import app.util.showView
import kotlin.math.abs

class CollectionFragment : BaseCatalogFragment<ViewBinding>(), CatalogView {

    override val analyticsScreen: AnalyticsScreen get() = AnalyticsScreen.Collection

    @InjectPresenter
    lateinit var presenter: CollectionPresenter

    /**
     * Read from the fragment arguments; the presenter binder copies this value into the presenter.
     */
    val screenArgs: CollectionScreenArgs by FragmentArguments.Required()

    val catalogComponent: CatalogComponent2 by lazy { CatalogComponent2.get() }
    /**
     * The first access creates this component, normally when the presenter is provided. It is
     * keyed by fragmentScopeName, the same name that onDestroy releases.
     */
    val collectionComponent: CollectionComponent by lazy {
        catalogComponent.getCollectionComponent(
            fragmentScopeName,
        )
    }

    override fun showProgress() {
        showView(requireBinding<CollapsingHeaderBinding>().loadingView.progressBar)
    }

    override val layoutId: Int get() = R.layout.fragment_collection

    override fun hideProgress() {
        hideView(requireBinding<CollapsingHeaderBinding>().loadingView.progressBar)
    }

    override fun createBinding(view: View): ViewBinding {
        return CollapsingHeaderBinding.bind(view)
    }

    /**
     * The header image area appears only when imageUrl is non-null; otherwise the whole collapsing
     * toolbar is hidden and only the texts and list remain. The title goes into thumbnailView,
     * cast to TextView, and the subtitle goes into titleView.
     */
    override fun showCollection(collection: CollectionData) {
        val subtitle = collection.subtitle
        val title = collection.title
        setTitleText(title)

        val imageUrl = collection.imageUrl
        if (imageUrl != null) {
            showView(requireBinding<CollapsingHeaderBinding>().collapsingToolbar)
            requireBinding<CollapsingHeaderBinding>().image.loadCenterCrop(
                context,
                imageUrl
            )
        } else {
            hideView(requireBinding<CollapsingHeaderBinding>().collapsingToolbar)
        }

        (requireBinding<CollapsingHeaderBinding>().priceView.thumbnailView as TextView).text = title
        requireBinding<CollapsingHeaderBinding>().priceView.titleView.text = subtitle

        // A null, empty or whitespace-only subtitle hides the row instead of leaving a blank gap.
        requireBinding<CollapsingHeaderBinding>().priceView.titleView.isVisible =
            !subtitle.isNullOrBlank()

        // The coordinator is shown only after the header is filled, so a half-filled header is
        // never visible.
        showView(requireBinding<CollapsingHeaderBinding>().coordinator)
    }

    override val catalogBinding get() = requireBinding<CollapsingHeaderBinding>().filterBar

    override val appBarLayout: AppBarLayout get() = requireBinding<CollapsingHeaderBinding>().appBar

    override val coordinatorLayout: CoordinatorLayout
        get() = requireBinding<CollapsingHeaderBinding>().coordinator

    override val filterLabelsView: FilterLabelsView
        get() = requireBinding<CollapsingHeaderBinding>().filterLabels

    override val recyclerView: RecyclerView get() = requireBinding<CollapsingHeaderBinding>().recycler

    override val ribbonsView: RibbonsView get() = requireBinding<CollapsingHeaderBinding>().ribbons

    override val catalogPresenter: BaseCatalogPresenter<*> get() = presenter

    override fun onDestroy() {
        super.onDestroy()

        // When isLeaving() is false, the scope is kept, so the collection component and its
        // presenter are reused by the next instance.
        if (isLeaving()) {
            catalogComponent.releaseScope(fragmentScopeName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViewClickAction(R.id.cartButton) { presenter.onCartClicked() }
        setViewClickAction(R.id.inboxButton) { presenter.onInboxClicked() }

        // The banner starts invisible, which matches an expanded app bar with offset 0.
        requireBinding<CollapsingHeaderBinding>().bannerView.root.alpha = 0f

        requireBinding<CollapsingHeaderBinding>().appBar.addOnOffsetChangedListener(
            OffsetListener { verticalOffset ->
                val scrollRange = requireBinding<CollapsingHeaderBinding>().appBar.totalScrollRange
                // Alpha is the collapsed fraction. With totalScrollRange 300, an offset of -150
                // gives 0.5 and -300 gives 1. A range of 0 would divide by zero, so the banner
                // stays at 0.
                val alpha = if (scrollRange == 0) 0f else abs(verticalOffset).toFloat() / scrollRange
                requireBinding<CollapsingHeaderBinding>().bannerView.root.alpha = alpha
            }
        )
    }

    /** The binding as the collapsing-header layout that createBinding gives. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewBinding> requireBinding(): T = binding as T

    companion object
}
