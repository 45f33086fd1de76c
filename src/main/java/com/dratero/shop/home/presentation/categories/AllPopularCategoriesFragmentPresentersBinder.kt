/*
 * Tells Moxy that the fragment has one untagged presenter field, `presenter`. It also says how to
 * fill that field: the presenter is built from the fragment's `presenterFactory`, and the
 * fragment's `shopType` is copied in before the presenter is handed back. This means the lateinit
 * `shopType` is set before `onFirstViewAttach` runs.
 */
package com.dratero.shop.home.presentation.categories

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AllPopularCategoriesFragment$$PresentersBinder` : PresenterBinder<AllPopularCategoriesFragment>() {
	override fun getPresenterFields() : List<PresenterField<in AllPopularCategoriesFragment>> {
		return ArrayList<PresenterField<in AllPopularCategoriesFragment>>(1).apply {
			add(PresenterFieldImpl("presenter", null, AllPopularCategoriesPresenter::class.java))
		}
	}
	
	inner class PresenterFieldImpl(name : String, tag : String?, type : Class<out MvpPresenter<*>>) : PresenterField<AllPopularCategoriesFragment>(name, tag, type) {
		override fun bind(target : AllPopularCategoriesFragment, presenter : MvpPresenter<*>) {
			target.presenter = presenter as AllPopularCategoriesPresenter
		}
		
		override fun providePresenter(delegated : AllPopularCategoriesFragment) : MvpPresenter<*> {
			return delegated.presenterFactory.value.allPopularCategoriesPresenter().apply {
				shopType = delegated.shopType
			}
		}
	}
}
