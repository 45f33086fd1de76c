/*
 * Loads one brand by slug and drives the About brand view from the result. onFirstViewAttach
 * subscribes to brandInteractor.loadBrand, shows progress on subscribe and hides it when the
 * stream ends. Each emitted brand is cached in brand, but it is rendered only if it has a cover
 * image URL and a non-blank description. Certification scores are shown only when an overall score
 * exists and hasMinimumNecessaryScores accepts the set. The other methods answer view callbacks:
 * leaving through navigator, tracking the How we rate click with the cached brand's id and name,
 * and opening the How we rate link.
 */
package com.dratero.shop.catalog.presentation.brand

import aboutbrand.AboutBrandLinkCallback
import aboutbrand.AboutBrandView
import android.content.Context
import android.webkit.URLUtil
import app.errorhandling.ErrorHandler
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsTracker
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.presentation.BasePresenter
import domain.BrandInteractor
import moxy.InjectViewState
import repository.CounterRepository
import analytics2.BrandIdParam
import analytics2.BrandNameParam
import utils.NotificationSettingsOpener
import utils.RxSchedulers

@InjectViewState
class AboutBrandPresenter(
    val context: Context,
    private val brandInteractor: BrandInteractor,
    val analytics: AnalyticsTracker,
    val navigator: CounterRepository,
    schedulers: RxSchedulers,
    errorHandler: ErrorHandler
) : BasePresenter<AboutBrandView>(schedulers, errorHandler) {

    /**
     * Must be set before onFirstViewAttach runs; the fragment's presenters binder assigns it when
     * it creates the presenter.
     */
    lateinit var brandSlug: String

    private var brand: Brand? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        brandInteractor.loadBrand(brandSlug)
            .execute(fetching = true)
            .doOnSubscribe { viewState.showProgress() }
            .doAfterTerminate { viewState.hideProgress() }
            .doOnNext {
                // Cached even when the brand is not displayed, so trackHowWeRateClicked can send
                // its id and name; before any emission both go out as null.
                brand = it
                if (it.coverImageUrl != null && !it.description.isBlank()) {
                    viewState.hideProgress()
                    viewState.showBrand(it)
                    val overallScore = it.overallScore
                    if (overallScore != null) {
                        val peopleScore = it.peopleScore
                        val planetScore = it.planetScore
                        val animalsScore = it.animalsScore
                        val certifications = it.certifications.orEmpty()
                        if (hasMinimumNecessaryScores(overallScore, peopleScore, planetScore, animalsScore)
                        ) {
                            viewState.showCertifications(
                                peopleScore = peopleScore,
                                planetScore = planetScore,
                                animalsScore = animalsScore,
                                overallScore = overallScore,
                                certifications = certifications,
                                brandName = it.name
                            )
                        }
                    }
                }
            }
            .subscribeOnDestroy()
    }

    fun goBack() {
        navigator.exit()
    }

    fun trackHowWeRateClicked() {
        analytics.trackEvent(
            AnalyticsEvent.AboutBrandConsciousHowWeRateClicked,
            mapOf(
                BrandIdParam to brand?.id,
                BrandNameParam to brand?.name
            )
        )
    }

    fun openHowWeRate() {
        val url = context.getString(R.string.how_we_rate_url)
        // Only http or https URLs are opened; any other value of how_we_rate_url is ignored
        // without feedback.
        if (URLUtil.isNetworkUrl(url)) {
            NotificationSettingsOpener.openUrl(context, url, AboutBrandLinkCallback(this))
        }
    }
}

// The overall score and at least one category score have to lie between 3 and 5.
private fun hasMinimumNecessaryScores(
    overallScore: Int?,
    peopleScore: Int?,
    planetScore: Int?,
    animalsScore: Int?,
): Boolean {
    val scoreRange = 3..5
    // A missing score becomes 0, which lies outside 3..5, so a missing score can never satisfy the
    // check.
    val overallScoreTrigger = overallScore ?: 0
    val peopleScoreTrigger = peopleScore ?: 0
    val planetScoreTrigger = planetScore ?: 0
    val animalsScoreTrigger = animalsScore ?: 0

    // Example: overall 4, people null, planet 2 and animals 3 passes, because 4 and 3 fall in
    // range; overall 4 with only planet 2 fails.
    return overallScoreTrigger in scoreRange &&
        (peopleScoreTrigger in scoreRange ||
            planetScoreTrigger in scoreRange ||
            animalsScoreTrigger in scoreRange)
}
