/*
 * Shows a brand's About screen. The presenter loads the brand and calls back into showBrand, the
 * progress methods and showCertifications, which fill the FragmentAboutBrandBinding views. The
 * presenter is built by the presenters binder from presenterFactory and this fragment's brandSlug,
 * so both must be readable before the presenter exists. The back press and the How we rate click
 * are handed to the presenter instead of being handled here.
 */
package com.dratero.shop.catalog.presentation.brand

import aboutbrand.AboutBrandView
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.di.providers.BaseFragment
import base.FragmentArgs
import base.ScreenUtils
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import app.util.hide
import com.dratero.shop.core.extentions.loadImage
import com.dratero.shop.core.extentions.setHtml
import app.util.show
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.CertificationData
import databinding.FragmentAboutBrandBinding
import delegates.lazyFactory
import di.BrandPresenterFactory
import moxy.presenter.InjectPresenter

class AboutBrandFragment :
    BaseFragment(),
    AboutBrandView {

    /**
     * Assigned by the presenters binder once it has created the presenter; because it is lateinit,
     * reading it earlier throws.
     */
    @InjectPresenter
    lateinit var presenter: AboutBrandPresenter

    val presenterFactory by lazyFactory { BrandPresenterFactory.of(presenterArgsSource) }

    companion object

    /**
     * Public because the binder copies this argument onto the presenter's brandSlug when it
     * creates the presenter.
     */
    var brandSlug: String by FragmentArgs.PropertyDelegate()
    private var genderType: GenderType by FragmentArgs.PropertyDelegate()

    override val screen: AnalyticsScreen
        get() = AnalyticsScreen.AboutBrand

    override val layoutId: Int
        get() = R.layout.fragment_about_brand

    override fun showBrand(brand: Brand) {
        title = getString(R.string.about_brand_s, brand.name)

        binding<FragmentAboutBrandBinding> {
            // Uses coverImageUrl when present, otherwise the image stored for genderType in
            // genderImages, and an empty string when that is missing too.
            coverImageView.loadImage(
                context,
                brand.coverImageUrl ?: brand.genderImages[genderType]?.imageUrl.orEmpty()
            )
            descriptionTextView.setHtml(brand.description)
        }
    }

    /**
     * Returning true reports the press as handled, so leaving the screen is left to the
     * presenter's goBack.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    override fun createBinding(view: View): ViewBinding = FragmentAboutBrandBinding.bind(view)

    override fun showProgress() {
        binding<FragmentAboutBrandBinding> {
            progressBar.root.show()
        }
    }

    override fun hideProgress() {
        binding<FragmentAboutBrandBinding> {
            progressBar.root.hide()
        }
    }

    override fun showCertifications(
        peopleScore: Int?,
        planetScore: Int?,
        animalsScore: Int?,
        overallScore: Int,
        certifications: List<CertificationData>,
        brandName: String
    ) {
        // These conscious-brand views become visible only through this method, which the presenter
        // calls only after the scores pass its range check.
        binding<FragmentAboutBrandBinding> {

            consciousInfoView.apply {
                setOnHowWeRateClickListener {
                    presenter.trackHowWeRateClicked()
                    presenter.openHowWeRate()
                }
                bind(
                    peopleScore = peopleScore,
                    planetScore = planetScore,
                    animalsScore = animalsScore,
                    overallScore = overallScore,
                    certifications = certifications
                )
            }.show()

            consciousDivider.show()
            consciousTitleTextView.show()

            consciousBrandTitleTextView.apply {
                text = getString(R.string.brand_is_rated_a_conscious_brand, brandName)
            }.show()
            consciousBrandDescriptionTextView.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenUtils.setup(this)
    }
}
