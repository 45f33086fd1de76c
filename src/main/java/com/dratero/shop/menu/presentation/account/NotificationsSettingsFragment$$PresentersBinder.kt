/*
 * Tells Moxy how to create and inject the presenter of NotificationsSettingsFragment. The single
 * field description builds the presenter from the fragment's own component, then writes it into
 * the fragment's presenter property.
 */
package com.dratero.shop.menu.presentation.account

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `NotificationsSettingsFragment$$PresentersBinder`  :
    PresenterBinder<NotificationsSettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in NotificationsSettingsFragment>> {
        val presenterFields: MutableList<PresenterField<in NotificationsSettingsFragment>> = ArrayList(1)
        presenterFields.add(NotificationsPresenterField("presenter", null, NotificationsSettingsPresenter::class.java))
        return presenterFields
    }

    /**
     * Reading delegated.component in providePresenter builds the fragment's lazy component if it
     * has not been built yet.
     */
    inner class NotificationsPresenterField(tag: String, tag2: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<NotificationsSettingsFragment>(tag, tag2, presenterClass) {
        override fun bind(target: NotificationsSettingsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NotificationsSettingsPresenter
        }

        override fun providePresenter(delegated: NotificationsSettingsFragment): MvpPresenter<*> {
            return delegated.component.notificationsSettingsPresenter()
        }
    }
}
