/*
 * Shows the About Us screen: a toolbar title, a fixed horizontal row of brand logos, and header,
 * tagline and offer images whose URLs come from the presenter. Moxy injects the presenter through
 * the generated binder, which builds it from presenterLazy. Once the presenter is attached, it
 * loads the image data and calls showImages. Back presses go to the presenter's router.
 */
package com.dratero.shop.menu.presentation.about

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.extentions.loadImage
import com.dratero.shop.core.model.remote.AboutUsImagesData
import databinding.FragmentAboutUsBinding
import moxy.presenter.InjectPresenter
import app.menu.di.PresenterComponent
import app.aboutus.AboutUsBrand as BrandLogo
import app.di.providers.BindingFragment2 as BaseFragment
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.dratero.shop.menu.presentation.about.AboutUsView
import app.brands.BrandLogoAdapterDelegate as BrandDelegate

internal class AboutUsFragment : BaseFragment<FragmentAboutUsBinding>(), AboutUsView {

    @InjectPresenter
    lateinit var presenter: AboutUsPresenter

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.AboutUs

    override val layoutId: Int
        get() = R.layout.fragment_about_us

    /**
     * The router handles back navigation, and returning true reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        return true
    }

    /**
     * Each URL is optional, and a null URL leaves its image view untouched. For example, if only
     * headerUrl and offer2Url are set, only those two images load.
     */
    override fun showImages(images: AboutUsImagesData) {
        with(binding.content) {
            images.headerUrl?.let {
                headerImageView.loadImage(context = context, imageUrl = it)
            }
            images.tagline1Url?.let {
                tagline1ImageView.loadImage(context = context, imageUrl = it)
            }
            images.tagline2Url?.let {
                tagline2ImageView.loadImage(context = context, imageUrl = it)
            }
            images.tagline3Url?.let {
                tagline3ImageView.loadImage(context = context, imageUrl = it)
            }
            images.offer1Url?.let {
                offer1ImageView.loadImage(context = context, imageUrl = it)
            }
            images.offer2Url?.let {
                offer2ImageView.loadImage(context = context, imageUrl = it)
            }
            images.offer3Url?.let {
                offer3ImageView.loadImage(context = context, imageUrl = it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarTitle(R.string.about_us)

        // The logos are local drawables in a fixed order, so this row fills without waiting for
        // the presenter's data.
        val brandLogos = listOf(
            BrandLogo(R.drawable.ic_about_us_brand_belstaff),
            BrandLogo(R.drawable.ic_about_us_brand_scotch),
            BrandLogo(R.drawable.ic_about_us_brand_puma),
            BrandLogo(R.drawable.ic_about_us_brand_hilfiger),
            BrandLogo(R.drawable.ic_about_us_brand_reiss),
            BrandLogo(R.drawable.ic_about_us_brand_klein)
        )
        binding.content.brandsRecyclerView.apply {
            adapter = BaseDelegationAdapter(BrandDelegate()).also {
                it.setItems(brandLogos)
            }
            // The layout is horizontal and not reversed, so the logos scroll sideways in list
            // order.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun createBinding(view: View): FragmentAboutUsBinding = FragmentAboutUsBinding.bind(view)

    /**
     * This is built on first read, which happens when the binder's providePresenter asks for a
     * presenter.
     */
    val presenterLazy: Lazy<PresenterComponent> =
        lazy {
            PresenterComponent.ScreenComponentFactory
                .create(appComponent)
        }

    companion object {
        @JvmField
        val DEFAULT_ARG = 0
    }
}
