/*
 * Presenter for the photo gallery view; beyond what BasePresenter supplies, it only stores a urls
 * list, which stays null until the presenter binder sets it.
 */
package com.dratero.shop.catalog.presentation.product

import android.content.Context
import com.dratero.shop.core.presentation.BasePresenter
import moxy.InjectViewState
import app.product.CatalogView
import app.di.providers.ErrorMessageMapper
import app.remoteconfig.SchedulerProvider

@InjectViewState
class PhotoGalleryPresenter(
    private val context: Context,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BasePresenter<CatalogView>(schedulerProvider, errorMessageMapper) {
    var urls: List<String>? = null
}
