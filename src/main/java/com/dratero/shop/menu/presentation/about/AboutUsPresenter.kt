/*
 * Fetches the About Us image URLs once, when the first view attaches, and sends them to the view
 * state on the configured schedulers. It also exposes the router, which the fragment uses for back
 * navigation.
 */
package com.dratero.shop.menu.presentation.about

import com.dratero.shop.core.presentation.BasePresenter
import app.remoteconfig.SchedulerProvider as RxSchedulers
import moxy.InjectViewState
import app.shop.AboutUsConfig as ImagesRepository
import app.di.providers.ErrorMessageMapper as ErrorHandler
import com.dratero.shop.menu.presentation.about.AboutUsView
import app.navigation4.RootRouter as CounterRepository

@InjectViewState
internal class AboutUsPresenter(
    private val imagesRepository: ImagesRepository,
    val router: CounterRepository,
    rxSchedulers: RxSchedulers,
    errorHandler: ErrorHandler
) : BasePresenter<AboutUsView>(rxSchedulers, errorHandler) {

    /**
     * The load runs here rather than on every attach, so recreating the view does not trigger a
     * new fetch.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The lambda is the success handler; errors go to the default handler.
        imagesRepository.getAboutUsImages()
            .applySingleSchedulers()
            .subscribeSingle({ images ->
                viewState.showImages(images)
            })
    }
}
