/*
 * Runs the welcome background slideshow. On first view attach it asks for the newsletter flag and
 * then the region config, and hands the result to PresenterAction on the main thread.
 * showNextSlide picks the following slide, starts loading it if it is remote, and arms a
 * five-second timer whose NextSlideAction receives that slide. backgroundDrawable keeps the last
 * faded-in image for a recreated fragment view.
 */
package com.dratero.shop.auth.presentation.welcome

import android.content.Context
import android.graphics.drawable.Drawable
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.presentation.BasePresenter
import app.di.providers.ErrorMessageMapper as ErrorMessageConverter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import moxy.InjectViewState
import app.navigation4.ScreenRouter
import app.remoteconfig.RemoteConfigProvider as AuthRepository
import app.util.observeOnMain
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.UiHelper
import welcome.NextSlideAction
import app.welcome.PresenterAction
import app.welcome.WelcomeView
import java.util.concurrent.TimeUnit

@InjectViewState
class WelcomePresenter(
    val context: Context,
    val router: ScreenRouter,
    val authRepository: AuthRepository,
    val analytics: AnalyticsManager,
    schedulerProvider: SchedulerProvider,
    messageConverter: ErrorMessageConverter
) : BasePresenter<WelcomeView>(schedulerProvider, messageConverter) {

    var backgroundDrawable: Drawable? = null
    /**
     * Must be assigned before showNextSlide is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var slides: List<WelcomeSlide>
    /**
     * Disposed before each new timer, so at most one pending slide change exists.
     */
    var slideTimer: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        authRepository.isNewsletterEnabled()
            .flatMap { authRepository.getRegionConfig() }
            .observeOnMain()
            .subscribeSingle(PresenterAction(this, 0))
    }

    fun showNextSlide(currentSlide: WelcomeSlide) {
        // Advances to the following slide and wraps around after the last one.
        val currentIndex = slides.indexOf(currentSlide)
        // With three slides and the current one at index 2, (2 + 1) % 3 = 0 wraps back to the
        // first slide. A slide not found in the list jumps to index 1, which needs at least two
        // slides.
        val actualSlide = if (currentIndex != -1) {
            slides[(currentIndex + 1) % slides.size]
        } else {
            slides.elementAt(1)
        }
        if (actualSlide is WelcomeSlide.Remote) {
            // Remote images start loading now, five seconds before the slide is handed on.
            UiHelper.loadImage(context, actualSlide.url, null)
        }
        slideTimer?.dispose()
        Completable.timer(5, TimeUnit.SECONDS)
            .observeCompletableOnMain()
            .subscribeCompletable(NextSlideAction(this, actualSlide))
            .also { slideTimer = it }
    }
}
