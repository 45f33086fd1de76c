/*
 * Tells Moxy how to fill PhotoGalleryFragment's presenter field. providePresenter takes a
 * PhotoGalleryPresenter from the fragment's catalogComponent and copies the fragment's urls
 * argument into it, so that argument must already be readable. bind then casts the presenter it
 * gets and assigns it to the fragment's presenter property.
 */
package com.dratero.shop.catalog.presentation.product

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PhotoGalleryFragment$$PresentersBinder` : PresenterBinder<PhotoGalleryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PhotoGalleryFragment>> {
         return mutableListOf(
             object : PresenterField<PhotoGalleryFragment>(
                 "presenter",
                 null,
                 PhotoGalleryPresenter::class.java
             ) {
                 override fun bind(delegated: PhotoGalleryFragment, presenter: MvpPresenter<*>) {
                     val typedTarget = delegated
                     val typedPresenter = presenter as PhotoGalleryPresenter
                     typedTarget.presenter = typedPresenter
                 }

                 override fun providePresenter(delegated: PhotoGalleryFragment): MvpPresenter<*> {
                     val typedPresenter = delegated.catalogComponent.value.getPhotoGalleryPresenter()
                     typedPresenter.urls = delegated.urls
                     return typedPresenter
                 }
             },
         )
    }
}
