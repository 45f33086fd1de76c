/*
 * Gives Moxy one presenter field, named presenter and with no tag. providePresenter asks the
 * fragment's menu component for languagePresenter(), and bind stores the result in the fragment.
 */
package com.dratero.shop.menu.presentation.language

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that creates the presenter through the menu graph and assigns it to the fragment's
 * presenter field.
 */
class `MenuLanguageFragment$$PresentersBinder` : PresenterBinder<MenuLanguageFragment>() {

    inner class PresenterFieldBinding(
        fieldName: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<MenuLanguageFragment>(fieldName, tag, presenterClass) {

        override fun bind(target: MenuLanguageFragment, presenter: MvpPresenter<*>) {
            // The cast matches MenuLanguagePresenter, the class registered for this field.
            target.presenter = presenter as MenuLanguagePresenter
        }

        /**
         * Reading component here builds the fragment's lazy MenuComponent on first use.
         */
        override fun providePresenter(delegateTarget: MenuLanguageFragment): MvpPresenter<*> =
            delegateTarget.component.languagePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in MenuLanguageFragment>> =
        mutableListOf(PresenterFieldBinding("presenter", null, MenuLanguagePresenter::class.java))
}
