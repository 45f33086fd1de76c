/*
 * Binds a BasePagingSource to a factory and an index and also marks it as a Checkpoint. The shared
 * instance uses ScreenCreator(1) at index 0.
 */
package app.navigation6

import app.bridge.Checkpoint
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory
import screens.ScreenFactory as ScreenCreator

class FragmentFactoryOne(factory: FragmentFactory, index: Int) : BasePagingSource(factory, index), Checkpoint {
    companion object {
        val instance = FragmentFactoryOne(ScreenCreator(1), 0)
    }
}
