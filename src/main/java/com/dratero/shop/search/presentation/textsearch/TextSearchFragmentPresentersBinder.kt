package com.dratero.shop.search.presentation.textsearch

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that attaches the presenter to the text search fragment's presenter field.
 */
class `TextSearchFragment$$PresentersBinder` : PresenterBinder<TextSearchFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TextSearchFragment>> =
        mutableListOf(
            PresenterBinding("presenter", null, TextSearchPresenter::class.java)
        )

    inner class PresenterBinding(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<TextSearchFragment>(tag, presenterId, presenterClass) {

        override fun bind(target: TextSearchFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TextSearchPresenter
        }

        /** The fragment's @ProvidePresenter method builds it from the screen's component. */
        override fun providePresenter(delegated: TextSearchFragment): MvpPresenter<*> = delegated.init()
    }
}
