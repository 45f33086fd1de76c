/*
 * Tells the presenter framework that CollectionFragment has one presenter field and how to fill
 * it. providePresenter takes a CollectionPresenter from the fragment's collection component and
 * sets its filterScopeName, screenArgs and genderType before handing it back. bind then stores
 * that presenter in the fragment's lateinit field.
 */
package com.dratero.shop.catalog.presentation.collection

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CollectionFragment$$PresentersBinder` : PresenterBinder<CollectionFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CollectionFragment>> {
        val presenterFields = ArrayList<PresenterField<in CollectionFragment>>(1)
        // One field is registered, with a null presenter id.
        presenterFields.add(PresenterFieldBinding("presenter", null, CollectionPresenter::class.java))
        return presenterFields
    }

    /**
     * Creates the [CollectionPresenter] of a [CollectionFragment] and assigns it to its field.
     */
    inner class PresenterFieldBinding(
        tag: String,
        presenterId: String?,
        presenterType: Class<out MvpPresenter<*>>
    ) : PresenterField<Any>(tag, presenterId, presenterType) {
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as CollectionFragment).presenter = presenter as CollectionPresenter
        }

        override fun providePresenter(delegate: Any): MvpPresenter<*> {
            // Reading collectionComponent here triggers its lazy creation, so the presenter comes
            // from the scope named by fragmentScopeName.
            return (delegate as CollectionFragment).collectionComponent.getCollectionPresenter()
                .also {
                    it.filterScopeName = delegate.fragmentScopeName
                    it.screenArgs = delegate.screenArgs
                    it.genderType = delegate.genderType
                }
        }
    }
}
