/*
 * Moxy binder that supplies the fragment's presenter. It registers the single presenter field,
 * builds the presenter from the fragment's inboxComponent and assigns it to the lateinit presenter
 * property.
 */
package com.dratero.shop.inbox.presentation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `InboxFragment$$PresentersBinder` : PresenterBinder<InboxFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in InboxFragment>> {
        val presenterFields =
            ArrayList<PresenterField<in InboxFragment>>(1)
        presenterFields.add(InboxPresenterField(
            "presenter", null, InboxPresenter::class.java))
        return presenterFields
    }

    inner class InboxPresenterField(delegateTag: String?, tag: String?, presenterClass: Class<out MvpPresenter<*>>?) : PresenterField<InboxFragment>(
        delegateTag, tag, presenterClass) {

        override fun bind(target: InboxFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field was registered with InboxPresenter as its class.
            target.presenter = (presenter as InboxPresenter)
        }

        override fun providePresenter(delegateTag: InboxFragment): MvpPresenter<*> = delegateTag.inboxComponent.inboxPresenter()

    }
}
