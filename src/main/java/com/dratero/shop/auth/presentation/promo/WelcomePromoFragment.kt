/*
 * Shows the welcome promo screen and hands every user choice to its presenter. Moxy gets the
 * presenter from providePresenter, which builds it through an auth component created on first use.
 * The presenter then pushes the loaded promo through showPromo, which fills the texts, the
 * clickable HTML terms, the button label and the image. Loading shows a loader on the activity.
 * onDestroyView also hides that loader, so it never outlives this view.
 */
package com.dratero.shop.auth.presentation.promo

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.github.razir.progressbutton.hideProgress
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.WelcomePromoData
import dev.chrisbanes.insetter.Insetter
import com.dratero.shop.core.extentions.loadImage as loadUrl
import databinding.FragmentWelcomePromoBinding
import com.github.razir.progressbutton.bindProgressButton
import app.auth.AuthPresenters as FeatureAuthComponent
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.di.providers.BindingFragment2 as BaseFragment
import com.dratero.shop.auth.presentation.promo.WelcomePromoView
import qf.LoaderHelper
import com.dratero.shop.core.extentions.setHtml

class WelcomePromoFragment :
    BaseFragment<FragmentWelcomePromoBinding>(), WelcomePromoView {
    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.WelcomePromo

    override val layoutId: Int = R.layout.fragment_welcome_promo

    @InjectPresenter
    lateinit var presenter: WelcomePromoPresenter

    /**
     * Built lazily, so the component exists only once Moxy calls providePresenter.
     */
    private val authComponent by lazy {
        FeatureAuthComponent.create(this)
    }

    /**
     * Moxy calls this to create the presenter and then keeps that instance across view recreation,
     * instead of building one with a default constructor.
     */
    @ProvidePresenter
    fun providePresenter(): WelcomePromoPresenter = authComponent.createWelcomePromoPresenter()

    override fun createBinding(view: View): FragmentWelcomePromoBinding = FragmentWelcomePromoBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pad the screen by the system bars
        Insetter.builder()
            .padding(WindowInsetsCompat.Type.systemBars())
            .applyToView(view)

        setupViews()

        binding.acceptButton.apply {
            // The button is bound to the fragment before any hideProgress call, which showLoading
            // and hideLoading make on it.
            this@WelcomePromoFragment.bindProgressButton(this)
            setOnClickListener { presenter.onAccept() }
        }
        binding.noThanksButton.setOnClickListener { presenter.onNoThanks() }
    }

    override fun showPromo(welcomePromoData: WelcomePromoData) {
        binding.apply {
            titleTextView.text = welcomePromoData.title
            subtitleTextView.text = welcomePromoData.subtitle
            promoTermsTextView.apply {
                setHtml(welcomePromoData.termsAndConditions)
                // Without this movement method, links in the HTML terms are drawn but do nothing
                // when tapped.
                movementMethod = LinkMovementMethod.getInstance()
            }
            acceptButton.text = welcomePromoData.cta
            imageView.loadUrl(context, welcomePromoData.mobileImage)
        }
    }

    override fun showLoading() {
        LoaderHelper.show(activity)
        binding.acceptButton.hideProgress(R.string.accept)
    }

    override fun hideLoading() {
        LoaderHelper.hide(activity)
        binding.acceptButton.hideProgress(R.string.accept)
    }

    /**
     * The presenter decides where back leads, and returning true reports the press as already
     * handled.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * The loader lives on the activity, so it is hidden here in case hideLoading never arrived
     * before the view was torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LoaderHelper.hide(activity)
    }
}
