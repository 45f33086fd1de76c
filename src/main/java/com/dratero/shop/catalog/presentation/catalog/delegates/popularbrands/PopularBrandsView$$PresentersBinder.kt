/*
 * Tells Moxy how to fill the presenter field of a PopularBrandsView. It declares one field, under
 * the tag PopularBrandsFooterPresenter, which must match the tag on the view's annotations. The
 * instance comes from the view's provideFooterPresenter and is then assigned back to
 * view.presenter.
 */
package com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `PopularBrandsView$$PresentersBinder` : PresenterBinder<PopularBrandsView>() {
  override fun getPresenterFields(): List<PresenterField<in PopularBrandsView>> {
    val presenterBinders = ArrayList<PresenterField<in PopularBrandsView>>(1)
    presenterBinders.add(
      PopularBrandsPresenterFieldBinding(
        tag = "PopularBrandsFooterPresenter",
        tagPostfix = null,
        presenterClass = PopularBrandsPresenter::class.java,
      )
    )
    return presenterBinders
  }

  inner class PopularBrandsPresenterFieldBinding(
    tag: String,
    tagPostfix: String?,
    presenterClass: Class<out MvpPresenter<*>>,
  ) : PresenterField<PopularBrandsView>(
    tag,
    tagPostfix,
    presenterClass,
  ) {
    override fun bind(view: PopularBrandsView, presenter: MvpPresenter<*>) {
      // The cast throws ClassCastException if Moxy hands over a presenter of another class.
      view.presenter = presenter as PopularBrandsPresenter
    }

    override fun providePresenter(view: PopularBrandsView): MvpPresenter<*> =
      view.provideFooterPresenter()
  }

}
