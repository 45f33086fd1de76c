/*
 * Tells Moxy how to create and attach the single CategoryPresenter of a CategoryFragment, stored
 * under the tag presenter. Creating the presenter resolves the fragment's lazy category component.
 * It then copies the fragment's scope name, screen arguments, gender type and search query onto
 * the presenter before returning it.
 */
package com.dratero.shop.catalog.presentation.category

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `CategoryFragment$$PresentersBinder` : PresenterBinder<CategoryFragment>() {
  override fun getPresenterFields(): List<PresenterField<in CategoryFragment>> {
    val presenterBinders = ArrayList<PresenterField<in CategoryFragment>>(1)
    presenterBinders.add(
      CategoryPresenterFieldBinding(
        tag = "presenter",
        tagPostfix = null,
        presenterClass = CategoryPresenter::class.java,
      )
    )
    return presenterBinders
  }

  inner class CategoryPresenterFieldBinding(
    tag: String,
    tagPostfix: String?,
    presenterClass: Class<out MvpPresenter<*>>,
  ) : PresenterField<CategoryFragment>(
    tag,
    tagPostfix,
    presenterClass,
  ) {
    override fun bind(view: CategoryFragment, presenter: MvpPresenter<*>) {
      view.presenter = presenter as CategoryPresenter
    }

    /**
     * Reading presenterComponentLazy here builds the component, so fragmentScopeName must already
     * be readable when Moxy creates the presenter.
     */
    override fun providePresenter(view: CategoryFragment): MvpPresenter<*> =
      view.presenterComponentLazy.value.categoryPresenter.apply {
        fragmentScopeName = view.fragmentScopeName
        screenArgs = view.screenArgs
        genderType = view.genderType
        searchQuery = view.searchQuery
      }
  }

}
