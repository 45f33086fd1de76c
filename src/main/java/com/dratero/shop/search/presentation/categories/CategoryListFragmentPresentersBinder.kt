/*
 * Tells Moxy which CategoryListFragment field holds a presenter and how to build it. It declares
 * one field, tagged "presenter" with a null id. providePresenter creates the presenter from the
 * fragment's component and copies screenArgs into it, and bind casts the result and stores it in
 * the fragment's presenter property.
 */
package com.dratero.shop.search.presentation.categories

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CategoryListFragment$$PresentersBinder` : PresenterBinder<CategoryListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CategoryListFragment>> {
        return mutableListOf(
            CategoryListPresenterField("presenter", null, CategoryListPresenter::class.java)
        )
    }

    inner class CategoryListPresenterField(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<CategoryListFragment>(tag, presenterId, presenterClass) {

        override fun bind(target: CategoryListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CategoryListPresenter
        }

        override fun providePresenter(delegateTarget: CategoryListFragment): MvpPresenter<*> {
            val fragment = delegateTarget
            // screenArgs has to be set here, before the view attaches, because the presenter's
            // onFirstViewAttach and buildCategoryTree read that lateinit property.
            return fragment.presenterComponent.createPresenter().apply {
                this.screenArgs = fragment.screenArgs
            }
        }
    }
}
