/*
 * Tab container whose root screen comes from the profile component.
 */
package main.nav

import app.bridge.Checkpoint

class BagTabFragment : BaseTabFragment() {

    override val screen: Checkpoint
        get() = component.profileComponent.rootScreen()
}
