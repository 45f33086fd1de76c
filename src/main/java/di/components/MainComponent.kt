/*
 * Defines a BasePagingSource subclass with one shared instance built from ScreenFactory(3) and 0.
 */
package di.components

import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory

import app.search.ScreenFactory

class MainComponent(
    components: FragmentFactory, loyaltyScope: Int
) : BasePagingSource(components, loyaltyScope) {

    companion object {
        val instance: MainComponent = MainComponent(ScreenFactory(3), 0)
    }
}
