/*
 * Runs one of two zero-argument actions picked by caseIndex, using captured as the object the case
 * needs.
 */
package app.dispatch2

import app.favourites.FavouritesComponent

import com.dratero.shop.favourites.presentation.FavouritesFragment
import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter


class MultiCaseFunction0(public val captured: Any?,
        public val caseIndex: Int) : Function0<Any?> {
    public override fun invoke(): Any? {
        // Index 3 returns Unit and index 5 returns a new component. Any other index throws, and a
        // captured object of the wrong type fails its cast with ClassCastException.
        when (caseIndex) {
          3 -> {
            val presenter: MenuLanguagePresenter = captured as MenuLanguagePresenter
            presenter.viewState.applyLanguage()

            return Unit
          }
          5 -> {
            val fragment: FavouritesFragment = captured as FavouritesFragment
            return FavouritesComponent.FavouritesComponentHolder.create(fragment.getCoreComponent())
          }
          else -> throw IllegalArgumentException("case $caseIndex")
        }
    }
}
