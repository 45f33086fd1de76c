/*
 * Shows a product category screen on top of BaseCatalogFragment and serves as the catalog view for
 * CategoryPresenter. It gives the base class its layout, binding and the widgets the shared
 * catalog code drives. It forwards cart and inbox taps to the presenter. It draws the promotion
 * banner, title and progress indicator when the presenter asks. The category component is built
 * lazily per fragment scope and released in onDestroy only when isLeaving reports that the
 * fragment is going away.
 */
package com.dratero.shop.catalog.presentation.category

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dispatch2.BaseCatalogFragment
import app.dispatch2.MessageClickListener as BannerClickListener
import app.catalog.CatalogView as CategoryView
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView
import app.ui.state.FilterSortBinding
import databinding.FragmentCategoryBinding
import app.catalog.di.CatalogComponent2
import app.catalog.di.CatalogComponentProvider
import app.catalog.di.getCategoryComponent
import app.catalog.di.releaseScope
import com.dratero.shop.core.extentions.loadImage
import moxy.presenter.InjectPresenter
import app.navigation.args.CategoryScreenArgs
import app.di.providers.FragmentArguments
import app.util.expand
import app.util.hide
import app.util.show

class CategoryFragment : BaseCatalogFragment<ViewBinding>(), CategoryView {

    @InjectPresenter
    lateinit var presenter: CategoryPresenter

    /**
     * Read from the fragment's arguments; the presenter binder copies it onto the presenter.
     */
    val screenArgs: CategoryScreenArgs by FragmentArguments.Delegate()

    private val component: CatalogComponent2 by lazy { (requireActivity().applicationContext as CatalogComponentProvider).catalogComponent }
    /**
     * Keyed by fragmentScopeName, so the component is tied to that scope; the presenter binder
     * reads it when creating the presenter.
     */
    val presenterComponentLazy = lazy {
        component.getCategoryComponent(fragmentScopeName)
    }

    override val analyticsScreen: AnalyticsScreen get() = AnalyticsScreen.Category

    override val layoutId: Int get() = R.layout.fragment_category

    override fun createBinding(view: View): ViewBinding = FragmentCategoryBinding.bind(view)

    /**
     * The binding-based getters below each cast binding anew, so they only work while binding
     * holds a FragmentCategoryBinding.
     */
    override val catalogPresenter: BaseCatalogPresenter<*> get() = presenter
    override val messageContainer: ViewGroup get() = requireBinding().categoryPromotionLayout.promotionTextLayout
    override val catalogBinding: FilterSortBinding get() = requireBinding().catalogFiltersLayout
    override val filterLabelsView: FilterLabelsView get() = requireBinding().catalogLabelsLayout
    override val recyclerView: RecyclerView get() = requireBinding().productsRecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViewClickAction(R.id.cartButton) {
            presenter.onCartClicked()
        }

        setViewClickAction(R.id.inboxButton) {
            presenter.onMessagesClicked()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drop the catalog component of this scope once the fragment is gone for good
        if (isLeaving()) {
            component.releaseScope(fragmentScopeName)
        }
    }

    override fun showProgress() {
        requireBinding().progressBar.root.show()
    }

    override fun hideProgress() {
        requireBinding().progressBar.root.hide()
    }

    override fun showBanner(imageUrl: String, link: String?, imageWidth: Int?, imageHeight: Int?) {
        val imageButton = requireBinding().categoryPromotionLayout.bannerImageView
        imageButton.show()

        // Scales the banner height to the screen width while keeping the image's aspect ratio. For
        // example, a 1000x500 image on a 1080 px wide screen gets a height of 1080*500/1000 = 540
        // px. Multiplying before dividing keeps integer truncation to the last step.
        if (imageHeight != null && imageWidth != null) {
            val screenWidth = imageButton.resources.displayMetrics.widthPixels
            val screenHeight = screenWidth * imageHeight / imageWidth
            imageButton.layoutParams.height = screenHeight
        }
        imageButton.loadImage(
            imageButton.context,
            imageUrl = imageUrl,
        )
        // Without a link, this call sets no click listener on the banner.
        link?.let {
            imageButton.setOnClickListener(BannerClickListener(this, imageButton, it))
        }
    }

    override fun showCategory(categoryName: String) {
        setTitleText(categoryName)
        requireBinding().productsRecyclerView.show()
    }

    override fun setContentVisible(visible: Boolean) {
        val bannerLayout = requireBinding().categoryPromotionLayout.root
        // Expands with a 500 ms animation when made visible; otherwise it is hidden without
        // animation.
        if (visible) bannerLayout.expand(500, null) else bannerLayout.hide()
    }

    /**
     * Throws ClassCastException if binding is not a FragmentCategoryBinding; createBinding always
     * returns one.
     */
    private fun requireBinding(): FragmentCategoryBinding = binding as FragmentCategoryBinding

    companion object
}
