/*
 * Registers the consent fragment's single presenter field with Moxy, named presenter and with no
 * tag. The presenter is created by a NotificationsConsentPresenterFactory and stored into the
 * fragment by bind.
 */
package com.dratero.shop.notifications.presentation.notificationsconsent

import app.di.ComponentRegistry
import app.di.notifications.NotificationsConsentPresenterFactory
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `NotificationsConsentFragment$$PresentersBinder` : PresenterBinder<NotificationsConsentFragment>() {

    /**
     * Each call returns a fresh list holding one new binding object.
     */
    override fun getPresenterFields(): List<PresenterField<in NotificationsConsentFragment>> =
        listOf(PresenterBinding())

    inner class PresenterBinding :
        PresenterField<NotificationsConsentFragment>("presenter", null, NotificationsConsentPresenter::class.java) {

        override fun bind(target: NotificationsConsentFragment, presenter: MvpPresenter<*>) {
            // The cast matches NotificationsConsentPresenter, the class this field declares.
            target.presenter = presenter as NotificationsConsentPresenter
        }

        /** The presenter comes from the app component and the routers' component. */
        override fun providePresenter(target: NotificationsConsentFragment): MvpPresenter<*> =
            NotificationsConsentPresenterFactory(
                target.appComponent,
                ComponentRegistry.NavigationComponentHolder.getComponent()
            ).create()
    }
}
